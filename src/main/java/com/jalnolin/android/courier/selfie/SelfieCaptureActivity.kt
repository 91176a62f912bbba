/*
 * Runs the selfie-capture flow. A presenter drives it through the screen interface (showIntro,
 * showCamera, showCameraAccess, finishActivity), and the activity swaps fragments into one
 * container and wires their callbacks back to the presenter. Fragments that the fragment manager
 * restores after recreation are found by tag in onCreate and rewired with the same setters used
 * when they are first shown. One camera controller is kept in a field, reused while it is
 * unreleased, handed to the camera fragment and released in onDestroy. A SlideTransition passed in
 * the launch intent is played on entry, and a matching slide is played on every exit path.
 */
package com.jalnolin.android.courier.selfie

import android.content.Intent
import android.hardware.Camera
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.jalnolin.android.courier.ActivityScope
import com.jalnolin.android.courier.FragmentModule
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.logging.TAG
import com.jalnolin.android.courier.onboarding.ActivationBlockerActivity

@ActivityScope
class SelfieCaptureActivity : ActivationBlockerActivity(), SelfieCaptureScreen {

    companion object {
        /**
         * Intent extra whose string becomes presenter.nextApplicationFormResponseKey, and so the
         * extra name of the result that finishActivity returns.
         */
        const val NEXT_APPLICATION_FORM_RESPONSE_KEY_EXTRA_KEY =
            "next_application_from_response_key"
        /**
         * Intent extra holding a SlideTransition value, read in onCreate.
         */
        const val PERFORM_SLIDE_TRANSITION_ON_PRESENT_EXTRA_KEY = "perform_slide_transition_on_present"

        /**
         * Returns true at the first camera that reports front facing. With zero cameras the loop
         * never runs and the result is false. One CameraInfo instance is refilled on each pass.
         */
        fun canBePresented(): Boolean {
            val cameraInfo = Camera.CameraInfo()
            val numCams = Camera.getNumberOfCameras()
            for (i in 0 until numCams) {
                Camera.getCameraInfo(i, cameraInfo)
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    return true
                }
            }
            return false
        }

