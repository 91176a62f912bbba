/*
 * Binds one RecyclerView row per country name, inflated from inquiry_countrylist, and reports the
 * matching code when a row is tapped.
 */
package com.jalrador.sdk.inquiry.internal

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalrador.sdk.inquiry.R

/**
 * The country list: row i shows countryNames[i] and a tap reports countryCodes[i].
 */
internal class InquiryCountryListAdapter(
    private val countryNames: Array<String>,
    private val countryCodes: Array<String>,
    private val onClick: (String) -> Unit
) : RecyclerView.Adapter<InquiryCountryViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InquiryCountryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.inquiry_countrylist, parent, false)
        return InquiryCountryViewHolder(view)
    }

    /**
     * The row count follows countryNames, so countryCodes needs at least as many entries.
     * Otherwise a tap on a later row throws ArrayIndexOutOfBoundsException.
     */
    override fun getItemCount(): Int = countryNames.size

    override fun onBindViewHolder(holder: InquiryCountryViewHolder, position: Int) {
        holder.label.text = countryNames[position]
        // The listener keeps the position the row was bound with.
        holder.view.setOnClickListener { onClick(countryCodes[position]) }
    }
}
