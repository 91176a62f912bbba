/*
 * Runs the account settings screen as the view side of AccountSettingsPresenter. onCreate wires
 * the close button and each settings row straight to presenter callbacks, and the presenter drives
 * the screen back through the AccountSettingsScreen methods: header text, loading overlay, row
 * notifications, option sheets and the sign-out dialog. Prepaid card and bank account each have a
 * normal row and a large notification row, and updateItemViewsForNotification picks which of the
 * pair is visible. Option sheets are list adapters over arrays keyed by string resource ids, and a
 * tapped row is routed to the presenter by its id.
 */
package com.jalnolin.android.courier.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import com.jalnolin.android.courier.ActivityScope
import com.jalnolin.android.courier.BaseFleetActivity
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.account.AccountSettingsScreen.AccountSettingsItemNotification
import com.jalnolin.android.courier.account.views.AccountItemLargeNotificationView
import com.jalnolin.android.courier.account.views.AccountItemView
import com.jalnolin.android.courier.logging.logRemote
import com.jalnolin.android.courier.view.LoadingViewOverlay
import com.jalnolin.android.courier.waypoint.ext.compat

@ActivityScope
class AccountSettingsActivity : BaseFleetActivity(), AccountSettingsScreen {
    companion object {
        /**
         * handleDeeplink compares the intent's action with this value, and a match starts the
         * sign-out flow on resume.
         */
        const val ACTION_DEEPLINK_LOGOUT = "deeplink_logout"
    }

