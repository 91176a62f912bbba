/*
 * Runs a camera screen on which the courier scans the barcodes that one delivery requires, one at
 * a time. Each matching scan is saved as proof, and the screen closes once every barcode is in.
 * create() builds the list of expected barcodes from the work's requirement, asks for camera
 * permission and opens the camera when the preview surface reports its size. resume() starts the
 * detector and a background handler thread, then handles detections on the main thread. Camera
 * frames pass through an ImageReader on that thread, are throttled and are handed to
 * barcodeManager. Frame and camera errors go through errorListenerSubject to a dialog that drops
 * the delivery's barcode requirement.
 */
package com.jalnolin.android.courier.barcode

import android.Manifest
import android.graphics.ImageFormat
import android.media.ImageReader
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock
import android.util.Log
import android.util.SparseArray
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import com.google.android.gms.vision.barcode.Barcode
import com.jalnolin.android.courier.MainThreadScheduler
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.analytics.Particule
import com.jalnolin.android.courier.job.WaypointDao
import com.jalnolin.android.courier.logging.logRemoteNonFatal
import com.jalnolin.android.courier.manager.RequirementsManager
import com.jalnolin.android.courier.manager.toWorkWrapper
import com.jalnolin.android.courier.model.BarcodeWrapper
import com.jalnolin.android.courier.model.PMPermission
import com.jalnolin.android.courier.navigation.AndroidNavigator
import com.jalnolin.android.courier.retrofit.ProtobufHelper
import com.jalnolin.android.courier.utils.BarcodeManager
import com.jalnolin.android.courier.utils.BarcodeUtil
import com.jalnolin.android.courier.utils.CameraController
import com.jalnolin.android.courier.utils.PermissionUtil
import com.jalnolin.android.courier.view.FleetFiveToastView
import com.jalnolin.android.courier.view.MaterialAlertDialog
import com.jalnolin.android.courier.waypoint.activity.HomeActivity
import com.jalnolin.android.courier.waypoint.ext.convertFormatToProtoBarcode
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import com.jalnolin.android.courier.waypoint.ext.getBarcodeScanInstructions
import com.jalnolin.android.courier.waypoint.ext.getBarcodeScanRequirement
import com.jalnolin.android.courier.waypoint.ext.getDeliveryUuidList
import com.jalnolin.android.courier.waypoint.ext.itemCount
import com.jalnolin.android.courier.waypoint.ext.isEquivalentTo
import com.jalnolin.android.courier.waypoint.presenter.HomeStatePresenter
import com.jalnolin.android.courier.waypoint.screen.HomeScreen
import com.tbruyelle.rxpermissions.RxPermissions
import messages.fleet.Fleet
import java.util.Date
import rx.Scheduler
import rx.Subscription
import rx.subjects.PublishSubject

/**
 * work is the delivery whose barcodes are scanned and waypoint is the stop it is logged and saved
 * under. The lateinit fields below are read in create() and resume(), so they must be assigned
 * before the presenter is created.
 */
