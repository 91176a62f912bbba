/*
 * Runs the signature capture screen for one waypoint. `create` builds and binds the screen from
 * `homeScreen`, so `homeScreen`, `waypointDao` and `materialAlertDialog` must be assigned before
 * `create` and `resume` run. Taps and drawing events come back through `onClick` and the
 * SignatureView callbacks, and each action is logged. On Done, once storage permissions are
 * granted, the drawn bitmap is rotated by a resource-defined angle and passed to the injected
 * provider; success shows a toast and failure shows a dialog. Closing or pressing back emits on
 * `dismissObservable`, and dismissing the storage-error dialog emits on
 * `externalStorageErrorDialogDismissObservable`; subscribers decide what happens next.
 */
package com.jalnolin.android.courier.waypoint.presenter

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.TypedValue
import android.view.View
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.job.WaypointDao
import com.jalnolin.android.courier.model.PMPermission
import com.jalnolin.android.courier.model.Signature
import com.jalnolin.android.courier.utils.ExternalStorageUtil
import com.jalnolin.android.courier.view.FleetFiveToastView
import com.jalnolin.android.courier.view.MaterialAlertDialog
import com.jalnolin.android.courier.view.signature.SignatureView
import com.jalnolin.android.courier.waypoint.activity.HomeActivity
import com.jalnolin.android.courier.waypoint.ext.getSignatureRequirement
import com.jalnolin.android.courier.waypoint.screen.HomeScreen
import com.jalnolin.android.courier.waypoint.screen.SignatureScreen
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlin.collections.first
import kotlin.collections.listOf
import messages.fleet.Fleet
import messages.fleet.requirements.Requirements
import rx.Observable
import rx.subjects.PublishSubject

