/*
 * Stand-in for androidx.databinding's DataBindingUtil (data binding's runtime is not served): inflates
 * a layout and asks the app's DataBinderMapperImpl for its binding, null for a layout without one.
 */
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        @SuppressWarnings("unchecked")
        T binding = (T) DataBinderMapperImpl.getDataBinder(view, layoutId);
        return binding;
    }
}
