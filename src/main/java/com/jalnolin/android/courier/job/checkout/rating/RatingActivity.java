/*
 * Shows the end-of-job rating screen, with up and down vote checkboxes, pickup and dropoff groups
 * of feedback reasons and a submit button. It forwards the user's choices to the injected
 * presenter, which calls back through the RatingScreen methods. A down vote shows the reason
 * groups and disables submit until a reason is picked. Picking a reason in one group clears the
 * other and records the choice in the presenter, which enables submit again. An up vote hides the
 * reasons and enables submit directly.
 */
package com.jalnolin.android.courier.job.checkout.rating;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.home.BasePostmateActivity;
import com.jalnolin.android.courier.model.DispatchFeedbackCategory;
import com.jalnolin.android.courier.routefeedback.FeedBackRadioLayout;
import com.jalnolin.android.courier.routefeedback.FeedBackRadioListener;
import com.jalnolin.android.courier.view.LoadingViewOverlay;

import java.util.List;

import javax.inject.Inject;

/**
 * Rating activity launched at the conclusion of a Job.
 */
public class RatingActivity extends BasePostmateActivity implements RatingScreen, FeedBackRadioListener {
    /**
     * Must be set before onCreate reaches its last line, which calls into the presenter.
     */
    @Inject RatingPresenter mRatingPresenter;
    @Bind(R.id.dropoff_radio_layout) FeedBackRadioLayout mDropoffLayout;
    @Bind(R.id.down_vote_choice) CheckBox downVoteCheckbox;
    @Bind(R.id.up_vote_choice) CheckBox upVoteCheckbox;
    @Bind(R.id.route_feedback_body) TextView feedbackBodyText;
    @Bind(R.id.feedback_layout)LinearLayout mFeedbackLayout;
    @Bind(R.id.pickup_radio_layout) FeedBackRadioLayout mPickupLayout;
    @Bind(R.id.rating_loading_view) LoadingViewOverlay mLoadingView;
    @Bind(R.id.rating_submit_button) Button mSubmitButton;

    /**
     * The group holding the last picked reason, set only in validClick, whose text becomes the
     * extra feedback on submit; while it is null, onSubmitRating sends null.
     */
    private FeedBackRadioLayout mSelectedRadioLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rating);
        // Binding must follow setContentView so the views exist, and must precede the presenter's
        // onCreate, which fills both radio groups at once.
        ButterKnife.bind(this);
        // The up indicator is drawn as a clear icon, and onOptionsItemSelected treats it as back,
        // leaving without submitting.
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.icn_clear));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mRatingPresenter.onCreate();
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Click event to submit rating and trigger proceeding screen.
     */
    public void onSubmitRating(View view) {
        // Stays null when no reason has been picked, for example after only an up vote.
        String extraFeedbackText = null;
        if (mSelectedRadioLayout != null) {
            extraFeedbackText = mSelectedRadioLayout.getEditTextString();
        }
        // The keyboard is hidden before the presenter call, because that call may navigate away
        // and finish this activity.
        hideSoftKeyboard();
        mRatingPresenter.onSubmitRatingClick(extraFeedbackText);
    }

    @Override public void hideLoadingView() {
        mLoadingView.hide();
    }

    @Override public void showLoadingView() {
        mLoadingView.show();
    }

    @Override public void setupPickupList(List<DispatchFeedbackCategory> rejectionReasons, String type) {
        mPickupLayout.setUpRadioGroup(rejectionReasons, this, type);
    }

    @Override public void setupDropoffList(List<DispatchFeedbackCategory> rejectionReasons, String type) {
        mDropoffLayout.setUpRadioGroup(rejectionReasons, this, type);
    }

    @Override public void enableSubmitButton(boolean enable) {
        mSubmitButton.setEnabled(enable);
    }

    /**
     * The presenter sends route feedback only when this is true, so an up vote never submits a
     * reason.
     */
    @Override public boolean getBadFeedbackChecked() {
        return downVoteCheckbox.isChecked();
    }

    @Override public void validClick(DispatchFeedbackCategory dispatchFeedbackCategory, String type) {
        //Set up opposite Layout on click
        if("pickup".equals(type)) {
            mDropoffLayout.uncheckRadioGroup();
            mSelectedRadioLayout = mPickupLayout;
        } else {
            mPickupLayout.uncheckRadioGroup();
            mSelectedRadioLayout = mDropoffLayout;
        }
        // The presenter keeps only this latest type and code and enables submit.
        mRatingPresenter.setCurrentFeedbackReason(type, dispatchFeedbackCategory.getDispatchFeedbackCode());
    }

    @OnClick(R.id.down_vote_choice) public void onDownVoteClicked() {
        // Disabling the clicked box stops a second tap from unchecking it, and re-enabling the
        // other lets the user switch votes.
        downVoteCheckbox.setEnabled(false);
        upVoteCheckbox.setEnabled(true);

        mFeedbackLayout.setVisibility(View.VISIBLE);
        feedbackBodyText.setText(getString(R.string.route_feedback_bad));
        feedbackBodyText.setVisibility(View.VISIBLE);
        upVoteCheckbox.setChecked(false);

        // The presenter disables submit only if no reason has been picked yet.
        mRatingPresenter.onDownVoteClicked();
    }

    @OnClick(R.id.up_vote_choice) public void onUpVoteClicked() {
        downVoteCheckbox.setEnabled(true);
        upVoteCheckbox.setEnabled(false);

        // Hiding the reasons keeps the earlier pick, but submit still skips feedback because the
        // down-vote box is unchecked.
        mFeedbackLayout.setVisibility(View.GONE);
        feedbackBodyText.setText(getString(R.string.route_feedback_good));
        feedbackBodyText.setVisibility(View.VISIBLE);
        downVoteCheckbox.setChecked(false);

        // An up vote needs no reason, so submit is enabled here without the presenter.
        enableSubmitButton(true);
    }

    @Override public void finishActivity() {
        finish();
    }
}