class SignaturePresenter(
        private val waypoint: Fleet.Waypoint,
        private val addSignatureObservableProvider:
        (deliveryUuid: String, waypointUuid: String, bitmap: Bitmap) -> Observable<Signature>,
        activity: HomeActivity
) : HomeStatePresenter(activity),
        View.OnClickListener,
        SignatureView.Callback {

    lateinit var homeScreen: HomeScreen

    /**
     * Read at construction from the first work item, so a waypoint with an empty work list fails
     * here with an index out of bounds.
     */
    val deliveryUuid: String = waypoint.workList[0].deliveryUuid
    val waypointUuid: String = waypoint.uuid

    private val format : DecimalFormat = DecimalFormat()
    private lateinit var signatureScreen: SignatureScreen

    lateinit var waypointDao: WaypointDao
    lateinit var materialAlertDialog: MaterialAlertDialog

    /**
     * Emits when the storage warning shown in `create` is dismissed. The exposed stream uses
     * `onBackpressureDrop`, so events a slow subscriber can't take are dropped.
     */
    private val externalStorageErrorDialogDismissSubject: PublishSubject<Unit> = PublishSubject.create()
    val externalStorageErrorDialogDismissObservable: Observable<Unit> =
        externalStorageErrorDialogDismissSubject.onBackpressureDrop()
    private val dismissPublishSubject = PublishSubject.create<Unit>()
    val dismissObservable = dismissPublishSubject.onBackpressureDrop()

    /**
     * Uses exactly two decimals, rounded away from zero, so a draw distance of 12.341 mm is logged
     * as "12.35" and 12.3 as "12.30".
     */
    init {
        format.minimumFractionDigits = 2
        format.maximumFractionDigits = 2
        format.roundingMode = RoundingMode.UP
    }

    override fun create() {
        super.create()
        signatureScreen = homeScreen.createSignatureScreen()
        signatureScreen.bindCallback(this)
        signatureScreen.signatureShowView(true)

        // This check only shows a warning. The screen stays open, and the Done flow still makes
        // its own permission request.
        if (!ExternalStorageUtil.isExternalStorageWritable()) {
            materialAlertDialog
                    .setTitleText(activity.getString(R.string.error_external_storage_title))
                    .setBodyText(activity.getString(R.string.error_external_storage_body))
                    .setButton1(activity.getString(R.string.OK), null)
                    .setOnDismissListener { externalStorageErrorDialogDismissSubject.onNext(Unit) }
                    .show()
        }
    }

    override fun resume() {
        super.resume()
        homeScreen.enableImmersiveMode(true)

        mParticle.logSignatureCaptureViewViewed(
            signatureScreen.isDoneButtonEnabled,
            signatureScreen.isClearButtonEnabled,
            signatureScreen.isCloseButtonEnabled
        )

        // The requirement is looked up through `waypointDao` for the first work item only, so the
        // DAO must be set before `resume`.
        val primaryWork = waypoint.workList.first()
        // The signee name is only shown when the work carries a signature requirement
        val signatureRequirement : Requirements.SignatureRequirement? =
                primaryWork.getSignatureRequirement(waypointDao)

        // A null requirement leaves the signee name as the screen already had it.
        signatureRequirement?.let {
            signatureScreen.signatureSetSigneeName(it.name)
        }
    }

    override fun pause() {
        super.pause()
        // Immersive mode is switched off while paused and switched back on by `resume`.
        homeScreen.enableImmersiveMode(false)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.signature_done -> onSignatureDoneClicked()
            // This branch only logs the tap.
            R.id.signature_clear -> mParticle.logSignatureCaptureClearButtonTapped()
            R.id.signature_close -> {
                mParticle.logSignatureCaptureCloseButtonTapped()
                // Signals subscribers of `dismissObservable` to close the screen.
                dismissPublishSubject.onNext(null)
            }
        }
    }

    override fun onDrawStart() = mParticle.logSignatureCaptureDrawStart()

    /**
     * Each time a stroke ends, logs the accumulated draw distance as formatted by `format`.
     */
    override fun onDrawEnd() = mParticle.logSignatureCaptureDrawEnd(getFormattedDrawDistance())

    private fun getFormattedDrawDistance(): String = format.format(signatureScreen.getDrawDistanceMm())

    @SuppressLint("RxSubscribeOnError", "RxLeakedSubscription")
    private fun onSignatureDoneClicked() {
        mParticle.logSignatureCaptureDoneButtonTapped(getFormattedDrawDistance())

        // Only a granted result (true) continues. A denial is filtered out, so nothing is saved
        // and no message is shown.
        getRequestPermissionsObservable()
                .filter { it }
                .subscribe {
                    val signatureBitmap = signatureScreen.signatureGetBitmap()
                    val matrix = Matrix()
                    val resValue = TypedValue()
                    val resources = activity.resources
                    // With `resolve` set to true, references are followed, and the dimen is read
                    // as a raw float number of degrees.
                    resources.getValue(R.dimen.signature_rotation_degrees, resValue, true)
                    val rotation = resValue.float
                    // The angle is negated, so a configured 90 turns the bitmap 90 degrees
                    // counter-clockwise, and width and height swap in the result.
                    matrix.postRotate(rotation * -1)
                    // Passing `filter` as true smooths pixels when the angle is not a multiple of
                    // 90.
                    val rotatedBitmap: Bitmap = Bitmap.createBitmap(signatureBitmap,
                            0, 0, signatureBitmap.width, signatureBitmap.height,
                            matrix, true)
                    addSignatureObservableProvider(deliveryUuid, waypointUuid,
                            rotatedBitmap)
                            .doOnError {
                                materialAlertDialog
                                        .setTitleText(activity.getString(R.string.signature_save_error_dialog_title))
                                        .setBodyText(activity.getString(R.string.signature_save_error_dialog_body))
                                        .setButton1(activity.getString(R.string.okay),
                                                { materialAlertDialog
                                                    .also { mParticle.logSignatureCaptureSaveFailedDialogAcknowledged() }
                                                    .dismiss() })
                                        .setOnShowListener {
                                            mParticle.logSignatureCaptureSaveFailedDialogViewViewed()
                                        }
                                        .show()
                            }
                            .doOnNext {
                                // Each emitted Signature shows a success toast with a checkmark.
                                FleetFiveToastView.show(
                                        activity,
                                        text = activity.getString(R.string.signature_captured_toast),
                                        imageResId = R.drawable.ic_controls_checkmark_outlined
                                )
                            }
                            .subscribe({}, {})
                }
    }

    private fun getRequestPermissionsObservable(): Observable<Boolean> {
        // Read and write storage permissions are requested together and answered with a single
        // Boolean.
        return activity.getPermissionsObservable(listOf(PMPermission.READ_STORAGE,
                PMPermission.WRITE_STORAGE))
    }

    override fun onBackPress(): Boolean {
        // Sends the same dismissal signal as the close button. Returning true reports the back
        // press as handled.
        dismissPublishSubject.onNext(null)
        return true
    }

    override fun destroy() {
        super.destroy()
        // Removes the screen built in `create`. If `create` never ran, the lateinit
        // `signatureScreen` throws here.
        homeScreen.destroyScreen(signatureScreen)
    }
}
