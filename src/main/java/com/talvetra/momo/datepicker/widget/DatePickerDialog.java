/*
 * Wraps the platform date picker dialog behind a builder. The builder collects a start day and a
 * listener, and show() builds, shows and returns the dialog. The picked day comes back to the
 * listener as a Date.
 */
package com.talvetra.momo.datepicker.widget;

import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

/** A dialog that picks a day; the chosen day goes to its listener. */
public class DatePickerDialog extends android.app.DatePickerDialog {

    public interface OnDateSelectedListener {
        void onDateSelected(Date date);
    }

    private DatePickerDialog(Context context, Calendar selected, OnDateSelectedListener listener) {
        // The start day is read from the Calendar once, here, so later builder calls do not change
        // a dialog already built.
        super(context, null, selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
        // The month the platform passes is zero-based, like Calendar's, so it goes to set()
        // unchanged.
        setOnDateSetListener((DatePicker view, int year, int month, int day) -> {
            if (listener != null) {
                Calendar picked = Calendar.getInstance();
                // set(year, month, day) leaves the time fields from getInstance() as they are, so
                // the Date also carries the hour and minute of the pick.
                picked.set(year, month, day);
                listener.onDateSelected(picked.getTime());
            }
        });
    }

    public static class Builder {
        private final Context context;
        /**
         * Starts at the current moment, so without setSelectedDate the picker opens on today.
         */
        private final Calendar selected = Calendar.getInstance();
        private OnDateSelectedListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        /** The platform picker keeps the theme's text color. */
        public Builder setTextColor(int textColor) {
            return this;
        }

        /** The platform picker keeps the theme's style. */
        public Builder applyDefaultStyle() {
            return this;
        }

        public Builder setSelectedDate(Date date) {
            selected.setTime(date);
            return this;
        }

        public Builder setOnDateSelectedListener(OnDateSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public DatePickerDialog show() {
            // Each show() builds a new dialog from the builder's current state.
            DatePickerDialog dialog = new DatePickerDialog(context, selected, listener);
            dialog.show();
            return dialog;
        }
    }
}
