/*
 * Chooses which SMS verifier runs a verification and forwards startVerification to it. The choice
 * comes from an override string kept in shared preferences. When that string matches no known
 * name, the silent-confirmation verifier is used.
 */
package com.jalnolin.android.courier.sms

import com.jalnolin.android.courier.ActivityScope
import com.jalnolin.android.courier.BaseFleetActivity
import com.jalnolin.android.courier.persistence.PMCSharedPreferences

@ActivityScope
class AdaptableSmsVerifier(
    private val legacyManualSMSVerifier: LegacyManualSmsVerifier,
    private val permissionlessUiSmsVerifier: PermissionlessUiSmsVerifier,
    private val silentConfirmationUiSmsVerifier: SilentConfirmationUiSmsVerifier,
    private val mockSmsVerifier: MockSmsVerifier,
    private val sharedPreferences: PMCSharedPreferences
) : SmsVerifier {
    override fun startVerification(activity: BaseFleetActivity, delegate: SmsVerificationDelegate) {
        getInternalSMSVerifier().startVerification(activity, delegate)
    }

    private fun getInternalSMSVerifier(): SmsVerifier =
        getInternalToolsOverrideOrNull()
            ?: silentConfirmationUiSmsVerifier

    private fun getInternalToolsOverrideOrNull(): SmsVerifier? {
        // Matching is on the exact stored string. Both "Mock" variants map to the same mock
        // verifier. Any other value, including null, returns null, which makes the caller fall
        // back to the silent-confirmation verifier.
        return when (sharedPreferences.smsVerificationMethodOverride) {
            "Mock",
            "Mock with forced error" -> mockSmsVerifier
            "New SMS Verification UX" -> permissionlessUiSmsVerifier
            "Google SMS Retriever API Flow" -> silentConfirmationUiSmsVerifier
            "Legacy" -> legacyManualSMSVerifier
            else -> null
        }
    }
}
