/*
 * Starts phone and SMS activities through intents and reads the device's line number. Every launch
 * goes through openActivityOrShowError with PhoneAppType or SmsAppType and the mParticle instance,
 * and returns its Boolean. composeSms uses the SENDTO form with the smsto: scheme, while
 * legacyComposeSms uses VIEW with the sms: scheme.
 */
package com.jalnolin.android.courier.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.telephony.TelephonyManager

import androidx.core.content.ContextCompat

import com.jalnolin.android.courier.analytics.PMCMParticle
import com.jalnolin.android.courier.analytics.PhoneAppType
import com.jalnolin.android.courier.analytics.SmsAppType
import com.jalnolin.android.courier.waypoint.ext.openActivityOrShowError

class PhoneUtils(val mParticle: PMCMParticle) {
    @SuppressLint("HardwareIds")
    fun getDevicePhoneNumber(context: Context): String? {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            telephonyManager.line1Number
        } else {
            null
        }
    }

    /**
     * ACTION_CALL places the call directly rather than opening the dialer with the number filled
     * in.
     */
    fun callPhone(phoneNumber:String, context: Context):Boolean {
        val intent = Intent(Intent.ACTION_CALL)
        val uri = Uri.parse("tel:" + phoneNumber)
        intent.data = uri
        return context.openActivityOrShowError(intent, PhoneAppType, mParticle)
    }

    fun composeSms(phoneNumber:String, context: Context):Boolean {
        return newComposeSms(phoneNumber, context)
    }

    fun newComposeSms(phoneNumber:String, context: Context, message:String = "") : Boolean {
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.type = "text/plain"
        val uri = Uri.parse("smsto:$phoneNumber")
        intent.data = uri
        // The message travels as the sms_body extra, which an SMS app can use to prefill the text.
        intent.putExtra("sms_body", message)
        return composeSmsHelper(intent, context)
    }


    fun legacyComposeSms(phoneNumber:String,context: Context):Boolean {
        val intent = Intent(Intent.ACTION_VIEW)
        val uri = Uri.parse("sms:$phoneNumber")
        intent.data = uri
        return composeSmsHelper(intent, context)
    }


    fun composeSmsHelper(intent: Intent,context: Context): Boolean {
        return context.openActivityOrShowError(intent, SmsAppType, mParticle)
    }
}
