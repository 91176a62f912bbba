/*
 * Gets the adapter, throwing IllegalArgumentException from requireNotNull when none is set.
 */
package com.jalnolin.android.courier.waypoint.ext

import androidx.recyclerview.widget.RecyclerView

val RecyclerView.adapterOrThrow: RecyclerView.Adapter<out RecyclerView.ViewHolder>
        get() = requireNotNull(adapter)
