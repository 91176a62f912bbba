/*
 * Shows the courier's account screen and forwards its lifecycle events and taps to an injected
 * AccountPresenter. The presenter answers through the AccountScreen methods: it fills the email,
 * version, feature rows, vehicle row and news badge, and shows or hides the loading overlay.
 * Feature rows are built at runtime and share this activity as their click listener with the
 * vehicle row, and onClick tells them apart by id. A bug report builds its mail body on the main
 * thread, captures recent log lines on the IO scheduler, and opens a mail app back on the main
 * thread.
 */
package com.jalnolin.android.courier.account;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnolin.android.core.util.Util;
import com.jalnolin.android.courier.IOScheduler;
import com.jalnolin.android.courier.NewsroomActivity;
import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.home.BasePostmateActivity;
import com.jalnolin.android.courier.model.Courier;
import com.jalnolin.android.courier.support.InternalToolsActivity;
import com.jalnolin.android.courier.utils.LogUtil;
import com.jalnolin.android.courier.view.LoadingViewOverlay;
import com.jalnolin.android.courier.view.NewsFeedBadge;

import java.io.File;

import javax.inject.Inject;

import rx.Scheduler;

public class AccountActivity extends BasePostmateActivity implements View.OnClickListener, AccountScreen {

    private static final String TAG = AccountActivity.class.getSimpleName();

    @Inject
    AccountPresenter mAccountPresenter;

    /**
     * The qualifier selects the IO scheduler. It is used only to capture logcat off the main
     * thread in emailFleetBugReport.
     */
    @IOScheduler
    @Inject
    Scheduler mIOScheduler;

    /**
     * Cached in onCreate so onClick can separate vehicle-row clicks from feature-row clicks, which
     * reach the same listener.
     */
    private int mVehicleSelectionId;

    @Bind(R.id.account_internal_tool_button)
    ImageButton mInternalToolButton;

    @Bind(R.id.account_email)
    TextView mAccountEmail;

    @Bind(R.id.version_code_and_name)
    TextView mAppVersionView;

    @Bind(R.id.account_loading_view)
    LoadingViewOverlay mLoadingView;

    @Bind(R.id.preferences_features_layout)
    LinearLayout mPreferencesFeaturesLayout;

    @Bind(R.id.onduty_message_badge)
    NewsFeedBadge mNewsfeedBadge;

