/*
 * Lists the meditations passed in through ARouter, checks the one whose id matches the current
 * meditation, and on a tap hands the chosen one on through EventBus and closes.
 */
package com.oblarel.mxmxinli.mine.meditation

import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.databinding.ViewDataBinding
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.oblarel.mxmxinli.R
import com.oblarel.mxmxinli.chat.bean.PlayRecordBean
import com.tp.common.base.BaseActivity
import de.greenrobot.event.EventBus

/** The meditations with the current one marked; choosing one plays it and shows it on the main screen. */
@Route(path = "/mine/MeditationListActivity")
class MeditationListActivity : BaseActivity() {
    @JvmField
    @Autowired
    var meditationListBean: MeditationListBean? = null

    @JvmField
    @Autowired
    var meditationItemBean: MeditationItemBean? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_meditation_list
    }

    override fun init(viewDataBinding: ViewDataBinding?) {
        // Injection must come first: it fills both beans from the intent, and the next lines read
        // them.
        ARouter.getInstance().inject(this)
        title = "冥想列表"
        val items = meditationListBean!!.responseData!!
        val list = findViewById<ListView>(R.id.lv_meditation)
        // The rows show only titles, in the same order as items, so a row's position indexes items
        // directly.
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_single_choice, items.map { it.title })
        // indexOfFirst gives -1 when no item has the current id.
        list.setItemChecked(items.indexOfFirst { it.id == meditationItemBean?.id }, true)
        list.setOnItemClickListener { _, _, position, _ ->
            val item = items[position]
            // The flag is set on the same bean that is posted below, so receivers see it as
            // playing.
            item.isPlaying = true
            // The record carries what a player needs: the id as text, the audio address, the
            // length in seconds and the repeat count.
            val bean = PlayRecordBean()
            bean.id = item.id.toString()
            bean.voiceUrl = item.voice.toString()
            bean.duration = item.duration
            bean.repeats = item.repeats
            // Two events go out: the play record first, then the meditation itself.
            EventBus.getDefault().post(bean)
            EventBus.getDefault().post(item)
            finish()
        }
    }

    override fun onClickEvent(v: View?) {
    }
}
