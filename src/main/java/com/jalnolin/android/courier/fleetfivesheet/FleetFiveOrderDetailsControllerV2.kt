/*
 * Builds the rows of an order-details list from a work manifest and keeps them in step with the
 * marks that a subclass records. addWork walks each category group, adds an upper-case header row
 * for named groups, and then adds one item row per line item. Item rows live in `items` beside
 * header rows, and each row's `position` indexes the parallel `lineItems` list. Click streams from
 * the adapters are mapped back through that index, passed to the abstract hooks, and then the
 * affected row is rebuilt and redrawn. Items must be added before click positions can resolve, and
 * clearItems resets every collection together.
 */
package com.jalnolin.android.courier.fleetfivesheet

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan

import com.jalnolin.android.courier.BaseFleetActivity
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.fresco.ImageLoaderManager
import com.jalnolin.android.courier.job.WaypointDao
import com.jalnolin.android.courier.logging.logD
import com.jalnolin.android.courier.navigation.Navigator
import com.jalnolin.android.courier.utils.UiUtil
import com.jalnolin.android.courier.waypoint.ext.dimenInt
import com.jalnolin.android.courier.waypoint.ext.getFirstUriOrNull
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import com.jalnolin.android.courier.waypoint.ext.newLine
import com.jalnolin.android.courier.waypoint.ext.isPrepaid
import com.jalnolin.android.courier.waypoint.ext.requiresOrdering
import com.jalnolin.android.courier.waypoint.model.shoppinglist.Resolution

import java.util.Locale

import javax.inject.Inject

import messages.fleet.Fleet

import rx.Observable
import rx.Subscription
import rx.subscriptions.CompositeSubscription

abstract class FleetFiveOrderDetailsControllerV2(val activity: BaseFleetActivity){

    @Inject lateinit var imageLoader: ImageLoaderManager

    @Inject lateinit var uiUtil: UiUtil

    @Inject lateinit var navigator: Navigator

    @Inject lateinit var waypointDao: WaypointDao

    init {
        // Injection runs here, before the property initializers below it, so the lateinit
        // dependencies are already set when the adapters are built.
        activity.componentReflectionInjector.injectMembers(this)
    }

    /**
     * Holds header rows and item rows mixed, so an adapter position is not a line-item index.
     */
    private val items = mutableListOf<FleetFiveWorksheetOrderDetailsListItem>()
    private val commonlyMissingitems = mutableListOf<CommonlyMissedItem>()
    /**
     * The map is keyed by line item value, so if two equal line items appear in different groups,
     * the group added last wins.
     */
    private var lineItemCategoryGroups= mutableMapOf<Fleet.LineItem, Fleet.CategoryGroup>()
    private var lineItems = mutableListOf<Fleet.LineItem>()

    val adapter = FleetFiveWorksheetOrderDetailsAdapterV2().apply { items = this@FleetFiveOrderDetailsControllerV2.items }
    val commonlyMissedItemsAdapter = FleetFiveMultipleConfirmationAdapter(commonlyMissingitems)

    /**
     * Merges both mark-button streams, and under backpressure keeps only the latest click.
     */
    val itemClickObservable =
            Observable.merge(adapter.unavailableClicks,
                    adapter.availableClicks)
                    .onBackpressureLatest()


