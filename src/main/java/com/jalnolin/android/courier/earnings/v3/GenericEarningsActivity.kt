/*
 * Shows one earnings screen from an Earnings.Screen message: a vertical list of sections plus a
 * collapsible header whose look depends on the screen kind. onCreate wires the header callback and
 * hands the intent extras to the presenter, which then calls back into showEarningsScreen. That
 * method builds the list items, subscribes the presenter to cell clicks, sets an optional right
 * toolbar button and fills the header. Clicks on cells and on the right button flow back to the
 * presenter. The click subscription is released in onDestroy.
 */
package com.jalnolin.android.courier.earnings.v3

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalnolin.android.courier.ActivityScope
import com.jalnolin.android.courier.BaseFleetActivity
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.earnings.v3.adapters.SectionAdapter
import com.jalnolin.android.courier.earnings.v3.adapters.SectionListItem
import com.jalnolin.android.courier.experiments.ExperimentEarningsDeliverySupportIssueButton
import com.jalnolin.android.courier.fresco.ImageLoaderManager
import com.jalnolin.android.courier.view.CollapsibleDetailsHeaderView
import com.jalnolin.android.courier.view.CollapsibleDetailsHeaderView.ToolBarNav.BACK
import com.jalnolin.android.courier.view.CollapsibleDetailsHeaderView.ToolBarNav.CLOSE
import com.jalnolin.android.courier.view.earning.StackedRoundImageView
import com.jalnolin.android.courier.waypoint.ext.textOrFormattedDateTimeUTC
import javax.inject.Inject
import messages.fleet.v3.Earnings
import rx.Subscription

@ActivityScope
class GenericEarningsActivity : BaseFleetActivity(), GenericEarningsScreen, CollapsibleDetailsHeaderView.Callback {
    /**
     * Holds the cell-click subscription made in showEarningsScreen so onDestroy can unsubscribe
     * it; it stays null until a screen is shown.
     */
    private var clicksSubscription: Subscription? = null

