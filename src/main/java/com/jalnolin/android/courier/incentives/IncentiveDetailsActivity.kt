/*
 * Shows the details of one incentive: a 16:9 map image, a collapsible header, and a pager of tabs
 * built from the incentive. It also shows an earnings list whose loading, list and error views are
 * switched by state. A presenter (injected through the lateinit property) drives the screen
 * through the screen-interface methods, and the screen hands back the error-retry click stream.
 * onCreate must run first, since it inflates the layout, wires the header callback and registers
 * the tab color listener that setupUI relies on. Tab text is gray when unselected and black when
 * selected.
 */
package com.jalnolin.android.courier.incentives

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout
import com.jalnolin.android.core.util.UIUtil
import com.jalnolin.android.courier.BaseFleetActivity
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.earnings.v4.EarningsScreenV4
import com.jalnolin.android.courier.earnings.v4.EarningsScreenV4.EarningsScreenState
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveWarningSheetView
import com.jalnolin.android.courier.fresco.displayImage
import com.jalnolin.android.courier.view.CollapsibleDetailsHeaderViewV2
import com.jalnolin.android.courier.waypoint.ext.debouncedClicks
import com.jalnolin.android.courier.waypoint.ext.getFirstUri
import com.jalnolin.android.courier.waypoint.model.isExpired
import com.jalnolin.android.courier.waypoint.model.typeAndStatusTitle

import kotlinx.android.synthetic.main.activity_incentive_details.*
import kotlinx.android.synthetic.main.collapsible_details_header_view_v2.error_button
import kotlinx.android.synthetic.main.collapsible_details_header_view_v2.error_message
import kotlinx.android.synthetic.main.incentive_details_content.*

import messages.fleet.FleetApiIncentives.Incentive
import messages.fleet.FleetApiIncentives.Incentive.Type
import messages.fleet.ui.Ui

import rx.Observable

