/*
 * Binds voice message rows to playback and to the recording's duration. A play request goes out as
 * a PlayRecordBean on the default EventBus, carrying the message id, the voice url and the row's
 * time text, seek bar and play icon. A request is posted once when the item is marked autoplay,
 * and again on each tap of the play icon. When the time text still reads "00:00/00:00", the
 * duration is fetched from the audio and written back on the UI thread.
 */
package com.oblarel.mxmxinli.chat.chatrow

import android.app.Activity
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.oblarel.mxmxinli.chat.bean.ConversationItemBean
import com.oblarel.mxmxinli.chat.bean.PlayRecordBean
import com.tp.common.utils.record.listener.RecordPrepareListener
import com.tp.common.utils.record.player.RecordUtils
import de.greenrobot.event.EventBus
import java.text.SimpleDateFormat
import java.util.TimeZone

abstract class BaseVoiceChatRow : ConversationChatRow() {

    /**
     * format
     * 录音时长格式化
     */
    var format = SimpleDateFormat("mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }

    /**
     * Subclasses return the time text and play icon from their own binding type; either may be
     * null, and a null play icon gets no click handler.
     */
    abstract fun getTvRecordTime(binding: ViewDataBinding): TextView?

    abstract fun getIvPlayRecord(binding: ViewDataBinding): ImageView?

    protected fun loadRecord(item: ConversationItemBean, binding: ViewDataBinding, seekBar: SeekBar) {
        val ivPlayRecord = getIvPlayRecord(binding)
        val tvRecordTime = getTvRecordTime(binding)
        // Clearing the flag before posting means a later rebind of the same item does not start
        // playback again.
        if (item.autoplay != null && item.autoplay!!) {
            item.autoplay = false
            val playBean = PlayRecordBean()
            playBean.id = item.id.toString()
            playBean.voiceUrl = item.src.toString()
            playBean.tvRecordTime = tvRecordTime
            playBean.seekBar = seekBar
            playBean.ivRecord = ivPlayRecord
            EventBus.getDefault().post(playBean)
        }
        if (ivPlayRecord != null) {
            ivPlayRecord.setOnClickListener { view ->
                val bean = PlayRecordBean()
                bean.id = item.id.toString()
                bean.voiceUrl = item.src.toString()
                bean.tvRecordTime = tvRecordTime
                bean.seekBar = seekBar
                bean.ivRecord = ivPlayRecord
                EventBus.getDefault().post(bean)
            }
        }
        // 录音时长
        val recordUtils = RecordUtils()
        // Other text means a duration was already set, so no new lookup starts.
        if (tvRecordTime?.text == "00:00/00:00") {
            recordUtils.getRecordTimeBySinglePool(item.src, object : RecordPrepareListener {
                override fun onPrepared(duration: Int) {
                    (context as Activity).runOnUiThread {
                        seekBar.max = duration
                        // The duration is multiplied by 1000 before formatting, so it is treated
                        // as seconds; 75 gives "00:00/01:15", and the seek bar's max is set in the
                        // same unit.
                        tvRecordTime?.text = "00:00/" + format.format((duration * 1000).toLong())
                    }
                }
            })
        }
    }
}
