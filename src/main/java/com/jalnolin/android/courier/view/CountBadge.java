/*
 * Draws a small badge: a background image with a centred count label on top, both built in code by
 * setup. setup starts the badge at zero, so it stays blank until setBadgeCount is given a non-zero
 * value.
 */
package com.jalnolin.android.courier.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnolin.android.courier.R;

public class CountBadge extends FrameLayout {
    private ImageView mBadgeBackground;
    private TextView mBadgeCountText;

    public CountBadge(Context context) {
        super(context);
        setup();
    }

    public CountBadge(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    private void setup() {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mBadgeBackground = new ImageView(getContext());
        LayoutParams bgParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mBadgeBackground, bgParams);

        mBadgeCountText = new TextView(getContext());
        mBadgeCountText.setTextAppearance(getContext(), R.style.CountBadgeCount);
        LayoutParams countParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        countParams.gravity = Gravity.CENTER;
        addView(mBadgeCountText, countParams);

        setBadgeCount(0);
    }

    /**
     * Zero clears both the background and the text. Counts up to 9 show as digits, so 3 shows "3"
     * and 10 or more shows "+". A negative count such as -3 is below 10, so it shows "-3" with the
     * background.
     */
    public void setBadgeCount(int count) {
        if (count == 0) {
            mBadgeBackground.setImageDrawable(null);
            mBadgeCountText.setText("");
        } else {
            mBadgeBackground.setImageResource(R.drawable.feed_badge_count_background);

            String countString = count < 10 ? String.valueOf(count) : "+";
            mBadgeCountText.setText(countString);
        }
    }
}
