/*
 * Turns a fleet category group into its name and its LineItems, indexed from startIndex in list
 * order; for example, startIndex 3 with three items gives indexes 3, 4 and 5.
 */
package com.jalnolin.android.courier.model.shopping

import messages.fleet.Fleet

class ItemGroup(group: Fleet.CategoryGroup, startIndex: Int) {

    val name = group.name
    val items = group.lineItemsList
            .mapIndexed { i, item -> LineItem(item, startIndex + i) }
}