    /**
     * Because it is lateinit, reading it before it is assigned throws, so any click or matching
     * deep link before assignment fails.
     */
    override lateinit var presenter: AccountSettingsPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_settings)
        // Both views are looked up again on every scroll change. The indicator shows only while
        // scrollY is above zero, and at scrollY 0 it turns INVISIBLE, which keeps its layout
        // space.
        findViewById<ScrollView>(R.id.scroll_view).viewTreeObserver.addOnScrollChangedListener {
            findViewById<View>(R.id.top_scroll_indicator).visibility =
                if (findViewById<ScrollView>(R.id.scroll_view).scrollY > 0) View.VISIBLE else View.INVISIBLE
        }

        findViewById<ImageView>(R.id.close_button).setOnClickListener { onCloseButtonClicked() }

        findViewById<AccountItemView>(R.id.prepaid_card).setOnClickListener { presenter.onPrepaidCardClicked() }
        findViewById<AccountItemLargeNotificationView>(R.id.activate_prepaid_card)
            .setOnClickListener { presenter.onActivatePrepaidCardClicked() }
        findViewById<AccountItemView>(R.id.vehicle_selection).setOnClickListener { presenter.onVehicleSelectionClicked() }
        findViewById<AccountItemView>(R.id.bank_account).setOnClickListener { presenter.onBankAccountClicked() }
        findViewById<AccountItemLargeNotificationView>(R.id.add_bank_account)
            .setOnClickListener { presenter.onAddBankAccountClicked() }
        findViewById<AccountItemView>(R.id.preferences).setOnClickListener { presenter.onPreferencesClicked() }
        findViewById<AccountItemView>(R.id.help_center).setOnClickListener { presenter.onHelpCenterClicked() }
        findViewById<AccountItemView>(R.id.sign_out).setOnClickListener { presenter.onSignOutClicked() }
    }

    override fun onResume() {
        super.onResume()
        // The deep link is checked on each resume, not only at creation, so a matching action is
        // handled whenever the activity comes back to the foreground.
        handleDeeplink()
    }

    override fun finish() {
        super.finish()
        // The transition is set after super.finish() so the slide pair applies to this exit,
        // including exits through the close button.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    override fun updateHeaderText(text: String) {
        findViewById<TextView>(R.id.toolbar_title_text).text = text
    }

    override fun hidePrepaidCard() {
        // GONE removes the row from layout, but a later NONE or SMALL notification for the prepaid
        // card makes it VISIBLE again.
        findViewById<AccountItemView>(R.id.prepaid_card).visibility = View.GONE
    }

    override fun showPrepaidCardOptions() {
        // The sheet view is logged with the presenter's current cardStatus before the sheet is
        // built.
        particule.logAccountViewPrepaidCardActivitySheetViewed(presenter.cardStatus)
        // The array order is the row order in the sheet. The click handler matches by resource id
        // rather than by position, so reordering rows needs no change there.
        val settingsItems = arrayOf(
            R.string.prepaid_card_activate_new_card_settings_item_title,
            R.string.prepaid_card_order_replacement_settings_item_title,
            R.string.cancel
        )

        materialAlertDialog
            .setAdapter(object : ArrayAdapter<Int>(
                activity, R.layout.activitysheet_dialog_list_item, settingsItems
            ) {
                override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                    // Uses view recycling
                    val view = convertView ?: LayoutInflater.from(context)
                        .inflate(R.layout.activitysheet_dialog_list_item, parent, false)

                    view.findViewById<TextView>(R.id.text).text = getString(settingsItems[position])
                    // Only the cancel row gets the green label. The colour is set on every bind
                    // because a recycled view may come from a different row.
                    val textColor =
                        if (settingsItems[position] == R.string.cancel) R.color.button_label_green else R.color.black_l10
                    view.findViewById<TextView>(R.id.text)
                        .setTextColor(context.compat.getColor(textColor))
                    return view
                }
            }) { which ->
                when (settingsItems[which]) {
                    // which is the tapped index, mapped back to its string id. For example, index
                    // 2 is R.string.cancel, which calls onPrepaidCardOptionsCancelClick.
                    R.string.cancel -> presenter.onPrepaidCardOptionsCancelClick()
                    R.string.prepaid_card_activate_new_card_settings_item_title -> presenter.onActivateNewCardClicked()
                    R.string.prepaid_card_order_replacement_settings_item_title -> presenter.onOrderReplacementClicked()
                }
            }
            .showAsActivitySheet(this)
    }

    override fun hidePrepaidCardOptions() {
        // This dismisses materialAlertDialog, the same object both option sheets are built on.
        materialAlertDialog.dismiss()
    }

    override fun showPrepaidCardNotification(notification: AccountSettingsItemNotification) {
        updateItemViewsForNotification(
            findViewById<AccountItemView>(R.id.prepaid_card),
            findViewById<AccountItemLargeNotificationView>(R.id.activate_prepaid_card),
            notification
        )
    }

    override fun showBankAccountOptions(debitCardDetailText: String?, routingNumberDetailText: String?) {
        // Each pair holds a title resource id and ready detail text. A null argument falls back to
        // a default string, so a null debitCardDetailText shows the debit card default detail.
        val bankAccountOptions = arrayOf(
            Pair(
                R.string.bank_account_debit_card_settings_item_title,
                debitCardDetailText ?: getString(R.string.bank_account_debit_card_settings_item_detail_default)
            ),
            Pair(
                R.string.bank_account_routing_number_settings_item_title,
                routingNumberDetailText
                    ?: getString(R.string.bank_account_routing_number_settings_item_detail_default)
            )
        )

        materialAlertDialog
            .setAdapter(object : ArrayAdapter<Pair<Int, String>>(
                activity, R.layout.activitysheet_dialog_list_item_with_detail, bankAccountOptions
            ) {
                override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                    // Uses view recycling
                    val view = convertView ?: LayoutInflater.from(context)
                        .inflate(R.layout.activitysheet_dialog_list_item_with_detail, parent, false)

                    view.findViewById<TextView>(R.id.title_text).text = getString(bankAccountOptions[position].first)
                    // The detail is already a String, so it is set directly without getString.
                    view.findViewById<TextView>(R.id.detail_text).text = bankAccountOptions[position].second
                    return view
                }
            }) { which ->
                when (bankAccountOptions[which].first) {
                    // The tapped index is matched by the pair's title id, so the two rows are told
                    // apart by id, not position.
                    R.string.bank_account_debit_card_settings_item_title -> presenter.onAddBankAccountDebitCardOptionClicked()
                    R.string.bank_account_routing_number_settings_item_title -> presenter.onAddBankAccountRoutingNumberOptionClicked()
                }
            }
            .showAsActivitySheet(this)
    }

    override fun showBankAccountNotification(notification: AccountSettingsItemNotification) {
        updateItemViewsForNotification(
            findViewById<AccountItemView>(R.id.bank_account),
            findViewById<AccountItemLargeNotificationView>(R.id.add_bank_account),
            notification
        )
    }

    override fun hideBankAccountOptions() {
    }

    /**
     * NONE shows the normal row with its chevron, SMALL shows it with the indicator image in place
     * of the chevron, and LARGE hides it and shows the large row. For these three values exactly
     * one row of the pair is visible. NONE and SMALL each set the disclosure image explicitly, so
     * going from SMALL back to NONE restores the chevron.
     */
    private fun updateItemViewsForNotification(
        view: AccountItemView,
        largeNotificationView: AccountItemLargeNotificationView,
        notification: AccountSettingsItemNotification
    ) {
        when (notification) {
            AccountSettingsItemNotification.NONE -> {
                view.visibility = View.VISIBLE
                view.showDisclosureChevron()
                largeNotificationView.visibility = View.GONE
            }
            AccountSettingsItemNotification.SMALL -> {
                view.visibility = View.VISIBLE
                view.setDisclosureImage(R.drawable.account_item_notification_indicator)
                largeNotificationView.visibility = View.GONE
            }
            AccountSettingsItemNotification.LARGE -> {
                view.visibility = View.GONE
                largeNotificationView.visibility = View.VISIBLE
            }
            else -> {
            }
        }
    }

    override fun showLoadingView() {
        findViewById<LoadingViewOverlay>(R.id.settings_loading_view).show()
    }

    override fun hideLoadingView() {
        findViewById<LoadingViewOverlay>(R.id.settings_loading_view).hide()
    }

    override fun showSignOutDialog() {
        // The click lambda ignores its argument, logs remotely first and then calls
        // presenter.logout().
        materialAlertDialog.showLogoutConfirmationDialog(
            resources, null
        ) { _ ->
            logRemote("Logout clicked")
            presenter.logout()
        }
    }

    private fun onCloseButtonClicked() {
        // Closing goes through finish(), so the overridden slide transition applies here too.
        finish()
    }

    private fun handleDeeplink() {
        // Runs from onResume; the action is cleared once handled, so only the first resume calls
        // onSignOutClicked.
        intent.action?.takeIf { action ->
            ACTION_DEEPLINK_LOGOUT == action
        }?.let {
            // This runs only when the action equals ACTION_DEEPLINK_LOGOUT, and takeIf yields null
            // for any other or missing action, so the block is skipped.
            intent.action = null
            presenter.onSignOutClicked()
        }
    }
}
