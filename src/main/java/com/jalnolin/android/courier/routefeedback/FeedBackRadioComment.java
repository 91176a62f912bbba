/*
 * A single selectable feedback row that inflates a layout holding a radio button and a comment
 * field, labels the button with the category's reason text and stores the category as the button's
 * tag. The first tap expands the row from 48 dp to 150 dp over 500 ms, notifies the listener
 * passed in, and marks the row checked. clearChecked runs the animation in reverse and unchecks
 * the button. mIsChecked guards both directions, so repeated taps or repeated clears do nothing.
 */
package com.jalnolin.android.courier.routefeedback;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnolin.android.courier.PMCApplication;
import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.model.DispatchFeedbackCategory;
import com.jalnolin.android.courier.utils.UiUtil;

public class FeedBackRadioComment extends LinearLayout {

    @Bind(R.id.radio_layout)
    LinearLayout mLayout;

    @Bind(R.id.rejection_radio_button)
    RadioButton mRadioButton;

    @Bind(R.id.button_comment_text)
    EditText mButtonCommentText;

    /**
     * Tracks the expanded state separately from the radio button's own checked flag.
     */
    private boolean mIsChecked = false;
    private final View.OnClickListener mListener;
    private final Context mContext;
    private static final int DEFAULT_SMALL_SIZE = 48;
    private static final int DEFAULT_BIG_SIZE = 150;
    private static final int DEFAULT_DURATION = 500;

    public FeedBackRadioComment(Context context, DispatchFeedbackCategory category, View.OnClickListener clickListener) {
        this(context, null, category, clickListener);
    }

    public FeedBackRadioComment(Context context, AttributeSet attrs, DispatchFeedbackCategory category, View.OnClickListener clickListener) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.postmate_radio_comment_button, this, true);
        // Binding has to follow inflation, since the bound ids only exist once the layout is
        // inflated into this view.
        ButterKnife.bind(this);
        mContext = context;
        mListener = clickListener;
        mRadioButton.setText(category.getDispatchFeedbackReason());
        // The tag carries the category back out through getRadioButtonTag, so whoever receives the
        // click can tell which reason was picked.
        mRadioButton.setTag(category);
    }

    @OnClick (R.id.rejection_radio_button)
    public void onClick() {
        if (!mIsChecked) {
            animateBetween(DEFAULT_SMALL_SIZE, DEFAULT_BIG_SIZE);
            // The listener receives this row rather than the inner radio button, so it can cast
            // the view to FeedBackRadioComment.
            mListener.onClick(FeedBackRadioComment.this);
            mIsChecked = true;
        }
    }

    public void clearChecked() {
        if (mIsChecked) {
            animateBetween(DEFAULT_BIG_SIZE, DEFAULT_SMALL_SIZE);
            mRadioButton.setChecked(false);
            mIsChecked = false;
        }
    }

    public DispatchFeedbackCategory getRadioButtonTag() {
        return (DispatchFeedbackCategory) mRadioButton.getTag();
    }

    /**
     * Animates the container height between two dp sizes converted to pixels. For example,
     * animateBetween(48, 150) runs from pixelFromDp(48) to pixelFromDp(150), writing each value
     * into the layout params and requesting a layout pass.
     */
    private void animateBetween(int small, int big) {
        final UiUtil uiUtil = PMCApplication.getComponent(mContext).getUIUtil();
        ValueAnimator valueAnimator = ValueAnimator.ofInt(
                uiUtil.pixelFromDp(small),
                uiUtil.pixelFromDp(big));
        valueAnimator.setDuration(DEFAULT_DURATION);

        valueAnimator.addUpdateListener(animation -> {
            mLayout.getLayoutParams().height = (Integer) (animation.getAnimatedValue());
            mLayout.requestLayout();
        });
        valueAnimator.start();
    }
}
