/*
 * Screen where a courier works through a job's shopping list and then presses a done button to
 * finish. onCreate decides whether items must be checked, and onResume and onJobUpdated redraw the
 * list, button label and payment banner from the current Job. Pressing done either finishes
 * straight away, warns about unchecked items, or continues to the receipts screen, whose OK result
 * finishes this screen too. mActivityShown is set in onResume and cleared in onPause, and it
 * decides whether network results and issue prompts may touch the UI.
 */
package com.jalnolin.android.courier.job.shopping;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.job.JobActivity;
import com.jalnolin.android.courier.model.IssueType;
import com.jalnolin.android.courier.model.Job;
import com.jalnolin.android.courier.model.JobIssue;
import com.jalnolin.android.courier.model.shopping.JalnolinManifest;
import com.jalnolin.android.courier.utils.OnNetworkError;
import com.jalnolin.android.courier.utils.OnNetworkSuccess;
import com.jalnolin.android.courier.view.AlertDialogFragment;
import com.jalnolin.android.courier.view.LoadingViewOverlay;
import com.jalnolin.android.courier.view.Operator;
import com.jalnolin.android.courier.view.optionbottomsheet.JobIssueListener;
import com.jalnolin.android.courier.view.optionbottomsheet.JobIssueManager;

import javax.inject.Inject;

import rx.functions.Func1;

public class JobShoppingListActivity extends JobActivity implements JobIssueListener {
    /**
     * Intent extra key. When the extra is absent, onCreate treats it as true, so items must be
     * checked unless a caller passes false.
     */
    public static final String SHOULD_CHECK_ITEMS = "should_check_items";
    /**
     * Request code that onActivityResult matches, so only an OK result from the receipts screen
     * finishes this activity.
     */
    private static final int RECEIPTS_ACTIVITY_REQUEST = 2;

    @Inject
    JobIssueManager mJobIssueManager;

