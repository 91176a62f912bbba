/*
 * Shows a bottom sheet dialog of job help options driven by an injected OptionIssuePresenter, for
 * which it acts as the OptionBottomSheetScreen. The caller sets the job and an optional title
 * before the dialog is built. setupDialog inflates and binds the layout, injects dependencies from
 * the hosting activity, hands the job to the presenter and asks it for the help menu. The
 * presenter then calls back to fill option rows, toggle loading, open the throttle fragment, or
 * hide or dismiss the sheet. The job survives recreation through the saved-instance bundle.
 */
package com.jalnolin.android.courier.view.optionbottomsheet;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnolin.android.core.json.JsonParcel;
import com.jalnolin.android.courier.FragmentModule;
import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.home.ActivityInjectable;
import com.jalnolin.android.courier.job.ThrottleJobSupportItemFragment;
import com.jalnolin.android.courier.model.Job;
import com.jalnolin.android.courier.model.jobsupport.JobSupportItem;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.view.LoadingViewOverlay;
import com.jalnolin.android.courier.view.OptionRowLayout;

import java.util.List;

import javax.inject.Inject;

public class OptionBottomSheetDialogFragment
        extends BottomSheetDialogFragment
        implements OptionBottomSheetScreen {
    public final static String TAG = OptionBottomSheetDialogFragment.class.getSimpleName();

    @Bind(R.id.loading_view)
    LoadingViewOverlay mLoadingView;
    @Bind(R.id.option_layout)
    LinearLayout mOptionsLayout;
    @Bind(R.id.bottom_sheet_title_layout)
    LinearLayout mBottomSheetTitleLayout;
    @Bind(R.id.bottom_sheet_title)
    TextView mTitleView;

    @Inject
    ResourceUtil mResourceUtil;
    @Inject
    OptionIssuePresenter mOptionIssuePresenter;

    private Job mJob;
    private String mTitle;

    public OptionBottomSheetDialogFragment() {
    }

    /**
     * Call this before the dialog is set up, since setupDialog passes mJob to the presenter.
     */
    public void setJob(Job job) {
        mJob = job;
    }

    /**
     * A null or empty title hides the whole title row in setupView.
     */
    public void setTitle(String title) {
        mTitle = title;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation setJob is not called again, so the job is read back from the bundle
        // that onSaveInstanceState wrote under the same key.
        if (savedInstanceState != null) {
            JsonParcel jobJsonParcel = savedInstanceState.getParcelable("job_parcel");
            if (jobJsonParcel != null) {
                mJob = (Job) jobJsonParcel.object;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("job_parcel", new JsonParcel(mJob, Job.class));
    }

    /**
     * Created as a field initializer, so the callback already exists when setupDialog registers
     * it.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback =
            new BottomSheetBehavior.BottomSheetCallback() {

                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // Only the hidden state is acted on; other states and slide offsets are
                    // ignored.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dismiss();
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                }
            };

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        //We have to inflate the view first and then bind since, we are inside `setupDialog`
        View contentView = View.inflate(getContext(), R.layout.bottom_sheet_fragment, null);
        dialog.setContentView(contentView);
        ButterKnife.bind(this, contentView);
        // Injection must finish before mOptionIssuePresenter is used below. A host activity that
        // is not ActivityInjectable fails here, with the cast exception kept as the cause.
        try {
            ((ActivityInjectable) getActivity())
                    .getComponent()
                    .plus(new FragmentModule(this))
                    .inject(this);
        } catch (ClassCastException e) {
            throw new IllegalArgumentException(
                    "Parent activity must implement " + ActivityInjectable.class.getSimpleName(),
                    e);
        }

        // The behavior is on the layout params of the content view's parent, not on contentView
        // itself. The instanceof check skips registration when no BottomSheetBehavior is set.
        CoordinatorLayout.LayoutParams layoutParams =
                (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior instanceof BottomSheetBehavior) {
            //Dismiss when the user swipes this bottom sheet hidden
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }

        // The presenter gets the job before handleHelpClick runs, so the first menu is built for
        // that job.
        mOptionIssuePresenter.setJob(mJob);

        setupView();

        showHelpMenu();
    }

    private void setupView() {
        if (TextUtils.isEmpty(mTitle)) {
            mBottomSheetTitleLayout.setVisibility(View.GONE);
        } else {
            mBottomSheetTitleLayout.setVisibility(View.VISIBLE);
            mTitleView.setText(mTitle);
        }
    }

    public void showHelpMenu() {
        mOptionIssuePresenter.handleHelpClick();
    }

    @Override
    public void showHelpOptions(String[] options, OptionListener optionListener) {
        showHelpOptions(mTitle, options, optionListener);
    }

    @Override
    public void showHelpOptions(String title, String[] options, OptionListener optionListener) {
        // Shows the dialog again in case hideBottomSheet hid it earlier, then updates the title
        // and rebuilds the rows.
        getDialog().show();
        setTitle(title);
        setupView();

        // Old rows are removed so that each call replaces the option list rather than adding to
        // it.
        mOptionsLayout.removeAllViews();

        for (int i = 0; i < options.length; i++) {
            String name = options[i];
            if (TextUtils.isEmpty(name)) {
                name = mResourceUtil.getContactJobSupport();
            }

            // Each row carries its index i, and a click reports that index; for example, the third
            // option reports 2.
            OptionRowLayout optionRowLayout = new OptionRowLayout(getContext(), name, i);
            optionRowLayout.setOnClickListener(v -> {
                OptionRowLayout layout = (OptionRowLayout) v;
                optionListener.onClick(layout.getPosition());
            });

            mOptionsLayout.addView(optionRowLayout);
        }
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
    public void hideBottomSheet() {
        // Hiding keeps the fragment and its dialog, so showHelpOptions can show them again;
        // dismissBottomSheet removes the fragment.
        getDialog().hide();
    }

    @Override
    public void dismissBottomSheet() {
        dismiss();
    }

    @Override
    public void showThrottleUi(String pageTitle,
            String title,
            List<JobSupportItem> jobSupportItems,
            ThrottleJobSupportItemFragment.SubmitClickListener submitClickListener) {
        ThrottleJobSupportItemFragment throttleJobSupportItemFragment =
                new ThrottleJobSupportItemFragment();
        throttleJobSupportItemFragment.setTitle(pageTitle);
        throttleJobSupportItemFragment.setDefaultButtonText(title);
        throttleJobSupportItemFragment.setJobSupportItems(jobSupportItems);
        throttleJobSupportItemFragment.setOnSubmitClickListener(submitClickListener);
        // The throttle fragment is added without a container view, only under its TAG.
        getFragmentManager().beginTransaction()
                .add(throttleJobSupportItemFragment, ThrottleJobSupportItemFragment.TAG)
                .commit();
    }

    @Override
    public boolean shouldDisplay() {
        // Reflects the fragment's hidden state, not whether hideBottomSheet has hidden the dialog.
        return !isHidden();
    }

    @OnClick(R.id.bottom_sheet_cancel)
    public void onCancelClicked() {
        dismissBottomSheet();
    }
}
