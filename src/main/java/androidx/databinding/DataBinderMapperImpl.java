/*
 * Builds the binding for an already inflated view from its layout id, testing the ids one by one
 * in a fixed order. Each branch constructs a new binding over the given view, so two calls with
 * the same view give two separate objects. Each binding's constructor looks up its own child views
 * in that view.
 */
package androidx.databinding;

import android.view.View;

import com.oblarel.mxmxinli.R;
import com.oblarel.mxmxinli.databinding.*;

/** The app's layout-to-binding table (generated code, written by hand); null for a layout without a binding. */
public class DataBinderMapperImpl {
    /**
     * layoutId is compared with ==, so it must be the R.layout constant itself. The view is handed
     * unchanged to the matching constructor, which reads its children through findViewById.
     */
    public static ViewDataBinding getDataBinder(View view, int layoutId) {
        if (layoutId == R.layout.activity_mine) return new ActivityMineBinding(view);
        if (layoutId == R.layout.activity_speci_list) return new ActivitySpeciListBinding(view);
        if (layoutId == R.layout.speci_item) return new SpeciItemBinding(view);
        if (layoutId == R.layout.activity_meditation_main) return new ActivityMeditationMainBinding(view);
        if (layoutId == R.layout.activity_tel_binding) return new ActivityTelBindingBinding(view);
        if (layoutId == R.layout.activity_child) return new ActivityChildBinding(view);
        if (layoutId == R.layout.tp_item_bulletin) return new TpItemBulletinBinding(view);
        if (layoutId == R.layout.tp_item_left_img_bubble) return new TpItemLeftImgBubbleBinding(view);
        if (layoutId == R.layout.tp_item_right_img_bubble) return new TpItemRightImgBubbleBinding(view);
        if (layoutId == R.layout.tp_item_voice) return new TpItemVoiceBinding(view);
        if (layoutId == R.layout.tp_item_video) return new TpItemVideoBinding(view);
        return null;
    }
}
