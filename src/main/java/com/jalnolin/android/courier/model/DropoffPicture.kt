package com.jalnolin.android.courier.model

import android.content.Context
import com.jalnolin.android.courier.utils.ExternalStorageUtil
import java.io.File

/**
 * Model for dropoff pictures
 *
 * @property uuid UUID of the dropoff picture
 * @property deliveryUuid UUID of the delivery
 * @property waypointUuid UUID of the waypoint
 * @property uploaded Stores whether or not the picture has been uploaded
 */
data class DropoffPicture(
    val uuid: String,
    val deliveryUuid: String,
    val waypointUuid: String,
    var uploaded: Boolean = false
) {
    /**
     * Relative to the external files directory; derived from deliveryUuid, so copy() with a new
     * deliveryUuid gets a matching directory.
     */
    val directory: String = getDirectoryForDelivery(deliveryUuid)

    /**
     * Returns the full path for the dropoff picture file
     *
     * @return String representing the full path for pictures
     */
    fun fullFilePath(context: Context): String {
        // Example: waypoint "w:1", picture "p1", delivery "d1" gives "<external files
        // dir>/DropoffPictureDirectory/d1/w_1-p1.jpg".
        return getImagePath(context, uuid, deliveryUuid, waypointUuid)
    }

    companion object {
        // DropoffPicture encapsulates the local storage of files.
        private const val DIRECTORY = "DropoffPictureDirectory"
        /**
         * Pictures are always stored under this extension, whatever format the file holds.
         */
        private const val IMAGE_EXTENSION = ".jpg"

        /**
         * Returns "DropoffPictureDirectory/<delivery_uuid>"
         */
        private fun getDirectoryForDelivery(deliveryUuid: String) =
                DIRECTORY + File.separator + deliveryUuid

        /**
         * Helper function to generate the path for dropoff picture files
         *
         * @property uuid UUID of the dropoff picture
         * @property deliveryUuid UUID of the delivery
         * @property waypointUuid UUID of the waypoint
         *
         * @return full path of the image file
         */
        private fun getImagePath(
            context: Context,
            uuid: String,
            deliveryUuid: String,
            waypointUuid: String
        ) = StringBuilder()
            .append(context.getExternalFilesDir(null)?.absolutePath)
            .append(File.separator)
            .append(getDirectoryForDelivery(deliveryUuid))
            .append(File.separator)
            // Colons in the waypoint UUID are replaced with underscores in the file name.
            .append(waypointUuid.replace(':', '_'))
            .append('-')
            .append(uuid)
            .append(IMAGE_EXTENSION)
            .toString()


        /**
         * Deletes all dropoff pictures from disk
         */
        fun deleteDropoffPicturesFromDisk(context: Context) {
            // Removes the whole root, so pictures for every delivery are deleted, uploaded or not.
            ExternalStorageUtil.deleteDirectory(context, DIRECTORY)
        }

        fun deleteDropoffPictureForDelivery(context: Context, deliveryUuid: String) {
            // Uses the same relative directory as the image path, so only this delivery's pictures
            // are removed.
            ExternalStorageUtil.deleteDirectory(context, getDirectoryForDelivery(deliveryUuid))
        }
    }
}