    @Inject override lateinit var presenter: GenericEarningsPresenter
    @Inject lateinit var imageLoader: ImageLoaderManager
    @Inject lateinit var deliverySupportButtonExperiment: ExperimentEarningsDeliverySupportIssueButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_generic_earnings)

        val collapsibleHeaderView = findViewById<CollapsibleDetailsHeaderView>(R.id.collapsible_header_view)
        collapsibleHeaderView.setCallback(this)

        // The header callback is registered before this call, so toolbar navigation reaches
        // onToolbarNavClicked.
        presenter.initialize(intent.extras)
    }

    @SuppressLint("RxSubscribeOnError")
    override fun showEarningsScreen(earningsScreen: Earnings.Screen) {
        val errorAndLoadingStates = findViewById<RelativeLayout>(R.id.error_and_loading_states)
        // Once screen data arrives, the error and loading views are hidden.
        errorAndLoadingStates.visibility = View.GONE
        val sections = findViewById<RecyclerView>(R.id.sections)
        // Each section is followed by a separator, so n sections give 2n items.
        val sectionListItems = earningsScreen.sectionsList.flatMap { section ->
            listOf(
                    SectionListItem(SectionAdapter.SectionType.SECTION, section),
                    SectionListItem(SectionAdapter.SectionType.SECTION_SEPARATOR, Any())
            )
        }

        // Adjustment details screens drop their trailing separators
        val filteredSections = if (sectionListItems.isEmpty())
            // Finds the last item to keep, then cuts the list after it.
            listOf<SectionListItem>()
        else
            sectionListItems
                .withIndex()
                .findLast {
                    // For example, two sections give [S, Sep, S, Sep]. For ADJUSTMENT_DETAILS the
                    // last kept item is the section at index 2, so subList(0, 3) gives [S, Sep, S]
                    // and the inner separator stays. For other kinds the final separator matches,
                    // so the whole list is kept.
                    !(earningsScreen.kind === Earnings.Screen.Kind.ADJUSTMENT_DETAILS &&
                    it.value.type === SectionAdapter.SectionType.SECTION_SEPARATOR)
                }
                ?.let { sectionListItems.subList(0, it.index + 1) }
                ?: listOf()

        val adapter = SectionAdapter(
                filteredSections,
                imageLoader
        )

        // Cell destination clicks go straight to the presenter, the same handler the
        // screen-destination right button uses.
        clicksSubscription = adapter.cellDestinationClicks.subscribe(presenter::onItemClick)

        sections.adapter = adapter
        sections.layoutManager = LinearLayoutManager(context)
        // Stops the list from dispatching nested scroll events to its scrolling parent.
        sections.isNestedScrollingEnabled = false

        val collapsibleHeaderView = findViewById<CollapsibleDetailsHeaderView>(R.id.collapsible_header_view)

        // The right button is only touched when the navigation bar is the details variant, a right
        // button is set and the experiment allows it. Otherwise the header keeps its current right
        // button.
        if (earningsScreen.navigationBarOneofCase == Earnings.Screen.NavigationBarOneofCase.DETAILS &&
            earningsScreen.details.rightButtonOneofCase == Earnings.NavigationBarDetails.RightButtonOneofCase.RIGHT_BUTTON &&
            deliverySupportButtonExperiment.shouldShowButton()
        ) {
            when (earningsScreen.details.rightButton.navigationOneofCase) {
                // A URL destination opens through the presenter's URL handler.
                Earnings.NavigationBarDetails.BarButton.NavigationOneofCase.URL_DESTINATION -> {
                    collapsibleHeaderView.setToolBarRightButton(
                        earningsScreen.details.rightButton.title.textOrFormattedDateTimeUTC(context),
                        { presenter.onUrlDestinationClick(earningsScreen.details.rightButton.urlDestination) }
                    )
                }
                // A screen destination is handled like a tapped list cell.
                Earnings.NavigationBarDetails.BarButton.NavigationOneofCase.SCREEN_DESTINATION -> {
                    collapsibleHeaderView.setToolBarRightButton(
                        earningsScreen.details.rightButton.title.textOrFormattedDateTimeUTC(context),
                        { presenter.onItemClick(earningsScreen.details.rightButton.screenDestination) }
                    )
                }
                // Passing null for both the title and the action clears the right button when no
                // destination is set.
                Earnings.NavigationBarDetails.BarButton.NavigationOneofCase.NAVIGATIONONEOF_NOT_SET, null -> {
                    collapsibleHeaderView.setToolBarRightButton(null, null)
                }
                else -> { //no op
                }
            }
        }

        // A null kind leaves the header untouched.
        earningsScreen.kind?.let { kind ->
            when (kind) {
                Earnings.Screen.Kind.DELIVERIES -> {
                    // Delivery lists show only a title, taken from the default bar. A null
                    // formatted title becomes an empty string.
                    collapsibleHeaderView.setToolbarTitle(
                        earningsScreen.default.title.textOrFormattedDateTimeUTC(collapsibleHeaderView.context)
                            ?: ""

                    )
                    // Delivery lists are closed rather than navigated back from.
                    collapsibleHeaderView.setToolBarNav(CLOSE)
                }

                // Details screens show the details headline as the title and the details title as
                // the subtitle, unlike the default bar used above.
                Earnings.Screen.Kind.DELIVERY_DETAILS -> {
                    collapsibleHeaderView.setToolbarTitle(
                        earningsScreen.details.headline.textOrFormattedDateTimeUTC(collapsibleHeaderView.context)
                            ?: ""
                    )

                    collapsibleHeaderView.setToolbarSubtitle(
                        earningsScreen.details.title.textOrFormattedDateTimeUTC(collapsibleHeaderView.context)
                            ?: ""
                    )
                    collapsibleHeaderView.setToolBarNav(BACK)

                    // The persona images are looked up inside the collapsing header layout.
                    findViewById<RelativeLayout>(R.id.collapsing_header)
                            .findViewById<StackedRoundImageView>(R.id.stacked_images)
                            .displayPersonas(earningsScreen.details.personasList, imageLoader)
                }

                Earnings.Screen.Kind.ADJUSTMENT_DETAILS -> {
                    // The light theme is set before the title and subtitle. This is the only kind
                    // that changes the toolbar theme.
                    collapsibleHeaderView.setToolbarTheme(CollapsibleDetailsHeaderView.ToolbarTheme.LIGHT)

                    collapsibleHeaderView.setToolbarTitle(
                        earningsScreen.details.headline.textOrFormattedDateTimeUTC(collapsibleHeaderView.context)
                            ?: ""
                    )

                    collapsibleHeaderView.setToolbarSubtitle(
                        earningsScreen.details.title.textOrFormattedDateTimeUTC(collapsibleHeaderView.context)
                            ?: ""
                    )
                    // Adjustment details use CLOSE, while delivery details use BACK.
                    collapsibleHeaderView.setToolBarNav(CLOSE)

                    findViewById<RelativeLayout>(R.id.collapsing_header)
                            .findViewById<StackedRoundImageView>(R.id.stacked_images)
                            .displayPersonas(earningsScreen.details.personasList, imageLoader)
                }

                else -> { //no-op
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        clicksSubscription?.unsubscribe()
    }

    /**
     * Both BACK and CLOSE navigation end up here and finish the activity.
     */
    override fun onToolbarNavClicked() {
        finish()
    }
}