    /**
     * Returns one CompositeSubscription, so that a single unsubscribe stops both mark-button
     * handlers.
     */
    fun subscribeToMarkButtonClicks() = CompositeSubscription(
        adapter.unavailableClicks
                .onBackpressureLatest()
                .errorlessSubscribe {
                    logD("Item ${it.position} unavailable clicked")
                    val position = it.position
                    // The adapter position points into `items`, and the row's own `position`
                    // points into `lineItems`; with a header at 0 and the first item at 1, click
                    // position 1 resolves to lineItems[0].
                    val itemV2 = items[position] as FleetFiveWorksheetOrderDetailsItemV2
                    val lineItem = lineItems[itemV2.position]
                    val categoryGroup = lineItemCategoryGroups[lineItem]
                            ?: Fleet.CategoryGroup.getDefaultInstance()

                    // The hook runs before the state is recomputed, so determineItemPickUpState
                    // and isItemStillFlagged see the mark just made.
                    onItemUnavailableClick(lineItem, categoryGroup)
                    // a flagged item stays flagged only while the subclass still reports it as flagged
                    val isStillFlagged = if (itemV2.isFlagged) {
                        isItemStillFlagged(lineItem)
                    } else {
                        false
                    }
                    // Rows are replaced with copies rather than mutated, and the notify below
                    // redraws only that row.
                    items[position] = itemV2.copy(
                            pickUpState = determineItemPickUpState(lineItem),
                            isFlagged = isStillFlagged)
                    adapter.notifyItemChanged(position)

                },
        adapter.availableClicks
                .onBackpressureLatest()
                .errorlessSubscribe {
                    logD("Item ${it.position} picked up clicked")
                    val position = it.position
                    val itemV2 = items[position] as FleetFiveWorksheetOrderDetailsItemV2
                    val lineItem = lineItems[itemV2.position]
                    val categoryGroup = lineItemCategoryGroups[lineItem]
                            ?: Fleet.CategoryGroup.getDefaultInstance()

                    onItemAvailableClick(lineItem, categoryGroup)

                    val isStillFlagged = if (itemV2.isFlagged) {
                        isItemStillFlagged(lineItem)
                    } else {
                        false
                    }
                    // Because no work is passed, an item that requires ordering gets null warning
                    // text here, while any other item gets its warning instructions back.
                    items[position] = itemV2.copy(
                            pickUpState = determineItemPickUpState(lineItem),
                            isFlagged = isStillFlagged,
                            warningText = getWarningText(lineItem, itemV2.requiresOrdering)
                    )
                    adapter.notifyItemChanged(position)
                }
    )

    fun subscribeToViewImageClicks() = adapter.viewImageClicks
            .onBackpressureLatest()
            .errorlessSubscribe {
                logD("View Image ${it.position} clicked")

                val itemV2 = items[it.position] as FleetFiveWorksheetOrderDetailsItemV2
                val lineItem = lineItems[itemV2.position]

                // Opens the viewer only when the line item has a first image URI, and a click is
                // ignored otherwise.
                lineItem.img.getFirstUriOrNull()?.toString()?.let { uri ->
                    navigator.showImageViewerScreen(uri)
                }
            }

    fun subscribeToCommonlyMissedItemsClicks(logAction: (String) -> Unit): Subscription {
        return commonlyMissedItemsAdapter.itemClickSubject
                .onBackpressureLatest()
                .errorlessSubscribe {
                    // Clicking only ever sets checked to true; nothing here unchecks an item.
                    val item = commonlyMissingitems[it.position]
                    item.checked = true
                    // The cast holds because addLineItem only stores item rows in this list.
                    val itemName = (item.item as FleetFiveWorksheetOrderDetailsItemV2).itemName
                    logAction(itemName)
                    commonlyMissedItemsAdapter.notifyItemChanged(it.position)
                }
    }

    fun clearItems() {
        // The two adapter-backed lists are cleared in place, while `lineItems` and the group map
        // are replaced with fresh instances.
        items.clear()
        commonlyMissingitems.clear()
        lineItems = mutableListOf()
        lineItemCategoryGroups = mutableMapOf()
    }

