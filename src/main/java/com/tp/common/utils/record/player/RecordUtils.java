/*
 * Reads the length of a recording from its address by preparing a MediaPlayer on one shared
 * background thread and hands the result, in whole seconds, to the listener. All callers share
 * that thread, so reads run one at a time in the order they were asked for.
 */
package com.tp.common.utils.record.player;

import android.media.MediaPlayer;
import android.util.Log;

import com.tp.common.utils.record.listener.RecordPrepareListener;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RecordUtils {
    /**
     * Static, so every instance shares the one thread.
     */
    private static final ExecutorService SINGLE_POOL = Executors.newSingleThreadExecutor();

    /** Reads the recording's length on a single background thread and hands it on in seconds. */
    public void getRecordTimeBySinglePool(String url, RecordPrepareListener listener) {
        SINGLE_POOL.execute(() -> {
            MediaPlayer player = new MediaPlayer();
            try {
                player.setDataSource(url);
                // prepare blocks until the source is read, which is why it runs off the calling
                // thread.
                player.prepare();
                // The listener runs on the pool thread. Milliseconds are truncated, so 30500 ms
                // gives 30.
                listener.onPrepared(player.getDuration() / 1000);
            } catch (IOException e) {
                // On an IOException the listener is not called.
                Log.e("RecordUtils", "cannot read " + url, e);
            } finally {
                // Released in every case, so a failed read still frees the player.
                player.release();
            }
        });
    }
}
