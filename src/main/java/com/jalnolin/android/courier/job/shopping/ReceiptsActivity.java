/*
 * Shows the current job's receipts in a grid with their formatted total, reloading them from the
 * server on every resume. Tapping a cell opens the receipt screen with that receipt, the add
 * button opens it blank, and a long press asks to delete the receipt and then reloads the list.
 * mReceipts is the one list shared by the adapter and the click handlers, so grid positions index
 * it directly. An empty server result opens the receipt screen as the first-receipt request, and
 * cancelling that request ends this screen as cancelled. Done refuses to finish with no receipts
 * and asks for confirmation when the total is above 100.
 */
package com.jalnolin.android.courier.job.shopping;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;
import butterknife.OnItemLongClick;

import com.jalnolin.android.core.json.JsonParcel;
import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.job.JobActivity;
import com.jalnolin.android.courier.model.ImageResolution;
import com.jalnolin.android.courier.model.Job;
import com.jalnolin.android.courier.model.Receipt;
import com.jalnolin.android.courier.model.Receipts;
import com.jalnolin.android.courier.utils.OnNetworkError;
import com.jalnolin.android.courier.view.AlertDialogFragment;
import com.jalnolin.android.courier.view.LoadingViewOverlay;
import com.squareup.picasso.Picasso;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ReceiptsActivity extends JobActivity {
    /**
     * Used only for the screen opened automatically when the job has no receipts; onActivityResult
     * treats its cancellation specially.
     */
    private static final int FIRST_RECEIPT_REQUEST = 1;
    /**
     * Results for this code get no handling here beyond super; the refetch in onResume picks up
     * any change.
     */
    private static final int ADDITIONAL_RECEIPT_REQUEST = 2;
    @Bind(R.id.receipt_container)
    GridView mReceiptGrid;
    @Bind(R.id.total_field)
    TextView mTotalField;
    @Bind(R.id.receipt_loading_view)
    LoadingViewOverlay mLoadingView;
    @Inject
    Picasso mPicasso;
    @Inject
    PMCMParticle mMParticle;

    @NonNull
    private final List<Receipt> mReceipts = new ArrayList<>();

    /**
     * fetchReceipts runs on every resume and after every delete; this flag limits the summary
     * analytics event to one per activity instance.
     */
    private boolean mSummaryViewLogged;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the superclass setup already finished the activity, the layout, bindings and adapter
        // are skipped.
        if (isFinishing()) {
            return;
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        setContentView(R.layout.activity_receipts);
        // Must follow setContentView, because binding looks up views in the inflated layout; the
        // adapter is set only after mReceiptGrid is bound.
        ButterKnife.bind(this);

        mReceiptGrid.setAdapter(new ReceiptAdapter(mReceipts));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFinishing()) {
            return;
        }

        // Fetching here rather than in onCreate means returning from the receipt screen always
        // refreshes the grid and total.
        fetchReceipts();
    }

    /**
     * Callers pass a non-null Receipts; the fetch callback checks this first.
     */
    private void updateReceipts(Receipts receipts) {
        mReceipts.clear();
        mReceipts.addAll(receipts.receipts);
        mTotalField.setText(receipts.formattedSum());

        ReceiptAdapter adapter = (ReceiptAdapter) mReceiptGrid.getAdapter();
        // The adapter wraps mReceipts itself, so notifying is enough for the grid to redraw with
        // the new contents.
        adapter.notifyDataSetChanged();
    }

    /**
     * Get receipts from the server and update the views based on the response
     */
    private void fetchReceipts() {
        mLoadingView.show();
        // The response is delivered on the main scheduler, the subscription is dropped when the
        // activity is destroyed, and the overlay is hidden on both success and error.
        mJobDao.getReceipts(getJob().uuid)
                .observeOn(mMainScheduler)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnTerminate(() -> mLoadingView.hide())
                .subscribe(
                        (Receipts receipts) -> {
                            // Stored on the job even when null, so onDoneButtonClicked checks the
                            // latest server state rather than an older list.
                            getJob().receipts = receipts;
                            if (receipts != null) {
                                updateReceipts(receipts);
                            }
                            if (!mSummaryViewLogged) {
                                mSummaryViewLogged = true;
                                // The flag is read from mReceipts, which keeps its earlier
                                // contents when the response is null.
                                mMParticle.logReceiptScanningReceiptSummaryViewViewed(!mReceipts.isEmpty());
                            }
                            if (receipts == null || receipts.isEmpty()) {
                                // Covers both a null response and an empty one, so a job with no
                                // receipts goes straight to capturing its first receipt.
                                showReceiptActivity(null, FIRST_RECEIPT_REQUEST);
                            }
                        },
                        new OnNetworkError(mNetworkErrorHandler) {
                            @Override
                            public void onHttpException(Throwable e) {
                                // HTTP failures become an error dialog whose content comes from
                                // the network error handler.
                                ReceiptsActivity.this.showErrorDialog(mNetworkErrorHandler.handleError(e));
                            }
                        }
                );
    }

    @Override
    public void onJobUpdated(Job updatedJob) {

    }

    @Override
    protected LoadingViewOverlay getLoadingView() {
        return mLoadingView;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        hideDetailButton();
        return true;
    }

    /**
     * A non-null receipt is sent as a JSON parcel under "receipt_parcel" so the receipt screen can
     * edit it; with null it starts a new receipt. The job's uuid is sent in both cases.
     */
    private void showReceiptActivity(@Nullable Receipt existingReceipt, int requestCode) {
        Intent intent = new Intent(this, ReceiptActivity.class);
        if (existingReceipt != null) {
            JsonParcel parcelable = new JsonParcel(existingReceipt, Receipt.class);
            intent.putExtra("receipt_parcel", parcelable);
        }
        intent.putExtra("jobuuid", getJob().getUUID());
        startActivityForResult(intent, requestCode);
    }

    public void onDoneButtonClicked(View view) {
        if (getJob().receipts == null || getJob().receipts.isEmpty()) {
            AlertDialogFragment.showAlertDialogFragment(ReceiptsActivity.this,
                    getString(R.string.no_receipt),
                    getString(R.string.please_add_receipt),
                    null
            );
            return;
        }

        // BigDecimal.compareTo ignores scale and returns -1, 0 or 1, so ">= 1" means strictly
        // above 100: a sum of 100.00 gives 0 and finishes directly, while 100.01 gives 1 and asks
        // for confirmation.
        int compareResult = getJob().receipts.sum().compareTo(BigDecimal.valueOf(100L));
        if (compareResult >= 1) {
            AlertDialogFragment.showAlertDialogFragment(ReceiptsActivity.this,
                    getString(R.string.are_you_sure),
                    getString(R.string.total_greater, getJob().receipts.formattedSum()),
                    getString(R.string.YES),
                    getString(R.string.NO),
                    (dialogInterface, i) -> {
                        // Only YES finishes; NO just dismisses the dialog and leaves the user
                        // here.
                        if (i == DialogInterface.BUTTON_POSITIVE) {
                            finishAndReturnResult(RESULT_OK);
                        }
                    }
            );
        } else {
            finishAndReturnResult(RESULT_OK);
        }
    }

    public void onAddButtonClicked(View view) {
        showReceiptActivity(null, ADDITIONAL_RECEIPT_REQUEST);
    }

    @OnItemClick(R.id.receipt_container)
    public void onItemClick(int position) {
        // The grid has no header rows, so the clicked position is a direct index into mReceipts.
        showReceiptActivity(mReceipts.get(position), ADDITIONAL_RECEIPT_REQUEST);
    }

    private void deleteReceipt(Receipt receipt) {
        mLoadingView.show();
        mJobDao.deleteReceipt(receipt.uuid)
                .observeOn(mMainScheduler)
                .doOnTerminate(() -> mLoadingView.hide())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(
                        (Void none) -> {
                            // After a delete the whole list and total are reloaded from the server
                            // instead of removing the item locally.
                            fetchReceipts();
                        },
                        new OnNetworkError(mNetworkErrorHandler) {
                            @Override
                            public void onHttpException(Throwable e) {
                                ReceiptsActivity.this.showErrorDialog(mNetworkErrorHandler.handleError(e));
                            }
                        }
                );
    }

    @OnItemLongClick(R.id.receipt_container)
    public boolean onItemLongClick(final int position) {
        String title = getResources().getString(R.string.delete_receipt);
        String message = getResources().getString(R.string.are_you_sure);
        String buttonPos = getResources().getString(R.string.OK);
        String buttonNeg = getResources().getString(R.string.cancel);
        AlertDialogFragment.showAlertDialogFragment(this, title, message, buttonPos, buttonNeg, (dialog, which) -> {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                deleteReceipt(mReceipts.get(position));
            }
        });
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (isFinishing()) {
            return;
        }

        // Cancelling the first-receipt screen leaves the job with no receipts, so this screen ends
        // as cancelled too; other results are left to the refetch in onResume.
        if (resultCode == RESULT_CANCELED && requestCode == FIRST_RECEIPT_REQUEST) {
            finishAndReturnResult(RESULT_CANCELED);
        }
    }

    class ReceiptAdapter extends ArrayAdapter<Receipt> {

        private ReceiptAdapter(List<Receipt> receipts) {
            // The adapter reads from the list it is given, here the activity's mReceipts, so
            // changes to that list show after notifyDataSetChanged.
            super(ReceiptsActivity.this, R.layout.receipt_grid_cell, receipts);
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {

            View viewToReturn = convertView;
            Receipt receipt = getItem(position);
            // A new cell is inflated and its Holder is bound only when no recycled view is
            // offered; recycled cells reuse the Holder stored in their tag.
            if (convertView == null) {
                viewToReturn = View.inflate(getContext(), R.layout.receipt_grid_cell, null);
                Holder holder = new Holder();
                ButterKnife.bind(holder, viewToReturn);
                viewToReturn.setTag(holder);
            }

            if (receipt != null) {
                TextView amount = (TextView) viewToReturn.findViewById(R.id.receipt_amount);
                amount.setText(receipt.getFormattedAmount());

                // Bind the amount and load the best fitting image
                Holder holder = (Holder) viewToReturn.getTag();
                holder.receiptAmount.setText(receipt.getFormattedAmount());
                // Picks the image resolution that fits the cell's image view; when there is none
                // the URL stays null, and Picasso then shows only the placeholder.
                ImageResolution bestResolution = receipt.bestResolutionForView(
                        holder.receiptImage);
                String bestResolutionUrl = null;
                if (bestResolution != null) {
                    bestResolutionUrl = bestResolution.url;
                }

                mPicasso.load(bestResolutionUrl)
                        .placeholder(R.drawable.ic_receipt_image)
                        .into(holder.receiptImage);
            }
            return viewToReturn;
        }

        /**
         * Its fields are filled by ButterKnife in getView when a new cell is inflated.
         */
        class Holder {
            @Bind(R.id.receipt_amount)
            TextView receiptAmount;
            @Bind(R.id.receipt_image)
            ImageView receiptImage;
        }
    }
}
