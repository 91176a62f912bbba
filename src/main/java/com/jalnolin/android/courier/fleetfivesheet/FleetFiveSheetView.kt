/*
 * Hosts a bottom sheet with a scrim, a list, a scroll view with footers, a bottom gradient and a
 * chevron, and drives it through one of two behavior versions chosen at construction or later
 * through updateBottomSheetBehaviorVersion. setBottomSheetBehavior wires the chosen behavior to
 * the shared sheetStateSubject and the inflated views. setupBottomSheetBehaviorPostAttach adds the
 * parts that need an attached view: the scrim alpha, and subscriptions that restyle the views on
 * state changes and will-dismiss events. show and hide drive the behavior and then set scrim
 * clickability, gradient and chevron visibility; with a V2 behavior, back presses, scrim clicks
 * and goTo route through the behavior's own goTo. Subclasses supply the adapter through update,
 * register button clicks that are collected in one CompositeSubscription, and override hooks for
 * decorations, footer spacing and touch blocking.
 */
package com.jalnolin.android.courier.fleetfivesheet

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Space
import androidx.annotation.ColorRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.waypoint.ext.debouncedClicks
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import com.jalnolin.android.courier.waypoint.ext.maxScrollY
import com.jalnolin.android.courier.waypoint.ext.statusBarHeight
import com.jalnolin.android.courier.waypoint.screen.FleetFiveSheetScreen
import com.jalnolin.android.courier.waypoint.view.ListItemDecoration
import org.jetbrains.anko.dimen
import rx.Observable
import rx.Subscription
import rx.subjects.BehaviorSubject
import rx.subjects.PublishSubject
import rx.subscriptions.CompositeSubscription
import kotlin.math.roundToInt

/**
 * A sheet presented from the bottom of the screen.
 */
