/*
 * Collects a vehicle's make, model, year and color and hands them to a presenter, which answers by
 * pushing option lists back through the update methods. Make and model choices go to the presenter
 * as soon as they change. Year and color are kept on screen until submit sends them together.
 * Submit only proceeds when all three dropdowns are valid, and it shows an error title when no
 * color is picked. Loading state dims and disables the inputs, and two indicators fade in or out
 * to show whether the scroll content continues above or below.
 */
package com.jalnolin.android.courier.capabilities

import android.app.Activity
import android.os.Bundle
import android.view.ViewTreeObserver
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalnolin.android.courier.ActivityScope
import com.jalnolin.android.courier.BaseFleetActivity
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.vehicleprofile.VehicleProfileColorItem
import com.jalnolin.android.courier.vehicleprofile.VehicleProfileColorsAdapter
import com.jalnolin.android.courier.vehicleprofile.VehicleProfileColorsAdapter.VehicleProfileColorItemViewHolder.VehicleProfileColorCallback
import com.jalnolin.android.courier.view.DropdownField
import com.jalnolin.android.courier.waypoint.ext.debouncedClicks
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import com.jalnolin.android.courier.waypoint.ext.compat
import kotlinx.android.synthetic.main.activity_vehicle_profile_entry.*
import messages.fleet.Fleet
import rx.Observable
import rx.subscriptions.CompositeSubscription

