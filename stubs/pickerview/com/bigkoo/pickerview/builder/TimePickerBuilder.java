/*
 * Stand-in for com.bigkoo.pickerview's TimePickerBuilder (not served), with the calls this app makes:
 * Android's date picker within the range, starting at the given date, handing the chosen date to the
 * listener. It shows the date only, so type, labels and center labels leave it as it is.
 */
package com.bigkoo.pickerview.builder;

import android.app.DatePickerDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
    private final DatePickerDialog dialog;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        dialog = new DatePickerDialog(context);
        dialog.setOnDateSetListener((picker, year, month, day) -> {
            Calendar chosen = Calendar.getInstance();
            chosen.set(year, month, day);
            listener.onTimeSelect(chosen.getTime(), picker);
        });
    }

    public TimePickerBuilder setCancelText(String text) {
        dialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, text, dialog);
        return this;
    }

    public TimePickerBuilder setSubmitText(String text) {
        dialog.setButton(DatePickerDialog.BUTTON_POSITIVE, text, dialog);
        return this;
    }

    public TimePickerBuilder setType(boolean[] type) {
        return this;
    }

    public TimePickerBuilder setTitleText(String text) {
        dialog.setTitle(text);
        return this;
    }

    public TimePickerBuilder setOutSideCancelable(boolean cancelable) {
        dialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) {
        dialog.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        if (startDate != null) {
            dialog.getDatePicker().setMinDate(startDate.getTimeInMillis());
        }
        dialog.getDatePicker().setMaxDate(endDate.getTimeInMillis());
        return this;
    }

    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        return this;
    }

    public TimePickerBuilder isCenterLabel(boolean centerLabel) {
        return this;
    }

    /**
     * Ignored in this stub, which always uses Android's date picker dialog; in the library,
     * isDialog(true) shows the picker as a dialog and false shows it at the bottom of the window.
     */
    public TimePickerBuilder isDialog(boolean isDialog) {
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(dialog);
    }
}