abstract class FleetFiveSheetView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
  bottomSheetBehaviorVersion: BottomSheetBehaviorVersion = BottomSheetBehaviorVersion.V1
) : FrameLayout(context, attrs, defStyleAttr), FleetFiveSheetScreen {
  /**
   * Set in the init block by setBottomSheetBehavior and replaced by
   * updateBottomSheetBehaviorVersion; every getter and handler below reads it, so it must be
   * assigned before any of them run.
   */
  private lateinit var bottomSheetBehavior: FleetFiveBottomSheetBehavior<ConstraintLayout>
  /**
   * One-shot layout listener created by show for V1; it is non-null only while waiting for the
   * next layout, and is removed by hide, by detach or by its own first call.
   */
  private var scrollGradientListener: ViewTreeObserver.OnGlobalLayoutListener? = null
  /**
   * Live only while attached: setupBottomSheetBehaviorPostAttach creates it and
   * onDetachedFromWindow unsubscribes it and sets it to null.
   */
  private var willDismissSubscription: Subscription? = null
  /**
   * Set only for a V2 behavior, where it follows that behavior's state changes.
   */
  private var stateSubscription: Subscription? = null
  /**
   * Kept so that onAttachedToWindow can remove the decorations it added on a previous attach
   * instead of stacking duplicates.
   */
  private var dividerItemDecoration: RecyclerView.ItemDecoration? = null
  private var extraItemDecoration: RecyclerView.ItemDecoration? = null
  /**
   * Holds every button click subscription; unsubscribeFromButtonClicks clears it, which leaves it
   * usable for new subscriptions.
   */
  private var compositeSubscription = CompositeSubscription()

  /**
   * Handed to every behavior in setBottomSheetBehavior, so observers keep the same subject across
   * version swaps; as a BehaviorSubject it replays the last state to new subscribers.
   */
  private val sheetStateSubject = BehaviorSubject.create<SheetState>()
  /**
   * onBackpressureLatest lets a slow subscriber skip to the newest state instead of failing with a
   * backpressure error.
   */
  val stateObservable = sheetStateSubject.onBackpressureLatest()

  /**
   * Provide a resource ID for the desired background color.
   */
  @ColorRes
  protected open val backgroundColorRes = DEFAULT_BACKGROUND_COLOR_RES

  /**
   * @return The maximum alpha of the background scrim
   */
  protected open val maxBackgroundAlpha: Float = DEFAULT_MAX_BACKGROUND_ALPHA

  /**
   * @return Whether we should show the scrim for the sheet
   */
  protected open val shouldShowBackground: Boolean = true

  /**
   * Passed to the divider ListItemDecoration that onAttachedToWindow builds.
   */
  protected open val visibilityProvider: ListItemDecoration.VisibilityProvider = ListItemDecoration.DefaultVisibilityProvider()

  init {
    // Inflates with attachToRoot true, so every findViewById in this class resolves the sheet's
    // children.
    LayoutInflater.from(context).inflate(R.layout.fleet_five_sheet, this, true)
    // Must run before anything reads the lateinit bottomSheetBehavior.
    setBottomSheetBehavior(bottomSheetBehaviorVersion)

    // Without a scrim the view stays in layout but is invisible; setBottomSheetBehavior has
    // already left the behavior's backgroundView null in this case.
    if (!shouldShowBackground) {
      findViewById<View>(R.id.background_view).visibility = View.INVISIBLE
    }

    // Only V2 starts with the chevron shown; setBottomSheetBehavior has already hidden it for V1.
    if (bottomSheetBehaviorVersion == BottomSheetBehaviorVersion.V2) {
      showChevron()
    }

    findViewById<View>(R.id.background_view).setOnClickListener {
      // Local copy so that the smart cast to V2 works; a mutable property can't be smart cast.
      val bottomSheetBehavior = bottomSheetBehavior
      // A V2 sheet that can't be hidden is moved to state 6 instead of being hidden.
      if (bottomSheetBehavior is FleetFiveBottomSheetBehaviorV2 && !bottomSheetBehavior.hideable) {
        bottomSheetBehavior.goTo(BottomSheetBehavior.STATE_HALF_EXPANDED)
      } else {
        // Clicks on the background outside the sheet dismiss it.
        hide(emitDismissed = true)
      }
    }

    findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(context)
    // A null itemAnimator turns off the list's change animations.
    findViewById<RecyclerView>(R.id.recycler_view).itemAnimator = null

    // Before each draw, keeps the two footer spacer heights in line with the current sizes.
    // Returning false cancels that draw after requestLayout, so no frame with stale spacing is
    // shown; a later pass returns true once both heights match.
    this.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
      override fun onPreDraw(): Boolean {
        var isLayoutChanged = true
        // A null from the hook, meaning no positive gap, collapses the space to 0. Example: scroll
        // view 800 px and content 650 px including a 50 px space give a 600 px list part, so the
        // space becomes 200.
        val spaceHeight = spaceBetweenRecyclerViewAndScrollableFooterHeight() ?: 0
        val floatingFooterHeight = floatingFooterHeight()
        if (findViewById<Space>(R.id.scrollable_footer_top_space).layoutParams.height != spaceHeight) {
          findViewById<Space>(R.id.scrollable_footer_top_space).layoutParams.height = spaceHeight
          findViewById<Space>(R.id.scrollable_footer_top_space).requestLayout()
          isLayoutChanged = false
        }

        if (findViewById<Space>(R.id.floating_footer_top_space).layoutParams.height != floatingFooterHeight) {
          findViewById<Space>(R.id.floating_footer_top_space).layoutParams.height = floatingFooterHeight
          findViewById<Space>(R.id.floating_footer_top_space).requestLayout()
          isLayoutChanged = false
        }

        return isLayoutChanged
      }
    })

    // Sizes the gradient from the subclass's dimension resource, or removes it from layout when
    // the indicator is off.
    if (useBottomGradientScrollIndicator()) {
      findViewById<View>(R.id.gradient_view).apply {
        val layoutParams = layoutParams
        layoutParams.height = context.dimen(bottomGradientScrollIndicatorHeight())
        setLayoutParams(layoutParams)
      }
    } else {
      findViewById<View>(R.id.gradient_view).visibility = View.GONE
    }

    // On each scroll, the top drop shadow fades out at rest at the top and snaps to full
    // otherwise, and the gradient shows until the bottom is reached.
    findViewById<FleetFiveScrollView>(R.id.scrollable_view).setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
      run {
        // Both the overscroll and the scroll offset must be at or below zero to count as resting
        // at the top.
        if (findViewById<FleetFiveScrollView>(R.id.scrollable_view).overscrollableY <= 0 && findViewById<FleetFiveScrollView>(R.id.scrollable_view).getScrollY() <= 0) {
          findViewById<View>(R.id.drop_shadow)
            .animate()
            .alpha(0f)
        } else {
          with (findViewById<View>(R.id.drop_shadow)) {
            // Cancels a running fade so that it can't drive the shadow back to 0 after alpha is
            // set to 1.
            animate().cancel()
            alpha = 1f
          }
        }
      }

      if (useBottomGradientScrollIndicator()) {
        // Example: with maxScrollY 400, a scrollY of 400 hides the gradient and a scrollY of 399
        // shows it.
        findViewById<View>(R.id.gradient_view).visibility = if (findViewById<FleetFiveScrollView>(R.id.scrollable_view).getScrollY() != findViewById<FleetFiveScrollView>(R.id.scrollable_view).maxScrollY) View.VISIBLE else View.GONE
      }
    })
  }

  /**
   * This [Observable] emits when dragging on the underlying sheet starts and when it stops.
   */
  override fun isDraggingObservable(): Observable<Boolean> {
    // These getters read the current behavior on each call; an Observable fetched before
    // updateBottomSheetBehaviorVersion still belongs to the earlier behavior.
    return bottomSheetBehavior.isDraggingObservable
  }

  /**
   * This [Observable] forwards the backgroundFadePercentChangeObservable observable for this sheet's [FleetFiveBottomSheetBehavior].
   */
  override val backgroundFadePercentChangeObservable: Observable<Float> get() {
    return bottomSheetBehavior.backgroundFadePercentChangeObservable
  }

  /**
   * This [Observable] forwards the will-dismiss events of this sheet's [FleetFiveBottomSheetBehavior].
   */
  override val willDismissObservable: Observable<Unit> get() {
    return bottomSheetBehavior.willDismissObservable
  }

  /**
   * This [Observable] forwards the dismissed events of this sheet's [FleetFiveBottomSheetBehavior].
   */
  override val dismissedObservable: Observable<Unit> get() {
    return bottomSheetBehavior.dismissedObservable
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()

    // Read at attach time, when a subclass override of backgroundColorRes has been initialized.
    findViewById<View>(R.id.background_view).setBackgroundResource(backgroundColorRes)

    // Re-creates the subscriptions that onDetachedFromWindow dropped.
    setupBottomSheetBehaviorPostAttach()

    val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
    // Decorations from a previous attach are removed first, so reattaching never adds a second
    // divider or a second extra decoration.
    dividerItemDecoration?.let { recyclerView.removeItemDecoration(it) }
    dividerItemDecoration = null
    extraItemDecoration?.let { recyclerView.removeItemDecoration(it) }
    extraItemDecoration = null

    // A null from the hook skips the divider, and so does a drawable that can't be loaded.
    shouldDrawHeaderAndFooterDividersOrNull()?.also {
      val divider = AppCompatResources.getDrawable(context, R.drawable.fleet_five_list_item_divider)
      if (divider != null) {
        val decoration = ListItemDecoration(
          divider,
          it,
          0,
          visibilityProvider
        )
        dividerItemDecoration = decoration
        findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(decoration)
      }
    }

    additionalItemDecorationOrNull()?.also {
      extraItemDecoration = it
      findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(it)
    }

    // The shadow starts hidden on each attach until scrolling brings it back.
    with (findViewById<View>(R.id.drop_shadow)) {
      alpha = 0f
    }

    // Top padding is the status bar height plus the sheet top padding dimension; for example, 24
    // px plus 16 px gives 40 px.
    findViewById<CoordinatorLayout>(R.id.fleet_five_sheet_layout).setPadding(0, statusBarHeight + resources.getDimensionPixelSize(R.dimen.fleet_five_sheet_top_padding), 0, 0)
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()

    with (findViewById<View>(R.id.drop_shadow)) {
      this.animation?.cancel()
    }

    // These subscriptions are created again in setupBottomSheetBehaviorPostAttach on the next attach.
    willDismissSubscription?.unsubscribe()
    willDismissSubscription = null
    stateSubscription?.unsubscribe()
    stateSubscription = null

    // Drops a pending one-shot gradient listener so that it can't fire after detach.
    detachScrollGradientListener()
  }

  /**
   * If we're showing, the back press is consumed and the sheet is hidden.
   */
  override fun onBackPress(): Boolean {
    val bottomSheetBehavior = bottomSheetBehavior
    // For V2, back first collapses an expanded sheet, and a non-hideable sheet in any other state
    // leaves the press unhandled; a hideable V2 sheet falls through to the hide path below.
    if (bottomSheetBehavior is FleetFiveBottomSheetBehaviorV2) {
      val currentState = bottomSheetBehavior.currentState
      when {
        currentState == BottomSheetBehavior.STATE_EXPANDED -> {
          bottomSheetBehavior.goTo(BottomSheetBehavior.STATE_COLLAPSED)
          return true
        }
        !bottomSheetBehavior.hideable -> return false
      }
    }

    // A showing sheet is hidden and emits dismissal; a sheet that isn't showing returns false so
    // that the press propagates.
    val isShowing = isShowing()
    if (isShowing) {
      hide(emitDismissed = true)
      return true
    }
    return false
  }

  /**
   * Overriding the touch event handler in order to prevent events behind the sheet from being handled if the motion
   * event happens on the background view area.
   */
  override fun onTouchEvent(event: MotionEvent): Boolean {
    val bottomSheetBehavior = bottomSheetBehavior
    // A V2 sheet in any state other than expanded passes every touch through to the views behind
    // it.
    if (bottomSheetBehavior is FleetFiveBottomSheetBehaviorV2<*> && bottomSheetBehavior.currentState != BottomSheetBehavior.STATE_EXPANDED) {
      return false
    }

    // If the sheet isn't supposed to show a scrim, don't capture the event.
    return if (shouldShowBackground) {
      // With a scrim, touches are consumed while the sheet is showing, even when FrameLayout
      // itself doesn't handle them.
      return super.onTouchEvent(event) || isShowing()
    } else {
      false
    }
  }

  override fun show(animationDurationInMs: Int?) {
    // Coming from GONE, the sheet is first reset to hidden without animation, then made visible
    // and measured so that the footer space can be sized before the behavior shows it.
    if (visibility == GONE) {
      hide(animated = false)
      visibility = VISIBLE
      // Measure once so the footer space height can be computed below.
      measure(0, 0)
      spaceBetweenRecyclerViewAndScrollableFooterHeight()?.also {
        findViewById<Space>(R.id.scrollable_footer_top_space).layoutParams.height = it
      }
    }
    bottomSheetBehavior.show(animationDurationInMs)

    // V2 derives scrim, gradient and chevron from its current state; V1 sets them directly here.
    if (bottomSheetBehavior is FleetFiveBottomSheetBehaviorV2<*>) {
      setBottomGradientAndChevronVisibility(sheetState)
    } else {
      findViewById<View>(R.id.background_view).apply {
        // The V1 scrim takes clicks only when a scrim is shown and dragging is allowed, so a sheet
        // locked by setSheetScrollLock doesn't react to taps outside it.
        isClickable = shouldShowBackground && bottomSheetBehavior.allowDragging
      }
      if (useBottomGradientScrollIndicator()) {
        val gradientView = findViewById<View>(R.id.gradient_view)
        // canScrollVertically(1) is true when content extends below the visible area.
        gradientView.visibility = if (findViewById<FleetFiveScrollView>(R.id.scrollable_view).canScrollVertically(1)) View.VISIBLE else View.GONE
        // Only one listener is pending at a time; it rechecks overflow after the next layout, when
        // the new content size is known, and then removes itself.
        if (scrollGradientListener == null) {
          scrollGradientListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
              gradientView.visibility = if (findViewById<FleetFiveScrollView>(R.id.scrollable_view).canScrollVertically(1)) View.VISIBLE else View.GONE
              findViewById<FleetFiveScrollView>(R.id.scrollable_view).viewTreeObserver.removeOnGlobalLayoutListener(this)
              scrollGradientListener = null
            }
          }
          findViewById<FleetFiveScrollView>(R.id.scrollable_view).viewTreeObserver.addOnGlobalLayoutListener(scrollGradientListener)
        }
      }
    }
  }

  override fun isShowing() = bottomSheetBehavior.isShowing

  /**
   * Hide the sheet.
   *
   * @param animated Indicates whether or not to use the normal animation path.  False indicates to simply hide the
   * sheet immediately.
   * @param emitDismissed Forwarded to [FleetFiveBottomSheetBehavior.hide].
   */
  override fun hide(animated: Boolean, emitDismissed: Boolean) {
    // The pending gradient listener is dropped first so that it can't make the gradient visible
    // again after hide sets it GONE.
    detachScrollGradientListener()
    bottomSheetBehavior.hide(animated, emitDismissed)
    findViewById<View>(R.id.touch_interceptor).visibility = View.GONE
    findViewById<View>(R.id.gradient_view).visibility = View.GONE
    hideChevron()
  }

  override fun scrollToBottom() {
    // Posted so that the scroll runs after pending layout, when the full content height is known.
    findViewById<FleetFiveScrollView>(R.id.scrollable_view).post {
      findViewById<FleetFiveScrollView>(R.id.scrollable_view).fullScroll(View.FOCUS_DOWN)
    }
  }

  /**
   * Locking disables both scrim clicks and dragging; unlocking enables both, whatever their
   * earlier values were.
   */
  protected fun setSheetScrollLock(shouldLock: Boolean) {
    findViewById<View>(R.id.background_view).apply {
      isClickable = !shouldLock
    }
    bottomSheetBehavior.allowDragging = !shouldLock
  }

  override val sheetState: Int get() {
    // V2 reports its own current state; V1 maps showing to 3 and not showing to 5, values that
    // setBottomGradientAndChevronVisibility tells apart.
    return (bottomSheetBehavior as? FleetFiveBottomSheetBehaviorV2<*>)?.currentState ?: if (isShowing()) {
      3
    } else {
      5
    }
  }

  override val chevronRect: Rect get() {
    val rect = Rect()
    // Fills the rect with the chevron's visible area in global coordinates; the Boolean result of
    // the call is ignored.
    findViewById<ImageView>(R.id.chevron_icon).getGlobalVisibleRect(rect)
    return rect
  }

  final override fun showChevron() {
    findViewById<ImageView>(R.id.chevron_icon).visibility = View.VISIBLE
  }

  final override fun hideChevron() {
    // INVISIBLE rather than GONE, so the chevron keeps its space in layout.
    findViewById<ImageView>(R.id.chevron_icon).visibility = View.INVISIBLE
  }

  private fun detachScrollGradientListener() {
    // Does nothing when no listener is pending.
    val scrollGradientListener = this.scrollGradientListener ?: return
    findViewById<FleetFiveScrollView>(R.id.scrollable_view).viewTreeObserver.removeOnGlobalLayoutListener(scrollGradientListener)
    this.scrollGradientListener = null
  }

  /**
   * Determines the height of the space just above the scrollable footer: the scrollable view height minus the
   * height of the scroll content without that space.
   *
   * Returns null when that height is not positive.
   */
  protected open fun spaceBetweenRecyclerViewAndScrollableFooterHeight(): Int? {
    val scrollableViewHeight = findViewById<FleetFiveScrollView>(R.id.scrollable_view).getHeight()
    val contentHeight = findViewById<ConstraintLayout>(R.id.scroll_content).getHeight()
    // Heights come from the last layout; before any layout, with the space still at 0, every term
    // is 0 and null is returned.
    val recyclerViewHeight = contentHeight - findViewById<Space>(R.id.scrollable_footer_top_space).layoutParams.height
    val spaceBetweenRecyclerViewAndScrollableFooterHeight = scrollableViewHeight - recyclerViewHeight

    return if (spaceBetweenRecyclerViewAndScrollableFooterHeight > 0) {
      spaceBetweenRecyclerViewAndScrollableFooterHeight
    } else {
      null
    }
  }

  /**
   * @param shouldUnsubscribeFromButtonClicks mark as false if you don't want to unsubscribe from button listeners when
   *                                          updating the screen
   */
  protected fun update(adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>, shouldUnsubscribeFromButtonClicks: Boolean = true) {
    // By default, pending button events are cancelled and every subscription in
    // compositeSubscription is cleared before the new adapter is set.
    if (shouldUnsubscribeFromButtonClicks) {
      unsubscribeFromButtonClicks()
    }

    findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
  }

  protected abstract fun cancelPendingUIEventsOnButtons()

  protected fun subscribeToButtonClicks(button: View, buttonClickSubject: PublishSubject<Unit>) {
    // Emits null as the Unit value.
    subscribeToButtonClicks(button) { buttonClickSubject.onNext(null) }
  }

  protected fun subscribeToButtonClicks(button: View, onClick: () -> Unit) {
    // debouncedClicks filters rapid taps; the subscription lives until unsubscribeFromButtonClicks
    // clears it, which update also triggers by default.
    val subscription = button.debouncedClicks().errorlessSubscribe { onClick() }

    compositeSubscription.add(subscription)
  }

  protected open fun unsubscribeFromButtonClicks() {
    // Pending events are cancelled before the subscriptions are cleared.
    cancelPendingUIEventsOnButtons()
    compositeSubscription.clear()
  }

  protected fun updateBottomSheetBehaviorVersion(version: BottomSheetBehaviorVersion) {
    // Rebuilds only when the requested version differs from the current one; && binds tighter than
    // ||, so the two mismatch cases are tested separately.
    if (bottomSheetBehavior is FleetFiveBottomSheetBehaviorV2<*> && version == BottomSheetBehaviorVersion.V1 || bottomSheetBehavior !is FleetFiveBottomSheetBehaviorV2<*> && version == BottomSheetBehaviorVersion.V2) {
      setBottomSheetBehavior(version)
    }
  }

  private fun setBottomSheetBehavior(version: BottomSheetBehaviorVersion) {
    // V1 starts with the scrim clickable only when shouldShowBackground is false; V2 starts with
    // it not clickable and enables it in state 3.
    bottomSheetBehavior = when (version) {
      BottomSheetBehaviorVersion.V1 -> {
        findViewById<View>(R.id.background_view).apply {
          isClickable = !shouldShowBackground
        }
        FleetFiveBottomSheetBehavior.from(findViewById<ConstraintLayout>(R.id.fleet_five_sheet))
      }
      BottomSheetBehaviorVersion.V2 -> {
        findViewById<View>(R.id.background_view).apply {
          isClickable = false
        }
        FleetFiveBottomSheetBehaviorV2.from(findViewById<ConstraintLayout>(R.id.fleet_five_sheet))
      }
    }

    // V2 shows the gradient and V1 removes it; later show calls and state changes adjust it again.
    findViewById<View>(R.id.gradient_view).visibility = if (version == BottomSheetBehaviorVersion.V2) View.VISIBLE else View.GONE

    if (version != BottomSheetBehaviorVersion.V2) {
      hideChevron()
    }

    // Shares the view's subject so that stateObservable keeps working across behavior swaps.
    bottomSheetBehavior.sheetStateSubject = sheetStateSubject
    bottomSheetBehavior.backgroundView = if (shouldShowBackground) findViewById(R.id.background_view) else null
    bottomSheetBehavior.handleBarContainer = findViewById(R.id.handle_bar_container)
    bottomSheetBehavior.scrollView = findViewById(R.id.scrollable_view)
    // Rounds the touch coordinates to whole pixels before asking the subclass hook.
    bottomSheetBehavior.shouldPreventInterceptTouch = { parent, event ->
      shouldPreventSheetSlideWithTouchPoint(parent, event.x.roundToInt(), event.y.roundToInt())
    }

    // Certain aspects of the behavior have to be set up once the view is attached.
    if (isAttachedToWindow) {
      setupBottomSheetBehaviorPostAttach()
    }
  }

  protected fun goTo(state: Int) {
    val bottomSheetBehavior = bottomSheetBehavior
    // V1 knows only shown and hidden: STATE_EXPANDED shows, STATE_COLLAPSED hides, and any other
    // state is ignored.
    if (bottomSheetBehavior is FleetFiveBottomSheetBehaviorV2) {
      bottomSheetBehavior.goTo(state)
    } else {
      when (state) {
        BottomSheetBehavior.STATE_EXPANDED -> show()
        BottomSheetBehavior.STATE_COLLAPSED -> hide()
        else -> {
        }
      }
    }
  }

  private fun setupBottomSheetBehaviorPostAttach() {
    // Runs on each attach and on a behavior swap while attached; old subscriptions are dropped
    // first so that none is doubled.
    bottomSheetBehavior.maxBackgroundAlpha = maxBackgroundAlpha
    stateSubscription?.unsubscribe()
    stateSubscription = null
    (bottomSheetBehavior as? FleetFiveBottomSheetBehaviorV2<*>)?.also { behaviorV2 ->
      findViewById<View>(R.id.background_view).apply {
        isClickable = false
      }
      // Setup to hide/show the chevron and gradient whenever the sheet state changes.
      stateSubscription = behaviorV2.getStateObservable().errorlessSubscribe { state ->
        setBottomGradientAndChevronVisibility(state)
      }
    }

    willDismissSubscription?.unsubscribe()
    // onBackpressureDrop discards will-dismiss events the subscriber can't keep up with; each
    // event turns off the gradient, the scrim clicks and the chevron.
    willDismissSubscription = bottomSheetBehavior.willDismissObservable.onBackpressureDrop().errorlessSubscribe {
      findViewById<View>(R.id.gradient_view).visibility = View.GONE
      findViewById<View>(R.id.background_view).apply {
        isClickable = false
      }
      hideChevron()
    }
  }

  /**
   * Maps a state value to views. 3 makes the scrim clickable, hides the chevron and shows the
   * gradient only if content overflows; 4 and 6 show the gradient and, while showing, the chevron;
   * 5 and any other value turn all of them off.
   */
  private fun setBottomGradientAndChevronVisibility(sheetState: Int) {
    val gradientView = findViewById<View>(R.id.gradient_view)
    when (sheetState) {
      3 -> {
        findViewById<View>(R.id.background_view).apply {
          isClickable = true
        }
        hideChevron()
        gradientView.visibility = if (findViewById<FleetFiveScrollView>(R.id.scrollable_view).canScrollVertically(1)) {
          View.VISIBLE
        } else {
          View.GONE
        }
      }
      4,
      6 -> {
        findViewById<View>(R.id.background_view).apply {
          isClickable = false
        }
        // In 4 and 6 the gradient shows even when the content fits.
        gradientView.visibility = View.VISIBLE
        if (isShowing()) {
          showChevron()
        }
      }
      5 -> {
        findViewById<View>(R.id.background_view).apply {
          isClickable = false
        }
        hideChevron()
        gradientView.visibility = View.GONE
      }
      else -> {
        findViewById<View>(R.id.background_view).apply {
          isClickable = false
        }
        hideChevron()
        gradientView.visibility = View.GONE
      }
    }
  }

  /**
   * Null adds no divider decoration to the list; otherwise the value is passed on to [ListItemDecoration].
   */
  protected open fun shouldDrawHeaderAndFooterDividersOrNull() : Boolean? = null

  /**
   * Return true to keep the sheet from sliding for a touch at the given point.
   */
  protected open fun shouldPreventSheetSlideWithTouchPoint(parent: CoordinatorLayout, x: Int, y: Int): Boolean = false

  /**
   * An extra item decoration for the list, or null for none.
   */
  protected open fun additionalItemDecorationOrNull(): RecyclerView.ItemDecoration? = null

  /**
   * Provides the height of the space above the floating footer.
   */
  protected open fun floatingFooterHeight(): Int = 0

  /**
   * Add a gradient scroll indicator to the bottom of the sheet when content is overflowing.
   */
  protected open fun useBottomGradientScrollIndicator(): Boolean = true

  /**
   * Returns a dimension resource ID, which the init block converts to pixels with context.dimen.
   */
  protected open fun bottomGradientScrollIndicatorHeight() = R.dimen.fleet_five_sheet_gradient_height

  companion object {
    @ColorRes
    private val DEFAULT_BACKGROUND_COLOR_RES = R.color.black
    /**
     * Scrim alpha ceiling, handed to the behavior on each attach unless maxBackgroundAlpha is
     * overridden.
     */
    private val DEFAULT_MAX_BACKGROUND_ALPHA = 0.7f
  }
}
