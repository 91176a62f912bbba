/*
 * Holds a list row's icon and label, looked up once when the holder is created, so an adapter can
 * fill rows without searching the view again.
 */
package com.jalrador.sdk.inquiry.governmentid

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrador.sdk.inquiry.R

internal class GovernmentIdViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
  val icon: ImageView = view.findViewById(R.id.imageview_governmentid_listicon)
  val label: TextView = view.findViewById(R.id.textview_governmentid_listlabel)
}
