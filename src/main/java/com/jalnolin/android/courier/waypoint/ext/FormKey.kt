package com.jalnolin.android.courier.waypoint.ext

/**
 * Keys for representing the different types of on-boarding forms.
 * If an unknown key is given it will be represented as [FormKey.UNKNOWN].
 */
enum class FormKey {
  USER_INFO,           // user_info
  FLEET_AGREEMENT,     // fleet_agreement
  MARKET_SELECT,       // market_select
  VEHICLE_SELECT,      // vehicle_select
  DRIVERS_LICENSE,     // drivers_license
  CONSENT,             // consent
  BACKGROUND_CHECK_DISCLOSURE, // background_check_disclosure
  REGIONAL_DISCLOSURE, // regional_disclosure
  ADDRESS,             // address
  SELFIE,              // selfie
  REFERRAL,            // referral
  UNKNOWN;

  companion object {
    fun fromString(key: String?) : FormKey? {
      // Both "user_info" and "user_info_simple" map to USER_INFO, so the original key cannot be
      // rebuilt from the enum.
      return when (key) {
        "user_info_simple" -> USER_INFO
        "user_info" -> USER_INFO
        "fleet_agreement" -> FLEET_AGREEMENT
        "market_select" -> MARKET_SELECT
        "vehicle_select" -> VEHICLE_SELECT
        "drivers_license" -> DRIVERS_LICENSE
        "consent" -> CONSENT
        "background_check_disclosure" -> BACKGROUND_CHECK_DISCLOSURE
        "regional_disclosure" -> REGIONAL_DISCLOSURE
        "address" -> ADDRESS
        "selfie" -> SELFIE
        "referral" -> REFERRAL
        // A null key yields null, while any unmatched string, including one in a different case,
        // yields UNKNOWN.
        null -> null
        else -> UNKNOWN
      }
    }
  }
}
