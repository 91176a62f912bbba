/*
 * Bottom-sheet view for a worksheet screen: a header with contact, directions and help buttons, a
 * recycler list, and a footer that shows either a plain primary button or a slide-to-complete
 * button. Each update call first calls unsubscribeFromButtonClicks, then compares the new header,
 * adapter items and footer with the last ones stored and cross-fades only the parts that changed
 * before rebinding them. Timer text goes straight to the adapter unless the sheet is being
 * dragged. During a drag the latest value is held until the drag subscription, which lives from
 * window attach to detach, reports that the drag has ended.
 */
package com.jalnolin.android.courier.fleetfivesheet

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView

import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.model.Padding
import com.jalnolin.android.courier.view.FleetFiveAvatarImageView
import com.jalnolin.android.courier.view.SlideButton
import com.jalnolin.android.courier.view.WaypointImage
import com.jalnolin.android.courier.view.WaypointPlaceholderImage
import com.jalnolin.android.courier.waypoint.ext.defaultInterpolator
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import com.jalnolin.android.courier.waypoint.screen.FleetFiveCNAWorksheetScreen

import rx.subscriptions.CompositeSubscription

class FleetFiveCNAWorksheetView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FleetFiveSheetView(context,
    attrs,
    defStyleAttr,
    BottomSheetBehaviorVersion.V2
), FleetFiveCNAWorksheetScreen {

  /**
   * Holds the drag subscription; cleared on detach so the next attach can add a fresh one.
   */
  private val attachSubscriptions: CompositeSubscription = CompositeSubscription()
  private var isDragging: Boolean = false
  /**
   * Only the newest timer value from a drag is kept, because updateTimer overwrites it on each
   * call.
   */
  private var timeToSetAfterDrag: String? = null
  private var lastAdapter: FleetFiveCNAWorksheetAdapter? = null
  private var lastFooter: FleetFiveCNAWorksheetScreen.Footer? = null
  /**
   * Counts footer fades that have started but whose bind has not run yet. While it is above zero,
   * an unchanged footer is not bound directly. Example: footer B arrives (count 1), then B again
   * before the fade ends; it is not equal to a new value, and the count is 1, so nothing binds
   * now. The fade callback binds B and the count drops to 0.
   */
  private var footerFadesPending: Int = 0
  private var lastHeader: FleetFiveCNAWorksheetScreen.Header? = null

  /**
   * Inflating both stubs during construction makes the header and footer children findable by the
   * later findViewById calls.
   */
  init {
    // Inflate the header and footer layouts into their stubs
    findViewById<ViewStub>(R.id.scrollable_header_view).layoutResource = R.layout.fleet_five_worksheet_header
    findViewById<ViewStub>(R.id.scrollable_header_view).inflate()
    findViewById<ViewStub>(R.id.scrollable_footer_view).layoutResource = R.layout.fleet_five_cna_worksheet_footer
    findViewById<ViewStub>(R.id.scrollable_footer_view).inflate()
  }

  override val sheetStateObservable get() = this.stateObservable

  /**
   * The bottom padding is the part of the container covered by the sheet. Example: container
   * height 1000 px and sheet top 650 gives a bottom padding of 350. Before layout, both values are
   * 0.
   */
  override val padding: Padding get() {
    val sheetTop = findViewById<ConstraintLayout>(R.id.fleet_five_sheet).top
    val containerHeight = findViewById<CoordinatorLayout>(R.id.fleet_five_sheet_layout).height

    return Padding(bottom = (containerHeight - sheetTop))

  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()

    // isDragging is assigned before the check, so the updateTimer call below takes the
    // non-dragging branch.
    attachSubscriptions.add(this.isDraggingObservable().errorlessSubscribe {
      isDragging = it

      // Apply a timer update that arrived while the sheet was being dragged
      val pendingTime = timeToSetAfterDrag
      if (!isDragging && pendingTime != null) {
        timeToSetAfterDrag = null
        updateTimer(pendingTime)
      }
    })
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()

    // clear() unsubscribes the children but keeps the composite usable; unsubscribe() would reject
    // later add calls.
    attachSubscriptions.clear()
  }

  override fun update(header: FleetFiveCNAWorksheetScreen.Header, adapter: FleetFiveCNAWorksheetAdapter, footer: FleetFiveCNAWorksheetScreen.Footer) {
    unsubscribeFromButtonClicks()

    // Items are compared with equals. The first adapter is applied without animation, and later
    // ones are swapped while the list is faded out. lastAdapter changes only when the items
    // differ.
    if (adapter.items != lastAdapter?.items) {
      if (lastAdapter == null) {
        update(adapter, false)
      } else {
        findViewById<RecyclerView>(R.id.recycler_view).fadeOutUpdateFadeIn {
          update(adapter, false)
        }
      }

      lastAdapter = adapter
    }

    // Header buttons are resubscribed on every call because the earlier subscriptions were dropped
    // at the top of this method.
    subscribeToButtonClicks(findViewById<ImageButton>(R.id.contact_button), header.contactButtonClickSubject)
    findViewById<ImageButton>(R.id.contact_button).alpha = 1f
    subscribeToButtonClicks(findViewById<LinearLayout>(R.id.navigation_button_container), header.directionsButtonClickSubject)
    subscribeToButtonClicks(findViewById<ImageButton>(R.id.help_button), header.helpButtonClickSubject)
    findViewById<ImageButton>(R.id.help_button).alpha = 1f

    findViewById<TextView>(R.id.name_text).text = header.name
    // The image is built inside the fade, so the avatar changes while it is invisible.
    if (header.profileImage != lastHeader?.profileImage) {
      findViewById<FleetFiveAvatarImageView>(R.id.round_image).fadeOutUpdateFadeIn {
        val image = WaypointImage(
            header.profileImage.imageLoader,
            header.profileImage.imageUri,
            context.resources.getDimension(R.dimen.fleet_five_sheet_profile_image_dimen),
            context.resources.getDimension(R.dimen.fleet_five_worksheet_header_image_border_width),
            R.color.black_a03
        )

        val placeholder = WaypointPlaceholderImage(header.profileImage.vectorDrawableRes)

        findViewById<FleetFiveAvatarImageView>(R.id.round_image).update(image, placeholder)
      }
    }
    // A change in either the address or titleColorRes fades the directions container, but inside
    // the fade only the address text is assigned.
    if (header.address != lastHeader?.address || header.titleColorRes != lastHeader?.titleColorRes) {
      findViewById<LinearLayout>(R.id.navigation_button_container).fadeOutUpdateFadeIn {
        findViewById<TextView>(R.id.address_text).text = header.address
      }
    }
    lastHeader = header

    // Footer binding is wrapped in a function so it can run either at once or from inside the
    // footer fade callback.
    val functionWithFooter = fun() {
      // Exactly one of the two subjects must be set; both or neither throws
      // IllegalArgumentException.
      require((footer.primaryButtonClickSubject != null) xor (footer.completionButtonClickSubject != null)) {
        "Either primaryButtonClickSubject or completionButtonClickSubject needs to be non-null"
      }

      if (footer.icon != null) {
        findViewById<ImageView>(R.id.primary_button_icon).setImageResource(footer.icon!!)
        findViewById<ImageView>(R.id.primary_button_icon).visibility = View.VISIBLE
      } else {
        findViewById<ImageView>(R.id.primary_button_icon).visibility = View.GONE
      }

      if (footer.primaryButtonClickSubject != null) {
        findViewById<Button>(R.id.primary_button).text = footer.buttonText
        subscribeToButtonClicks(findViewById<Button>(R.id.primary_button), footer.primaryButtonClickSubject!!)
        findViewById<Button>(R.id.primary_button).visibility = View.VISIBLE
      } else {
        findViewById<Button>(R.id.primary_button).visibility = View.GONE
      }

      if (footer.completionButtonClickSubject != null) {
        findViewById<SlideButton>(R.id.completion_button).text = footer.buttonText
        // The completion click emits the button's global visible rect, measured at click time,
        // instead of a plain event.
        subscribeToButtonClicks(findViewById<SlideButton>(R.id.completion_button)) {
          val buttonBounds = Rect()
          findViewById<SlideButton>(R.id.completion_button).getGlobalVisibleRect(buttonBounds)
          footer.completionButtonClickSubject!!.onNext(buttonBounds)
        }
        findViewById<SlideButton>(R.id.completion_button).visibility = View.VISIBLE
      } else {
        findViewById<SlideButton>(R.id.completion_button).visibility = View.GONE
      }

      // The slide button is enabled only while visible, and that state also gates
      // shouldPreventSheetSlideWithTouchPoint.
      findViewById<SlideButton>(R.id.completion_button).isEnabled = findViewById<SlideButton>(R.id.completion_button).visibility == View.VISIBLE
    }

    // Footers are compared with equals; a changed footer is stored at once, so repeats during the
    // fade count as unchanged.
    if (footer != lastFooter) {
      lastFooter = footer
      footerFadesPending++
      findViewById<View>(R.id.scrollable_footer_view).fadeOutUpdateFadeIn {
        footerFadesPending--
        functionWithFooter()
      }
    } else if (footerFadesPending == 0) {
      functionWithFooter()
    }
  }


  override fun updateTimer(newTime: String) {
    // While dragging, the text is deferred rather than applied to the adapter.
    if (isDragging) {
      timeToSetAfterDrag = newTime
    } else {
      (findViewById<RecyclerView>(R.id.recycler_view).adapter as FleetFiveCNAWorksheetAdapter).setTimerText(newTime)
    }
  }

  /**
   * Returning true keeps touches on an enabled, visible slide button from dragging the sheet.
   */
  override fun shouldPreventSheetSlideWithTouchPoint(parent: CoordinatorLayout, x: Int, y: Int): Boolean {
    return findViewById<SlideButton>(R.id.completion_button).isEnabled && parent.isPointInChildBounds(findViewById<SlideButton>(R.id.completion_button), x, y)
  }

  /**
   * While loading, the touch interceptor blocks input and the header and found text dim to
   * LOADING_ALPHA.
   */
  override fun setLoading(loading: Boolean) = if (loading) {
    findViewById<View>(R.id.touch_interceptor).visibility = View.VISIBLE
    findViewById<View>(R.id.scrollable_header_view).alpha = LOADING_ALPHA
    findViewById<TextView>(R.id.customer_found_text).alpha = LOADING_ALPHA
    findViewById<SlideButton>(R.id.completion_button).showLoadingIndicator()
  } else {
    findViewById<View>(R.id.touch_interceptor).visibility = View.GONE
    findViewById<View>(R.id.scrollable_header_view).alpha = 1f
    findViewById<TextView>(R.id.customer_found_text).alpha = 1f
    findViewById<SlideButton>(R.id.completion_button).hideLoadingIndicator()
  }

  override fun onBackPress(): Boolean {
    // Back presses are consumed while the loading interceptor is visible; otherwise the superclass
    // decides.
    return findViewById<View>(R.id.touch_interceptor).visibility == View.VISIBLE || super.onBackPress()
  }

  override fun resetFooterButton(animated: Boolean) {
    findViewById<SlideButton>(R.id.completion_button).reset(animated)
  }

  override fun cancelPendingUIEventsOnButtons() {
    findViewById<Button>(R.id.primary_button).cancelPendingInputEvents()
    findViewById<SlideButton>(R.id.completion_button).cancelPendingInputEvents()
  }

  /**
   * Fades the view out over 200 ms, runs updateFunction once, then fades back in over 300 ms. A
   * cancelled animator calls onAnimationCancel and then onAnimationEnd, and a new animate() on the
   * same view cancels the running fade. The updated flag stops the update from running twice, so
   * each overlapping fade runs its own update exactly once.
   */
  private fun View.fadeOutUpdateFadeIn(updateFunction: () -> Unit) {
    this.animate()
        .alpha(0f)
        .setDuration(200)
        .setInterpolator(defaultInterpolator())
        .setListener(object: AnimatorListenerAdapter() {
          private var updated = false

          override fun onAnimationEnd(animation: Animator) {
            if (!updated) {
              updated = true
              updateFunction()
            }
            // The fade-in clears the listener so its own end does not trigger another update and
            // fade.
            this@fadeOutUpdateFadeIn.animate()
                .alpha(1f)
                .setDuration(300)
                .setListener(null)
                .setInterpolator(defaultInterpolator())
                .start()
          }

          override fun onAnimationCancel(animation: Animator?) {
            if (!updated) {
              updated = true
              updateFunction()
            }
          }
        })
        .start()
  }

  /**
   * This sheet does not use the bottom gradient scroll indicator.
   */
  override fun useBottomGradientScrollIndicator(): Boolean {
    return false
  }

  companion object {
    /**
     * Alpha used to dim the header and found text while loading.
     */
    private const val LOADING_ALPHA = 0.5f
  }

}
