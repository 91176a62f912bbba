/*
 * Builds an Android Uri with the "res" scheme, using the given resource id as its path.
 */
package com.jalnolin.android.courier.utils

import android.net.Uri

class UriUtil {
    fun createUri(resourceId: Int): Uri {
        return Uri.Builder()
            .scheme("res")
            .path(resourceId.toString())
            .build()
    }
}
