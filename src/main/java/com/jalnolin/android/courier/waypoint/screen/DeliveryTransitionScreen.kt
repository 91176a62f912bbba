/*
 * Extends the home-state screen with a delivery transition view that callers show and hide, and
 * fill through update with a profile image, texts, notes and a highlight colour.
 */
package com.jalnolin.android.courier.waypoint.screen

import android.graphics.Rect
import android.net.Uri
import com.jalnolin.android.courier.fresco.ImageLoaderManager
import com.jalnolin.android.courier.waypoint.model.DeliveryNotesData
import rx.Observable
import rx.subjects.PublishSubject

interface DeliveryTransitionScreen : FleetFiveHomeStateScreen {
  fun showContinueButton()

  /**
   * The second value of the pair is a nullable Int, so callers must handle its absence.
   */
  fun continueButtonRectParams(): Pair<Rect, Int?>

  fun show()

  /**
   * Unlike show, hide returns an Observable, so callers can subscribe to chain work after it.
   */
  fun hide(): Observable<Unit>

  fun update(
      profileImage: ProfileImage,
      text: String,
      subtext: String,
      deliveryNotesData: DeliveryNotesData,
      highlightColorRes: Int,
      continueButtonClickSubject: PublishSubject<Unit>? = null,
      imageLoader: ImageLoaderManager
  )

  /**
   * Only the placeholder drawable is required; the URI, the background and the default buyer text
   * all default to null.
   */
  data class ProfileImage(
      internal val imageUri: Uri? = null,
      internal val placeholderDrawableRes: Int,
      internal val backgroundRes: Int? = null,
      internal val buyerDefaultText: String? = null
  )
}
