package com.jalnolin.android.courier.waypoint.model

import com.jalnolin.android.courier.waypoint.ext.getImageDrawableRes
import messages.fleet.ui.Ui

/**
 * A POJO representing a list of waypoint notes, each turned
 * into a content section in order.
 */
data class DeliveryNotesData(private val notesList: List<Ui.WaypointNote>? = null) {

    val contentList = ArrayList<ContentData>()

    init {
       // A null notes list leaves the content list empty.
       notesList?.forEach {
           // The appended space separates the bold title from the body text.
           contentList.add(
               ContentData(
                   it.getImageDrawableRes(),
                   it.title + " ",
                   it.body
               )
           )
       }
    }
}
