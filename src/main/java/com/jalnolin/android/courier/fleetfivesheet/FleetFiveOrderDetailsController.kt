/*
 * Builds the rows of an order-details worksheet from category groups and line items. It keeps
 * three collections in step: the adapter's row list of group headers and item rows, the raw line
 * items indexed by each row's own position field, and a map from each line item to its group.
 * Subclasses decide pick-up state and react to mark clicks. The click subscriptions map an adapter
 * position to its row and then to its line item, call the subclass hook, and refresh that row.
 * Call clearItems before addGroups to rebuild.
 */
package com.jalnolin.android.courier.fleetfivesheet

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan

import com.jalnolin.android.courier.BaseFleetActivity
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.components.ItemClick
import com.jalnolin.android.courier.fresco.ImageLoaderManager
import com.jalnolin.android.courier.job.WaypointDao
import com.jalnolin.android.courier.logging.logD
import com.jalnolin.android.courier.navigation.Navigator
import com.jalnolin.android.courier.utils.UiUtil
import com.jalnolin.android.courier.waypoint.ext.dimenInt
import com.jalnolin.android.courier.waypoint.ext.getFirstUriOrNull
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import com.jalnolin.android.courier.waypoint.ext.isPrepaid
import com.jalnolin.android.courier.waypoint.ext.newLine

import java.util.Locale

import javax.inject.Inject

import messages.fleet.Fleet.CategoryGroup
import messages.fleet.Fleet.LineItem
import messages.fleet.Fleet.Waypoint
import messages.fleet.Fleet.Work

import rx.Observable
import rx.subscriptions.CompositeSubscription

/**
 * The activity must supply componentReflectionInjector, because the injected fields below are
 * filled during construction.
 */
abstract class FleetFiveOrderDetailsController(val activity: BaseFleetActivity) {

    companion object {
        /**
         * Only the first four line items with warning text reach the sheet; later ones still
         * appear in the main list.
         */
        const val COMMONLY_MISSED_ITEMS_ON_SHEET_LIMIT = 4
    }

    @Inject
    lateinit var uiUtil: UiUtil

    @Inject
    lateinit var imageLoader: ImageLoaderManager

    @Inject
    lateinit var navigator: Navigator

    /**
     * Adapter positions index this list, which includes group headers, so an adapter position
     * differs from a line item index.
     */
    private val items = mutableListOf<FleetFiveWorksheetOrderDetailsListItem>()
    private val commonlyMissingitems = mutableListOf<CommonlyMissedItem>()
    /**
     * Keyed by protobuf LineItem, which compares by value, so two identical line items in
     * different groups share the group added last.
     */
    private var lineItemCategoryGroups: MutableMap<LineItem, CategoryGroup> = mutableMapOf()
    /**
     * Indexed by a row's position field, not by adapter position. For example, one group with two
     * items gives rows [header, row0, row1] and lineItems [li0, li1], so adapter position 2
     * resolves to li1.
     */
    private var lineItems: MutableList<LineItem> = mutableListOf()

    val adapter = FleetFiveWorksheetOrderDetailsAdapter()
    val commonlyMissedItemsAdapter = FleetFiveMultipleConfirmationAdapter(commonlyMissingitems)

    val itemClickObservable = Observable.merge(
        adapter.unavailableClicks,
        adapter.pickedUpClicks
    ).onBackpressureLatest() as Observable<ItemClick>

    init {
        activity.componentReflectionInjector.injectMembers(this)
        // clearItems empties this list in place rather than reassigning it, so the controller
        // keeps editing the instance handed over here.
        adapter.items = items
    }