    private fun addLineItem(lineItem: Fleet.LineItem, work: Fleet.Work, waypoint: Fleet.Waypoint) {
        val builder = SpannableStringBuilder()

        // Each option group becomes a title-and-lines pair, and special instructions, when not
        // blank, are added as one more pair.
        val optionGroupsAndNotes: MutableList<Pair<String, List<String>>> = lineItem.optionGroupsList.map { og ->
            og.name to og.detailedOptionsList.map { dop -> dop.name }
        }.toMutableList()

        if (lineItem.specialInstructions.isNotBlank()) {
            optionGroupsAndNotes += getString(R.string.manifest_special_instructions) to listOf(lineItem.specialInstructions)
        }

        // Spacers go only between sections, so three sections get two spacers and none follows the
        // last.
        optionGroupsAndNotes.forEachIndexed { index, og ->
            createOptionGroupOrNoteSection(builder, title = og.first, lines = og.second)

            if (index != optionGroupsAndNotes.size - 1) {
                addSpaceBetweenSections(builder)
            }
        }

        // An empty base price yields an empty string, not a formatted placeholder.
        val price =
            if (lineItem.basePrice.isNotEmpty())
                getString(R.string.manifest_price_format, lineItem.basePrice)
            else ""
        val requiresOrdering = waypoint.requiresOrdering()

        val warningText = getWarningText(lineItem, requiresOrdering, work)

        val itemUri = lineItem.img.getFirstUriOrNull()
        // The position is read before the line item is appended, so it equals that item's index in
        // `lineItems`; for the third line item, size is 2.
        val item = FleetFiveWorksheetOrderDetailsItemV2(
                position = lineItems.size,
                quantity = lineItem.quantity,
                itemName = lineItem.text,
                optionGroupsAndNotes = builder,
                pickUpState = determineItemPickUpState(lineItem),
                displayCheckMark = isBarcodeScanned(lineItem),
                showViewImage =  itemUri != null,
                price = price,
                isPrepaid = waypoint.isPrepaid(),
                requiresOrdering = requiresOrdering,
                warningText = warningText)

        lineItems.add(lineItem)
        items += item

        val hasAdditionalInstructions = lineItem.warningInstructions.isNotBlank()
        // Only line items with non-blank warning instructions qualify, and once four are collected
        // later ones are skipped.
        if (hasAdditionalInstructions && commonlyMissingitems.size < COMMONLY_MISSED_ITEMS_ON_SHEET_LIMIT) {
            commonlyMissingitems += CommonlyMissedItem(item, itemUri)
        }
    }

    private fun getWarningText(lineItem: Fleet.LineItem, requiresOrdering: Boolean = false, work: Fleet.Work? = null): String? {
        // For waypoints that require ordering, the text comes from the stored availability state
        // for the line item, not from its warning instructions.
        return if (requiresOrdering) {
            (if (work != null) {
                waypointDao.getDeliveryInfo(work.deliveryUuid).cotItemAvailability.getState(lineItem)
            } else {
                null
            })?.let {
                when (it.resolution) {
                    // The two item resolutions use plural resources, with the count serving both
                    // as the plural selector and as the format argument.
                    Resolution.ITEM_REPLACED -> activity.resources.getQuantityString(R.plurals.fleet_five_unavailable_item_replaced_items_message, it.count, it.count)
                    Resolution.ITEM_REMOVED -> activity.resources.getQuantityString(R.plurals.fleet_five_unavailable_item_removed_items_message, it.count, it.count)
                    Resolution.SIDE_REMOVED -> getString(R.string.fleet_five_unavailable_item_side_removed)
                    Resolution.SIDE_REPLACED -> getString(R.string.fleet_five_unavailable_item_side_replaced)
                    Resolution.CUSTOMER_NOTES_UNFULFILLED -> getString(R.string.fleet_five_unavailable_item_customer_notes)
                    else -> null
                }?.toUpperCase(Locale.US)
            }
        } else {
            // Without ordering, the warning instructions themselves are shown, and blank
            // instructions give null.
            if (!lineItem.warningInstructions.isNullOrBlank())
                lineItem.warningInstructions
            else
                null
        }
    }

    fun addWork(work: Fleet.Work, waypoint: Fleet.Waypoint) {
        val categoryGroups = work.manifest.order.groupsList
        categoryGroups.forEach { categoryGroup ->
            if (categoryGroup.name.isNotEmpty()) {
                // A group with an empty name adds no header, so its items follow straight after
                // the previous group's rows.
                items += FleetFiveWorksheetOrderDetailsGroup(categoryGroup.name.toUpperCase())
            }
            categoryGroup.lineItemsList.forEach { lineItem ->
                lineItemCategoryGroups[lineItem] = categoryGroup
                addLineItem(lineItem, work, waypoint)
            }
        }
    }

    fun shouldShowCommonlyMissedItemsSheet(waypointDao: WaypointDao, work: Fleet.Work): Boolean {
        // Shows the sheet only when at least one item qualified and the DAO has not recorded the
        // sheet as shown for this delivery.
        return hasCommonlyMissedItems() &&
                !waypointDao.isCommonlyMissedItemsSheetShown(work.deliveryUuid)
    }

