/*
 * Walks the user through entering ID document details by hand, on a ViewAnimator of screens:
 * choose the ID type, then name and birthdate, then optionally number and expiry, then a
 * completion screen. A PublishSubject carrying the shown screen's id drives one Rx subscription
 * per input screen, each enabling the continue button only while its own fields are valid.
 * Reaching the completion screen pushes one IdDocument into IdScanner.documentDataSubject and
 * completes it. Going back from the first screen sends ManualInputCanceledException through that
 * subject instead. The chosen type lives as an adapter position that the check marks, titles and
 * emitted document all read.
 */
package com.jalnolin.android.courier.components.idverification

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.jalnolin.android.courier.BaseFleetActivity
import com.jalnolin.android.courier.PlaceHolderPresenterWithBack
import com.jalnolin.android.courier.PlaceHolderScreenWithBack
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.analytics.Particule.DropoffHandoffEvent.ManualEntryViewViewedProperties.Source
import com.jalnolin.android.courier.components.CheckableTextViewAdapter
import com.jalnolin.android.courier.job.WaypointDao
import com.jalnolin.android.courier.logging.logE
import com.jalnolin.android.courier.logging.logRemoteNonFatal
import com.jalnolin.android.courier.model.IdDocument
import com.jalnolin.android.courier.model.IdIssuanceType
import com.jalnolin.android.courier.waypoint.ext.buyerAgeVerificationRequired
import com.jalnolin.android.courier.waypoint.ext.buyerIssuanceVerificationRequired
import kotlinx.android.synthetic.main.activity_manual_id_verification.*
import messages.fleet.Fleet
import rx.Observable
import rx.functions.Func2
import rx.functions.Func3
import rx.subjects.PublishSubject
import java.text.ParseException

class ManualIdVerificationActivity : BaseFleetActivity(), PlaceHolderScreenWithBack {