    /**
     * Returns one CompositeSubscription that holds both subscriptions, so the caller can
     * unsubscribe from both at once.
     */
    fun subscribeToMarkButtonClicks() =
        CompositeSubscription(
            adapter.unavailableClicks
                .onBackpressureLatest()
                .errorlessSubscribe {
                    logD("Item ${it.position} unavailable clicked")
                    val pos = it.position
                    // The clicked position must be an item row, not a group header.
                    val item = items[pos] as FleetFiveWorksheetOrderDetailsItem
                    val lineItem = lineItems[item.position]
                    val categoryGroup = lineItemCategoryGroups[lineItem] ?: CategoryGroup.getDefaultInstance()

                    onItemUnavailableClick(lineItem, categoryGroup)
                    // Runs after the subclass hook so the recomputed state reflects the mark just
                    // made; recomputing first would redraw the old state.
                    items[pos] = item.copy(pickUpState = determineItemPickUpState(lineItem))
                    adapter.notifyItemChanged(pos)
                },
            adapter.pickedUpClicks
                .onBackpressureLatest()
                .errorlessSubscribe {
                    logD("Item ${it.position} picked up clicked")
                    val pos = it.position
                    val item = items[pos] as FleetFiveWorksheetOrderDetailsItem
                    val lineItem = lineItems[item.position]
                    val categoryGroup = lineItemCategoryGroups[lineItem] ?: CategoryGroup.getDefaultInstance()

                    onItemPickedUpClick(lineItem, categoryGroup)
                    items[pos] = item.copy(pickUpState = determineItemPickUpState(lineItem))
                    adapter.notifyItemChanged(pos)
                }
        )

    fun subscribeToViewImageClicks() =
        adapter.viewImageClicks
            .onBackpressureLatest()
            .errorlessSubscribe {
                logD("View Image ${it.position} clicked")
                // Converts the adapter position to a line item index. A line item with no image
                // URI opens nothing.
                val position = (items[it.position] as FleetFiveWorksheetOrderDetailsItem).position
                val imageUriString = lineItems[position].img.getFirstUriOrNull()?.toString()
                imageUriString?.let {
                    navigator.showImageViewerScreen(it)
                }
            }

    fun subscribeToCommonlyMissedItemsClicks(logAction: (itemName: String) -> Unit) =
        commonlyMissedItemsAdapter.itemClickSubject
        .onBackpressureLatest()
        .errorlessSubscribe {
            val item = commonlyMissingitems[it.position]
            // Checking is one-way: clicking an already checked item leaves it checked and logs the
            // name again.
            item.checked = true
            val itemName = (item.item as FleetFiveWorksheetOrderDetailsItem).itemName
            logAction(itemName)
            commonlyMissedItemsAdapter.notifyItemChanged(it.position)
        }

    abstract fun isItemMarkedUnavailable(lineItem: LineItem): Boolean
    abstract fun isItemMarkedPickedUp(lineItem: LineItem): Boolean
    abstract fun isBarcodeScanned(lineItem: LineItem): Boolean
    abstract fun shouldShowItemMarkButtons(): Boolean
    abstract fun onItemUnavailableClick(lineItem: LineItem, categoryGroup: CategoryGroup)
    abstract fun onItemPickedUpClick(lineItem: LineItem, categoryGroup: CategoryGroup)

    fun clearItems() {
        items.clear()
        commonlyMissingitems.clear()
        // These two collections are replaced with new instances rather than cleared.
        lineItems = mutableListOf()
        lineItemCategoryGroups = mutableMapOf()
    }

