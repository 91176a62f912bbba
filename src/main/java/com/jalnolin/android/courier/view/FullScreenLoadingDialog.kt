package com.jalnolin.android.courier.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.WindowManager
import com.jalnolin.android.courier.R

/**
 * Represents a Full Screen Dialog with a progress bar.
 */
class FullScreenLoadingDialog {

    /**
     * Controls if a view is cancelable or not.
     */
    var cancelable = false
    /**
     * Holds the dialog between show and dismiss, and is null otherwise.
     */
    private var currentDialog: Dialog? = null

    /**
     * Shows a Custom Dialog with a progress bar.
     * @param context the context the dialog is shown in.
     */
    fun show(context: Context) {
        showInternal(context)
    }

    /**
     * Dismiss a Custom Dialog with a progress bar.
     */
    fun dismiss() {
        // Does nothing unless a dialog is showing. After dismissing, the dialog reference is
        // dropped and cancelable returns to false, so each show must set it again.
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
    val isShowing: Boolean
        get() {
            // False when no dialog has been shown or it was dismissed.
            return currentDialog?.isShowing ?: false
        }

    private fun showInternal(context: Context) {
        currentDialog?.dismiss()
        currentDialog = Dialog(context, R.style.DialogFullscreen)
        currentDialog?.apply {
            setContentView(R.layout.dialog_fullscreen_progress_bar)
            // cancelable is read only here, so it must be set before show.
            setCancelable(cancelable)
            // No dimming and a transparent window, so only the progress layout is drawn over the
            // screen.
            window?.run { clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND) }
            window?.run { setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) }
            updateUi(context)
            show()
        }
    }

    private fun updateUi(context: Context) {
        currentDialog?.run { window?.run {
                // This flag is required for the statusBarColor below to take effect.
                addFlags(
                    WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            } }
        currentDialog?.run { window?.run { statusBarColor = context.resources.getColor(R.color.new_pm_white) } }
    }

    /**
     * Restores the default state after the dialog is dismissed.
     */
    private fun reset() {
        cancelable = false
    }
}
