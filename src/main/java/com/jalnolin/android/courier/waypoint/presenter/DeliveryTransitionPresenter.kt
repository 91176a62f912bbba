/*
 * Presents a transition card for one courier waypoint. The card is styled as a pickup or a dropoff
 * based on the waypoint's kind. create() builds the card's image, title and subtitle from the
 * waypoint and hands them to the screen. It also arms two paths that hide the card and then emit
 * on uiHiddenObservable: the first continue-button tap, and a 30-second timer. homeScreen,
 * particule, imageLoader and mapScreen must be assigned before create(). create() must run before
 * resume(), destroy() or the continue-button helpers, because each of them reads the lateinit
 * deliveryTransitionScreen. Each of the three analytics calls reports the waypoint's display name
 * and whether it has notes.
 */
package com.jalnolin.android.courier.waypoint.presenter

import android.graphics.Rect

import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.analytics.Particule
import com.jalnolin.android.courier.fresco.ImageLoaderManager
import com.jalnolin.android.courier.waypoint.activity.HomeActivity
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import com.jalnolin.android.courier.waypoint.ext.getBuyerDefaultTextOrNull
import com.jalnolin.android.courier.waypoint.ext.getImageOrNull
import com.jalnolin.android.courier.waypoint.ext.getShortName
import com.jalnolin.android.courier.waypoint.ext.waypointKind
import com.jalnolin.android.courier.waypoint.ext.deadlineRemainingMinutes
import com.jalnolin.android.courier.waypoint.model.DeliveryNotesData
import com.jalnolin.android.courier.waypoint.presenter.WaypointKind.DROPOFF
import com.jalnolin.android.courier.waypoint.presenter.WaypointKind.PICKUP
import com.jalnolin.android.courier.waypoint.screen.DeliveryTransitionScreen
import com.jalnolin.android.courier.waypoint.screen.HomeScreen
import com.jalnolin.android.courier.waypoint.screen.MapScreen

import java.util.concurrent.TimeUnit

import messages.fleet.Fleet

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.subjects.PublishSubject