    @Bind(R.id.shopping_list_view) ShoppingListView mShoppingList;
    @Bind(R.id.shopping_list_loading_view) LoadingViewOverlay mLoadingView;
    @Bind(R.id.operator) Operator mOperator;
    @Bind(R.id.done_button) Button mDoneButton;
    /**
     * True only between onResume and onPause. shouldDisplay and the network filter in
     * createCancelJobIssue both read it.
     */
    private boolean mActivityShown;
    private boolean mShouldCheckItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_shopping_list);
        // Binding has to come after setContentView, because the views are looked up in the layout
        // that call installs.
        ButterKnife.bind(this);

        setComponents(mOperator, mJobIssueManager);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // With no job, mShouldCheckItems keeps its default of false. With a job but no extras,
        // checking is turned on, and with extras the flag defaults to true when the key is
        // missing.
        if (getJob() != null) {
            if (getIntent().getExtras() == null) {
                mShouldCheckItems = true;
            }
            else {
                mShouldCheckItems = getIntent().getExtras().getBoolean(SHOULD_CHECK_ITEMS, true);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        hideDetailButton();
        return true;
    }

    @Override
    protected void onResume() {
        // The list is redrawn from the current job before the superclass resumes, so the screen
        // shows fresh data every time it comes back to the front.
        if (getJob() != null) {
            onJobUpdated(getJob());
        }
        super.onResume();
        // Only set after super.onResume has run, so results that arrive earlier are still filtered
        // out.
        mActivityShown = true;
    }

    @Override
    protected void onPause() {
        mActivityShown = false;
        super.onPause();
    }

    @Override
    public void onJobUpdated(Job job) {
        // The label reads "confirm items" only when items are being checked and the manifest
        // status is assigned-to-courier. In every other case it reads "done".
        if (mShouldCheckItems) {
            if (job.manifest.status.equals(JalnolinManifest.STATUS_ASSIGNED_TO_COURIER)) {
                mDoneButton.setText(getString(R.string.confirm_items));
            }
            else {
                mDoneButton.setText(getString(R.string.done));
            }
        }
        else {
            mDoneButton.setText(getString(R.string.done));
        }

        // The check mode is passed through so the list can show or hide its checkboxes to match
        // what onDoneButtonClicked will require.
        mShoppingList.setManifests(job.getManifests(), job.getShoppingListStyle(), mShouldCheckItems);

        // The payment banner is shown only when the job does not require a purchase.
        if (job.purchaseRequired) {
            mShoppingList.setPaymentBannerVisibility(View.GONE);
        }
        else {
            mShoppingList.setPaymentBannerVisibility(View.VISIBLE);
        }
        updateHelpButton();
    }

    @Override
    protected LoadingViewOverlay getLoadingView() {
        return mLoadingView;
    }

    private void showPickupDialog() {
        String title = getString(R.string.missing_orders);
        String message = getString(R.string.order_not_picked);
        String okText = getResources().getString(R.string.OK);
        AlertDialogFragment.showAlertDialogFragment(this, title, message, okText, null, null);
    }

    /**
     * Shown when items are unchecked on an assigned manifest. Only the positive button carries on
     * to the next step, and cancel leaves the courier on the list.
     */
    private void showOrderDialog() {
        String title = getString(R.string.item_unavailable);
        String message = getString(R.string.mark_unavailable);
        String okText = getResources().getString(R.string.OK);
        String cancelText = getResources().getString(R.string.cancel);

        AlertDialogFragment.showAlertDialogFragment(this, title, message, okText, cancelText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                if (whichButton == DialogInterface.BUTTON_POSITIVE) {
                    continueToNextActivity();
                }
            }
        });
    }

    /**
     * Handles the done button in three cases. Without checking, the screen finishes with OK. With
     * unchecked items, it shows the unavailable-item dialog for assigned-to-courier manifests and
     * the missing-orders dialog otherwise. With every item checked, it goes on to
     * continueToNextActivity.
     */
    public void onDoneButtonClicked(View v) {
        if (!mShouldCheckItems) {
            finishAndReturnResult(RESULT_OK);
        }
        else if (!mShoppingList.allItemsChecked()) {
            if (getJob().manifest.status.equals(JalnolinManifest.STATUS_ASSIGNED_TO_COURIER)) {
                showOrderDialog();
            }
            else {
                showPickupDialog();
            }
        }
        else {
            continueToNextActivity();
        }
    }

    /**
     * The receipts screen is opened only when the job asks for it. Otherwise the screen finishes
     * here with OK.
     */
    private void continueToNextActivity() {
        if (getJob().shouldShowReceiptView()) {
            showReceiptsActivity();
        }
        else {
            finishAndReturnResult(RESULT_OK);
        }
    }

    public void showReceiptsActivity() {
        Intent intent = new Intent(this, ReceiptsActivity.class);
        intent.putExtra("jobuuid", getJob().getUUID());
        startActivityForResult(intent, RECEIPTS_ACTIVITY_REQUEST);
    }

    /**
     * Asks the courier to confirm before posting a cancellation issue. A negative or dismissed
     * answer posts nothing.
     */
    public void jobIssueCancelOrder() {
        AlertDialogFragment.showAlertDialogFragment(this,
                getString(R.string.are_you_sure),
                getString(R.string.item_unavailable_cancel_confirmation),
                getString(R.string.yes),
                getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            createCancelJobIssue();
                        }
                    }
                });
    }

    /**
     * Shows the overlay, posts a cancellation issue for the job, and on success stores the
     * returned issue as the job's current issue. The filter drops success results that arrive
     * while the screen is not shown, so those results never reach the success callback. Results
     * are delivered on mMainScheduler before any view is touched.
     */
    private void createCancelJobIssue() {
        mLoadingView.show();

        mJobDao.postJobIssue(
                getJob().getUUID(),
                IssueType.SUB_REQUIRE_CANCELLATION.toString())
                .filter(new Func1<JobIssue, Boolean>() {
                    @Override
                    public Boolean call(JobIssue jobIssue) {
                        return mActivityShown;
                    }
                })
                .observeOn(mMainScheduler)
                .subscribe(new OnNetworkSuccess<JobIssue>() {
                    @Override
                    public void call(JobIssue jobIssue) {
                        mLoadingView.hide();
                        getJob().currentIssue = jobIssue;
                    }
                }, new OnNetworkError(mNetworkErrorHandler) {
                    @Override
                    public void onHttpException(Throwable throwable) {
                        mLoadingView.hide();
                        showErrorDialog(mNetworkErrorHandler.handleError(throwable));
                    }
                });
    }

    @Override
    public void showLoadingView() {
        mLoadingView.show();
    }

    @Override
    public void hideLoadingView() {
        mLoadingView.hide();
    }

    /**
     * Tied to visibility, so prompts are only displayed while the activity is between onResume and
     * onPause.
     */
    @Override
    public boolean shouldDisplay() {
        return mActivityShown;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result that arrives while the activity is already finishing is ignored, so it does not
        // finish a second time.
        if (!isFinishing()) {
            if (requestCode == RECEIPTS_ACTIVITY_REQUEST && resultCode == RESULT_OK) {
                finishAndReturnResult(RESULT_OK);
            }
        }
    }

    @Override
    public int getBottomBarPosition() {
        // The done button's height is what this screen reports as its bottom bar position.
        return mDoneButton.getHeight();
    }
}
