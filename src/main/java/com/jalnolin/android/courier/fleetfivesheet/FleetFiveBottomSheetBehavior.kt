/*
 * Moves a CoordinatorLayout child vertically between a shown position and the parent's bottom
 * edge, driven by touch drags, flings and calls to show and hide. A drag on the sheet is split
 * with an optional FleetFiveScrollView, so the same gesture either scrolls that view or moves the
 * sheet. onInterceptTouchEvent records the down state and starts intercepting once the finger
 * passes touch slop. onTouchEvent then applies each move and, on release, starts a fling on one
 * shared OverScroller. AnimateScrollRunnable replays the scroller each animation frame and
 * completes an observable at the end. show and hide called before layout only set flags that the
 * next onLayoutChild carries out, and Rx subjects report dragging, background fade and dismissal.
 */
package com.jalnolin.android.courier.fleetfivesheet

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.OverScroller

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat

import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import com.jalnolin.android.courier.waypoint.ext.maxScrollY

import java.lang.ref.WeakReference

import kotlin.math.abs
import kotlin.math.roundToInt

import rx.Observable
import rx.Subscription
import rx.subjects.BehaviorSubject
import rx.subjects.PublishSubject

/**
 * Parent and child are held weakly and captured in onLayoutChild, so until the first layout, or
 * until copyViewRefs runs, methods that need them defer or return defaults.
 */
