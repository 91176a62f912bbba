/*
 * Shows a timed, story-style sequence of tour steps in a ViewPager, with a segmented progress bar
 * that is kept matched to the current page. onCreate reads the tour type and source from the
 * intent extras, then setupVirtualTourSteps picks the step list, passes type, source and step 0 to
 * the presenter, sets up the progress bar and attaches the pager adapter. Page changes move the
 * progress bar and then the presenter's step index. When a segment's time runs out, onNext moves
 * the pager forward. The presenter drives paging and the done button through the screen methods,
 * and touches and lifecycle events pause or resume the bar.
 */
package com.jalnolin.android.courier.virtualtour

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.jalnolin.android.courier.ActivityScope
import com.jalnolin.android.courier.BaseFleetActivity
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveVirtualTourViewPagerAdapter
import com.jalnolin.android.courier.model.VirtualTourStep
import com.jalnolin.android.courier.model.VirtualTourStep.Companion.VirtualTourType
import com.jalnolin.android.courier.view.PMStoriesProgressView
import com.jalnolin.android.courier.waypoint.ext.setStatusBarColorAndUiTheme
import kotlinx.android.synthetic.main.fleet_five_virtual_tour.*

@ActivityScope
class VirtualTourActivity : BaseFleetActivity(), VirtualTourScreen, PMStoriesProgressView.StoriesListener {

    override lateinit var presenter: VirtualTourPresenter
    // Per-step duration, given to the progress bar only once, in setupVirtualTourSteps, so a later
    // setVirtualTourStepDuration call does not change that bar. A value of 0 also stops onNext
    // from turning the page.
    private var virtualTourDurationMs = DEFAULT_VIRTUAL_TOUR_DURATION_MS

    companion object {
        const val TYPE_KEY = "virtual_tour_type"
        const val SOURCE_KEY = "virtual_tour_source"
        private const val DEFAULT_VIRTUAL_TOUR_DURATION_MS = 5000L
    }

    enum class Source {
        ACTIVATION_CHECKLIST,
        DASHBOARD
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fleet_five_virtual_tour)

        val extras = requireNotNull(intent.extras)
        // The as? cast yields null both when the extra is absent and when it has another type, so
        // either case throws IllegalStateException through error().
        val virtualTourType = extras[TYPE_KEY] as? VirtualTourType ?: error("Virtual tour type must not be null")
        val source = extras[SOURCE_KEY] as? Source ?: error("Virtual tour source must not be null")

        setupVirtualTourSteps(virtualTourType, source)

        close_button.setOnClickListener {
            presenter.onCloseButtonClick()
        }

        done_button.setOnClickListener {
            presenter.onDoneButtonClick()
        }

        tappable_left.setOnClickListener {
            presenter.onTappableLeftClick()
        }

        tappable_right.setOnClickListener {
            presenter.onTappableRightClick()
        }

        virtual_tour_view_pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {

            override fun onPageSelected(position: Int) {
                // The position is compared with the presenter's index before that index is
                // updated. Moving forward completes the current segment (skip) and moving back
                // rewinds it (reverse). Equal values change neither. If updateVirtualTourStep ran
                // first, the comparison would always see equal values.
                if (position > presenter.virtualTourStepIndex) {
                    virtual_tour_progress.skip()
                } else if (position < presenter.virtualTourStepIndex) {
                    virtual_tour_progress.reverse()
                }
                virtual_tour_progress.startStories(position)
                presenter.updateVirtualTourStep(position)
            }
        })

        // Holding the pager pauses the story progress; down, up and move events are consumed.
        virtual_tour_view_pager.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                return when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        virtual_tour_progress.pause()
                        true
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        virtual_tour_progress.resume()
                        true
                    }
                    MotionEvent.ACTION_MOVE -> true
                    else -> false
                }
            }
        })
    }

    override fun onComplete() {}

    override fun onNext() {
        if (virtualTourDurationMs != 0L) {
            // The pre-increment stores the new index on the presenter before the pager moves.
            // onPageSelected then finds the position equal to the index and only starts that
            // segment. For example, index 1 becomes 2, the pager goes to page 2 and segment 2
            // starts.
            virtual_tour_view_pager.currentItem = ++presenter.virtualTourStepIndex
        }
    }

    override fun onPrev() {}

    override fun previousVirtualTourStep() {
        // This keeps the pager from going below page 0. A real move triggers onPageSelected, which
        // reverses the progress bar.
        if (virtual_tour_view_pager.currentItem - 1 >= 0) {
            virtual_tour_view_pager.currentItem -= 1
        }
    }

    override fun nextVirtualTourStep(stepCount: Int) {
        // stepCount comes from the caller. With 3 steps on page 2, 2 + 1 < 3 fails, so the last
        // page stays put.
        if (virtual_tour_view_pager.currentItem + 1 < stepCount) {
            virtual_tour_view_pager.currentItem += 1
        }
    }

    override fun onPause() {
        super.onPause()

        virtual_tour_progress.pause()
    }

    override fun onResume() {
        super.onResume()

        virtual_tour_progress.resume()
    }

    override fun onDestroy() {
        // The progress bar is torn down before the activity's own destruction runs.
        virtual_tour_progress.destroy()
        super.onDestroy()
    }

    override fun showDoneButton(show: Boolean) {
        done_button.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setVirtualTourStepDuration(duration: Long) {
        virtualTourDurationMs = duration
    }

    private fun setupVirtualTourSteps(virtualTourType: VirtualTourType, source: Source) {
        val virtualTourSteps: List<VirtualTourStep> = when (virtualTourType) {
            VirtualTourType.DELIVERIES -> VirtualTourStep.getDeliveriesSteps()
            VirtualTourType.EARNINGS -> VirtualTourStep.getEarningsSteps()
        }

        window.setStatusBarColorAndUiTheme(R.color.fleet_five_green, false)

        presenter.virtualTourType = virtualTourType
        presenter.source = source
        // The presenter starts at step 0 so that the first page and the first progress segment
        // agree before any page event arrives.
        presenter.updateVirtualTourStep(0)

        virtual_tour_progress.setStoriesCount(virtualTourSteps.size)
        virtual_tour_progress.setStoryDuration(virtualTourDurationMs)
        // The listener is registered before startStories so that segment-end callbacks (onNext)
        // reach this activity from the first segment onward.
        virtual_tour_progress.setStoriesListener(this)
        virtual_tour_progress.startStories()

        // The adapter is attached last, once the presenter and the progress bar have been set up
        // for the same list of steps.
        val pagerAdapter = FleetFiveVirtualTourViewPagerAdapter(supportFragmentManager, virtualTourSteps)
        virtual_tour_view_pager.adapter = pagerAdapter
    }
}
