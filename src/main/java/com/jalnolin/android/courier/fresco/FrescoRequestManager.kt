/*
 * Binds an image loader manager, and optionally an activity or fragment lifecycle, through one of
 * the get overloads, then turns each load call into a FrescoRequestBuilder seeded with a Fresco
 * ImageRequestBuilder for that source. Some get overload must run before any load, because
 * getRequestBuilder reads the lateinit manager.
 */
package com.jalnolin.android.courier.fresco

import android.content.Context
import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.facebook.imagepipeline.request.ImageRequestBuilder

class FrescoRequestManager : RequestManager {
    private lateinit var imageLoaderManager: ImageLoaderManager
    /**
     * Stays null unless the activity or fragment overload of get has run, and is handed to every
     * builder created afterwards.
     */
    private var lifecycle: Lifecycle? = null

    override fun get(context: Context, imageLoaderManager: ImageLoaderManager): RequestManager {
        // The smart cast makes this call pick the AppCompatActivity overload, which also records
        // the activity lifecycle.
        return if (context is AppCompatActivity) {
            get(context, imageLoaderManager)
        } else {
            this.imageLoaderManager = imageLoaderManager
            this
        }
    }

    override fun get(activity: AppCompatActivity, imageLoaderManager: ImageLoaderManager): RequestManager {
        lifecycle = activity.lifecycle
        this.imageLoaderManager = imageLoaderManager
        return this
    }

    override fun get(fragment: Fragment, imageLoaderManager: ImageLoaderManager): RequestManager {
        lifecycle = fragment.lifecycle
        this.imageLoaderManager = imageLoaderManager
        return this
    }

    override fun load(uri: Uri): RequestBuilder {
        return getRequestBuilder(ImageRequestBuilder.newBuilderWithSource(uri)).load(uri)
    }

    override fun load(url: String): RequestBuilder {
        return load(Uri.parse(url))
    }

    override fun load(@DrawableRes resId: Int): RequestBuilder {
        return getRequestBuilder(ImageRequestBuilder.newBuilderWithResourceId(resId)).load(resId)
    }

    private fun getRequestBuilder(imageRequestBuilder: ImageRequestBuilder): RequestBuilder {
        return FrescoRequestBuilder(lifecycle, imageLoaderManager, imageRequestBuilder)
    }
}
