/*
 * Runs the courier's in-progress job screen, showing the title, order text, address row, map and
 * one bottom action for the current job held by JobActivity. The job's phase and fsmState decide
 * the bottom button's label and click action, or whether the dropoff details sheet replaces the
 * button. Button taps send a state transition through updateJob. While the request runs, updateJob
 * disables back and the button; on success it stores the returned job as current and re-renders it
 * through updateViews. A RESULT_OK from the pickup-instructions, shopping-list or receipts screen
 * completes the pickup. Tapping the address chooses among the installed navigation apps and
 * launches one.
 */
package com.jalnolin.android.courier.job.progress;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnolin.android.core.util.DateUtil;
import com.jalnolin.android.courier.PMMapFragment;
import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.common.JobAddressViewModel;
import com.jalnolin.android.courier.job.JobActivity;
import com.jalnolin.android.courier.job.JobAddressView;
import com.jalnolin.android.courier.job.JobUpdatedAction;
import com.jalnolin.android.courier.job.shopping.JobShoppingListActivity;
import com.jalnolin.android.courier.job.shopping.ReceiptsActivity;
import com.jalnolin.android.courier.model.Job;
import com.jalnolin.android.courier.model.JobAddress;
import com.jalnolin.android.courier.model.shopping.JalnolinManifest;
import com.jalnolin.android.courier.model.util.JobUtil;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.utils.GoogleDao;
import com.jalnolin.android.courier.utils.LogUtil;
import com.jalnolin.android.courier.utils.OnNetworkError;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.utils.UiUtil;
import com.jalnolin.android.courier.view.AlertDialogFragment;
import com.jalnolin.android.courier.view.LoadingViewOverlay;
import com.jalnolin.android.courier.view.Operator;
import com.jalnolin.android.courier.view.dropoffdetailsbottomsheet.DropoffDetailsViewHolder;
import com.jalnolin.android.courier.view.optionbottomsheet.JobIssueListener;
import com.jalnolin.android.courier.view.optionbottomsheet.JobIssueManager;
import com.jalnolin.android.courier.waze.WazeManager;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.Locale;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;

public class JobProgressActivity extends JobActivity implements JobIssueListener {

    private static final String TAG = JobProgressActivity.class.getSimpleName();

    /**
     * Request codes tell the child screens' results apart, although onActivityResult handles all
     * three the same way.
     */
    private static final int PICKUP_INSTRUCTIONS_REQUEST = 1;
    private static final int SHOPPING_LIST_REQUEST = 2;
    private static final int RECEIPTS_REQUEST = 3;
    /**
     * Threshold, in minutes, for how far away manifest.readyDate must be before the pickup text
     * shows a ready time instead of "pickup now".
     */
    private static final int READY_NOW_TIME = 5; //minutes

    private PMMapFragment mMapFragment;

    private LoadingViewOverlay mLoadingView;
    private TextView mOrderText;
    @Bind(R.id.job_progress_bottom_button) Button mBottomButton;
    private View mOrderTextContainer;
    private View mJobProgressTop;
    private View mOrderInstructionDivider;
    private TextView mOrderInstructionTextView;
    private JobAddressView mAddressView;
    /**
     * False only while an updateJob request is in flight; onBackPressed checks it and shows a
     * toast instead of leaving.
     */
    private boolean mBackButtonEnabled;
    @Inject PMCMParticle mMParticle;
    @Inject Navigator mNavigator;
    @Bind(R.id.operator) Operator mOperator;
    @Inject JobIssueManager mJobIssueManager;
    @Nullable private Intent mGeneralMapIntent;
    @Bind(R.id.job_address_bottom_space) View mJobAddressBottomSpace;
    @Inject ResourceUtil mResourceUtil;
    // ------------------------------------------------------------------------------------------------
    // Activity/Fragment Hooks
    // ------------------------------------------------------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When there is no job, this returns before setContentView and binding, so every view
        // field stays null. onResume and onCreateOptionsMenu guard on the job for this reason.
        super.onCreate(savedInstanceState);

