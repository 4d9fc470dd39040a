/*
 * Saves a logged-in user with token t1, opens MineActivity and checks that the profile fetched
 * from the test server fills the nickname and is stored in UserInfo beside the saved token. It
 * also checks the unread badge, which shows a count and hides once every served notification is
 * marked read and the screen resumes. Last, it checks that each entry view starts its own screen.
 */
package com.oblarel.mxmxinli.mine

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.oblarel.mxmxinli.R
import com.oblarel.mxmxinli.TestApp
import com.oblarel.mxmxinli.mine.help.SpeciListActivity
import com.oblarel.mxmxinli.mine.meditation.MeditationMainActivity
import com.oblarel.mxmxinli.mine.notification.NotificationListActivity
import com.oblarel.mxmxinli.mine.perceivingdiary.PerceivingDiaryListActivity
import com.oblarel.mxmxinli.mine.setting.SettingActivity
import com.oblarel.mxmxinli.mine.userdata.UserDataActivity
import com.google.gson.JsonObject
import com.tp.common.base.bean.UserBean
import com.tp.common.data.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MineActivityTest {

    @Test
    fun showsProfileAndBadgesAndOpensEachEntry() {
        val stored = UserBean()
        stored.token = "t1"
        // The user is saved before the screen is built, so the checks below can show that the
        // fetched profile keeps this token.
        UserInfo.updateLoginBean(RuntimeEnvironment.getApplication(), stored)
        val controller = Robolectric.buildActivity(MineActivity::class.java).setup()
        // The profile and notification replies arrive after setup and are only handled once the
        // main looper idles.
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()

        assertEquals("小鹿", activity.findViewById<TextView>(R.id.tv_nickname).text.toString())
        // The token is still the stored one after the fetched userName has been saved with it.
        assertEquals("t1", UserInfo.getUserBean().token)
        assertEquals("小鹿", UserInfo.getUserBean().userName)
        assertEquals(View.VISIBLE, activity.findViewById<TextView>(R.id.view_unread_point).visibility)
        // The badge text is the unread count.
        assertEquals("2", activity.findViewById<TextView>(R.id.view_unread_point).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.view_update_point).visibility)

        // Reading the notices and returning refreshes the badge.
        TestApp.server!!.data.getAsJsonArray("notifications").forEach { (it as JsonObject).addProperty("read", true) }
        // The served data was edited in place above; pausing and resuming makes the screen read it
        // again.
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, activity.findViewById<TextView>(R.id.view_unread_point).visibility)

        val entries = mapOf(
            R.id.tv_help to SpeciListActivity::class.java,
            R.id.tv_meditation to MeditationMainActivity::class.java,
            R.id.tv_perceivingdiary to PerceivingDiaryListActivity::class.java,
            R.id.btn_notice to NotificationListActivity::class.java,
            R.id.btn_account_setting to SettingActivity::class.java,
            R.id.iv_user_data to UserDataActivity::class.java
        )
        // Each nextStartedActivity call takes the oldest intent not yet read, so each check sees
        // only the intent from its own click; a click that starts nothing gives null and fails the
        // test at component.
        for ((id, screen) in entries) {
            activity.findViewById<View>(id).performClick()
            // Only the target class name is compared, not extras or flags.
            assertEquals(screen.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
    }
}
