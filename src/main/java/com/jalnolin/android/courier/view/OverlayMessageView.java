/*
 * An overlay of a title, a message and an optional button, inflated from message_overlay_view over
 * a semi-transparent white background. Being clickable, it takes touches on its area instead of
 * passing them to views underneath. The three child views are found once in the constructor.
 * Callers fill in the texts with setTitleAndMessage and control the button with
 * setButtonTextAndListener.
 */
package com.jalnolin.android.courier.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnolin.android.courier.R;

/**
 * Overlay showing a title, a message and an optional button.
 */
@Deprecated
public class OverlayMessageView extends LinearLayout {

    private TextView mTitleView;
    private TextView mMessageView;
    private Button mButton;

    public OverlayMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.message_overlay_view, this);
        setBackgroundColor(getResources().getColor(R.color.transparent_white_80));
        // A clickable view consumes the touch events it receives, so taps on the overlay do not
        // reach the content below.
        setClickable(true);

        mTitleView = (TextView) findViewById(R.id.overlay_title);
        mMessageView = (TextView) findViewById(R.id.overlay_message);
        mButton = (Button) findViewById(R.id.overlay_button);
    }

    public void setTitleAndMessage(String titleStr, String messageStr) {
        mTitleView.setText(titleStr);
        mMessageView.setText(messageStr);
    }

    /**
     * A null listener hides the button and ignores the text. Otherwise the text and listener are
     * set and the button is shown.
     */
    public void setButtonTextAndListener(String buttonText, OnClickListener onClickListener) {
        if (onClickListener == null) {
            mButton.setVisibility(View.GONE);
        } else {
            mButton.setText(buttonText);
            mButton.setOnClickListener(onClickListener);
            mButton.setVisibility(View.VISIBLE);
        }
    }
}
