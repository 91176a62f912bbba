/*
 * Adapts a BaseFleetActivity to the DashboardScreen contract so a DashboardPresenter can drive the
 * account dashboard without touching views directly. onViewInflated injects the presenter and
 * wires every click to a matching presenter call, and the presenter pushes state back through the
 * display, show, hide and update methods. Each of those looks its views up by id and toggles
 * visibility, text or images. Instant pay cashout uses one BottomSheetDialog at a time in
 * bottomDialog: the confirmation and error methods replace it, and the success and loading methods
 * edit it in place. While the courier status card is shown, a scroll listener cross-fades the
 * in-page action button with a toolbar copy.
 */
package com.jalnolin.android.courier.account

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.jalnolin.android.core.util.Util
import com.jalnolin.android.courier.ActivityComponent
import com.jalnolin.android.courier.ActivityModule
import com.jalnolin.android.courier.BaseFleetActivity
import com.jalnolin.android.courier.NewsroomActivity
import com.jalnolin.android.courier.PMCApplication
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.account.views.AccountItemView
import com.jalnolin.android.courier.fresco.displayImage
import com.jalnolin.android.courier.model.CourierReferralCode
import com.jalnolin.android.courier.support.InternalToolsActivity
import com.jalnolin.android.courier.utils.ComponentReflectionInjector
import com.jalnolin.android.courier.view.CourierStatusCardView
import com.jalnolin.android.courier.view.ImageProgressButton
import com.jalnolin.android.courier.view.IncentiveDashboardView
import com.jalnolin.android.courier.view.LoadingViewOverlay
import com.jalnolin.android.courier.waypoint.ext.dpToPixels
import com.jalnolin.android.courier.waypoint.ext.compat
import com.jalnolin.android.courier.waypoint.ext.getDrawableOrThrow
import com.jalnolin.android.courier.waypoint.ext.getRelativeBottom
import com.jalnolin.android.courier.waypoint.ext.setTextOrMakeViewGone
import com.trello.rxlifecycle.LifecycleTransformer
import com.trello.rxlifecycle.android.ActivityEvent
import messages.fleet.FleetApiIncentives
import messages.fleet.FleetError
import org.jetbrains.anko.dimen

/**
 * No view references are cached; every method looks its views up again by id on the activity, so
 * calls only work once the activity's content view holding these ids has been set.
 */
class DashboardActivityWrapper(private val parentActivity: BaseFleetActivity) : DashboardScreen {

    /**
     * Same instance as parentActivity; the toolbar scroll code reads views through activity and
     * the rest through parentActivity, and the two are interchangeable.
     */
    override val activity: BaseFleetActivity = parentActivity

    private var dashboardActivity = activity as DashboardActivity

    /**
     * Not assigned anywhere in this class, so it must be filled by the injection in onViewInflated
     * or by the caller before any click or presenter-driven call, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: DashboardPresenter

    /**
     * Starts empty and uses the activity's fragment manager; displayHighVisibilityIncentives
     * replaces its contents whenever the presenter has new incentives.
     */
    private val incentivesHighVisibilityPagerAdapter = DashboardIncentivesPagerAdapter(
            parentActivity.supportFragmentManager,
            emptyList(),
            FleetApiIncentives.Incentive.Visibility.HIGH)

    /**
     * Mirror of the high-visibility adapter for LOW incentives, refilled by
     * displayLowVisibilityIncentives.
     */
    private val incentivesLowVisibilityAdapter = DashboardIncentivesPagerAdapter(
            parentActivity.supportFragmentManager,
            emptyList(),
            FleetApiIncentives.Incentive.Visibility.LOW)

    /**
     * The single cashout sheet currently referenced. It is null before the first cashout and after
     * dismissInstantPayCashoutConfirmation or the error button clears it. The success and loading
     * methods act on whatever it holds and do nothing when it is null.
     */
    private var bottomDialog: BottomSheetDialog? = null

