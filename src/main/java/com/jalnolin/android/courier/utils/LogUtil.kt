/*
 * Wraps android.util.Log and Crashlytics behind one object with printf-style helpers, and adds
 * thread reporting, splitting of long messages into logcat-sized pieces, and JSON pretty-printing.
 * The Crashlytics formatters and format use Locale.US. The logV, logD, logW, logI, logE and
 * logThreadInfo formatters use the device's default locale.
 */
package com.jalnolin.android.courier.utils

import android.os.Looper
import android.util.Log
import com.crashlytics.android.Crashlytics
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.jalnolin.android.courier.logging.logD
import java.util.Locale

object LogUtil {
    @JvmStatic
    fun crashlyticsLogException(tag: String, message: String, e: Throwable) {
        // Only the throwable reaches Crashlytics; the tag and message are dropped here and in the
        // overload below.
        crashlyticsLogException(tag, e)
    }

    @JvmStatic
    fun crashlyticsLogException(
            @Suppress("UNUSED_PARAMETER") tag: String,
            e: Throwable) {
        Crashlytics.logException(e)
    }

    @JvmStatic
    @SuppressWarnings("SameParameterValue")
    fun crashlyticsLog(tag: String, message: String) {
        // The message is logged as is, without going through String.format.
        Crashlytics.log(Log.DEBUG, tag, message)
    }

    @JvmStatic
    @SuppressWarnings("SameParameterValue")
    fun crashlyticsLog(tag: String, message: String, vararg args: Any) {
        // Formats with Locale.US before logging at DEBUG, so numbers read the same on every
        // device.
        crashlyticsLog(Log.DEBUG, tag, buildFormattedString(message, *args))
    }

    @SuppressWarnings("SameParameterValue")
    fun crashlyticsLog(priority: Int, tag: String, message: String, vararg args: Any) {
        Crashlytics.log(priority, tag, buildFormattedString(message, *args))
    }

    private fun buildFormattedString(pattern: String, vararg args: Any): String {
        return String.format(Locale.US, pattern, *args)
    }

    @JvmStatic
    fun logV(tag: String, message: String) {
        Log.v(tag, message)
    }

    @JvmStatic
    fun logV(tag: String, message: String, vararg args: Any) {
        Log.v(tag, String.format(message, *args))
    }

    @JvmStatic
    fun logD(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun logD(tag: String, message: String, vararg args: Any) {
        Log.d(tag, String.format(message, *args))
    }

    @JvmStatic
    fun logW(tag: String, format: String, vararg args: Any) {
        Log.w(tag, String.format(format, *args))
    }

    fun logI(tag: String, format: String, vararg args: Any) {
        Log.i(tag, String.format(format, *args))
    }

    fun logE(tag: String, format: String, vararg args: Any) {
        Log.e(tag, String.format(format, *args))
    }

    fun logE(tag: String, throwable: Throwable) {
        // An empty message still prints the throwable's stack trace.
        Log.e(tag, "", throwable)
    }

    fun logE(tag: String, message: String, throwable: Throwable) {
        Log.e(tag, message, throwable)
    }

    fun logThreadInfo(tag: String) {
        logThreadInfo(tag, "")
    }

    fun logThreadInfo(tag: String, format: String, vararg args: Any) {
        val message: String
        val currentThread = Thread.currentThread()
        val threadId = currentThread.id
        // Compares the current thread's id with the main looper's thread to tell whether the
        // caller is on the main thread.
        val isMainThread = threadId == Looper.getMainLooper().thread.id

        message = if (format.isEmpty()) {
            // For example, this gives "Thread ID=1, Main Thread=true" on a main thread whose id is
            // 1.
            String.format("Thread ID=%d, Main Thread=%b", threadId, isMainThread)
        } else {
            val prefaceMessage = String.format(format, *args)
            String.format("%s: Thread ID=%d, Main Thread=%b", prefaceMessage, threadId, isMainThread)
        }
        // The one-argument logD here is the top-level function imported from the logging package,
        // so tag is not passed on.
        logD(message)
    }

    fun logLongMessageVerbose(tag: String, maxLineLength: Int, message: String) {
        logLongMessage(tag, maxLineLength, message, LogUtil.Priority.VERBOSE)
    }

    fun logLongMessageDebug(tag: String, maxLineLength: Int, message: String) {
        logLongMessage(tag, maxLineLength, message, LogUtil.Priority.DEBUG)
    }

    /**
     * A message that fits in maxLineLength is printed whole. Otherwise each newline-separated line
     * is cut into pieces of at most maxLineLength, which must be above zero for the loop to
     * advance. With maxLineLength 4 and "abcdefg\nhi", endPos is 7 and "abcd" and "efg" are
     * printed; startPos then moves past the newline to 8, and "hi" is printed last.
     */
    private fun logLongMessage(tag: String, maxLineLength: Int, message: String, logLevel: LogUtil.Priority) {
        val msgLength = message.length

        if (msgLength <= maxLineLength) {
            Log.println(logLevel.intValue, tag, message)
            return
        }

        var startPos = 0
        while (startPos < msgLength) {
            var endPos = message.indexOf('\n', startPos)
            if (endPos == -1) {
                endPos = msgLength
            }
            // The do-while makes an empty line between two newlines print once, as an empty entry.
            do {
                val end = Math.min(endPos, startPos + maxLineLength)
                Log.println(logLevel.intValue, tag, message.substring(startPos, end))
                startPos = end
            } while (startPos < endPos)

            startPos++ // Skip the newline
        }
    }

    /**
     * Maps each level to the android.util.Log constant that Log.println expects.
     */
    enum class Priority private constructor(val intValue: Int) {
        VERBOSE(Log.VERBOSE),
        DEBUG(Log.DEBUG),
        INFO(Log.INFO),
        WARN(Log.WARN),
        ERROR(Log.ERROR),
        ASSERT(Log.ASSERT)
    }

    /**
     * Throws if the text is not valid JSON or if its root is not an object, since asJsonObject
     * accepts only objects.
     */
    fun getPrettyJson(jsonString: String): String {
        val jp = JsonParser()
        val je = jp.parse(jsonString)
        val jsonObject = je.asJsonObject
        return GsonBuilder().apply { setPrettyPrinting() }.create().toJson(jsonObject)
    }

    fun format(format: String, vararg args: Any): String {
        return String.format(Locale.US, format, *args)
    }
}
