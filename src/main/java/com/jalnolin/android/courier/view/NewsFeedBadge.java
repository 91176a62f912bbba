/*
 * A count badge built in code rather than from a layout. It is a FrameLayout holding an image that
 * fills it as the background, with a centred count label styled by NewsfeedBadgeCount on top. Both
 * constructors run setup, which leaves the badge showing zero. setBadgeCount chooses the zero
 * background only for 0 and the count background for any other value, negatives included. For
 * example, 3 shows "3" over the count background.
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

public class NewsFeedBadge extends FrameLayout {
    private ImageView mBadgeBackground;
    private TextView mBadgeCountText;

    public NewsFeedBadge(Context context) {
        super(context);
        setup();
    }

    public NewsFeedBadge(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    private void setup() {
        // The badge asks for its own layout params sized to wrap its content.
        setLayoutParams(new ViewGroup.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mBadgeBackground = new ImageView(getContext());
        // The background is added first, so the count text added after it draws on top.
        addView(mBadgeBackground, new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mBadgeCountText = new TextView(getContext());
        mBadgeCountText.setTextAppearance(getContext(), R.style.NewsfeedBadgeCount);
        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        addView(mBadgeCountText, params);

        // Starts at zero so the background image and the text are both set before first display.
        setBadgeCount(0);
    }

    /**
     * Only 0 selects the zero background; the number itself is always shown as text.
     */
    public void setBadgeCount(int count) {
        if (count == 0) {
            mBadgeBackground.setImageResource(R.drawable.feed_badge_zero_background);
        } else {
            mBadgeBackground.setImageResource(R.drawable.feed_badge_count_background);
        }
        mBadgeCountText.setText(String.valueOf(count));
    }
}