    fun onViewInflated() {
        // Reflection-based member injection against an ActivityComponent built from the user
        // component plus this activity's module; it must come before the listeners below can fire,
        // since they all reach the presenter.
        ComponentReflectionInjector(
                ActivityComponent::class.java,
                PMCApplication.getUserComponent(parentActivity).plus(ActivityModule(parentActivity))
        ).injectMembers(this)

        // Each listener below forwards to a private helper that calls the matching presenter
        // method, so click handling logic lives in the presenter.
        parentActivity.findViewById<ImageView>(R.id.help_icon).setOnClickListener {
            onPromotionsHelpClicked()
        }

        parentActivity.findViewById<SimpleDraweeView>(R.id.settings_button).setOnClickListener {
            presenter.onAccountSettingClicked()
        }

        // The newsroom link is the one quick link that also navigates on its own, see
        // startOnDutyMessageWebView.
        parentActivity.findViewById<AccountItemView>(R.id.newsroom_quick_link).setOnClickListener {
            startOnDutyMessageWebView()
        }

        parentActivity.findViewById<AccountItemView>(R.id.fleet_store_quick_link).setOnClickListener {
            onFleetStoreClicked()
        }

        parentActivity.findViewById<AccountItemView>(R.id.tips_and_tricks_quick_link).setOnClickListener {
            onTipsAndTricksClicked()
        }

        parentActivity.findViewById<AccountItemView>(R.id.weekly_summary_link).setOnClickListener {
            onWeeklySummaryClicked()
        }

        parentActivity.findViewById<ConstraintLayout>(R.id.referral_dashboard_card).setOnClickListener {
            onInviteFriendsClicked()
        }

        parentActivity.findViewById<IncentiveDashboardView>(R.id.upcoming_promotions_view).setOnClickListener {
            onUpcomingPromotionsClicked()
        }

        parentActivity.findViewById<IncentiveDashboardView>(R.id.expired_promotions_view).setOnClickListener {
            onExpiredPromotionsClicked()
        }

        // The not-set-up arrow button gets its own presenter call, while the set-up action button
        // and nested card share onInstantPayActionClicked.
        parentActivity.findViewById<ImageButton>(R.id.instant_pay_card_not_setup_nested_card_action_button).setOnClickListener {
            onInstantPayNotSetupActionClicked()
        }

        parentActivity.findViewById<TextView>(R.id.instant_pay_card_action_button).setOnClickListener {
            onInstantPayActionClicked()
        }

        parentActivity.findViewById<ImageView>(R.id.earnings_help_button).setOnClickListener {
            onEarningsHelpClicked()
        }

        parentActivity.findViewById<AccountItemView>(R.id.earnings_details_link).setOnClickListener {
            onEarningsDetailsClicked()
        }

        parentActivity.findViewById<AccountItemView>(R.id.earnings_statements_link).setOnClickListener {
            onStatementsClicked()
        }

        // The whole nested card routes to the same handler as the action button, so a tap anywhere
        // on the set-up card triggers the presenter's instant pay action.
        parentActivity.findViewById<ConstraintLayout>(R.id.instant_pay_card_nested_card).setOnClickListener {
            onInstantPayActionClicked()
        }
        
        // Carousel layout: horizontal padding on both sides, with a page margin of half that
        // padding. For example, 32px of padding gives a 16px gap between pages.
        parentActivity.findViewById<ViewPager>(R.id.incentives_high_visibility_pager_v2).apply {
            val pagerHeight = parentActivity.context.dimen(R.dimen.dashboard_promotions_high_visibility_card_height)
            val startEndPadding = context.dimen(R.dimen.carousel_horizontal_padding)

            setPadding(startEndPadding, paddingTop, startEndPadding, paddingBottom)
            setPageMargin(startEndPadding / 2)

            adapter = incentivesHighVisibilityPagerAdapter
            // OFFSCREEN_PAGE_LIMIT keeps up to three pages alive on each side of the current one,
            // so swiping through a short carousel does not recreate page fragments.
            offscreenPageLimit = OFFSCREEN_PAGE_LIMIT

            // Mutates the existing layout params in place without setLayoutParams, so the fixed
            // card height takes hold at the next layout pass rather than immediately.
            layoutParams.height = pagerHeight
        }
        // setupWithViewPager builds one dot tab per adapter page and repopulates them when the
        // adapter's data changes, so updateIncentives also refreshes the dots.
        parentActivity.findViewById<TabLayout>(R.id.high_visibility_pager_tab_dots).setupWithViewPager(
            parentActivity.findViewById<ViewPager>(R.id.incentives_high_visibility_pager_v2)
        )
        // Same padding and margin rule as the high-visibility pager, but its height is left as the
        // layout defines it.
        parentActivity.findViewById<ViewPager>(R.id.incentives_low_visibility_pager).apply {
            val startEndPadding = context.dimen(R.dimen.carousel_horizontal_padding)

            setPadding(startEndPadding, paddingTop, startEndPadding, paddingBottom)
            setPageMargin(startEndPadding / 2)

            adapter = incentivesLowVisibilityAdapter
            offscreenPageLimit = OFFSCREEN_PAGE_LIMIT
        }
        parentActivity.findViewById<TabLayout>(R.id.low_visibility_pager_tab_dots).setupWithViewPager(
            parentActivity.findViewById<ViewPager>(R.id.incentives_low_visibility_pager)
        )
    }

    /**
     * Reports the tap to the presenter first, then opens NewsroomActivity here rather than leaving
     * navigation to the presenter.
     */
    private fun startOnDutyMessageWebView() {
        presenter.onNewsroomClicked()
        startOnDutyMessageActivity()
    }

    private fun onEarningsHelpClicked() {
        presenter.onEarningsHelpClicked()
    }

    private fun onEarningsDetailsClicked() {
        presenter.onEarningsDetailsClicked()
    }

    private fun onStatementsClicked() {
        presenter.onStatementsClicked()
    }

    private fun onPromotionsHelpClicked() {
        presenter.onPromotionsHelpClicked()
    }

    private fun onFleetStoreClicked() {
        presenter.onFleetStoreClicked()
    }

    private fun onTipsAndTricksClicked() {
        presenter.onTipsAndTricksClicked()
    }

    private fun onWeeklySummaryClicked() {
        presenter.onWeeklySummaryClicked()
    }

