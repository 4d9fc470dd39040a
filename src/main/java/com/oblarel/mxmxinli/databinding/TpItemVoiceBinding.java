/*
 * Holds the three views of a voice row (the play icon, the seek bar and the record time text),
 * each found by id under the row's root when the binding is built; it fills none of them.
 */
package com.oblarel.mxmxinli.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oblarel.mxmxinli.R;

/** Binding of tp_item_voice (generated code, written by hand). */
public class TpItemVoiceBinding extends ViewDataBinding {
    public final ImageView ivPlayRecord;
    public final SeekBar seekBar;
    public final TextView tvRecordTime;

    public TpItemVoiceBinding(View root) {
        super(root);
        ivPlayRecord = root.findViewById(R.id.iv_play_record);
        seekBar = root.findViewById(R.id.seek_bar);
        tvRecordTime = root.findViewById(R.id.tv_record_time);
    }
}
