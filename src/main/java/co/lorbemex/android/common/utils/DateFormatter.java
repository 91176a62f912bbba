package co.lorbemex.android.common.utils;

import android.content.Context;

import co.lorbemex.android.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Scheduled call times: the server's ISO 8601 text, and the time and date the end user reads.
 */
public final class DateFormatter {

    private DateFormatter() {
    }

    /**
     * ISO 8601 in UTC, with or without milliseconds; null for null or other text.
     */
    public static Date parse(String text) {
        if (text == null) {
            return null;
        }
        for (String pattern : new String[]{"yyyy-MM-dd'T'HH:mm:ss.SSSX", "yyyy-MM-dd'T'HH:mm:ssX"}) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                return format.parse(text);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    /**
     * The time of day, e.g. "3:30 PM".
     */
    public static String format(Date date) {
        return DateFormat.getTimeInstance(DateFormat.SHORT).format(date);
    }

    /**
     * The day and time of day, e.g. "Jun 3, 2024, 3:30 PM", in the given locale.
     */
    public static String format(Date date, Locale locale) {
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, locale).format(date);
    }

    /**
     * The day of a time some calendar days from today, as the time picker names it: "" for today,
     * "Tomorrow" for 1, "3 days" for 3.
     */
    public static String format(Context context, int days) {
        if (days == 0) {
            return "";
        }
        if (days == 1) {
            return String.format(context.getString(R.string.ujet_schedule_time_tomorrow), "").trim();
        }
        return String.format(Locale.US, "%d %s", days, context.getString(R.string.ujet_time_days));
    }

    /**
     * Calendar days from one date to another (0 for the same day, 1 for the next).
     */
    public static int daysBetween(Date from, Date to) {
        return (int) ((startOfDay(to) - startOfDay(from)) / (24L * 60 * 60 * 1000));
    }

    private static long startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
