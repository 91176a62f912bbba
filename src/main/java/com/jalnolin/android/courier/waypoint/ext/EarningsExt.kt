package com.jalnolin.android.courier.waypoint.ext

import android.content.Context
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.earnings.v4.adapters.EarningsAdapterV4
import messages.fleet.v3.Earnings

const val SUBUNITS_IN_UNITS = 100.0

/**
 * Extension on a list of screens that returns a list of items to
 * add to a list on the Earnings page.
 */
fun List<Earnings.Screen>.getEarningsScreenItems(context: Context): List<Any> {
  val items = mutableListOf<Any>()
  this.forEach {
    it.sectionsList.forEach { section ->
      section.groupsList.forEach { sectionGroup ->
        when (sectionGroup.groupOneofCase) {
          Earnings.Section.Group.GroupOneofCase.SUMMARY_GROUP -> {
            items.addAll(sectionGroup.summaryGroup.itemsList)
            items.add(EarningsAdapterV4.CellDivider())
          }
          // Each breakdown list must hold at least one item, because its first item is read
          // unconditionally.
          Earnings.Section.Group.GroupOneofCase.BREAKDOWN_LIST -> {
            // NB: only the first item in a breakdown list is checked for being
            // the "Bonus" summary cell.
            val firstItem = sectionGroup.breakdownList.itemsList.first()
            val firstItemText = firstItem.cellDefault.label1.text
            // This matches on localized display text, so the check follows the device language.
            // When the first item is the bonus, the rest of this list is not added.
            if (firstItemText == context.getString(R.string.earnings_bonus)) {
              // if it's the bonus item, push it by itself
              items.add(firstItem)
            } else {
              items.addAll(sectionGroup.breakdownList.itemsList)
            }

            // This counts summary items added so far across all screens and sections. Any earlier
            // summary group therefore picks a cell divider.
            val numberOfSummaryGroups = items.count { it is Earnings.SummaryGroup.Item }
            if (numberOfSummaryGroups > 0) {
              items.add(EarningsAdapterV4.CellDivider())
            } else {
              items.add(EarningsAdapterV4.SectionDivider())
            }
          }
          Earnings.Section.Group.GroupOneofCase.PLACES_GROUP -> {
            // Places items get their divider before them, while summary groups get theirs after.
            items.add(EarningsAdapterV4.SectionDivider())
            items.addAll(sectionGroup.placesGroup.itemsList)
          }
          Earnings.Section.Group.GroupOneofCase.TOTAL_GROUP -> {
            items.addAll(sectionGroup.totalGroup.itemsList)
          }
          else -> {
            /* no-op */
          }
        }
      }
    }
  }

  return items
}

/**
 * Extension function to return a list of items to add to a list on the Earnings page from an earnings
 * screen.
 */
fun Earnings.Screen.getEarningsScreenItems(context: Context) = listOf(this).getEarningsScreenItems(
  context
)
