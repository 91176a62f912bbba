/*
 * Creates, lists and recursively deletes named directories under the app's external files
 * directory, and reports the mount state of shared external storage. Each directory method
 * resolves the name against getExternalFilesDir(null) on every call.
 */
package com.jalnolin.android.courier.utils

import android.content.Context
import android.os.Environment
import java.io.File

object ExternalStorageUtil {

    fun createDirectoryIfNeeded(context: Context, directoryName: String): Boolean {
        val file = File(context.getExternalFilesDir(null), directoryName)
        if (!file.exists()) {
            file.mkdirs()
            // Checks existence again after mkdirs, so a failed creation returns false.
            return file.exists()
        }
        return true
    }

    fun deleteDirectory(context: Context, directoryName: String) {
        val file = File(context.getExternalFilesDir(null), directoryName)
        if (file.exists()) {
            deleteRecursive(file)
        }
    }

    fun listSubDirectories(context: Context, directoryName: String): Array<String> {
        val file = File(context.getExternalFilesDir(null), directoryName)
        if (file.exists()) {
            return file.list()
        }
        // A missing directory yields an empty array rather than null.
        return arrayOf()
    }

    /**
     * Children are deleted before their parent because File.delete fails on a non-empty directory.
     * A null listFiles result skips the children.
     */
    private fun deleteRecursive(fileOrDirectory: File) {
        if (fileOrDirectory.isDirectory) {
            fileOrDirectory.listFiles()?.let { children ->
                for (child in children) {
                    deleteRecursive(child)
                }
            }
        }
        fileOrDirectory.delete()
    }

    /* Checks if external storage is available for read and write */
    fun isExternalStorageWritable() = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED

    /* Checks if external storage is available to at least read */
    fun isExternalStorageReadable() = Environment.getExternalStorageState() in
            setOf(Environment.MEDIA_MOUNTED, Environment.MEDIA_MOUNTED_READ_ONLY)

}
