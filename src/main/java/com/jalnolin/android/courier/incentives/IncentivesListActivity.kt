/*
 * Screen that lists incentives and implements IncentivesListScreen. onCreate sets up the layout,
 * progress bar and back toolbar. After that the presenter drives the screen through callbacks that
 * set the title and message, attach the list adapter, switch the visible state and expose retry
 * taps. setScreenState is the one place that decides which of the list, spinner, error view and
 * message text is visible.
 */
package com.jalnolin.android.courier.incentives

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalnolin.android.courier.BaseFleetActivity
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.incentives.IncentivesListScreen.IncentivesScreenState
import com.jalnolin.android.courier.view.FleetToolbar
import com.jalnolin.android.courier.waypoint.ext.debouncedClicks
import kotlinx.android.synthetic.main.activity_incentives_list.*
import rx.Observable

class IncentivesListActivity : BaseFleetActivity(), IncentivesListScreen, FleetToolbar.Callback {
    override lateinit var presenter: IncentivesListPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_incentives_list)
        // The progress bar's indeterminate drawable is replaced with one loaded through
        // AppCompatResources.
        findViewById<ProgressBar>(R.id.progress_bar).indeterminateDrawable = AppCompatResources.getDrawable(this, R.drawable.progress_animation)
        toolbar.setCallback(this)
        toolbar.setNavButtonType(FleetToolbar.Type.BACK)
    }

    override fun setTitleAndMessage(title: String, message: String?) {
        toolbar.setToolbarTitle(title)
        // A null message clears the text. Whether it is visible is decided separately by
        // setScreenState.
        message_text_view.text = message
    }

    override fun setupIncentivesListView(adapter: IncentivesListAdapter, layoutManager: LinearLayoutManager) {
        promotions_list.adapter = adapter
        promotions_list.layoutManager = layoutManager
    }

    /**
     * Each view's visibility is derived from state on its own. SHOW_INCENTIVES shows only the
     * list. LOADING shows the error-and-loading container with the progress bar. ERROR shows that
     * container with the network error. EMPTY shows only the message text view.
     */
    override fun setScreenState(state: IncentivesScreenState) {
        promotions_list.visibility = when (state) {
            IncentivesScreenState.SHOW_INCENTIVES -> View.VISIBLE
            else -> View.GONE
        }
        error_and_loading_states.visibility = when (state) {
            IncentivesScreenState.LOADING, IncentivesScreenState.ERROR -> View.VISIBLE
            else -> View.GONE
        }
        progress_bar.visibility = when (state) {
            IncentivesScreenState.LOADING -> View.VISIBLE
            else -> View.GONE
        }
        network_error.visibility = when (state) {
            IncentivesScreenState.ERROR -> View.VISIBLE
            else -> View.GONE
        }
        message_text_view.visibility = when (state) {
            IncentivesScreenState.EMPTY -> View.VISIBLE
            else -> View.GONE
        }
    }

    /**
     * The back navigation button closes the activity.
     */
    override fun onToolbarNavClicked() {
        finish()
    }

    /**
     * Retry taps on the error button reach the presenter through debouncedClicks.
     */
    override fun errorRetryClicks(): Observable<Unit> = error_button.debouncedClicks()
}
