/*
 * Builds and shows app-styled AppCompat alert dialogs through a fluent builder whose settings live
 * on this instance. Setters record the title, body, two buttons, a list adapter and the cancel,
 * show and dismiss listeners; show(activity) or showAsActivitySheet turns them into a dialog with
 * a custom layout, closes any dialog still on screen and then clears the builder fields. The
 * showGenericErrorDialog overloads, showLogoutConfirmationDialog and showDialog fill those fields
 * from message containers, Ui alerts or resources and then call show. Only one dialog is tracked,
 * as currentDialog, and onDismiss is registered on each dialog built here to clear it and fire the
 * pending dismiss listener. Because the builder state is shared, setters should be called right
 * before the show call on the same instance.
 */
package com.jalnolin.android.courier.view

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Resources
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ListAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.jalnolin.android.courier.ActivityScope
import com.jalnolin.android.courier.PMCApplication
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.retrofit.MessageContainer
import com.jalnolin.android.courier.retrofit.PostmateAlert
import com.jalnolin.android.courier.utils.ResourceUtil
import com.jalnolin.android.courier.waypoint.ext.dpToPixels
import java.util.Locale
import messages.fleet.ui.Ui

@ActivityScope
open class MaterialAlertDialog(
    private val resourceUtil: ResourceUtil,
    private val application: PMCApplication
) : PostmateAlert, DialogInterface.OnDismissListener {

    /**
     * Nothing in this class sets it; onDismiss clears it when the current dialog goes away.
     */
    var uuid: String? = null

    /**
     * Assigned just before dialog.show() and cleared by onDismiss, so isShowing, ownerActivity and
     * dismiss() all read from it.
     */
    private var currentDialog: Dialog? = null
    /**
     * Unlike the other builder fields, this is not cleared by show(). It stays set until onDismiss
     * runs, which drops it and then invokes it once.
     */
    private var dismissListener: ((DialogInterface) -> Unit)? = null
    private var titleText: String? = null
    private var bodyText: CharSequence? = null
    private var button1Listener: ((Int) -> Unit)? = null
    private var button1Text: String? = null
    private var button2Listener: ((Int) -> Unit)? = null
    private var button2Text: String? = null
    private var cancelable: Boolean = true
    private var cancelListener: DialogInterface.OnCancelListener? = null
    private var showListener: ((DialogInterface) -> Unit)? = null

    /**
     * When null at show time the list view is left untouched, so only dialogs that called
     * setAdapter show a list.
     */
    private var adapter: ListAdapter? = null
    private var adapterListener: AdapterView.OnItemClickListener? = null

    fun setTitleText(titleText: String?): MaterialAlertDialog {
        this.titleText = titleText
        return this
    }

    /**
     * The string is resolved right away with the application's resources, so the stored text is
     * fixed at call time.
     */
    fun setTitleText(@StringRes textId: Int): MaterialAlertDialog {
        this.titleText = application.getString(textId)
        return this
    }

    fun setBodyText(bodyText: CharSequence?): MaterialAlertDialog {
        this.bodyText = bodyText
        return this
    }

    fun setBodyText(@StringRes textId: Int): MaterialAlertDialog {
        this.bodyText = application.getString(textId)
        return this
    }

    /**
     * A null or empty text means show() adds no positive button at all, even if a listener is
     * given.
     */
    fun setButton1(button1Text: String?, listener1: ((Int) -> Unit)?): MaterialAlertDialog {
        this.button1Text = button1Text
        this.button1Listener = listener1
        return this
    }

    /**
     * With a null listener the button still closes the dialog, because AlertDialog buttons dismiss
     * it after their click handler.
     */
    fun setButton1(@StringRes textId: Int, listener1: ((Int) -> Unit)? = null): MaterialAlertDialog {
        this.button1Text = application.getString(textId)
        this.button1Listener = listener1
        return this
    }

    fun setButton2(button2Text: String?, listener2: ((Int) -> Unit)?): MaterialAlertDialog {
        this.button2Text = button2Text
        this.button2Listener = listener2
        return this
    }

    fun setButton2(@StringRes textId: Int, listener2: ((Int) -> Unit)?): MaterialAlertDialog {
        this.button2Text = application.getString(textId)
        this.button2Listener = listener2
        return this
    }

    /**
     * The caller's callback only gets the row position; the wrapper is what the list view later
     * receives as its item click listener.
     */
    fun setAdapter(adapter: ListAdapter, adapterListener: (Int) -> Unit): MaterialAlertDialog {
        this.adapter = adapter
        this.adapterListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            adapterListener.invoke(position)
            // currentDialog is read at click time, so a tap closes whichever dialog is current
            // then, after the callback has run.
            currentDialog?.dismiss()
        }
        return this
    }

    /**
     * False stops the back key and outside taps from cancelling; show() restores it to true
     * afterwards.
     */
    fun setCancelable(cancelable: Boolean): MaterialAlertDialog {
        this.cancelable = cancelable
        return this
    }

    fun setOnCancelListener(cancelListener: DialogInterface.OnCancelListener): MaterialAlertDialog {
        this.cancelListener = cancelListener
        return this
    }

    /**
     * Only one listener is held; a second call before the dialog closes replaces the first.
     */
    fun setOnDismissListener(dismissListener: ((DialogInterface) -> Unit)): MaterialAlertDialog {
        this.dismissListener = dismissListener
        return this
    }

    fun setOnShowListener(listener: (DialogInterface) -> Unit): MaterialAlertDialog {
        this.showListener = listener
        return this
    }

    /**
     * Order matters: the dialog is fully built and shown before the fields are cleared, so every
     * value is read while still set.
     */
    override fun show(activity: Activity) {
        val dialogBuilder = AlertDialog.Builder(activity, R.style.AppCompatDialogStyle)

        dialogBuilder.setCancelable(cancelable)
        // Routes this dialog's dismissal to onDismiss, which is how currentDialog and the pending
        // dismiss listener get cleared.
        dialogBuilder.setOnDismissListener(this)
        dialogBuilder.setOnCancelListener(cancelListener)

        // listeners are captured here because the fields are reset after showing
        if (!TextUtils.isEmpty(button1Text)) {
            val positiveListener = button1Listener
            dialogBuilder.setPositiveButton(button1Text) { _, which ->
                positiveListener?.invoke(which)
            }
        }

        if (!TextUtils.isEmpty(button2Text)) {
            val negativeListener = button2Listener
            dialogBuilder.setNegativeButton(button2Text) { _, which ->
                negativeListener?.invoke(which)
            }
        }

        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(R.layout.custom_alertdialog_with_separator_layout, null)
        // Views are only filled and made visible for non-empty values; otherwise the layout's own
        // visibility stands.
        if (!TextUtils.isEmpty(titleText)) {
            val titleView = view.findViewById<TextView>(R.id.alert_title_text)
            titleView.text = titleText
            titleView.visibility = View.VISIBLE
        }

        if (!TextUtils.isEmpty(bodyText)) {
            val bodyContainerView = view.findViewById<TextView>(R.id.alert_body_text)
            bodyContainerView.text = bodyText
            bodyContainerView.visibility = View.VISIBLE
        }

        if (adapter != null) {
            val listView = view.findViewById<ListView>(R.id.alert_list)
            listView.adapter = adapter
            listView.onItemClickListener = adapterListener
            listView.visibility = View.VISIBLE
        }

        dialogBuilder.setView(view)
        val dialog = dialogBuilder.create()
        // The rounded background replaces the window's default one.
        dialog.window!!.setBackgroundDrawableResource(R.drawable.round_dialog)
        // Copied to a local like the button listeners, since showListener is nulled right after
        // show().
        val dialogShowListener = showListener
        dialog.setOnShowListener(dialogShowListener?.let { listener ->
            DialogInterface.OnShowListener { dialogInterface ->
                listener.invoke(dialogInterface)
            }
        })
        dialog.ownerActivity = activity

        // An older dialog still on screen is closed first so only one is tracked at a time.
        currentDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }

        // Set before show() so a dismissal of this dialog matches the identity check in onDismiss.
        currentDialog = dialog
        dialog.show()

        // reset state
        titleText = null
        bodyText = null
        button1Listener = null
        button1Text = null
        button2Listener = null
        button2Text = null
        // uuid is also left as is; only onDismiss clears it.
        cancelable = true
        cancelListener = null
        showListener = null
        adapter = null
        adapterListener = null
    }

    /**
     * Without a foreground activity it returns silently and skips the reset, so the settings stay
     * for the next show call.
     */
    fun show() {
        val activity = application.currentForegroundActivity ?: return
        show(activity)
    }

    /**
     * Builds a bottom-anchored sheet that uses only the adapter, cancelable flag and the cancel
     * and show listeners; any title, body or buttons set beforehand are not shown but are still
     * cleared.
     */
    fun showAsActivitySheet(activity: Activity) {
        val dialogBuilder = AlertDialog.Builder(activity, R.style.AppCompatDialogStyle)

        dialogBuilder.setCancelable(cancelable)
        dialogBuilder.setOnDismissListener(this)
        dialogBuilder.setOnCancelListener(cancelListener)

        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(R.layout.activitysheet_dialog_layout, null)

        if (adapter != null) {
            val listView = view.findViewById<ListView>(R.id.list)
            listView.adapter = adapter
            listView.onItemClickListener = adapterListener
            listView.visibility = View.VISIBLE
        }

        dialogBuilder.setView(view)
        val dialog = dialogBuilder.create()
        dialog.window!!.setBackgroundDrawableResource(R.drawable.activitysheet_dialog)
        // Gravity.BOTTOM pins the window to the bottom edge, and y then lifts it 8 dp above that
        // edge.
        dialog.window!!.attributes.gravity = Gravity.BOTTOM
        dialog.window!!.attributes.y = activity.dpToPixels(8F)
        val dialogShowListener = showListener
        dialog.setOnShowListener(dialogShowListener?.let { listener ->
            DialogInterface.OnShowListener { dialogInterface ->
                listener.invoke(dialogInterface)
            }
        })
        dialog.ownerActivity = activity

        // Same single-dialog handling as show(activity).
        currentDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }

        currentDialog = dialog
        dialog.show()

        // reset state
        titleText = null
        bodyText = null
        button1Listener = null
        button1Text = null
        button2Listener = null
        button2Text = null
        cancelable = true
        cancelListener = null
        showListener = null
        adapter = null
        adapterListener = null
    }

    /**
     * False both when nothing has been shown and after onDismiss has cleared the current dialog.
     */
    val isShowing: Boolean
        get() = currentDialog?.isShowing ?: false
    val ownerActivity: Activity?
        get() = currentDialog?.ownerActivity

    /**
     * The body-only overload calls this with just body, so the title is set to null and no title
     * is shown.
     */
    private fun createGenericErrorDialogFromString(
        title: String? = null,
        body: String? = null
    ): MaterialAlertDialog {
        setTitleText(title)
        setBodyText(body)

        return this
    }

    /**
     * Button 1 uses the container's text if present, else the default resource; if both are null
     * there is no positive button. Button 2 appears only when the container has one.
     */
    private fun createGenericErrorDialog(
        messageContainer: MessageContainer,
        @StringRes defaultButton1Res: Int?,
        onButton1ClickListener: ((Int) -> Unit)?,
        onButton2ClickListener: ((Int) -> Unit)?
    ): MaterialAlertDialog {
        setTitleText(messageContainer.title)
        setBodyText(messageContainer.message)
        if (messageContainer.button1 != null) {
            setButton1(messageContainer.button1, onButton1ClickListener)
        } else if (defaultButton1Res != null) {
            setButton1(defaultButton1Res, onButton1ClickListener)
        }
        if (messageContainer.button2 != null) {
            setButton2(messageContainer.button2, onButton2ClickListener)
        }

        return this
    }

    fun showGenericErrorDialog(
        messageContainer: MessageContainer,
        activity: Activity? = application.currentForegroundActivity,
        @StringRes defaultButton1Res: Int? = R.string.okay,
        button1Listener: ((Int) -> Unit)? = null,
        button2Listener: ((Int) -> Unit)? = null
    ) {
        // An explicit null activity falls back to the foreground activity; if that is also null
        // nothing is shown and the builder state is kept.
        createGenericErrorDialog(
            messageContainer,
            defaultButton1Res,
            button1Listener,
            button2Listener
        ).show((activity ?: application.currentForegroundActivity) ?: return)
    }

    fun showGenericErrorDialog(
        @StringRes title: Int,
        @StringRes body: Int,
        activity: Activity,
        onButton1ClickListener: ((Int) -> Unit)? = null
    ) {
        // Both strings are resolved with the given activity, and the button text comes from
        // resourceUtil.okayButton.
        createGenericErrorDialogFromString(
            activity.getString(title),
            activity.getString(body)
        ).setButton1(resourceUtil.okayButton, onButton1ClickListener).show(activity)
    }

    fun showGenericErrorDialog(
        body: String,
        activity: Activity,
        onButton1ClickListener: ((Int) -> Unit)? = null
    ) {
        createGenericErrorDialogFromString(
            body = body
        ).setButton1(resourceUtil.okayButton, onButton1ClickListener).show(activity)
    }

    /**
     * The first alert button becomes button 1 and the second button 2; any further buttons are
     * ignored. Both get null listeners, so they only close the dialog.
     */
    fun showGenericErrorDialog(
        alert: Ui.Alert,
        onDismissListener: ((DialogInterface) -> Unit)?
    ) {
        setTitleText(alert.title)
        setBodyText(alert.message)
        alert.buttonsList.firstOrNull()?.let {
            setButton1(it.title, null)
        }
        alert.buttonsList.getOrNull(1)?.let {
            setButton2(it.title, null)
        }
        // A null argument leaves any dismiss listener already pending in place.
        if (onDismissListener != null) {
            setOnDismissListener(onDismissListener)
        }
        // Uses the foreground activity, so with none the dialog is not shown and the fields,
        // including the dismiss listener, stay set.
        show()
    }

    fun showLogoutConfirmationDialog(
        resources: Resources,
        button1Listener: ((Int) -> Unit)?,
        button2Listener: ((Int) -> Unit)?
    ) {
        val locale = Locale.getDefault()
        // The sign-out prompt goes into the body slot, so the dialog has no title; the cancel text
        // is button 1, logout is button 2, both uppercased in the default locale.
        setBodyText(resources.getString(R.string.dialog_sign_out_title))
            .setButton1(
                resources.getString(R.string.account_cancel).uppercase(locale),
                button1Listener
            )
            .setButton2(
                resources.getString(R.string.account_logout).uppercase(locale),
                button2Listener
            ).show()
    }

    /**
     * Containers without a URL fall back to the generic error dialog and the listener is never
     * called.
     */
    fun showDialog(activity: Activity, container: MessageContainer, listener: (String) -> Unit) {
        val title = container.title
        val message = container.message
        var button1 = container.button1
        val url = container.url
        if (!container.hasUrl()) {
            showGenericErrorDialog(container, activity)
            return
        }
        // For example, a container with a URL but an empty button1 gets the more_info string,
        // uppercased, as its positive button.
        if (TextUtils.isEmpty(button1)) {
            button1 = activity.getString(R.string.more_info)
        }
        setTitleText(title)
            .setBodyText(message)
            .setButton1(button1!!.uppercase(Locale.getDefault())) {
                // The url read before building is what reaches the listener; the OK button has no
                // listener and just closes the dialog.
                listener.invoke(url!!)
            }
            .setButton2(activity.getString(R.string.OK), null).show(activity)
    }

    /**
     * Runs for every dialog built here. It clears uuid and the current dialog and then fires the
     * pending dismiss listener once, so a dialog the listener shows from here is kept.
     */
    override fun onDismiss(dialog: DialogInterface) {
        // Dismissals of a dialog that is no longer current are ignored, leaving the state of the
        // newer dialog untouched.
        if (dialog !== currentDialog) return
        val listener = dismissListener
        dismissListener = null
        currentDialog = null
        uuid = null
        // Invoked last, after all fields are cleared, so the listener can start a new dialog on
        // this instance.
        listener?.invoke(dialog)
    }

    /**
     * Does nothing when no dialog is showing; otherwise the dismissal goes through onDismiss like
     * any other.
     */
    fun dismiss() {
        if (currentDialog?.isShowing == true) {
            currentDialog?.dismiss()
        }
    }
}
