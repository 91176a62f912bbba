package com.jalnolin.android.courier.fleetfivesheet

/**
 * Non-data subclasses keep this equality. Data subclasses generate their own from their
 * properties.
 */
abstract class FleetFiveCNAWorksheetListItem(
        internal val itemType: FleetFiveCNAWorksheetAdapter.FleetFiveCNAWorksheetListItemType
) {
    // Items of the same class are equal when they share the same item type
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        // Null, or another subclass with the same item type, is never equal.
        if (javaClass != other?.javaClass)
            return false

        return itemType == (other as FleetFiveCNAWorksheetListItem).itemType
    }

    /**
     * Hashes only the item type, so equal items always share a hash.
     */
    override fun hashCode(): Int {
        return itemType.hashCode()
    }
}