    private fun onUpcomingPromotionsClicked() {
        presenter.onUpcomingPromotionsClicked()
    }

    private fun onExpiredPromotionsClicked() {
        presenter.onExpiredPromotionsClicked()
    }

    private fun onInviteFriendsClicked() {
        presenter.onInviteFriendsClicked()
    }

    private fun onInstantPayNotSetupActionClicked() {
        presenter.onInstantPayNotSetupActionClicked()
    }

    private fun onInstantPayActionClicked() {
        presenter.onInstantPayActionClicked()
    }

    override fun setAccountEmail(email: String) {
        parentActivity.findViewById<TextView>(R.id.account_email).text = email
    }

    /**
     * Internal so InternalToolClickListener can reach it; it opens InternalToolsActivity with no
     * extras.
     */
    internal fun startInternalTool() {
        val internalToolIntent = Intent(parentActivity, InternalToolsActivity::class.java)
        parentActivity.startActivity(internalToolIntent)
    }

    private fun startOnDutyMessageActivity() {
        val onDutyMessageIntent = Intent(parentActivity, NewsroomActivity::class.java)
        parentActivity.startActivity(onDutyMessageIntent)
    }

    @SuppressLint("SetTextI18n")
    override fun setVersionName() {
        // Builds the text from the localized version label, a space, then the code-and-name string
        // from Util; the lint warning is suppressed because of the concatenation.
        parentActivity.findViewById<TextView>(R.id.version_code_and_name).text = "${parentActivity.resources.getString(R.string.version)} ${Util.getAppVersionCodeAndName(parentActivity)}"
    }

    override fun showLoadingView() {
        parentActivity.findViewById<LoadingViewOverlay>(R.id.account_loading_view).show()
    }

    override fun hideLoadingView() {
        parentActivity.findViewById<LoadingViewOverlay>(R.id.account_loading_view).hide()
    }

    override fun showInternalToolButton(enabled: Boolean) {
        // GONE rather than INVISIBLE, so a hidden button takes no space in the layout.
        parentActivity.findViewById<View>(R.id.account_internal_tool_button)
                .visibility = if (enabled) View.VISIBLE else View.GONE
    }

    /**
     * Reuses the settings button as the avatar. A URI is loaded through displayImage with a square
     * resize request derived from the toolbar icon size. Without a URI, only the hierarchy's
     * placeholder is set.
     */
    override fun updateProfileImageUri(profileImageUri: Uri?) {
        if (profileImageUri != null) {
            val dimensionInPixels = context.dpToPixels(context.dimen(
                R.dimen.dashboard_toolbar_icon_size
            ).toFloat())
            parentActivity.findViewById<SimpleDraweeView>(R.id.settings_button).apply { displayImage(
                    profileImageUri,
                    ResizeOptions(dimensionInPixels, dimensionInPixels))
            }
        } else {
            parentActivity.findViewById<SimpleDraweeView>(R.id.settings_button).apply {
                // The cast assumes the drawee uses GenericDraweeHierarchy, the type
                // SimpleDraweeView builds by default; any other hierarchy would throw here.
                val hierarchy = hierarchy as GenericDraweeHierarchy
                hierarchy.setPlaceholderImage(R.drawable.ic_persona_buyer_null_marker)
            }
        }
    }

    override fun updateNewsroomBadgeCount(count: Int) {
        parentActivity.findViewById<AccountItemView>(R.id.newsroom_quick_link).setBadgeCount(count)
    }

    override fun goBack() {
        parentActivity.goBack()
    }

    /**
     * A null code hides both the card and its section break and returns. Otherwise both are shown,
     * and courierActive picks the artwork and header: the promo title when active, a fixed
     * inactive header otherwise. The detail line is promoSummary in both cases.
     */
    override fun displayReferral(courierReferralCode: CourierReferralCode?, courierActive: Boolean) {
        if (courierReferralCode == null) {
            parentActivity.findViewById<ConstraintLayout>(R.id.referral_dashboard_card).visibility = View.GONE
            parentActivity.findViewById<View>(R.id.referral_section_break).visibility = View.GONE
            return
        }

        parentActivity.findViewById<ConstraintLayout>(R.id.referral_dashboard_card).visibility = View.VISIBLE
        parentActivity.findViewById<View>(R.id.referral_section_break).visibility = View.VISIBLE

        if (courierActive) {
            parentActivity.findViewById<ImageView>(R.id.referral_card_image)
                .setImageDrawable(AppCompatResources.getDrawable(parentActivity.context, R.drawable.active_referral_card_img))
            parentActivity.findViewById<TextView>(R.id.referral_card_header_text).text = courierReferralCode.promoTitle
            parentActivity.findViewById<TextView>(R.id.referral_card_detail_text).text = courierReferralCode.promoSummary
        } else {
            parentActivity.findViewById<ImageView>(R.id.referral_card_image)
                .setImageDrawable(AppCompatResources.getDrawable(parentActivity.context, R.drawable.inactive_referral_card_img))
            parentActivity.findViewById<TextView>(R.id.referral_card_header_text).text = parentActivity.context.getString(R.string.referral_dashboard_card_inactive_header)
            parentActivity.findViewById<TextView>(R.id.referral_card_detail_text).text = courierReferralCode.promoSummary
        }
    }

