/*
 * Reaches TelBindingActivity from the settings screen and takes it through its steps against the
 * test server. The get-code button enables only for a valid number, and sending a code starts a
 * countdown. A wrong code is refused, the sent code binds the number, and a fresh code unbinds it.
 * The test also checks the messages for an empty code, a bad number and an empty number. click
 * idles after each tap so that server replies are handled before the checks.
 */
package com.oblarel.mxmxinli.mine.setting

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.oblarel.mxmxinli.R
import com.oblarel.mxmxinli.TestApp
import com.oblarel.mxmxinli.mine.setting.account.telbind.TelBindingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TelBindingActivityTest {

    @Test
    fun sendsCodeThenBindsAndUnbinds() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.tv_tel_binding).performClick()
        val activity = Robolectric.buildActivity(TelBindingActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        val account = activity.findViewById<EditText>(R.id.register_et_account)
        val code = activity.findViewById<EditText>(R.id.register_et_code)
        val getCode = activity.findViewById<Button>(R.id.btn_getcode)
        val server = TestApp.server!!
        fun click(id: Int) {
            activity.findViewById<View>(id).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

        // Ten digits keep the button off.
        account.setText("1380013800")
        assertFalse(getCode.isEnabled)
        // Eleven digits starting with 12 are still refused, so the check is more than a length
        // test.
        account.setText("12800138000")
        assertFalse(getCode.isEnabled)
        account.setText("13800138000")
        assertTrue(getCode.isEnabled)

        // Sending a code turns the button into a countdown and keeps it off until the countdown
        // ends.
        click(R.id.btn_getcode)
        assertEquals("验证码发送成功", ShadowToast.getTextOfLatestToast())
        assertTrue(getCode.text.endsWith(" 秒"))
        assertFalse(getCode.isEnabled)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tv_hint_send).visibility)
        // server.codes holds the code last sent to each number.
        val sent = server.codes["13800138000"]!!

        // This picks a code that differs from the sent one, whatever that was.
        code.setText(if (sent == "0000") "1111" else "0000")
        click(R.id.btn_bind)
        // A wrong code shows a dialog message, not a toast.
        assertEquals("验证码错误", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        code.setText(sent)
        click(R.id.btn_bind)
        // Binding writes the number into the server profile's tel.
        assertEquals("13800138000", server.profile().get("tel").asString)

        // Unbinding needs a fresh code, so a new one is sent and read back from server.codes.
        click(R.id.btn_getcode)
        code.setText(server.codes["13800138000"])
        click(R.id.btn_unbind)
        assertFalse(server.profile().has("tel"))

        // An empty code is refused by both unbind and bind.
        code.setText("")
        click(R.id.btn_unbind)
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast())
        click(R.id.btn_bind)
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast())
        // The code is still empty, yet the number message shows, so bind checks the number before
        // the code.
        account.setText("12800138000")
        click(R.id.btn_bind)
        assertEquals("手机号码错误，请重新输入", ShadowToast.getTextOfLatestToast())
        account.setText("")
        click(R.id.btn_bind)
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast())
    }
}
