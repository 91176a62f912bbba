/*
 * Converts Dates to and from fixed-pattern strings: UTC timestamps for the API and the database,
 * and device-local date, time and AM/PM text for display. Each pattern gets one lazily created
 * SimpleDateFormat per thread, held in a ThreadLocal, because SimpleDateFormat is not safe to
 * share across threads. Every formatter uses Locale.US, so digits and AM/PM text do not change
 * with the device language. Only the UTC formatters set a time zone; the others use the device
 * default zone.
 */
package com.jalnolin.android.core.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Helper to handle the complexities of working with Java's date functions.
 */
public class DateFormatter {
    public static final String DATE_ONLY_FORMAT = "yyyy-MM-dd";

    static final String FORMAT_PERIOD_ONLY = "a";
    static final String FORMAT_TIME_ONLY = "h:mm";
    static final String FORMAT_TIME_PERIOD = "h:mm a";
    static final String FORMAT_DATE_TIME_PERIOD = "MM/dd/yy h:mm a";

    /**
     * Parsing patterns without a zone suffix: input ending in "Z" is parsed after truncation, and
     * the trailing text is ignored.
     */
    static final String FORMAT_DATE_TIME_SEC = "yyyy-MM-dd'T'HH:mm:ss";
    static final String FORMAT_DATE_TIME_MILLI_SEC = "yyyy-MM-dd'T'HH:mm:ss.SSS";
    // length of a date formatted with FORMAT_DATE_TIME_MILLI_SEC
    static final int LENGTH_DATE_TIME_MILLI_SEC = 23;

    /**
     * Each thread gets its own instance on first use, so a formatter is never shared between
     * threads.
     */
    private static ThreadLocal<SimpleDateFormat> utcDateFormatMilliSec = new ThreadLocal<SimpleDateFormat>();
    private static ThreadLocal<SimpleDateFormat> utcDateFormatSeconds = new ThreadLocal<SimpleDateFormat>();
    private static ThreadLocal<SimpleDateFormat> localTimeFormat = new ThreadLocal<SimpleDateFormat>();
    private static ThreadLocal<SimpleDateFormat> localDateTimeFormat = new ThreadLocal<SimpleDateFormat>();
    private static ThreadLocal<SimpleDateFormat> ampmTimeFormat = new ThreadLocal<SimpleDateFormat>();
    private static ThreadLocal<SimpleDateFormat> dateOnlyFormat = new ThreadLocal<SimpleDateFormat>();
    private static ThreadLocal<SimpleDateFormat> timeOnlyFormat = new ThreadLocal<SimpleDateFormat>();


    private static final String TAG = DateFormatter.class.getSimpleName();

    /**
     * Builds a new, uncached formatter on every call; the getters below cache its result per
     * thread.
     */
    static SimpleDateFormat getUtcDateFormat(String formatString) {
        SimpleDateFormat utcFormatter = new SimpleDateFormat(formatString, Locale.US);
        utcFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        return utcFormatter;
    }

    static SimpleDateFormat getUtcDateFormatMilliSeconds() {
        SimpleDateFormat tlDateFormat = utcDateFormatMilliSec.get();
        if (tlDateFormat== null) {
            tlDateFormat = getUtcDateFormat(FORMAT_DATE_TIME_MILLI_SEC);
            utcDateFormatMilliSec.set(tlDateFormat);
        }
        return tlDateFormat;
    }

    /**
     * UTC string in the format sent to the Jalnolin API
     * 2016-01-08T16:49:40.000000Z
     */
    public static String getUtcStringForJalnolinAPI(Date date) {
        if (date == null) {
            return null;
        }
        String pmUtcDate = getUtcDateFormatMilliSeconds().format(date);
        // A millisecond timestamp is 23 characters for a four-digit year, so "000Z" is appended,
        // giving 27 characters, e.g. "2016-01-08T16:49:40.269000Z".
        if (pmUtcDate.length() <= LENGTH_DATE_TIME_MILLI_SEC) {
            pmUtcDate += "000Z";
        }
        return pmUtcDate;
    }

    /**
     * The format used for storing dates in the database
     * 2016-01-08T16:49:40.269
     */
    public static String getUtcStringForDB(Date date) {
        if (date == null) {
            return null;
        }
        return getUtcDateFormatMilliSeconds().format(date);
    }

    /**
     * 2016-01-08
     */
    public static SimpleDateFormat getDateOnlyFormat() {
        SimpleDateFormat tlDateFormat = dateOnlyFormat.get();
        if (tlDateFormat == null) {
            // No time zone is set here, so date-only strings are formatted and parsed in the
            // device default zone, not UTC.
            tlDateFormat = new SimpleDateFormat(DATE_ONLY_FORMAT, Locale.US);
            dateOnlyFormat.set(tlDateFormat);
        }
        return tlDateFormat;
    }

