/*
 * Drives the help menu for the current job. When the job has a customer contact number, the menu
 * offers calling or texting the customer; otherwise it offers only job support. Choosing job
 * support builds a JobSupportItemManager around the cached support item, and that manager steers
 * the next screens back through the callback, which shows sheets, alerts or throttle lists, or
 * performs an action. Filing a ticket or reassigning sends a request through the JobIssueManager,
 * and its success handler saves the returned issue onto the job and may show a receipt dialog.
 * setJob must run before handleHelpClick, because the menu reads the job's contact number.
 */
package com.jalnolin.android.courier.view.optionbottomsheet;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.jalnolin.android.core.util.Util;
import com.jalnolin.android.courier.job.JobDao;
import com.jalnolin.android.courier.model.Job;
import com.jalnolin.android.courier.model.JobIssue;
import com.jalnolin.android.courier.model.capabilities.CapabilitiesDao;
import com.jalnolin.android.courier.model.jobsupport.JobSupportItem;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.LocationProvider;
import com.jalnolin.android.courier.utils.LogUtil;
import com.jalnolin.android.courier.utils.OnNetworkSuccess;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.view.MaterialAlertDialog;

import java.util.List;

import javax.inject.Inject;

public class OptionIssuePresenter {
    static final String TAG = OptionIssuePresenter.class.getSimpleName();

    final OptionBottomSheetScreen mOptionScreen;
    final JobIssueManager mJobIssueManager;
    private final Util mUtil;
    private final MaterialAlertDialog mMaterialDialog;
    private final JobDao mJobDao;
    private final ResourceUtil mResourceUtil;
    private final AccountDao mAccountDao;
    private final CapabilitiesDao mCapabilitiesDao;
    private final LocationProvider mLocationProvider;
    private final Context mContext;

    /**
     * Set by setJob and shared with the JobIssueManager; a successful ticket request writes the
     * returned issue into this same object.
     */
    private Job mJob;
    /**
     * Read again from the job DAO cache on each help click and handed to every new
     * JobSupportItemManager; the throttle click handler checks it for null.
     */
    private JobSupportItem mJobSupportItem;
    /**
     * Null until job support is first chosen, then replaced by a fresh manager each time; the
     * alert button handlers call it without a null check.
     */
    JobSupportItemManager jobSupportItemManager;

    /**
     * Positions in the call/text-only modal that the CONTACT_CUSTOMER action opens.
     */
    private static final int CUSTOMER_NOT_FOUND_CALL_CUSTOMER_INDEX = 0;
    private static final int CUSTOMER_NOT_FOUND_TEXT_CUSTOMER_INDEX = 1;

    /**
     * Positions in the help list when a contact number exists; they also index the two-entry array
     * from getCallText, which must therefore list call before text.
     */
    private static final int CALL_CUSTOMER_INDEX = 0;
    private static final int TEXT_CUSTOMER_INDEX = 1;

    /**
     * Job support is handled as the third slot in the click switch, whether or not the customer
     * can be called or texted.
     */
    private static final int JOB_SUPPORT_INDEX = 2;

    /**
     * Bridges JobSupportItemManager back to the UI; each screen it asks for sends its clicks back
     * to the same manager.
     */
    private JobSupportItemManager.Callback callback = new JobSupportItemManager.Callback() {
        @Override
        public void showSheet(String message, String[] options) {
            // Clicks in this sheet go to the manager's sheetClicked, not to the presenter's own
            // help switch.
            mOptionScreen.showHelpOptions(message, options, which -> jobSupportItemManager.sheetClicked(which));
        }

        @Override
        public void showAlert(String title, String message, String button1Text, String button2Text) {
            showAlertUi(title, message, button1Text, button2Text);
        }

        @Override
        public void showThrottleScreen(String pageTitle, String title, List<JobSupportItem> items) {
            showThrottleUi(pageTitle, title, items);
        }

        @Override
        public void performAction(JobSupportItem.Action action, String code, String memo) {
            Log.v(TAG, "performAction() called with: action = [" + action + "], code = [" + code + "], memo = [" + memo + "]");
            // CONTACT_CUSTOMER returns early, so the sheet stays up behind the call/text modal;
            // FILE_TICKET and REASSIGN send the same request with the manager-supplied code and
            // memo; every other action falls through to dismissing the sheet.
            switch (action) {
                case CONTACT_CUSTOMER:
                    showContactCustomerModal();
                    return;
                case FILE_TICKET:
                    Log.d(TAG, "Sending file ticketrequest");
                    mJobIssueManager.jobSupportRequest(code, memo, onFileTicketSuccess());
                    break;
                case REASSIGN:
                    Log.d(TAG, "Sending reassign request");
                    mJobIssueManager.jobSupportRequest(code, memo, onFileTicketSuccess());
                    break;
                default:
                    break;
            }
            dismissBottomSheet();
        }
    };

