/*
 * Launches MeditationMainActivity with an isPlay extra and checks it against the test server's
 * meditation list. The checks cover the pager and its container children, and playing and stopping
 * from the current page. They also cover the seek bar and time text moving as the clock advances,
 * a single served item, and autoplay. launch idles after setup so that the list reply has built
 * the pages before any check.
 */
package com.oblarel.mxmxinli.mine.meditation

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.oblarel.mxmxinli.R
import com.oblarel.mxmxinli.TestApp
import com.oblarel.mxmxinli.chat.RecordPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.Duration
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class MeditationMainActivityTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun launch(isPlay: Boolean): MeditationMainActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MeditationMainActivity::class.java).putExtra("isPlay", isPlay)
        val activity = Robolectric.buildActivity(MeditationMainActivity::class.java, intent).setup().get()
        idle()
        return activity
    }

    @Test
    fun pagesPlayAndStop() {
        val activity = launch(false)
        val pager = activity.findViewById<ViewPager>(R.id.vp_guide)
        assertEquals(3, pager.adapter!!.count)
        // The container has one child for each page.
        assertEquals(3, activity.findViewById<LinearLayout>(R.id.ll_container).childCount)
        assertEquals(1, pager.currentItem)
        assertEquals("找一个安静的地方坐下，闭上眼睛，跟随声音慢慢呼吸。", activity.findViewById<TextView>(R.id.tv_description).text.toString())

        // ViewPager's children are not kept in page order, so sorting them by left edge finds the
        // middle page, which is the current item 1.
        val page = (0 until 3).map { pager.getChildAt(it) }.sortedBy { it.left }[1]
        page.findViewById<View>(R.id.iv_play1).performClick()
        idle()
        // The page's play icon hides while it plays.
        assertEquals(View.GONE, page.findViewById<View>(R.id.iv_play1).visibility)
        assertEquals(DataSource.toDataSource(TestApp.server!!.url + "files/voice.wav"), shadowOf(RecordPlayer.player).dataSource)
        assertEquals("00:00/02:00", activity.findViewById<TextView>(R.id.tv_record_time).text.toString())
        // idleFor moves the looper clock on by 3 seconds, running the progress updates posted
        // during that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val progress = activity.findViewById<SeekBar>(R.id.seek_bar).progress
        // Progress counts seconds, and the expected text "00:0N" holds only while progress is 2 to
        // 9.
        assertTrue(progress >= 2)
        assertEquals("00:0$progress/02:00", activity.findViewById<TextView>(R.id.tv_record_time).text.toString())

        // Tapping the cover stops playback, clears RecordPlayer.player and shows the play icon
        // again.
        page.findViewById<View>(R.id.tv_cover).performClick()
        idle()
        assertNull(RecordPlayer.player)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.iv_play1).visibility)
    }

    @Test
    fun showsASingleItem() {
        val list = TestApp.server!!.data.getAsJsonArray("meditation")
        // Index 2 is removed before index 0: removing 0 first would shift the rest, and remove(2)
        // would then take the last item and keep the middle one out.
        list.remove(2)
        list.remove(0)
        assertEquals(1, launch(false).findViewById<ViewPager>(R.id.vp_guide).adapter!!.count)
    }

    @Test
    fun isPlayPlaysThePreferredOnce() {
        // With isPlay true the preferred item plays at launch, and its two-minute length shows at
        // once.
        val activity = launch(true)
        assertEquals("00:00/02:00", activity.findViewById<TextView>(R.id.tv_record_time).text.toString())
        // The flag reads false after the autoplay.
        assertFalse(activity.isPlay)
    }
}