  lateinit var waypointDao: WaypointDao
  lateinit var waypoint: Fleet.Waypoint
  lateinit var work: Fleet.Work
  /**
   * Emits the id of the screen just shown; each subscription filters for its own screen id, so
   * only that screen's checks set the continue button.
   */
  private val currentViewChanges = PublishSubject.create<Int>()
  /**
   * -1 means no ID type has been picked yet; isIdTypeSelected relies on this sentinel.
   */
  private var selectedOptionPosition = -1
  private lateinit var idIssuanceAdapter: IdIssuanceAdapter
  override lateinit var presenter: PlaceHolderPresenterWithBack

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_manual_id_verification)
    // Use the first waypoint of the courier's itinerary and its first work; close if either is missing
    waypoint = waypointDao.courier?.delegate?.itineraryList?.firstOrNull() ?: return finish()
    work = waypoint.workList?.firstOrNull() ?: return finish()

    expiry_date.allowExpiredDates = true

    idIssuanceAdapter = IdIssuanceAdapter()
    // UNKNOWN is removed so it is never offered, so list positions index this filtered list rather
    // than enum ordinals.
    idIssuanceAdapter.addAll(IdIssuanceType.values().toCollection(ArrayList())
        .apply { remove(IdIssuanceType.UNKNOWN) })
    options_list.adapter = idIssuanceAdapter

    options_list.setOnItemClickListener { _, _, position, _ ->
      onIdIssuanceClick(position)
    }

    continue_button.setOnClickListener {
      onContinue()
    }

    // A hidden birthdate is treated as satisfied both by the name screen's validation and by
    // onContinue.
    birthdate.visibility = if (work.buyerAgeVerificationRequired) View.VISIBLE else View.GONE

    if (!work.buyerIssuanceVerificationRequired) {
      // With this screen removed, showNext moves straight from the name screen to the completion
      // screen, and the number in the document is whatever id_number holds.
      viewAnimator.removeView(viewAnimator.findViewById(R.id.screen_number_and_expiry))
    }

    // All subscriptions attach before any screen id is emitted, because a PublishSubject does not
    // replay earlier values.
    addSelectIdTypeSubscription()
    addScreenNameAndDobSubscription()
    addScreenNumberAndExpirySubscription()
    particule.logDropoffHandoffManualEntryViewViewed(Source.SWITCH_TO_MANUAL_ENTRY_DIALOGUE)
  }

  @SuppressLint("RxLeakedSubscription")
  private fun addScreenNumberAndExpirySubscription() {
    currentViewChanges
        .filter { it == R.id.screen_number_and_expiry }
        .flatMap {
          // combineLatest emits only after both text streams have emitted at least once; until
          // then the button keeps its previous state.
          Observable.combineLatest(
              id_number.afterTextChangeObservable.map { isIdNumberValid(it) },
              expiry_date.afterTextChangeObservable.map { expiry_date.text.isNotEmpty() },
              Func2<Boolean, Boolean, Boolean> { iv, ev -> iv && ev }
          )
        }
        .subscribe({ continue_button.isEnabled = it }, { logE(it) })
  }

  @SuppressLint("RxLeakedSubscription")
  private fun addScreenNameAndDobSubscription() {
    currentViewChanges
        .filter { it == R.id.screen_name_and_dob }
        .flatMap {
          Observable.combineLatest(
              first_name.afterTextChangeObservable.map { isNameValid(it) },
              last_name.afterTextChangeObservable.map { isNameValid(it) },
              birthdate.afterTextChangeObservable.map {
                // When birthdate is GONE this is true regardless of text, so only the two names
                // decide the result.
                birthdate.visibility == View.GONE || birthdate.text.isNotEmpty()
              },
              Func3<Boolean, Boolean, Boolean, Boolean> { fv, lv, bv -> fv && lv && bv }
          )
        }
        .subscribe({ continue_button.isEnabled = it }, { logE(it) })
  }

  @SuppressLint("RxLeakedSubscription")
  private fun addSelectIdTypeSubscription() {
    // Re-entering this screen, for example via back, keeps the button enabled if a type was picked
    // earlier.
    currentViewChanges
        .filter { it == R.id.screen_select_id_type }
        .map { isIdTypeSelected() }
        .subscribe({ continue_button.isEnabled = it }, { logE(it) })
  }

  private fun isIdTypeSelected() = selectedOptionPosition != -1

  internal fun isNameValid(s: String) = s.isNotEmpty()

  internal fun isIdNumberValid(s: String) = s.isNotEmpty()

  /**
   * The button is enabled here directly, and notifyDataSetChanged redraws the rows so updateView
   * moves the check mark.
   */
  private fun onIdIssuanceClick(position: Int) {
    selectedOptionPosition = position
    continue_button.isEnabled = true
    idIssuanceAdapter.notifyDataSetChanged()
  }

  private fun onContinue() {
    // Only the date fields get an extra isValid check before advancing; other screens rely on the
    // button's enabled state.
    when (viewAnimator.currentView.id) {
      R.id.screen_name_and_dob -> {
        if (birthdate.visibility == View.VISIBLE && !birthdate.isValid)
          return
      }
      R.id.screen_number_and_expiry -> {
        if (!expiry_date.isValid)
          return
      }
    }

    // Logged before showNext, so the current view is still the screen whose Continue was tapped.
    logContinueButtonClick()
    viewAnimator.showNext()
    onCurrentViewChanged()
  }

  private fun logContinueButtonClick() {
    if (viewAnimator.currentView.id == R.id.screen_number_and_expiry) {
      particule.logDropoffHandoffManualEntryIdDataContinueTapped(
          (idIssuanceAdapter.getItem(selectedOptionPosition) as IdIssuanceType).toString())
    }
  }

  /**
   * The id is emitted before the per-screen work, so the matching subscription starts
   * re-evaluating the button first.
   */
  private fun onCurrentViewChanged() {
    val currentId = viewAnimator.currentView.id
    currentViewChanges.onNext(currentId)
    when (currentId) {
      R.id.screen_complete -> {
        emitIdDocument()
        finish()
      }

      R.id.screen_name_and_dob -> {
        // For example, if the chosen type's string resource reads "Passport", that text is
        // formatted into the title.
        nameAndDob_title.text = getString(R.string.id_enter_info, getSelectedIssuanceType())
      }

      R.id.screen_number_and_expiry -> {
        numberAndExpiry_title.text =
            getString(R.string.id_number_and_expiry_title, getSelectedIssuanceType())
      }
    }
  }

  private fun emitIdDocument() {
    // A ParseException while building the document is reported through the subject as an error
    // instead of a value.
    try {
      IdScanner.documentDataSubject.onNext(
          IdDocument(first_name.text,
              last_name.text,
              idIssuanceAdapter.getItem(selectedOptionPosition) as IdIssuanceType,
              id_number?.text ?: "",
              expiry_date.date,
              birthdate.date,
              null
          )
      )
      // Completing right after the single onNext signals that no more documents will arrive.
      IdScanner.documentDataSubject.onCompleted()
    } catch (e: ParseException) {
      logRemoteNonFatal("Manual ID Verification - Parse Error", e)
      IdScanner.documentDataSubject.onError(e)
    }
  }

  private fun getSelectedIssuanceType(): String {
    return getString((idIssuanceAdapter.getItem(selectedOptionPosition)
        as IdIssuanceType).toStringResource())
  }

  /**
   * Steps back with reversed slide animations, then restores the forward ones for the next
   * showNext; onCurrentViewChanged refreshes titles and button state for the revealed screen.
   */
  override fun onBackPress() {
    if (viewAnimator.displayedChild > 0) {
      viewAnimator.setInAnimation(this, android.R.anim.slide_in_left)
      viewAnimator.setOutAnimation(this, android.R.anim.slide_out_right)
      viewAnimator.showPrevious()
      onCurrentViewChanged()
      viewAnimator.setInAnimation(this, R.anim.slide_in_right)
      viewAnimator.setOutAnimation(this, R.anim.slide_out_left)
    } else {
      // On the first screen, backing out is reported to subscribers as a cancellation error before
      // leaving.
      IdScanner.documentDataSubject.onError(
          ManualInputCanceledException("User navigated back"))
      super.goBack()
    }
  }

  /**
   * As an inner class it reads the activity's selectedOptionPosition, so exactly the selected row
   * is shown checked.
   */
  private inner class IdIssuanceAdapter : CheckableTextViewAdapter<IdIssuanceType>(this) {
    override fun updateView(position: Int, item: IdIssuanceType, holder: CheckableTextViewAdapter.Holder) {
      holder.checkableTextView.apply {
        isChecked = selectedOptionPosition == position
        setTitle(getString((getItem(position) as IdIssuanceType).toStringResource()))
      }
    }
  }
}
