/*
 * Opens the meditation main screen, taps its list icon and builds MeditationListActivity from the
 * intent recorded on the Application. It then checks that the list shows the three items with the
 * current one checked. Choosing item 0 moves the main pager to it, stores it as the chosen item,
 * finishes the list and plays its audio. Then resuming the main screen shows the playing time
 * again, and destroying it clears RecordPlayer.player.
 */
package com.oblarel.mxmxinli.mine.meditation

import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.oblarel.mxmxinli.R
import com.oblarel.mxmxinli.TestApp
import com.oblarel.mxmxinli.chat.RecordPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.util.DataSource

/** Alone in its class (and so its JVM): ARouter starts screens on the Application it was first given. */
@RunWith(RobolectricTestRunner::class)
class MeditationListActivityTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun listIconOpensTheListAndChoosingMovesTheMainPager() {
        val controller = Robolectric.buildActivity(MeditationMainActivity::class.java).setup()
        val activity = controller.get()
        idle()
        activity.findViewById<View>(R.id.iv_list).performClick()
        // The started intent is taken from the Application, not from the activity.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val list = Robolectric.buildActivity(MeditationListActivity::class.java, intent).setup().get()
        val listView = list.findViewById<ListView>(R.id.lv_meditation)
        assertEquals(3, listView.count)
        // Index 1 is checked, the page the main pager starts on.
        assertEquals(1, listView.checkedItemPosition)

        // A null view and id 0 are enough for the list's item click listener here.
        listView.performItemClick(null, 0, 0)
        idle()
        assertEquals(0, activity.findViewById<ViewPager>(R.id.vp_guide).currentItem)
        // Item 0 in the served data has id 1.
        assertEquals(1, activity.meditationItemBean!!.id)
        assertTrue(list.isFinishing)
        assertEquals(DataSource.toDataSource(TestApp.server!!.url + "files/voice.wav"), shadowOf(RecordPlayer.player).dataSource)

        // Back on the main screen the player shows on its views again, and stops when it closes.
        controller.pause().resume()
        // After a pause and resume, the playing time is shown on the main screen's views again.
        idle()
        // Position 0 of this item's one-minute length.
        assertEquals("00:00/01:00", activity.findViewById<TextView>(R.id.tv_record_time).text.toString())
        // Destroying the main screen stops the player and clears RecordPlayer.player.
        controller.destroy()
        idle()
        assertNull(RecordPlayer.player)
    }
}
