/*
 * Turns sign-up form events into per-form analytics calls on Particule. Each log method reads the
 * form key from an ApplicationFormResponse and picks the matching Particule method for that event
 * and form. A null response, a null key, or a key the method does not list logs nothing and throws
 * nothing. SubmitSource and PrepaidCardStatus turn enum values into the label strings sent with
 * some events. The top-level extension at the end uses PrepaidCardStatus to report an account's
 * card state.
 */
package com.jalnolin.android.courier.onboarding.signup

import com.jalnolin.android.courier.ActivityScope
import com.jalnolin.android.courier.analytics.Particule
import com.jalnolin.android.courier.model.accountstatus.AccountStatus
import com.jalnolin.android.courier.waypoint.ext.FormKey
import com.jalnolin.android.courier.waypoint.ext.formKey

import messages.fleet.Signup

/** Record interactions for analytics tracking. **/
@ActivityScope
class SignUpAnalytics(val particule: Particule) {

  /** Where a form submission was triggered from. **/
  enum class SubmitSource {
    KEYBOARD,
    BUTTON,
    VERIFICATION,
    SELECTION,
    NONE;

    /**
     * These labels are the strings passed to the request-started events. NONE becomes an empty
     * string, so logFormRequestStarted sends "" when the caller gives no source.
     */
    override fun toString(): String {
      return when (this) {
        KEYBOARD -> "Keyboard"
        BUTTON -> "Button"
        VERIFICATION -> "Verification"
        SELECTION -> "Selection"
        NONE -> ""
      }
    }
  }

  /**
   * Handles ten form keys, each with its own screen-viewed event. Any other key goes to the empty
   * else and is dropped without error. A new form key must be added here and to each sibling
   * method, or its events are lost.
   */
  fun logFormScreenViewed(applicationFormResponse: Signup.ApplicationFormResponse?) {
    applicationFormResponse?.formKey?.let { formKey ->
      when (formKey) {
        FormKey.USER_INFO -> {
          particule.logSignupUserInfoScreenViewed()
        }

        FormKey.FLEET_AGREEMENT -> {
          particule.logSignupFleetAgreementScreenViewed()
        }

        FormKey.MARKET_SELECT -> {
          particule.logSignupMarketSelectScreenViewed()
        }

        FormKey.VEHICLE_SELECT -> {
          particule.logSignupVehicleSelectScreenViewed()
        }

        FormKey.DRIVERS_LICENSE -> {
          particule.logSignupDriversLicenseScreenViewed()
        }

        FormKey.CONSENT -> {
          particule.logSignupConsentScreenViewed()
        }

        // The background-check and regional disclosure keys report under the Bgc and State event
        // names. Search for those names, not the key names, when tracing these events.
        FormKey.BACKGROUND_CHECK_DISCLOSURE -> {
          particule.logSignupBgcDisclosureScreenViewed()
        }

        FormKey.REGIONAL_DISCLOSURE -> {
          particule.logSignupStateDisclosureScreenViewed()
        }

        FormKey.ADDRESS -> {
          particule.logSignupAddressScreenViewed()
        }

        FormKey.REFERRAL -> { particule.logSignupReferralScreenViewed() }
        else -> {}
      }
    }
  }

  /**
   * Uses the same ten-key mapping as logFormScreenViewed, but logs the submit-tap event for the
   * form. Unlisted keys log nothing.
   */
  fun logFormSubmitButtonTapped(applicationFormResponse: Signup.ApplicationFormResponse?){
    applicationFormResponse?.formKey?.let { formKey ->
      when (formKey) {
        FormKey.USER_INFO -> {
          particule.logSignupUserInfoSubmitButtonTapped()
        }
        FormKey.FLEET_AGREEMENT -> {
          particule.logSignupFleetAgreementSubmitButtonTapped()
        }
        FormKey.MARKET_SELECT -> {
          particule.logSignupMarketSelectSubmitButtonTapped()
        }
        FormKey.VEHICLE_SELECT -> {
          particule.logSignupVehicleSelectSubmitButtonTapped()
        }
        FormKey.DRIVERS_LICENSE -> {
          particule.logSignupDriversLicenseSubmitButtonTapped()
        }
        FormKey.CONSENT -> {
          particule.logSignupConsentSubmitButtonTapped()
        }
        FormKey.BACKGROUND_CHECK_DISCLOSURE -> {
          particule.logSignupBgcDisclosureSubmitButtonTapped()
        }
        FormKey.REGIONAL_DISCLOSURE -> {
          particule.logSignupStateDisclosureSubmitButtonTapped()
        }
        FormKey.ADDRESS -> {
          particule.logSignupAddressSubmitButtonTapped()
        }
        FormKey.REFERRAL -> { particule.logSignupReferralSubmitButtonTapped() }
        else -> {}
      }
    }
  }