    @Inject
    OptionIssuePresenter(final OptionBottomSheetScreen optionBottomSheetScreen,
                         final JobIssueManager issueManager,
                         final Util util,
                         final MaterialAlertDialog materialDialog,
                         final JobDao jobDao,
                         final ResourceUtil resourceUtil,
                         AccountDao accountDao,
                         LocationProvider locationProvider,
                         CapabilitiesDao capabilitiesDao, Context context) {
        mOptionScreen = optionBottomSheetScreen;
        mJobIssueManager = issueManager;
        mUtil = util;
        mMaterialDialog = materialDialog;
        mJobDao = jobDao;
        mResourceUtil = resourceUtil;
        mAccountDao = accountDao;
        mCapabilitiesDao = capabilitiesDao;
        mLocationProvider = locationProvider;
        mContext = context;
    }

    /**
     * Also passes the job to the JobIssueManager, so later support requests refer to the same job.
     */
    public void setJob(Job job) {
        mJob = job;
        mJobIssueManager.setJob(job);
    }

    /**
     * The support item is re-read on every click, so each opening of the menu uses whatever is
     * cached at that moment.
     */
    void handleHelpClick() {
        mJobSupportItem = mJobDao.getCachedJobSupportItem();
        showHelpOptions();
    }

    private void showHelpOptions() {
        // Length 3 with a contact number. Without one, only job support is shown, and its
        // position is shifted to index 2 for the click switch.
        final boolean hasContactNumber = !TextUtils.isEmpty(mJob.customerContactNumber());
        String[] helpOptions = new String[hasContactNumber ? 3 : 1];
        if (hasContactNumber) {
            helpOptions[CALL_CUSTOMER_INDEX] = mResourceUtil.getCallText()[CALL_CUSTOMER_INDEX];
            helpOptions[TEXT_CUSTOMER_INDEX] = mResourceUtil.getCallText()[TEXT_CUSTOMER_INDEX];
        }
        helpOptions[hasContactNumber ? JOB_SUPPORT_INDEX : 0] = mResourceUtil.getContactJobSupport();
        // Worked example: with no number, the single entry sits at 0 and offset is 2, so a tap on
        // 0 becomes 2, which is JOB_SUPPORT_INDEX; with a number, offset is 0 and taps 0, 1 and 2
        // map straight through.
        final int offset = hasContactNumber ? 0 : JOB_SUPPORT_INDEX;

        mOptionScreen.showHelpOptions(helpOptions, which -> {
            switch (which + offset) {
                case CALL_CUSTOMER_INDEX:
                    callCustomer();
                    break;
                case TEXT_CUSTOMER_INDEX:
                    textCustomer();
                    break;
                case JOB_SUPPORT_INDEX:
                    showJobSupportOptions();
                    break;
                // Any unknown position still opens job support; the value reported to Crashlytics
                // is the raw tap position, before the offset is added.
                default:
                    showJobSupportOptions();
                    Crashlytics.logException(new IllegalArgumentException("Unknown option screen position: " + which));
                    break;
            }
        });
    }

    /**
     * Builds a new manager each time, capturing the job, the cached support item and the last
     * known location at this moment; getInitialItem then starts the flow that comes back through
     * the callback.
     */
    private void showJobSupportOptions() {
        jobSupportItemManager = new JobSupportItemManager(mContext, mJobSupportItem, callback, mResourceUtil, mJob, mAccountDao, mCapabilitiesDao, mLocationProvider.lastLocation());
        jobSupportItemManager.getInitialItem();
    }