class IncentiveDetailsActivity : BaseFleetActivity(),
        IncentiveDetailsScreen,
        EarningsScreenV4,
        CollapsibleDetailsHeaderViewV2.Callback {

    /**
     * Width and height terms of the 16:9 ratio used to size the map image from the window width.
     */
    companion object {
        const val WIDTH_FACTOR = 16.0
        const val HEIGHT_FACTOR = 9.0
    }

    //region EarningsScreenV4 Interface
    override lateinit var presenter: IncentiveDetailsPresenter

    override fun selectIncentiveTab(index: Int) {
        details_view_pager.currentItem = index
    }

    override fun setupEarningsListView(adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>, layoutManager: LinearLayoutManager) {
        // Assigns the adapter first and then the layout manager, both given by the caller.
        earnings_list.apply { this.adapter = adapter }
        earnings_list.apply { this.layoutManager = layoutManager }
    }

    override fun setState(state: EarningsScreenState) {
        // Only LOADING runs the rotate animation; any other state clears it so no animation keeps
        // running on a view that is hidden below.
        if (state == EarningsScreenState.LOADING) {
            loading_indicator_image.startAnimation(AnimationUtils.loadAnimation(context, R.anim.rotate))
        } else {
            loading_indicator_image.clearAnimation()
        }
        loading_indicator_image.visibility = if (state == EarningsScreenState.LOADING) View.VISIBLE else View.GONE
        earnings_list.visibility = if (state == EarningsScreenState.EARNINGS) View.VISIBLE else View.GONE
        earnings_error_text_view.visibility = if (state == EarningsScreenState.ERROR) View.VISIBLE else View.GONE
    }

    override fun postOnRecyclerView(runnable: () -> Unit) {
        // Queues the runnable on the list's message queue, so it runs later on the main thread
        // rather than during this call.
        earnings_list.post { runnable() }
    }

    override fun onEarningsCellClick(sheet: Ui.Sheet) {
        // Both title and message must be null or empty to skip, e.g. title "" and message null
        // returns early, while title "Bonus" with a null message still shows the sheet.
        if (sheet.title?.isEmpty() != false && sheet.message?.isEmpty() != false) {
            return
        }

        // A new warning sheet is created and attached to the content view on each qualifying
        // click.
        val fleetFiveWarningSheetView = FleetFiveWarningSheetView.createAndAttach(context, content)

        fleetFiveWarningSheetView.apply {
            update(
                    headerText = sheet.title,
                    subheaderText = sheet.message
            )
            show()
        }
    }

    /**
     * Overload for the collapsible header's own state, passed straight to the header view.
     */
    override fun setState(state: CollapsibleDetailsHeaderViewV2.State) {
        collapsible_header_view.setState(state)
    }
    //endregion

    //region Callback Interface
    override fun onToolbarNavClicked() { finish() }
    //endregion

    //region IncentiveDetailsScreen Interface
    override fun setupUI(incentive: Incentive) {
        val windowWidth = UIUtil.getWindowWidth(this)
        // For example, a 1080 px wide window gives 1080 * 9 / 16 = 607.5, which toInt truncates to
        // 607 px.
        val targetHeight = windowWidth * HEIGHT_FACTOR / WIDTH_FACTOR
        details_map_image.layoutParams.height = targetHeight.toInt()
        details_map_image.displayImage(incentive.img.getFirstUri())
        collapsible_header_view.apply {
            setHeaderTitle(incentive.title, R.style.S28_N700_FleetFiveBlack_Primary, 1)
            setHeaderToToolbarTitle(incentive.typeAndStatusTitle(this@IncentiveDetailsActivity.context))
        }

        // The Details tab is always the first page.
        val fragments = mutableListOf(
                IncentiveDetailsTab(
                        getString(R.string.incentive_details_tab_details),
                        IncentiveDetailsFragmentDetails.newInstance(incentive)
                )
        )

        // Per-delivery bonuses get only the Details tab, and the tab strip's visibility is left as
        // the layout sets it. Other types add a second tab titled Results once expired or Progress
        // otherwise.
        if (incentive.type != Type.BONUS_PER_DELIVERY) {
            fragments.add(IncentiveDetailsTab(
                    if (incentive.isExpired) {
                        getString(R.string.incentive_details_tab_results)
                    } else {
                        getString(R.string.incentive_details_tab_progress)
                    },
                    IncentiveDetailsFragmentProgress.newInstance(incentive)
            ))

            details_tab_layout.visibility = View.VISIBLE
        }

        details_view_pager.apply {
            adapter = IncentiveDetailsPagerAdapter(supportFragmentManager, fragments)
        }

        // Binding to the pager creates one tab per adapter page, which the loop below then
        // decorates.
        details_tab_layout.setupWithViewPager(details_view_pager)

        // Each tab gets the custom tab layout as its view. When that view is a TextView, every tab
        // after the first is set to the unselected gray. The first tab keeps the layout's default
        // color, and the listener from onCreate handles later selection changes.
        for (index in 0 until details_tab_layout.tabCount) {
            val view = View.inflate(this, R.layout.incentive_details_tab, null)
            details_tab_layout.getTabAt(index)?.customView = view

            if (view is TextView && index > 0) {
                view.setTextColor(resources.getColor(R.color.black_l70))
            }
        }
    }

    override fun setErrorMessage(message: String) {
        error_message.text = message
    }

    /**
     * Error retry clicks from the header's error button, debounced before being emitted.
     */
    override fun errorRetryClicks(): Observable<Unit> = error_button.debouncedClicks()
    //endregion

    override fun onCreate(savedInstanceState: Bundle?) { super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_incentive_details)
        collapsible_header_view.apply {
            setCallback(this@IncentiveDetailsActivity)
            setToolBarNav(CollapsibleDetailsHeaderViewV2.ToolBarNav.CLOSE)
        }

        // Recolors the custom tab views as selection moves. It only takes effect for tabs whose
        // custom view is a TextView, and reselection does nothing.
        details_tab_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val view = tab?.customView
                if (view is TextView) {
                    view.setTextColor(resources.getColor(R.color.black_l70))
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                val view = tab?.customView
                if (view is TextView) {
                    view.setTextColor(resources.getColor(R.color.black))
                }
            }

        })
    }

    /**
     * Pairs a tab title with the fragment shown for it in the pager adapter.
     */
    data class IncentiveDetailsTab(val title: String, val fragment: Fragment)
}
