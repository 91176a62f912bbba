/*
 * Pairs an Int title with an Int body as a data class, so instances compare and copy by value.
 */
package com.jalnolin.android.courier.waypoint.presenter

data class GoOfflineAlertMaterialAlertDialog(val title: Int, val body: Int)