open class FleetFiveBottomSheetBehavior<V : View>(context: Context, attributeSet: AttributeSet?) :
        CoordinatorLayout.Behavior<V>(context, attributeSet) {

    companion object {
        /**
         * Replaces the behavior on the view's layout params with a new instance that copies the
         * parent and child refs of any prior FleetFiveBottomSheetBehavior, so show and hide can
         * act before the next layout. Each call yields a new instance, so subscribers to an
         * earlier instance's observables get no events from it. Throws if the view is not a
         * CoordinatorLayout child.
         */
        fun <V : View> from(view: V): FleetFiveBottomSheetBehavior<V> {
            val params = view.layoutParams as? CoordinatorLayout.LayoutParams
                    ?: throw IllegalArgumentException("The view is not a child of CoordinatorLayout")

            val priorBehavior = params.behavior as? FleetFiveBottomSheetBehavior<V>

            val newBehavior = FleetFiveBottomSheetBehavior<V>(view.context,
                    null)
            newBehavior.copyViewRefs(priorBehavior)
            params.behavior = newBehavior
            return params.behavior as? FleetFiveBottomSheetBehavior<V>
                    ?: throw IllegalArgumentException("The view is not associated with FleetFiveBottomSheetBehavior")
        }
        /**
         * Friction given to the shared OverScroller, shaping how far a fling travels.
         */
        private const val DEFAULT_FLING_FRICTION = 0.05f
        /**
         * Passed as overY to OverScroller.fling, so a fling may pass minY or maxY by up to this
         * many pixels before settling back.
         */
        private const val DEFAULT_OVERSCROLL = 60
    }

    protected var parentRef: WeakReference<CoordinatorLayout>? = null
    private var scrollViewRef: WeakReference<FleetFiveScrollView>? = null
    var scrollView: FleetFiveScrollView?
        get() {
            return scrollViewRef?.get()
        }
        set(value) {
            scrollViewRef = value?.let { WeakReference(it) }
        }

    /**
     * On a down event, a touch whose y lies below this view's bottom sets shouldForceSheetDrag for
     * the gesture.
     */
    var handleBarContainer: View? = null
    /**
     * Its alpha is set to maxBackgroundAlpha times the shown fraction computed in
     * calculateBackgroundAlpha.
     */
    var backgroundView: View? = null
    /**
     * Clamped to the range 0 to 1, so 1.4 is stored as 1 and -0.2 as 0.
     */
    var maxBackgroundAlpha: Float = 0f
        set(value) {
            field = when {
                value < 0 -> 0f
                value > 1 -> 1f
                else -> value
            }
        }

    protected var childRef: WeakReference<V>? = null
    private val viewConfiguration =
            ViewConfiguration.get(context)
    /**
     * Shared by fling, scroll and AnimateScrollRunnable; every new start aborts whatever it was
     * running.
     */
    private val scroller: OverScroller = OverScroller(context).apply { setFriction(DEFAULT_FLING_FRICTION) }

    /**
     * Starts true, so the first layout places the sheet hidden unless show came first;
     * onLayoutChild clears both flags after each layout.
     */
    protected open var shouldHideOnLayout = true
    protected var shouldShowOnLayout = false

    protected var shouldForceSheetDrag: Boolean = false
    protected open var autoScrollUpWhenDragging: Boolean = false

    /**
     * Null until the first move of a gesture picks a target. True sends the rest of the gesture to
     * the scroll view's overscrollableY, false sends it to the sheet. Reset to null on up and
     * cancel.
     */
    private var isDraggingScrollView: Boolean? = null
    /**
     * -1 means no active gesture, and onTouchEvent ignores events while it holds.
     */
    private var activePointerId: Int = -1
    private var lastTouchY: Float = 0.0f

    /**
     * Emits true when a gesture crosses touch slop and false when it ends.
     */
    private val isDraggingBehaviorSubject = BehaviorSubject.create<Boolean>(false)
    val isDraggingObservable = isDraggingBehaviorSubject.onBackpressureLatest()!!

    /**
     * Carries the raw fraction from calculateBackgroundAlpha: 1 at the shown position, 0 at the
     * hidden one.
     */
    protected val backgroundFadePercentChangeSubject = BehaviorSubject.create(0f)
    val backgroundFadePercentChangeObservable = backgroundFadePercentChangeSubject.onBackpressureLatest()!!

    private val willDismissPublishSubject = PublishSubject.create<Unit>()
    val willDismissObservable: Observable<Unit> =
            willDismissPublishSubject.onBackpressureLatest()

    private val dismissedPublishSubject = PublishSubject.create<Unit>()
    val dismissedObservable: Observable<Unit> =
            dismissedPublishSubject.onBackpressureLatest()

    /**
     * initialOffset and initialScrollViewOffset are applied once by the next onLayoutChild and
     * then cleared.
     */
    private var initialScrollViewOffset: Int? = null
    private var initialOffset: Int? = null

    protected var isDownTouchOnChild = false
    protected var isDragging = false
    private var initialTouchY: Float = 0.0f

    /**
     * Only one frame loop may drive the scroller; startScrollAnimation invalidates this one before
     * posting the next.
     */
    private var animateScrollRunnable: AnimateScrollRunnable? = null
    private var scrollAnimationSubscription: Subscription? = null

    /**
     * Decided on each down event and held for the whole gesture, which blocks interception until
     * the next down.
     */
    private var wasInitialInterceptedDownTouchPrevented = false
    private var velocityTracker: VelocityTracker? = null
    var shouldPreventInterceptTouch : (parent: CoordinatorLayout, event: MotionEvent) -> Boolean = { _: CoordinatorLayout, _: MotionEvent -> false }
    /**
     * When false, touch drags never move the sheet, but a downward drag can still scroll the
     * scroll view.
     */
    var allowDragging: Boolean = true

    var sheetStateSubject: BehaviorSubject<SheetState>? = null

    /**
     * True when the child is visible and its top lies above the parent's height, which includes a
     * sheet that is only partly shown.
     */
    val isShowing: Boolean
        get() {
            val parent = parentRef?.get() ?: return false
            val child = childRef?.get() ?: return false
            return (child.isShown && child.top < hideYPosition(parent))
        }

    /**
     * When laid out, animates from the current top to the show position, and a null duration uses
     * the scroller's default. A pending layout would change the child's size and so the show
     * position, so in that case the request waits for onLayoutChild.
     */
    fun show(animationDurationInMs: Int? = null) {
        val parent = parentRef?.get()
        val child = childRef?.get()
        if (parent != null && child != null && !child.isLayoutRequested) {
            val showYPosition = showYPosition(parent, child)
            val hideYPosition = hideYPosition(parent)
            // Clears any leftover overscroll in the scroll view before the sheet moves in.
            scrollView?.overscrollableY = 0
            scroll(child.top, showYPosition, animationDurationInMs)
            startScrollAnimation(child, showYPosition, hideYPosition)
        } else {
            shouldShowOnLayout = true
            shouldHideOnLayout = false
        }
    }

    /**
     * Emits willDismiss first. The animated path can emit dismissed once the animation completes,
     * while the unanimated path jumps at once and forces the background transparent. Before layout
     * it only sets the flags, and no dismissed event is sent.
     */
    fun hide(animated: Boolean = true, emitDismissed: Boolean = false) {
        val parent = parentRef?.get()
        val child = childRef?.get()
        if (parent != null && child != null) {
            val showYPosition = showYPosition(parent, child)
            val hideYPosition = hideYPosition(parent)
            willDismissPublishSubject.onNext(null)
            if (animated) {
                scroll(child.top, hideYPosition)
                val observable = startScrollAnimation(child, showYPosition, hideYPosition)
                if (emitDismissed) {
                    // Kept in scrollAnimationSubscription so that a later startScrollAnimation or
                    // a detach unsubscribes it.
                    scrollAnimationSubscription = observable.errorlessSubscribe {
                        dismissedPublishSubject.onNext(null)
                    }
                }
            } else {
                scroller.abortAnimation()
                offsetChild(child, hideYPosition - child.top, showYPosition, hideYPosition)
                backgroundView?.alpha = 0f
                if (emitDismissed) {
                    dismissedPublishSubject.onNext(null)
                }
            }
        } else {
            shouldShowOnLayout = false
            shouldHideOnLayout = true
        }
    }

    override fun onDetachedFromLayoutParams() {
        super.onDetachedFromLayoutParams()
        scrollAnimationSubscription?.unsubscribe()
        // After the abort, the posted runnable finds the scroller finished and completes on its
        // next frame.
        scroller.abortAnimation()
    }

    override fun onSaveInstanceState(parent: CoordinatorLayout, child: V): Parcelable? {
        initialOffset = child.top
        initialScrollViewOffset = scrollView?.scrollY ?: 0
        return SavedState(child.top,
                scrollView?.scrollY ?: 0)
    }

    /**
     * Only stores the values; onLayoutChild applies them after the next layout.
     */
    override fun onRestoreInstanceState(parent: CoordinatorLayout, child: V, state: Parcelable) {
        initialOffset = (state as SavedState).offset
        initialScrollViewOffset = state.scrollViewOffset
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: V, layoutDirection: Int): Boolean {
        val previousTop = childRef?.get()?.top
        parentRef = WeakReference(parent)
        childRef = WeakReference(child)
        // Laying the child out resets its top, so the steps below reapply the previous, restored
        // or requested position in that order.
        parent.onLayoutChild(child, layoutDirection)

        val showYPosition = showYPosition(parent, child)
        val hideYPosition = hideYPosition(parent)

        // previousTop is known only once a child ref exists, so the sheet keeps its place across
        // relayouts.
        if (previousTop != null) {
            scrollView?.resetOverscroll()
            offsetChild(child, previousTop - child.top, showYPosition, hideYPosition)
        }
        // Clamps the restored top into the travel range; for example, 50 with a show position of
        // 200 becomes 200.
        initialOffset?.let { initialOffset ->
            val offset = when {
                initialOffset < showYPosition -> showYPosition
                hideYPosition < initialOffset -> hideYPosition
                else -> initialOffset
            }
            offsetChild(child, offset - child.top, showYPosition, hideYPosition)
        }
        initialScrollViewOffset?.let {
            // Only restore the scroll offset when the sheet is fully shown.
            val offset = if (child.top == showYPosition) it else 0
            scrollView?.scrollY = offset
        }
        // Starts from the hidden position so the sheet animates up into view.
        if (shouldShowOnLayout) {
            offsetChild(child, hideYPosition - child.top, showYPosition, hideYPosition)
            scrollView?.overscrollableY = 0
            scroll(child.top, showYPosition)
            startScrollAnimation(child, showYPosition, hideYPosition)
        } else if (shouldHideOnLayout) {
            offsetChild(child, hideYPosition - child.top, showYPosition, hideYPosition)
        }
        initialOffset = null
        initialScrollViewOffset = null
        shouldShowOnLayout = false
        shouldHideOnLayout = false
        return true
    }

    /**
     * Intercepts only after a down on the visible child, once slop is crossed, and when the down
     * was not prevented. On a down, draggingInProgress returns false, so state left from the
     * previous gesture cannot cause interception.
     */
    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        var shouldIntercept = isDownTouchOnChild && draggingInProgress(event) && !wasInitialInterceptedDownTouchPrevented
        // The expression above can skip draggingInProgress through short-circuiting, so this call
        // keeps slop tracking running for every event.
        draggingInProgress(event)

        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            wasInitialInterceptedDownTouchPrevented = shouldPreventInterceptTouch.invoke(parent, event)
            scrollView?.shouldPreventTouchInterception = wasInitialInterceptedDownTouchPrevented
            lastTouchY = event.y
            velocityTracker?.clear()
            // Hit-tests with rounded coordinates; only a down inside the child enables the rest of
            // the gesture.
            isDownTouchOnChild = child.isShown && parent.isPointInChildBounds(child, event.x.roundToInt(), event.y.roundToInt())
            activePointerId = event.getPointerId(0)
        }

        return shouldIntercept
    }

    override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        if (!isDownTouchOnChild) {
            return false
        }
        if (activePointerId == -1) {
            return false
        }
        // Obtained lazily for each gesture and recycled on up or cancel.
        val velocityTracker = velocityTracker ?: VelocityTracker.obtain()
        this.velocityTracker = velocityTracker
        val showYPosition = showYPosition(parent, child)
        val hideYPosition = hideYPosition(parent)

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                handleBarContainer?.let { shouldForceSheetDrag = event.y > it.bottom }
                scroller.abortAnimation()
            }
            MotionEvent.ACTION_MOVE -> {
                // Returns -1 once the tracked pointer has left the event, and the move is then
                // ignored.
                val index = event.findPointerIndex(activePointerId)
                if (index == -1) {
                    return false
                }
                // Uses the rounded delta since the previous event, so a move from 300.4 to 290.0
                // gives -10, an upward drag. The returned target is remembered for the rest of the
                // gesture.
                isDraggingScrollView = processTouchOffset(child, (event.getY(index) - lastTouchY).roundToInt(), showYPosition, hideYPosition, isDraggingScrollView)
                if (autoScrollUpWhenDragging && shouldForceSheetDrag) {
                    scrollView?.scrollTo(0, 0)
                }
            }
            MotionEvent.ACTION_UP -> {
                // Units of 1000 give pixels per second, capped at the platform's maximum fling
                // velocity.
                velocityTracker.computeCurrentVelocity(1000, viewConfiguration.scaledMaximumFlingVelocity.toFloat())
                val yVelocity = velocityTracker.yVelocity.roundToInt()
                val isDraggingScrollView = isDraggingScrollView ?: false
                if (isDraggingScrollView) {
                    scrollView?.let {
                        // Flings over the negated overscroll range. AnimateScrollRunnable
                        // subtracts each frame delta from overscrollableY, which keeps
                        // overscrollableY equal to minus the scroller's y.
                        fling(-it.overscrollableY, yVelocity, -it.maxScrollY, 0)
                    }
                } else {
                    fling(child.top, yVelocity, showYPosition, hideYPosition)
                    // The fling's predicted end picks the branch, but processInBounds snaps by the
                    // current top. With bounds 200 and 1000 and a top of 500, a fling ending at
                    // 650 scrolls to 200. An end at 200, or at or past 1000, lets the fling run
                    // on.
                    if (showYPosition + 1 <= scroller.finalY && scroller.finalY < hideYPosition) {
                        processInBounds(child.top, showYPosition, hideYPosition)
                    } else {
                        processBeyondBounds(child.top, showYPosition, hideYPosition)
                    }
                }
                // Runs when the frame loop finishes: it reports that dragging ended and emits
                // dismissed when the scroller's target is at or below the hidden position.
                scrollAnimationSubscription = startScrollAnimation(child, showYPosition, hideYPosition, isDraggingScrollView).errorlessSubscribe {
                    if (isDragging) {
                        isDraggingBehaviorSubject.onNext(false)
                    }
                    if (scroller.finalY >= hideYPosition) {
                        dismissedPublishSubject.onNext(null)
                    }
                }
                // Resets all per-gesture state so the next down starts fresh; the null tracker
                // also keeps this up event out of the tracker below.
                velocityTracker.recycle()
                this.velocityTracker = null
                isDownTouchOnChild = false
                shouldForceSheetDrag = false
                activePointerId = -1
                scrollView?.shouldPreventTouchInterception = false
                this.isDraggingScrollView = null
            }
            MotionEvent.ACTION_CANCEL -> {
                if (isDragging) {
                    isDraggingBehaviorSubject.onNext(false)
                }
                // Cancel skips animation and jumps straight to the nearer bound.
                snapToClosestBoundary(child, showYPosition, hideYPosition)
                velocityTracker.recycle()
                this.velocityTracker = null
                isDownTouchOnChild = false
                shouldForceSheetDrag = false
                activePointerId = -1
                scrollView?.shouldPreventTouchInterception = false
                isDraggingScrollView = null
            }
        }
        // Updated after every handled event, so each move measures from the one before it.
        lastTouchY = event.y

        this.velocityTracker?.addMovement(event)
        return true
    }

    /**
     * Hook for flings that stop strictly between the bounds; by default it replaces the fling with
     * a scroll to the nearer bound.
     */
    protected open fun processInBounds(childTop: Int, top: Int, bottom: Int) {
        scrollToClosest(childTop, top, bottom)
    }

    /**
     * Hook for flings that reach a bound; the fling keeps running, and willDismiss fires only when
     * it ends at or below the bottom.
     */
    protected open fun processBeyondBounds(childTop: Int, top: Int, bottom: Int) {
        if (scroller.finalY >= bottom) {
            willDismissPublishSubject.onNext(null)
        }
    }

    /**
     * Applies one frame's delta either to the scroll view's overscroll, subtracted, or to the
     * sheet without clamping.
     */
    private fun processScrollOffest(child: V, offset: Int, top: Int, bottom: Int, isDraggingScrollView: Boolean) {
        when {
            isDraggingScrollView -> {
                scrollView?.let {
                    it.overscrollableY -= offset
                }
            }
            else -> {
                offsetChild(child, offset, top, bottom)
            }
        }
    }

    /**
     * On the first move, an upward drag scrolls the scroll view first and moves the sheet only if
     * forced or if the view consumed nothing. A downward drag always scrolls the view first, and
     * the sheet then takes the unconsumed part if forced or if the view took nothing. Otherwise
     * the gesture is committed to the scroll view. A zero first move matches no branch and returns
     * false, committing the gesture to the sheet.
     */
    private fun processTouchOffset(child: V, offset: Int, top: Int, bottom: Int, isDraggingScrollView: Boolean?): Boolean {
        var finalIsDraggingScrollView = isDraggingScrollView
        when {
            isDraggingScrollView == false && allowDragging -> {
                offsetChildWithinBounds(child, offset, top, bottom)
            }
            isDraggingScrollView == true -> {
                offsetScrollViewWithinBounds(offset)
            }
            offset < 0 && allowDragging -> {
                // If forced, the scroll view is not touched at all because of short-circuiting.
                if (shouldForceSheetDrag || offsetScrollViewWithinBounds(offset) == offset) {
                    offsetChildWithinBounds(child, offset, top, bottom)
                    finalIsDraggingScrollView = false
                } else {
                    finalIsDraggingScrollView = true
                }
            }
            offset > 0 -> {
                val unconsumedOffset = offsetScrollViewWithinBounds(offset)
                if ((shouldForceSheetDrag || unconsumedOffset == offset) && allowDragging) {
                    offsetChild(child, unconsumedOffset, top, bottom)
                    finalIsDraggingScrollView = false
                } else {
                    finalIsDraggingScrollView = true
                }
            }
        }
        return finalIsDraggingScrollView ?: false
    }

    /**
     * Dragging stays on once the finger has moved more than touch slop from the down y, and down,
     * up and cancel turn it off. With a slop of 8, a down at 400 and a move to 409 start dragging.
     * Only the change from off to on is emitted.
     */
    private fun draggingInProgress(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            initialTouchY = event.y
        }
        val previousState = isDragging
        isDragging = when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                false
            }
            MotionEvent.ACTION_UP -> {
                false
            }
            MotionEvent.ACTION_CANCEL -> {
                false
            }
            else -> when {
                isDragging || abs(event.y - initialTouchY) > viewConfiguration.scaledTouchSlop -> true
                else -> false
            }
        }
        if (previousState != isDragging && isDragging) {
            isDraggingBehaviorSubject.onNext(true)
        }
        return isDragging
    }

    /**
     * Takes the larger of the padded top and the y that puts the child's bottom at the parent's
     * bottom. With a parent height of 1000, no padding or margin and a child of 400, it gives 600,
     * while a child taller than the parent is pinned to the top.
     */
    protected open fun showYPosition(parent: CoordinatorLayout, child: V): Int {
        val topMargin = (child.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin
                ?: 0
        return Math.max(parent.paddingTop + topMargin,
                parent.height - parent.paddingBottom - (topMargin + child.height))
    }

    /**
     * A hidden sheet's top sits on the parent's bottom edge, entirely below view.
     */
    private fun hideYPosition(parent: CoordinatorLayout): Int {
        return parent.height
    }

    /**
     * Moves the child without a layout pass, which is why onLayoutChild must restore the offset.
     */
    protected fun offsetChild(child: V, offset: Int, top: Int, bottom: Int) {
        ViewCompat.offsetTopAndBottom(child, offset)
        calculateBackgroundAlpha(child, top, bottom)
    }

    /**
     * With bounds 600 and 1000 and a top of 700, the raw fraction is 1 - 100/400 = 0.75. No update
     * or emission happens without a background view or when the range is empty.
     */
    protected open fun calculateBackgroundAlpha(child: V, top: Int, bottom: Int) {
        backgroundView?.let {
            val height = bottom - top
            if (height > 0) {
                val clampedOffset = Math.min(Math.max(top, child.top), bottom)
                val rawAlpha = 1 - (clampedOffset - top).toFloat() / height
                it.alpha = maxBackgroundAlpha * rawAlpha
                backgroundFadePercentChangeSubject.onNext(rawAlpha)
            }
        }
    }

    /**
     * A tie goes to the bottom, which hides the sheet.
     */
    protected open fun snapToClosestBoundary(child: V, top: Int, bottom: Int) {
        if (child.top - top < bottom - child.top) {
            offsetChild(child, top - child.top, top, bottom)
        } else {
            offsetChild(child, bottom - child.top, top, bottom)
        }
    }

    /**
     * x stays fixed at 0, and only the vertical range and the overscroll allowance apply.
     */
    protected open fun fling(startY: Int, velocityY: Int, minY: Int, maxY: Int) {
        scroller.abortAnimation()
        scroller.fling(0, startY, 0, velocityY, 0, 0, minY, maxY, 0,
                DEFAULT_OVERSCROLL)
    }

    /**
     * Equal distances go to maxY.
     */
    protected open fun scrollToClosest(startY: Int, minY: Int, maxY: Int) {
        if (abs(minY - startY) < abs(maxY - startY)) {
            scroll(startY, minY)
        } else {
            scroll(startY, maxY)
        }
    }

    /**
     * A null duration uses OverScroller's default duration.
     */
    protected fun scroll(startY: Int, endY: Int, durationInMs: Int? = null) {
        scroller.abortAnimation()
        if (durationInMs != null) {
            scroller.startScroll(0, startY, 0, endY - startY, durationInMs)
        } else {
            scroller.startScroll(0, startY, 0, endY - startY)
        }
    }

    /**
     * Invalidates the previous runnable, drops its subscription and posts a new runnable on the
     * child's animation loop. The returned observable emits once when the runnable finishes.
     * Callers subscribe before the posted runnable can run.
     */
    protected fun startScrollAnimation(child: V, top: Int, bottom: Int, isDraggingScrollView: Boolean = false): Observable<Unit> {
        scrollAnimationSubscription?.unsubscribe()
        scrollAnimationSubscription = null
        val completeObservable = PublishSubject.create<Unit>()
        animateScrollRunnable?.isValid = false
        animateScrollRunnable = AnimateScrollRunnable(child, top, bottom, completeObservable, isDraggingScrollView)
                .also { ViewCompat.postOnAnimation(child, it) }
        return if (completeObservable.hasCompleted()) Observable.just<Unit>(null) else completeObservable.single()
    }

    /**
     * Clamps the move so the top stays within the two bounds and returns the part not applied. A
     * top of 220 with a bound of 200 and an offset of -50 moves by -20 and returns -30.
     */
    private fun offsetChildWithinBounds(child: V, offset: Int, top: Int, bottom: Int): Int {
        val offsetClamped = when {
            child.top + offset < top -> top - child.top
            child.top + offset > bottom -> bottom - child.top
            else -> offset
        }
        offsetChild(child, offsetClamped, top, bottom)
        return offset - offsetClamped
    }

    /**
     * A positive, downward offset lowers scrollY, and the method returns the part not consumed.
     * With scrollY at 30 and an offset of 50, scrollY becomes 0 and 20 is returned. Without a
     * scroll view the whole offset is returned.
     */
    private fun offsetScrollViewWithinBounds(offset: Int): Int {
        scrollView?.let {
            val initialOffset = it.scrollY
            val finalYPosition = it.maxScrollY
            val offsetClamped = when {
                // At the start while dragging down, or at the end while dragging up, nothing is
                // consumed.
                initialOffset <= 0 && offset > 0 -> return offset
                finalYPosition <= initialOffset && offset < 0 -> return offset
                initialOffset - offset < 0 -> initialOffset
                finalYPosition < initialOffset - offset -> initialOffset - finalYPosition
                else -> offset
            }
            val finalOffset = initialOffset - offsetClamped
            it.scrollY = finalOffset
            return offset - offsetClamped
        }
        return offset
    }

    /**
     * A null prior behavior clears both refs.
     */
    protected fun copyViewRefs(priorBehavior: FleetFiveBottomSheetBehavior<V>?) {
        parentRef = priorBehavior?.parentRef
        childRef = priorBehavior?.childRef
    }


    /**
     * Writes the two ints in a fixed order, and the parcel constructor reads them back in the same
     * order.
     */
    private class SavedState(val offset: Int, val scrollViewOffset: Int) : Parcelable {

        constructor(parcel: Parcel) : this(parcel.readInt(),
                parcel.readInt())

        override fun writeToParcel(parcel: Parcel, p1: Int) {
            parcel.writeInt(offset)
            parcel.writeInt(scrollViewOffset)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField val CREATOR = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(parcel: Parcel): SavedState {
                    return SavedState(parcel)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Each frame advances the scroller, applies the difference between its y and the target's
     * current position, and reposts itself. Reading the position every frame absorbs moves made
     * elsewhere.
     */
    private inner class AnimateScrollRunnable(val child: V,
                                              val top: Int,
                                              val bottom: Int,
                                              val completePublishSubject: PublishSubject<Unit>,
                                              val isScrollingScrollView: Boolean) : Runnable {

        /**
         * A superseded run returns without emitting, so its completion never fires.
         */
        var isValid: Boolean = true

        override fun run() {
            if (!isValid) {
                return
            }
            val initialOffset = when {
                isScrollingScrollView -> -(scrollView?.overscrollableY ?: 0)
                else -> child.top
            }
            // Returns false once the scroller has finished or was aborted, and the run then
            // completes.
            val scrolled = scroller.computeScrollOffset()
            val offset = scroller.currY - initialOffset
            if (scrolled) {
                processScrollOffest(child, offset, top, bottom, isScrollingScrollView)
            }
            if (!scrolled) {
                completePublishSubject.onNext(null)
                completePublishSubject.onCompleted()
            } else {
                ViewCompat.postOnAnimation(child, this)
            }
        }
    }
}
