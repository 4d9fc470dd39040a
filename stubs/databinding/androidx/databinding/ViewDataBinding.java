/*
 * Stand-in for androidx.databinding's ViewDataBinding (data binding's runtime is not served): only
 * the members that this app calls. A generated binding holds its root view and shows its variables.
 */
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {
    private final View root;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    /** Sets the variable with the given BR id; false when the layout has no such variable. */
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
