/*
 * Drives the selfie-capture screen. On creation it reads an intent flag and the stored account
 * status to choose the intro text, and it then routes taps to the screen, analytics and
 * navigation. Taking a photo first checks the camera permission and requests it through
 * RxPermissions when it is missing. A finished capture is uploaded on the IO scheduler, sometimes
 * followed by an application fetch, before the activity finishes. Upload and permission
 * subscriptions are kept in fields, so a second capture is ignored while one is running, and both
 * are cancelled in onDestroy. The two pending-permission fields carry state from onPause to
 * onResume, because the user can change these permissions in system settings while the activity is
 * paused.
 */
package com.jalnolin.android.courier.selfie

import android.Manifest
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings

import androidx.core.content.ContextCompat

import com.jalnolin.android.courier.ActivityScope
import com.jalnolin.android.courier.BaseActivityPresenter
import com.jalnolin.android.courier.IOScheduler
import com.jalnolin.android.courier.MainThreadScheduler
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.analytics.PMCMParticle
import com.jalnolin.android.courier.analytics.Particule
import com.jalnolin.android.courier.model.accountstatus.Message
import com.jalnolin.android.courier.navigation.Navigator
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler
import com.jalnolin.android.courier.utils.AccountDao
import com.jalnolin.android.courier.utils.UserSubjectUtil
import com.jalnolin.android.courier.view.MaterialAlertDialog
import com.tbruyelle.rxpermissions.RxPermissions

import messages.fleet.Signup

import rx.Observable
import rx.Scheduler
import rx.Subscription

