/*
 * Binds activity_meditation_main: the constructor finds seven views in the given root, namely the
 * guide pager, the container, the two images, the time text, the seek bar and the description.
 * setDescriptionBean keeps the bean and shows its description.
 */
package com.oblarel.mxmxinli.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.oblarel.mxmxinli.R;
import com.oblarel.mxmxinli.mine.meditation.DescriptionBean;

/** Binding of activity_meditation_main (generated code, written by hand). */
public class ActivityMeditationMainBinding extends ViewDataBinding {
    public final ViewPager vpGuide;
    public final LinearLayout llContainer;
    public final ImageView ivRed;
    public final TextView tvRecordTime;
    public final SeekBar seekBar;
    public final ImageView ivPlay;
    public final TextView tvDescription;

    private DescriptionBean mDescriptionBean;

    public ActivityMeditationMainBinding(View root) {
        super(root);
        vpGuide = root.findViewById(R.id.vp_guide);
        llContainer = root.findViewById(R.id.ll_container);
        ivRed = root.findViewById(R.id.iv_red);
        tvRecordTime = root.findViewById(R.id.tv_record_time);
        seekBar = root.findViewById(R.id.seek_bar);
        ivPlay = root.findViewById(R.id.iv_play);
        tvDescription = root.findViewById(R.id.tv_description);
    }

    public DescriptionBean getDescriptionBean() {
        return mDescriptionBean;
    }

    public void setDescriptionBean(DescriptionBean descriptionBean) {
        mDescriptionBean = descriptionBean;
        // Only tvDescription follows the bean; this binding leaves the other six views untouched
        // after the lookup. A null bean is stored first and then throws here.
        tvDescription.setText(descriptionBean.getDescription());
    }
}
