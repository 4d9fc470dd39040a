/*
 * Holds the image view of the left-hand image bubble, found by the id img_pic under the row's root
 * when the binding is built.
 */
package com.oblarel.mxmxinli.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.oblarel.mxmxinli.R;

/** Binding of tp_item_left_img_bubble (generated code, written by hand). */
public class TpItemLeftImgBubbleBinding extends ViewDataBinding {
    public final ImageView imgPic;

    public TpItemLeftImgBubbleBinding(View root) {
        super(root);
        imgPic = root.findViewById(R.id.img_pic);
    }
}