    private static SimpleDateFormat getUtcDateFormatSeconds() {
        SimpleDateFormat tlDateFormat = utcDateFormatSeconds.get();
        if (tlDateFormat == null) {
            tlDateFormat = getUtcDateFormat(FORMAT_DATE_TIME_SEC);
            utcDateFormatSeconds.set(tlDateFormat);
        }
        return tlDateFormat;
    }

    public static Date getDateFromUtcString(String utcString) {
        if (TextUtils.isEmpty(utcString)) {
            return null;
        }
        // Cutting at 23 characters drops fraction digits past milliseconds and the "Z", e.g.
        // "2016-01-08T16:49:40.000000Z" becomes "2016-01-08T16:49:40.000".
        if (utcString.length() > LENGTH_DATE_TIME_MILLI_SEC) {
            utcString = utcString.substring(0, LENGTH_DATE_TIME_MILLI_SEC);
        }
        SimpleDateFormat utcFormat = null;
        // The parser is chosen by length: 23 characters gives the millisecond pattern, 10 gives
        // date-only, and any other length gives the seconds pattern.
        if (utcString.length() == LENGTH_DATE_TIME_MILLI_SEC) {
            utcFormat = getUtcDateFormatMilliSeconds();
        } else if (utcString.length() == DATE_ONLY_FORMAT.length()) {
            utcFormat = getDateOnlyFormat();
        } else {
            // A seconds string such as "2016-01-08T16:49:40Z" (20 characters) lands here; parse
            // reads the leading match and ignores the trailing "Z".
            utcFormat = getUtcDateFormatSeconds();
        }

        Date date = null;
        try {
            date = utcFormat.parse(utcString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    static SimpleDateFormat getLocalTimeFormat() {
        SimpleDateFormat tlTimeFormat = localTimeFormat.get();
        if (tlTimeFormat == null) {
            // Twelve-hour clock with period, e.g. 20:05 gives "8:05 PM" in the device zone.
            tlTimeFormat = new SimpleDateFormat(FORMAT_TIME_PERIOD, Locale.US);
            localTimeFormat.set(tlTimeFormat);
        }
        return tlTimeFormat;
    }

    /**
     * return local hour time i.e. "8:05 AM"
     */
    public static String getTimeStringForDate(Date date) {
        return getLocalTimeFormat().format(date);
    }

    static SimpleDateFormat getTimeOnlyFormat() {
        SimpleDateFormat tlTimeOnlyFormat = timeOnlyFormat.get();
        if (tlTimeOnlyFormat == null) {
            // Twelve-hour clock without a period, so 08:05 and 20:05 both give "8:05"; pair it
            // with getAmPmForDate to tell them apart.
            tlTimeOnlyFormat = new SimpleDateFormat(FORMAT_TIME_ONLY, Locale.US);
            timeOnlyFormat.set(tlTimeOnlyFormat);
        }
        return tlTimeOnlyFormat;
    }

    /**
     * return local hour time i.e. "8:05"
     */
    public static String getTimeOnlyForDate(Date date) {
        return getTimeOnlyFormat().format(date);
    }

    static SimpleDateFormat getLocalDateTimeFormat() {
        SimpleDateFormat tlDateTimeFormat = localDateTimeFormat.get();
        if (tlDateTimeFormat == null) {
            tlDateTimeFormat = new SimpleDateFormat(FORMAT_DATE_TIME_PERIOD, Locale.US);
            localDateTimeFormat.set(tlDateTimeFormat);
        }
        return tlDateTimeFormat;
    }

    /**
     * return formatted date time 07/17/15 2:05 PM
     */
    public static String getDateTimeStringForDate(Date date) {
        return getLocalDateTimeFormat().format(date);
    }

    /**
     * return formatted date 2015-07-17
     */
    public static String getDateStringForDate(Date date) {
        return getDateOnlyFormat().format(date);
    }

    static SimpleDateFormat getAmPmFormat() {
        SimpleDateFormat tstAmPmTimeFormat = ampmTimeFormat.get();
        if (tstAmPmTimeFormat == null) {
            tstAmPmTimeFormat = new SimpleDateFormat(FORMAT_PERIOD_ONLY, Locale.US);
            ampmTimeFormat.set(tstAmPmTimeFormat);
        }
        return tstAmPmTimeFormat;
    }

    /**
     * return am or pm time period
     */
    public static String getAmPmForDate(Date date) {
        return getAmPmFormat().format(date);
    }
}
