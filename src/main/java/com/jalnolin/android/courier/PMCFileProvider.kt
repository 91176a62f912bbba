/*
 * FileProvider whose helper builds content URIs under the authority made from the application
 * package name plus '.provider'.
 */
package com.jalnolin.android.courier

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

class PMCFileProvider : FileProvider() {
    companion object {
        fun getUriForFile(context: Context, file: File): Uri = getUriForFile(context, "${context.applicationContext.packageName}.provider", file)
    }
}
