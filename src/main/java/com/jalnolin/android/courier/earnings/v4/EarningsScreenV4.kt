/*
 * Contract for the view that the earnings presenter drives: it switches the display state,
 * installs the list adapter and layout manager, and responds to a tapped cell's sheet.
 */
package com.jalnolin.android.courier.earnings.v4

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalnolin.android.courier.BaseActivityScreen

import messages.fleet.ui.Ui

interface EarningsScreenV4: BaseActivityScreen {
    /**
     * These are the display modes passed to setState.
     */
    enum class EarningsScreenState {
        LOADING,
        ERROR,
        EMPTY,
        EARNINGS
    }

    fun onEarningsCellClick(sheet: Ui.Sheet)

    fun setState(state: EarningsScreenState)

    fun setupEarningsListView(adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>,
                              layoutManager: LinearLayoutManager)

    fun postOnRecyclerView(runnable: () -> Unit)
}
