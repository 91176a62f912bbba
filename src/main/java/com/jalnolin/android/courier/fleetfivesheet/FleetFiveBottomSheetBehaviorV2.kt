/*
 * Snaps a coordinator-layout bottom sheet to preset fractions of the parent height (peek, half,
 * full, and hidden when hideable) after drags and flings, and tracks which preset it is at. Every
 * target position comes from currentStateYPosition applied to a ratio. Drag ends go through
 * scrollToClosest or snapToClosestBoundary to the nearest breakpoint, while flings go through
 * processInBounds or processBeyondBounds to the next breakpoint in the direction of the velocity
 * saved by fling. State assignments publish to stateSubject, and sheet positions publish to
 * sheetStateSubject along with zoom flags, using limits that onLayoutChild refreshes on each
 * layout.
 */
package com.jalnolin.android.courier.fleetfivesheet

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.math.absoluteValue
import rx.Observable
import rx.subjects.BehaviorSubject

/**
 * Updated behavior defines sheet pre-sets available to snap to when dragging or flinging is complete.
 */
class FleetFiveBottomSheetBehaviorV2<V : View>(
    context: Context,
    attrs: AttributeSet?
) : FleetFiveBottomSheetBehavior<V>(context, attrs) {

    /**
     * Fraction of the parent height the sheet shows when collapsed; 0.25 on a 2000px parent with
     * no padding or margin puts the top at 1500 unless the child-height clamp applies.
     */
    private val peekRatio: Float = 0.25F

    private val halfExpandedRatio: Float = 0.45F

    private val expandedRatio: Float = 1.0F

    private val hiddenRatio: Float = 0F

    /**
     * Breakpoint order matters, because ties in both snapping searches go to the earlier entry;
     * the hidden ratio, when present, is always appended last.
     */
    private val breakpoints: MutableList<Float> = mutableListOf(
        peekRatio,
        halfExpandedRatio,
        expandedRatio
    )

    /**
     * Current sheet state
     */
    var currentState: Int = BottomSheetBehavior.STATE_HALF_EXPANDED
        /**
         * A SheetState is emitted only on a real change while both view references are alive, and
         * it carries child.top at the moment of assignment rather than the target position;
         * stateSubject receives every assignment, including repeats.
         */
        private set(value) {
            val child = childRef?.get()
            val parent = parentRef?.get()
            if (value != field && child != null && parent != null) {
                sheetStateSubject?.onNext(
                    SheetState(
                        BottomSheetBehaviorVersion.V2,
                        child.top,
                        (child.top < superiorZoomLimit),
                        (child.top > inferiorZoomLimit)
                    )
                )
            }
            field = value
            stateSubject.onNext(field)
        }

    /**
     * Any state other than collapsed, half expanded or hidden, such as dragging or settling, maps
     * to the expanded ratio.
     */
    private fun getCurrentRatio(): Float {
        return when (currentState) {
            BottomSheetBehavior.STATE_COLLAPSED -> peekRatio
            BottomSheetBehavior.STATE_HALF_EXPANDED -> halfExpandedRatio
            BottomSheetBehavior.STATE_HIDDEN -> hiddenRatio
            else -> expandedRatio
        }
    }

    /**
     * Adds or removes the hidden ratio from the breakpoints
     */
    var hideable: Boolean = false
        set(value) {
            // Acting only when the value flips keeps a repeated true from adding a second hidden
            // ratio to the breakpoints.
            when {
                value != field && value -> {
                    breakpoints.add(hiddenRatio)
                }
                value != field && !value -> {
                    breakpoints.remove(hiddenRatio)
                }
            }
            field = value
        }

    override var shouldHideOnLayout: Boolean = false

    /**
     * Defaults to true, enables scrolling the sheet up while dragging
     */
    override var autoScrollUpWhenDragging: Boolean = true

    /**
     * Written by fling and read only when a drag is released, so a release that was not preceded
     * by a fling reuses the previous velocity.
     */
    private var lastFlingVelocity: Int = 0
    /**
     * Top positions at 30% and 70% of the parent bottom; a top above the first or below the second
     * sets the zoom flags in SheetState.
     */
    private var superiorZoomLimit: Int = 0
    private var inferiorZoomLimit: Int = 0

    fun getStateObservable(): Observable<Int> {
        return stateObservable
    }

    /**
     * Starts at half expanded so that new subscribers see the same value as the currentState
     * default; onBackpressureLatest keeps only the newest state for slow consumers.
     */
    private val stateSubject: BehaviorSubject<Int> = BehaviorSubject.create(BottomSheetBehavior.STATE_HALF_EXPANDED)
    private val stateObservable = stateSubject.onBackpressureLatest()

    override fun onLayoutChild(parent: CoordinatorLayout, child: V, layoutDirection: Int): Boolean {
        // Read before the super call so that the emission below reflects the request as it stood
        // on entry to layout.
        val wasShowAttempted = shouldShowOnLayout
        val toReturn = super.onLayoutChild(parent, child, layoutDirection)
        // Recomputed on every layout so that the zoom flags follow the parent's current size.
        superiorZoomLimit = (parent.bottom * 0.3F).toInt()
        inferiorZoomLimit = (parent.bottom * 0.7F).toInt()
        if (wasShowAttempted) {
            sheetStateSubject?.onNext(
                SheetState(
                    BottomSheetBehaviorVersion.V2,
                    showYPosition(parent, child),
                    (child.top < superiorZoomLimit),
                    (child.top > inferiorZoomLimit)
                )
            )
        }
        return toReturn
    }

    /**
     * Detect when touch events should trigger sheet expansion
     */
    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        var toReturn = super.onInterceptTouchEvent(parent, child, event)

        // A drag begun below full expansion is flagged so the sheet moves with the finger.
        if (isDragging && currentState != BottomSheetBehavior.STATE_EXPANDED) {
            shouldForceSheetDrag = true
        }

        // a tap released on a sheet that is not expanded expands it
        if (event.actionMasked == MotionEvent.ACTION_UP && !isDragging && isDownTouchOnChild &&
            currentState != BottomSheetBehavior.STATE_EXPANDED
        ) {
            // Posted so that show and the state change run after the current touch dispatch
            // completes; returning true claims the gesture for the sheet.
            parentRef?.get()?.post {
                show()
                currentState = BottomSheetBehavior.STATE_EXPANDED
            }
            toReturn = true
        }

        return toReturn
    }

    override fun showYPosition(parent: CoordinatorLayout, child: V): Int {
        // A touch that began on the sheet uses the base position; otherwise the position of the
        // current preset is used.
        return if (isDownTouchOnChild) {
            super.showYPosition(parent, child)
        } else {
            currentStateYPosition(parent, child)
        }
    }

    /**
     * Public method to set sheet state directly. Animates the sheet to proper position based on state passed
     */
    fun goTo(state: Int) {
        val parent = parentRef?.get()
                ?: return
        val child = childRef?.get()
                ?: return
        // States other than the four presets are ignored. The state is set before the animation,
        // so the emitted SheetState holds the starting top.
        when (state) {
            BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.STATE_HALF_EXPANDED, BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_HIDDEN -> {
                currentState = state
                val targetY = currentStateYPosition(parent, child)
                scroll(child.top, targetY)
                startScrollAnimation(child, targetY, parent.height)
            }
        }
    }

    /**
     * Fling gesture detector just saves the velocity here to pass along to the super
     */
    override fun fling(startY: Int, velocity: Int, minY: Int, maxY: Int) {
        lastFlingVelocity = velocity
        super.fling(startY, velocity, minY, maxY)
    }

    /**
     * Calculate the Y position for the current state ratio, or for the ratio given
     */
    private fun currentStateYPosition(parent: CoordinatorLayout, child: V, ratio: Float = getCurrentRatio()): Int {
        // Takes the larger, lower of two positions. Example: parent height 2000, no padding or
        // margin, child 400 tall, ratio 0.25: 1500 vs 2000 - 400 = 1600 gives 1600. With ratio
        // 1.0, 0 vs 1600 also gives 1600, so the sheet's bottom never rises above the parent's
        // bottom padding.
        val marginTop = (child.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        return Math.max(
            parent.paddingTop + marginTop + (parent.height * (1F - ratio)).toInt(),
            parent.height - parent.paddingBottom - (marginTop + child.height)
        )
    }

    /**
     * Scroll is overidden here to always snap to the closest breakpoint when a scroll occurs.
     */
    override fun scrollToClosest(dy: Int, minOffset: Int, maxOffset: Int) {
        // dy is compared with breakpoint y positions here, so it is used as a position rather than
        // a distance.
        computeToClosestBreakpoint(dy, minOffset, maxOffset, false, null)
    }

    /**
     * Snap to boundary is overidden to snap to the closest breakpoint boundary
     */
    override fun snapToClosestBoundary(child: V, top: Int, bottom: Int) {
        computeToClosestBreakpoint(child.top, top, bottom, true, child)
    }

    private fun computeToClosestBreakpoint(
        dy: Int,
        minOffset: Int,
        maxOffset: Int,
        snapToBoundary: Boolean,
        child: V?
    ) {
        // Maps each breakpoint y back to its ratio; when two ratios clamp to the same y, the later
        // ratio wins. A missing parent or child returns from the whole function, since map is
        // inline.
        val stateMap = mutableMapOf<Int, Float>()
        val ypositions = breakpoints.map { ratio ->
            val y = currentStateYPosition(parentRef?.get() ?: return, childRef?.get() ?: return, ratio)
            stateMap[y] = ratio
            y
        }
        // The nearest y is chosen, with ties going to the earlier breakpoint; the result is null
        // only if breakpoints is empty, in which case minOffset is used.
        val nextY = ypositions.minBy { Math.abs(it - dy) }
        val endY: Int = nextY?.let {
            stateMap[it]?.let {
                changeState(it)
            }
            nextY
        } ?: run {
            minOffset
        }
        if (snapToBoundary) {
            if (child != null && nextY != null) {
                // The snap moves the child by the gap between its top and the chosen breakpoint,
                // bounded by the offsets.
                val deltaY = nextY - child.top
                offsetChild(child, deltaY, minOffset, maxOffset)
            }
        } else {
            scroll(dy, endY)
        }
    }

    private fun computeToNextStateBreakpoint(
        dy: Int,
        minOffset: Int,
        maxOffset: Int,
        yVelocity: Int
    ) {
        val stateMap = mutableMapOf<Int, Float>()
        val ypositions = breakpoints.map { ratio ->
            val y = currentStateYPosition(parentRef?.get() ?: return, childRef?.get() ?: return, ratio)
            stateMap[y] = ratio
            y
        }
        val maxY: Int? = ypositions.max()
        val minY: Int? = ypositions.min()

        // Positive velocity means moving down. Breakpoints behind the fling score maxOffset, so
        // they lose to any breakpoint ahead. Example: dy 1200 moving down, breakpoints 1500, 1100
        // and 0 score 300, maxOffset and maxOffset, so 1500 is chosen.
        fun dist(point: Int): Int {
            return when {
                yVelocity > 0 && point > dy -> point - dy
                yVelocity < 0 && point < dy -> dy - point
                else -> maxOffset
            }
        }

        // at or beyond the outermost breakpoints use them, else pick the closest breakpoint in the fling direction
        val nextY = when {
            // At or past the lowest or highest breakpoint, the sheet goes straight to that
            // breakpoint with no direction test.
            dy >= (maxY ?: maxOffset) -> maxY ?: maxOffset
            dy <= (minY ?: minOffset) -> minY ?: minOffset
            else -> ypositions.firstOrNull()?.let { first ->
                ypositions.drop(1).fold(first) { acc, next ->
                    if (dist(acc) > dist(next)) {
                        next
                    } else {
                        acc
                    }
                }
            }
        }
        val endY: Int = nextY?.let {
            stateMap[it]?.let {
                changeState(it)
            }
            nextY
        } ?: run {
            minOffset
        }
        scroll(dy, endY)
    }

    private fun changeState(ratio: Float) {
        // Floats are compared exactly against the ratio fields; any unmatched ratio, in practice
        // only hiddenRatio, becomes hidden.
        currentState = when (ratio) {
            peekRatio -> BottomSheetBehavior.STATE_COLLAPSED
            halfExpandedRatio -> BottomSheetBehavior.STATE_HALF_EXPANDED
            expandedRatio -> BottomSheetBehavior.STATE_EXPANDED
            else -> BottomSheetBehavior.STATE_HIDDEN
        }
    }

    /**
     * calculate alpha based off current sheet position
     */
    override fun calculateBackgroundAlpha(child: V, top: Int, bottom: Int) {
        // Example: bottom 2000, top 0 gives calculatedMax 900. With child.top 1200, calculatedY is
        // 300, so alpha is 0. With child.top 450, the fraction is 0.5, so alpha is half of
        // maxBackgroundAlpha. With child.top 0, the fraction is 1.0.
        backgroundView?.let { view ->
            val calculatedMax = (bottom * halfExpandedRatio) - top
            val calculatedY = child.top - calculatedMax - top
            when {
                calculatedY > 0 -> {
                    view.alpha = 0F
                    backgroundFadePercentChangeSubject.onNext(0F)
                }
                else -> {
                    view.alpha = (calculatedY / calculatedMax).absoluteValue * maxBackgroundAlpha
                    backgroundFadePercentChangeSubject.onNext((calculatedY / calculatedMax).absoluteValue)
                }
            }
        }
        // Runs on every alpha recalculation, so subscribers receive continuous sheet positions
        // during movement.
        sheetStateSubject?.onNext(
            SheetState(
                BottomSheetBehaviorVersion.V2,
                child.top,
                (child.top < superiorZoomLimit),
                (child.top > inferiorZoomLimit)
            )
        )
    }

    override fun processInBounds(dy: Int, minOffset: Int, maxOffset: Int) {
        computeToNextStateBreakpoint(dy, minOffset, maxOffset, lastFlingVelocity)
    }

    /**
     * Both in-bounds and beyond-bounds releases use the same directional search.
     */
    override fun processBeyondBounds(dy: Int, minOffset: Int, maxOffset: Int) {
        computeToNextStateBreakpoint(dy, minOffset, maxOffset, lastFlingVelocity)
    }

    companion object {

        /**
         * Convenience method to convert a view into a FleetFiveBottomSheetBehavior.
         */
        fun <V : View> from(view: V): FleetFiveBottomSheetBehaviorV2<V> {
            // Each call installs a new instance that copies the view references of the behavior it
            // replaces.
            val params = view.layoutParams
            if (params is CoordinatorLayout.LayoutParams) {
                val behavior = params.behavior
                val baseBehavior = behavior as? FleetFiveBottomSheetBehavior<V>

                val toReturn: FleetFiveBottomSheetBehaviorV2<V> = FleetFiveBottomSheetBehaviorV2<V>(
                    view.context, null
                ).apply {
                    copyViewRefs(baseBehavior)
                    // keep the state of an existing V2 behavior, else expanded if the previous
                    // behavior was showing, else half expanded
                    currentState = (baseBehavior as? FleetFiveBottomSheetBehaviorV2<V>)?.currentState
                            ?: if (baseBehavior?.isShowing == true) {
                                BottomSheetBehavior.STATE_EXPANDED
                            } else {
                                BottomSheetBehavior.STATE_HALF_EXPANDED
                            }
                }

                params.behavior = toReturn

                when (val registeredBehavior = params.behavior as? FleetFiveBottomSheetBehaviorV2<V>) {
                    null -> throw IllegalArgumentException("The view is not associated with FleetFiveBottomSheetBehavior")
                    else -> return registeredBehavior
                }
            } else {
                // Views outside a CoordinatorLayout have no behavior slot to replace.
                throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
            }
        }
    }
}
