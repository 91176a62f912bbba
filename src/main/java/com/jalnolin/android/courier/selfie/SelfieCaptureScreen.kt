/*
 * Contract the selfie presenter drives: the intro with optional rejection overrides, the camera
 * view, and a camera-access prompt shown after a permanent permission denial.
 */
package com.jalnolin.android.courier.selfie

import com.jalnolin.android.courier.BaseActivityScreen
import com.jalnolin.android.courier.onboarding.ActivationBlockerScreen

interface SelfieCaptureScreen : BaseActivityScreen, ActivationBlockerScreen {
    fun isShowingView(): Boolean
    fun showIntro(
            shouldShowInfoInsteadOfBackButton: Boolean,
            introTitleOverride: String?,
            introMessageOverride: String?,
            rejectedImageUrl: String?
    )
    fun showCamera()
    fun showCameraAccess()
    fun dismissCameraAccess()
}