        if (getJob() == null) {
            return;
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_job_progress);

        // Binding must come after setContentView and before setComponents, because it fills
        // mOperator, mBottomButton and mJobAddressBottomSpace from this layout.
        ButterKnife.bind(this);

        mBackButtonEnabled = true;
        setComponents(mOperator, mJobIssueManager);

        mLoadingView = (LoadingViewOverlay)findViewById(R.id.job_progress_loading_view);
        mMapFragment = (PMMapFragment)getSupportFragmentManager().findFragmentById(R.id.progress_map);
        mJobProgressTop = findViewById(R.id.job_progress_top);
        mAddressView = (JobAddressView)findViewById(R.id.job_progress_address);
        mOrderInstructionDivider = findViewById(R.id.job_order_instruction_divider);
        mOrderInstructionTextView = (TextView)findViewById(R.id.job_order_instruction);
        mOrderText = (TextView)findViewById(R.id.order_text);
        mOrderTextContainer = findViewById(R.id.order_text_container);
        // Created before the first updateViews call, which sets the person name on this holder and
        // may call show() on it through setupConfirmDropoff.
        dropoffDetailsViewHolder = new DropoffDetailsViewHolder(this);

        updateViews(getJob());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Always returns true so the menu is shown. The detail-button visibility is refreshed only
        // when a job exists and the activity is not finishing.
        super.onCreateOptionsMenu(menu);
        if (getJob() != null && !isFinishing()) {
            updateDetailsMenuItem();
        } else {
            LogUtil.crashlyticsLog(Log.INFO, TAG, "Job valid: %b, isFinishing: %b", (getJob() != null), isFinishing());
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFinishing() || getJob() == null) {
            return;
        }

