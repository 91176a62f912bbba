package co.lorbemex.android.common.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The SDK's progress indicator, a platform progress bar that layouts can name.
 */
public class ProgressBar extends android.widget.ProgressBar {

    public ProgressBar(Context context) {
        super(context);
    }

    public ProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
