/*
 * Runs ConversationActivity in Robolectric against the test server and checks its five rows: a
 * bulletin, a sent image, a received image, a voice row and a video row. Image loads and the voice
 * length finish off the main thread, so waitFor idles the main looper and polls until a condition
 * holds. The test also checks that tapping the received image opens the image browser on it, and
 * that a stop event clears RecordPlayer.player while tapping play sets it again. Last, it rebinds
 * one row twice and checks that only the second url sets the row's size.
 */
package com.oblarel.mxmxinli.chat

import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.base.appfragment.utils.choosepic.ImageBrowserActivity
import com.oblarel.mxmxinli.R
import com.oblarel.mxmxinli.TestApp
import com.oblarel.mxmxinli.chat.adapter.ConversationAdapter
import com.oblarel.mxmxinli.chat.adapter.ConversationViewHolder
import com.oblarel.mxmxinli.chat.bean.PlayRecordBean
import de.greenrobot.event.EventBus
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class ConversationActivityTest {
    /**
     * Base url of the files the test server serves; the `!!` fails when the test class is built if
     * TestApp holds no server.
     */
    private val files = TestApp.server!!.url + "files/"

    /** Idles the main looper until the condition holds, as Glide and the duration read finish on other threads. */
    private fun waitFor(condition: () -> Boolean) {
        // Up to 100 rounds with 50 ms sleeps, so about five seconds plus idling time, before the
        // test fails.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun showsEachRowTypeAndPlaysVoice() {
        val activity = Robolectric.buildActivity(ConversationActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_conversation)
        // The rows are read by child index below, which matches the adapter position here because
        // all five rows are laid out.
        waitFor { list.childCount == 5 }
        assertEquals("咨询师已进入会话", list.getChildAt(0).findViewById<TextView>(R.id.tv_bulletin).text.toString())

        // 1200x900 is narrowed to the screen less 150dp (320 - 150 px here), keeping its ratio.
        val sent = list.getChildAt(1).findViewById<ImageView>(R.id.img_pic)
        waitFor { sent.layoutParams.width == 170 }
        // The height keeps the 1200x900 ratio: 900 × 170 / 1200 = 127.5, and the test expects 127.
        assertEquals(127, sent.layoutParams.height)
        // The received image shows its 120x90 thumbnail at that size.
        val received = list.getChildAt(2).findViewById<ImageView>(R.id.img_pic)
        // 120 is under the 170 limit, so the thumbnail keeps its own 120x90 size.
        waitFor { received.layoutParams.width == 120 }
        assertEquals(90, received.layoutParams.height)
        received.performClick()
        // The click only records an intent, so the browser is built from
        // shadowOf(activity).nextStartedActivity.
        val browser = Robolectric.buildActivity(ImageBrowserActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // The pager has 2 pages and opens at index 1, the received image.
        assertEquals(2, browser.pager.adapter!!.count)
        assertEquals(1, browser.pager.currentItem)

        // The voice row played once by itself and shows the length that RecordUtils read.
        val voice = list.getChildAt(3)
        // Playback started with no click, on the served voice file.
        assertEquals(DataSource.toDataSource(files + "voice.wav"), shadowOf(RecordPlayer.player).dataSource)
        // The text is the position, then the length read from the file.
        waitFor { voice.findViewById<TextView>(R.id.tv_record_time).text == "00:00/00:30" }
        val stop = PlayRecordBean()
        stop.isMakeStop = true
        // A PlayRecordBean with isMakeStop set, posted on the default EventBus, stops playback and
        // clears RecordPlayer.player.
        EventBus.getDefault().post(stop)
        waitFor { RecordPlayer.player == null }
        voice.findViewById<ImageView>(R.id.iv_play_record).performClick()
        waitFor { RecordPlayer.player != null }

        // Row 4 is the video player view itself, not a wrapper around one.
        val video = list.getChildAt(4) as JCVideoPlayerStandard
        assertEquals(files + "video.mp4", video.url)
        // The video thumbnail loads off the main thread, so the test waits for a drawable.
        waitFor { video.thumbImageView.drawable != null }
        assertNotNull(video.thumbImageView.drawable)

        // Rebound while the first load is in flight: only the last url may size the row.
        val adapter = list.adapter as ConversationAdapter
        // Row 1's holder is bound again by hand, with the same holder and position and a new src.
        val holder = list.getChildViewHolder(list.getChildAt(1)) as ConversationViewHolder
        val item = adapter.getDataList()[1]
        // The first url, with its ?late query, is the load expected to finish after the second
        // one.
        for (src in listOf(files + "photo.png?late", files + "thumb.png")) {
            item.src = src
            adapter.onBindViewHolder(holder, 1)
        }
        shadowOf(Looper.getMainLooper()).idle()
        // The sleep lets both loads finish off the main thread; the idles before and after it
        // deliver their results.
        Thread.sleep(1000)
        shadowOf(Looper.getMainLooper()).idle()
        // 120 is the width of thumb.png, so a late result from the first url would leave another
        // width.
        assertEquals(120, sent.layoutParams.width)
    }
}
