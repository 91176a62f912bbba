/*
 * Renders each field of a signup form component as a FormField child of this ConstraintLayout,
 * then constrains the children with a layout picked by the component's name. render builds
 * fieldsMap, shows or hides the address sub-fields, then runs one named layout branch or a generic
 * vertical chain, and that branch sets displayedOrder, which fields exposes. name and fieldsMap
 * are lateinit, and fields reads the lateinit displayedOrder, so all three fail if read before
 * render has assigned them. The component-taking constructor calls render at once.
 */
package com.jalnolin.android.courier.onboarding.signup

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.view.AddressSearchField
import com.jalnolin.android.courier.view.FormField
import messages.fleet.Signup
import org.jetbrains.anko.dimen

/**
 * A [ConstraintLayout] that renders the fields of a [Signup.ApplicationFormComponent] and lays them
 * out according to the component's name.
 */
open class FormComponent @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Rendered fields keyed by FormField.key; associateBy keeps the last field when two share a
     * key, and its map keeps fieldsList order.
     */
    lateinit var fieldsMap: Map<String, FormField>
    lateinit var name: String

    /**
     * Assigned only by a layout branch in render and holds the fields in the order that branch
     * lays them out.
     */
    private lateinit var displayedOrder: List<FormField>

    val fields: List<FormField>
        get() = displayedOrder

    // Creates the view and renders the given component right away
    constructor(context: Context, component: Signup.ApplicationFormComponent) : this(context) {
        render(component)
    }

    /**
     * Overridable hook; returning null drops that field from the view, fieldsMap and every layout.
     */
    protected open fun renderFormField(context: Context, field: Signup.ApplicationFormComponentField, component: Signup.ApplicationFormComponent): FormField? =
            FormField.render(context, field, component)

    fun render(component: Signup.ApplicationFormComponent) {
        name = component.name
        // A fresh id gives the children a parent id to constrain against.
        id = View.generateViewId()
        val parentId = id

        val fieldsMap = component.fieldsList
                .mapNotNull { renderFormField(context, it, component) }
                .map {
                    it.apply {
                        // addView must come first: it converts the child's params to
                        // ConstraintLayout.LayoutParams, which the cast below relies on.
                        this@FormComponent.addView(it)
                        (layoutParams as ConstraintLayout.LayoutParams).apply {
                            // Spread-inside chains and match-constraint width let fields that
                            // share a row divide its width between their start and end anchors.
                            horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD_INSIDE
                            width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_SPREAD
                        }
                        requestLayout()
                    }
                }
                .associateBy { it.key }
        this.fieldsMap = fieldsMap

        // True only for an address component whose field values are all empty, e.g. all five empty
        // gives true, while one filled value gives false.
        val isAddressEmpty = component.name == "address" && component.fieldsList.count { it.value != "" } == 0

        // With an empty address, street_address_1 switches to search mode and the other address
        // lines are hidden; otherwise they are shown. The cast assumes street_address_1 is an
        // AddressSearchField.
        fieldsMap.values.forEach { field ->
            when (field.key) {
                "street_address_1" -> (field as AddressSearchField).isSearching = isAddressEmpty
                "street_address_2", "city", "state", "zip" -> field.visibility = if (isAddressEmpty) View.GONE else View.VISIBLE
            }
        }

        // Each named branch needs a fixed set of keys; if one is missing, `?: return` leaves
        // render before that branch sets constraints or displayedOrder.
        when (name) {
            "consent", "mobile_number", "birth_date" -> {
                // Only the first field is pinned to the top and both sides and kept in
                // displayedOrder; any other field stays unconstrained.
                fieldsMap.values.firstOrNull()?.apply {
                    (layoutParams as ConstraintLayout.LayoutParams).apply {
                        startToStart = parentId
                        endToEnd = parentId
                        topToTop = parentId
                    }
                    requestLayout()
                    displayedOrder = listOf(this)
                }
            }
            "user_info" -> {
                // first_name ends at last_name's start and last_name starts at first_name's end,
                // forming a two-field row split by default_margin.
                val first_name = fieldsMap["first_name"] ?: return
                val last_name = fieldsMap["last_name"] ?: return
                (first_name.layoutParams as ConstraintLayout.LayoutParams).apply {
                    startToStart = parentId
                    endToStart = last_name.id
                    marginEnd = context.dimen(R.dimen.default_margin)
                    topToTop = parentId
                }
                first_name.requestLayout()
                (last_name.layoutParams as ConstraintLayout.LayoutParams).apply {
                    startToEnd = first_name.id
                    endToEnd = parentId
                    topToTop = parentId
                }
                last_name.requestLayout()
                displayedOrder = listOf(first_name, last_name)
            }
            "drivers_license" -> {
                // dl_number spans the top row; dl_state and dl_exp_date share the row below it as
                // a chain.
                val dl_number = fieldsMap["dl_number"] ?: return
                val dl_state = fieldsMap["dl_state"] ?: return
                val dl_exp_date = fieldsMap["dl_exp_date"] ?: return
                (dl_number.layoutParams as ConstraintLayout.LayoutParams).apply {
                    startToStart = parentId
                    endToEnd = parentId
                    topToTop = parentId
                }
                dl_number.requestLayout()
                (dl_state.layoutParams as ConstraintLayout.LayoutParams).apply {
                    startToStart = parentId
                    endToStart = dl_exp_date.id
                    marginEnd = context.dimen(R.dimen.default_margin)
                    topToBottom = dl_number.id
                }
                dl_state.requestLayout()
                (dl_exp_date.layoutParams as ConstraintLayout.LayoutParams).apply {
                    startToEnd = dl_state.id
                    endToEnd = parentId
                    topToBottom = dl_number.id
                }
                dl_exp_date.requestLayout()
                displayedOrder = listOf(dl_number, dl_state, dl_exp_date)
            }
            "address" -> {
                val street_address_1 = fieldsMap["street_address_1"] ?: return
                val city = fieldsMap["city"] ?: return
                val state = fieldsMap["state"] ?: return
                val zip = fieldsMap["zip"] ?: return
                val street_address_2 = fieldsMap["street_address_2"] ?: return
                (street_address_1.layoutParams as ConstraintLayout.LayoutParams).apply {
                    startToStart = parentId
                    endToEnd = parentId
                    topToTop = parentId
                }
                street_address_1.requestLayout()
                (city.layoutParams as ConstraintLayout.LayoutParams).apply {
                    startToStart = parentId
                    endToStart = state.id
                    marginEnd = context.dimen(R.dimen.default_margin)
                    topToBottom = street_address_1.id
                    // Weights 2 and 1 split the row's free width between city and state; with
                    // 300px free, city gets 200px and state 100px.
                    horizontalWeight = 2.0f
                }
                city.requestLayout()
                (state.layoutParams as ConstraintLayout.LayoutParams).apply {
                    startToEnd = city.id
                    endToEnd = parentId
                    topToBottom = street_address_1.id
                    horizontalWeight = 1.0f
                }
                state.requestLayout()
                (zip.layoutParams as ConstraintLayout.LayoutParams).apply {
                    startToStart = parentId
                    endToStart = street_address_2.id
                    marginEnd = context.dimen(R.dimen.default_margin)
                    topToBottom = city.id
                }
                zip.requestLayout()
                (street_address_2.layoutParams as ConstraintLayout.LayoutParams).apply {
                    startToEnd = zip.id
                    endToEnd = parentId
                    topToBottom = state.id
                }

                street_address_2.requestLayout()
                displayedOrder = listOf(street_address_1, city, state, zip, street_address_2)
            }
            else -> {
                // order the views by their order in the fieldsMap
                fieldsMap.values.firstOrNull()?.apply {
                    (layoutParams as ConstraintLayout.LayoutParams).apply {
                        startToStart = parentId
                        endToEnd = parentId
                        topToTop = parentId
                    }
                    requestLayout()
                }
                // Each consecutive pair is linked both ways, first's bottom to second's top and
                // second's top to first's bottom, with fleet_activity_vertical_margin between
                // them; fields a, b, c give a at the top, b under a, c under b.
                fieldsMap.values.zipWithNext().forEach { (first, second) ->
                    (first.layoutParams as ConstraintLayout.LayoutParams).apply {
                        bottomToTop = second.id
                    }
                    first.requestLayout()
                    (second.layoutParams as ConstraintLayout.LayoutParams).apply {
                        startToStart = parentId
                        endToEnd = parentId
                        topToBottom = first.id
                        topMargin = context.dimen(R.dimen.fleet_activity_vertical_margin)
                    }
                    second.requestLayout()
                }
                // Matches the top-to-bottom chain order, which follows the component's field
                // order.
                displayedOrder = fieldsMap.values.toList()
            }
        }
    }
}
