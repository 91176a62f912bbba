package com.jalnolin.android.courier.components

/**
 * A tap on a list row, by the row's adapter position.
 */
data class ItemClick(val position: Int)
