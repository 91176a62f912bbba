/*
 * Hosts the earnings screen. onCreate inflates the layout and wires the retry button, spinner and
 * toolbar. After that the activity is the EarningsScreen view that the presenter drives: it takes
 * the adapter and scroll listener, switches between list, spinner, empty text and network error,
 * and defers work onto the list. The toolbar navigation callback and the home menu item both close
 * the activity.
 */
package com.jalnolin.android.courier.earnings

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.protobuf.GeneratedMessageV3
import com.jalnolin.android.courier.ActivityScope
import com.jalnolin.android.courier.BaseFleetActivity
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.earnings.EarningsScreen.EarningsScreenState
import com.jalnolin.android.courier.earnings.EarningsScreen.EarningsScreenState.ERROR
import com.jalnolin.android.courier.earnings.EarningsScreen.EarningsScreenState.LOADING
import com.jalnolin.android.courier.earnings.EarningsScreen.EarningsScreenState.NO_DELIVERIES
import com.jalnolin.android.courier.earnings.EarningsScreen.EarningsScreenState.SHOW_EARNINGS
import com.jalnolin.android.courier.earnings.v3.EarningsPresenterV3
import com.jalnolin.android.courier.fresco.ImageLoaderManager
import com.jalnolin.android.courier.view.FleetToolbar
import com.jalnolin.android.courier.waypoint.ext.getDrawableOrThrow
import com.jalnolin.android.courier.waypoint.view.ListItemDecoration

@ActivityScope
class EarningsActivity : BaseFleetActivity(), EarningsScreen, FleetToolbar.Callback {

    /**
     * Must be assigned before onCreate, because the presenter getter reads it there, and reading
     * an unassigned lateinit property throws.
     */
    lateinit var presenterV3: EarningsPresenterV3

    lateinit var imageLoader: ImageLoaderManager

    /**
     * Overrides the inherited presenter property, so every presenter call below goes to
     * presenterV3.
     */
    override val presenter: BaseEarningsPresenter<out GeneratedMessageV3, out Any>
        get() = presenterV3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_earnings)
        val noRetryTextView = findViewById<TextView>(R.id.no_retry_error_text)
        // The text is set once here; setState later only toggles its visibility for NO_DELIVERIES.
        noRetryTextView.text = getText(R.string.earnings_no_deliveries)
        val retryButton = findViewById<Button>(R.id.error_button)
        // The cast requires the presenter to implement View.OnClickListener, otherwise onCreate
        // throws a ClassCastException.
        retryButton.setOnClickListener(presenter as View.OnClickListener)

        // set up the loading spinner
        val progressBar = findViewById<ProgressBar>(R.id.progress_bar)
        val progressDrawable = AppCompatResources.getDrawable(this, R.drawable.progress_animation)
        progressBar.indeterminateDrawable = progressDrawable

        findViewById<FleetToolbar>(R.id.earnings_toolbar).setCallback(this)
    }

    /**
     * Each call adds another divider decoration and another scroll listener to the same
     * RecyclerView, so calling it twice would draw doubled dividers and deliver scroll events
     * twice.
     */
    override fun setupEarningsListView(adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>, layoutManager: LinearLayoutManager) {
        val mRecyclerView = findViewById<RecyclerView>(R.id.earnings_list)
        mRecyclerView.layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.earnings_list).adapter = adapter

        val itemDecoration = ListItemDecoration(context.getDrawableOrThrow(R.drawable.off_white_divider))
        findViewById<RecyclerView>(R.id.earnings_list).addItemDecoration(itemDecoration)

        findViewById<RecyclerView>(R.id.earnings_list).addOnScrollListener(presenter.scrollListener)
    }

    /**
     * Any state other than SHOW_EARNINGS first hides all three overlay children and then reveals
     * at most one. For example, ERROR leaves only network_error visible inside
     * error_and_loading_states, while the list is hidden.
     */
    override fun setState(state: EarningsScreenState) {
        if (state == SHOW_EARNINGS) {
            // The overlay children keep their old visibility here, which is harmless because their
            // container is gone.
            findViewById<RelativeLayout>(R.id.error_and_loading_states).visibility = View.GONE
            findViewById<RecyclerView>(R.id.earnings_list).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.network_error).visibility = View.GONE
            findViewById<TextView>(R.id.no_retry_error_text).visibility = View.GONE
            findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
            when (state) {
                LOADING -> findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
                NO_DELIVERIES -> findViewById<TextView>(R.id.no_retry_error_text).visibility = View.VISIBLE
                ERROR -> findViewById<LinearLayout>(R.id.network_error).visibility = View.VISIBLE
                else -> {
                }
            }
            findViewById<RecyclerView>(R.id.earnings_list).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.error_and_loading_states).visibility = View.VISIBLE
        }
    }

    override fun postOnRecyclerView(runnable: () -> Unit) {
        // View.post queues the lambda for the UI thread, so it runs later rather than inside the
        // caller's stack.
        findViewById<RecyclerView>(R.id.earnings_list).post(runnable)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onToolbarNavClicked() {
        finish()
    }
}