class FleetFiveWorksheetBarcodeScanPresenter(
    activity: HomeActivity,
    val work: Fleet.Work,
    val waypoint: Fleet.Waypoint
) : HomeStatePresenter(activity) {

    lateinit var homeScreen: HomeScreen

    lateinit var navigator: AndroidNavigator

    lateinit var materialAlertDialog: MaterialAlertDialog

    lateinit var requirementsManager: RequirementsManager

    lateinit var waypointDao: WaypointDao

    lateinit var particule: Particule

    lateinit var permissionUtil: PermissionUtil

    lateinit var cameraController: CameraController

    lateinit var barcodeManager: BarcodeManager

    lateinit var barcodeUtil: BarcodeUtil

    lateinit var rxPermissions: RxPermissions

    @field:MainThreadScheduler
    lateinit var mainThreadScheduler: Scheduler

    /**
     * Kept so the pending request can be referenced; it is also added to
     * onCreateCompositeSubscription.
     */
    private var cameraPermissionsSubscription: Subscription? = null
    private lateinit var cameraPreview: SurfaceView
    /**
     * Created in resume() and cleared in stopBackgroundThread(). openCamera() calls
     * requireNotNull(cameraHandler), so the camera can only be opened while this thread exists.
     */
    private var backgroundThread: HandlerThread? = null
    private var cameraHandler: Handler? = null
    private var imageReader: ImageReader? = null
    /**
     * Never reset, so the frame-received event is logged at most once per presenter.
     */
    private var cameraFrameReceived = false
    private lateinit var screen: FleetFiveWorksheetBarcodeScanScreen
    /**
     * elapsedRealtime of the last frame given to the detector. Starting at 0 lets the first frame
     * through.
     */
    private var lastScanTime = 0L
    /**
     * Expected barcodes, filled once in create(). Its size is the number of scans needed to
     * finish.
     */
    private val incomingBarcodes: MutableList<Barcode> = mutableListOf()

    private val uiHiddenPublishSubject: PublishSubject<Unit> = PublishSubject.create()
    val uiHiddenObservable = uiHiddenPublishSubject.onBackpressureDrop()
    /**
     * Every barcode seen in this session, matched or not. Lookups go through isEquivalentTo rather
     * than set membership.
     */
    internal val lastDetectedBarcodes: MutableSet<Barcode> = hashSetOf()

    /**
     * Emitted from the camera thread by the frame listener and passed to cameraController. Its
     * subscriber moves to the main thread before it shows UI.
     */
    private val errorListenerSubject: PublishSubject<Unit> = PublishSubject.create()

    override fun create() {
        super.create()
        screen = homeScreen.createWorksheetBarcodeScanScreen()
        screen.show()

        // Throws if the work has no barcode scan requirement. Each entry becomes a Barcode with
        // its raw value and a converted format, so it can be compared with detected ones.
        val barcodeRequirement = requireNotNull(work.getBarcodeScanRequirement(waypointDao))
        barcodeRequirement.forEach {
            incomingBarcodes.add(
                Barcode().apply {
                    rawValue = it.value
                    format = barcodeUtil.convertFormatToGoogleBarcode(it.type)
                }
            )
        }

        checkPermission()

        cameraPreview = screen.surfaceView
        cameraPreview.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                // surfaceChanged can fire more than once, and the isCameraOpen guard keeps the
                // camera from being opened twice. The surface's width and height become the
                // ImageReader size, and the same values are passed to the detector.
                if (!cameraController.isCameraOpen() && permissionUtil.checkPermissionGranted(PMPermission.CAMERA)) {
                    openCamera(width, height)
                }
            }

            override fun surfaceCreated(holder: SurfaceHolder) = Unit
            override fun surfaceDestroyed(holder: SurfaceHolder) = Unit
        })

        // Device-specific preview buffer size
        if (Build.MANUFACTURER == "ZTE" && Build.MODEL == "Z981") {
            cameraPreview.holder.setFixedSize(2048, 1536)
        }

        // Dismissing the screen logs the event and tells uiHiddenObservable subscribers.
        onCreateCompositeSubscription.add(
            screen.dismissedObservable
                .onBackpressureDrop()
                .errorlessSubscribe {
                    logBarcodeCameraViewDismissed()
                    uiHiddenPublishSubject.onNext(Unit)
                }
        )

        onCreateCompositeSubscription.add(
            errorListenerSubject
                .onBackpressureDrop()
                .observeOn(mainThreadScheduler)
                .errorlessSubscribe {
                    // The guard means a burst of errors shows one dialog rather than one per
                    // error. Confirming it clears requiresBarcode so the delivery is no longer
                    // held by the scan, then hides the screen with a completion check.
                    if (!materialAlertDialog.isShowing) {
                        logBarcodeScanFailure(ScanFailureReason.CAMERA_EXCEPTION)

                        val message = activity.getString(R.string.fleet_five_worksheet_barcode_generic_error)
                        materialAlertDialog.showGenericErrorDialog(message, activity) {
                            materialAlertDialog.dismiss()
                            waypointDao.modifyDeliveryInfo(work.deliveryUuid) {
                                it.requiresBarcode = false
                            }
                            screen.hide(animate = true, checkCompletion = true)
                        }
                    }
                }
        )

        // The first emission of barcodeReadyObservable is logged as a BARCODE_LIB_EXCEPTION
        // failure, and take(1) limits this to one log.
        onCreateCompositeSubscription.add(
            barcodeManager.barcodeReadyObservable
                .onBackpressureDrop()
                .take(1)
                .errorlessSubscribe {
                    logBarcodeScanFailure(ScanFailureReason.BARCODE_LIB_EXCEPTION)
                }
        )
    }

    override fun resume() {
        super.resume()
        // Read once per resume. This same object is changed by saveScannedBarcodeAndGetProof and
        // written back on each match.
        val barcodeData = waypointDao.getDeliveryInfo(work.deliveryUuid).barcodeData

        barcodeManager.initialize()
        // A new thread is started on each resume because closeCamera(), called from pause(), quits
        // it.
        backgroundThread = HandlerThread("CameraBackground").also { it.start() }
        cameraHandler = Handler(backgroundThread?.looper)

        screen.displayScanInstructions(work.getBarcodeScanInstructions(waypointDao))
        activity.apply {
            // The title numbers the next barcode as scanned count plus one. For example, with 1 of
            // 3 already scanned it shows 2.
            screen.displayScanInstructionsTitle(
                this.getString(
                    R.string.fleet_five_worksheet_barcode_scan_instructions_title,
                    barcodeData.scannedBarcodes.size + 1
                )
            )
        }

        cameraPreview.visibility = View.VISIBLE

        // Each detected barcode falls into one case. A new barcode that matches while scans remain
        // is saved. A new barcode that does not match while scans remain gives a failure toast.
        // Anything already seen, and anything after completion, is ignored apart from being
        // recorded.
        onResumeCompositeSubscription.add(
            barcodeManager.barcodeFoundObservable
                .onBackpressureDrop()
                .observeOn(mainThreadScheduler)
                .errorlessSubscribe { barcodes: SparseArray<Barcode> ->
                    with(barcodes) {
                        for (i in 0 until size()) {
                            keyAt(i)
                            val barcode = valueAt(i)
                            if (!isBarcodeDetectedBefore(
                                    barcode,
                                    barcodeData
                                ) && isBarcodeMatch(barcode) && !isAllBarcodesDetected(barcodeData)
                            ) {
                                lastDetectedBarcodes.add(barcode)
                                logBarcodeScanSuccess(
                                    barcodeType = barcode.convertFormatToProtoBarcode().name,
                                    barcodeValue = barcode.rawValue
                                )

                                // Scan time as a protobuf timestamp. The !! throws if the helper
                                // returns null.
                                val barcodeScannedTimestamp = ProtobufHelper.fromDate(Date())!!
                                val proofOfDelivery = barcodeData.saveScannedBarcodeAndGetProof(
                                    barcode,
                                    barcodeScannedTimestamp
                                )

                                // Rechecked after the save. For example, with 3 expected barcodes,
                                // saving the third makes the count 3 == 3, so the requirement is
                                // marked met, the camera closes and the screen hides.
                                if (isAllBarcodesDetected(barcodeData)) {
                                    barcodeData.satisfiesBarcodeRequirement = true
                                    closeCamera()
                                    screen.hide(animate = true, checkCompletion = true)
                                } else {
                                    screen.displayScanInstructionsTitle(
                                        activity.getString(
                                            R.string.fleet_five_worksheet_barcode_scan_instructions_title,
                                            barcodeData.scannedBarcodes.size + 1
                                        )
                                    )
                                }

                                // Persists the changed barcodeData, then stores the proof returned
                                // by the save against this delivery and waypoint.
                                waypointDao.modifyDeliveryInfo(work.deliveryUuid) {
                                    it.barcodeData = barcodeData
                                }
                                waypointDao.saveVerificationProof(
                                    work.deliveryUuid,
                                    waypoint.uuid,
                                    waypoint.kind,
                                    proofOfDelivery.toMutableList()
                                )
                                val successMessage = activity.getString(R.string.fleet_five_worksheet_barcode_scan_success)
                                FleetFiveToastView.show(activity, text = successMessage, imageResId = R.drawable.ic_controls_checkmark_outlined)
                            } else if (!isBarcodeDetectedBefore(
                                    barcode,
                                    barcodeData
                                ) && !isAllBarcodesDetected(barcodeData)
                            ) {
                                // Reached only for a barcode not seen before that fails
                                // isBarcodeMatch while scans remain.
                                logBarcodeScanFailure(ScanFailureReason.INCORRECT_VALUE)
                                val errorMessage = activity.getString(R.string.fleet_five_worksheet_barcode_scan_failure)
                                FleetFiveToastView.show(activity, R.color.new_red, errorMessage, imageResId = R.drawable.ic_controls_checkmark_warning)
                            }
                            // Recording every barcode, including wrong ones, means a wrong barcode
                            // that stays in view toasts once rather than on every frame.
                            lastDetectedBarcodes.add(barcode)
                        }
                    }
                }
        )
    }

    override fun pause() {
        super.pause()
        // Stops the camera, reader, thread and detector. resume() starts a new thread and
        // detector.
        closeCamera()
        cameraPreview.visibility = View.GONE
    }

    override fun onBackPress(): Boolean {
        return screen.onBackPress()
    }

    internal fun isAllBarcodesDetected(barcodeWrapper: BarcodeWrapper): Boolean {
        // Compares counts only, which holds because a barcode is saved only after it passes
        // isBarcodeMatch and has not been seen before.
        return barcodeWrapper.scannedBarcodes.size == incomingBarcodes.size
    }

    internal fun isBarcodeMatch(barcode: Barcode): Boolean {
        return incomingBarcodes.any { barcode.isEquivalentTo(it) }
    }

    internal fun isBarcodeDetectedBefore(
        barcode: Barcode,
        barcodeWrapper: BarcodeWrapper
    ): Boolean {
        // Checks both this session's set and the persisted scans, so barcodes saved before a pause
        // or restart are not counted again.
        return lastDetectedBarcodes.any { it.isEquivalentTo(barcode) } ||
            barcodeWrapper.scannedBarcodes.any { it.isEquivalentTo(barcode) }
    }

    private fun openCamera(width: Int, height: Int) {
        // YUV frames with at most 2 images held. acquireLatestImage below skips older queued
        // frames.
        imageReader = ImageReader.newInstance(width, height, ImageFormat.YUV_420_888, 2)
        imageReader?.setOnImageAvailableListener(
            {
                try {
                    // Returns early when no new image is ready.
                    val image = it.acquireLatestImage() ?: return@setOnImageAvailableListener
                    val currentTimestamp = SystemClock.elapsedRealtime()
                    // Throttle: if the last frame went to the detector at 10,000 ms, a frame at
                    // 10,300 is dropped (300 < 500) and one at 10,600 goes through. The image is
                    // closed on both paths so the reader's two slots are freed.
                    if ((currentTimestamp - lastScanTime) < BARCODE_SCAN_INTERVAL_MS) {
                        image.close()
                        return@setOnImageAvailableListener
                    }

                    if (!cameraFrameReceived) {
                        cameraFrameReceived = true
                        logBarcodeCameraFrameReceived()
                    }

                    // lastScanTime is updated only after detectBarcode returns.
                    barcodeManager.detectBarcode(image, width, height)
                    lastScanTime = currentTimestamp
                    image.close()
                } catch (e: IllegalStateException) {
                    // The exception is logged remotely and turned into the error dialog through
                    // errorListenerSubject.
                    logRemoteNonFatal("Image available listener encountered an IllegalStateException", e)
                    errorListenerSubject.onNext(Unit)
                }
            },
            cameraHandler
        )

        // Both the preview surface and the reader surface are attached, so frames are shown and
        // analyzed together. Camera errors go to the same subject as frame errors.
        cameraController.startPreview(
            cameraSelection = CameraController.CameraDirection.BACK_CAMERA,
            surfacesToAttach = listOf(
                cameraPreview.holder.surface,
                imageReader!!.surface
            ),
            handler = requireNotNull(cameraHandler),
            errorSubject = errorListenerSubject
        )
    }

    private fun checkPermission() {
        // A request is made only when the permission is missing. A denial without rationale leads
        // to the settings dialog, a denial with rationale to the rationale dialog, and a stream
        // error to the settings dialog.
        if (!permissionUtil.checkPermissionGranted(PMPermission.CAMERA)) {
            cameraPermissionsSubscription = rxPermissions.requestEach(Manifest.permission.CAMERA)
                .observeOn(mainThreadScheduler)
                .first()
                .subscribe(
                    { permission ->
                        if (!permission.granted) {
                            if (!permission.shouldShowRequestPermissionRationale) {
                                showGoToSettingsDialog()
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                showRationaleDialog()
                            }
                        }
                    },
                    { showGoToSettingsDialog() }
                )
                .also { onCreateCompositeSubscription.add(it) }
        }
    }

    /**
     * The camera is closed before the reader so no frame is delivered into a closed reader. Then
     * the thread is stopped and the detector is stopped. Called from pause() and after the last
     * barcode is scanned.
     */
    internal fun closeCamera() {
        cameraController.closeCamera()
        imageReader?.close()
        imageReader = null
        stopBackgroundThread()
        barcodeManager.stop()
    }

    private fun stopBackgroundThread() {
        // quitSafely lets queued frame callbacks finish, and join waits for the thread to end. If
        // join is interrupted, the fields keep their values.
        backgroundThread?.quitSafely()
        try {
            backgroundThread?.join()
            backgroundThread = null
            cameraHandler = null
        } catch (e: InterruptedException) {
            Log.e(TAG, e.toString())
        }
    }

    // region loggers
    internal fun logBarcodeScanSuccess(barcodeType: String, barcodeValue: String) {
        // Reports the scanned barcode's format name and raw value together with the shared order
        // and waypoint fields.
        logEvent { orderId, waypointId, orderIds, itemCount, workCount, metCount, requirementsMet ->
            particule.logOrdersBarcodeScannedSuccess(
                barcodeFormat = barcodeType,
                barcodeValue = barcodeValue,
                orderId = orderId,
                waypointId = waypointId,
                orderIds = orderIds,
                numberOfItems = itemCount,
                numberOfOrders = workCount,
                numberOfOrdersConfirmed = metCount,
                confirmed = requirementsMet
            )
        }
    }

    internal fun logBarcodeScanFailure(failureReason: ScanFailureReason) {
        logEvent { orderId, waypointId, orderIds, itemCount, workCount, metCount, requirementsMet ->
            particule.logOrdersBarcodeScannedFailure(
                reason = failureReason.toString(),
                orderId = orderId,
                waypointId = waypointId,
                orderIds = orderIds,
                numberOfItems = itemCount,
                numberOfOrders = workCount,
                numberOfOrdersConfirmed = metCount,
                confirmed = requirementsMet
            )
        }
    }

    private fun logBarcodeCameraViewDismissed() {
        logEvent { orderId, waypointId, orderIds, itemCount, workCount, metCount, requirementsMet ->
            particule.logOrdersBarcodeCameraViewDismissed(
                orderId = orderId,
                waypointId = waypointId,
                orderIds = orderIds,
                numberOfItems = itemCount,
                numberOfOrders = workCount,
                numberOfOrdersConfirmed = metCount,
                confirmed = requirementsMet
            )
        }
    }

    private fun logBarcodeCameraFrameReceived() {
        logEvent { orderId, waypointId, orderIds, itemCount, workCount, metCount, requirementsMet ->
            particule.logOrdersBarcodeCameraFrameReceived(
                orderId = orderId,
                waypointId = waypointId,
                orderIds = orderIds,
                numberOfItems = itemCount,
                numberOfOrders = workCount,
                numberOfOrdersConfirmed = metCount,
                confirmed = requirementsMet
            )
        }
    }

    /**
     * Fills in the fields shared by every analytics event. They are recomputed on each call, so
     * metCount reflects how many of the waypoint's works currently meet their requirements.
     */
    private fun logEvent(
        logFunction: (
            orderId: String,
            waypointId: String,
            orderIds: String,
            itemCount: Int,
            workCount: Int,
            metCount: Int,
            requirementsMet: Boolean
        ) -> Unit
    ) {
        logFunction(
            work.deliveryUuid,
            waypoint.uuid,
            waypoint.getDeliveryUuidList(),
            work.itemCount,
            waypoint.workCount,
            waypoint.workList.count { requirementsManager.areRequirementsMet(it.toWorkWrapper(waypoint, waypointDao)) },
            requirementsManager.areRequirementsMet(work.toWorkWrapper(waypoint, waypointDao))
        )
    }
    //endregion

    private fun showGoToSettingsDialog() {
        // Dismiss hides the screen without scanning. The second button opens the app's details
        // screen, where the permission can be granted.
        materialAlertDialog
            .setTitleText(R.string.fleet_five_worksheet_barcode_scan_permission_title)
            .setBodyText(R.string.fleet_five_worksheet_barcode_scan_permission_settings)
            .setButton1(R.string.dismiss) {
                materialAlertDialog.dismiss()
                screen.hide(animate = true, checkCompletion = true)
            }
            .setButton2(R.string.notification_blocker_more_info) {
                navigator.showApplicationDetailsScreen()
            }
            .show()
    }

    /**
     * OK runs checkPermission() again, which asks for the permission once more if it is still
     * missing.
     */
    private fun showRationaleDialog() {
        materialAlertDialog
            .setTitleText(R.string.fleet_five_worksheet_barcode_scan_permission_title)
            .setBodyText(R.string.fleet_five_worksheet_barcode_scan_permission_rationale)
            .setButton1(R.string.okay) {
                materialAlertDialog.dismiss()
                checkPermission()
            }
            .show()
    }

    enum class ScanFailureReason {
        INCORRECT_VALUE,
        CAMERA_EXCEPTION,
        BARCODE_LIB_EXCEPTION;

        /**
         * Gives the reason strings sent to analytics. BARCODE_LIB_EXCEPTION is reported as
         * "BarcodeLibNotReady".
         */
        override fun toString(): String {
            return when (this) {
                INCORRECT_VALUE -> "IncorrectValue"
                CAMERA_EXCEPTION -> "CameraException"
                BARCODE_LIB_EXCEPTION -> "BarcodeLibNotReady"
            }
        }
    }

    companion object {
        private const val TAG = "BarcodeScanPresenter"

        /**
         * Minimum milliseconds between frames handed to the detector.
         */
        private const val BARCODE_SCAN_INTERVAL_MS = 500
    }
}
