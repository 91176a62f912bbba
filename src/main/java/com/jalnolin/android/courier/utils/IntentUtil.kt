package com.jalnolin.android.courier.utils

import android.content.Intent

class IntentUtil {
    /**
     * A chooser over the apps that can pick an image; the picked image's Uri comes back as the
     * result's data.
     */
    fun chooseAlbumPhoto(title: String): Intent {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        return Intent.createChooser(intent, title)
    }
}
