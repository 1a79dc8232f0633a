/*
 * Shows a birthday date picker from Lua and passes the chosen date back to a Lua callback as a
 * formatted string. The allowed range runs from 100 years before today to 18 years before today. A
 * pick outside that range shows a toast with the age range, and the callback is not called.
 */
package com.talvetra.android.mvvm.luaview.ud;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.cosmos.mdlog.MDLog;
import com.talvetra.android.R;
import com.talvetra.framework.utils.ResourceUtils;
import com.talvetra.mls.annotation.LuaBridge;
import com.talvetra.mls.LuaHost;
import com.talvetra.mls.annotation.LuaClass;
import com.talvetra.mmutil.toast.Toaster;
import com.talvetra.molive.foundation.util.DateUtils;
import com.talvetra.momo.datepicker.widget.DatePickerDialog;

import java.util.Calendar;
import java.util.Date;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaFunction;
import org.luaj.vm2.LuaValue;

@LuaClass
public class UDDateTimePickerController {
    private Globals globals;

    public UDDateTimePickerController(Globals globals, LuaValue[] initParams) {
        this.globals = globals;
    }

    @LuaBridge
    public void showDateTimePicker(String birthday, final LuaFunction luaFunction) {
        if (TextUtils.isEmpty(birthday)) {
            // Empty or null input falls back to the first of January 1991 as the initial
            // selection.
            birthday = "1991-01-01";
        }
        // 设置默认的最小年龄
        int minAge = 18;
        // 设置默认的最大年龄
        int maxAge = 100;

        Calendar calendar = Calendar.getInstance();

        final Calendar ageCal = Calendar.getInstance();
        // Only the year field changes. For current year Y, maxDate is today's month, day and time
        // in year Y minus 18, and minDate is the same in Y minus 100.
        ageCal.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - minAge);

        final Date maxDate = ageCal.getTime();
        // ageCal is reused after maxDate was taken; getTime returned a separate Date, so maxDate
        // keeps the earlier year.
        ageCal.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - maxAge);

        final Date minDate = ageCal.getTime();

        // Expects year-month-day separated by hyphens. Malformed input throws inside the try and
        // is only logged, so no dialog appears.
        String[] birthdayStrs = birthday.split("-");
        try {
            Calendar birthCal = Calendar.getInstance();
            // Calendar months are zero-based, hence the minus one on the parsed month.
            birthCal.set(Integer.parseInt(birthdayStrs[0]), Integer.parseInt(birthdayStrs[1]) - 1,
                    Integer.parseInt(birthdayStrs[2]));

            new DatePickerDialog.Builder(getContext())
                    .setTextColor(Color.BLACK)
                    .applyDefaultStyle()
                    .setSelectedDate(birthCal.getTime())
                    .setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
                        @Override
                        public void onDateSelected(Date date) {
                            // The exact boundary instants are accepted, because after and before
                            // are strict comparisons.
                            if (date.after(maxDate) || date.before(minDate)) {
                                Toaster.show(String.format(ResourceUtils.getString(R.string.age_range), minAge, maxAge));
                                return;
                            }

                            luaFunction.call(DateUtils.formatDate(date));
                        }
                    }).show();

        } catch (Throwable e) {
            // Any failure while parsing or while building or showing the dialog is logged under
            // "log_module" and goes no further.
            MDLog.printErrStackTrace("log_module", e);
        }

    }

    public Context getContext() {
        LuaHost globals = this.globals.getHost();
        if (globals != null)
            return globals.context;
        return null;
    }

    /**
     * Holds no resources, so release has no work to do.
     */
    public void release() {

    }
}
