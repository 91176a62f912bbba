/*
 * Base activity for the app's screens. In onCreate it builds and injects a per-activity dependency
 * component, then forwards each lifecycle callback, the back press and activity results to the
 * abstract presenter. It owns two subscription groups: one cleared on pause and one cleared on
 * destroy. It also supplies shared UI helpers: error and alert dialogs through one injected
 * MaterialAlertDialog, keyboard hiding and lifecycle-bound click streams. Runtime permissions go
 * through RxPermissions, with a rationale dialog step, analytics logging and an exit-on-denial
 * flag that is read on the next resume. Play Services connection results carried in an intent are
 * resolved on create and on new intents, and a locale change recreates the activity while it is
 * resumed.
 */
package com.jalnolin.android.courier

import android.Manifest
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.ActionMode
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Adapter
import android.widget.AdapterView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.google.android.gms.common.ConnectionResult
import com.jakewharton.rxbinding.view.RxView
import com.jakewharton.rxbinding.widget.RxAdapterView
import com.jalnolin.android.courier.analytics.PMCMParticle
import com.jalnolin.android.courier.analytics.Particule
import com.jalnolin.android.courier.home.ActivityInjectable
import com.jalnolin.android.courier.logging.logRemote
import com.jalnolin.android.courier.logging.logRemoteDevEvent
import com.jalnolin.android.courier.logging.logRemoteNonFatal
import com.jalnolin.android.courier.manager.LocaleManager
import com.jalnolin.android.courier.model.PMPermission
import com.jalnolin.android.courier.navigation.Navigator
import com.jalnolin.android.courier.onboarding.login.LoginActivity
import com.jalnolin.android.courier.persistence.PMCSharedPreferences
import com.jalnolin.android.courier.retrofit.MessageContainer
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler
import com.jalnolin.android.courier.utils.ComponentReflectionInjector
import com.jalnolin.android.courier.utils.ExternalStorageUtil
import com.jalnolin.android.courier.utils.PermissionUtil
import com.jalnolin.android.courier.utils.ResourceUtil
import com.jalnolin.android.courier.utils.ToastUtil
import com.jalnolin.android.courier.utils.UserSubjectUtil
import com.jalnolin.android.courier.view.MaterialAlertDialog
import com.jalnolin.android.courier.view.PlayServiceDialog
import com.tbruyelle.rxpermissions.RxPermissions
import com.trello.rxlifecycle.LifecycleTransformer
import com.trello.rxlifecycle.android.ActivityEvent
import com.trello.rxlifecycle.components.support.RxAppCompatActivity

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import java.io.File

import javax.inject.Inject

import messages.fleet.FleetError

import rx.Observable
import rx.Scheduler
import rx.Subscription
import rx.subscriptions.CompositeSubscription

/**
 * Subclasses supply presenter. It receives onCreate only from onPostCreate, after injection and
 * super.onCreate have run, so presenter code can rely on every injected field being set.
 */
abstract class BaseFleetActivity : RxAppCompatActivity(), BaseActivityScreen, ActivityInjectable {

    /**
     * All injected fields are lateinit and are filled by componentReflectionInjector.injectMembers
     * at the start of onCreate, before super.onCreate. Reading one any earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var mParticle: PMCMParticle
    @Inject lateinit var networkErrorHandler: NetworkErrorHandler
    /**
     * The permission and locale streams below subscribe or observe on this qualified scheduler
     * before they show dialogs or call recreate.
     */
    @Inject @field:MainThreadScheduler lateinit var mainThreadScheduler: Scheduler
    @Inject lateinit var sharedPreferences: PMCSharedPreferences
    @Inject lateinit var navigator: Navigator
    /**
     * Every dialog helper here configures and shows this same instance, so a later dialog reuses
     * it and overwrites the earlier setup. onDestroy dismisses it.
     */
    @Inject lateinit var materialAlertDialog: MaterialAlertDialog
    @Inject lateinit var playServiceDialog: PlayServiceDialog
    @Inject lateinit var resourceUtil: ResourceUtil
    @Inject lateinit var userSubjectUtil: UserSubjectUtil
    @Inject lateinit var permissionUtil: PermissionUtil
    @Inject lateinit var localeManager: LocaleManager
    @Inject lateinit var particule: Particule

