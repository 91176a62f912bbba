/*
 * Shows a contact-customer sheet for one waypoint and sends the driver to the SMS or dialer app.
 * For the item-unavailable-v2 flow, it also tracks whether that contact was verified. create
 * builds a header chosen by Kind, wires the view's tap subjects and contact-attempted pushes, then
 * shows the screen. resume logs a view event, and for ITEM_UNAVAILABLE_V2 runs
 * updateContactScreen, which moves the sheet between DEFAULT, VERIFYING and UNVERIFIED or hides
 * it. State shared across these calls is the pending timeout subscription, the push-verified flag
 * and the header. Owners listen on uiHiddenObservable and
 * externalContactActivityNavigationObservable.
 */
package com.jalnolin.android.courier.waypoint.presenter

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.jalnolin.android.courier.MainThreadScheduler
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.analytics.Analytics
import com.jalnolin.android.courier.analytics.PMCMParticle
import com.jalnolin.android.courier.analytics.Particule
import com.jalnolin.android.courier.experiments.ExperimentUnavailableItemsForceContact
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveContactCustomerView
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveContactCustomerView.Header
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveContactCustomerView.Header.ActionSecondaryHeader
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveContactCustomerView.Header.ContactCustomerHeader
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveContactCustomerView.Header.ContactCustomerHeaderWithDescription
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveContactCustomerView.Header.SubtitleHeader
import com.jalnolin.android.courier.fresco.ImageLoaderManager
import com.jalnolin.android.courier.job.WaypointDao
import com.jalnolin.android.courier.model.PMPermission
import com.jalnolin.android.courier.utils.PhoneUtils
import com.jalnolin.android.courier.utils.UserSubjectUtil
import com.jalnolin.android.courier.waypoint.activity.HomeActivity
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import com.jalnolin.android.courier.waypoint.ext.getBuyerDefaultTextOrNull
import com.jalnolin.android.courier.waypoint.ext.getImageOrNull
import com.jalnolin.android.courier.waypoint.ext.waypointKind
import com.jalnolin.android.courier.waypoint.ext.hasCustomerContactBeenVerified
import com.jalnolin.android.courier.waypoint.ext.isBatched
import com.jalnolin.android.courier.waypoint.ext.shouldHideContactCustomerSms
import com.jalnolin.android.courier.waypoint.model.ContactCustomerData
import com.jalnolin.android.courier.waypoint.screen.FleetFiveContactCustomerScreen
import com.jalnolin.android.courier.waypoint.screen.FleetFiveWorksheetOverviewScreen
import com.jalnolin.android.courier.waypoint.screen.HomeScreen
import com.tbruyelle.rxpermissions.RxPermissions
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import messages.fleet.Fleet
import rx.Observable
import rx.Scheduler
import rx.Subscription
import rx.subjects.PublishSubject

/**
 * contactCustomerDataList must be non-empty, since create reads its first entry for the name and
 * phone number. emitDismissed decides whether a message or call tap also hides the sheet.
 */
