/*
 * Defines the view contract the earnings presenter drives: it hands over the list adapter, selects
 * one of four display states and defers work onto the list view.
 */
package com.jalnolin.android.courier.earnings

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalnolin.android.courier.BaseActivityScreen

interface EarningsScreen : BaseActivityScreen {

    enum class EarningsScreenState {
        LOADING, ERROR, NO_DELIVERIES, SHOW_EARNINGS
    }

    fun setupEarningsListView(adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>, layoutManager: LinearLayoutManager)

    fun setState(state: EarningsScreenState)

    fun postOnRecyclerView(runnable: () -> Unit)

}