    /**
     * This subscription is for observables that need to be subscribed to for the duration of a
     * resumed activity.
     */
    protected val pauseSubscription = CompositeSubscription()
    /**
     * This subscription is for observables that need to stay alive until the activity is destroyed.
     */
    protected val destroySubscription = CompositeSubscription()
    /**
     * Holds the current action mode from onActionModeStarted until onActionModeFinished, so
     * onPause can finish it.
     */
    private var actionMode: ActionMode? = null
    /**
     * Assigned in onCreate from the injector's component. The component getter throws if it is
     * read before then.
     */
    private lateinit var activityComponent: ActivityComponent
    /**
     * Assigned once in onCreate. The public getter lets other code inject through the same
     * component via injectMembers.
     */
    lateinit var componentReflectionInjector: ComponentReflectionInjector<ActivityComponent>
        private set
    /**
     * Whether the Activity is in a state in which it is safe to commit fragment transactions:
     * set in onResumeFragments and cleared in onPause.
     */
    var isReadyForFragmentTransactions: Boolean = false
        private set
    /**
     * Created after super.onCreate, so none of the permission methods may run before onCreate has
     * finished.
     */
    protected lateinit var rxPermissions: RxPermissions
    /**
     * Whether a permission request is currently in progress.
     */
    var isRequestingPermissions: Boolean = false
        /**
         * Set to true when a request or rationale flow starts. Set back to false when a result
         * arrives and again when the request stream terminates.
         */
        private set
    /**
     * Set when permissions requested with exit-on-denial are denied; the activity then finishes
     * on its next onResume.
     */
    private var permissionsDeniedExitActivity: Boolean = false

    /**
     * Throws if read before onCreate assigns activityComponent.
     */
    override val component: ActivityComponent
        get() = activityComponent
    abstract val presenter: BaseActivityPresenter
    override val context: BaseFleetActivity
        get() = this
    val activity: AppCompatActivity get() = this

    /**
     * Order matters here. Injection runs before super.onCreate, so anything super.onCreate
     * triggers that reads component or the injected fields finds them set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        LocaleManager.setActivityTitleIgnoringCache(this)

        componentReflectionInjector = ComponentReflectionInjector(ActivityComponent::class.java,
                PMCApplication.getUserComponent(this).plus(ActivityModule(this)))
        componentReflectionInjector.injectMembers(this)
        activityComponent = componentReflectionInjector.component

        // Set drawable for all toolbar arrows
        supportActionBar?.setHomeAsUpIndicator(ResourcesCompat.getDrawable(resources, R.drawable.icn_appbar_back_arrow_black, null))
        super.onCreate(savedInstanceState)
        rxPermissions = RxPermissions(this)

        // A ConnectionResult extra in the launching intent starts its resolution right away.
        handleResolutionRequestForResult(intent)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // The presenter gets the intent the activity was started with.
        presenter.onCreate(savedInstanceState, intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The new intent is not stored with setIntent, so intent still returns the original one.
        // Only the connection-result handling sees the new intent.
        handleResolutionRequestForResult(intent)
    }

    override fun onResume() {
        super.onResume()
        // This class only ever sets the flag to true, so once it is set, every resume finishes the
        // activity and skips the presenter's onResume.
        if (permissionsDeniedExitActivity) {
            finish()
        } else {
            presenter.onResume()
            // Added to pauseSubscription, which onPause clears. A fresh locale listener is
            // therefore created on each resume, and only a resumed activity recreates itself.
            pauseSubscription.add(addLocaleChangedSubscription())
        }
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // Set after super.onResumeFragments, so fragments have resumed before the presenter is
        // told.
        isReadyForFragmentTransactions = true
        presenter.onResumeFragments()
    }

    override fun onPause() {
        // Cleared before anything else, so code run by presenter.onPause already sees the activity
        // as not ready.
        isReadyForFragmentTransactions = false
        // In RxJava 1, clear unsubscribes everything but leaves the CompositeSubscription usable,
        // which lets onResume add to it again.
        pauseSubscription.clear()
        endActionMode()
        presenter.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        presenter.onDestroy()
        destroySubscription.clear()
        // Dismisses the shared dialog so it does not outlive the activity window.
        materialAlertDialog.dismiss()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        presenter.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    /**
     * Prevent an accidental call to the super backPress - must call [BaseFleetActivity.goBack]
     */
    @Suppress("RedundantOverride", "MemberVisibilityCanPrivate")
    final override fun onBackPressed() {
        // The system's default back behaviour happens only if something calls goBack.
        presenter.onBackPressed()
    }