    private fun addLineItem(lineItem: LineItem, waypoint: Waypoint) {
        val spannableBuilder = SpannableStringBuilder()

        // For example, the group "Size" with ["Large"] plus the special instructions "No ice"
        // yields a bold "Size", then "Large", a spacer, the bold special-instructions title, then
        // "No ice".
        val optionNamesAndLines: MutableList<Pair<String, List<String>>> = lineItem.optionGroupsList.map { it.name to it.optionsList }.toMutableList()
        if (lineItem.specialInstructions.isNotBlank())
            optionNamesAndLines.add(getString(R.string.manifest_special_instructions) to listOf(lineItem.specialInstructions))

        optionNamesAndLines.forEachIndexed { index, (optionTitle, options) ->
            createOptionGroupOrNoteSection(spannableBuilder, optionTitle, options)
            // The spacer goes only between sections, never after the last one, and a line item
            // with no sections leaves the builder empty.
            if (index != optionNamesAndLines.size - 1) addSpaceBetweenSections(spannableBuilder)
        }

        val itemImgUri = lineItem.img.getFirstUriOrNull()

        val item = FleetFiveWorksheetOrderDetailsItem(
            position = lineItems.size,
            quantity = lineItem.quantity,
            itemName = lineItem.text,
            optionGroupsAndNotes = spannableBuilder,
            pickUpState = determineItemPickUpState(lineItem),
            displayCheckMark = isBarcodeScanned(lineItem),
            showViewImage = itemImgUri != null,
            price = if (lineItem.basePrice.isNotEmpty()) {
                // An empty base price leaves the price text empty rather than formatting a blank
                // value.
                getString(R.string.manifest_price_format, lineItem.basePrice)
            } else {
                ""
            },
            isPrepaid = waypoint.isPrepaid(),
            warningText = lineItem.warningInstructions.takeIf { it.isNotBlank() }
        )

        lineItems.add(lineItem)
        items.add(item)

        // Items with a warning are offered on the commonly missed items sheet, up to the limit
        item.warningText?.let {
            if (it.isNotBlank() && commonlyMissingitems.size < COMMONLY_MISSED_ITEMS_ON_SHEET_LIMIT) {
                commonlyMissingitems.add(CommonlyMissedItem(item, itemImgUri))
            }
        }
    }

    private fun createOptionGroupOrNoteSection(spannableBuilder: SpannableStringBuilder, title: String, options: List<String>) {
        val sectionTitle = SpannableString(title).makeBold()
        val optionsText = SpannableString(options.joinToString("\n"))
        spannableBuilder.append(sectionTitle).newLine().append(optionsText)
    }

    private fun addSpaceBetweenSections(spannableBuilder: SpannableStringBuilder) {
        spannableBuilder.newLine()
            .append(SpannableString("\n").setAbsoluteHeight(R.dimen.fleet_five_worksheet_notes_and_modifiers_padding_between))
    }

    private fun SpannableString.setAbsoluteHeight(dimenResId: Int): SpannableString {
        // The false flag means the size is read as pixels, not density-independent units.
        val metricAffectingSpan = AbsoluteSizeSpan(activity.dimenInt(dimenResId), false)
        setSpan(metricAffectingSpan, 0, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    fun addGroups(groups: List<CategoryGroup>, waypoint: Waypoint) {
        groups.forEach { group ->
            items.add(FleetFiveWorksheetOrderDetailsGroup(group.name.toUpperCase(Locale.getDefault())))
            group.lineItemsList.forEach {
                // The group is recorded before the row is built, so the mark-click handlers can
                // look it up for this line item.
                lineItemCategoryGroups[it] = group
                addLineItem(it, waypoint)
            }
        }
    }

    private fun hasCommonlyMissedItems(): Boolean {
        return commonlyMissingitems.isNotEmpty()
    }

    fun shouldShowCommonlyMissedItemsSheet(waypointDao: WaypointDao, work: Work): Boolean {
        // True only when at least one line item has warning text and the DAO reports the sheet has
        // not yet been shown for this delivery.
        return hasCommonlyMissedItems() && !waypointDao.isCommonlyMissedItemsSheetShown(work.deliveryUuid)
    }

    private fun determineItemPickUpState(lineItem: LineItem): PickUpState {
        // Checks run in order: hidden mark buttons win over any mark, and unavailable wins over
        // picked up.
        return when {
            !shouldShowItemMarkButtons() -> PickUpState.HIDDEN
            isItemMarkedUnavailable(lineItem) -> PickUpState.UNAVAILABLE
            isItemMarkedPickedUp(lineItem) -> PickUpState.PICKED_UP
            else -> PickUpState.UNMARKED
        }
    }

    private fun SpannableString.makeBold(): SpannableString {
        val font = uiUtil.getCalligraphyTypeSpan(UiUtil.CalligraphyType.BOLD)
        // The span covers the whole title, with flags 0.
        setSpan(font, 0, this.length, 0)
        return this
    }

    private fun getString(id: Int, vararg args: Any?) =
        activity.getString(id, *args)
}
