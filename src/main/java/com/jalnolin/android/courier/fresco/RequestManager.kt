package com.jalnolin.android.courier.fresco

import android.content.Context
import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * Call one get overload before load. The returned manager holds the ImageLoaderManager and, for an
 * activity or fragment, the lifecycle that builders observe.
 */
interface RequestManager {
    /**
     * To be called if a non-AppCompat activity is pass as the context
     */
    fun get(context: Context, imageLoaderManager: ImageLoaderManager): RequestManager

    /**
     * To be called for an AppCompat activity
     */
    fun get(activity: AppCompatActivity, imageLoaderManager: ImageLoaderManager): RequestManager

    /**
     * To be called for a Fragment
     */
    fun get(fragment: Fragment, imageLoaderManager: ImageLoaderManager): RequestManager

    /**
     * Create a request to download image
     *
     * @param url The URL of the Image to be downloaded
     */
    fun load(url: String): RequestBuilder

    /**
     *  Create a request to download image by passing the Uri of the image
     *
     * @param uri Uri of the image
     */
    fun load(uri: Uri): RequestBuilder

    /**
     * Load a image resource
     *
     * Helpful to load drawable images to imageview
     *
     * @param resId Resource id of the image
     */
    fun load(@DrawableRes resId: Int): RequestBuilder
}