    /**
     * Fleet store and weekly summary links are hidden with GONE, so the remaining quick links
     * close the gap.
     */
    override fun displayFleetStore(show: Boolean) {
        parentActivity.findViewById<AccountItemView>(R.id.fleet_store_quick_link).visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun displayWeeklySummary(show: Boolean) {
        parentActivity.findViewById<AccountItemView>(R.id.weekly_summary_link).visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Three outcomes. If balance is null and isSetup is false, the card and break are hidden. If
     * balance is "$5" and isSetup is false, the card shows its not-set-up prompt and nothing is
     * rendered. If isSetup is true, the balance row is filled, and a null balance shows the
     * placeholder string.
     */
    override fun displayInstantPay(balance: String?, fee: String?, isSetup: Boolean, cardProvider: DashboardScreen.CardProvider?, balancePrefix: String?, balancePostfix: String?) {
        if (shouldHideInstantPay(balance, isSetup)) {
            parentActivity.findViewById<ConstraintLayout>(R.id.instant_pay_dashboard_card).visibility = View.GONE
            parentActivity.findViewById<View>(R.id.instant_pay_section_break).visibility = View.GONE
            return
        }

        // Visibility must be switched before the early return, so the not-set-up case still shows
        // the card in its prompt layout.
        updateInstantPayDisplay(isSetup)
        if (!isSetup) {
            return
        }

        renderInstantPayCard(balance, fee, cardProvider, balancePrefix, balancePostfix)
    }

    /**
     * Switches the same card between two mutually exclusive layouts: the not-set-up header and
     * arrow button, or the icon, balance row and action button. The last assignment writes the
     * condition inverted but gives the same result as its siblings.
     */
    private fun updateInstantPayDisplay(isSetup: Boolean) {
        parentActivity.findViewById<ConstraintLayout>(R.id.instant_pay_dashboard_card).visibility = View.VISIBLE
        parentActivity.findViewById<View>(R.id.instant_pay_section_break).visibility = View.VISIBLE

        parentActivity.findViewById<TextView>(R.id.instant_pay_card_not_setup_nested_card_header_text).visibility =
            if (!isSetup) View.VISIBLE else View.GONE
        parentActivity.findViewById<ImageButton>(R.id.instant_pay_card_not_setup_nested_card_action_button).visibility =
            if (!isSetup) View.VISIBLE else View.GONE

        parentActivity.findViewById<AppCompatImageView>(R.id.instant_pay_card_icon_image).visibility =
            if (isSetup) View.VISIBLE else View.GONE
        parentActivity.findViewById<TextView>(R.id.instant_pay_card_balance_label_text).visibility =
            if (isSetup) View.VISIBLE else View.GONE
        parentActivity.findViewById<TextView>(R.id.instant_pay_card_balance_prefix_text).visibility =
            if (isSetup) View.VISIBLE else View.GONE
        parentActivity.findViewById<TextView>(R.id.instant_pay_card_balance_text).visibility =
            if (isSetup) View.VISIBLE else View.GONE
        parentActivity.findViewById<TextView>(R.id.instant_pay_card_balance_postfix_text).visibility =
            if (isSetup) View.VISIBLE else View.GONE
        parentActivity.findViewById<TextView>(R.id.instant_pay_card_action_button).visibility =
            if (isSetup) View.VISIBLE else View.GONE
        parentActivity.findViewById<TextView>(R.id.instant_pay_card_action_button_text).visibility =
            if (isSetup) View.VISIBLE else View.GONE
        parentActivity.findViewById<ImageView>(R.id.instant_pay_card_action_button_icon).visibility =
            if (!isSetup) View.GONE else View.VISIBLE
    }

    private fun renderInstantPayCard(
        balance: String?,
        fee: String?,
        cardProvider: DashboardScreen.CardProvider?,
        balancePrefix: String?,
        balancePostfix: String?) {
        // The card provider picks both the tint and the glyph, see the two when-helpers below.
        val tintColor = parentActivity.compat.getColor(tintColorResForCardProvider(cardProvider))
        val iconDrawable = AppCompatResources.getDrawable(
                parentActivity,
                iconDrawableResForCardProvider(cardProvider))
        (parentActivity.findViewById<ConstraintLayout>(R.id.instant_pay_card_nested_card).background as? GradientDrawable)?.setColor(tintColor)
        parentActivity.findViewById<AppCompatImageView>(R.id.instant_pay_card_icon_image).setImageDrawable(iconDrawable)
        parentActivity.findViewById<TextView>(R.id.instant_pay_card_balance_prefix_text).text = balancePrefix
        parentActivity.findViewById<TextView>(R.id.instant_pay_card_balance_postfix_text).text = balancePostfix
        // Prefix and postfix are set as given, so null empties them, while a null balance falls
        // back to the placeholder string.
        parentActivity.findViewById<TextView>(R.id.instant_pay_card_balance_text).text = balance ?: parentActivity.getString(R.string.instant_pay_card_null_balance)
    }

    /**
     * Dismisses any current sheet before building a new one, so only one cashout sheet is ever
     * referenced. The content view's first child is passed only so the inflated layout gets proper
     * layout params; attachToRoot is false. The action button is bound to
     * onInstantPayCashoutClick, and displayInstantPayCashoutSuccess later relabels and rebinds the
     * same button.
     */
    override fun displayInstantPayCashoutConfirmation(balance: String, fee: String, total: String, cardProvider: DashboardScreen.CardProvider?) {
        bottomDialog?.dismiss()
        bottomDialog = BottomSheetDialog(parentActivity)

        val root = parentActivity.findViewById<View>(android.R.id.content) as? ViewGroup
        val contentView = root?.getChildAt(0) as? ViewGroup
        val dialogView = parentActivity.layoutInflater.inflate(R.layout.dialog_instant_pay_cashout_confirmation, contentView, false)

        val tintColor = parentActivity.compat.getColor(tintColorResForCardProvider(cardProvider))
        val iconDrawable = AppCompatResources.getDrawable(
                parentActivity,
                iconDrawableResForCardProvider(cardProvider))
        dialogView.findViewById<ImageProgressButton>(R.id.cashout_status_image).setImageDrawable(iconDrawable)
        // The status circle's background is the shared background drawable tinted with the
        // provider color, see cashoutStatusIconDrawableWithTint.
        dialogView.findViewById<ImageProgressButton>(R.id.cashout_status_image).background = cashoutStatusIconDrawableWithTint(tintColor)
        dialogView.findViewById<TextView>(R.id.cashout_status_text).text = parentActivity.getString(R.string.instant_pay_cashout_confirmation_status)
        dialogView.findViewById<TextView>(R.id.cashout_balance_text).text = balance
        dialogView.findViewById<TextView>(R.id.cashout_fee_text).text = fee
        dialogView.findViewById<TextView>(R.id.cashout_total_text).text = total
        dialogView.findViewById<Button>(R.id.cashout_action_button).text = parentActivity.getString(R.string.instant_pay_cashout_confirm_action)
        dialogView.findViewById<Button>(R.id.cashout_action_button).isEnabled = true
        dialogView.findViewById<Button>(R.id.cashout_action_button).setOnClickListener { presenter.onInstantPayCashoutClick() }
        bottomDialog?.setContentView(dialogView)
        // design_bottom_sheet is the Material sheet container; clearing its background lets the
        // inflated layout's own background and shape show through.
        bottomDialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.setBackgroundResource(R.color.transparent)
        bottomDialog?.show()
    }

    /**
     * Updates the current sheet in place. It looks up instant_pay_cashout_view and silently
     * returns if there is no sheet or that view is absent. It then stops the progress indicator,
     * swaps in the checkmark, success text and new balance, and rebinds the button to
     * onInstantPayCashoutDoneClick.
     */
    override fun displayInstantPayCashoutSuccess(newBalance: String) {
        val cashoutView = bottomDialog?.findViewById<ViewGroup>(R.id.instant_pay_cashout_view) ?: return

        cashoutView.findViewById<ImageProgressButton>(R.id.cashout_status_image).showProgressIndicator = false
        cashoutView.findViewById<ImageProgressButton>(R.id.cashout_status_image)
                .setImageDrawable(AppCompatResources.getDrawable(parentActivity, R.drawable.ic_checkmark_glyph))
        cashoutView.findViewById<TextView>(R.id.cashout_status_text).text = parentActivity.getString(R.string.instant_pay_cashout_success_status)
        cashoutView.findViewById<TextView>(R.id.cashout_balance_text).text = newBalance
        cashoutView.findViewById<Button>(R.id.cashout_action_button).text = parentActivity.getString(R.string.instant_pay_cashout_done_action)
        cashoutView.findViewById<Button>(R.id.cashout_action_button).isEnabled = true
        cashoutView.findViewById<Button>(R.id.cashout_action_button).setOnClickListener {
            presenter.onInstantPayCashoutDoneClick()
        }
    }

    /**
     * Clearing the field makes later success or loading calls no-ops instead of touching a
     * dismissed sheet.
     */
    override fun dismissInstantPayCashoutConfirmation() {
        bottomDialog?.dismiss()
        bottomDialog = null
    }

    /**
     * Disabling the action button while the request runs stops a second cashout submission;
     * hideInstantPayCashoutLoading reverses both changes. The lookup uses TextView because Button
     * extends it.
     */
    override fun showInstantPayCashoutLoading() {
        bottomDialog?.findViewById<ImageProgressButton>(R.id.cashout_status_image)?.showProgressIndicator = true
        bottomDialog?.findViewById<TextView>(R.id.cashout_action_button)?.isEnabled = false
    }

    override fun hideInstantPayCashoutLoading() {
        bottomDialog?.findViewById<ImageProgressButton>(R.id.cashout_status_image)?.showProgressIndicator = false
        bottomDialog?.findViewById<TextView>(R.id.cashout_action_button)?.isEnabled = true
    }

    /**
     * Replaces any current sheet with an error sheet, so an error shown mid-cashout discards the
     * confirmation sheet.
     */
    override fun showCashoutError(
            title: String,
            message: String,
            buttonTitle: String,
            buttonAction: (() -> Unit)?) {
        bottomDialog?.dismiss()
        bottomDialog = BottomSheetDialog(parentActivity)

        val root = parentActivity.findViewById<View>(android.R.id.content) as? ViewGroup
        val contentView = root?.getChildAt(0) as? ViewGroup
        val dialogView = parentActivity.layoutInflater.inflate(
                R.layout.dialog_instant_pay_cashout_error,
                contentView,
                false)
        // The title goes through setTextOrMakeViewGone, so the title view can be hidden depending
        // on what is passed; the message is always set.
        dialogView.findViewById<TextView>(R.id.error_title_text).setTextOrMakeViewGone(title)
        dialogView.findViewById<TextView>(R.id.error_message_text).text = message
        dialogView.findViewById<Button>(R.id.error_button).text = buttonTitle
        dialogView.findViewById<Button>(R.id.error_button).setOnClickListener {
            it.cancelPendingInputEvents() // Ignore further taps on this button
            // Removing its own listener drops any further tap on this button. The sheet is then
            // dismissed and cleared before the action runs, so an action that opens a new sheet is
            // not dismissed by this one. A null action only closes the sheet.
            it.setOnClickListener(null)
            bottomDialog?.dismiss()
            bottomDialog = null
            buttonAction?.invoke()
        }
        bottomDialog?.setContentView(dialogView)
        bottomDialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.setBackgroundResource(R.color.transparent)
        bottomDialog?.show()
    }

    /**
     * The promotions section and its break are always made visible here. The "no active
     * promotions" text and top divider appear only when there are no active incentives.
     */
    override fun setupPromotions(hasActiveIncentives: Boolean) {
        parentActivity.findViewById<TextView>(R.id.no_active_promotions_text_view).visibility = if (hasActiveIncentives) View.GONE else View.VISIBLE
        parentActivity.findViewById<View>(R.id.top_divider).visibility = if (hasActiveIncentives) View.GONE else View.VISIBLE
        parentActivity.findViewById<ConstraintLayout>(R.id.promotions).visibility = View.VISIBLE
        parentActivity.findViewById<View>(R.id.promotions_section_break).visibility = View.VISIBLE
    }

    /**
     * The text is chosen case by case. With no active incentives and 2 upcoming, the plural
     * resource is picked for quantity 2 and formatted with 2. In every other case the generic
     * none-active string is used, including when active incentives exist, where setupPromotions
     * has already hidden the view.
     */
    override fun updateUpcomingIncentivesCount(hasActiveIncentives: Boolean, upcomingCount: Int) {
        parentActivity.findViewById<IncentiveDashboardView>(R.id.upcoming_promotions_view).apply {
            count = upcomingCount
        }

        if (!hasActiveIncentives && upcomingCount > 0) {
            parentActivity.findViewById<TextView>(R.id.no_active_promotions_text_view).text =
                    parentActivity.resources.getQuantityString(
                            R.plurals.dashboard_active_promotions_none_active_has_upcoming,
                            upcomingCount,
                            upcomingCount)
        } else {
            parentActivity.findViewById<TextView>(R.id.no_active_promotions_text_view).text =
                    parentActivity.getString(R.string.dashboard_active_promotions_none_active)
        }
    }

    /**
     * The pager shows for one or more incentives, and the dots only for two or more. For example,
     * a single incentive shows one card with no dots.
     */
    override fun displayHighVisibilityIncentives(incentives: List<FleetApiIncentives.Incentive>) {
        val pagingEnabled = incentives.size > 1

        incentivesHighVisibilityPagerAdapter.updateIncentives(incentives)
        parentActivity.findViewById<ViewPager>(R.id.incentives_high_visibility_pager_v2).visibility = if (incentives.isNotEmpty()) View.VISIBLE else View.GONE
        parentActivity.findViewById<TabLayout>(R.id.high_visibility_pager_tab_dots).visibility = if (pagingEnabled) View.VISIBLE else View.GONE

        (parentActivity.findViewById<ViewPager>(R.id.incentives_low_visibility_pager).layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            // The low pager's top margin depends on whether dots sit above it: default spacing
            // with dots, vertical spacing without. The float dimension is truncated, so 12.6px
            // becomes 12px.
            topMargin = (if (pagingEnabled) {
                context.resources.getDimension(R.dimen.dashboard_card_default_spacing)
            } else {
                context.resources.getDimension(R.dimen.dashboard_card_vertical_spacing)
            }).toInt()
        }.also {
            // Reassigning the params, rather than only mutating them, makes the view request a new
            // layout so the margin change shows immediately.
            parentActivity.findViewById<ViewPager>(R.id.incentives_low_visibility_pager).layoutParams = it
        }
    }

    /**
     * Mirrors the high-visibility logic one level down: the dots below the low pager decide the
     * upcoming promotions view's top margin, vertical spacing with dots and default_margin
     * without.
     */
    override fun displayLowVisibilityIncentives(incentives: List<FleetApiIncentives.Incentive>) {
        val pagingEnabled = incentives.size > 1

        incentivesLowVisibilityAdapter.updateIncentives(incentives)
        parentActivity.findViewById<ViewPager>(R.id.incentives_low_visibility_pager).visibility = if (incentives.isNotEmpty()) View.VISIBLE else View.GONE
        parentActivity.findViewById<TabLayout>(R.id.low_visibility_pager_tab_dots).visibility = if (pagingEnabled) View.VISIBLE else View.GONE

        (parentActivity.findViewById<IncentiveDashboardView>(R.id.upcoming_promotions_view).layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            topMargin = (if (pagingEnabled) {
                context.resources.getDimension(R.dimen.dashboard_card_vertical_spacing)
            } else {
                context.resources.getDimension(R.dimen.default_margin)
            }).toInt()
        }.also {
            parentActivity.findViewById<IncentiveDashboardView>(R.id.upcoming_promotions_view).layoutParams = it
        }
    }

    /**
     * The alert, lifecycle, injection, validity, context, finish and error-dialog members from
     * here on delegate straight to the activity.
     */
    override fun showAlertDialogOKButtonNoTitle(body: String, button1text: String) {
        parentActivity.showAlertDialogOKButtonNoTitle(body, button1text)
    }

    override fun showAlertDialogOKButtonNoTitle(body: String, button1text: String, dismissListener: (DialogInterface) -> Unit) {
        parentActivity.showAlertDialogOKButtonNoTitle(body, button1text, dismissListener)
    }

    /**
     * Lets the presenter bind Rx subscriptions to this activity's lifecycle, ending them at the
     * given ActivityEvent.
     */
    override fun <T : Any?> getBindUntilEvent(event: ActivityEvent): LifecycleTransformer<T> {
        return parentActivity.getBindUntilEvent<T>(event)
    }

    override fun injectMembers(target: Any) {
        parentActivity.injectMembers(target)
    }

    override fun isActivityValid(): Boolean {
        return parentActivity.isActivityValid()
    }

    override val context: Context
        get() = parentActivity.context

    override fun finishActivity() {
        parentActivity.finishActivity()
    }

    override fun showDialogForAnyException(throwable: Throwable) {
        parentActivity.showDialogForAnyException(throwable)
    }

    override fun showDialogForGenericError(error: FleetError.Error) {
        parentActivity.showDialogForGenericError(error)
    }

    override fun showGenericFailureDialog() {
        parentActivity.showGenericFailureDialog()
    }

    override fun showAndUpdateCourierStatusHeader(headerText: String) {
        parentActivity.findViewById<TextView>(R.id.courier_status_text).apply {
            visibility = View.VISIBLE
            text = headerText
        }
    }

    override fun hideCourierStatusHeader() {
        parentActivity.findViewById<TextView>(R.id.courier_status_text).visibility = View.GONE
    }

    /**
     * Showing the card also hooks the toolbar button cross-fade, because the in-page action button
     * being tracked lives in this flow. Each call re-runs the attach, which is written to be
     * repeatable.
     */
    override fun showAndSetCourierStatusCardState(state: CourierStatusCardView.CourierStatusCardState) {
        parentActivity.findViewById<CourierStatusCardView>(R.id.courier_status_card).apply {
            visibility = View.VISIBLE
            this.state = state
        }

        attachToolbarButtonScrollChangeListenerIfNeeded()
    }

    /**
     * Hiding the card stops the cross-fade and hides the toolbar copy.
     */
    override fun hideCourierStatusCard() {
        parentActivity.findViewById<CourierStatusCardView>(R.id.courier_status_card).visibility = View.GONE

        detachToolbarButtonScrollChangeListener()
    }

    /**
     * VISA and MASTERCARD get their own glyph; null and every other provider fall back to the bank
     * glyph.
     */
    private fun iconDrawableResForCardProvider(cardProvider: DashboardScreen.CardProvider?) = when (cardProvider) {
        DashboardScreen.CardProvider.VISA -> R.drawable.ic_visa_glyph
        DashboardScreen.CardProvider.MASTERCARD -> R.drawable.ic_mastercard_glyph
        else -> R.drawable.ic_bank_glyph
    }

    /**
     * Same fallback rule as the glyph: null and unknown providers use the green tint.
     */
    private fun tintColorResForCardProvider(cardProvider: DashboardScreen.CardProvider?) = when(cardProvider) {
        DashboardScreen.CardProvider.VISA -> R.color.visa_instant_pay_card_tint
        DashboardScreen.CardProvider.MASTERCARD -> R.color.mastercard_instant_pay_card_tint
        else -> R.color.fleet_five_green
    }

    /**
     * Tints whichever of the three drawable types the resource inflates to, and returns any other
     * type unchanged; getDrawableOrThrow fails loudly instead of returning null.
     */
    private fun cashoutStatusIconDrawableWithTint(tint: Int): Drawable {
        val drawable = parentActivity.getDrawableOrThrow(R.drawable.instant_pay_cashout_status_image_background)
        (drawable as? ShapeDrawable)?.paint?.color = tint
        (drawable as? GradientDrawable)?.setColor(tint)
        (drawable as? ColorDrawable)?.color = tint

        return drawable
    }

    /**
     * scrollY holds the height of the scroll view's first child, and the listener returns when
     * there is no child. actionButtonYOffset subtracts the button's relative bottom (0 if unknown)
     * and its height from the scroll view's height.
     */
    private val toolbarButtonScrollChangeListener = fun () {
        val scrollY = activity.findViewById<ScrollView>(R.id.scroll_view).getChildAt(0)?.height ?: return

        val scrollViewHeight = activity.findViewById<ScrollView>(R.id.scroll_view).height

        // Offset of the action button's top edge from the bottom of the ScrollView
        val actionButtonYOffset = activity.findViewById<AppCompatButton>(R.id.action_button).run {
            (scrollViewHeight - (getRelativeBottom(activity.findViewById<ScrollView>(R.id.scroll_view)) ?: 0)) - activity.findViewById<AppCompatButton>(
                R.id.action_button
            ).height
        }

        // If we can't scroll beyond the button's position, keep action_button shown
        if (scrollY - activity.findViewById<ScrollView>(R.id.scroll_view).height < actionButtonYOffset) {
            activity.findViewById<AppCompatButton>(R.id.action_button).alpha = 1f
            activity.findViewById<AppCompatButton>(R.id.toolbar_action_button).apply {
                alpha = 0f
                visibility = View.GONE
            }
            return
        }

        // Not clamped to [0f, 1f] initially since we want to calculate if alpha == 1f
        val alphaPercentage = (actionButtonYOffset.toFloat() - activity.findViewById<ScrollView>(R.id.scroll_view).scrollY) / activity.findViewById<AppCompatButton>(
            R.id.action_button
        ).height

        activity.findViewById<AppCompatButton>(R.id.toolbar_action_button).apply {
            // Visibility uses the unclamped ratio, so the toolbar copy is GONE exactly when the
            // in-page button is fully opaque.
            visibility = if (alphaPercentage < 1f) View.VISIBLE else View.GONE
        }
        // The two alphas always sum to 1 after clamping, so one button fades in as the other fades
        // out.
        activity.findViewById<AppCompatButton>(R.id.action_button).alpha = Math.min(Math.max(alphaPercentage, 0f), 1f)
        activity.findViewById<AppCompatButton>(R.id.toolbar_action_button).alpha = 1f - Math.min(Math.max(alphaPercentage, 0f), 1f)
    }

    // Single listener instance so that removing it matches the one that was added
    private val toolbarButtonScrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
        toolbarButtonScrollChangeListener()
    }

    /**
     * Copies the in-page button's label onto the toolbar copy, and routes the copy's click to
     * callOnClick on the original so one handler serves both. The cross-fade runs once immediately
     * so the alphas are right before any scroll happens.
     */
    private fun attachToolbarButtonScrollChangeListenerIfNeeded() {
        activity.findViewById<AppCompatButton>(R.id.toolbar_action_button).text = activity.findViewById<AppCompatButton>(R.id.action_button).text

        activity.findViewById<AppCompatButton>(R.id.toolbar_action_button).setOnClickListener {
            activity.findViewById<AppCompatButton>(R.id.action_button).callOnClick()
        }

        // Tie the button's alpha to our ScrollView's scrolling
        toolbarButtonScrollChangeListener() // Trigger once

        // Removing before adding keeps repeated showAndSetCourierStatusCardState calls from
        // registering the same listener twice; removing a listener that was never added has no
        // effect.
        activity.findViewById<ScrollView>(R.id.scroll_view).viewTreeObserver.removeOnScrollChangedListener(toolbarButtonScrollChangedListener)

        activity.findViewById<ScrollView>(R.id.scroll_view).viewTreeObserver.addOnScrollChangedListener(toolbarButtonScrollChangedListener)
    }


    /**
     * Hides the toolbar copy and unregisters the listener; the in-page button's alpha is left at
     * whatever the listener last set.
     */
    private fun detachToolbarButtonScrollChangeListener() {
        activity.findViewById<AppCompatButton>(R.id.toolbar_action_button).visibility = View.GONE
        activity.findViewById<ScrollView>(R.id.scroll_view).viewTreeObserver
            .removeOnScrollChangedListener(toolbarButtonScrollChangedListener)
    }

    /**
     * Read from the card on every access, so callers get the card's current click stream and state
     * rather than a stored copy.
     */
    override val courierStatusActionClicks
        get() = activity.findViewById<CourierStatusCardView>(R.id.courier_status_card).getActionButtonClicks()

    override val courierStatusCardState
        get() = activity.findViewById<CourierStatusCardView>(R.id.courier_status_card).state

    /**
     * True only when there is no balance and instant pay isn't set up; either one alone keeps the
     * card visible.
     */
    private fun shouldHideInstantPay(balance: String?, isSetup: Boolean) = balance == null && !isSetup

    companion object {
        private const val OFFSCREEN_PAGE_LIMIT = 3
    }
}
