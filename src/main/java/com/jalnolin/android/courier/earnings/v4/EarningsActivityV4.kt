/*
 * Shows an earnings detail screen built from an Earnings.Screen message. onCreate inflates the
 * layout, registers this activity as the header's callback and passes the intent extras to the
 * presenter, which later calls showEarningsScreen. showEarningsScreen turns the screen into list
 * rows and sends cell taps back to the presenter. It also fills the collapsible header according
 * to the screen kind, shows persona images, and may add a toolbar button when the experiment
 * allows it. The lateinit fields must be assigned before they are read: presenter at the end of
 * onCreate, and the other two in showEarningsScreen.
 */
package com.jalnolin.android.courier.earnings.v4

import android.os.Bundle
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalnolin.android.courier.BaseFleetActivity
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.earnings.v3.GenericEarningsPresenter
import com.jalnolin.android.courier.earnings.v3.GenericEarningsScreen
import com.jalnolin.android.courier.earnings.v4.adapters.EarningsAdapterV4
import com.jalnolin.android.courier.experiments.ExperimentEarningsDeliverySupportIssueButton
import com.jalnolin.android.courier.fresco.ImageLoaderManager
import com.jalnolin.android.courier.view.CollapsibleDetailsHeaderViewV2
import com.jalnolin.android.courier.view.earning.StackedRoundImageView
import com.jalnolin.android.courier.waypoint.ext.getEarningsScreenItems
import com.jalnolin.android.courier.waypoint.ext.textOrFormattedDateTimeUTC
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import messages.fleet.v3.Earnings

class EarningsActivityV4 : BaseFleetActivity(),
    GenericEarningsScreen,
    CollapsibleDetailsHeaderViewV2.Callback {

    /**
     * Read only in showEarningsScreen, by the adapter and the persona image view.
     */
    lateinit var imageLoader: ImageLoaderManager
    lateinit var deliverySupportButtonExperiment: ExperimentEarningsDeliverySupportIssueButton

    override lateinit var presenter: GenericEarningsPresenter
    private lateinit var listView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_earnings_collapsible_v4)
        // Registering the callback lets the header's navigation click reach onToolbarNavClicked.
        findViewById<CollapsibleDetailsHeaderViewV2>(R.id.collapsible_header_view).setCallback(this)
        listView = findViewById<RecyclerView>(R.id.recycler_view)
        findViewById<ProgressBar>(R.id.progress_bar).indeterminateDrawable = AppCompatResources
            .getDrawable(this, R.drawable.progress_animation)
        // listView is assigned above, so it is already set if showEarningsScreen runs from here.
        presenter.initialize(intent.extras)
    }

    override fun showEarningsScreen(earningsScreen: Earnings.Screen) {
        val list = earningsScreen.getEarningsScreenItems(context)

        // Each call builds a fresh layout manager and adapter, which replace any set by an earlier
        // call.
        listView.layoutManager = LinearLayoutManager(context)

        val earningsAdapter = EarningsAdapterV4<Any>(imageLoader)
        // List cell taps go to presenter.onItemClick, the same handler the toolbar's
        // screen-destination button uses.
        earningsAdapter.cellDestinationClicks.errorlessSubscribe(presenter::onItemClick)
        earningsAdapter.addItems(list)
        listView.adapter = earningsAdapter

        when (earningsScreen.kind) {
            Earnings.Screen.Kind.DELIVERY_DETAILS -> {
                findViewById<CollapsibleDetailsHeaderViewV2>(R.id.collapsible_header_view).apply {
                    // The amount is label1 text of the first TotalGroup.Item in the list. For
                    // example, if the rows are a date row and then a total row labelled "12.50",
                    // the header shows "12.50". With no such row it shows an empty string.
                    setHeaderAmount(list.firstOrNull { it is Earnings.TotalGroup.Item }
                        ?.let { (it as? Earnings.TotalGroup.Item)?.cellDetails?.label1?.text }
                        .orEmpty())
                    setHeaderTitle(earningsScreen.details
                        .headline.textOrFormattedDateTimeUTC(context).orEmpty())
                    setHeaderToToolbarTitle(earningsScreen.details
                        .title.textOrFormattedDateTimeUTC(context).orEmpty())
                }
            }
            // Adjustment screens set only the title texts; the header amount is not touched.
            Earnings.Screen.Kind.ADJUSTMENT_DETAILS -> {
                findViewById<CollapsibleDetailsHeaderViewV2>(R.id.collapsible_header_view).apply {
                    setHeaderTitle(earningsScreen.details
                        .headline.textOrFormattedDateTimeUTC(context).orEmpty())
                    setHeaderToToolbarTitle(earningsScreen.details
                        .title.textOrFormattedDateTimeUTC(context).orEmpty())
                }
            }
            else -> {
                // no-op
            }
        }

        findViewById<RelativeLayout>(R.id.collapsing_header)
            .apply {
                // Inside the nested apply blocks, this refers to the image view, so the activity's
                // imageLoader needs the qualified this@EarningsActivityV4.
                findViewById<StackedRoundImageView>(R.id.stacked_images).apply {
                    this.displayPersonas(
                        earningsScreen.details.personasList,
                        this@EarningsActivityV4.imageLoader
                    )
                }
            }

        // A button is added only when the navigation bar is the details case, a right button is
        // present and the experiment says to show it. In every other case no right button is set.
        if (earningsScreen.navigationBarOneofCase == Earnings.Screen.NavigationBarOneofCase.DETAILS &&
            earningsScreen.details.rightButtonOneofCase == Earnings.NavigationBarDetails.RightButtonOneofCase.RIGHT_BUTTON
        ) {
            if (deliverySupportButtonExperiment.shouldShowButton()) {
                val btn = earningsScreen.details.rightButton
                // The button's action depends on its oneof case. URL destinations go to
                // onUrlDestinationClick, screen destinations go to onItemClick, and any other case
                // adds no button.
                when (btn.navigationOneofCase) {
                    Earnings.NavigationBarDetails.BarButton.NavigationOneofCase.URL_DESTINATION -> {
                        findViewById<CollapsibleDetailsHeaderViewV2>(R.id.collapsible_header_view).setToolbarRightButton {
                            presenter.onUrlDestinationClick(btn.urlDestination)
                        }
                    }
                    Earnings.NavigationBarDetails.BarButton.NavigationOneofCase.SCREEN_DESTINATION -> {
                        findViewById<CollapsibleDetailsHeaderViewV2>(R.id.collapsible_header_view).setToolbarRightButton {
                            presenter.onItemClick(btn.screenDestination)
                        }
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * The header's navigation click closes this activity.
     */
    override fun onToolbarNavClicked() {
        finish()
    }
}