    /**
     * Calls the super onBackPressed().
     */
    final override fun goBack() {
        super.onBackPressed()
    }

    override fun finishActivity() {
        finish()
    }

    protected fun hideSoftKeyboard() {
        // Does nothing when no view has focus.
        currentFocus?.let {
            val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    override fun showDialogForAnyException(throwable: Throwable) {
        networkErrorHandler.showDialogForAnyException(throwable, materialAlertDialog, this)
    }

    override fun showDialogForGenericError(error: FleetError.Error) {
        // A blank message falls back to the generic dialog. A blank url is passed to
        // MessageContainer as null.
        if (!error.message.isBlank()) {
            val url: String? = if (error.url.isNotBlank()) error.url else null
            materialAlertDialog.showDialog(activity,
                    MessageContainer(error.title, error.message, error.buttonTitle, null, url), { ctaLink ->
                if (ctaLink != null) {
                    // Substring match on the whole link: links containing the dashboard host open
                    // in the in-app web view, and all others go to any app that handles
                    // ACTION_VIEW.
                    if (ctaLink.contains(sharedPreferences.fleetDashboardHost)) {
                        navigator.showUrlInWebView(ctaLink, true)
                    } else {
                        val intent = Intent(Intent.ACTION_VIEW).setData(Uri.parse(ctaLink))
                        try {
                            activity.startActivity(intent)
                        } catch (activityNotFound: ActivityNotFoundException) {
                            // When no app can open the link, the user sees a generic error toast
                            // and the link is logged as a non-fatal. safeMakeText may return null,
                            // so show is called through ?.
                            ToastUtil.safeMakeText(activity, R.string.generic_error, Toast.LENGTH_SHORT)?.show()
                            logRemoteNonFatal("Potential bad url from server for generic error button: ${intent.data}", activityNotFound)
                        }
                    }
                }
            })
        } else {
            showGenericFailureDialog()
        }
    }

    /**
     * Uses only the body text and one button with no listener, on the shared dialog.
     */
    override fun showGenericFailureDialog() {
        materialAlertDialog
                .setBodyText(getString(R.string.generic_error))
                .setButton1(getString(R.string.okay), null)
                .show()
    }

    /**
     * The button dismisses the shared dialog. This overload shows it with the no-argument show.
     */
    override fun showAlertDialogOKButtonNoTitle(body: String, button1text: String) {
        materialAlertDialog.setBodyText(body)
                .setButton1(button1text, { materialAlertDialog.dismiss() })
                .show()
    }

    /**
     * Tapping the button dismisses the dialog, which fires dismissListener. The rationale flow in
     * getPermissionsObservable relies on this to continue.
     */
    override fun showAlertDialogOKButtonNoTitle(body: String, button1text: String, dismissListener: (DialogInterface) -> Unit) {
        materialAlertDialog.setBodyText(body)
                .setButton1(button1text, { materialAlertDialog.dismiss() })
                .setOnDismissListener(dismissListener)
                .show(this)
    }

    override fun injectMembers(target: Any) {
        componentReflectionInjector.injectMembers(target)
    }

    override fun attachBaseContext(newBase: Context) {
        // Runs before onCreate. The base context first gets the app locale from LocaleManager and
        // is then wrapped by ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(LocaleManager.setLocale(newBase)))
    }

    override fun onActionModeStarted(mode: ActionMode) {
        super.onActionModeStarted(mode)
        actionMode = mode
    }

    private fun endActionMode() {
        // Finishing the mode triggers onActionModeFinished, which clears the field.
        actionMode?.finish()
    }

    override fun onActionModeFinished(mode: ActionMode) {
        super.onActionModeFinished(mode)
        actionMode = null
    }

    /**
     * Exposes RxLifecycle's bindUntilEvent through the screen interface, so the presenter can end
     * streams at a chosen activity event.
     */
    override fun <T> getBindUntilEvent(event: ActivityEvent): LifecycleTransformer<T> {
        return bindUntilEvent(event)
    }

    override fun isActivityValid(): Boolean {
        return presenter.isActivityValid
    }

    protected fun getLifecycleClicksObservable(view: View): Observable<Void> {
        // bindToLifecycle ends the stream at the event opposite to the one current at
        // subscription. For example, a stream subscribed in onResume ends in onPause.
        return RxView.clicks(view).compose(this.bindToLifecycle<Void>())
    }

    protected fun <T : Adapter> getLifecycleItemClickObservable(view: AdapterView<T>): Observable<Int> {
        return RxAdapterView.itemClicks(view).compose(this.bindToLifecycle<Int>())
    }

    /**
     * Handles a failed connection result passed in the intent: starts its resolution, or shows
     * the Play Services error dialog when it has none.
     */
    private fun handleResolutionRequestForResult(intent: Intent) {
        // When there is no extra, the result is null and nothing happens.
        val connectionResult = intent.getParcelableExtra<ConnectionResult>(KEY_CONNECTION_RESULT)
        if (connectionResult != null) {

            if (connectionResult.hasResolution()) {
                // hasResolution returning true means resolution is present, so the !! does not
                // throw here.
                val intentSender = connectionResult.resolution!!.intentSender
                try {
                    // The outcome returns through onActivityResult with REQUEST_RESOLVE_ERROR and
                    // is forwarded to the presenter.
                    startIntentSenderForResult(intentSender, REQUEST_RESOLVE_ERROR, null, 0, 0, 0)
                } catch (e: IntentSender.SendIntentException) {
                    logRemoteDevEvent("GoogleAPIClient_Resolution_SendIntentException",
                            mapOf("Connection_Result_Error_Code" to connectionResult.errorCode,
                                    "Intent_Sender" to intentSender,
                                    "Error_Message" to e.message.orEmpty()))
                }

            } else {
                // Without a resolution, the error is logged and the Play Services error dialog is
                // shown with the same request code.
                logRemoteNonFatal(Exception("GoogleAPiClient connection error has no resolution"))
                playServiceDialog.showErrorDialog(connectionResult.errorCode, REQUEST_RESOLVE_ERROR)
            }
        }
    }

    /**
     * Synchronous check only: nothing is requested.
     */
    fun arePermissionsGranted(permissions: List<PMPermission>): Boolean {
        return permissionUtil.checkPermissionsGranted(permissions)
    }

    /**
     * Same as getPermissionsObservable, except that a qualifying denial sets
     * permissionsDeniedExitActivity and the activity finishes on its next resume.
     */
    fun getPermissionsExitOnDenial(permissions: List<PMPermission>): Observable<Boolean> {
        return getPermissionsObservable(permissions, true)
    }

    /**
     * Will request the provided permission, if it has not already been granted.
     * Returns an Observable that will notify the subscriber if the permission was granted.
     */
    fun getPermissionObservable(permission: PMPermission): Observable<Boolean> {
        val permissions = listOf(permission)
        return getPermissionsObservable(permissions)
    }

    /**
     * Will request the provided list of permission, if it has not already been granted.
     * Returns an Observable that will notify the subscriber if the permission was granted.
     * This is the main entry point for other classes to make sure we've got the permissions
     * requested and granted. It will iterate over them and verify that all permissions are
     * granted and if not, will Show Rationale for those denied.
     */
    fun getPermissionsObservable(permissions: List<PMPermission>): Observable<Boolean> {
        return getPermissionsObservable(permissions, false)
    }

    @SuppressLint("RxSubscribeOnError") // we handle the error we're just wrapping it here
    private fun getPermissionsObservable(permissions: List<PMPermission>, exitOnDenial: Boolean): Observable<Boolean> {
        // Example: for [CAMERA, LOCATION] with CAMERA already granted, missingPermissions is
        // [LOCATION]. For an empty or fully granted list, the result is an Observable of true.
        val missingPermissions = getMissingPermissions(permissions)
        if (missingPermissions.isEmpty()) {
            return Observable.just(true)
        } else {
            // forEach is inline, so the return inside it leaves getPermissionsObservable. The
            // first missing permission that needs a rationale ends the loop. Only that
            // permission's rationale is shown, but the later request still covers every missing
            // permission.
            missingPermissions.forEach { permission ->
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission.permission)) {
                    // android system permission rational flow seen
                    mParticle.logSystemPermissionsPermissionsRationaleShown(permission.permission)
                    // Set when the Observable is built, before anyone subscribes.
                    isRequestingPermissions = true
                    // Emits true once when the rationale dialog is dismissed. flatMap then starts
                    // the system request for all missing permissions.
                    return Observable.create<Any> {
                        subscriber ->
                        // show an explanation to the user *asynchronously*
                        // wait for a click to continue after showing a message
                        // then call requestMissingPermissions to get the permission.
                        showAlertDialogOKButtonNoTitle(permissionUtil
                                .getShowRationaleForPermission(permission)!!, resourceUtil.okayButton,
                                {
                                    subscriber.onNext(true)
                                    subscriber.onCompleted()
                                })
                    }.flatMap { requestMissingPermissions(missingPermissions, exitOnDenial) }
                            .take(1)
                            .subscribeOn(mainThreadScheduler)
                            .observeOn(mainThreadScheduler)
                }
            }
            // No missing permission needs a rationale, so the system request starts directly.
            // take(1) completes the stream after the first result.
            return requestMissingPermissions(missingPermissions, exitOnDenial)
                    .take(1)
                    .subscribeOn(mainThreadScheduler)
                    .observeOn(mainThreadScheduler)
        }
    }

