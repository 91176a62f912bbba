/*
 * Gives every object a log tag taken from its runtime class, and wraps Android Log, Crashlytics
 * and Firebase Analytics calls. The tag comes from memoizedTag, keyed on the receiver's KClass, so
 * anonymous and companion classes report an enclosing class name.
 */
package com.jalnolin.android.courier.logging

import android.os.Bundle
import android.util.Log
import com.crashlytics.android.Crashlytics
import com.google.firebase.analytics.FirebaseAnalytics
import com.jalnolin.android.courier.PMCApplication
import java.io.Serializable
import kotlin.reflect.KClass
import org.midefen.memoization.memoize

val Any.TAG: String
    get() = memoizedTag(this::class)

private val memoizedTag: KClass<*>.() -> String = (fun KClass<*>.(): String {
    val java = this.java
    val enclosingClass = java.declaringClass
    return when {
        // Follows enclosingClass upward until a class has none, so an anonymous class logs under
        // its top-level class.
        java.isAnonymousClass -> java.firstNonLambdaEnclosingClass.simpleName
        // A companion of Foo logs as "Foo", not "Companion".
        isCompanion && enclosingClass != null -> enclosingClass.simpleName
        else -> java.simpleName
    }
}).memoize()

private val Class<*>.firstNonLambdaEnclosingClass: Class<*>
    get() = enclosingClass?.firstNonLambdaEnclosingClass ?: this

/**
 * Returns true if the receiver is null.
 */
fun Any?.isNull(): Boolean = !isNotNull()

fun Any?.isNotNull(): Boolean = this != null

//
// Logging Extensions
//
fun Any.logRemoteNonFatal(message: String, throwable: Throwable) {
    // The message is logged first so it comes before that exception report.
    Crashlytics.log(message)
    Crashlytics.logException(throwable)
}

fun Any.logRemoteNonFatal(throwable: Throwable) {
    Crashlytics.logException(throwable)
}

fun Any.logRemote(message: String) {
    Crashlytics.log(3, TAG, message)
}

@JvmOverloads
fun Any.logRemoteDevEvent(eventName: String, eventAttributes: Map<String, Any>? = null) {
    // The name needs a letter and then one or more word characters: "a" and "1x" fail, while
    // "trip_done" passes.
    if (!"^[a-zA-Z][\\w]+$".toRegex().matches(eventName)) {
        // This replacement name passes the check, so the recursion stops after one call and keeps
        // the rejected name as an attribute.
        logRemoteDevEvent(eventName = "Invalid_event_name",
                eventAttributes = mapOf("event_name" to eventName))
        return
    }

    val bundle = Bundle()
    eventAttributes?.forEach { (key, value) ->
        if (value is Serializable) {
            bundle.putSerializable(key, value)
        } else {
            bundle.putString(key, value.toString())
        }
    }
    FirebaseAnalytics.getInstance(PMCApplication.INSTANCE).logEvent(eventName, bundle)
}

fun Any.logE(message: String, throwable: Throwable) {
    Log.e(TAG, message, throwable)
}

fun Any.logE(message: String) {
    Log.e(TAG, message)
}

fun Any.logE(throwable: Throwable) {
    // An empty message is passed, so only the throwable carries information.
    Log.e(TAG, "", throwable)
}

fun Any.logW(message: String) {
    Log.w(TAG, message)
}

fun Any.logW(throwable: Throwable) {
    Log.w(TAG, throwable)
}

fun Any.logD(message: String) {
    Log.d(TAG, message)
}

fun Any.logI(message: String) {
    Log.i(TAG, message)
}

fun Any.logV(message: String) {
    Log.v(TAG, message)
}