@ActivityScope
class SelfieCapturePresenter(
        private val screen: SelfieCaptureScreen,
        private val accountDao: AccountDao,
        private val userSubjectUtil: UserSubjectUtil,
        private val navigator: Navigator,
        private val rxPermissions: RxPermissions,
        private val materialAlertDialog: MaterialAlertDialog,
        private val mParticle: PMCMParticle,
        private val particule: Particule,
        private val networkErrorHandler: NetworkErrorHandler,
        @MainThreadScheduler private val mainScheduler: Scheduler,
        @IOScheduler private val ioScheduler: Scheduler
) : BaseActivityPresenter(screen) {
    /**
     * Filled from the upload result in onCaptureComplete just before finishActivity. It stays null
     * when the chain emits null.
     */
    var nextApplicationFormResponse: Signup.ApplicationFormResponse? = null
    /**
     * Only its nullness is read here: when it is non-null and the screen is not a blocker, the
     * upload is followed by accountDao.getApplication().
     */
    var nextApplicationFormResponseKey: String? = null

    /**
     * Read once from the intent in onCreate. It picks the REJECTED or SIGNUP analytics status and
     * which follow-up observable runs after the upload.
     */
    var displayAsBlocker: Boolean = false
        private set

    /**
     * Records that the camera permission was missing at the last pause, so onResume can log a
     * grant the user made in the meantime.
     */
    private var pausedWithoutCameraPermission = false

    var imageUploadSubscription: Subscription? = null
    var cameraPermissionsSubscription: Subscription? = null

    /**
     * Stored only when the user accepts the write-settings dialog. onResume runs it at most once,
     * if write permission is now granted.
     */
    var screenBrightnessPermissionGrantedCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?, intent: Intent?) {
        super.onCreate(savedInstanceState, intent)

        // A missing intent or a missing extra both give false.
        displayAsBlocker = intent?.getBooleanExtra(DISPLAY_AS_BLOCKER_EXTRA_KEY, false) ?: false

        var introTitleOverride: String? = null
        var introMessageOverride: String? = null
        var rejectedPhotoUrl: String? = null

        val message = accountDao.readAccountStatus()?.message
        // Only the IMAGE_REJECTED message overrides the intro
        if (message?.type == Message.Type.IMAGE_REJECTED) {
            introTitleOverride = message.title
            introMessageOverride = message.message
            rejectedPhotoUrl = message.rejectedImage?.url
        }

        // Prevents the intro from being shown over a view that the screen already reports as
        // showing.
        if (!screen.isShowingView()) {
            screen.showIntro(displayAsBlocker, introTitleOverride, introMessageOverride, rejectedPhotoUrl)
        }
    }

    override fun onResume() {
        super.onResume()
        particule.logSelfieStepViewed(
                when (displayAsBlocker) {
                    true -> Particule.SelfieStepEvent.ViewedProperties.Status.REJECTED
                    false -> Particule.SelfieStepEvent.ViewedProperties.Status.SIGNUP
                }
        )
        // Logs a grant only when the permission was missing at the last pause and is present now.
        if (pausedWithoutCameraPermission && !needsCameraPermissions()) {
            mParticle.logSelfieCaptureCameraPermissionGranted()
        }
        screenBrightnessPermissionGrantedCallback?.let {
            if (Settings.System.canWrite(screen.context)) {
                it()
            }
        }
        // Cleared even when the permission is still denied, so a stale callback never fires on a
        // later resume.
        screenBrightnessPermissionGrantedCallback = null
    }

    override fun onPause() {
        super.onPause()
        // Sampled at every pause so the next onResume can detect a change.
        pausedWithoutCameraPermission = needsCameraPermissions()
    }

    override fun onDestroy() {
        super.onDestroy()

        imageUploadSubscription?.unsubscribe()
        imageUploadSubscription = null
        cameraPermissionsSubscription?.unsubscribe()
        cameraPermissionsSubscription = null
    }

    override fun onBackPressed() {
        screen.onBackPress()
    }

    fun onInfoClick() {
        screen.showInfo()
    }

    fun onInfoHelpCenterClick() {
        try {
            particule.logSignupInfoHelpButtonTapped()
            navigator.showFleetSupportInBrowser()
        } catch (e: ActivityNotFoundException) {
            // The dialog is shown only while the activity is still valid.
            if (isActivityValid) {
                showAlertDialogOKButtonNoTitle(resourceUtil.noWebBrowserError)
            }
        }
    }

    fun onInfoSignOutClick() {
        particule.logSignupInfoSignOutButtonTapped()
        screen.showSignOutDialog()
    }

    fun onInfoCancelClick() {
        particule.logSignupInfoCancelButtonTapped()
        screen.hideInfo()
    }

    fun onSignOutClick() {
        userSubjectUtil.requestUserLogout()
    }

    fun onTakePhotoClick() {
        mParticle.logSelfieCaptureTakePhotoButtonTapped()
        if (needsCameraPermissions()) {
            requestCameraPermissions()
        } else {
            screen.showCamera()
        }
    }

    fun onGoToSettingsClick() {
        mParticle.logSelfieCaptureGoToSettingsTapped()

        screen.dismissCameraAccess()

        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.data = Uri.fromParts("package", screen.context.packageName, null)
        ContextCompat.startActivity(screen.context, intent, null)
    }

    fun onCaptureComplete(photoData: ByteArray, failureCallback: () -> Unit) {
        // A capture that arrives while an earlier upload is still subscribed is dropped without
        // calling failureCallback.
        if (imageUploadSubscription != null && !imageUploadSubscription!!.isUnsubscribed) {
            return
        }

        particule.logSelfieStepSubmitButtonTapped(
                when (displayAsBlocker) {
                    true -> Particule.SelfieStepEvent.SubmitButtonTappedProperties.Status.REJECTED
                    false -> Particule.SelfieStepEvent.SubmitButtonTappedProperties.Status.SIGNUP
                }
        )

        val uploadObservable = accountDao.uploadSelfie(photoData)

        // In blocker mode the chain is the upload, then account status plus application, mapped to
        // applicationFormResponse. Otherwise it is the upload, then getApplication when a key is
        // set; it emits null when the key is null or getApplication returns null.
        val observable =
                if (displayAsBlocker) uploadObservable.flatMap { accountDao.accountStatusAndApplicationObservable() }.map { it.applicationFormResponse }
                else uploadObservable.flatMap { if (nextApplicationFormResponseKey != null) accountDao.getApplication()
                    ?: Observable.just(null) else Observable.just(null) }
        // first() keeps only the first emission. An empty chain reaches the error branch with
        // NoSuchElementException.
        imageUploadSubscription = observable
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .first()
                .subscribe({ applicationFormResponse ->
                    nextApplicationFormResponse = applicationFormResponse
                    particule.logSelfieStepSubmitSuccess(false)
                    screen.finishActivity()
                }, { error ->
                    particule.logSelfieStepSubmitFailure(error.message ?: "unknown", false)
                    // Lets the caller reset its capture UI before the shared handler reports the
                    // error.
                    failureCallback()
                    networkErrorHandler.handleError(error)
                })
    }

    private fun needsCameraPermissions() =
            ContextCompat.checkSelfPermission(screen.context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED

    private fun requestCameraPermissions() {
        // Only the first permission result is used, on the main thread.
        cameraPermissionsSubscription =
                rxPermissions.requestEach(Manifest.permission.CAMERA)
                        .observeOn(mainScheduler)
                        .first()
                        .subscribe({ permission ->
                            if (permission.granted) {
                                mParticle.logSelfieCaptureCameraPermissionGranted()
                                screen.showCamera()
                            } else if (!permission.shouldShowRequestPermissionRationale) {
                                mParticle.logSelfieCaptureCameraPermissionDenied()
                                screen.showCameraAccess()
                            }
                        }, { error ->
                            mParticle.logSelfieCaptureCameraPermissionError(
                                    error.message ?: "unknown")
                            screen.showCameraAccess()
                        })
    }

    @SuppressLint("RxLeakedSubscription", "RxSubscribeOnError")
    fun requestScreenBrightnessPermissions(grantedCallback: () -> Unit) {
        // When write-settings permission is already granted, the callback runs at once and no
        // dialog appears.
        if (Settings.System.canWrite(screen.context)) {
            grantedCallback()
            return
        }

        materialAlertDialog.setBodyText(R.string.selfie_capture_camera_screen_brightness_permission_dialog_body)
                .setButton1(R.string.okay) {
                    // The callback is stored rather than run, because the outcome is only known
                    // after the settings page returns and onResume checks canWrite.
                    screenBrightnessPermissionGrantedCallback = grantedCallback
                    val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                    val uri = Uri.parse("package:${screen.context.packageName}")
                    intent.data = uri
                    screen.context.startActivity(intent)
                }
                .setButton2(R.string.cancel, null)
                .show()
    }

    companion object {
        /**
         * The intent extra key read in onCreate.
         */
        const val DISPLAY_AS_BLOCKER_EXTRA_KEY = "display_as_blocker_key"
    }
}