    /**
     * Reduces input permissions array to only the missing permissions.
     */
    private fun getMissingPermissions(permissions: List<PMPermission>): List<PMPermission> =
            permissions.filterNot { permissionUtil.checkPermissionGranted(it) }

    private fun requestMissingPermissions(permissions: List<PMPermission>, exitOnDenial: Boolean): Observable<Boolean> {
        // Copies each permission's string into an array by index, so it can be spread into
        // RxPermissions' vararg request.
        val permissionsString = Array(permissions.size, { "" })
        for ((counter, permission) in permissions.withIndex()) {
            permissionsString[counter] = permission.permission
        }
        // Records that the permissions were explicitly requested, as the result alone is the same as if
        // the user manually turned a permission on or off in the Android settings.
        mParticle.logSystemPermissionsPermissionsRequested(PMPermission.getPermissionsList(permissions))
        isRequestingPermissions = true
        // RxPermissions.request emits one Boolean for the whole array, which is true only when
        // every permission in it was granted.
        return rxPermissions.request(*permissionsString)
                .doOnNext({ granted ->
                    isRequestingPermissions = false
                    // On success, analytics and userSubjectUtil are both told about each requested
                    // permission.
                    if (granted!!) {
                        mParticle.logSystemPermissionsPermissionsGranted(PMPermission.getPermissionsList(permissions))
                        for (permission in permissions) {
                            userSubjectUtil.notifyPermissionGranted(permission)
                        }
                    } else {
                        mParticle.logSystemPermissionsPermissionsDenied(PMPermission.getPermissionsList(permissions))
                        // A false result means at least one permission was denied. The whole list
                        // is then reported as denied, and none are reported as granted, even those
                        // the user allowed.
                        userSubjectUtil.notifyPermissionDenied(permissions)
                        // The exit flag is set only when the caller asked for exit-on-denial and
                        // permissionUtil.shouldShowPermissionRationale returns true for these
                        // permissions.
                        if (permissionUtil.shouldShowPermissionRationale(this, permissions) && exitOnDenial) {
                            permissionsDeniedExitActivity = true
                        }
                    }
                })
                .doOnError({ _ ->
                    logRemote("Permission request failed")
                }).doOnTerminate({
            // Runs on error as well as completion, so a failed request does not leave the flag
            // set.
            isRequestingPermissions = false
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // All results, including REQUEST_RESOLVE_ERROR from the Play Services resolution, reach
        // the presenter.
        presenter.onActivityResult(requestCode, resultCode, intent)
    }

    /**
     * Checks for the camera and external storage permissions, requesting them if needed, and then
     * launches the camera. Denials and launch failures are reported through [navigationFailure].
     */
    fun captureImage(directory: String, fullFilePath: String, requestCode: Int, attemptCount: Int,
                     maxAttempts: Int, incrementAttemptCount: () -> Unit, navigationFailure: () -> Unit) {
        // Checks run in order: camera, then write storage, then read storage. A missing permission
        // starts an async request and returns false. Its granted callback re-enters captureImage
        // from the top and rechecks all three. Example: camera is granted and write is missing, so
        // write is requested. On grant, captureImage runs again, camera and write pass, and read
        // is checked. attemptCount and maxAttempts are only passed along here.
        if (permissionIsGrantedOrRequest(Manifest.permission.CAMERA, R.string.generic_camera_permission_denied_title,
                R.string.generic_camera_permission_denied_message, {
            captureImage(directory, fullFilePath, requestCode, attemptCount, maxAttempts,
                    incrementAttemptCount, navigationFailure)
        }, navigationFailure)) {
            if (permissionIsGrantedOrRequest(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    R.string.generic_camera_storage_permission_denied_title,
                    R.string.generic_camera_storage_permission_denied_message, {
                captureImage(directory, fullFilePath, requestCode, attemptCount, maxAttempts,
                        incrementAttemptCount, navigationFailure)
            }, navigationFailure)) {
                if (permissionIsGrantedOrRequest(Manifest.permission.READ_EXTERNAL_STORAGE,
                        R.string.generic_camera_storage_permission_denied_title,
                        R.string.generic_camera_storage_permission_denied_message, {
                    captureImage(directory, fullFilePath, requestCode, attemptCount, maxAttempts,
                            incrementAttemptCount, navigationFailure)
                }, navigationFailure)) {

                    // Only camera launch failures increment the attempt count. A permission denial
                    // calls navigationFailure without incrementing.
                    startCameraActivity(directory, fullFilePath, requestCode, {
                        incrementAttemptCount()
                        navigationFailure()
                    })
                }
            }
        }
    }

    /**
     * Returns true if the input is granted. If it's not granted, it will request the permission and
     * then invoke callback depending on our success in receiving that permission.
     */
    private fun permissionIsGrantedOrRequest(permission: String, appSettingsDialogTitle: Int,
                                             appSettingsDialogMessage: Int, granted: () -> Unit,
                                             failed: () -> Unit): Boolean {
        // When the permission is already granted, this returns true synchronously and neither
        // callback runs.
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            // Kept in destroySubscription rather than pauseSubscription. The system permission
            // dialog pauses the activity, and clearing on pause would drop the result.
            destroySubscription.add(rxPermissions.requestEach(permission)
                    .observeOn(mainThreadScheduler)
                    .subscribe({ result ->
                        when {
                            result.granted -> granted.invoke()
                            // Denied with no rationale to show means the user chose not to be
                            // asked again. The dialog offers the app's settings screen, and failed
                            // runs right after the dialog is shown, not when it is closed.
                            !result.shouldShowRequestPermissionRationale ->
                                materialAlertDialog
                                        .setTitleText(appSettingsDialogTitle)
                                        .setBodyText(appSettingsDialogMessage)
                                        .setButton1(R.string.dismiss, { materialAlertDialog.dismiss() })
                                        .setButton2(R.string.notification_blocker_more_info, { navigator.showApplicationDetailsScreen() })
                                        .show().run { failed.invoke() }
                            else -> failed.invoke()
                        }
                    }, { failed.invoke() }))
            // The request result arrives later through granted or failed. The caller only learns
            // here that it must not continue yet.
            return false
        }
        return true
    }

    private fun startCameraActivity(directory: String, fullFilePath: String, requestCode: Int,
                                    navigationFailure: () -> Unit) {
        // EXTRA_OUTPUT carries the provider URI for this file, so the camera app writes the full
        // image there instead of returning a thumbnail.
        val file = File(fullFilePath)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, PMCFileProvider.getUriForFile(context, file))

        // A null result means no installed app handles ACTION_IMAGE_CAPTURE. The camera is not
        // launched, and the failure callback runs after the error dialog is shown.
        if (intent.resolveActivity(packageManager) == null) {
            materialAlertDialog.setButton1(getString(R.string.OK), null)
                    .setTitleText(getString(R.string.error_camera_activity_resolve_failure_title))
                    .setBodyText(getString(R.string.error_camera_activity_resolve_failure_body))
                    .show(this)
            navigationFailure.invoke()
            return
        }

        // Because || short-circuits, the directory is created only when external storage is
        // writable.
        if (!ExternalStorageUtil.isExternalStorageWritable() ||
                !ExternalStorageUtil.createDirectoryIfNeeded(context, directory)) {
            materialAlertDialog.setButton1(getString(R.string.OK), null)
                    .setTitleText(getString(R.string.error_external_storage_title))
                    .setBodyText(getString(R.string.error_external_storage_body))
                    .show(this)
            navigationFailure.invoke()
            return
        }

        try {
            // A SecurityException while launching the camera is reported as a navigation failure.
            startActivityForResult(intent, requestCode)
        } catch (securityException: SecurityException) {
            navigationFailure.invoke()
        }
    }

    /**
     * Recreates the activity the first time the locale changes, except on the login screen.
     */
    @SuppressLint("RxSubscribeOnError") // we handle the error we're just wrapping it here
    private fun addLocaleChangedSubscription(): Subscription {
        // first() takes the first locale change and then completes, so each resume reacts to at
        // most one change. The filter drops every change while this activity is a LoginActivity.
        return localeManager.localeChangedObservable
                .filter { this !is LoginActivity }
                .first().observeOn(mainThreadScheduler).subscribe { _ ->
            logRemote("Locale changed, recreating activity")
            recreate()
        }
    }

    companion object {
        /**
         * Intents that route a failed Play Services connection to this activity put the
         * ConnectionResult under this key.
         */
        const val KEY_CONNECTION_RESULT = "connection_result"
        /**
         * Used both for startIntentSenderForResult and for the Play Services error dialog, so both
         * outcomes arrive in onActivityResult under the same code.
         */
        private const val REQUEST_RESOLVE_ERROR = 1001

        /**
         * Runs once when the class is first loaded, before any BaseFleetActivity inflates vector
         * resources.
         */
        init {
            // Allowing vector scaling for SVG.
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }
    }
}
