/*
 * Binds activity_speci_list: holds the pull-to-refresh frame and the list found in the given root.
 * It has no setter, so it carries no data.
 */
package com.oblarel.mxmxinli.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oblarel.mxmxinli.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

/** Binding of activity_speci_list (generated code, written by hand). */
public class ActivitySpeciListBinding extends ViewDataBinding {
    public final PtrFrameLayout ptrFrame;
    public final RecyclerView rvList;

    public ActivitySpeciListBinding(View root) {
        super(root);
        ptrFrame = root.findViewById(R.id.ptr_frame);
        rvList = root.findViewById(R.id.rv_list);
    }
}
