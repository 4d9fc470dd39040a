/*
 * Opens the expert list with a backTipsStr extra and checks, against the test server's experts
 * data, the rows it shows, a confirmed booking, a refused booking and a pull to refresh. The
 * fields are built again for each test, because JUnit makes a new instance per test method. So
 * each test first idles, letting the list reply arrive. book(row) taps the row's booking button,
 * checks the confirmation dialog's title, confirms it and idles so the booking reply is handled.
 */
package com.oblarel.mxmxinli.mine.help

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oblarel.mxmxinli.R
import com.oblarel.mxmxinli.TestApp
import com.tp.common.widget.LineBreakLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SpeciListActivityTest {
    private val intent = Intent(RuntimeEnvironment.getApplication(), SpeciListActivity::class.java)
        .putExtra("backTipsStr", "个人中心")
    /**
     * The activity is set up while the test instance is built, before any served data has reached
     * the list.
     */
    private val activity = Robolectric.buildActivity(SpeciListActivity::class.java, intent).setup().get()
    private val list = activity.findViewById<RecyclerView>(R.id.rv_list)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun book(row: Int) {
        list.getChildAt(row).findViewById<TextView>(R.id.btn_booking).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("预约确认", shadowOf(dialog).title)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
    }

    @Test
    fun listsExpertsAndBooksAfterConfirming() {
        idle()
        assertEquals("个人中心", activity.backTips)
        // One row for each of the two served experts.
        assertEquals(2, list.childCount)
        val row = list.getChildAt(0)
        assertEquals("王静", row.findViewById<TextView>(R.id.name).text.toString())
        assertEquals("擅长方向：亲子关系、情绪管理", row.findViewById<TextView>(R.id.fields).text.toString())
        assertEquals(3, row.findViewById<LineBreakLayout>(R.id.line_break_layout).childCount)

        book(0)
        // The server recorded one booking, for id 1, from the first row.
        assertEquals(listOf(1), TestApp.server!!.bookings)
        // A second dialog, with this title, follows a booking that succeeded.
        assertEquals("完成", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
    }

    @Test
    fun refusedBookingShowsTheServersMessage() {
        idle()
        // The second expert is removed from the served data while its row is still shown.
        TestApp.server!!.data.getAsJsonArray("experts").remove(1)
        // Booking that row asks for an expert the server no longer has.
        book(1)
        // The server's refusal message is shown as a toast, and no booking is recorded.
        assertEquals("专家不存在", ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<Int>(), TestApp.server!!.bookings)
    }

    @Test
    fun pullingDownLoadsTheListAgain() {
        idle()
        // The data is changed first, so only a fresh request can bring the row count down to 1.
        TestApp.server!!.data.getAsJsonArray("experts").remove(1)
        val frame = activity.findViewById<android.view.View>(R.id.ptr_frame)
        val t = SystemClock.uptimeMillis()
        // One gesture whose events share the down time t: the move 190 px below the down lets the
        // frame take the gesture. The up, 390 px below the down, starts a refresh because the list
        // is at its top.
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 200f, MotionEvent.ACTION_UP to 400f)) {
            frame.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100f, y, 0))
        }
        idle()
        // After the reload the list shows the single expert left.
        assertEquals(1, list.childCount)
    }
}