@ActivityScope
class VehicleProfileEntryActivity : BaseFleetActivity(), VehicleProfileEntryScreen,
    VehicleProfileColorCallback {

    /**
     * Must be assigned before any dropdown change or tap reaches the subscriptions made in
     * onCreate, or the lateinit access throws.
     */
    override lateinit var presenter: VehicleProfileEntryPresenter
    /**
     * Null means no color is picked; updateColors resets it and setVehicleProfileColor sets it.
     */
    private var selectedColorItem: VehicleProfileColorItem? = null

    private val adapter = VehicleProfileColorsAdapter(this)
    private val dropdownSubscriptions = CompositeSubscription()
    /**
     * Both listeners call updateScrollIndicators only when they fire, after construction, so it is
     * already initialized even though it is declared later.
     */
    private val scrollLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { updateScrollIndicators() }
    private val scrollChangedListener = ViewTreeObserver.OnScrollChangedListener { updateScrollIndicators() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vehicle_profile_entry)

        back_button.setOnClickListener {
            onBackPressed()
        }

        // Each dropdown stays disabled until an update method delivers a non-empty list for it.
        make_dropdown.isEnabled = false
        dropdownSubscriptions.add(make_dropdown.valueChangedObservable.errorlessSubscribe {
            hideSoftKeyboard()
            // A cleared or non-make item gives null, so the presenter also learns when the make is
            // unset.
            presenter.setMake((it as? MakeDropdownFieldItem)?.make)
        })

        model_dropdown.isEnabled = false
        dropdownSubscriptions.add(model_dropdown.valueChangedObservable.errorlessSubscribe {
            hideSoftKeyboard()
            presenter.setModel((it as? ModelDropdownFieldItem)?.model)
        })

        year_dropdown.isEnabled = false
        dropdownSubscriptions.add(year_dropdown.valueChangedObservable.errorlessSubscribe {
            // Moving focus to the header takes it off the year field before the keyboard is
            // hidden.
            header_text.requestFocus()
            hideSoftKeyboard()
        })

        colors_recycler_view.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        colors_recycler_view.adapter = adapter

        car_not_found_text.debouncedClicks().errorlessSubscribe {
            presenter.onCarNotFoundTap()
        }
        Observable.merge(submit_button.debouncedClicks(), add_vehicle_button.debouncedClicks()).errorlessSubscribe {
            // If any dropdown is invalid the tap does nothing.
            if (make_dropdown.isValid && model_dropdown.isValid && year_dropdown.isValid) {
                selectedColorItem?.let {
                    // The cast holds because updateYears only ever fills this dropdown with
                    // YearDropdownFieldItem.
                    presenter.submit((year_dropdown.selectedItem as YearDropdownFieldItem).year, it.vehicleColor)
                } ?: {
                    title_view.text = getString(R.string.vehicle_profile_color_null_error)
                    title_view.setTextColor(context.compat.getColor(R.color.pm_red_primary))
                }()
            }
        }

        not_going_to_drive_text.debouncedClicks().errorlessSubscribe {
            presenter.onNotGoingToDriveTap()
        }
        header_text.requestFocus()

        // Indicators start hidden; the first layout pass sets their real state.
        top_scroll_indicator.alpha = 0f
        bottom_scroll_indicator.alpha = 0f


        content_scroll_view.viewTreeObserver.addOnGlobalLayoutListener(scrollLayoutListener)
        content_scroll_view.viewTreeObserver.addOnScrollChangedListener(scrollChangedListener)
    }

    override fun finishActivity() {
        setResult(Activity.RESULT_OK)
        super.finishActivity()
    }

    /**
     * Calls super directly, so the RESULT_OK set by the override above is not applied.
     */
    override fun finishActivityNotOk() {
        setResult(Activity.RESULT_CANCELED)
        super.finishActivity()
    }

    private fun isScrollContentAtTop(): Boolean {
        return content_scroll_view.scrollY <= 0
    }

    private fun isScrollContentAtBottom(): Boolean {
        val child = content_scroll_view.getChildAt(content_scroll_view.childCount - 1)
        // For example, a child bottom of 1500, view height 600 and scrollY 900 give 0, which
        // counts as the bottom; scrollY 500 gives 400, which does not.
        val bottom = (child.bottom - content_scroll_view.height) - content_scroll_view.scrollY
        return bottom <= 0
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the dropdown subscriptions are held here. The listeners are removed so the tree
        // observer stops calling back into this activity.
        dropdownSubscriptions.clear()
        content_scroll_view.viewTreeObserver.removeOnGlobalLayoutListener(scrollLayoutListener)
        content_scroll_view.viewTreeObserver.removeOnScrollChangedListener(scrollChangedListener)
    }

    override fun showExistingVehicleFooter() {
        // Switches to the existing-vehicle footer. Whether add_vehicle_button is visible later
        // decides which button shows progress in showLoading and hideLoading.
        back_button.setImageResource(R.drawable.ic_controls_arrow_close)
        car_not_found_text.isVisible = false
        submit_button.isVisible = false

        add_vehicle_button.isVisible = true
        not_going_to_drive_text.isVisible = true
    }

    override fun updateMakes(makes: List<Fleet.VehicleMake>) {
        make_dropdown.isEnabled = makes.isNotEmpty()
        make_dropdown.items = makes.map { MakeDropdownFieldItem(it) }
        // Focus is requested again only when the field is enabled and already holds focus.
        if (make_dropdown.isEnabled && make_dropdown.hasFocus()) {
            make_dropdown.requestFocus()
        }
    }

    override fun updateModels(models: List<Fleet.VehicleModel>) {
        model_dropdown.isEnabled = models.isNotEmpty()
        model_dropdown.items = models.map { ModelDropdownFieldItem(it) }
        if (model_dropdown.isEnabled && model_dropdown.hasFocus()) {
            model_dropdown.requestFocus()
        }
    }

    override fun updateYears(years: List<Fleet.VehicleYear>) {
        year_dropdown.isEnabled = years.isNotEmpty()
        year_dropdown.items = years.map { YearDropdownFieldItem(it) }
        if (year_dropdown.isEnabled && year_dropdown.hasFocus()) {
            year_dropdown.requestFocus()
        }
    }

    override fun updateColors(colors: List<Fleet.VehicleColor>) {
        // Items from an earlier list would not be found by indexOf in setVehicleProfileColor, so
        // the selection is dropped. Submit then shows the color error until a new pick is made.
        selectedColorItem = null
        adapter.colors = colors.map {
            VehicleProfileColorItem(it)
        }
    }

    override fun showLoading() {
        back_button.isEnabled = false
        back_button.alpha = 0.5f
        content_scroll_view.isEnabled = false
        content_scroll_view.alpha = 0.5f

        car_not_found_text.isEnabled = false
        car_not_found_text.alpha = 0.5f
        // Visibility of add_vehicle_button tells which footer is active, so only that footer's
        // controls are dimmed and given the spinner.
        if (add_vehicle_button.isVisible) {
            not_going_to_drive_text.isEnabled = false
            not_going_to_drive_text.alpha = 0.5f
            add_vehicle_button.showProgressIndicator = true
        } else {
            submit_button.showProgressIndicator = true
        }

    }

    /**
     * Reverses showLoading for whichever footer is active.
     */
    override fun hideLoading() {
        if (add_vehicle_button.isVisible) {
            add_vehicle_button.showProgressIndicator = false
            not_going_to_drive_text.isEnabled = true
            not_going_to_drive_text.alpha = 1.0f
        } else {
            submit_button.showProgressIndicator = false
        }
        back_button.isEnabled = true
        back_button.alpha = 1.0f
        content_scroll_view.isEnabled = true
        content_scroll_view.alpha = 1.0f

        car_not_found_text.isEnabled = true
        car_not_found_text.alpha = 1.0f
    }

    override fun setVehicleProfileColor(vehicleProfileColorItem: VehicleProfileColorItem) {
        val selectedColorItem = this.selectedColorItem
        // The first pick also replaces any red error title left by submit with the normal grey
        // title.
        if(selectedColorItem == null) {
            title_view.text = getString(R.string.vehicle_profile_color_title)
            title_view.setTextColor(context.compat.getColor(R.color.black_l55))
        } else {
            // Deselects the previous item and redraws its row before the new item is marked.
            selectedColorItem.isSelected = false
            adapter.colors.indexOf(selectedColorItem).also {
                adapter.notifyItemChanged(it)
            }
        }

        vehicleProfileColorItem.isSelected = true
        adapter.colors.indexOf(vehicleProfileColorItem).also {
            adapter.notifyItemChanged(it)
        }

        this.selectedColorItem = vehicleProfileColorItem
    }

    /**
     * displayString is the text the dropdown shows for each wrapped message; for years the number
     * is converted to a string.
     */
    data class MakeDropdownFieldItem(val make: Fleet.VehicleMake) : DropdownField.DropdownFieldItem {
        override val displayString: String
            get() = make.name
    }

    data class ModelDropdownFieldItem(val model: Fleet.VehicleModel) : DropdownField.DropdownFieldItem {
        override val displayString: String
            get() = model.name
    }

    data class YearDropdownFieldItem(val year: Fleet.VehicleYear) : DropdownField.DropdownFieldItem {
        override val displayString: String
            get() = year.year.toString()
    }

    // Fades the top and bottom scroll indicators depending on the scroll position.
    private val updateScrollIndicators: () -> Unit = {
        if (isScrollContentAtTop()) {
            // At an edge the indicator fades out instead of vanishing at once.
            top_scroll_indicator.animate().alpha(0f)
        } else {
            // Any running fade is cancelled first; otherwise it would keep driving alpha toward 0
            // after alpha is set to 1.
            top_scroll_indicator.animate().cancel()
            top_scroll_indicator.alpha = 1f
        }
        if (isScrollContentAtBottom()) {
            bottom_scroll_indicator.animate().alpha(0f)
        } else {
            bottom_scroll_indicator.animate().cancel()
            bottom_scroll_indicator.alpha = 1f
        }
    }
}
