/*
 * Binds the government ID camera layout to each CameraScreen rendering. It fills the hint texts,
 * sets the manual capture button's state, picks the overlay, and routes the rendering's channel to
 * a back-camera preview. The close control and the capture button call back into the rendering,
 * and a capture passes the picture's file path to processImage. The companion provides the
 * ViewBinding that inflates the layout and builds a runner for that view.
 */
package com.jalrador.sdk.inquiry.governmentid

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.ToggleButton
import androidx.camera.view.PreviewView
import com.squareup.workflow.ui.ContainerHints
import com.squareup.workflow.ui.LayoutRunner
import com.squareup.workflow.ui.ViewBinding
import com.jalrador.sdk.camera.CameraPreview
import com.jalrador.sdk.inquiry.R
import com.jalrador.sdk.inquiry.governmentid.GovernmentIdWorkflow.Screen.CameraScreen
import com.jalrador.sdk.inquiry.governmentid.GovernmentIdWorkflow.Screen.CameraScreen.ManualCapture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class CameraScreenRunner(
    private val view: View
) : LayoutRunner<CameraScreen> {

    private val previewView: PreviewView =
        view.findViewById(R.id.previewview_governmentid_review)
    private val flashlightToggle: ToggleButton =
        view.findViewById(R.id.togglebutton_governmentid_flashlight)
    private val hintTitle: TextView = view.findViewById(R.id.textview_governmentid_camera_hint_title)
    private val hintMessage: TextView = view.findViewById(R.id.textview_governmentid_camera_hint_message)
    private val button: Button = view.findViewById(R.id.button_governmentid_confirm)
    private val closeX: View = view.findViewById(R.id.imageview_governmentid_cameraclose)

    private val overlayImage: ImageView = view.findViewById(R.id.imageview_governmentid_overlay)
    private val overlayHint: TextView = view.findViewById(R.id.textview_governmentid_overlayhint)
    /**
     * Created once with the runner and reused across renderings; showRendering only swaps its
     * channel.
     */
    val cameraPreview =
        CameraPreview(previewView, CameraPreview.CameraDirection.BACK, CameraPreview.ImageSize.BIG)

    override fun showRendering(rendering: CameraScreen, containerHints: ContainerHints) {
        // The title is a format string, and its argument is the localized ID class name.
        hintTitle.text = view.context.getString(rendering.title, view.context.getString(rendering.idClass))
        hintMessage.text = view.context.getString(rendering.message)

        closeX.setOnClickListener { rendering.close() }
        when (rendering.manualCapture) {
            // Hidden leaves the enabled state as it was, and Disabled leaves visibility as it was,
            // so each case relies on what an earlier rendering set.
            ManualCapture.Hidden -> button.visibility = View.INVISIBLE
            ManualCapture.Enabled -> {
                button.visibility = View.VISIBLE
                button.isEnabled = true
            }
            ManualCapture.Disabled -> button.isEnabled = false
        }

        when (val overlay = rendering.overlay) {
            is CameraScreen.Overlay.Rectangle -> {
                overlayHint.visibility = View.VISIBLE
                overlayHint.text =
                    view.context.getString(overlay.overlayHint, view.context.getString(rendering.idClass))
                // The drawable level picks the overlay frame: 0 for the rectangle and 1 for the
                // passport.
                overlayImage.setImageLevel(0)
            }

            CameraScreen.Overlay.Passport -> {
                overlayHint.visibility = View.INVISIBLE
                overlayImage.setImageLevel(1)
            }
        }

        cameraPreview.channel = rendering.channel

        flashlightToggle.setOnCheckedChangeListener { _, isChecked ->
            cameraPreview.enableTorch(isChecked)
        }

        // Listeners are reassigned on every rendering so that clicks use the latest rendering.
        // Each click launches a new main-thread coroutine that suspends on takePicture before
        // calling processImage.
        button.setOnClickListener {
            CoroutineScope(Dispatchers.Main).launch {
                val file = cameraPreview.takePicture()
                rendering.processImage(file.absolutePath)
            }
        }
    }

    companion object : ViewBinding<CameraScreen> by LayoutRunner.bind(
        R.layout.governmentid_camera,
        ::CameraScreenRunner
    )
}
