package com.tp.common.utils.record.listener;

public interface RecordPrepareListener {
    /** duration: the recording's length in seconds. */
    void onPrepared(int duration);
}