  /**
   * The source enum is passed through toString, so the event gets a label and not an enum name.
   * For example, SubmitSource.BUTTON sends "Button", and the default NONE sends "".
   */
  fun logFormRequestStarted(applicationFormResponse: Signup.ApplicationFormResponse?, source: SubmitSource = SubmitSource.NONE) {
    applicationFormResponse?.formKey?.let { formKey ->
      when (formKey) {
        FormKey.USER_INFO -> {
          particule.logSignupUserInfoRequestStarted(source.toString())
        }
        FormKey.FLEET_AGREEMENT -> {
          particule.logSignupFleetAgreementRequestStarted(source.toString())
        }
        FormKey.MARKET_SELECT -> {
          particule.logSignupMarketSelectRequestStarted(source.toString())
        }
        FormKey.VEHICLE_SELECT -> {
          particule.logSignupVehicleSelectRequestStarted(source.toString())
        }
        FormKey.DRIVERS_LICENSE -> {
          particule.logSignupDriversLicenseRequestStarted(source.toString())
        }
        FormKey.CONSENT -> {
          particule.logSignupConsentRequestStarted(source.toString())
        }
        FormKey.BACKGROUND_CHECK_DISCLOSURE -> {
          particule.logSignupBgcDisclosureRequestStarted(source.toString())
        }
        FormKey.REGIONAL_DISCLOSURE -> {
          particule.logSignupStateDisclosureRequestStarted(source.toString())
        }
        FormKey.ADDRESS -> {
          particule.logSignupAddressRequestStarted(source.toString())
        }
        FormKey.REFERRAL -> { particule.logSignupReferralRequestStarted(source.toString()) }
        else -> {

        }
      }
    }
  }

  /**
   * Logs completion for the same ten forms. No extra data is attached, so the event only says
   * which form's request finished.
   */
  fun logFormRequestCompleted(applicationFormResponse: Signup.ApplicationFormResponse?){
    applicationFormResponse?.formKey?.let { formKey ->
      when (formKey) {
        FormKey.USER_INFO -> {
          particule.logSignupUserInfoRequestCompleted()
        }
        FormKey.FLEET_AGREEMENT -> {
          particule.logSignupFleetAgreementRequestCompleted()
        }
        FormKey.MARKET_SELECT -> {
          particule.logSignupMarketSelectRequestCompleted()
        }
        FormKey.VEHICLE_SELECT -> {
          particule.logSignupVehicleSelectRequestCompleted()
        }
        FormKey.DRIVERS_LICENSE -> {
          particule.logSignupDriversLicenseRequestCompleted()
        }
        FormKey.CONSENT -> {
          particule.logSignupConsentRequestCompleted()
        }
        FormKey.BACKGROUND_CHECK_DISCLOSURE -> {
          particule.logSignupBgcDisclosureRequestCompleted()
        }
        FormKey.REGIONAL_DISCLOSURE -> {
          particule.logSignupStateDisclosureRequestCompleted()
        }
        FormKey.ADDRESS -> {
          particule.logSignupAddressRequestCompleted()
        }
        FormKey.REFERRAL -> { particule.logSignupReferralRequestCompleted() }
        else -> {

        }
      }
    }
  }

  /**
   * The error string is passed to the form's failure event exactly as given. Only the ten listed
   * keys log it; for other keys the error is not recorded.
   */
  fun logFormRequestFailed(applicationFormResponse: Signup.ApplicationFormResponse?, error: String){
    applicationFormResponse?.formKey?.let { formKey ->
      when (formKey) {
        FormKey.USER_INFO -> {
          particule.logSignupUserInfoRequestFailed(error)
        }
        FormKey.FLEET_AGREEMENT -> {
          particule.logSignupFleetAgreementRequestFailed(error)
        }
        FormKey.MARKET_SELECT -> {
          particule.logSignupMarketSelectRequestFailed(error)
        }
        FormKey.VEHICLE_SELECT -> {
          particule.logSignupVehicleSelectRequestFailed(error)
        }
        FormKey.DRIVERS_LICENSE -> {
          particule.logSignupDriversLicenseRequestFailed(error)
        }
        FormKey.CONSENT -> {
          particule.logSignupConsentRequestFailed(error)
        }
        FormKey.BACKGROUND_CHECK_DISCLOSURE -> {
          particule.logSignupBgcDisclosureRequestFailed(error)
        }
        FormKey.REGIONAL_DISCLOSURE -> {
          particule.logSignupStateDisclosureRequestFailed(error)
        }
        FormKey.ADDRESS -> {
          particule.logSignupAddressRequestFailed(error)
        }
        FormKey.REFERRAL -> { particule.logSignupReferralRequestFailed(error) }
        else -> {

        }
      }
    }
  }

