/*
 * A vertical list of FeedBackRadioComment rows that acts as a single-choice group. setUpRadioGroup
 * stores the listener and type, then adds one faded-in row per category. Each row reports its
 * first tap back to this layout's onClick, which collapses the previously chosen row, remembers
 * the new one and forwards its category and the type to the FeedBackRadioListener. The remembered
 * row also supplies the comment text for getEditTextString.
 */
package com.jalnolin.android.courier.routefeedback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.model.DispatchFeedbackCategory;

import java.util.List;

public class FeedBackRadioLayout extends LinearLayout implements View.OnClickListener{

    @Bind(R.id.feedback_radio_group)
    LinearLayout mFeedbackGroup;

    private final Context mContext;
    /**
     * The row chosen most recently, or null until the first tap; all of the group's selection
     * state lives here.
     */
    private FeedBackRadioComment mCurrentRadioButton;
    private FeedBackRadioListener mListener;

    /**
     * Passed back unchanged with every validClick call.
     */
    private String mType;

    public FeedBackRadioLayout(Context context) {
        this(context, null);
    }

    public FeedBackRadioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.feedback_radio_linear_layout, this, true);

        ButterKnife.bind(this);
        mContext = context;
    }

    /**
     * Must run before any row can be tapped, because onClick forwards through mListener. Rows are
     * appended, so a second call adds a second set.
     */
    public void setUpRadioGroup(List<DispatchFeedbackCategory> responseList, FeedBackRadioListener feedBackRadioListener, String type) {
        mListener = feedBackRadioListener;
        mType = type;
        setupButton(responseList);
    }

    private void setupButton(List<DispatchFeedbackCategory> responseList) {
        for(DispatchFeedbackCategory category : responseList) {
            final FeedBackRadioComment choice = createNewRadioButton(category);
            mFeedbackGroup.addView(choice);
        }
    }

    private FeedBackRadioComment createNewRadioButton(DispatchFeedbackCategory category) {
        // This layout is passed in as the row's click listener, which is how taps arrive at
        // onClick below.
        final FeedBackRadioComment radioButton = new FeedBackRadioComment(mContext, category, this);
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.abc_fade_in);
        radioButton.startAnimation(animation);
        radioButton.setLayoutParams(new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ));
        return radioButton;
    }

    @Override
    public void onClick(View v) {
        FeedBackRadioComment radioButton = (FeedBackRadioComment) v;
        // Skips the clear when the tapped row is already the current one, for example when it was
        // collapsed by uncheckRadioGroup and then tapped again.
        if (mCurrentRadioButton != null && mCurrentRadioButton != radioButton) {
            mCurrentRadioButton.clearChecked();
        }
        mCurrentRadioButton = radioButton;
        validateClick(radioButton);
    }

    /**
     * Collapses the current row but keeps it as current, so getEditTextString still reads its
     * comment field.
     */
    public void uncheckRadioGroup() {
        if(mCurrentRadioButton != null) {
            mCurrentRadioButton.clearChecked();
        }
    }

    public String getEditTextString() {
        // Returns an empty string when no row has been chosen yet.
        return mCurrentRadioButton != null ? mCurrentRadioButton.mButtonCommentText.getText().toString(): "";
    }

    private void validateClick(FeedBackRadioComment radioButton) {
        mListener.validClick(radioButton.getRadioButtonTag(), mType);
    }
}