        /**
         * Gives callers a ready exception to report instead of a boolean; null means the activity
         * can be launched.
         */
        fun cantBePresentedException(): Exception? {
            return if (!canBePresented())
                CameraMissingException("Front facing camera not found.")
            else
                null
        }
    }

    class CameraMissingException(message: String) : Exception(message)

    /**
     * Read in onCreate right after super.onCreate, so it must be assigned by then or the lateinit
     * access throws.
     */
    override lateinit var presenter: SelfieCapturePresenter

    /**
     * Set by showCameraAccess so that dismissCameraAccess can close the same dialog; null when
     * none is tracked.
     */
    private var activeCameraAcessDialogFragment: DialogFragment? = null
    /**
     * These four hold the last values passed to showIntro and are copied into the intro fragment
     * by setIntroFragmentProperties.
     */
    private var rejectedImageUrl: String? = null
    private var shouldShowInfoInsteadOfBackButton = false
    private var introTitleOverride: String? = null
    private var introMessageOverride: String? = null
    private var cameraController: SelfieCameraController? = null
    /**
     * Set only when the launch intent carried a SlideTransition, and makes each exit path play a
     * slide.
     */
    private var performSlideTransitionOnFinish = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a front camera the activity finishes before the layout is inflated, so none of
        // the setup below runs.
        if (!canBePresented()) {
            finish()
            return
        }
        setContentView(R.layout.activity_selfie_capture)

        presenter.nextApplicationFormResponseKey = intent?.getStringExtra(
            NEXT_APPLICATION_FORM_RESPONSE_KEY_EXTRA_KEY
        )

        // The as? check gives null for a missing or wrongly typed extra, so the plain cast below
        // runs only on a SlideTransition. NONE passes too: it turns off the entry animation and
        // still sets the flag.
        if (intent?.getSerializableExtra(
                PERFORM_SLIDE_TRANSITION_ON_PRESENT_EXTRA_KEY
            ) as? SlideTransition != null) {
            overridePendingTransition(
                intent?.getSerializableExtra(
                    PERFORM_SLIDE_TRANSITION_ON_PRESENT_EXTRA_KEY
                ) as SlideTransition
            )
            performSlideTransitionOnFinish = true
        }

        // Restored fragments keep their instances but lose the lambdas and injections set on them,
        // so each fragment found by tag is wired again to this activity.
        val introFragment = supportFragmentManager.findFragmentByTag(
            SelfieCaptureIntroFragment.TAG
        ) as? SelfieCaptureIntroFragment
        if (introFragment != null) {
            setIntroFragmentProperties(introFragment)
        }

        val cameraAccessFragment = supportFragmentManager.findFragmentByTag(
            SelfieCaptureCameraAccessFragment.TAG
        ) as? SelfieCaptureCameraAccessFragment
        if (cameraAccessFragment != null) {
            setCameraAccessFragmentProperties(cameraAccessFragment)
        }

        val cameraFragment = supportFragmentManager.findFragmentByTag(
            SelfieCaptureCameraFragment.TAG
        ) as? SelfieCaptureCameraFragment
        // When setCameraFragmentProperties returns false, the named camera entry and all entries
        // above it are popped at once.
        if (cameraFragment != null && !setCameraFragmentProperties(cameraFragment)) {
            supportFragmentManager.popBackStackImmediate(
                SelfieCaptureCameraFragment.TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The camera fragment holds this same controller instance.
        cameraController?.release()
    }

    override fun isBlocking(): Boolean {
        return presenter.displayAsBlocker
    }

    override fun isDisplayingRootView(): Boolean {
        // Root means an empty back stack. The intro is shown without a back stack entry, so it
        // counts as root, while the camera screen does not.
        return supportFragmentManager.backStackEntryCount <= 0
    }

    override fun onInfoHelpCenterClick() {
        presenter.onInfoHelpCenterClick()
    }

    override fun onInfoSignOutClick() {
        presenter.onInfoSignOutClick()
    }

    override fun onInfoCancelClick() {
        presenter.onInfoCancelClick()
    }

    override fun onSignOutClick() {
        presenter.onSignOutClick()
    }

    override fun isShowingView(): Boolean {
        return supportFragmentManager.backStackEntryCount > 0
    }

    /**
     * The arguments are stored in fields first so that setIntroFragmentProperties reads them. An
     * intro fragment found by tag is reused, otherwise a new one is made. It replaces the
     * container without a back stack entry, so back on the intro finishes the activity.
     */
    override fun showIntro(shouldShowInfoInsteadOfBackButton : Boolean, introTitleOverride: String?, introMessageOverride: String?, rejectedImageUrl: String?) {
        this.shouldShowInfoInsteadOfBackButton = shouldShowInfoInsteadOfBackButton
        this.introTitleOverride = introTitleOverride
        this.introMessageOverride = introMessageOverride
        this.rejectedImageUrl = rejectedImageUrl

        val introFragment = (supportFragmentManager.findFragmentByTag(
            SelfieCaptureIntroFragment.TAG
        ) as? SelfieCaptureIntroFragment) ?: SelfieCaptureIntroFragment()
        setIntroFragmentProperties(introFragment)
        showFragment(introFragment, false, SelfieCaptureIntroFragment.TAG)
    }

    private fun setIntroFragmentProperties(introFragment: SelfieCaptureIntroFragment) {
        introFragment.shouldShowInfoInsteadOfBackButton = shouldShowInfoInsteadOfBackButton
        introFragment.introTitleOverride = introTitleOverride
        introFragment.introMessageOverride = introMessageOverride
        introFragment.rejectedImageUrl = rejectedImageUrl
        // Pushes the new values into the fragment's views if they already exist.
        introFragment.applyPropertiesIfViewCreated()
        introFragment.backClickCallback = {
            onBackClick()
        }
        introFragment.infoClickCallback = {
            presenter.onInfoClick()
        }
        introFragment.takePhotoClickCallback = {
            presenter.onTakePhotoClick()
        }
        // Injects the fragment through a subcomponent built around it.
        component.plus(FragmentModule(introFragment)).inject(introFragment)
    }

    override fun showCameraAccess() {
        // When the activity reports it cannot take fragment transactions, nothing is shown and the
        // tracking field stays unchanged.
        if (!isReadyForFragmentTransactions) {
            return
        }

        val cameraAccessFragment = (supportFragmentManager.findFragmentByTag(
            SelfieCaptureCameraAccessFragment.TAG
        ) as? SelfieCaptureCameraAccessFragment) ?: SelfieCaptureCameraAccessFragment()
        setCameraAccessFragmentProperties(cameraAccessFragment)
        activeCameraAcessDialogFragment = cameraAccessFragment
        cameraAccessFragment.show(
            supportFragmentManager,
            SelfieCaptureCameraAccessFragment.TAG
        )
    }

    private fun setCameraAccessFragmentProperties(cameraAccessFragment: SelfieCaptureCameraAccessFragment) {
        cameraAccessFragment.enableAccessClickCallback = {
            presenter.onGoToSettingsClick()
        }
        component.plus(FragmentModule(cameraAccessFragment)).inject(cameraAccessFragment)
    }

    override fun dismissCameraAccess() {
        // The field is cleared before dismiss, so a second call does nothing.
        val activeCameraAcessDialogFragment = this.activeCameraAcessDialogFragment
        if (activeCameraAcessDialogFragment != null) {
            this.activeCameraAcessDialogFragment = null
            activeCameraAcessDialogFragment.dismiss()
        }
    }

    /**
     * A back stack entry is added, so back from the camera returns to the intro. If no usable
     * controller can be prepared, nothing is shown.
     */
    override fun showCamera() {
        val cameraFragment = (supportFragmentManager.findFragmentByTag(
            SelfieCaptureCameraFragment.TAG
        ) as? SelfieCaptureCameraFragment) ?: SelfieCaptureCameraFragment()
        if (!setCameraFragmentProperties(cameraFragment)) {
            return
        }
        showFragment(cameraFragment, true, SelfieCaptureCameraFragment.TAG)
    }

    private fun setCameraFragmentProperties(cameraFragment: SelfieCaptureCameraFragment) : Boolean {
        // A new controller is built when there is none or the current one is released. Its error
        // callback logs the message, falling back to "Camera exception" when the message is null,
        // and shows a generic error dialog. Otherwise the existing controller is reused.
        val cameraController = (
            if (this.cameraController == null || this.cameraController!!.isReleased)
                SelfieCameraController {
                    exception ->
                    mParticle.logSelfieCaptureCameraError(exception.message ?: "Camera exception")
                    materialAlertDialog.showGenericErrorDialog(
                        getString(R.string.selfie_capture_camera_error_message),
                        this@SelfieCaptureActivity
                    )
                }
            else
                this.cameraController!!
        )

        // A reused controller was checked just above, so this catches a newly built one that
        // already reports released. Returning false keeps it out of the field and tells callers to
        // skip or pop the camera screen.
        if (cameraController.isReleased) {
            return false
        }
        this.cameraController = cameraController

        cameraFragment.cameraController = cameraController
        cameraFragment.backClickCallback = {
            onBackClick()
        }
        // The brightness-permission request and its callback are passed to the presenter
        // unchanged.
        cameraFragment.screenBrightnessPermissionsRequest = {
            callback ->
                presenter.requestScreenBrightnessPermissions(callback)
        }
        // The captured image data and the completion lambda are passed to the presenter unchanged.
        cameraFragment.submitClickCallback = {
            imageData, completion ->
                presenter.onCaptureComplete(imageData, completion)
        }

        component.plus(FragmentModule(cameraFragment)).inject(cameraFragment)
        return true
    }

    /**
     * Every change uses the same animations: the new screen slides in from the right, and a pop
     * slides the old one back from the left. Replace removes whatever is in the container. Without
     * withBackStackAdd, back cannot undo the change.
     */
    private fun showFragment(fragment: Fragment, withBackStackAdd: Boolean, tag: String) {
        val transaction = supportFragmentManager.beginTransaction()
        if (withBackStackAdd) {
            transaction.addToBackStack(tag)
        }
        transaction.setCustomAnimations(
            R.anim.slide_in_right,
            R.anim.slide_out_left,
            android.R.anim.slide_in_left,
            android.R.anim.slide_out_right
        )
        transaction.replace(R.id.fragment_container, fragment, tag)
        // commit is asynchronous, so the fragment is not yet attached when this method returns.
        transaction.commit()
    }

    /**
     * With a back stack entry (the camera screen), this pops back to the intro. Otherwise it logs
     * the tap, sets RESULT_CANCELED, finishes, and reverses the entry slide if one was used.
     */
    private fun onBackClick() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        }
        else {
            particule.logSelfieStepBackButtonTapped()
            setResult(RESULT_CANCELED)
            finish()
            if (performSlideTransitionOnFinish) {
                // Called after finish so that it replaces the exit animation.
                overridePendingTransition(SlideTransition.LEFT_IN_RIGHT_OUT)
            }
        }
    }

    override fun onBackPress() {
        // Delegates to the base class's goBack, then plays the reverse slide if one was used.
        super.goBack()
        if (performSlideTransitionOnFinish) {
            overridePendingTransition(SlideTransition.LEFT_IN_RIGHT_OUT)
        }
    }

    override fun finishActivity() {
        // The extra's name is the presenter's key and its value is the presenter's response.
        // RESULT_OK is set before finishing.
        val resultData = Intent()
        resultData.putExtra(
            presenter.nextApplicationFormResponseKey,
            presenter.nextApplicationFormResponse
        )
        setResult(RESULT_OK, resultData)
        super.finishActivity()
        if (performSlideTransitionOnFinish) {
            overridePendingTransition(SlideTransition.RIGHT_IN_LEFT_OUT)
        }
    }

    /**
     * Enums are Serializable, which lets a caller put a value in the launch intent that onCreate
     * reads with getSerializableExtra.
     */
    enum class SlideTransition {
        RIGHT_IN_LEFT_OUT,
        LEFT_IN_RIGHT_OUT,
        NONE
    }

    /**
     * Maps each value to a pair of enter and exit animations. NONE passes 0 and 0, which turns
     * animation off.
     */
    private fun overridePendingTransition(slideTransition: SlideTransition) {
        when (slideTransition) {
            SlideTransition.RIGHT_IN_LEFT_OUT -> overridePendingTransition(
                R.anim.slide_in_right,
                R.anim.slide_out_left
            )
            SlideTransition.LEFT_IN_RIGHT_OUT -> overridePendingTransition(
                android.R.anim.slide_in_left,
                android.R.anim.slide_out_right
            )
            SlideTransition.NONE -> {
                overridePendingTransition(0, 0)
            }
        }
    }
}