  /**
   * Only USER_INFO and CONSENT have consent events. A consent view on any other form logs nothing.
   */
  fun logFormConsentViewed(applicationFormResponse: Signup.ApplicationFormResponse?){
    applicationFormResponse?.formKey?.let { formKey ->
      when (formKey) {
        FormKey.USER_INFO -> {
          particule.logSignupUserInfoConsentViewed()
        }
        FormKey.CONSENT -> {
          particule.logSignupConsentConsentViewed()
        }
        else -> {}
      }
    }
  }

  /**
   * Same two-form mapping as logFormConsentViewed, here for acceptance.
   */
  fun logFormConsentAccepted(applicationFormResponse: Signup.ApplicationFormResponse?){
    applicationFormResponse?.formKey?.let { formKey ->
      when (formKey) {
        FormKey.USER_INFO -> {
          particule.logSignupUserInfoConsentAccepted()
        }
        FormKey.CONSENT -> {
          particule.logSignupConsentConsentAccepted()
        }
        else -> {}
      }
    }
  }

  /**
   * Same two-form mapping, here for declining consent. Other forms are ignored.
   */
  fun logFormConsentDeclined(applicationFormResponse: Signup.ApplicationFormResponse?){
    applicationFormResponse?.formKey?.let { formKey ->
      when (formKey) {
        FormKey.USER_INFO -> {
          particule.logSignupUserInfoConsentDeclined()
        }
        FormKey.CONSENT -> {
          particule.logSignupConsentConsentDeclined()
        }
        else -> {}
      }
    }
  }

  /**
   * Only FLEET_AGREEMENT logs a cancel, and Particule records it as a disagree-button tap. Cancels
   * on every other form are not tracked.
   */
  fun logFormCancelButtonTapped(applicationFormResponse: Signup.ApplicationFormResponse?) {
    applicationFormResponse?.formKey?.let { formKey ->
      when (formKey) {
        FormKey.FLEET_AGREEMENT -> {
          particule.logSignupFleetAgreementDisagreeButtonTapped()
        }
        else -> {}
      }
    }
  }

  /**
   * Logs back-button taps for the same ten forms as the screen-viewed and submit methods. Any
   * other key logs nothing.
   */
  fun logFormBackButtonTapped(applicationFormResponse: Signup.ApplicationFormResponse?) {
    applicationFormResponse?.formKey?.let { formKey ->
      when (formKey) {
        FormKey.USER_INFO -> {
          particule.logSignupUserInfoBackButtonTapped()
        }
        FormKey.FLEET_AGREEMENT -> {
          particule.logSignupFleetAgreementBackButtonTapped()
        }
        FormKey.MARKET_SELECT -> {
          particule.logSignupMarketSelectBackButtonTapped()
        }
        FormKey.VEHICLE_SELECT -> {
          particule.logSignupVehicleSelectBackButtonTapped()
        }
        FormKey.DRIVERS_LICENSE -> {
          particule.logSignupDriversLicenseBackButtonTapped()
        }
        FormKey.CONSENT -> {
          particule.logSignupConsentBackButtonTapped()
        }
        FormKey.BACKGROUND_CHECK_DISCLOSURE -> {
          particule.logSignupBgcDisclosureBackButtonTapped()
        }
        FormKey.REGIONAL_DISCLOSURE -> {
          particule.logSignupStateDisclosureBackButtonTapped()
        }
        FormKey.ADDRESS -> {
          particule.logSignupAddressBackButtonTapped()
        }
        FormKey.REFERRAL -> { particule.logSignupReferralBackButtonTapped() }
        else -> {}
      }
    }
  }

  /**
   * Lower-case labels for the prepaid card state. Analytics receives them as plain strings,
   * through getParticulePrepaidCardStatus.
   */
  enum class PrepaidCardStatus {
    ACTIVE,
    INACTIVE;

    override fun toString(): String {
      return when (this) {
        ACTIVE -> "active"
        INACTIVE -> "inactive"
      }
    }
  }
}

/**
 * Picks the label from card.isActive and returns it as a string. An active card gives "active" and
 * any other card gives "inactive", so the result is always one of these two values.
 */
fun AccountStatus.getParticulePrepaidCardStatus(): String =
    if (card.isActive) {
        SignUpAnalytics.PrepaidCardStatus.ACTIVE.toString()
    } else {
        SignUpAnalytics.PrepaidCardStatus.INACTIVE.toString()
    }
