/*
 * A single EventBus subscriber on the main thread owns at most one MediaPlayer. play stops
 * whatever was playing, prepares the new url asynchronously and, once prepared, starts a tick that
 * calls show every second. show works out elapsed and total time and stops playback at the limit.
 * stop cancels the tick, releases the player and clears the button, and current and played are the
 * state these steps share.
 */
package com.oblarel.mxmxinli.chat

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import com.oblarel.mxmxinli.chat.bean.PlayRecordBean
import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode
import java.text.SimpleDateFormat
import java.util.TimeZone

/**
 * Plays the audio that PlayRecordBean posts ask for, one at a time: the audio plays `repeats` times,
 * or until `duration` seconds have passed when that is given, and the posted time text ("mm:ss/mm:ss"),
 * seek bar (in seconds) and play button (selected while playing) follow it.
 */
object RecordPlayer {
    var player: MediaPlayer? = null
        private set
    private var current: PlayRecordBean? = null
    private var played = 0
    private val handler = Handler(Looper.getMainLooper())
    /**
     * UTC keeps mm:ss from shifting by the local offset when a count of milliseconds is formatted
     * as a Date.
     */
    private val format = SimpleDateFormat("mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }
    private val tick = object : Runnable {
        override fun run() {
            show()
            handler.postDelayed(this, 1000)
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onEvent(request: PlayRecordBean) {
        when {
            // A view switch applies only when its id matches the audio playing, so a recycled row
            // can pick up the running audio; any other id is ignored.
            request.isSetView -> if (request.id == current?.id) {
                current = request
                request.ivRecord?.isSelected = true
                show()
            }
            request.isMakeStop -> stop()
            else -> play(request)
        }
    }

    private fun play(request: PlayRecordBean) {
        stop()
        current = request
        played = 0
        request.ivRecord?.isSelected = true
        player = MediaPlayer().apply {
            setDataSource(request.voiceUrl)
            setOnPreparedListener {
                it.start()
                handler.post(tick)
            }
            setOnCompletionListener {
                // Each completion counts one pass. With repeats 3, the audio restarts after passes
                // one and two and stops after the third; null counts as 1.
                if (++played < (request.repeats ?: 1)) it.start() else stop()
            }
            prepareAsync()
        }
    }

    private fun show() {
        val request = current ?: return
        val player = player ?: return
        // Elapsed is the finished passes plus the current position: 2 passes of a 30000 ms track
        // at 5000 ms gives 65000.
        val elapsed = played * player.duration + player.currentPosition
        // A given duration in seconds overrides repeats: duration 60 gives a limit of 60000 ms,
        // however long the track and its repeats would run.
        val total = request.duration?.times(1000) ?: (player.duration * (request.repeats ?: 1))
        if (elapsed >= total) {
            stop()
            return
        }
        // The seek bar counts whole seconds, so 65000 of 90000 ms shows 65 of 90.
        request.seekBar?.max = total / 1000
        request.seekBar?.progress = elapsed / 1000
        request.tvRecordTime?.text = format.format(elapsed) + "/" + format.format(total)
    }

    private fun stop() {
        handler.removeCallbacks(tick)
        player?.release()
        player = null
        current?.ivRecord?.isSelected = false
        current = null
    }
}
