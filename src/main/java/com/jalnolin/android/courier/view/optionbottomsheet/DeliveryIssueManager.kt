/*
 * Shows delivery-issue dialogs and sends issue and cancel requests through JobDao. It shows the
 * listener's loading view before each request and hides it on success or on an HTTP error. Results
 * are dropped when shouldDisplay returns false and are handled on the main scheduler; their
 * subscriptions are held until destroy. setWaypoint must run before deliverySupportRequest, which
 * reads the lateinit waypoint.
 */
package com.jalnolin.android.courier.view.optionbottomsheet

import com.jalnolin.android.courier.ActivityScope
import com.jalnolin.android.courier.MainThreadScheduler
import com.jalnolin.android.courier.job.JobDao
import com.jalnolin.android.courier.logging.logD
import com.jalnolin.android.courier.model.DeliveryIssue
import com.jalnolin.android.courier.retrofit.MessageContainer
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler
import com.jalnolin.android.courier.utils.OnNetworkError
import com.jalnolin.android.courier.utils.ResourceUtil
import com.jalnolin.android.courier.view.MaterialAlertDialog
import messages.fleet.Fleet
import rx.Scheduler
import rx.subscriptions.CompositeSubscription

@ActivityScope
class DeliveryIssueManager(
        private val deliveryIssueListener: DeliveryIssueListener,
        private val materialDialog: MaterialAlertDialog,
        private val resourceUtil: ResourceUtil,
        @MainThreadScheduler private val mainScheduler: Scheduler,
        private val networkErrorHandler: NetworkErrorHandler,
        private val jobDao: JobDao
) {

    private lateinit var waypoint: Fleet.Waypoint
    private val subscription = CompositeSubscription()

    fun setWaypoint(waypoint: Fleet.Waypoint) {
        this.waypoint = waypoint
    }

    /**
     * The second button starts the cancel request; onDismiss, if given, runs whenever the dialog
     * is dismissed.
     */
    fun showCancelAlert(jobUuid: String,
                        deliveryIssue: DeliveryIssue,
                        onDismiss: (() -> Unit)? = null) {
        materialDialog.setTitleText("")
                .setBodyText(deliveryIssue.text)
                .setButton1(resourceUtil.okayButton, null)
                .setButton2(resourceUtil.courierIssueCancelButton) {
                    deliverySupportCancelRequest(jobUuid, deliveryIssue)
                }
                .setOnDismissListener { onDismiss?.invoke() }
                .show()
    }

    private fun deliverySupportCancelRequest(jobUuid: String, deliveryIssue: DeliveryIssue) {
        deliveryIssueListener.showLoadingView()
        // The filter runs before observeOn, so shouldDisplay is checked on the emitting thread.
        // When it returns false, the result is dropped before the success handler runs.
        subscription.add(jobDao.cancelDeliveryIssue(jobUuid, deliveryIssue.uuid)
                .filter { deliveryIssueListener.shouldDisplay() }
                .observeOn(mainScheduler)
                .subscribe({ deliveryIssueListener.hideLoadingView() }, onNetworkError()))
    }

    fun deliverySupportRequest(code: String, context: Map<String, String>? = null) {
        deliveryIssueListener.showLoadingView()
        // Targets the first work item's delivery; first() throws on an empty work list.
        subscription.add (jobDao.postDeliveryIssue(waypoint.workList.first().deliveryUuid, code, context)
                .filter { deliveryIssueListener.shouldDisplay() }
                .observeOn(mainScheduler)
                .subscribe({ issue: DeliveryIssue ->
                    deliveryIssueListener.hideLoadingView()
                    logD("onSubmitIssueSuccess: Network response, state = " + issue.state)
                    // Only an ongoing issue gets the received dialog; other states just hide the
                    // loading view.
                    if (issue.isOngoingIssue) {
                        showIssueReceivedDialog(issue)
                    }
                }, object : OnNetworkError(networkErrorHandler) {
                    override fun onHttpException(throwable: Throwable) {
                        deliveryIssueListener.hideLoadingView()
                        val messageContainer = mNetworkErrorHandler.handleError(throwable)
                        materialDialog.showGenericErrorDialog(messageContainer)
                    }
                }))
    }

    private fun showIssueReceivedDialog(deliveryIssue: DeliveryIssue) {
        // Falls back to the default message when the issue text is empty. The second button is
        // passed null, while showCancelAlert sets one on this same dialog instance.
        materialDialog.setTitleText(resourceUtil.defaultTicketReceivedTitle)
                .setBodyText(deliveryIssue.text.ifEmpty { resourceUtil.defaultTicketReceivedMessage })
                .setButton1(resourceUtil.okayButton, null)
                .setButton2(null, null).show()
    }

    /**
     * Only HTTP failures are overridden here: they hide the loading view and show a generic error
     * dialog built from the handler's message.
     */
    private fun onNetworkError(): OnNetworkError {
        return object : OnNetworkError(networkErrorHandler) {
            override fun onHttpException(throwable: Throwable) {
                deliveryIssueListener.hideLoadingView()
                val messageContainer: MessageContainer = mNetworkErrorHandler.handleError(throwable)
                materialDialog.showGenericErrorDialog(messageContainer)
            }
        }
    }

    fun destroy() {
        materialDialog.dismiss()
        // Unlike unsubscribe, clear leaves the CompositeSubscription usable, so requests made
        // after destroy are still added and run.
        subscription.clear()
    }
}
