package com.oblarel.mxmxinli.chat.bean

import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

/**
 * A request to the player: play voiceUrl, stop it (isMakeStop) or move its display to these views
 * (isSetView). duration is in seconds; repeats is how many times the audio plays.
 */
class PlayRecordBean {
    var id: String? = null
    var voiceUrl: String? = null
    var tvRecordTime: TextView? = null
    var seekBar: SeekBar? = null
    var ivRecord: ImageView? = null
    var duration: Int? = null
    var repeats: Int? = null
    var isMakeStop: Boolean = false
    var isSetView: Boolean = false
}
