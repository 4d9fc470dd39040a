/*
 * Wraps a video row whose root view is itself the player; the constructor casts the root, so the
 * layout's root must be a JCVideoPlayerStandard.
 */
package com.oblarel.mxmxinli.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/** Binding of tp_item_video (generated code, written by hand). */
public class TpItemVideoBinding extends ViewDataBinding {
    public final JCVideoPlayerStandard videoPlayer;

    public TpItemVideoBinding(View root) {
        super(root);
        videoPlayer = (JCVideoPlayerStandard) root;
    }
}
