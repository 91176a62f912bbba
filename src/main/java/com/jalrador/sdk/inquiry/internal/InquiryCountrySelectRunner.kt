/*
 * Binds the country-selection screen to its layout. Tapping the selector opens a bottom-sheet list
 * of countries, and picking a row, the default entry or the close icon collapses it again. Choices
 * go back to the workflow through the rendering's setCountryCode, and the main button goes to
 * onClick. The sheet callback keeps the button disabled while the sheet moves and enables it again
 * once the sheet is collapsed.
 */
package com.jalrador.sdk.inquiry.internal

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.squareup.workflow.ui.ContainerHints
import com.squareup.workflow.ui.LayoutRunner
import com.squareup.workflow.ui.ViewBinding

internal class InquiryCountrySelectRunner(view: View) :
    LayoutRunner<InquiryWorkflow.Screen.InquiryCountrySelectScreen> {

    private val button: Button = view.findViewById(R.id.button_countryselect_select)
    private val selector: View = view.findViewById(R.id.view_countryselect_selector)
    private val selectorLabel: TextView = view.findViewById(R.id.textview_countryselect_selectorlabel)

    private val countryListShadow: View = view.findViewById(R.id.view_inquiry_countrylistshadow)
    private val countryListContent: NestedScrollView = view.findViewById(R.id.nestedscrollview_inquiry_countrylistcontent)
    /**
     * BottomSheetBehavior.from throws unless countryListContent's layout params hold a
     * BottomSheetBehavior inside a CoordinatorLayout, so the layout must set that up.
     */
    private val countryListBehavior: BottomSheetBehavior<NestedScrollView> = BottomSheetBehavior.from(countryListContent)
    private val countryDefault: TextView = view.findViewById(R.id.textview_inquiry_countrydefault)
    private val countryListClose: ImageView = view.findViewById(R.id.imageview_inquiry_countrylistclose)
    private val countryListItems: RecyclerView = view
        .findViewById<RecyclerView>(R.id.recyclerview_inquiry_countrylist)
        .apply {
            layoutManager = LinearLayoutManager(view.context)
        }
    /**
     * Names and codes are matched by position, so both arrays must list the same countries in the
     * same order.
     */
    private val countryNames: Array<String> = view.resources.getStringArray(R.array.inquiry_countryselect_countries)
    private val countryCodes: Array<String> = view.resources.getStringArray(R.array.inquiry_countryselect_countrycodes)

    init {
        countryListBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    button.isEnabled = true
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // slideOffset goes from 0 when collapsed to 1 when expanded, so the shadow fades
                // in with the sheet. The button stays disabled during any movement until
                // onStateChanged reports STATE_COLLAPSED.
                countryListShadow.alpha = slideOffset
                button.isEnabled = false
            }
        })
        selector.setOnClickListener {
            countryListBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun showRendering(
        rendering: InquiryWorkflow.Screen.InquiryCountrySelectScreen,
        containerHints: ContainerHints
    ) {
        // Finds the position of the current code in countryCodes and shows the name at that same
        // position.
        selectorLabel.text = countryNames[countryCodes.indexOf(rendering.countryCode)]

        // Listeners and the adapter are set again on every rendering, so each lambda calls the
        // callbacks of the latest rendering.
        countryListClose.setOnClickListener {
            countryListBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        countryDefault.setOnClickListener {
            // The default entry always sets "US", whatever position that code has in the arrays.
            rendering.setCountryCode("US")
            countryListBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        countryListItems.adapter = InquiryCountryListAdapter(countryNames, countryCodes) { countryCode ->
            rendering.setCountryCode(countryCode)
            countryListBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        button.setOnClickListener { rendering.onClick() }
    }

    companion object : ViewBinding<InquiryWorkflow.Screen.InquiryCountrySelectScreen>
    by LayoutRunner.bind(R.layout.inquiry_countryselect, ::InquiryCountrySelectRunner)
}
