/*
 * Checks a device's manufacturer or model against server-sent JSON arrays, lowercasing both the
 * list entries and the input so matching ignores case. Both checks return true for the control
 * group, and the lists are fetched and rebuilt on every call.
 */
package com.jalnolin.android.courier.experiments

import android.annotation.SuppressLint
import android.app.Application

import com.jalnolin.android.courier.experiments.common.ServerExperiment

import java.util.Locale

@SuppressLint("DefaultLocale")
class ExperimentBarcodeBlacklist(application: Application) : ServerExperiment(EXPERIMENT_ID, application) {

    companion object {
        const val EXPERIMENT_ID = "fleet_android_barcode_blacklist"
        private const val MANUFACTURER_BLACKLIST = "manufacturer_blacklist"
        private const val MODEL_BLACKLIST = "model_blacklist"
    }

    private val locale = Locale.getDefault()

    fun isManufacturerBlacklisted(manufacturer: String): Boolean {
        // The control group counts as blacklisted for every manufacturer, before any list is read.
        if (isInControlGroup()) {
            return true
        }
        // A missing array becomes an empty list, so the result is false; list entry "Xyz" and
        // input "XYZ" both lowercase to "xyz" and match.
        val manufacturerBlacklist = getJsonArray(MANUFACTURER_BLACKLIST)
            ?.toList()
            ?.map { it.asString.lowercase(locale) }
            .orEmpty()
        return manufacturerBlacklist.contains(manufacturer.lowercase(locale))
    }

    fun isDeviceModelBlacklisted(deviceModel: String): Boolean {
        // Same control-group rule as the manufacturer check.
        if (isInControlGroup()) {
            return true
        }
        val deviceModelBlacklist = getJsonArray(MODEL_BLACKLIST)
            ?.toList()
            ?.map { it.asString.lowercase(locale) }
            .orEmpty()
        return deviceModelBlacklist.contains(deviceModel.lowercase(Locale.getDefault()))
    }
}
