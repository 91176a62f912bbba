/*
 * Every public method passes a fixed Android priority to write, which drops anything below the
 * static level, formats the message, adds a subdomain and end user prefix, appends any throwable's
 * stack trace and prints to logcat. The level, subdomain and end user id are static, so each
 * setter changes every later log line from every caller. The level starts at WARN, so verbose,
 * debug and info lines stay silent until setLevel lowers it. trace and verbose share the VERBOSE
 * priority, and log and logFormat share INFO.
 */
package co.lorbemex.android.libs.logging;

import android.util.Log;

import java.util.IllegalFormatException;

/**
 * The SDK's log: format strings with String.format arguments, written to logcat under one tag.
 * Messages below the level set by UjetOption are dropped.
 */
public final class Logger2 {

    private static final String TAG = "UJET";

    /**
     * Compared with Android priorities (VERBOSE 2 up to ERROR 6); a priority equal to the level is
     * still written.
     */
    private static int level = Log.WARN;
    private static int endUserId;
    private static String subdomain;

    private Logger2() {
    }

    public static void setLevel(int logLevel) {
        level = logLevel;
    }

    public static void setEndUserId(int id) {
        endUserId = id;
    }

    public static void setSubdomain(String value) {
        subdomain = value;
    }

    /**
     * Never throws. A null message gives an empty string, and no arguments leaves the message as
     * is, so a literal % survives. A format that doesn't fit its arguments falls back to the raw
     * text: format("id %d", "x") raises an IllegalFormatConversionException, which is caught, and
     * "id %d" is returned.
     */
    static String format(String message, Object... args) {
        if (message == null) {
            return "";
        }
        if (args == null || args.length == 0) {
            return message;
        }
        try {
            return String.format(message, args);
        } catch (IllegalFormatException e) {
            return message;
        }
    }

    static void write(int priority, Throwable t, String message, Object... args) {
        if (priority < level) {
            return;
        }
        String text = format(message, args);
        // The prefix appears once either value is set, and an unset subdomain prints as null. For
        // example, subdomain "demo" with id 0 gives "[demo:0] text".
        if (subdomain != null || endUserId != 0) {
            text = String.format("[%s:%d] %s", subdomain, endUserId, text);
        }
        if (t != null) {
            text = text + '\n' + Log.getStackTraceString(t);
        }
        Log.println(priority, TAG, text);
    }

    public static void trace() {
        write(Log.VERBOSE, null, "trace");
    }

    public static void trace(String message, Object... args) {
        write(Log.VERBOSE, null, message, args);
    }

    public static void verbose(String message, Object... args) {
        write(Log.VERBOSE, null, message, args);
    }

    public static void debug() {
        write(Log.DEBUG, null, "debug");
    }

    public static void debug(String message, Object... args) {
        write(Log.DEBUG, null, message, args);
    }

    public static void debug(Throwable t, String message, Object... args) {
        write(Log.DEBUG, t, message, args);
    }

    public static void d(String message, Object... args) {
        write(Log.DEBUG, null, message, args);
    }

    public static void info(String message, Object... args) {
        write(Log.INFO, null, message, args);
    }

    public static void info(Throwable t, String message, Object... args) {
        write(Log.INFO, t, message, args);
    }

    public static void log(String message, Object... args) {
        write(Log.INFO, null, message, args);
    }

    public static void logFormat(String message, Object... args) {
        write(Log.INFO, null, message, args);
    }

    public static void warn(String message, Object... args) {
        write(Log.WARN, null, message, args);
    }

    public static void w(String message, Object... args) {
        write(Log.WARN, null, message, args);
    }

    public static void w(Throwable t, String message, Object... args) {
        write(Log.WARN, t, message, args);
    }

    public static void error(String message, Object... args) {
        write(Log.ERROR, null, message, args);
    }

    public static void error(Throwable t, String message, Object... args) {
        write(Log.ERROR, t, message, args);
    }
}
