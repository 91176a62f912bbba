package com.jalnolin.android.core.util;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class DateUtil {

    /** Whole minutes from now until date; negative once the date has passed. */
    public static long minutesToDate(Date date) {
        return TimeUnit.MILLISECONDS.toMinutes(date.getTime() - System.currentTimeMillis());
    }
}
