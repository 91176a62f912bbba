package com.jalnolin.android.courier.view

import android.app.Activity
import android.app.Dialog
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import com.jalnolin.android.courier.R

/**
 * Builds a Custom Alert Dialog with an image, instructions and a positive button.
 * @param callback on whether the dialog is shown, dismissed and the button is clicked.
 */
class ImageAlertDialog(private val callback: Callback) {

    /**
     * Null when no dialog is held. It is cleared only through dismiss.
     */
    private var currentDialog: Dialog? = null
    /**
     * Read when the dialog is built. reset sets it back to false after each dismiss.
     */
    private var cancelable = false
    /**
     * This callback will be invoked when the dialog is shown, dismissed and the button is clicked.
     */
    interface Callback {
        fun onDialogShown()
        fun onDoneClicked()
        fun onDialogDismissed()
    }

    /**
     * Shows a Custom Image Alert Dialog.
     * @param activity the activity the dialog is shown in.
     * @param imageId resource id on the image to be shown.
     * @param instructions which contains text to be displayed.
     * @param positiveButtonText text to be displayed in the button.
     */
    fun show(
        activity: Activity,
        @DrawableRes imageId: Int,
        instructions: String,
        positiveButtonText: String
    ) {
        showInternal(activity, imageId, instructions, positiveButtonText)
    }

    /**
     * Dismiss a Custom Image Alert Dialog.
     */
    fun dismiss() {
        // Only a dialog that is still showing is dismissed and dropped. A dialog closed by its own
        // button keeps its reference until the next show replaces it.
        if (currentDialog?.isShowing == true) {
            currentDialog?.dismiss()
            currentDialog = null
            reset()
        }
    }

    /**
     * Checks if a dialog is being displayed in the screen or not.
     * @return true, if a dialog is being displayed or false otherwise.
     */
    fun isShowing(): Boolean {
        return currentDialog != null && currentDialog?.isShowing == true
    }

    private fun showInternal(
        activity: Activity,
        @DrawableRes imageId: Int,
        instructions: String,
        positiveButtonText: String
    ) {
        // Only one dialog stays on screen. Dismissing the old one fires its dismiss listener, so
        // the callback hears onDialogDismissed before the new dialog appears.
        if (currentDialog != null && currentDialog?.isShowing == true) {
            currentDialog?.dismiss()
        }

        val builder = AlertDialog.Builder(activity, R.style.JobReqAlertDialogStyle)
        builder.setCancelable(cancelable)

        // Inflated without a parent because the AlertDialog provides the container once setView is
        // called.
        val view =
            activity.layoutInflater.inflate(R.layout.custom_alertdialog_with_image_layout, null)
        view.findViewById<ImageView>(R.id.alert_image).setImageResource(imageId)
        val alertBodyTextView = view.findViewById<TextView>(R.id.alert_body_text)
        alertBodyTextView.text = instructions
        builder.setView(view)
        // Fires for every way the dialog closes: the button, back or outside touch when
        // cancelable, or dismiss().
        builder.setOnDismissListener { callback.onDialogDismissed() }
        // AlertDialog closes itself after a positive button click, so onDoneClicked is followed by
        // onDialogDismissed.
        builder.setPositiveButton(positiveButtonText) { _, _ -> callback.onDoneClicked() }
        currentDialog = builder.create()
        currentDialog?.setOnShowListener { callback.onDialogShown() }
        currentDialog?.show()
    }

    /**
     * Restores the default state after the dialog is dismissed.
     */
    private fun reset() {
        cancelable = false
    }

    /**
     * Gets the activity that owns this dialog.
     *
     * @return the activity that owns this dialog.
     */
    fun getOwnerActivity(): Activity? {
        // Null when no dialog is held.
        return currentDialog?.getOwnerActivity()
    }
}