    /**
     * Returns an adapter index, not a line-item index: it finds the first unmarked line item, then
     * finds the row whose `position` matches, and returns null when buttons are hidden or nothing
     * is unmarked.
     */
    fun getNextUnmarkedItemIndex(): Int? {
        if (!shouldShowItemMarkButtons()) return null
        val unmarkedItemPosition = lineItems
                .indexOfFirst { isItemUnmarked(it) }
                .takeIf { it >= 0 }

        val indexInList = unmarkedItemPosition?.let { position ->
            items.indexOfFirst { it is FleetFiveWorksheetOrderDetailsItemV2 && it.position == position }
        }?.takeIf { it >= 0 }

        return indexInList
    }

    fun flagItemAtIndex(index: Int) {
        // Header rows, and any index holding something other than an item row, are ignored.
        val item = items[index] as? FleetFiveWorksheetOrderDetailsItemV2 ?: return
        items[index] = item.copy(isFlagged = true)
        adapter.notifyItemChanged(index)
    }

    private fun hasCommonlyMissedItems() = commonlyMissingitems.isNotEmpty()

    private fun determineItemPickUpState(lineItem: Fleet.LineItem): PickUpStateV2 {
        // The checks run in order, so hidden buttons override any mark, and an item reported as
        // both unavailable and available shows as unavailable.
        return when {
            !shouldShowItemMarkButtons() -> PickUpStateV2.HIDDEN
            isItemMarkedUnavailable(lineItem) -> PickUpStateV2.UNAVAILABLE
            isItemMarkedAvailable(lineItem) -> PickUpStateV2.AVAILABLE
            else -> PickUpStateV2.UNMARKED
        }
    }

    private fun createOptionGroupOrNoteSection(builder: SpannableStringBuilder, title: String, lines: List<String>){
        builder
                .append(makeBold(SpannableString(title)))
                .newLine()
                .append(SpannableString(lines.joinToString("\n")))
    }

    private fun addSpaceBetweenSections(builder: SpannableStringBuilder) {
        // The spacer is a newline whose text size comes from a dimension resource, so the gap
        // between sections follows that dimension.
        builder.newLine().append(setAbsoluteHeight(SpannableString("\n"), R.dimen.fleet_five_worksheet_notes_and_modifiers_padding_between))
    }

    private fun setAbsoluteHeight(sb: SpannableString, res: Int): SpannableString {
        // With dip set to false, the size is taken as pixels, as returned by dimenInt.
        sb.setSpan(AbsoluteSizeSpan(activity.dimenInt(res), false), 0, sb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return sb
    }

    private fun makeBold(sb: SpannableString): SpannableString {
        val boldTypeFace = uiUtil.getCalligraphyTypeSpan(UiUtil.CalligraphyType.BOLD)
        // The bold typeface span covers the whole title.
        sb.setSpan(boldTypeFace, 0, sb.length, 0)
        return sb
    }

    private fun getString(id: Int, vararg args: Any?) = activity.getString(id, *args)

    /**
     * Subclasses supply the mark state, and the click behaviour that changes it, which the row
     * rebuilding above reads.
     */
    abstract fun isItemMarkedUnavailable(lineItem: Fleet.LineItem): Boolean
    abstract fun isItemMarkedAvailable(lineItem: Fleet.LineItem): Boolean
    abstract fun shouldShowItemMarkButtons(): Boolean
    abstract fun isBarcodeScanned(lineItem: Fleet.LineItem): Boolean
    abstract fun onItemUnavailableClick(lineItem: Fleet.LineItem, categoryGroup: Fleet.CategoryGroup)
    abstract fun onItemAvailableClick(lineItem: Fleet.LineItem, categoryGroup: Fleet.CategoryGroup)
    abstract fun isItemUnmarked(lineItem: Fleet.LineItem): Boolean
    abstract fun isItemStillFlagged(lineItem: Fleet.LineItem): Boolean

    companion object {
        /**
         * Caps how many items can appear on the commonly missed items sheet.
         */
        const val COMMONLY_MISSED_ITEMS_ON_SHEET_LIMIT = 4
    }
}
