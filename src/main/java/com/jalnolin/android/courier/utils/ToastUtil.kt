package com.jalnolin.android.courier.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.widget.Toast

object ToastUtil {
    /**
     * Create a [Toast] message with the provided [Context].
     *
     * If an [Activity] instance is passed it will make a check that the [Activity] has not already finished.
     *
     * In the event that the [Activity] is in the midst of finishing a crash will not occur.
     *
     * @param context Context from calling class
     * @param message Text to output to view
     * @param length  [Toast.LENGTH_LONG] or [Toast.LENGTH_SHORT]
     * @return [Toast] or NULL (If window is finishing)
     */
    @SuppressLint("ShowToast")
    @JvmStatic
    fun safeMakeText(context: Context, message: String, length: Int): Toast? {
        // A finishing Activity yields null instead of a Toast. Any other Context is replaced by
        // its application context before the Toast is built.
        return if (context is Activity) {
            // Cannot create toast from a finishing parent
            if (!context.isFinishing) {
                Toast.makeText(context, message, length)
            } else {
                // Callers must null-check before calling show().
                null // {Activity} finishing, toast not created
                // By returning null we ensure that {@link Toast#show()} cannot be called.
            }
        } else {
            // Disassociate Toast from Activity
            Toast.makeText(context.applicationContext, message, length)
        }
    }

    /**
     * Create a [Toast] message with the provided [Context].
     *
     * If an [Activity] instance is passed it will make a check that the [Activity] has not already finished.
     *
     * In the event that the [Activity] is in the midst of finishing a crash will not occur.
     *
     * @param context  Context from calling class
     * @param stringId Resource identifier of the String value
     * @param length   [Toast.LENGTH_LONG] or [Toast.LENGTH_SHORT]
     * @return [Toast] or null (If window is finishing)
     */
    @JvmStatic
    fun safeMakeText(context: Context, stringId: Int, length: Int): Toast? {
        // The string is resolved through the given context even when it is a finishing Activity.
        // An unknown id throws Resources.NotFoundException before the finishing check runs.
        val message = context.getString(stringId)
        return safeMakeText(context, message, length)
    }
}
