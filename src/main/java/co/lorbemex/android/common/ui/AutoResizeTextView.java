/*
 * Fits text on one line by starting from the text size set at construction and stepping down one
 * pixel at a time. It stops when the measured width fits or the 8sp floor is reached, and it
 * reruns on every text change and width change.
 */
package co.lorbemex.android.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A text view that shrinks its text size until the text fits on one line of its width.
 */
public class AutoResizeTextView extends TextView {

    private static final float MIN_TEXT_SIZE_SP = 8f;

    /**
     * Captured once after super(); resizing changes the current size but never this ceiling.
     */
    private float maxTextSize;

    public AutoResizeTextView(Context context) {
        this(context, null);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxTextSize = getTextSize();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        resizeText(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            resizeText(w);
        }
    }

    private void resizeText(int width) {
        int available = width - getCompoundPaddingLeft() - getCompoundPaddingRight();
        CharSequence text = getText();
        // Also covers the time before layout, when width is 0, and calls made while maxTextSize is
        // still 0.
        if (available <= 0 || text == null || text.length() == 0 || maxTextSize <= 0) {
            return;
        }
        float minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP,
                getResources().getDisplayMetrics());
        float size = maxTextSize;
        getPaint().setTextSize(size);
        // Example: 300px wide with 10px padding on each side leaves 280px; text measuring 336px at
        // 48px shrinks roughly in proportion and stops near 40px. The result can end up to 1px
        // below the floor.
        while (size > minTextSize && getPaint().measureText(text.toString()) > available) {
            size -= 1f;
            getPaint().setTextSize(size);
        }
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
