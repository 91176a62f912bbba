/*
 * Builds a Branch short link for a courier's referral code, keeps it in shared preferences and
 * opens a share screen for the chosen channel. share gets an Observable of the link from
 * generateBranchShareLink, switches to the main-thread scheduler, fills the message placeholders
 * with renderShareText, builds one intent per ShareChannel and reports the result through
 * ShareCallback. Once a link has been saved, later calls emit that saved link without calling
 * Branch, whatever referral code or referrer is passed. A Branch failure reaches share as a null
 * link rather than as an Observable error.
 */
package com.jalnolin.android.courier.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.jalnolin.android.courier.MainThreadScheduler
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.model.CourierReferralCode
import com.jalnolin.android.courier.persistence.PMCSharedPreferences
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.ContentMetadata
import io.branch.referral.util.LinkProperties
import rx.Observable
import rx.Scheduler

/**
 * Holds no per-share state: the only state that outlives a call is the link saved in
 * sharedPreferences.
 */
class ReferralCodeSharer(
        private val sharedPreferences: PMCSharedPreferences,
        @MainThreadScheduler private val mainThreadScheduler: Scheduler) {

    companion object {
        private const val EMAIL_INTENT_DATA_SCHEME = "mailto:"
        private const val SMS_INTENT_DATA_SCHEME = "sms:"
        private const val SMS_BODY_INTENT_EXTRA_KEY = "sms_body"
        private const val PLAIN_TEXT_INTENT_TYPE = "text/plain"
        private const val FACEBOOK_PACKAGE_NAME = "com.facebook.katana"
        private const val TWITTER_PACKAGE_NAME = "com.twitter.android"
        private const val FACEBOOK_MESSENGER_PACKAGE_NAME = "com.facebook.orca"
        private const val BRANCH_LINK_CHANNEL = "android"
        /**
         * The backslash escapes Kotlin's string template, so the key really starts with a dollar
         * sign, as Branch control parameters do.
         */
        private const val DESKTOP_URL_BRANCH_CONTROL_PARAM_KEY = "\$desktop_url"
        /**
         * These three keys are public, unlike the other constants, so code outside this class can
         * read the same metadata names.
         */
        const val REFERRAL_CODE_BRANCH_METADATA_KEY = "referral_code"
        const val PROMO_UUID_BRANCH_METADATA_KEY = "promo_uuid"
        const val REFERRING_IDENTITY_BRANCH_METADATA_KEY = "referring_identity"
        /**
         * Placeholders are swapped by literal text match, not by a template engine.
         */
        private const val REFERRAL_CODE_SHARE_MESSAGE_PLACEHOLDER_KEY = "{referral_code}"
        private const val LINK_SHARE_MESSAGE_PLACEHOLDER_KEY = "{link}"
    }

    enum class ShareChannel(internal var identifer: String) {
        SYSTEM("system"),
        SMS("sms"),
        EMAIL("email"),
        FACEBOOK("fb"),
        TWITTER("twitter"),
        FACEBOOK_MESSENGER("fb_messenger");

        companion object {
            /**
             * The match is exact and case-sensitive, and unknown values fall back to SYSTEM: "fb"
             * gives FACEBOOK, while "SMS" or "whatsapp" give SYSTEM.
             */
            fun getValue(channel: String): ShareChannel {
                ShareChannel.values().forEach {
                    if (it.identifer == channel) {
                        return it
                    }
                }
                return SYSTEM
            }
        }
    }

    /**
     * completed means an activity was started, not that the user actually sent anything; failed
     * covers both a missing link and no app able to take the intent.
     */
    interface ShareCallback {
        fun completed()

        fun failed()
    }

    fun share(context: Context,
              courierReferralCode: CourierReferralCode,
              referrerUuid: String,
              shareChannel: ShareChannel,
              shareMessage: String,
              emailSubject: String? = null,
              callback: ShareCallback? = null) {
        // If no link source can be built (no saved link and incomplete metadata) or the referral
        // code is null, the method returns silently and the callback is never called.
        generateBranchShareLink(context, courierReferralCode, referrerUuid)?.let { branchLinkObservable ->
            courierReferralCode.referralCode?.let { referralCode ->
                branchLinkObservable
                        .observeOn(mainThreadScheduler)
                        .errorlessSubscribe { link ->
                            // A null link means no short URL could be made (for example offline).
                            if (link == null) {
                                callback?.failed()
                                return@errorlessSubscribe
                            }
                            // For example "Use {referral_code}: {link}" with code ABC and link L
                            // becomes "Use ABC: L"; every occurrence of each placeholder is
                            // replaced.
                            val text = renderShareText(shareMessage, referralCode, link)
                            var intent: Intent? = null
                            when (shareChannel) {
                                ShareChannel.SYSTEM -> {
                                    intent = Intent(Intent.ACTION_SEND).apply {
                                        type = PLAIN_TEXT_INTENT_TYPE
                                        putExtra(Intent.EXTRA_TEXT, text)
                                    }
                                    // Wrapping in a chooser always shows the app picker, and the
                                    // chooser itself is what resolveActivity checks below.
                                    intent = Intent.createChooser(intent, context.getString(R.string.courier_referral_share_chooser_title))
                                }
                                ShareChannel.SMS -> {
                                    intent = Intent(Intent.ACTION_VIEW).apply {
                                        // The sms: URI has no recipient, so the messaging app
                                        // opens with only the body filled in from the extra.
                                        data = Uri.parse(SMS_INTENT_DATA_SCHEME)
                                        putExtra(SMS_BODY_INTENT_EXTRA_KEY, text)
                                    }
                                }
                                ShareChannel.EMAIL -> {
                                    intent = Intent(Intent.ACTION_SENDTO).apply {
                                        data = Uri.parse(EMAIL_INTENT_DATA_SCHEME)
                                        // emailSubject defaults to null, in which case the extra
                                        // is stored with a null value.
                                        putExtra(Intent.EXTRA_SUBJECT, emailSubject)
                                        putExtra(Intent.EXTRA_TEXT, text)
                                    }
                                }
                                ShareChannel.FACEBOOK -> {
                                    intent = Intent(Intent.ACTION_SEND).apply {
                                        type = PLAIN_TEXT_INTENT_TYPE
                                        putExtra(Intent.EXTRA_TEXT, text)
                                        // Setting the package sends the intent only to that app;
                                        // if it is not installed nothing resolves and failed is
                                        // called.
                                        `package` = FACEBOOK_PACKAGE_NAME
                                    }
                                }
                                ShareChannel.TWITTER -> {
                                    intent = Intent(Intent.ACTION_SEND).apply {
                                        type = PLAIN_TEXT_INTENT_TYPE
                                        putExtra(Intent.EXTRA_TEXT, text)
                                        `package` = TWITTER_PACKAGE_NAME
                                    }
                                }
                                ShareChannel.FACEBOOK_MESSENGER -> {
                                    intent = Intent(Intent.ACTION_SEND).apply {
                                        type = PLAIN_TEXT_INTENT_TYPE
                                        putExtra(Intent.EXTRA_TEXT, text)
                                        `package` = FACEBOOK_MESSENGER_PACKAGE_NAME
                                    }
                                }
                            }
                            // Checking resolution first avoids the ActivityNotFoundException that
                            // startActivity throws when no app handles the intent.
                            if (intent?.resolveActivity(context.packageManager) != null) {
                                context.startActivity(intent)
                                callback?.completed()
                            } else {
                                callback?.failed()
                            }
                        }
            }
        }
    }

    private fun renderShareText(shareMessage: String, referralCode: String, link: String): String {
        return shareMessage.replace(REFERRAL_CODE_SHARE_MESSAGE_PLACEHOLDER_KEY, referralCode)
                .replace(LINK_SHARE_MESSAGE_PLACEHOLDER_KEY, link)
    }

    /**
     * Returns null only when there is no saved link and any of title, description or feature is
     * missing; the Observable emits a single value, which is null on a Branch error.
     */
    fun generateBranchShareLink(context: Context,
                                courierReferralCode: CourierReferralCode,
                                referrerUuid: String): Observable<String?>? {
        // Return the cached Branch link if it exists.
        sharedPreferences.getReferralBranchLink()?.let { link->
            return Observable.create<String?> {
                // The saved link is emitted once on each subscription.
                it.onNext(link)
            }
        }

        // Bail out if we don't have the BranchMetadata.
        val title = courierReferralCode.branchMetadata?.title ?: return null
        val description = courierReferralCode.branchMetadata?.description ?: return null
        val feature = courierReferralCode.branchMetadata?.feature ?: return null

        val contentMetadata = ContentMetadata().apply {
            addCustomMetadata(REFERRAL_CODE_BRANCH_METADATA_KEY, courierReferralCode.referralCode)
            addCustomMetadata(PROMO_UUID_BRANCH_METADATA_KEY, courierReferralCode.promoUUID)
            addCustomMetadata(REFERRING_IDENTITY_BRANCH_METADATA_KEY, referrerUuid)
        }

        // Observable.create is lazy, so Branch is contacted only when share subscribes, once per
        // subscription.
        return Observable.create { subscriber ->
            val branchUniversalObject = BranchUniversalObject()
            branchUniversalObject.setTitle(title)
            branchUniversalObject.setContentDescription(description)
            branchUniversalObject.setContentMetadata(contentMetadata)
            val linkProperties = LinkProperties()
            linkProperties.setFeature(feature)
            linkProperties.setChannel(BRANCH_LINK_CHANNEL)
            // The desktop control parameter points browsers on desktop at the code's shareLink.
            linkProperties.addControlParameter(DESKTOP_URL_BRANCH_CONTROL_PARAM_KEY, courierReferralCode.shareLink)
            branchUniversalObject.generateShortUrl(context, linkProperties) { url, error ->
                if (error == null) {
                    subscriber.onNext(url)
                    // Saving after emitting means the next call takes the saved-link branch above.
                    sharedPreferences.saveReferralBranchLink(url)
                } else {
                    // Emitting null instead of calling onError lets share treat the failure with
                    // its null check.
                    subscriber.onNext(null)
                }
            }
        }
    }
}
