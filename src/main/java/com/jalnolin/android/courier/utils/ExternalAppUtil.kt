/*
 * Opens a URL with an ACTION_VIEW intent so the system chooses the handling app. The launch goes
 * through the openActivityOrShowError extension, with the browser app type and the analytics
 * instance passed along.
 */
package com.jalnolin.android.courier.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.jalnolin.android.courier.analytics.PMCMParticle
import com.jalnolin.android.courier.analytics.WebBrowserAppType
import com.jalnolin.android.courier.waypoint.ext.openActivityOrShowError

class ExternalAppUtil(val mParticle: PMCMParticle) {

    fun openWebBrowser(url: String, context: Context) {
        val intent = Intent(Intent.ACTION_VIEW)
        val uri = Uri.parse(url)
        intent.data = uri
        context.openActivityOrShowError(intent, WebBrowserAppType, mParticle)
    }
}
