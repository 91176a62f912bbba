/*
 * Lists the kinds of line item option; UNSPECIFIED is the default that LineItemOption uses.
 */
package com.jalnolin.android.courier.model

enum class LineItemOptionType {
    UNSPECIFIED,
    REPLACED,
    REMOVED,
    SIDE_REMOVED_OR_REPLACED,
    CUSTOMER_NOTES,
}
