/*
 * Holds one row of the country list and keeps its label TextView, so the adapter can set the text
 * without looking it up again.
 */
package com.jalrador.sdk.inquiry.internal

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

internal class InquiryCountryViewHolder(val view: View) :
    RecyclerView.ViewHolder(view) {
    val label: TextView = view.findViewById(R.id.textview_inquiry_countrylistlabel)
}
