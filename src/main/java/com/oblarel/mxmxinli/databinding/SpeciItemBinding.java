/*
 * Binds one speci_item row: the constructor finds the name, fields, line-break layout and booking
 * button in the given root. Only the name follows the item.
 */
package com.oblarel.mxmxinli.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oblarel.mxmxinli.BR;
import com.oblarel.mxmxinli.R;
import com.oblarel.mxmxinli.mine.help.SpeciItemBean;
import com.tp.common.widget.LineBreakLayout;

/** Binding of speci_item (generated code, written by hand). */
public class SpeciItemBinding extends ViewDataBinding {
    public final TextView name;
    public final TextView fields;
    public final LineBreakLayout lineBreakLayout;
    public final Button btnBooking;

    public SpeciItemBinding(View root) {
        super(root);
        name = root.findViewById(R.id.name);
        fields = root.findViewById(R.id.fields);
        lineBreakLayout = root.findViewById(R.id.line_break_layout);
        btnBooking = root.findViewById(R.id.btn_booking);
    }

    public void setItem(SpeciItemBean item) {
        name.setText(item.getName());
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // setVariable sends the BR.item id to setItem and returns false for any other id, so a
        // generic caller can tell that the variable was not taken. A value of another class fails
        // the cast.
        if (variableId != BR.item) {
            return false;
        }
        setItem((SpeciItemBean) value);
        return true;
    }
}
