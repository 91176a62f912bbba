/*
 * Declares the view operations the presenter drives: installing the list adapter and layout
 * manager, switching among four display states, setting the title and empty-message text, and
 * exposing retry clicks as an observable.
 */
package com.jalnolin.android.courier.incentives

import androidx.recyclerview.widget.LinearLayoutManager

import com.jalnolin.android.courier.BaseActivityScreen

import rx.Observable

interface IncentivesListScreen : BaseActivityScreen {
    enum class IncentivesScreenState {
        LOADING,
        ERROR,
        SHOW_INCENTIVES,
        EMPTY,
    }

    fun setupIncentivesListView(adapter : IncentivesListAdapter, layoutManager: LinearLayoutManager)
    fun setScreenState(state : IncentivesScreenState)
    fun setTitleAndMessage(title : String, message : String?)
    fun errorRetryClicks(): Observable<Unit>
}