class DeliveryTransitionPresenter(
        private val waypoint: Fleet.Waypoint, activity: HomeActivity) : HomeStatePresenter(activity) {

    /**
     * Assigned from outside the class; create() reads it to build the card, and destroy() reads it
     * to tear the card down.
     */
    lateinit var homeScreen: HomeScreen

    private lateinit var deliveryTransitionScreen: DeliveryTransitionScreen

    lateinit var particule: Particule

    lateinit var imageLoader: ImageLoaderManager

    lateinit var mapScreen: MapScreen

    /**
     * Handed to the screen through update(), so continue-button taps reach create()'s subscription
     * through this subject.
     */
    private val continueButtonTapSubject = PublishSubject.create<Unit>()

    private val uiHiddenPublishSubject = PublishSubject.create<Unit>()
    /**
     * Listeners learn here that the card finished hiding; a slow downstream loses emissions
     * instead of failing with a backpressure error.
     */
    val uiHiddenObservable = uiHiddenPublishSubject.onBackpressureDrop()

    companion object {
        // Delay before the card hides itself if the courier has not tapped continue.
        private const val TIME_OUT_DURATION_IN_SECONDS = 30L
    }

    /**
     * Returns true for every back press; what the base presenter does with that result is decided
     * there.
     */
    override fun onBackPress() = true

    override fun create() {
        super.create()
        logScreenViewed()
        // The screen is created right after the view is logged and before any stream below can
        // call hide() on it.
        deliveryTransitionScreen = homeScreen.createDeliveryTransitionScreen()
        mapScreen.showRecenterMapIcon(false)
        // take(1) counts only the first tap. flatMap runs the subscriber only after hide() emits,
        // so logging and the uiHidden signal follow the end of the hide.
        val continueButtonObservable =
                continueButtonTapSubject
                    .onBackpressureDrop()
                    .take(1)
                    .flatMap { deliveryTransitionScreen.hide() }
        val continueButtonTapSubscription = continueButtonObservable.errorlessSubscribe(
                { logScreenContinueButtonTapped(); uiHiddenPublishSubject.onNext(null) })
        // The subscription is kept in the base presenter's composite for create-scoped
        // subscriptions, not left on its own.
        onCreateCompositeSubscription.add(continueButtonTapSubscription)
        // Hide the screen on its own when the courier does not continue in time
        val autoDismissObservable =
                Observable.timer(TIME_OUT_DURATION_IN_SECONDS, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap { deliveryTransitionScreen.hide() }
        val autoDismissSubscription = autoDismissObservable.errorlessSubscribe(
                { logScreenAutoDismissed(); uiHiddenPublishSubject.onNext(null) })
        onCreateCompositeSubscription.add(autoDismissSubscription)

        val profileImageUri = waypoint.getImageOrNull()
        // A light circle sits behind a real profile image; a black circle is used when there is
        // none.
        val profileImageBgintRes =
                if (profileImageUri != null) R.drawable.offwhite_circle else R.drawable.black_circle
        // The work-list size both picks the plural form and fills the number, e.g. 3 items yields
        // the "3 orders" form.
        val orderCountString = activity.resources.getQuantityString(
                R.plurals.fleet_five_number_of_orders, waypoint.workList.size, waypoint.workList.size)
        val deadlineRemainingMinutes = waypoint.deadlineRemainingMinutes()
        // Null selects the fallback subtitle. For example, remaining minutes of 12 with a deadline
        // yields 12; a value of 0 or -4, or no deadline at all, yields null.
        val deadlineInMinutes =
                if (waypoint.hasDeadline() && deadlineRemainingMinutes > 0) deadlineRemainingMinutes else null

        val profileImage: DeliveryTransitionScreen.ProfileImage
        val title: String
        val subtitle: String
        val deliveryNotesData = DeliveryNotesData(waypoint.metadata.waypointNotesList)
        val subtitleTextColorIntRes: Int
        // Both branches assign profileImage, title, subtitle and the subtitle color exactly once,
        // so the vals declared above are set before update() reads them.
        when (waypoint.waypointKind) {
            PICKUP -> {
                // Pickups show the seller placeholder drawable when the image URI is null.
                profileImage = DeliveryTransitionScreen.ProfileImage(
                        profileImageUri,
                        R.drawable.ic_persona_seller_null,
                        profileImageBgintRes)
                title = activity.getString(
                        R.string.fleet_five_delivery_transition_pickup_title,
                        orderCountString, waypoint.getShortName())

                subtitle = if (deadlineInMinutes != null) {
                    val orderTimeString =
                            activity.resources.getQuantityString(
                                    R.plurals.fleet_five_number_of_minutes, deadlineInMinutes, deadlineInMinutes)
                    activity.getString(
                            R.string.fleet_five_delivery_transition_pickup_subtitle,
                            orderTimeString)
                } else {
                    activity.getString(R.string.fleet_five_delivery_transition_pickup_subtitle_fallback)
                }
                subtitleTextColorIntRes = R.color.fleet_five_green
            }
            DROPOFF -> {
                val defaultText = waypoint.getBuyerDefaultTextOrNull()
                // Dropoffs use a black-circle placeholder and pass the buyer's default text, which
                // may be null.
                profileImage = DeliveryTransitionScreen.ProfileImage(
                        profileImageUri,
                        R.drawable.black_circle,
                        profileImageBgintRes,
                        defaultText)
                title = activity.getString(
                        R.string.fleet_five_delivery_transition_dropoff_title,
                        orderCountString, waypoint.getShortName())

                subtitle = if (deadlineInMinutes != null) {
                    val orderTimeString =
                            activity.resources.getQuantityString(
                                    R.plurals.fleet_five_number_of_minutes, deadlineInMinutes, deadlineInMinutes)
                    // Unlike the pickup subtitle, the dropoff subtitle names the waypoint as well
                    // as the minute count.
                    activity.getString(
                            R.string.fleet_five_delivery_transition_dropoff_subtitle,
                            waypoint.getShortName(),
                            orderTimeString)
                } else {
                    activity.getString(
                            R.string.fleet_five_delivery_transition_dropoff_subtitle_fallback,
                            waypoint.getShortName())

                }
                subtitleTextColorIntRes = R.color.fleet_five_blue
            }
        }
        // Passes the tap subject so the screen's continue button feeds the stream wired above, and
        // passes the image loader so the screen can load the profile image.
        deliveryTransitionScreen.update(
                profileImage,
                title,
                subtitle,
                deliveryNotesData,
                subtitleTextColorIntRes,
                continueButtonTapSubject,
                imageLoader)
    }

    override fun resume() {
        super.resume()
        // The card is shown on every resume, not only the first.
        deliveryTransitionScreen.show()
    }

    override fun destroy() {
        super.destroy()
        // The card is removed from the home screen after the base teardown.
        homeScreen.destroyScreen(deliveryTransitionScreen)
    }

    /**
     * Delegates to the screen, returning its continue-button Rect paired with an optional Int.
     */
    fun continueButtonRectParams(): Pair<Rect, Int?> {
        return deliveryTransitionScreen.continueButtonRectParams()
    }

    fun showContinueButton() {
        deliveryTransitionScreen.showContinueButton()
    }

    /**
     * The waypoint kind is mapped to this event's own Waypoint enum, because each analytics event
     * type defines a separate one.
     */
    private fun logScreenViewed() {
        val waypointKind: Particule.DeliveryTransitionScreenEvent.ScreenViewedProperties.Waypoint =
                when (waypoint.waypointKind) {
                    PICKUP ->
                        Particule.DeliveryTransitionScreenEvent.ScreenViewedProperties.Waypoint.PICKUP
                    DROPOFF ->
                        Particule.DeliveryTransitionScreenEvent.ScreenViewedProperties.Waypoint.DROPOFF
                }

        logEvent({ dropOffCustomerName: String?, pickUpStore: String?, hasDeliveryNotes: Boolean ->
            particule.logDeliveryTransitionScreenScreenViewed(
                    waypointKind,
                    dropOffCustomerName,
                    pickUpStore,
                    hasDeliveryNotes)
        })
    }

    /**
     * This function has the same shape as logScreenViewed, but targets the continue-tapped event's
     * enum and logging call.
     */
    private fun logScreenContinueButtonTapped() {
        val waypointKind: Particule.DeliveryTransitionScreenEvent.ButtonContinueTappedProperties.Waypoint =
                when (waypoint.waypointKind) {
                    PICKUP ->
                        Particule.DeliveryTransitionScreenEvent.ButtonContinueTappedProperties.Waypoint.PICKUP
                    DROPOFF ->
                        Particule.DeliveryTransitionScreenEvent.ButtonContinueTappedProperties.Waypoint.DROPOFF
                }

        logEvent({ dropOffCustomerName: String?, pickUpStore: String?, hasDeliveryNotes: Boolean ->
            particule.logDeliveryTransitionScreenButtonContinueTapped(
                    waypointKind,
                    dropOffCustomerName,
                    pickUpStore,
                    hasDeliveryNotes)
        })
    }

    /**
     * This function has the same shape again, used when the timer hides the card.
     */
    private fun logScreenAutoDismissed() {
        val waypointKind: Particule.DeliveryTransitionScreenEvent.AutoDismissedProperties.Waypoint =
                when (waypoint.waypointKind) {
                    PICKUP ->
                        Particule.DeliveryTransitionScreenEvent.AutoDismissedProperties.Waypoint.PICKUP
                    DROPOFF ->
                        Particule.DeliveryTransitionScreenEvent.AutoDismissedProperties.Waypoint.DROPOFF
                }

        logEvent({ dropOffCustomerName: String?, pickUpStore: String?, hasDeliveryNotes: Boolean ->
            particule.logDeliveryTransitionScreenAutoDismissed(
                    waypointKind,
                    dropOffCustomerName,
                    pickUpStore,
                    hasDeliveryNotes)
        })
    }

    /**
     * Only one of the two names is filled: displayName goes to pickUpStore for a pickup and to
     * dropOffCustomerName for a dropoff, and the other stays null. hasDeliveryNotes comes from
     * metadata.notes, not from the waypointNotesList shown on the card, and it is false when notes
     * is null or empty.
     */
    private fun logEvent(
            logFunction: (dropOffCustomerName: String?, pickUpStore: String?, hasDeliveryNotes: Boolean) -> Unit) {
        var pickUpStore: String? = null
        var dropOffCustomerName: String? = null
        when (waypoint.waypointKind) {
            PICKUP -> pickUpStore = waypoint.metadata.displayName
            DROPOFF -> dropOffCustomerName = waypoint.metadata.displayName
        }

        logFunction(dropOffCustomerName, pickUpStore, !(waypoint.metadata.notes.isNullOrEmpty()))
    }
}
