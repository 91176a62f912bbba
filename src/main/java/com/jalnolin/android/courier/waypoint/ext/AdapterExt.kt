/*
 * Adds emptiness checks to any RecyclerView adapter, both based on its current itemCount.
 */
package com.jalnolin.android.courier.waypoint.ext

import androidx.recyclerview.widget.RecyclerView

val <VH : RecyclerView.ViewHolder> RecyclerView.Adapter<VH>.isEmpty
  get() = itemCount == 0

val <VH : RecyclerView.ViewHolder> RecyclerView.Adapter<VH>.isNotEmpty
  get() = !isEmpty
