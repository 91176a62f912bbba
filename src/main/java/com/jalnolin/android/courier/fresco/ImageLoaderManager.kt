/*
 * Declares how callers get a RequestManager for a context, activity or fragment, a callback for
 * image outcomes, and a bitmap store keyed by string.
 */
package com.jalnolin.android.courier.fresco

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import androidx.fragment.app.Fragment

interface ImageLoaderManager {
    interface ImageLoaderCallback {
        fun onImageReady()
        fun onDefaultImageReady()
        fun onImageFailure()
    }

    fun with(context: Context): RequestManager
    fun with(activity: Activity): RequestManager
    fun with(fragment: Fragment): RequestManager

    fun addBitmap(key: String, bitmap: Bitmap)
    fun getBitmap(key: String): Bitmap?
}