    @Bind(R.id.vehicle_selection)
    AccountPreferenceItemLayout mVehicleSelection;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        // Must follow setContentView and come before the presenter starts. It fills the @Bind
        // fields that the lines below and the presenter's callbacks rely on.
        ButterKnife.bind(this);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.icn_appbar_back_arrow));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mAccountPresenter.onCreate();
        mVehicleSelection.setLabel(getString(R.string.account_vehicle_selection));
        mVehicleSelectionId = mVehicleSelection.getId();
        // The activity itself handles this row's clicks so that onClick can match it against
        // mVehicleSelectionId.
        mVehicleSelection.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        mAccountPresenter.onResume();
    }

    @Override
    protected void onPause() {
        // The presenter is paused before super, while the activity is still resumed. onResume and
        // onStop mirror this ordering around super.
        mAccountPresenter.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        mAccountPresenter.onStop();
        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The toolbar's up arrow just closes this screen. Every other item falls through to
            // the base class.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.help_center)
    public void showHelpCenter() {
        mAccountPresenter.showHelpCenter();
    }

    @OnClick(R.id.onduty_message)
    public void startOnDutyMessageWebview() {
        startOnDutyMessageActivity();
    }

    @OnClick(R.id.earnings)
    public void onEarningClicked() {
        mAccountPresenter.onEarningClicked();
    }

    @OnClick(R.id.report_bug)
    public void startReportBug() {
        mAccountPresenter.getCourierAndReportBug();
    }

    @OnClick(R.id.sign_out)
    public void startLogout() {
        // Asks for confirmation first. Cancel has no listener and only dismisses the dialog, while
        // the second button records the click in the log and then calls logout, which passes it to
        // the presenter.
        mMaterialAlertDialog.setBodyText(getResources().getString(R.string.account_sign_out_title))
                .setButton1(getResources().getString(R.string.account_cancel).toUpperCase(), null)
                .setButton2(getResources().getString(R.string.account_logout).toUpperCase(), (dialogInterface, i) -> {
                    LogUtil.crashlyticsLog(TAG, "Logout clicked");
                    logout();
                }).show();
    }

    @OnClick(R.id.account_internal_tool_button)
    public void startInternalTool() {
        Intent intent = new Intent(this, InternalToolsActivity.class);
        startActivity(intent);
    }

    public void logout() {
        mAccountPresenter.logout();
    }

    @Override
    public void showLoadingView() {
        mLoadingView.show();
    }

    @Override
    public void hideLoadingView() {
        mLoadingView.hide();
    }

    @Override
    public void clearFeatures() {
        mPreferencesFeaturesLayout.removeAllViews();
    }

    @Override
    public void addFeature(String label, String status, Object tag) {
        // Each row carries the presenter's tag. onClick hands that tag back through
        // onFeatureClicked, and that is how the presenter learns which feature was tapped.
        addPreference(label, status, tag, mPreferencesFeaturesLayout);
    }

    @Override
    public void requestFeatureLayout() {
        mPreferencesFeaturesLayout.requestLayout();
    }

    @Override
    public void updateVehicleSelectionPreference(final String label, final String status) {
        mVehicleSelection.setLabel(label);
        mVehicleSelection.setStatus(status);
    }

    @Override
    public void showInternalToolButton(boolean showButton) {
        if (showButton) {
            // Uses GONE rather than INVISIBLE, so a hidden button takes no space in the layout.
            mInternalToolButton.setVisibility(View.VISIBLE);
        } else {
            mInternalToolButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void setAccountEmail(String email) {
        mAccountEmail.setText(email);
    }

    @Override
    public void setVersionName() {
        String version = getResources().getString(R.string.version);
        // The label and the value are joined with one space. If the resource reads "Version" and
        // Util returns "42 (1.4.0)", the view shows "Version 42 (1.4.0)".
        String formattedVersion = version + " " + Util.getAppVersionCodeAndName(this);
        mAppVersionView.setText(formattedVersion);
    }

    @Override
    public void emailFleetBugReport(final Courier courier) {
        // Strings and courier fields are read here on the calling thread. Only the file and
        // process work moves to the IO worker.
        final String fleetSupportEmail = getString(R.string.fleet_bug_report_email);
        final String subject = getString(R.string.email_fleet_bug_report_subj);

        final StringBuilder body = new StringBuilder();
        body.append(getString(R.string.email_fleet_bug_report_msg));
        buildFleetInfoBody(body, courier);
        final String emailBody = body.toString();

        Scheduler.Worker writeLogcatWorker = mIOScheduler.createWorker();
        // Write logcat on the IO scheduler
        writeLogcatWorker.schedule(() -> {
            // logcat
            File logcatFile = null;
            try {
                logcatFile = new File(Environment.getExternalStorageDirectory(), "logcat.txt");
                // remove the previous logcat output
                if (logcatFile.exists()) {
                    logcatFile.delete();
                }

                // A separate process dumps the last 200 log lines with timestamps into the file.
                // exec returns once that process has started.
                Runtime.getRuntime().exec("logcat -v time -t 200 -f "
                        + logcatFile.getAbsolutePath());
            } catch (Throwable t) {
                // Any Throwable from file access or exec drops the attachment, and the mail still
                // goes out without it.
                logcatFile = null;
            }


            // The mail app and the alert shown without one are started on the main thread.
            final File attachment = logcatFile;
            runOnUiThread(() -> email(fleetSupportEmail, subject, emailBody, attachment));

            // Releases the worker once the mail intent has been handed to the main thread.
            writeLogcatWorker.unsubscribe();
        });
    }

    @Override
    public void updateBadgeCount(int numMissedNewsAlerts) {
        mNewsfeedBadge.setBadgeCount(numMissedNewsAlerts);
    }

    private AccountPreferenceItemLayout addPreference(String label, String status, Object tag, ViewGroup parentView) {
        // Rows are appended in call order, so the presenter's order of addFeature calls is the
        // on-screen order.
        AccountPreferenceItemLayout preferenceItem = new AccountPreferenceItemLayout(this, label, status);
        preferenceItem.setTag(tag);
        preferenceItem.setOnClickListener(this);
        parentView.addView(preferenceItem);
        return preferenceItem;
    }

    /**
     * Appends to the given builder and returns that same builder. emailFleetBugReport ignores the
     * return value.
     */
    private StringBuilder buildFleetInfoBody(StringBuilder builder, Courier courier) {
        String yes = getString(R.string.YES);
        String no = getString(R.string.NO);

        builder.append("\n\n\n\n");
        builder.append(getString(R.string.email_dividing_line));
        builder.append(getString(R.string.email_fleet_summary));
        builder.append(getString(R.string.email_dividing_line));
        builder.append("\n");
        builder.append(getString(R.string.email_about));
        builder.append("\n" + getString(R.string.email_name) + ": " + courier.getFullName());
        builder.append("\n" + getString(R.string.email_email) + ": " + courier.email);

        String scheduleMarket = courier.scheduleMarket;
        if (scheduleMarket == null) {
            // A courier with no schedule market gets the unknown-schedule text instead of the word
            // "null".
            scheduleMarket = getString(R.string.email_schedule_unknown);
        }
        builder.append("\n" + getString(R.string.email_schedule_market) + ": " + scheduleMarket);

        // Shows the localized yes or no string rather than true or false.
        String isOnDuty = courier.isOnDuty() ? yes : no;
        builder.append("\n" + getString(R.string.email_is_on_duty) + " " + isOnDuty);
        builder.append("\n\n");
        builder.append(getString(R.string.email_app_info));
        builder.append("\n" + getString(R.string.email_UUID) + ": " + courier.uuid);
        builder.append("\n" + getString(R.string.email_device) + ": " + Util.getDeviceBrand() + " "
                + Util.getDeviceModel());
        builder.append("\n" + getString(R.string.email_system_version) + ": Android " + Util.getOSVersion());
        builder.append("\n" + getString(R.string.email_app_version) + ": " + Util.getAppVersionCodeAndName(this));
        return builder;
    }

    private void email(String emailAddr, String subject, String body, File attachment) {
        final Intent emailIntent = new Intent(android.content.Intent.ACTION_VIEW);
        // Subject and body travel as query parts of a mailto URI, which ACTION_VIEW opens in a
        // mail app.
        final Uri data = Uri.parse("mailto:" + emailAddr + "?subject=" + subject + "&body=" + body);
        emailIntent.setData(data);
        if (attachment != null) {
            // The log file, when one was written, is passed as a file URI in EXTRA_STREAM.
            emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + attachment.getAbsolutePath()));
        }
        try {
            startActivity(emailIntent);
        } catch (ActivityNotFoundException e) {
            // This runs from a task posted by the IO worker, so the alert is shown only while the
            // presenter reports the activity as still valid.
            if (mBaseActivityPresenter.isActivityValid()) {
                mMaterialAlertDialog.setBodyText(getResources().getString(R.string.account_sign_out_title))
                        .setButton1(getResources().getString(R.string.account_okay), null).show();
            }
        }
    }

    private void startOnDutyMessageActivity() {
        Intent intent = new Intent(this, NewsroomActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Only the vehicle row matches the cached id. Any other view reaching this listener is a
        // feature row, whose tag goes to the presenter. The remaining buttons use their own
        // annotated click handlers.
        if (v.getId() == mVehicleSelectionId) {
            mAccountPresenter.onVehicleSelectionClicked();
        } else {
            mAccountPresenter.onFeatureClicked(v.getTag());
        }
    }
}
