package com.oblarel.mxmxinli.mine.meditation

import android.view.View
import android.widget.ListView
import androidx.viewpager.widget.ViewPager
import com.oblarel.mxmxinli.R
import com.oblarel.mxmxinli.TestApp
import com.oblarel.mxmxinli.chat.RecordPlayer
import org.junit.Assert.assertEquals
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

    @Test
    fun listIconOpensTheListAndChoosingMovesTheMainPager() {
        val main = MeditationMainActivityTest()
        val activity = main.launch(false)
        activity.findViewById<View>(R.id.iv_list).performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val list = Robolectric.buildActivity(MeditationListActivity::class.java, intent).setup().get()
        val listView = list.findViewById<ListView>(R.id.lv_meditation)
        assertEquals(3, listView.count)
        assertEquals(1, listView.checkedItemPosition)

        listView.performItemClick(null, 0, 0)
        main.idle()
        assertEquals(0, activity.findViewById<ViewPager>(R.id.vp_guide).currentItem)
        assertEquals(1, activity.meditationItemBean!!.id)
        assertTrue(list.isFinishing)
        assertEquals(DataSource.toDataSource(TestApp.server!!.url + "files/voice.wav"), shadowOf(RecordPlayer.player).dataSource)
    }
}
