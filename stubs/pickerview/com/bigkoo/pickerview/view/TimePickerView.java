/* Stand-in for com.bigkoo.pickerview's TimePickerView (not served): shows the builder's date picker. */
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;

public class TimePickerView {
    private final DatePickerDialog dialog;

    public TimePickerView(DatePickerDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }
}
