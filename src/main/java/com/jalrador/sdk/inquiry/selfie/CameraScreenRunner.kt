/*
 * Binds the selfie camera layout to CameraScreen renderings. Views are looked up once, and a
 * front-facing, small-size CameraPreview is built on the preview view. Each showRendering call
 * copies the hint message and channel into the views and replaces the click listeners, so taps
 * reach the callbacks of the latest rendering. The companion object registers this layout and
 * constructor as the view binding for CameraScreen.
 */
package com.jalrador.sdk.inquiry.selfie

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.camera.view.PreviewView
import com.squareup.workflow.ui.ContainerHints
import com.squareup.workflow.ui.LayoutRunner
import com.squareup.workflow.ui.ViewBinding
import com.jalrador.sdk.camera.CameraPreview
import com.jalrador.sdk.camera.CameraPreview.CameraDirection
import com.jalrador.sdk.camera.CameraPreview.ImageSize
import com.jalrador.sdk.inquiry.selfie.SelfieWorkflow.Screen.CameraScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Displays [SelfieWorkflow.Screen.CameraScreen].
 */
class CameraScreenRunner(view: View) : LayoutRunner<CameraScreen> {
  private val previewView: PreviewView = view.findViewById(R.id.previewview_selfie_camera)
  private val hintMessage: TextView = view.findViewById(R.id.textview_selfie_camerahintmessage)
  private val button: Button = view.findViewById(R.id.button_selfie_camera)
  private val cancelButton: View = view.findViewById(R.id.imageview_selfie_cameraclose)

  internal val cameraPreview = CameraPreview(
      previewView,
      CameraDirection.FRONT,
      ImageSize.SMALL
  )

  override fun showRendering(
    rendering: CameraScreen,
    containerHints: ContainerHints
  ) {
    hintMessage.text = rendering.message
    // The channel is reassigned on every rendering, so the preview always uses the one carried by
    // the current screen.
    cameraPreview.channel = rendering.channel
    button.setOnClickListener {
      // Each tap launches its own coroutine on the main dispatcher; immediate runs it without
      // re-dispatch when already on the main thread. Several taps start several captures.
      CoroutineScope(Dispatchers.Main.immediate).launch {
        // takePicture suspends until a file exists, and only then is its absolute path handed to
        // processImage.
        val file = cameraPreview.takePicture()
        rendering.processImage(file.absolutePath)
      }
    }
    cancelButton.setOnClickListener { rendering.cancel() }
  }

  companion object : ViewBinding<CameraScreen> by LayoutRunner.bind(
      R.layout.selfie_camera, ::CameraScreenRunner
  )
}
