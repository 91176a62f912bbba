package com.jalrador.sdk.inquiry.internal

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * What the inquiry takes from the activity that hosts it: a context for files and the fragment
 * manager the camera permission fragment is added to.
 */
class InquiryActivityModule(private val activity: FragmentActivity) {
    fun context(): Context = activity

    fun fragmentManager(): FragmentManager = activity.supportFragmentManager
}