    final void showThrottleUi(String pageTitle, String title, List<JobSupportItem> jobSupportItems) {
        LogUtil.logD(TAG, "showThrottleUi() called with: pageTitle = [" + pageTitle + "], title = [" + title + "]");
        // Throttle clicks are forwarded only while a cached support item is present, and the
        // bottom sheet is hidden rather than dismissed.
        mOptionScreen.showThrottleUi(pageTitle, title, jobSupportItems, selectedItemIndex -> {
            if (mJobSupportItem != null) {
                jobSupportItemManager.throttlingClicked(selectedItemIndex);
            }
        });
        hideBottomSheet();
    }

    /**
     * Call and text each hand the job's number to Util and then dismiss the sheet.
     */
    private void callCustomer() {
        final String phoneNumber = mJob.customerContactNumber();
        mUtil.callPhone(phoneNumber);
        dismissBottomSheet();
    }

    private void textCustomer() {
        final String phoneNumber = mJob.customerContactNumber();
        mUtil.startSMSApp(phoneNumber);
        dismissBottomSheet();
    }

    final void showAlertUi(String title, String message, String button1Text, String button2Text) {
        // Display an alert ui where there is a title,body and up to two buttons.
        mMaterialDialog
                .setTitleText(title)
                .setBodyText(message);
        // Button 1 reports 0 and button 2 reports 1 to the current manager; the alert can be
        // cancelled, and the sheet is hidden behind it.
        mMaterialDialog.setButton1(button1Text, (dialog, which) -> jobSupportItemManager.alertClicked(0));
        mMaterialDialog.setButton2(button2Text, (dialog, which) -> jobSupportItemManager.alertClicked(1));
        mMaterialDialog.setCancelable(true);
        mMaterialDialog.show();
        hideBottomSheet();
    }

    /**
     * Offers only call and text, using the same two-entry array from getCallText(), under no title.
     */
    final void showContactCustomerModal() {
        mOptionScreen.showHelpOptions(null, mResourceUtil.getCallText(), which -> {
            // No offset applies here: only positions 0 and 1 act, and any other position is logged
            // and leaves the sheet open.
            switch (which) {
                case CUSTOMER_NOT_FOUND_CALL_CUSTOMER_INDEX:
                    callCustomer();
                    break;
                case CUSTOMER_NOT_FOUND_TEXT_CUSTOMER_INDEX:
                    textCustomer();
                    break;
                default:
                    Crashlytics.logException(
                            new IllegalArgumentException("Invalid position for help options, position="
                                    + which));
                    break;
            }
        });
    }

    private void showIssueReceivedDialog(JobIssue jobIssue) {
        String description = jobIssue.getText();
        // An empty or null issue text falls back to the default received message.
        if (TextUtils.isEmpty(description)) {
            description = mResourceUtil.getDefaultTicketReceivedMessage();
        }
        // Shows a single okay button with no click action; button 2 is cleared with nulls because
        // showAlertUi sets both buttons on this same dialog object.
        mMaterialDialog.setTitleText(mResourceUtil.getDefaultTicketReceivedTitle())
                .setBodyText(description)
                .setButton1(mResourceUtil.getOkayButton(), null)
                .setButton2(null, null)
                .show();
    }

    /**
     * Returns a new handler for each request. On success it stores the issue on the job and saves
     * the job as current, then shows the received dialog only when the state is exactly "new";
     * other states update silently.
     */
    final OnNetworkSuccess<JobIssue> onFileTicketSuccess() {
        return jobIssue -> {
            Log.v(TAG, "onFileTicketSuccess");
            mJob.setJobIssue(jobIssue);
            mJobDao.updateCurrentJob(mJob);
            Log.d(TAG, "Network response, state = " + jobIssue.state);
            if (jobIssue.state.equals("new")) {
                showIssueReceivedDialog(jobIssue);
            }
        };
    }

    /**
     * Throttle and alert screens call this hide method, while finished actions call
     * dismissBottomSheet below.
     */
    private void hideBottomSheet() {
        mOptionScreen.hideBottomSheet();
    }

    final void dismissBottomSheet() {
        mOptionScreen.dismissBottomSheet();
    }
}
