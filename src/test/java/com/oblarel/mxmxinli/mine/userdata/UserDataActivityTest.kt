/*
 * Drives UserDataActivity against the test server's profile. Saving sends only the fields that are
 * filled, and syncing puts the synced values on screen and on the server. Tapping the head image
 * stores the served upload url in UrlPath.uploadFile. Children are added, edited and deleted
 * through ChildActivity, and the rows under ll_children follow each change. The controller and
 * activity are new for each test instance, and each test destroys the controller at its end.
 */
package com.oblarel.mxmxinli.mine.userdata

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import com.oblarel.mxmxinli.R
import com.oblarel.mxmxinli.TestApp
import com.oblarel.mxmxinli.mine.userdata.child.ChildActivity
import com.tp.common.base.UrlPath
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class UserDataActivityTest {
    private val server = TestApp.server!!
    private val controller = Robolectric.buildActivity(UserDataActivity::class.java).setup()
    private val activity = controller.get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun field(id: Int) = activity.findViewById<EditText>(id)
    private fun children() = activity.findViewById<LinearLayout>(R.id.ll_children)

    /** Opens the child screen that the user data screen starts, and runs `then` on it. */
    private fun child(open: () -> Unit, then: (ChildActivity) -> Unit) {
        // The child screen is built from the intent that the user data screen started.
        open()
        val child = Robolectric.buildActivity(ChildActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        then(child)
        idle()
        // Idling handles the save or delete reply; the child screen must have finished by then.
        assertTrue(child.isFinishing)
    }

    @Test
    fun savesOnlyFilledFieldsSyncsAndGetsTheUploadUrl() {
        idle()
        assertEquals("小鹿", field(R.id.et_nickname).text.toString())
        // Five fields are blanked before saving.
        for (id in listOf(R.id.et_sex, R.id.et_marriage, R.id.et_birthday, R.id.et_province, R.id.et_country)) field(id).setText("")
        field(R.id.et_nickname).setText("阿鹿")
        field(R.id.et_city).setText("广州")
        activity.findViewById<View>(R.id.btn_save).performClick()
        idle()
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
        // Province and sex still hold their values on the server, so blank fields are left out of
        // the save instead of clearing it.
        assertEquals(listOf("阿鹿", "广州", "广东", "2"), listOf("nickname", "city", "province", "sex").map { server.profile().get(it).asString })

        // Sync changes the nickname on screen and the city on the server.
        activity.findViewById<View>(R.id.btn_sync).performClick()
        idle()
        assertEquals("微信小鹿", field(R.id.et_nickname).text.toString())
        assertEquals("杭州", server.profile().get("city").asString)

        activity.findViewById<View>(R.id.iv_head).performClick()
        idle()
        // The head image tap stores the served upload url in UrlPath.uploadFile.
        assertEquals(server.url + "upload/headimg", UrlPath.uploadFile)
        controller.destroy()
    }

    @Test
    fun addsEditsAndDeletesChildren() {
        idle()
        child({ activity.findViewById<View>(R.id.btn_add_child).performClick() }) {
            // The profile already has one child, so the new one is labelled as the second.
            assertEquals("二孩", it.findViewById<TextView>(R.id.tv_child_num).text.toString())
            it.findViewById<View>(R.id.btn_save).performClick()
            // Save checks the birthday first and the sex after it, so each toast shows only once
            // the field before it is filled.
            assertEquals("请选择孩子出生日期", ShadowToast.getTextOfLatestToast())
            it.findViewById<View>(R.id.tv_birthday).performClick()
            val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
            // The month is zero-based, so (2020, 0, 2) gives 2020-01-02.
            picker.updateDate(2020, 0, 2)
            // The positive button hands the date to the screen, which writes it as yyyy-MM-dd.
            picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
            idle()
            assertEquals("2020-01-02", it.findViewById<TextView>(R.id.tv_birthday).text.toString())
            it.findViewById<View>(R.id.btn_save).performClick()
            assertEquals("请选择孩子性别", ShadowToast.getTextOfLatestToast())
            it.findViewById<RadioButton>(R.id.sex2).isChecked = true
            it.findViewById<View>(R.id.btn_save).performClick()
        }
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
        assertEquals(2, children().childCount)
        assertEquals("二孩 2020-01-02", (children().getChildAt(1) as TextView).text.toString())

        child({ children().getChildAt(1).performClick() }) {
            // The edit screen opens with the saved sex selected.
            assertTrue(it.findViewById<RadioButton>(R.id.sex2).isChecked)
            it.findViewById<RadioButton>(R.id.sex1).isChecked = true
            it.findViewById<View>(R.id.btn_save).performClick()
        }
        // The edit changed sex to 1 in the server's second child.
        assertEquals(1, server.profile().getAsJsonArray("children")[1].asJsonObject.get("sex").asInt)

        child({ children().getChildAt(1).performClick() }) {
            // The title's right-hand text starts the delete, and the dialog confirms it.
            it.findViewById<View>(R.id.tv_title_right_tips).performClick()
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        }
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
        assertEquals(1, server.profile().getAsJsonArray("children").size())
        // One child is left, on the server and on screen.
        assertEquals(1, children().childCount)
        controller.destroy()
    }
}
