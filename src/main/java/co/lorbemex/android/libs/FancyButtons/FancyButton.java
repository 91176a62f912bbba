/*
 * A clickable RelativeLayout with a label and a progress indicator stacked at its centre.
 * setIndicatorVisible swaps which of the two shows, and setEnabled also dims the whole view.
 */
package co.lorbemex.android.libs.FancyButtons;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The SDK's button: a centred label (the layout's android:text, or setText), and a progress
 * indicator shown in its place while the button's action runs.
 */
public class FancyButton extends RelativeLayout {

    private final TextView textView;
    private final ProgressBar indicator;

    public FancyButton(Context context) {
        this(context, null);
    }

    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setFocusable(true);

        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        // The 24 raw pixels above and below the text (pixels, not dp) set the button's height,
        // since the label wraps its content.
        textView.setPadding(0, 24, 0, 24);
        LayoutParams textParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        textParams.addRule(CENTER_IN_PARENT);
        addView(textView, textParams);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.text});
        // Reads android:text from the layout. The one-argument constructor has no attrs, so
        // getText gives null and the label starts empty.
        textView.setText(a.getText(0));
        a.recycle();

        indicator = new ProgressBar(context);
        indicator.setVisibility(View.GONE);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        indicatorParams.addRule(CENTER_IN_PARENT);
        addView(indicator, indicatorParams);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public TextView getTextView() {
        return textView;
    }

    public void setIndicatorVisible(boolean visible) {
        indicator.setVisibility(visible ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the label's space, so the button keeps its size while
        // the indicator shows.
        textView.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        textView.setEnabled(enabled);
        // Half opacity marks a disabled button. The label's enabled state follows, so its text
        // colours can change with it.
        setAlpha(enabled ? 1f : 0.5f);
    }
}
