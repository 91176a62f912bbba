/*
 * Shows the courier's cached referral code under a collapsing header and lets the user copy it or
 * share it with a generated link. onCreate reads the code and the header displacement once. Each
 * onResume wires the views through setup, and onPause clears the subscriptions. While the app bar
 * scrolls, a 0–1 fraction drives two handlers: one fades the header title out, and the other fades
 * the toolbar title in and slides it into place.
 */
package com.jalnolin.android.courier

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView

import com.google.android.material.appbar.AppBarLayout
import com.jalnolin.android.courier.deeplink.ReferralCodeSharer
import com.jalnolin.android.courier.job.WaypointDao
import com.jalnolin.android.courier.model.CourierReferralCode
import com.jalnolin.android.courier.utils.AccountDao
import com.jalnolin.android.courier.view.ToastView

import java.util.Locale

import rx.subscriptions.CompositeSubscription

class ShareReferralActivity : BaseFleetActivity() {

    companion object {
        /**
         * The header title fades linearly between 20% and 80% of the scroll range.
         */
        private const val HEADER_END_FADE_PERCENTAGE = 0.8F
        private const val HEADER_START_FADE_PERCENTAGE = 0.2F
        /**
         * The toolbar title stays hidden until 60% of the range and becomes fully opaque at 100%.
         */
        private const val TOOLBAR_TITLE_SHOW_PERCENTAGE = 0.6F
    }

    /**
     * Distance below its resting place at which the toolbar title starts sliding in.
     */
    private var headerDisplacementPixels: Int = 0

    /**
     * Used for display and copying; sharing reads the cache again instead.
     */
    private var courierReferralCode: CourierReferralCode? = null

    lateinit var referralCodeSharer: ReferralCodeSharer
    lateinit var accountDao: AccountDao
    lateinit var waypointDao: WaypointDao
    override lateinit var presenter: PlaceHolderPresenter

    private val compositeSubscription = CompositeSubscription()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_referral_share)
        courierReferralCode = accountDao.cachedCourierReferralCode
        headerDisplacementPixels = resources.getDimensionPixelOffset(R.dimen.referral_header_displacement)
    }

    private fun setup() {
        findViewById<ImageView>(R.id.close_button).setOnClickListener { finish() }

        findViewById<AppBarLayout>(R.id.app_bar_layout).addOnOffsetChangedListener(AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout> { appBarLayout, verticalOffset ->
            val yScrolledPercentage = Math.abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange
            // verticalOffset is 0 when expanded and negative while collapsing, so this fraction
            // runs from 0 at the top to 1 when fully collapsed.
            handleToolbarTitleVisibility(yScrolledPercentage)
            handleHeaderVisibility(yScrolledPercentage)
        })

        // Starts hidden until the offset listener passes 60%.
        findViewById<LinearLayout>(R.id.toolbar_title).alpha = 0f
        findViewById<TextView>(R.id.referral_title_text).text = courierReferralCode?.promoTitle
        findViewById<TextView>(R.id.referral_summary_text).text = courierReferralCode?.promoSummary
        findViewById<TextView>(R.id.referral_code_text).text = courierReferralCode?.referralCode
        findViewById<RelativeLayout>(R.id.referral_copy_code_button).setOnClickListener { onCopyCodeClicked() }
        findViewById<Button>(R.id.primary_button).text = getString(R.string.courier_referral_share_code)
        findViewById<Button>(R.id.primary_button).setOnClickListener { onShareCodeClicked() }
        findViewById<ImageView>(R.id.referral_header_image).setImageDrawable(getDrawable(R.drawable.referral_header))

        findViewById<NestedScrollView>(R.id.scroll).scrollTo(0, 0)
    }

    private fun handleHeaderVisibility(yScrolledPercentage: Float) {
        // At 0.5 scrolled, 1 - (0.5 - 0.2) / 0.6 = 0.5, so the title is half transparent.
        val newAlpha = when {
            yScrolledPercentage < HEADER_START_FADE_PERCENTAGE -> { 1f }
            yScrolledPercentage > HEADER_END_FADE_PERCENTAGE -> { 0f }
            else -> { 1f + -1 * (yScrolledPercentage - HEADER_START_FADE_PERCENTAGE) / (HEADER_END_FADE_PERCENTAGE - HEADER_START_FADE_PERCENTAGE) }
        }

        findViewById<TextView>(R.id.referral_title_text).alpha = newAlpha

    }

    private fun handleToolbarTitleVisibility(yScrolledPercentage: Float) {
        // Break out the formula because when alpha comes out of the equation to be less than 0 we want to hide the view ASAP.
        val alpha = 1 * (yScrolledPercentage - TOOLBAR_TITLE_SHOW_PERCENTAGE) / (1 - TOOLBAR_TITLE_SHOW_PERCENTAGE)
        // At 0.8 scrolled, alpha is (0.8 - 0.6) / 0.4 = 0.5 and the title sits half the
        // displacement low; at 1.0 it is opaque with no offset.
        when {
            alpha < 0 -> {
                findViewById<LinearLayout>(R.id.toolbar_title).alpha = 0f
            }
            else -> {
                findViewById<LinearLayout>(R.id.toolbar_title).alpha = alpha
                findViewById<LinearLayout>(R.id.toolbar_title).translationY = (1 - alpha) * (headerDisplacementPixels)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        setup()
        particule.logInviteFriendsInviteFriendsViewViewed(courierReferralCode?.promoTitle, courierReferralCode?.promoUUID)
    }

    override fun onPause() {
        super.onPause()
        // Unsubscribes any pending share link, so the chooser does not open after the screen is
        // paused.
        compositeSubscription.clear()
    }

    private fun onCopyCodeClicked() {
        // Does nothing when no code is cached; the copied text is upper-cased in the default
        // locale.
        courierReferralCode?.referralCode?.let {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(ShareReferralActivity::class.java.canonicalName, it.toUpperCase(Locale.getDefault()))
            clipboard.primaryClip = clip
            particule.logInviteFriendsCodeTapped()
            findViewById<ToastView>(R.id.toast_view).showAndHide()
        }
    }

    private fun onShareCodeClicked() {
        particule.logInviteFriendsShareButtonTapped()
        // If either the cached code or the courier uuid is null, the tap is only logged.
        val referralCode = accountDao.cachedCourierReferralCode
        if (referralCode != null) {
            val courierUuId = waypointDao.courierUuid
            if (courierUuId != null) {
                // Nothing is subscribed when generateBranchShareLink returns null; the url is
                // handled on mainThreadScheduler before startActivity is called.
                referralCodeSharer.generateBranchShareLink(this, referralCode, courierUuId)?.observeOn(mainThreadScheduler)?.subscribe({ url ->
                    var shareMessage = referralCode.shareMessages?.other
                    // If the url is null, the message is sent unchanged.
                    if (url != null) {
                        // Without a link in the message the url is appended to the whole text
                        val position = shareMessage?.lastIndexOf("http")?.takeIf { it >= 0 } ?: shareMessage?.length ?: 0
                        shareMessage = shareMessage?.let { "${it.substring(0, position)} $url" } ?: url
                    }
                    val shareIntent = Intent()
                    shareIntent.action = Intent.ACTION_SEND
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
                    shareIntent.type = "text/plain"
                    startActivity(Intent.createChooser(shareIntent, this.getString(R.string.courier_referral_share_chooser_title)))
                })?.apply { compositeSubscription.add(this) }
            }
        }
    }
}
