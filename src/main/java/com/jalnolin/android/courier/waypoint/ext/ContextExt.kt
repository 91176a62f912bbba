/*
 * Extension helpers on Context that convert dp to pixels, read screen size and dimensions, resolve
 * drawables, colors and ordinal strings, build android.resource URIs, and turn underline
 * annotations into spans. openActivityOrShowError resolves an intent first: when an activity
 * resolves it logs availability and starts it, otherwise it logs unavailability and shows a toast.
 * getSoundUri maps a file name to a raw resource id, falls back to a bundled alarm sound, then
 * passes the id to getSoundUriFromResourceID.
 */
package com.jalnolin.android.courier.waypoint.ext

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Annotation
import android.text.SpannableString
import android.text.SpannedString
import android.text.style.UnderlineSpan
import android.widget.Toast

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.analytics.AppType
import com.jalnolin.android.courier.analytics.PMCMParticle
import com.jalnolin.android.courier.logging.logI
import com.jalnolin.android.courier.utils.ToastUtil

const val ANDROID_RESOURCE_SCHEME = "android.resource"

const val RESOURCE_TYPE_RAW = "raw"

private const val ANNOTATION_KEY = "type"

private const val ANNOTATION_VALUE = "underline"

/**
 * Adding 0.5 before truncating rounds positive results to nearest, e.g. 10dp at density 2.625
 * gives 26.25 + 0.5 = 26.75, which becomes 26.
 */
fun Context.dpToPixels(dp: Float) = (dp * resources.displayMetrics.density + 0.5f).toInt()

/**
 * Width comes from the configuration's dp value and is converted back through dpToPixels, so it
 * carries the same rounding.
 */
val Context.screenWidthPx get() = dpToPixels(resources.configuration.screenWidthDp.toFloat())

val Context.screenHeightPx get() = dpToPixels(resources.configuration.screenHeightDp.toFloat())

fun Context.dimen(resource: Int): Float = resources.getDimension(resource)

/**
 * Unlike dimen, this returns the pixel value truncated to an Int.
 */
fun Context.dimenInt(resource: Int): Int = resources.getDimensionPixelOffset(resource)

fun Context.openActivityOrShowError(
    intent: Intent,
    appType: AppType,
    mParticle: PMCMParticle
): Boolean {

    // A null component means no installed activity handles the intent, which selects the error
    // branch.
    val viewActivityComponent = intent.resolveActivity(packageManager)
    return if (viewActivityComponent != null) {
        mParticle.logAppAvailable(appType, viewActivityComponent.flattenToString())
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK,
        // otherwise startActivity throws.
        if (this !is Activity) {
            intent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
            )
        }
        startActivity(intent)
        true
    } else {
        mParticle.logAppUnavailable(appType)
        val message = getString(appType.appUnavailableErrorMessage)
        // safeMakeText can return null, so show is only called when a toast was created.
        val toast = ToastUtil.safeMakeText(this, message, Toast.LENGTH_LONG)
        toast?.show()
        false
    }
}

val Context.notificationManager
    get() = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

fun Context.getSoundUri(soundFileName: String, mParticle: PMCMParticle): Uri {

    // Everything after the first dot is dropped, e.g. "chime.mp3" becomes "chime" and "a.b.mp3"
    // becomes "a". getIdentifier returns 0 when no raw resource has that name.
    var resourceId = resources.getIdentifier(soundFileName.split(".").get(0), RESOURCE_TYPE_RAW,
        packageName)
    if (resourceId == 0) {
        logI("Sound file \"$soundFileName\" not found. Using fallback: " +
                "alarm_single")
        mParticle.logSoundNotFound(soundFileName)
        resourceId = R.raw.alarm_single
    }

    return getSoundUriFromResourceID(resourceId)
}

fun Context.getSoundUriFromResourceID(resourceId: Int): Uri {
    return Uri.parse("$ANDROID_RESOURCE_SCHEME://$packageName/$resourceId")
}

fun Context.getUri(resourceId: Int): Uri {
    // Authority is the package that owns the resource, not necessarily this context's package; the
    // path is type then entry name, e.g. raw/alarm_single.
    return (Uri.Builder())
        .scheme(ANDROID_RESOURCE_SCHEME)
        .authority(resources.getResourcePackageName(resourceId))
        .appendPath(resources.getResourceTypeName(resourceId))
        .appendPath(resources.getResourceEntryName(resourceId))
        .build()
}

/**
 * Each access creates a new wrapper around this context.
 */
val Context.compat get() = ContextCompatWrapper(this)

@JvmName("compatOf")
fun Context.getCompat() = compat

fun Context.tintDrawable(@DrawableRes drawableResId: Int, @ColorRes colorResId: Int): Drawable {
    val drawable = DrawableCompat.wrap(compat.getDrawable(drawableResId))
    DrawableCompat.setTint(drawable, compat.getColor(colorResId))
    return drawable
}

fun Context.getDrawableOrNull(@DrawableRes drawableRes: Int?): Drawable? {
    if (drawableRes == null) return null
    return ContextCompat.getDrawable(this, drawableRes)
}

fun Context.getDrawableOrThrow(@DrawableRes drawableRes: Int): Drawable {
    // requireNotNull throws IllegalArgumentException when the lookup yields null.
    return requireNotNull(ContextCompat.getDrawable(this, drawableRes))
}

fun Context.getMutableDrawableOrThrow(@DrawableRes drawableRes: Int): Drawable {
    // mutate gives this drawable its own state, so later tinting or alpha changes do not reach
    // other drawables loaded from the same resource.
    return requireNotNull(ContextCompat.getDrawable(this, drawableRes)?.mutate())
}

fun Context.getColorStateListOrThrow(@ColorRes colorRes: Int): ColorStateList {
    return requireNotNull(ContextCompat.getColorStateList(this, colorRes))
}

fun Context.ordinalFromOneToTen(number: Int): String {
    return when (number) {
        1 -> getString(R.string.one_ordinal)
        2 -> getString(R.string.two_ordinal)
        3 -> getString(R.string.three_ordinal)
        4 -> getString(R.string.four_ordinal)
        5 -> getString(R.string.five_ordinal)
        6 -> getString(R.string.six_ordinal)
        7 -> getString(R.string.seven_ordinal)
        8 -> getString(R.string.eight_ordinal)
        9 -> getString(R.string.nine_ordinal)
        10 -> getString(R.string.ten_ordinal)
        else -> number.toString()
    }
}

// Translates annotations (type="underline") in text to spannables that actually
// render the underlined text.
fun Context.getFormattedSpannable(text: CharSequence): SpannableString {
    val spannable = SpannableString(text)
    // Only SpannedString input is scanned; a String or SpannableString is copied without any
    // underline spans added.
    if (text is SpannedString) {
        text.getSpans(0, text.length, Annotation::class.java)
            .filter {
                it.key == ANNOTATION_KEY && it.value == ANNOTATION_VALUE
            }
            .forEach {
                // The underline reuses the annotation's start, end and flags, so it covers exactly
                // the annotated range.
                spannable.setSpan(
                    UnderlineSpan(),
                    text.getSpanStart(it),
                    text.getSpanEnd(it),
                    text.getSpanFlags(it)
                )
            }
    }
    return spannable
}
