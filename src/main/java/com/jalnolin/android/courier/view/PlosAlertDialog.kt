package com.jalnolin.android.courier.view

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import com.google.protobuf.util.Timestamps
import com.jalnolin.android.courier.PMCApplication
import com.jalnolin.android.courier.analytics.Analytics
import com.jalnolin.android.courier.deeplink.DeepLinkController
import com.jalnolin.android.courier.logging.logRemoteNonFatal
import com.jalnolin.android.courier.manager.PLOSAlertAckStorageManager
import com.jalnolin.android.courier.manager.PLOSAlertAckSyncManager
import com.jalnolin.android.courier.model.Event
import com.jalnolin.android.courier.utils.ResourceUtil
import javax.inject.Inject
import messages.fleet.Events
import messages.fleet.ui.Ui

/**
 * This displays a PLOS alert dialog with the returned ack alerts
 */
class PlosAlertDialog(val resourceUtil: ResourceUtil, val application: PMCApplication) :
        MaterialAlertDialog(resourceUtil, application) {

    /**
     * These are set only in showPlosDialog, so calling consumeButtonClick before it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onComplete: () -> Unit
    lateinit var delegate: Events.Event
    lateinit var data: Events.PLOSAlertCreatedData
    lateinit var ackResponseDialog: MaterialAlertDialog

    @Inject
    lateinit var storageManager: PLOSAlertAckStorageManager

    @Inject
    lateinit var syncManager: PLOSAlertAckSyncManager

    @Inject
    lateinit var analytics: Analytics

    /**
     * Injecting here makes the managers and analytics available before any dialog is shown.
     */
    init {
        val component = PMCApplication.getUserComponent(application)
        component.inject(this)
    }

    /**
     * Showing dialog and logging analytics
     * @param event Event containing contents for the dialog
     * @param activity Activity context to show dialog
     * @param deepLinkController deep link controller
     * @param onComplete completion handler
     */
    fun showPlosDialog(event: Event,
                       activity: Activity,
                       deepLinkController: DeepLinkController,
                       onComplete: () -> Unit) {
        ackResponseDialog = MaterialAlertDialog(resourceUtil, application)
        delegate = event.eventDelegate
        data = delegate.plosAlertCreated
        // This instance is reused, so any alert it is still showing is dismissed before it is
        // filled with the new one.
        dismiss()
        val uuid = delegate.plosAlertCreated.alertUuid
        // The stored uuid lets dismissDialogIfSameUuid match this alert, and it is sent with the
        // ack.
        this.uuid = uuid
        this.onComplete = onComplete
        setTitleText(event.getTitle())
        setBodyText(event.alert)
        setCancelable(true)
        // Only the first two buttons are shown. Any further buttons are ignored.
        data.buttonsList.take(2).forEachIndexed { index, button ->
            when (index) {
                0 -> setButton1(button.title) {
                    consumeButtonClick(button, deepLinkController)
                }
                1 -> setButton2(button.title) {
                    consumeButtonClick(button, deepLinkController)
                }
            }
        }
        setOnShowListener {
            analytics.logPlosAlertPresented(event.eventDelegate.alert, event.getTitle(), uuid)
        }
        // A cancel from back or an outside tap acts as a click on the CANCEL-style button if there
        // is one, so an ack is still stored. Otherwise it only completes.
        setOnCancelListener {
            analytics.logPlosAlertCancelled(uuid)
            data.buttonsList.firstOrNull { it.style == Ui.Button.Style.CANCEL }.also {
                if (it == null) {
                    onComplete()
                } else {
                    consumeButtonClick(it, deepLinkController)
                }
            }
        }
        // "Created" is logged right away. "Presented" is logged from the show listener once the
        // dialog is actually shown.
        analytics.logPlosAlertCreated(uuid)
        show(activity)
    }

    /**
     * Dismiss dialog if UUID matches
     * @param uuid uuid to match to dismiss
     */
    fun dismissDialogIfSameUuid(uuid: String?) {
        // A null uuid matches a dialog whose uuid is also null.
        if (this.uuid == uuid) {
            dismiss()
        }
    }

    /**
     * Function to consume button click and send to backend once button is clicked
     * @param button button selected on dialog
     * @param deepLinkController deep link controller to handle link response on button click
     */
    internal fun consumeButtonClick(button: Ui.Button, deepLinkController: DeepLinkController) {
        analytics.logPlosAlertAcknowledged(delegate.alert,
                delegate.title,
                uuid ?: "",
                button.identifier,
                button.title)
        // Since device boot, as the storage manager takes it: it turns it into server time before
        // the ack is sent.
        val ack = Events.PLOSAlertAck.newBuilder()
                .setAlertUuid(uuid ?: "")
                .setOptionIdentifier(button.identifier)
                .setTimestamp(Timestamps.fromMillis(SystemClock.elapsedRealtime()))
                .putAllMetadata(data.metadataMap)
                .build()
        storageManager.newAlert(ack)
        syncManager.sync(true, null, null)
        // When the alert defines a response for this button, onComplete runs from that dialog's
        // callback instead of right away.
        val ackResponse = data.ackAlertsMap[button.identifier]
        if (ackResponse != null) {
            ackResponseDialog.showGenericErrorDialog(ackResponse) {
                onComplete()
            }
        } else {
            onComplete()
        }
        // The deep link is handled after onComplete has been called or deferred.
        if (button.hasUrl()) {
            val deepLink = button.url.value
            if (deepLinkController.canHandleLink(deepLink)) {
                handleLocalDeepLink(deepLinkController, deepLink)
            } else {
                sendIntentedDeepLink(deepLink)
            }
        }
    }

    private fun handleLocalDeepLink(deepLinkController: DeepLinkController, url: String) {
        // Uses the foreground activity's base context when there is one, and falls back to the
        // application context.
        application.currentForegroundActivity.also { activity ->
            if (activity != null) {
                deepLinkController.handleLink(activity.baseContext, url)
            } else {
                deepLinkController.handleLink(application, url)
            }
        }
    }

    /**
     * If no app can open the URL, the ActivityNotFoundException is logged and not rethrown.
     */
    private fun sendIntentedDeepLink(url: String) {
        Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
            // Started from the application context, which has no task to launch into.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                application.startActivity(this)
            } catch (err: ActivityNotFoundException) {
                this@PlosAlertDialog.logRemoteNonFatal("Link not supported", err)
            }
        }
    }
}
