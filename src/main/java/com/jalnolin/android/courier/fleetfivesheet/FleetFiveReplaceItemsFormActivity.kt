/*
 * Shows a form of replacement item rows, each with a name field, a quantity dropdown and a
 * currency price field, which the presenter fills in by calling addItem. Taps on the add and
 * submit buttons are debounced and passed to the presenter. On submit, the activity first pushes
 * every row's current text to the presenter by row index, then signals the submission. The
 * presenter can call back into validateFields, toggle the submit button's progress indicator, and
 * show warning sheets for item-count or quantity limits. Both click subscriptions live in one
 * CompositeSubscription that is cleared in onDestroy.
 */
package com.jalnolin.android.courier.fleetfivesheet

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalnolin.android.courier.BaseFleetActivity
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.view.CollapsibleDetailsHeaderViewV2
import com.jalnolin.android.courier.view.CurrencyTextField
import com.jalnolin.android.courier.view.DropdownField
import com.jalnolin.android.courier.view.TitleProgressButton
import com.jalnolin.android.courier.waypoint.ext.debouncedClicks
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import rx.subscriptions.CompositeSubscription

class FleetFiveReplaceItemsFormActivity : BaseFleetActivity(), FleetFiveReplaceItemsFormScreen, CollapsibleDetailsHeaderViewV2.Callback {

