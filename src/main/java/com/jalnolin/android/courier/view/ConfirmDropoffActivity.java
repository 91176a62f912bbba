/*
 * Hosts the dropoff-confirmation screen as a passive view: the injected presenter drives it
 * through the ConfirmDropoffScreen methods. User input (list taps, swipe, restart and close
 * clicks, back) is forwarded straight to the presenter. A ViewAnimator switches between the
 * options list and a verification result page. The checked list row is tracked as a single
 * position that the adapter compares against when drawing. onCreate binds every view before
 * calling the presenter, listeners are attached in onResume, and the swipe listener is dropped in
 * onPause.
 */
package com.jalnolin.android.courier.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.components.TextFieldAdapter;
import com.jalnolin.android.courier.job.JobActivity;
import com.jalnolin.android.courier.model.Job;
import com.jalnolin.android.courier.model.job.DropoffOption;
import com.jalnolin.android.courier.utils.LogUtil;
import com.jalnolin.android.courier.view.dropoffdetailsbottomsheet.SwipeButton;

import java.util.List;

import javax.inject.Inject;

public class ConfirmDropoffActivity extends JobActivity implements ConfirmDropoffScreen,
        SwipeButton.OnSwipeListener {

    private static final String TAG = ConfirmDropoffActivity.class.getSimpleName();
    /**
     * Intent extra whose value is passed to the presenter's onCreate; it reads as false when it is
     * absent or there are no extras.
     */
    public static final String SHOULD_LAUNCH_VERIFICATION_IMMEDIATELY = "should_verify_immediately";

    /**
     * Child indexes inside the view flipper: 0 is the options list page and 1 the verification
     * result page, so they must follow the layout's child order.
     */
    public static final int POSITION_DROPOFF_OPTIONS = 0;
    public static final int POSITION_VERIFICATION_COMPLETE = 1;

    @Bind(R.id.listview) ListView mListView;
    @Bind(R.id.toolbar) Toolbar mToolbar;
    @Bind(R.id.toolbar_close) ImageView mToolbarCloseText;
    @Bind(R.id.toolbar_title_text) TextView mToolbarTitleText;
    @Bind(R.id.swipe_button) ListView mSwipeButtonListView;
    @Bind(R.id.view_flipper) ViewAnimator mViewFlipper;
    @Bind(R.id.verification_restart) View mVerificationRestartButton;

    @Inject ConfirmDropoffPresenter mPresenter;

    private SwipeButton mSwipeButton;
    private DropoffOptionAdapter mAdapter;
    private FullscreenProgressDialogFragment dialog;
    private VerificationCompleteHolder mVerificationHolder = new VerificationCompleteHolder();
    private TextView mFooter;
    /**
     * Position of the checked option, or -1 for none; list positions start at 0, so -1 never
     * matches a row.
     */
    private int mSelectedOptionPosition = -1;
    private boolean shouldLaunchVerificationImmediately = false;

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stops before touching the layout if the activity is already finishing after the base
        // onCreate.
        if (isFinishing()) {
            return;
        }
        setContentView(R.layout.activity_confirm_dropoff);
        ButterKnife.bind(this);

        // Inflated with the list as parent for its layout params but not attached, then added as a
        // non-selectable footer before any adapter is set.
        mFooter = (TextView)getLayoutInflater().inflate(R.layout.confirm_dropoff_footer, mListView, false);
        mListView.addFooterView(mFooter, null, false);

        setSupportActionBar(mToolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        mToolbarCloseText.setVisibility(View.VISIBLE);
        mToolbarTitleText.setText(getString(R.string.activity_confirm_dropoff_label));

        mSwipeButton = new SwipeButton(this, mSwipeButtonListView);
        // The swipe stays disabled until the presenter enables it.
        enableSwipeButton(false);

        ButterKnife.bind(this);
        // Binds the holder's fields from the activity's own view tree, so the verification views
        // must be part of the content view set above.
        ButterKnife.bind(mVerificationHolder, this);

        if (getIntent().getExtras() != null) {
            shouldLaunchVerificationImmediately =
                    getIntent().getExtras().getBoolean(SHOULD_LAUNCH_VERIFICATION_IMMEDIATELY, false);
        }

        // Called last, once every view and the swipe button exist, so any screen method it calls
        // finds them ready.
        mPresenter.onCreate(shouldLaunchVerificationImmediately);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFinishing()) {
            return;
        }
        setVerificationRestartClickListener();
        setListViewClickListener();
        mPresenter.onResume();
        mSwipeButton.setOnSwipeListener(this);
    }

    @SuppressLint("RxSubscribeOnError")
    private void setListViewClickListener() {
        // The tapped position is mapped to its option through the adapter, so initializeList must
        // have set the adapter before a row can be tapped.
        getLifecycleItemClickObservable(mListView).subscribe(
                position -> mPresenter.onDropoffOptionClicked(mAdapter.getItem(position)));
    }

    @SuppressLint("RxSubscribeOnError")
    private void setVerificationRestartClickListener() {
        getLifecycleClicksObservable(mVerificationRestartButton).subscribe(
                aVoid -> mPresenter.onVerificationRestartClick());
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.onPause();
        // Clearing the listener keeps swipes made while paused from reaching the presenter;
        // onResume sets it again.
        mSwipeButton.setOnSwipeListener(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        if (getJob() != null && !isFinishing()) {
            hideDetailButton();
        } else {
            LogUtil.logD(TAG, "Job valid: %b, isFinishing: %b", (getJob() != null), isFinishing());
        }
        // Returning true keeps the menu shown whether or not a job is loaded.
        return true;
    }

    @Override
    public void onBackPressed() {
        // The presenter decides what back does; leaving through the default handler goes through
        // popBackStack.
        mPresenter.onBackPressed();
    }

    @Override
    public void onJobUpdated(Job job) {
    }

    @Override
    public void popBackStack() {
        // Calls the base handler directly; calling this class's onBackPressed here would send the
        // request back to the presenter instead.
        super.onBackPressed();
    }

    @Override
    public void initializeList(List<DropoffOption> dropoffOptions) {
        mAdapter = new DropoffOptionAdapter(this);
        mAdapter.addAll(dropoffOptions);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void addSeparator(int position) {
        mAdapter.addSeparator(position);
    }

    @Override
    public void setChecked(DropoffOption dropoffOption) {
        int position = dropoffOption.getPosition();
        // Redraws only on a change. With option 2 checked, checking option 2 again does nothing,
        // while option 3 sets the field to 3 and refreshes every row.
        if (mSelectedOptionPosition != position) {
            mSelectedOptionPosition = position;
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void clearChecked() {
        mSelectedOptionPosition = -1;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @OnClick(R.id.toolbar_close)
    public void onToolbarCloseClick() {
        // Takes the same path as the back key, so the presenter handles close as well.
        onBackPressed();
    }

    @Override
    public void onSwipe() {
        mPresenter.onSwipe();
    }

    @Override
    public void showLoading(boolean isLoading) {
        if (!isLoading) {
            // Hiding does nothing if no dialog was shown. Dismissing with
            // state loss allowed lets this run after onSaveInstanceState.
            if (dialog != null) {
                dialog.dismissAllowingStateLoss();
                dialog = null;
            }
        } else {
            // Each show creates a new dialog and keeps only the latest one in the dialog field,
            // which the hide branch dismisses.
            dialog = FullscreenProgressDialogFragment.newInstance();
            // Not cancelable, so back cannot dismiss the dialog while loading.
            dialog.setCancelable(false);

            dialog.setBackgroundColor(R.color.pm_white_primary);
            dialog.setIndeterminateDrawableColor(R.color.pm_green_primary);

            dialog.show(getSupportFragmentManager(), FullscreenProgressDialogFragment.class.getSimpleName());
        }
    }

    @Override
    protected LoadingViewOverlay getLoadingView() {
        return null;
    }

    @Override
    public void enableSwipeButton(boolean enable) {
        mSwipeButton.setEnabled(enable);
    }

    @Override
    public void setFooterText(@Nullable String text) {
        mFooter.setText(text);
        // Null or empty text hides the footer entirely, so no blank row is left below the options.
        mFooter.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showDropoffOptionView() {
        mViewFlipper.setDisplayedChild(POSITION_DROPOFF_OPTIONS);
        mToolbar.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isDropoffOptionViewShowing() {
        return mViewFlipper.getDisplayedChild() == POSITION_DROPOFF_OPTIONS;
    }

    @Override
    public void showVerificationView(@DrawableRes int iconId, @Nullable String message, boolean showRestartButton) {
        mViewFlipper.setDisplayedChild(POSITION_VERIFICATION_COMPLETE);
        mVerificationHolder.mVerificationIcon.setImageResource(iconId);
        mVerificationHolder.mVerificationMessage.setText(message);
        mVerificationHolder.mVerificationRestart.setVisibility(
                (showRestartButton ? View.VISIBLE : View.GONE));
        // The result page hides the toolbar; showDropoffOptionView shows it again.
        mToolbar.setVisibility(View.GONE);
    }

    /**
     * Receives its fields through ButterKnife.bind(mVerificationHolder, this) in onCreate; they
     * stay null until then.
     */
    class VerificationCompleteHolder {
        @Bind(R.id.verification_icon) ImageView mVerificationIcon;
        @Bind(R.id.verification_message) TextView mVerificationMessage;
        @Bind(R.id.verification_restart) Button mVerificationRestart;
    }

    private class DropoffOptionAdapter extends TextFieldAdapter<DropoffOption> {

        DropoffOptionAdapter(@NonNull Context context) {
            super(context);
        }

        @Override
        public void updateView(int position, @NonNull DropoffOption option,
                               @NonNull Holder holder) {
            TextField textField = holder.textField;
            textField.setTitle(option.getDropoffOptionTitle());
            // A row is checked only when its position equals mSelectedOptionPosition, which is why
            // setChecked and clearChecked call notifyDataSetChanged after changing that field.
            textField.setChecked(position == mSelectedOptionPosition);
        }
    }
}
