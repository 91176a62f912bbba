/*
 * Shows a payout-method screen with a bank-account card and a debit-card card. Taps on each card
 * go to the presenter. The presenter then draws results back through the screen methods below.
 * onCreate finds the views, attaches the listeners and picks icons by the experiment flag.
 * onResume logs a view using the presenter's navigationOrigin. Both lateinit properties must be
 * set before onCreate and onResume run, or reading them throws.
 */
package com.jalnolin.android.courier.account

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.jalnolin.android.courier.ActivityScope
import com.jalnolin.android.courier.BaseFleetActivity
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.account.views.PayoutMethodCardView
import com.jalnolin.android.courier.experiments.Experiment2FABankDebitEntry

@ActivityScope
class PayoutMethodListActivity : BaseFleetActivity(), PayoutMethodListScreen {
    /**
     * Must be assigned before onCreate reaches the icon branch, since it is read there without a
     * check.
     */
    lateinit var experiment2FABankDebitEntry: Experiment2FABankDebitEntry

    override lateinit var presenter: PayoutMethodListPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payout_method_list)

        findViewById<ScrollView>(R.id.scroll_view).apply {
            // Shows the top scroll indicator only while the list is scrolled away from the top:
            // scrollY 0 gives INVISIBLE and 12 gives VISIBLE. INVISIBLE keeps the indicator's
            // layout space, so the content does not shift.
            viewTreeObserver.addOnScrollChangedListener {
                this@PayoutMethodListActivity.findViewById<View>(R.id.top_scroll_indicator).visibility =
                        if (this.scrollY > 0) View.VISIBLE else View.INVISIBLE
            }
        }

        findViewById<ImageView>(R.id.close_button).setOnClickListener {
            finish()
        }

        findViewById<PayoutMethodCardView>(R.id.bank_account_card)
                .setOnClickListener { presenter.onBankAccountClicked() }

        // Buttons are looked up inside each card, so the shared ids replace_button and add_button
        // each resolve to that card's own child. The bank card wires no remove_button.
        findViewById<PayoutMethodCardView>(R.id.bank_account_card).findViewById<TextView>(R.id.replace_button)
                .setOnClickListener { presenter.onBankAccountReplaceClicked() }

        findViewById<PayoutMethodCardView>(R.id.bank_account_card).findViewById<TextView>(R.id.add_button)
                .setOnClickListener { presenter.onBankAccountAddClicked() }

        findViewById<PayoutMethodCardView>(R.id.debit_card_card)
                .setOnClickListener { presenter.onDebitCardClicked() }

        findViewById<PayoutMethodCardView>(R.id.debit_card_card).findViewById<TextView>(R.id.replace_button)
                .setOnClickListener { presenter.onDebitCardReplaceClicked() }

        findViewById<PayoutMethodCardView>(R.id.debit_card_card).findViewById<TextView>(R.id.remove_button)
                .setOnClickListener { presenter.onDebitCardRemoveClicked() }

        findViewById<PayoutMethodCardView>(R.id.debit_card_card).findViewById<TextView>(R.id.add_button)
                .setOnClickListener { presenter.onDebitCardAddClicked() }

        // The experiment branch swaps in the weekly and instant icons and resizes both to one 2FA
        // dimension. The other branch only sets the default icons and keeps the layout's size.
        if (experiment2FABankDebitEntry.shouldRevealNewExperience()) {
            findViewById<PayoutMethodCardView>(R.id.bank_account_card)
                    .findViewById<AppCompatImageView>(R.id.icon_image)
                    .setImageDrawable(getDrawable(R.drawable.ic_earnings_weekly))
            (findViewById<PayoutMethodCardView>(R.id.bank_account_card)
                    .findViewById<AppCompatImageView>(R.id.icon_image)
                    .layoutParams).apply {
                // getDimension returns pixels as a float and toInt truncates it, so 40.5 becomes
                // 40. The params are edited in place during onCreate, before the first layout
                // pass, so the new size applies when the view is first laid out.
                this.height = resources.getDimension(R.dimen.fleet_five_payout_method_icon_dimen_2fa)
                        .toInt()
                this.width = resources.getDimension(R.dimen.fleet_five_payout_method_icon_dimen_2fa)
                        .toInt()
            }

            findViewById<PayoutMethodCardView>(R.id.debit_card_card)
                    .findViewById<AppCompatImageView>(R.id.icon_image)
                    .setImageDrawable(getDrawable(R.drawable.ic_earnings_instant))
            (findViewById<PayoutMethodCardView>(R.id.debit_card_card)
                    .findViewById<AppCompatImageView>(R.id.icon_image)
                    .layoutParams).apply {
                this.height = resources.getDimension(R.dimen.fleet_five_payout_method_icon_dimen_2fa)
                        .toInt()
                this.width = resources.getDimension(R.dimen.fleet_five_payout_method_icon_dimen_2fa)
                        .toInt()
            }
        } else {
            findViewById<PayoutMethodCardView>(R.id.bank_account_card)
                    .findViewById<AppCompatImageView>(R.id.icon_image)
                    .setImageDrawable(getDrawable(R.drawable.payout_method_bank_account_default_icon))
            findViewById<PayoutMethodCardView>(R.id.debit_card_card)
                    .findViewById<AppCompatImageView>(R.id.icon_image)
                    .setImageDrawable(getDrawable(R.drawable.payout_method_debit_card_default_icon))
        }
    }

    override fun onResume() {
        super.onResume()
        // Logged in onResume rather than onCreate, so each return to this screen counts as another
        // view.
        particule.logBankingListViewed(presenter.navigationOrigin)
    }

    /**
     * A saved account is shown only when both bankName and accountDetail are non-null. If either
     * is null, the card falls back to the add prompt, with educationInfo or a default string as
     * its detail. The boolean pair passed to update is reversed between the two cases.
     */
    override fun updateBankAccount(
        educationInfo: String?,
        bankName: String?,
        accountDetail: String?,
        hasNotification: Boolean
    ) {
        if (bankName != null && accountDetail != null) {
            findViewById<PayoutMethodCardView>(R.id.bank_account_card).update(
                bankName,
                accountDetail,
                true,
                false,
                hasNotification
            )
        } else {
            findViewById<PayoutMethodCardView>(R.id.bank_account_card).update(
                getString(R.string.payout_method_add_bank_account_title),
                educationInfo
                    ?: getString(R.string.payout_method_add_bank_account_detail_default),
                false,
                true,
                hasNotification
            )
        }
    }

    /**
     * Follows the same rule as updateBankAccount. In the saved case, however, the fourth argument
     * is true where the bank card passes false.
     */
    override fun updateDebitCard(
        educationInfo: String?,
        bankName: String?,
        cardDetail: String?,
        hasNotification: Boolean
    ) {
        if (bankName != null && cardDetail != null) {
            findViewById<PayoutMethodCardView>(R.id.debit_card_card).update(
                bankName,
                cardDetail,
                true,
                true,
                hasNotification
            )
        } else {
            findViewById<PayoutMethodCardView>(R.id.debit_card_card).update(
                getString(R.string.payout_method_add_debit_card_title),
                educationInfo
                    ?: getString(R.string.payout_method_add_debit_card_detail_default),
                false,
                true,
                hasNotification
            )
        }
    }

    override fun hideDebitCard() {
        // GONE removes the card from layout entirely. No method here sets it back to VISIBLE, so
        // it stays hidden for the life of this activity.
        findViewById<PayoutMethodCardView>(R.id.debit_card_card).visibility = View.GONE
    }

    override fun showDebitCardLoadingView() {
        // Sets the card's own progress flag. The next call to hideDebitCardLoadingView clears it
        // again.
        findViewById<PayoutMethodCardView>(R.id.debit_card_card).showProgressIndicator = true
    }

    override fun hideDebitCardLoadingView() {
        findViewById<PayoutMethodCardView>(R.id.debit_card_card).showProgressIndicator = false
    }

}