    // Region - LifeCycle
    override lateinit var presenter: FleetFiveReplaceItemsFormPresenter
    /**
     * Holds both click subscriptions so that onDestroy can unsubscribe them together, and taps
     * after destruction no longer reach the presenter.
     */
    private val compositeSubscription = CompositeSubscription()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_replace_item_form)

        // Setup the collapsible header
        findViewById<CollapsibleDetailsHeaderViewV2>(R.id.collapsible_header_view).setCallback(this)
        findViewById<CollapsibleDetailsHeaderViewV2>(R.id.collapsible_header_view).setToolBarNav(CollapsibleDetailsHeaderViewV2.ToolBarNav.BACK)
        findViewById<CollapsibleDetailsHeaderViewV2>(R.id.collapsible_header_view).setHeaderToToolbarTitle(
            getString(R.string.fleet_five_unavailable_item_replace_item_form_title),
            R.style.S21_N700_FleetFiveBlack_Primary,
            1
        )
        // Hides the header's amount, title and bottom separator, so only the toolbar title set
        // above remains visible.
        findViewById<TextView>(R.id.header_amount).visibility = View.GONE
        findViewById<TextView>(R.id.header_title).visibility = View.GONE
        findViewById<View>(R.id.bottom_separator).visibility = View.GONE

        // No row is added here; rows reach the layout only through addItem.
        compositeSubscription.add(findViewById<Button>(R.id.add_item_button).debouncedClicks().errorlessSubscribe {
            presenter.onAddItemButtonTapped()
        })

        compositeSubscription.add(findViewById<TitleProgressButton>(R.id.submit_button).debouncedClicks().errorlessSubscribe {
            onSubmitButtonTapped()
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeSubscription.clear()
    }

    // Region - Callbacks
    private fun onSubmitButtonTapped() {
        // A row's index is its child position in linear_layout_root, which follows the order
        // addItem appended the rows. Each row's text is pushed with updateItem before
        // onSubmitButtonTapped, so the presenter sees the latest edits.
        val itemCount = findViewById<LinearLayout>(R.id.linear_layout_root).childCount
        for (i in 0 until itemCount) {
            val item = findViewById<LinearLayout>(R.id.linear_layout_root).getChildAt(i)
            val itemName = item.findViewById<com.jalnolin.android.courier.view.TextField>(R.id.item_name_text_field)
            val quantity = item.findViewById<DropdownField>(R.id.quantity_dropdown_field)
            val price = item.findViewById<CurrencyTextField>(R.id.price_text_field)
            presenter.updateItem(i, itemName.text, quantity.text, price.text)
        }
        presenter.onSubmitButtonTapped()
    }

    override fun validateFields(): Boolean {
        var valid = true
        val itemCount = findViewById<LinearLayout>(R.id.linear_layout_root).childCount
        for (i in 0 until itemCount) {
            val item = findViewById<LinearLayout>(R.id.linear_layout_root).getChildAt(i)
            val itemName = item.findViewById<com.jalnolin.android.courier.view.TextField>(R.id.item_name_text_field)
            val quantity = item.findViewById<DropdownField>(R.id.quantity_dropdown_field)
            val price = item.findViewById<CurrencyTextField>(R.id.price_text_field)
            // Skips a row that was left untouched: blank name, blank quantity, and a price equal
            // to the bare currency symbol. This skip applies only when there is more than one row,
            // so a lone row is always checked. For example, with three rows where the second is
            // empty, only the first and third are validated.
            if (itemCount != 1 && itemName.text.isBlank() && quantity.text.isBlank() && (price.text == context.getString(R.string.currencysymbol))) {
                continue
            }

            // All three isValid values are read before they are combined, so no field is skipped
            // by short-circuiting, even after an earlier row has already failed.
            val isValidItemName = itemName.isValid
            val isValidQuantity = quantity.isValid
            val isValidPrice = price.isValid

            valid = (valid && isValidItemName && isValidQuantity && isValidPrice)
        }
        return valid
    }

    // Region - FleetFiveReplaceItemsFormScreen
    override fun addItem(position: Int, item: ReplaceItemsFormItem?) {
        val view = View.inflate(context, R.layout.fleet_five_replace_items_form_item, null)
        // The separator is shown for every row except position 0, so it only divides a row from
        // the one above it.
        view.findViewById<View>(R.id.item_separator).visibility = if (position != 0) View.VISIBLE else View.GONE

        view.findViewById<com.jalnolin.android.courier.view.TextField>(R.id.item_name_text_field).apply {
            maxTextLength = ITEM_NAME_MAX_LENGTH
            // The message takes the length limit as its format argument, so it names 150
            // characters.
            invalidErrorString = String.format(
                getString(R.string.fleet_five_unavailable_item_replace_item_form_item_name_error),
                ITEM_NAME_MAX_LENGTH
            )

            item?.name?.let {
                text = it
            }
        }

        view.findViewById<DropdownField>(R.id.quantity_dropdown_field).apply {
            setItems(ITEM_QUANTITY_LIST)
            item?.quantity?.let {
                // Converting to Int drops any fractional part, so the shown text matches the
                // whole-number dropdown items.
                text = it.toInt().toString()
            }
        }

        view.findViewById<CurrencyTextField>(R.id.price_text_field).apply {
            item?.price?.let {
                text = it.toString()
            }
        }

        // Rows are always appended at the end; position only decides the separator.
        findViewById<LinearLayout>(R.id.linear_layout_root).addView(view)
    }

    override fun showLoadingView() {
        findViewById<TitleProgressButton>(R.id.submit_button).showProgressIndicator = true
    }

    override fun hideLoadingView() {
        findViewById<TitleProgressButton>(R.id.submit_button).showProgressIndicator = false
    }

    override fun showMaxItemsWarningView(maxItems: Int) {
        // Each call creates and attaches a new warning sheet to the form's root layout.
        val formView = FleetFiveWarningSheetView.createAndAttach(activity, findViewById<ConstraintLayout>(R.id.replace_items_form))
        formView.update(
            null,
            getString(R.string.fleet_five_unavailable_item_replace_item_form_add_item_error_title),
            resources.getQuantityString(
                R.plurals.fleet_five_unavailable_item_replace_item_form_add_item_error_body,
                maxItems,
                maxItems
            )
        )
        formView.show()
    }

    override fun showMaxQuantityWarningView(maxQuantity: Int) {
        val formView = FleetFiveWarningSheetView.createAndAttach(activity, findViewById<ConstraintLayout>(R.id.replace_items_form))
        formView.update(
            null,
            getString(R.string.fleet_five_unavailable_item_replace_item_form_total_items_error_title),
            getString(R.string.fleet_five_unavailable_item_replace_item_form_total_items_error_body, maxQuantity)
        )
        formView.show()
    }

    // Region - CollapsibleDetailsHeaderViewV2.Callback
    override fun onToolbarNavClicked() {
        finish()
    }

    companion object {
        /**
         * Built once, giving dropdown choices for the quantities 1 through 99.
         */
        private val ITEM_QUANTITY_LIST = (1..99).map { QuantityDropdownFieldItem(it) }
        private const val ITEM_NAME_MAX_LENGTH = 150
    }
}