        // Renders again on every resume so the views match the job getJob() returns at that
        // moment, including after a child screen returns.
        updateViews(getJob());
    }

    @Override public void onBackPressed() {
        // Checked in order: a blocked back press during a job update only shows a toast; an
        // expanded dropoff sheet is collapsed; otherwise the default back behavior runs.
        if (!mBackButtonEnabled) {
            String message = getResources().getString(R.string.back_button_temporarily_disabled);
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            return;
        } else if (dropoffDetailsViewHolder.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            dropoffDetailsViewHolder.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Outside the pickup phase, the text is the dropoff string filled with the dropoff display
     * name and parsed as HTML.
     */
    public Spanned getOrderTextForJob() {
        return getJob().isInPickupPhase() ? getPickupTextForJob() :
            Html.fromHtml(getString(R.string.job_dropoff, getJob().dropoffAddress.displayName));
    }

    /**
     * Chooses the pickup text from the manifest. With no manifest, the text is "pickup now". A
     * manifest assigned to the courier gives "place order". A ready-for-pickup manifest gives
     * "pickup now" unless readyDate is READY_NOW_TIME or more minutes away. Any other status keeps
     * "attempting to order".
     */
    private Spanned getPickupTextForJob() {
        Spanned orderTextSpanned;
        JalnolinManifest manifest = getJob().manifest;
        String businessName = getJob().getPickupDisplayName();

        if (manifest == null) {
            orderTextSpanned = Html.fromHtml(getString(R.string.pickup_now, businessName));
        } else {
            orderTextSpanned = Html.fromHtml(getString(R.string.cs_attempting_to_order, businessName));
            if (manifest.status.equals(JalnolinManifest.STATUS_ASSIGNED_TO_COURIER)) {
                orderTextSpanned = Html.fromHtml(getString(R.string.place_order_at_location, businessName));
            } else if (manifest.status.equals(JalnolinManifest.STATUS_READY_FOR_PICKUP)) {
                if (manifest.readyDate == null) {
                    orderTextSpanned = Html.fromHtml(getString(R.string.pickup_now, businessName));
                } else if (DateUtil.minutesToDate(manifest.readyDate) >= READY_NOW_TIME) {
                    orderTextSpanned = Html.fromHtml(getString(R.string.pickup_with_time,
                        businessName,
                        UiUtil.minuteString(this, manifest.readyDate))
                    );
                } else {
                    orderTextSpanned = Html.fromHtml(getString(R.string.pickup_now, businessName));
                }
            }
        }

        return orderTextSpanned;
    }

    private void updateDetailsMenuItem() {
        String fsmState = getJob().fsmState;

        // The detail button is hidden in these three states and shown in every other state.
        if (fsmState.equals("DidAcceptRequest") || fsmState.equals("DidStartDropoff") || fsmState.equals("DidImminentDropoff")) {
            hideDetailButton();
        } else {
            showDetailButton();
        }
    }

    /**
     * Renders the whole screen for a job and is re-run after every successful transition. Besides
     * the views, it can start the payout screen or an alert that finishes the activity.
     */
    private void updateViews(Job job) {
        setTitle(mUiUtil.getTitleForJob(getJob()));
        mOrderText.setText(getOrderTextForJob());
        dropoffDetailsViewHolder.setPersonName(job.dropoffAddress.displayName);

        // The map is filled only when it has no data yet. Pickup-completing and dropoff-starting
        // transitions call setUpMapFragment themselves to refresh the map.
        if (!mMapFragment.hasData()) {
            setUpMapFragment();
        }

        // The address row shows the pickup address during pickup and the dropoff address
        // otherwise. Its tap handler navigates to whichever address this view model holds.
        final JobAddressViewModel viewModel;
        if (job.isInPickupPhase()) {
            viewModel = JobAddressViewModel.newInstanceForJobPickup(this, job, false);
        } else {
            viewModel = JobAddressViewModel.newInstanceForJobDropoff(this, job, false);
        }

        mAddressView.setJobAddress(false, viewModel, null, v -> {
            mMParticle.logNavigateToLocationTapped();

            determineAndLaunchNavigationApp(viewModel.mJobAddress);
        });

        mAddressView.hideLabel();
        mAddressView.hideShowOrder();

        // Pickup and dropoff phases each get their own setup. A completed dropoff with no courier
        // rating (0) and no courier price goes to the payout screen. Any other state shows an
        // alert.
        if (job.isInPickupPhase()) {
            setupForPickupPhase(job);
        } else if (job.isInDropoffPhase()) {
            setupForDropoffPhase(job);
        } else if (job.fsmState.equals("DidCompleteDropoff") && job.ratingByCourier == 0 && job.getCourierPrice() == null) {
            showPayoutScreen();
        } else {
            String message;
            switch(job.fsmState) {
                case "DidAdminCancel":
                    message = getResources().getString(R.string.admin_cancel_message);
                    break;
                case "DidCustomerCancel":
                    message = getResources().getString(R.string.customer_cancel_message);
                    break;
                default:
                    String defaultMessage = getResources().getString(R.string.unexpected_job_state_message);
                    // Example: an unrecognised state "DidFoo" yields the default message followed
                    // by " (DidFoo)."
                    message = defaultMessage + " (" + getJob().fsmState + ").";
                    break;
            }
            AlertDialogFragment.showAlertDialogFragment(
                this,
                null,
                message,
                (dialog, which) -> finish()
            );
        }

        // Help and detail controls are refreshed after each render, since both depend on the state
        // just shown.
        updateHelpButton();
        updateDetailsMenuItem();
    }

    @Override
    public void onJobUpdated(Job job) {
        updateViews(job);
    }

    @Override
    protected LoadingViewOverlay getLoadingView() {
        return mLoadingView;
    }

    // ------------------------------------------------------------------------------------------------
    // Class Methods
    // ------------------------------------------------------------------------------------------------

    private void showCoverSheet() {
        // The cover sheet replaces the top progress block with the order text container;
        // hideCoverSheet swaps them back.
        mJobProgressTop.setVisibility(View.GONE);
        mOrderTextContainer.setVisibility(View.VISIBLE);
    }

    private void hideCoverSheet() {
        mJobProgressTop.setVisibility(View.VISIBLE);
        mOrderTextContainer.setVisibility(View.GONE);
    }

    private void setupForPickupPhase(Job job) {
        // When a pickup message exists, the instruction divider and text are shown and the bottom
        // spacer is removed. setupForDropoffPhase reverses all three.
        String orderPickupMessage = JobUtil.orderPickupMessage(job, this);
        if (orderPickupMessage != null) {
            mOrderInstructionDivider.setVisibility(View.VISIBLE);
            mOrderInstructionTextView.setVisibility(View.VISIBLE);
            mJobAddressBottomSpace.setVisibility(View.GONE);
            mOrderInstructionTextView.setText(orderPickupMessage);
       }

        // The start-pickup button appears only in DidAcceptRequest. Started or imminent pickups
        // get the receipts or shopping-list button. Every other state throws.
        switch (job.fsmState) {
            case "DidAcceptRequest":
                // show cover sheet on status screen if show_cover_sheet is true
                if (getJob().showCoverSheet) {
                    showCoverSheet();
                }
                setupStartPickup();
                break;
            case "DidStartPickup":
            case "DidImminentPickup":
                hideCoverSheet();
                // The receipts button is used only when the job asks for the receipt view and
                // holds at least one receipt; otherwise the shopping-list path is taken.
                if (job.shouldShowReceiptView() && job.receipts!= null && !job.receipts.isEmpty()) {
                    setupToShowReceipts();
                } else {
                    setupToShowShoppingList();
                }
                break;
            default:
                throw new IllegalStateException("Job.fsmState:" + job.fsmState + " is not valid for pickup phase");
        }
    }

    private void setupStartPickup() {
        mBottomButton.setText(getResources().getText(R.string.start_pickup));
        mBottomButton.setOnClickListener(v -> {
            startPickup();
        });
    }

    private void setupToShowShoppingList() {
        // When full HTML pickup instructions exist, the button opens them first; without them it
        // opens the shopping list directly. Both screens return through onActivityResult to
        // complete the pickup.
        if (!TextUtils.isEmpty(getJob().fullPickupInstructionsHtml)) {
            mBottomButton.setText(getResources().getText(R.string.i_am_at_the_pickup));
            mBottomButton.setOnClickListener( v -> {
                showPickupInstructions();
            });
        } else {
            mBottomButton.setText(getString(R.string.shopping_list));
            mBottomButton.setOnClickListener( v -> {
                startActivityForResultWithJob(JobShoppingListActivity.class, SHOPPING_LIST_REQUEST);
            });
        }
    }

    private void setupToShowReceipts() {
        // The label comes from the receipt-count plural resource with a quantity of 1.
        mBottomButton.setText(getResources().getQuantityText(R.plurals.number_of_receipts, 1));
        mBottomButton.setOnClickListener( v -> {
            showReceiptsActivity();
        });
    }

    private void setupForDropoffPhase(Job job) {
        mOrderInstructionDivider.setVisibility(View.GONE);
        mOrderInstructionTextView.setVisibility(View.GONE);
        mJobAddressBottomSpace.setVisibility(View.VISIBLE);

        // DidCompletePickup offers the start-dropoff button. Started or imminent dropoffs hide the
        // cover sheet when the job's flag is set, then confirm the dropoff through the details
        // sheet. Other states throw.
        switch (job.fsmState) {
            case "DidCompletePickup":
                // show cover sheet on dropoff start screen if show_cover_sheet is true
                if (getJob().showCoverSheet) {
                    showCoverSheet();
                }
                setupStartDropoff();
                break;
            case "DidImminentDropoff":
            case "DidStartDropoff":
                if (getJob().showCoverSheet) {
                    hideCoverSheet();
                }
                setupConfirmDropoff();
                break;
            default:
                throw new IllegalStateException("Job.fsmState:" + job.fsmState + " is not valid for dropoff phase.");
        }
    }

    private void setupStartDropoff() {
        mBottomButton.setText(getResources().getString(R.string.start_dropoff));
        mBottomButton.setOnClickListener( v -> {
            startDropoff();
        });
    }

    private DropoffDetailsViewHolder dropoffDetailsViewHolder;
    private void setupConfirmDropoff() {
        // The bottom button is hidden and the dropoff details sheet takes its place as the way to
        // finish the job.
        mBottomButton.setVisibility(View.GONE);
        dropoffDetailsViewHolder.show();
    }

    private void startPickup() {
        // Sends DoStartPickup. On success, the returned job becomes the current job and the screen
        // is re-rendered in its new state.
        updateJob("DoStartPickup", null, null, job -> {
            mJobDao.updateCurrentJob(job);
            updateViews(job);
        });
    }

    private void showPickupInstructions() {
        Intent i = new Intent(this, JobPickupInstructionsActivity.class);
        i.putExtra("should_check_items", true);
        i.putExtra("jobuuid", getJob().getUUID());
        startActivityForResult(i, PICKUP_INSTRUCTIONS_REQUEST);
    }

    private void showReceiptsActivity() {
        startActivityForResultWithJob(ReceiptsActivity.class, RECEIPTS_REQUEST);
    }

    private void completePickup() {
        // After completing a pickup the map is rebuilt, because setUpMapFragment passes a pickup
        // address only while the job is still in the pickup phase.
        updateJob("DoCompletePickup", null, null, job -> {
                mJobDao.updateCurrentJob(job);
                updateViews(job);
                setUpMapFragment();
        });
    }

    private void startDropoff() {
        // The map is rebuilt here as well, so the verify-ID info window can appear once the
        // dropoff has started.
        updateJob("DoStartDropoff", null, null, job -> {
                mJobDao.updateCurrentJob(job);
                updateViews(job);
                setUpMapFragment();
        });
    }

    private void showPayoutScreen() {
        // Finishing after opening payout keeps back navigation from returning to this completed
        // job.
        mNavigator.showPayoutScreen();
        finish();
    }

    /**
     * Sends one state transition (key and value are passed through to the DAO; every caller here
     * passes null). The loading overlay, back button and bottom button are locked until the
     * request ends. Results are delivered on the main thread, and the subscription ends when the
     * activity is destroyed.
     */
    private void updateJob(String jobAction,
                           String key,
                           String value,
                           @NonNull JobUpdatedAction completion) {
        Log.v(TAG, "updateJob:" + jobAction);

        mLoadingView.show();
        mBackButtonEnabled = false;
        mBottomButton.setEnabled(false);
        final Job currentJob = getJob();
        mJobDao.updateJobState(currentJob, jobAction, key, value)
            .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate(() -> {
                mLoadingView.hide();
                mBackButtonEnabled = true;
                mBottomButton.setEnabled(true);
            })
            .subscribe(
                job -> {
                    // A null job means the transition left no usable job. The local current job is
                    // removed, and a dialog goes to the home screen when dismissed; completion is
                    // never called in this case.
                    if (job == null) {
                        LogUtil.crashlyticsLog(TAG, "Received null job when updating job uuid=%s, from %s to %s",
                            currentJob.getUUID(), currentJob.fsmState, jobAction);
                        LogUtil.crashlyticsLogException(TAG,
                            new IllegalStateException("Job null after transition"));

                        // Job was transitioned to invalid state clearing current job, showing home screen
                        mJobDao.removeCurrentJob();
                        mMaterialAlertDialog.setBodyText(
                            mResourceUtil.getJobNoLongerAvailable());
                        mMaterialAlertDialog.setButton1(mResourceUtil.getOkayButton(), null);
                        mMaterialAlertDialog.setOnDismissListener(
                            dialogInterface -> mNavigator.showHomeScreen());
                        mMaterialAlertDialog.show();
                    } else {
                        // Receipts held by the previous job are copied onto the returned job
                        // before it replaces the previous one and is saved as current.
                        job.receipts = getJob().receipts;
                        setJob(job);
                        mJobDao.saveJobAndMakeCurrent(getJob());
                        completion.onJobStateUpdated(getJob());
                    }
                },
                new OnNetworkError(mNetworkErrorHandler) {
                    @Override public void onHttpException(final Throwable error) {
                        mMaterialAlertDialog.showGenericErrorDialog(
                            mNetworkErrorHandler.handleError(error));
                    }
                }
            );
    }

    @Nullable
    private PackageInfo getPackageInfo(@NonNull String packagename){
    PackageInfo info = null;
        try {
            info = getPackageManager().getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
        }
        catch (PackageManager.NameNotFoundException e) {}
        return info;
    }

    @Nullable
    private Drawable getApplicationIcon(@NonNull String packageName) {
        Drawable logo = null;
        try {
            logo = getPackageManager().getApplicationIcon(packageName);
        }
        catch (PackageManager.NameNotFoundException e) {}
        return logo;
    }

    /**
     * Launches a navigation app for the given address:
     * 1. Only Google Maps is installed >> use Google Maps.
     * 2. Only Waze is installed >> use Waze.
     * 3. Neither is installed >> show an error toast.
     * 4. Both are installed >> let the user choose.
     */
    public void determineAndLaunchNavigationApp(@NonNull JobAddress jobAddress) {
        // The two lookups decide among the four cases listed above; when both apps are installed,
        // a chooser dialog is shown.
        PackageInfo gmapsPackageInfo = getPackageInfo("com.google.android.apps.maps");
        PackageInfo wazePackageInfo = getPackageInfo("com.waze");
        if (gmapsPackageInfo != null && wazePackageInfo == null){
            // only gmaps exists on the device... use it.
            launchExplicitNavigationActivity(jobAddress, gmapsPackageInfo.packageName);
        } else if (gmapsPackageInfo == null && wazePackageInfo != null) {
            // only waze exists on the device... use it.
            launchExplicitNavigationActivity(jobAddress, wazePackageInfo.packageName);
        } else if (gmapsPackageInfo == null && wazePackageInfo == null) {
            // neither waze nor gmaps exists on the device
            Toast.makeText(this, getString(R.string.error_maps_activity_resolve_failure), Toast.LENGTH_SHORT).show();
        } else { //both google maps and waze exist
            boolean firstTimeNavigating = true;
            if (firstTimeNavigating) {
                // Array order fixes the chooser order: index 0 is the maps app and 1 is Waze. The
                // click handler's `which` indexes this array.
                final PackageInfo[] packageInfos = new PackageInfo[] {gmapsPackageInfo, wazePackageInfo};
                mMaterialAlertDialog.setTitleText(getString(R.string.nav_chooser_title))
                    .setAdapter(new ArrayAdapter<PackageInfo>(this, R.layout.app_chooser_list_item, packageInfos) {
                        @Override
                        @NonNull
                        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                            // A recycled row view is reused when one is passed in; otherwise a new
                            // row is inflated.
                            PackageInfo packageInfo = getItem(position);
                            if (convertView == null) {
                                convertView = LayoutInflater.from(getContext()).inflate(R.layout.app_chooser_list_item, parent, false);
                            }
                            ImageView logoImageView = (ImageView) convertView.findViewById(R.id.icon);
                            TextView packageNameTextView = (TextView) convertView.findViewById(R.id.name);
                            //Make the label be the user-facing version of the package name. Eg: "Google Maps" instead of "com.google.android.maps"
                            packageNameTextView.setText(getPackageManager().getApplicationLabel(packageInfo.applicationInfo));
                            logoImageView.setImageDrawable(getApplicationIcon(packageInfo.packageName));
                            return convertView;
                        }
                    }, (dialog, which) -> {
                        mMParticle.logMapOptionSelected(packageInfos[which]);
                        launchExplicitNavigationActivity(jobAddress, packageInfos[which].packageName);
                    }).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are ignored while finishing and when not RESULT_OK.
        if (isFinishing()) {
            return;
        }

        if (resultCode != Activity.RESULT_OK) {
            Log.d(TAG, "onActivityResult: Result not RESULT_OK");
            return;
        }

        switch (requestCode) {
            // These cases fall through on purpose, so each of the three request codes completes
            // the pickup.
            case PICKUP_INSTRUCTIONS_REQUEST:
                // did i complete the pickup
            case SHOPPING_LIST_REQUEST:
                // did i complete pickup
            case RECEIPTS_REQUEST:
                // did i complete pickup
                completePickup();
                break;
            default:
                break;
        }
    }

    /**
     * Launches a navigation activity via explicit Intent.
     * @param jobAddress the job address
     * @param packageName the package name of the navigation app
     */
    private void launchExplicitNavigationActivity(@NonNull JobAddress jobAddress, @NonNull String packageName) {
        // Google Maps gets a google.navigation URI built from the address's coordinates, encoded
        // label and a travel mode taken from the courier's vehicle. Waze is handed to WazeManager
        // and returns early, because it launches itself. Any other package uses the general map
        // intent.
        Intent mapIntent = null;
        switch (packageName) {
            case "com.google.android.apps.maps":
                mMParticle.logNavigationNavigationLaunched(packageName);
                GoogleDao.TravelMode travelMode = GoogleDao.TravelMode.fromVehicle(mAccountDao.getVehicle());
                // Create an Intent from gmmIntentUri. Set the action to ACTION_VIEW
                Uri gmmIntentUri = Uri.parse(
                    String.format(Locale.ENGLISH, "google.navigation:q=%f,%f(%s)&mode=%s",
                        jobAddress.lat,
                        jobAddress.lng,
                        Uri.encode(jobAddress.formattedAddress()),
                        travelMode.toNavigationMode())
                );
                mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                break;
            case "com.waze":
                mMParticle.logNavigationNavigationLaunched(packageName);
                WazeManager.getInstance(this).launchWazeNavigation(jobAddress, this);
                return;
            default:
                mapIntent = mGeneralMapIntent;
                mapIntent.setPackage(packageName);
                break;
        }
        startActivity(mapIntent);
    }

    // ------------------------------------------------------------------------------------------------
    // JobIssueListener
    // ------------------------------------------------------------------------------------------------

    @Override public void showLoadingView() {
        // The null check covers the case where onCreate returned before the overlay was looked up.
        if (mLoadingView != null) {
            mLoadingView.show();
        }
    }

    @Override public void hideLoadingView() {
        mLoadingView.hide();
    }

    @Override public boolean shouldDisplay() {
        // Whether issue UI may be displayed is delegated to JobActivity's isActivityValid.
        return isActivityValid();
    }

    /**
     * Passes the pickup address only during the pickup phase, so afterwards the map shows just the
     * dropoff. When buyer ID verification is required and the dropoff has started, the map gets an
     * info window whose tap logs the event and opens confirm-dropoff with true.
     */
    private void setUpMapFragment() {
        JobAddress pickupAddress = null;
        if (getJob().isInPickupPhase()) {
            pickupAddress = getJob().pickupAddress;
        }
        mMapFragment.setJobAddresses(pickupAddress, getJob().dropoffAddress, mAccountDao.getVehicle());

        if (getJob().isBuyerIdVerificationRequired() && getJob().isDidStartDropoff()) {
            mMapFragment.showVerifyIdInfoWindow(m -> {
                mMParticle.logIdEntryVerifyCustomerIdButtonTapped(PMCMParticle.Source.MAP_VIEW);
                mNavigator.showConfirmDropoffScreen(true);
            });
        }
    }

    @Override
    public int getBottomBarPosition() {
        // View.getHeight returns 0 until the button has been laid out.
        Button view = (Button) findViewById(R.id.job_progress_bottom_button);
        // The current height of the bottom bar view
        return view.getHeight();
    }

}
