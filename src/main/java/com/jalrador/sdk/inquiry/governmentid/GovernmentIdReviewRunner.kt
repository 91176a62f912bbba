/*
 * Shows a captured ID image for review with a hint title and message, and routes close, accept and
 * retry taps to the ReviewScreen rendering's callbacks. When the runner is created, it plays a
 * short fade on the flash view and queues a call to unbind the camera through CameraHelper. Each
 * showRendering reloads the image from the rendering's file path and sets the listeners again, so
 * taps always reach the latest rendering.
 */
package com.jalrador.sdk.inquiry.governmentid

import android.animation.ObjectAnimator
import android.net.Uri
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.squareup.workflow.ui.ContainerHints
import com.squareup.workflow.ui.LayoutRunner
import com.squareup.workflow.ui.ViewBinding
import com.jalrador.sdk.camera.CameraHelper
import com.jalrador.sdk.inquiry.R
import java.io.File

internal class GovernmentIdReviewRunner(private val view: View) :
    LayoutRunner<GovernmentIdWorkflow.Screen.ReviewScreen> {
    private val reviewImage = view.findViewById<ImageView>(R.id.previewview_governmentid_review)
    private val hintTitle: TextView = view.findViewById(R.id.textview_governmentid_review_hint_title)
    private val hintMessage: TextView = view.findViewById(R.id.textview_governmentid_review_hint_message)
    private val accept: Button = view.findViewById(R.id.button_governmentid_review_accept)
    private val retry: Button = view.findViewById(R.id.button_governmentid_review_retry)
    private val closeX: View = view.findViewById(R.id.imageview_governmentid_review_close)
    private val flash: View = view.findViewById(R.id.view_governmentid_flash)

    init {
        // Fades the flash view's alpha from 0.9 to 0 over 500 ms at a constant rate, so it appears
        // at once and then fades out.
        ObjectAnimator.ofFloat(flash, "alpha", 0.9f, 0f).apply {
            duration = 500
            interpolator = LinearInterpolator()
        }.start()
        // Posting runs the unbind later from the view's message queue instead of during runner
        // construction.
        view.post {
            CameraHelper.unbind(view.context)
        }
    }

    override fun showRendering(
        rendering: GovernmentIdWorkflow.Screen.ReviewScreen,
        containerHints: ContainerHints
    ) {
        reviewImage.setImageURI(Uri.fromFile(File(rendering.imagePath)))
        hintTitle.text = view.context.getString(rendering.title)
        hintMessage.text = view.context.getString(rendering.message)
        closeX.setOnClickListener { rendering.close() }
        accept.setOnClickListener { rendering.acceptImage() }
        retry.setOnClickListener { rendering.retryImage() }
    }

    companion object : ViewBinding<GovernmentIdWorkflow.Screen.ReviewScreen> by
        LayoutRunner.bind(R.layout.governmentid_review, ::GovernmentIdReviewRunner)
}
