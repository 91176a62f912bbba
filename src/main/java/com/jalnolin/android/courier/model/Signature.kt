/*
 * Describes a captured signature image tied to a delivery and waypoint, and builds or clears where
 * it lives on disk. Each image sits in a per-delivery subfolder of the app's external files
 * directory, so deleting that subfolder or the root folder removes the matching images.
 */
package com.jalnolin.android.courier.model

import android.content.Context
import com.jalnolin.android.courier.utils.ExternalStorageUtil
import java.io.File

data class Signature(val signatureUuid: String, val deliveryUuid: String, val waypointUuid: String, val filePath: String, var uploaded: Boolean = false) {
    companion object {
        const val COMPRESSION_FACTOR = 60

        private const val DIRECTORY = "SignatureDirectory"

        private const val IMAGE_EXTENSION = ".jpg"

        /**
         * Builds the relative folder path. getImagePath joins it onto the external directory, and
         * deleteSignatureForDelivery deletes it, so both always name the same folder.
         */
        fun getSignatureDirectoryForDelivery(deliveryUuid: String): String {
            return DIRECTORY + File.separator + deliveryUuid
        }

        fun getImagePath(context: Context, signatureUuid: String, deliveryUuid: String, waypointUuid: String): String {
            val directory = context.getExternalFilesDir(null)
            return directory?.absolutePath +
                    File.separator +
                    getSignatureDirectoryForDelivery(deliveryUuid) +
                    File.separator +
                    waypointUuid.replace(':', '_') + '-' + signatureUuid +
                    Signature.IMAGE_EXTENSION
        }

        fun deleteSignaturesFromDisk(context: Context) {
            ExternalStorageUtil.deleteDirectory(context, DIRECTORY)
        }

        fun deleteSignatureForDelivery(context: Context, deliveryUuid: String) {
            ExternalStorageUtil.deleteDirectory(context, getSignatureDirectoryForDelivery(deliveryUuid))
        }
    }
}
