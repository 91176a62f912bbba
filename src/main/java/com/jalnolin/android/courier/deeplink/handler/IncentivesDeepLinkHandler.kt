/*
 * Opens IncentiveDetailsActivity for the incentive named by a link's uuid query parameter. The
 * uuid is matched against the incentive list held by incentivesDao, and the detail bundle is built
 * from the full incentive when a match is found.
 */
package com.jalnolin.android.courier.deeplink.handler

import android.content.Context
import android.net.Uri
import com.jalnolin.android.courier.deeplink.DeepLinkHandler
import com.jalnolin.android.courier.incentives.IncentiveDetailsActivity
import com.jalnolin.android.courier.incentives.IncentiveDetailsPresenter
import com.jalnolin.android.courier.utils.IncentivesDao

class IncentivesDeepLinkHandler(context: Context,
    private val incentivesDao: IncentivesDao) : DeepLinkHandler(context) {
    companion object {
        const val KEY_UUID = "uuid"
    }

    override fun uriPatternStrings(): Array<String> {
        // The escaped "?" means only links carrying a query, such as incentives?uuid=abc, fit this
        // pattern.
        return arrayOf("(incentives)\\?(.*)")
    }

    override fun handleDeepLink(context: Context, link: String) {
        val parsedUri = Uri.parse(link)

        // With no uuid parameter the handler returns early and nothing opens.
        val uuid = parsedUri.getQueryParameter(KEY_UUID) ?: return

        // If several cached incentives share the uuid, the first one wins.
        val incentive = incentivesDao.incentives.firstOrNull { it.uuid == uuid }

        // Fall back to a uuid-only bundle when the incentive is not cached locally
        val incentiveDetailsBundle = incentive?.let { IncentiveDetailsPresenter.createIncentiveDetailsBundle(it) }
                ?: IncentiveDetailsPresenter.createIncentiveDetailsBundle(uuid)

        simpleActivityStartWithExtras(context,
                IncentiveDetailsActivity::class.java, null,
                incentiveDetailsBundle)
    }

}
