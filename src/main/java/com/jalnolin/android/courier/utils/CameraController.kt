/*
 * Opens the back-facing camera with camera2 and streams a continuous-autofocus preview to
 * caller-supplied surfaces. startPreview chains asynchronous callbacks on the given handler:
 * openCamera, then onOpened stores the device and creates a session, then onConfigured stores the
 * session and starts the repeating request. cameraDevice and captureSession are shared by these
 * callbacks, isCameraOpen and closeCamera, and onClosed clears both. Failures inside startPreview
 * and its callbacks are logged and emitted on errorSubject instead of being thrown to the caller.
 */
package com.jalnolin.android.courier.utils

import android.content.Context
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.os.Handler
import android.view.Surface
import com.jalnolin.android.courier.logging.logRemoteDevEvent
import com.jalnolin.android.courier.logging.logRemoteNonFatal
import rx.subjects.PublishSubject

class CameraController(val context: Context) {

    private val cameraManager: CameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager

    private var cameraDevice: CameraDevice? = null
    private var captureSession: CameraCaptureSession? = null


    /**
     * Only the back lens is offered. lensDirection is matched against each camera's LENS_FACING
     * value.
     */
    enum class CameraDirection(val lensDirection: Int) {
        BACK_CAMERA(CameraCharacteristics.LENS_FACING_BACK)
    }

    fun startPreview(
        cameraSelection: CameraDirection,
        surfacesToAttach: List<Surface>,
        handler: Handler,
        errorSubject: PublishSubject<Unit>
    ) {
        try {
            // If no camera faces the requested way, the call returns quietly and nothing is
            // emitted on errorSubject.
            val cameraId = getCameraSelection(cameraSelection.lensDirection) ?: return

            val cameraStateCallback = object: CameraDevice.StateCallback() {

                override fun onOpened(camera: CameraDevice) {
                    // Stored before the session exists, so isCameraOpen reports true while the
                    // session is still configuring.
                    cameraDevice = camera

                    val captureStateCallback = object : CameraCaptureSession.StateCallback() {
                        override fun onConfigured(session: CameraCaptureSession) {
                            try {
                                // The camera may have been closed in the meantime
                                if (cameraDevice == null) return
                                captureSession = session

                                val builder = cameraDevice!!.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
                                for (surface in surfacesToAttach) {
                                    builder.addTarget(surface)
                                }
                                // Continuous-picture autofocus keeps refocusing as the scene
                                // changes, without an explicit focus trigger.
                                builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE)
                                // Passing a null capture callback means no per-frame results are
                                // delivered. The request repeats until the session is closed.
                                captureSession?.setRepeatingRequest(builder.build(), null, handler)
                            } catch (e: CameraAccessException) {
                                this.logRemoteNonFatal("Camera capture session encountered a CameraAccess exception", e)
                                errorSubject.onNext(Unit)
                            } catch (e: IllegalStateException) {
                                this.logRemoteNonFatal("Camera capture session encountered an IllegalState exception", e)
                                errorSubject.onNext(Unit)
                            }
                        }

                        override fun onConfigureFailed(session: CameraCaptureSession) {
                            this.logRemoteDevEvent("Camera_capture_session_configuration_failure")
                            errorSubject.onNext(Unit)
                        }
                    }

                    try {
                        // The same surfaces must be given both here and as request targets in
                        // onConfigured, because a request may only target surfaces the session was
                        // configured with.
                        cameraDevice?.let { device ->
                            device.createCaptureSession(surfacesToAttach, captureStateCallback, handler)
                        }
                    } catch (e: CameraAccessException) {
                        this.logRemoteNonFatal("Creating camera capture session encountered an exception", e)
                        errorSubject.onNext(Unit)
                    }
                }

                // Runs after any close() call, including the ones in onDisconnected, onError and
                // closeCamera, so the shared references are cleared on every close path.
                override fun onClosed(camera: CameraDevice) {
                    super.onClosed(camera)
                    cameraDevice = null
                    captureSession = null
                }

                override fun onDisconnected(camera: CameraDevice) {
                    // Closes the device and reports the disconnect. The references are cleared in onClosed.
                    camera.close()
                    this.logRemoteDevEvent("Camera_Disconnected")
                    errorSubject.onNext(Unit)
                }

                // The error code is logged, and closing the device leads to onClosed, which clears
                // the references.
                override fun onError(camera: CameraDevice, error: Int) {
                    camera.close()
                    this.logRemoteDevEvent("Camera_error_Error", mapOf("code" to error))
                    errorSubject.onNext(Unit)
                }
            }

            // All device and session callbacks run on the handler's thread. A missing camera
            // permission surfaces as the SecurityException caught below.
            cameraManager.openCamera(cameraId, cameraStateCallback, handler)
        } catch (e: SecurityException) {
            this.logRemoteNonFatal("Security exception", e)
            errorSubject.onNext(Unit)
        } catch (e: CameraAccessException) {
            this.logRemoteNonFatal("Camera access exception", e)
            errorSubject.onNext(Unit)
        }
    }


    fun isCameraOpen() = cameraDevice != null


    /**
     * Closes the session before the device it belongs to, and nulls each reference right away so
     * isCameraOpen turns false without waiting for onClosed.
     */
    fun closeCamera() {
        try {
            captureSession?.close()
            captureSession = null
            cameraDevice?.close()
            cameraDevice = null
        } catch (e: InterruptedException) {
            throw RuntimeException("Interrupted while trying to lock camera closing.", e)
        }
    }


    /**
     * Returns the first camera id whose LENS_FACING equals the direction. Cameras that do not
     * report the key are skipped, and null means no match.
     */
    private fun getCameraSelection(direction: Int): String? {
        val cameraIdList = cameraManager.cameraIdList
        for (cameraId in cameraIdList) {
            val characteristics = cameraManager.getCameraCharacteristics(cameraId)
            characteristics[CameraCharacteristics.LENS_FACING]?.let {
                if (it == direction) {
                    return cameraId
                }
            }
        }
        return null
    }

}