class FleetFiveContactCustomerPresenter(val waypoint: Fleet.Waypoint, val work: Fleet.Work?, val kind: Kind,
		private val contactCustomerDataList: List<ContactCustomerData>,
		activity: HomeActivity, val emitDismissed: Boolean = true) : HomeStatePresenter(activity) {

	/**
	 * All injected fields are lateinit, so injection must happen before create runs.
	 */
	@Inject lateinit var homeScreen: HomeScreen
	/**
	 * Timer and permission results are moved onto this scheduler, so DAO writes and screen updates
	 * happen on the main thread.
	 */
	@MainThreadScheduler
	@Inject lateinit var mainScheduler: Scheduler
	@Inject lateinit var rxPermissions: RxPermissions
	@Inject lateinit var imageLoader: ImageLoaderManager
	@Inject lateinit var userSubjectUtil: UserSubjectUtil
	@Inject lateinit var phoneUtils: PhoneUtils
	@Inject lateinit var analytics: Analytics
	@Inject lateinit var waypointDao: WaypointDao
	@Inject lateinit var experimentUnavailableItemsForceContact: ExperimentUnavailableItemsForceContact
	@Inject lateinit var particule: Particule

	/**
	 * Assigned only in create, so destroy and onBackPress throw if create never ran.
	 */
	private lateinit var customerScreen: FleetFiveContactCustomerScreen
	/**
	 * Non-null while a verification countdown is pending; updateContactScreen checks it to avoid
	 * starting a second timer.
	 */
	private var contactVerificationTimeoutSubscription: Subscription? = null

	/**
	 * Fires only when composeSms or callPhone reports that it launched the external app.
	 */
	private val externalContactActivityNavigationPublishSubject = PublishSubject.create<Unit>()
	val externalContactActivityNavigationObservable = externalContactActivityNavigationPublishSubject.onBackpressureDrop()
	/**
	 * Fires on sheet dismissal, on skip, once contact is verified or attempts run out, and on
	 * contact taps when emitDismissed is true.
	 */
	private val uiHiddenPublishSubject = PublishSubject.create<Unit>()
	val uiHiddenObservable = uiHiddenPublishSubject.onBackpressureDrop()

	/**
	 * These subjects are passed to the view as click sinks; the subscriptions in create react to
	 * them.
	 */
	private val messageButtonTapSubject = PublishSubject.create<Unit>()
	private val phoneButtonTapSubject = PublishSubject.create<Unit>()
	private val continueButtonTapSubject = PublishSubject.create<Unit>()

	/**
	 * Set once in create and passed again on each setScreenState call.
	 */
	private lateinit var header: Header
	/**
	 * Set by a contact-attempted push for this waypoint; updateContactScreen treats it the same as
	 * the work reporting verified contact.
	 */
	private var isContactVerifiedViaEventPush = false

	override fun create() {
		super.create()
		customerScreen = homeScreen.createContactCustomerScreen()
		// first() throws on an empty list; any later entries are ignored.
		val contactCustomerData = contactCustomerDataList.first()

		onCreateCompositeSubscription
				.add(customerScreen.dismissedObservable.onBackpressureDrop().errorlessSubscribe {
					uiHiddenPublishSubject.onNext(null)
				})
		// The continue subject reaches the view only through ActionSecondaryHeader, so in practice
		// this handles the skip button.
		onCreateCompositeSubscription.add(continueButtonTapSubject.onBackpressureDrop().errorlessSubscribe {
			if (kind == Kind.ITEM_UNAVAILABLE) {
				logUnavailableItemSkipButtonTap()
			}
			uiHiddenPublishSubject.onNext(null)
		})
		// Analytics are logged only for ITEM_UNAVAILABLE_V2; any waypoint kind other than PICKUP
		// is reported as DROPOFF.
		onCreateCompositeSubscription.add(messageButtonTapSubject.onBackpressureDrop().errorlessSubscribe {
			if (kind == Kind.ITEM_UNAVAILABLE_V2) {
				val waypointType = when (waypoint.waypointKind) {
					WaypointKind.PICKUP -> Analytics.ContactCustomerSheetButtonSmsTappedWaypointKind.PICKUP
					else -> Analytics.ContactCustomerSheetButtonSmsTappedWaypointKind.DROPOFF
				}

				analytics.logContactCustomerSheetButtonSmsTapped(work?.getDeliveryUuid(),
						Analytics.ContactCustomerSheetButtonSmsTappedReason.UNAVAILABLE_ITEMS_PRESENT,
						Analytics.ContactCustomerSheetButtonSmsTappedSource.UNAVAILABLE_ITEM_FLOW,
						waypointType,
						waypoint.getUuid())
			}
			onMessageButtonTapped(contactCustomerData)
		})
		onCreateCompositeSubscription.add(phoneButtonTapSubject.onBackpressureDrop().errorlessSubscribe {
			if (kind == Kind.ITEM_UNAVAILABLE_V2) {
				val waypointType = when (waypoint.waypointKind) {
					WaypointKind.PICKUP -> Analytics.ContactCustomerSheetButtonPhoneTappedWaypointKind.PICKUP
					else -> Analytics.ContactCustomerSheetButtonPhoneTappedWaypointKind.DROPOFF
				}

				analytics.logContactCustomerSheetButtonPhoneTapped(work?.getDeliveryUuid(),
						Analytics.ContactCustomerSheetButtonPhoneTappedReason.UNAVAILABLE_ITEMS_PRESENT,
						Analytics.ContactCustomerSheetButtonPhoneTappedSource.UNAVAILABLE_ITEM_FLOW,
						waypointType,
						waypoint.getUuid())
			}
			onPhoneButtonTapped(contactCustomerData)
		})
		// Events for other waypoints are filtered out. The screen is re-rendered only while
		// resumed, for any Kind. Otherwise the flag waits for the next updateContactScreen call.
		onCreateCompositeSubscription.add(userSubjectUtil.customerContactAttemptedObservable.filter { event ->
			event.getWaypointUuid() == waypoint.getUuid()
		}.errorlessSubscribe {
			isContactVerifiedViaEventPush = true
			if (isResumed) {
				updateContactScreen()
			}
		})

		// Carries the waypoint image and default text, plus drawables to fall back on when those
		// are null.
		val defaultImage = FleetFiveWorksheetOverviewScreen.FleetFiveWorksheetProfileImage(waypoint.getImageOrNull(),
				R.drawable.ic_persona_buyer_null_marker,
				R.drawable.offwhite_circle,
				waypoint.getBuyerDefaultTextOrNull())

		// The when covers every Kind, so header is always initialized before update and show.
		when (kind) {
			Kind.CUSTOMER_NOT_AVAILABLE ->	{
				header = ContactCustomerHeader(String.format(activity.getString(R.string.fleet_five_cna_contact_title),
						contactCustomerData.name),
						imageLoader,
						defaultImage)
			}
			Kind.CONTACT_CUSTOMER -> {
				header = ContactCustomerHeader(String.format(activity.getString(R.string.fleet_five_contact_title),
						contactCustomerData.name),
						imageLoader,
						defaultImage)
			}
			Kind.ITEM_UNAVAILABLE -> {
				// When the experiment forces contact, SubtitleHeader is used without the continue
				// subject, so no skip button is offered.
				if (experimentUnavailableItemsForceContact.shouldForceCustomerContact()) {
					header = SubtitleHeader(String.format(activity.getString(R.string.fleet_five_unavailable_item_contact_title),
							contactCustomerData.name),
							String.format(activity.getString(R.string.fleet_five_unavailable_item_contact_subtitle),
									contactCustomerData.name))
				} else {
					header = ActionSecondaryHeader(String.format(activity.getString(R.string.fleet_five_unavailable_item_contact_title),
							contactCustomerData.name),
							String.format(activity.getString(R.string.fleet_five_unavailable_item_contact_subtitle),
									contactCustomerData.name),
							continueButtonTapSubject,
							activity.getString(R.string.skip_button))
				}
			}
			Kind.ITEM_UNAVAILABLE_V2 -> {
				header = ContactCustomerHeaderWithDescription(String.format(activity.getString(R.string.fleet_five_unavailable_item_contact_title),
						contactCustomerData.name),
						String.format(activity.getString(R.string.fleet_five_unavailable_item_contact_subtitle_v2),
								contactCustomerData.name),
						imageLoader,
						defaultImage,
						contactCustomerData.name)
			}
		}

		// courier!! throws if the DAO has no courier. Its flag decides whether the SMS option is
		// hidden.
		customerScreen.update(header,
				messageButtonTapSubject,
				phoneButtonTapSubject,
				waypointDao.courier!!.delegate.shouldHideContactCustomerSms())
		customerScreen.show()
	}

	override fun resume() {
		super.resume()
		// Runs on every resume, so coming back from the dialer logs another view. Reason and
		// source are filled only for the two unavailable-item kinds and are null otherwise.
		val waypointType = when (waypoint.waypointKind) {
			WaypointKind.PICKUP -> Analytics.ContactCustomerSheetViewedWaypointKind.PICKUP
			else -> Analytics.ContactCustomerSheetViewedWaypointKind.DROPOFF
		}

		val unavailableItems = kind == Kind.ITEM_UNAVAILABLE || kind == Kind.ITEM_UNAVAILABLE_V2
		analytics.logContactCustomerSheetViewed(work?.getDeliveryUuid(),
				if (unavailableItems) Analytics.ContactCustomerSheetViewedReason.UNAVAILABLE_ITEMS_PRESENT else null,
				if (unavailableItems) Analytics.ContactCustomerSheetViewedSource.UNAVAILABLE_ITEM_FLOW else null,
				waypointType,
				waypoint.getUuid())

		// Only V2 re-checks verification on resume, which is the moment the driver returns from
		// the call or SMS app.
		when (kind) {
			Kind.ITEM_UNAVAILABLE_V2 -> {
				updateContactScreen()
			}
			else -> { }
		}
	}

	/**
	 * Tearing down the screen cancels any pending wait.
	 */
	override fun destroy() {
		super.destroy()
		homeScreen.destroyScreen(customerScreen)

		// A timer still pending means verification never arrived. It is counted as a failure
		// exactly as if the timer had fired. Example: the sheet is destroyed 4 s into the 10 s
		// wait, the failed count goes from 0 to 1, and the timed-out flag is set.
		contactVerificationTimeoutSubscription?.let { subscription ->
			if (!subscription.isUnsubscribed) {
				subscription.unsubscribe()
				contactVerificationTimeoutSubscription = null
				work?.let { workVar ->
					waypointDao.modifyDeliveryInfo(workVar.getDeliveryUuid()) { deliveryInfo ->
						deliveryInfo.contactCustomerFailedCount = deliveryInfo.contactCustomerFailedCount + 1
					}
				}
				waypointDao.modifyWaypointAdditionalInfo(waypoint.getUuid()) { waypointAdditionalInfo ->
					waypointAdditionalInfo.hasOrderContactVerificationTimedOut = true
				}
			}
		}
	}

	override fun onBackPress(): Boolean {
		return customerScreen.onBackPress()
	}

	/**
	 * The attempt is recorded on the waypoint, and on the work when present, whether or not an SMS
	 * app actually opened.
	 */
	private fun onMessageButtonTapped(customer: ContactCustomerData) {
		if (emitDismissed) {
			uiHiddenPublishSubject.onNext(null)
		}

		val customerPhoneNumber = customer.phoneNumber

		logSupportContactCustomerTapped(PMCMParticle.ContactMethod.SMS)
		if (phoneUtils.composeSms(customerPhoneNumber, activity)) {
			externalContactActivityNavigationPublishSubject.onNext(null)
		}
		waypointDao.contactCustomerAttempted(waypoint)
		work?.let { waypointDao.contactCustomerAttempted(it) }
	}

	/**
	 * Example trace: after the first attempt with failed count 0, the sheet shows VERIFYING and a
	 * 10 s timer starts. When it fires, the count becomes 1 and timed-out is set, so re-entry
	 * shows UNVERIFIED. If the contact is verified, or the count has reached MAX_CONTACT_ATTEMPTS
	 * (2), the sheet is hidden instead. With no work or no recorded attempt it shows DEFAULT.
	 */
	private fun updateContactScreen() {
		if (work != null && waypointDao.isAttemptedContactCustomer(waypoint)) {
			if (!work.hasCustomerContactBeenVerified() &&
					!isContactVerifiedViaEventPush &&
					waypointDao.getDeliveryInfo(work.getDeliveryUuid())
						.contactCustomerFailedCount < MAX_CONTACT_ATTEMPTS) {
				if (waypointDao.getWaypointAdditionalInfo(waypoint.getUuid())
							.hasOrderContactVerificationTimedOut) {
					customerScreen.setScreenState(header,
							FleetFiveContactCustomerView.ContactScreenState.UNVERIFIED)
					return
				}

				// Waits for the contact to be verified before counting the attempt as failed
				if (contactVerificationTimeoutSubscription == null) {
					// The timer emits once. The field is cleared before re-entry, so the re-check
					// sees no pending timer, and the new timed-out flag routes it to UNVERIFIED or
					// to hiding.
					contactVerificationTimeoutSubscription = Observable.timer(CONTACT_TIMEOUT_IN_SEC, TimeUnit.SECONDS)
							.observeOn(mainScheduler)
							.errorlessSubscribe {
								waypointDao.modifyDeliveryInfo(work.getDeliveryUuid()) { deliveryInfo ->
									deliveryInfo.contactCustomerFailedCount = deliveryInfo.contactCustomerFailedCount + 1
								}

								waypointDao.modifyWaypointAdditionalInfo(waypoint.getUuid()) { waypointAdditionalInfo ->
									waypointAdditionalInfo.hasOrderContactVerificationTimedOut = true
								}
								contactVerificationTimeoutSubscription = null
								updateContactScreen()
							}
				}
				customerScreen.setScreenState(header, FleetFiveContactCustomerView.ContactScreenState.VERIFYING)
				return
			}

			// Cancelling here stops a still-pending timer from counting a failure after contact
			// has already been verified.
			contactVerificationTimeoutSubscription?.unsubscribe()
			contactVerificationTimeoutSubscription = null
			uiHiddenPublishSubject.onNext(null)
			return
		}

		customerScreen.setScreenState(header, FleetFiveContactCustomerView.ContactScreenState.DEFAULT)
	}

	@SuppressLint("NewApi")
	private fun onPhoneButtonTapped(customer: ContactCustomerData) {
		// With permission already granted the call goes straight out; otherwise the request result
		// is handled below.
		if (ContextCompat.checkSelfPermission(activity.context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
			makePhoneCall(customer)
		} else {
			// Only the first result is used. A plain denial that may still be asked again does
			// nothing. A permanent "don't ask again" denial, or an error, notifies that the phone
			// permission was denied.
			onCreateCompositeSubscription.add(rxPermissions.requestEach(Manifest.permission.CALL_PHONE)
					.observeOn(mainScheduler)
					.first()
					.subscribe({ permission ->
						if (permission.granted) {
							// Granted policy
							makePhoneCall(customer)
						} else if (!permission.shouldShowRequestPermissionRationale) {
							// No deny & don't ask again policy
							userSubjectUtil.notifyPermissionDenied(listOf(PMPermission.PHONE))
						}
					}, {
						userSubjectUtil.notifyPermissionDenied(listOf(PMPermission.PHONE))
					}))
		}
	}

	/**
	 * Called only after CALL_PHONE is known to be granted. Unlike the SMS path, it logs before
	 * hiding the sheet. It records the attempt whether or not the dialer opened.
	 */
	@SuppressLint("MissingPermission")
	private fun makePhoneCall(customer: ContactCustomerData) {
		val phoneNumber = customer.phoneNumber
		logSupportContactCustomerTapped(PMCMParticle.ContactMethod.CALL)
		if (emitDismissed) {
			uiHiddenPublishSubject.onNext(null)
		}
		if (phoneUtils.callPhone(phoneNumber, activity)) {
			externalContactActivityNavigationPublishSubject.onNext(null)
		}
		waypointDao.contactCustomerAttempted(waypoint)
		work?.let { waypointDao.contactCustomerAttempted(it) }
	}

	/**
	 * When work is null, an empty delivery UUID is logged.
	 */
	private fun logUnavailableItemSkipButtonTap() {
		val waypointType = when (waypoint.waypointKind) {
			WaypointKind.PICKUP -> Particule.ContactCustomerSheetEvent.ButtonSkipTappedProperties.WaypointType.PICKUP
			else -> Particule.ContactCustomerSheetEvent.ButtonSkipTappedProperties.WaypointType.DROPOFF
		}

		particule.logContactCustomerSheetButtonSkipTapped(work?.getDeliveryUuid().orEmpty(),
				waypoint.getUuid(),
				waypointType)
	}

	/**
	 * Uses the waypoint's first work, not the constructor's work, and throws if the waypoint has
	 * none. The source sheet is derived from isImminent, with WORKSHEET as the fallback.
	 */
	private fun logSupportContactCustomerTapped(method: PMCMParticle.ContactMethod) {
		val work = waypoint.getWorkList().first()
		val waypointAdditionalInfo = waypointDao.getWaypointAdditionalInfo(waypoint.getUuid())
		mParticle.logSupportContactCustomerTapped(work.getDeliveryUuid(),
				work.getRequiresPayment(),
				waypoint.isBatched(),
				work.getRequiresOrdering(),
				waypointDao.courierItinerary.size,
				waypointAdditionalInfo.isImminent,
				waypoint.getKind(),
				PMCMParticle.SupportEvent.Source.getSourceSheet(waypointAdditionalInfo.isImminent, PMCMParticle.SupportEvent.Source.WORKSHEET),
				method)
	}

	/**
	 * CONTACT_CUSTOMER and CUSTOMER_NOT_AVAILABLE differ only in title text. ITEM_UNAVAILABLE's
	 * header depends on the experiment. ITEM_UNAVAILABLE_V2 adds a description, tap analytics and
	 * the verification flow.
	 */
	enum class Kind {
		CONTACT_CUSTOMER,
		CUSTOMER_NOT_AVAILABLE,
		ITEM_UNAVAILABLE,
		ITEM_UNAVAILABLE_V2
	}

	companion object {
		/**
		 * Seconds the sheet stays in VERIFYING before the attempt counts as failed.
		 */
		const val CONTACT_TIMEOUT_IN_SEC = 10.toLong()
		/**
		 * Once the failed count reaches this value, updateContactScreen hides the sheet instead of
		 * verifying again.
		 */
		const val MAX_CONTACT_ATTEMPTS = 2
	}
}
