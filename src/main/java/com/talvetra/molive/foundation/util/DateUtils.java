package com.talvetra.molive.foundation.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Dates as the pages write them. */
public final class DateUtils {
    private DateUtils() {
    }

    /** The day of the date, "yyyy-MM-dd". */
    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }
}
