/*
 * Shares the courier's referral code over a channel named by a share link. handleDeepLink gets the
 * referral code from the account cache when present, or otherwise from the account observable
 * delivered on the main scheduler. Then handleShare reads the link's query parameters and the
 * courier uuid before calling referralCodeSharer.share.
 */
package com.jalnolin.android.courier.deeplink.handler

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import com.jalnolin.android.courier.MainThreadScheduler
import com.jalnolin.android.courier.deeplink.DeepLinkHandler
import com.jalnolin.android.courier.deeplink.ReferralCodeSharer
import com.jalnolin.android.courier.job.WaypointDao
import com.jalnolin.android.courier.model.CourierReferralCode
import com.jalnolin.android.courier.utils.AccountDao
import java.util.Locale
import rx.Scheduler

class ShareDeepLinkHandler(context: Context,
    private val referralCodeSharer: ReferralCodeSharer,
    private val accountDao: AccountDao,
    private val waypointDao: WaypointDao,
    @MainThreadScheduler private val mainScheduler: Scheduler
 ) : DeepLinkHandler(context) {

    override fun uriPatternStrings(): Array<String> {
        // A query string is required for a link to match.
        return arrayOf("(share)\\?(.*)")
    }

    @SuppressLint("RxLeakedSubscription")
    override fun handleDeepLink(context: Context, link: String) {
        val parsedUri = Uri.parse(link)

        val cachedReferralCode = accountDao.cachedCourierReferralCode

        if (cachedReferralCode !=  null) {
            handleShare(context, cachedReferralCode, parsedUri)
        } else {
            // Each emitted code runs handleShare on the main scheduler; errors are ignored, so a
            // failed lookup shares nothing.
            accountDao.courierReferralCodeObservable
                .observeOn(mainScheduler)
                .subscribe({ courierReferralCode ->
                    handleShare(context, courierReferralCode, parsedUri)
                }, {/* Do Nothing */})
        }
    }

    private fun handleShare(context: Context,
        courierReferralCode: CourierReferralCode,
        parsedUri: Uri) {
        // A missing flow, share_message or courier uuid ends the share silently; only
        // email_subject may be null.
        val shareFlow = parsedUri.getQueryParameter("flow") ?: return
        val shareMessage = parsedUri.getQueryParameter("share_message") ?: return

        val courierUuid = waypointDao.courierUuid ?: return
        val emailSubject = parsedUri.getQueryParameter("email_subject")
        val defaultLocale = Locale.getDefault()

        // flow is lowercased with the default locale before lookup, so "Email" and "email" resolve
        // to the same channel.
        val shareChannel = ReferralCodeSharer.ShareChannel.getValue(shareFlow.toLowerCase(defaultLocale))

       referralCodeSharer.share(context, courierReferralCode, courierUuid, shareChannel, shareMessage, emailSubject)
    }
}
