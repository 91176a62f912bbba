/*
 * Shows the instructions screen for the current job, passing view updates from the presenter onto
 * three bound views and forwarding the bottom-button tap back to the presenter.
 */
package com.jalnolin.android.courier.job.checkout;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.home.BasePostmateActivity;

import javax.inject.Inject;

/**
 * Activity that displays instructions based on the job.
 */
public class InstructionsActivity extends BasePostmateActivity implements InstructionsScreen {

    /**
     * Set by dependency injection; onCreate calls it, so it has to be filled before onCreate runs.
     */
    @Inject InstructionsPresenter mPresenter;

    @Bind(R.id.instructions) TextView mInstructions;
    @Bind(R.id.title) TextView mTitle;
    @Bind(R.id.operator) ImageView mOperator;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instructions);
        // Binding must precede the presenter's onCreate, which calls the setters below that write
        // into these views.
        ButterKnife.bind(this);
        mPresenter.onCreate();
    }

    @OnClick(R.id.bottom_button)
    void onBottomButtonClick() {
        mPresenter.onBottomButtonClick();
    }

    @Override public void setTitle(String title) {
        mTitle.setText(title);
    }

    @Override public void setInstructions(String instructions) {
        mInstructions.setText(instructions);
    }

    /**
     * Takes a drawable resource id, the one the presenter reads from the selected dropoff option.
     */
    @Override public void setOperator(@DrawableRes int iconId) {
        mOperator.setImageResource(iconId);
    }

    @Override public void finishActivity() {
        finish();
    }
}
