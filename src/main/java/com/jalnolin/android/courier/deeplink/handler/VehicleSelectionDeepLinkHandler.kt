/*
 * Routes deep links that match the single pattern "(vehicles)" to the vehicle selection screen,
 * handing that activity class to the base handler's simpleActivityStart with no extra label.
 */
package com.jalnolin.android.courier.deeplink.handler

import android.content.Context

import com.jalnolin.android.courier.capabilities.VehicleSelectionActivity
import com.jalnolin.android.courier.deeplink.DeepLinkHandler

class VehicleSelectionDeepLinkHandler(context: Context) : DeepLinkHandler(context) {

    override fun uriPatternStrings(): Array<String> {
        return arrayOf("(vehicles)")
    }

    override fun handleDeepLink(context: Context, link: String) {
        simpleActivityStart(context, VehicleSelectionActivity::class.java)
    }
}
