/*
 * A clickable control that shows either an icon or a green indeterminate progress bar. Every
 * constructor inflates the operator layout into the view through init and binds both child views.
 * init never reads its attribute or style arguments, so all four constructors build the same view.
 * setLoading swaps which child is visible and then invalidates and relays out the view. Since
 * mIsLoading starts as false, a first call with false changes nothing and the layout's own
 * visibilities stay.
 */
package com.jalnolin.android.courier.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnolin.android.courier.R;

public class Operator extends FrameLayout {

    @Bind(R.id.progress_bar)
    ProgressBar mProgressBar;

    @Bind(R.id.icn_operator)
    ImageView mIconOperator;

    private boolean mIsLoading;

    public Operator(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public Operator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, null, 0, 0);
    }

    public Operator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, null, 0, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public Operator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The four-argument superclass constructor exists only from Lollipop on, hence the target
        // API mark.
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.operator, this, true);
        // The inflated root is this view itself, so the whole control becomes clickable and
        // focusable.
        view.setClickable(true);
        view.setFocusable(true);
        ButterKnife.bind(this, view);

        // Set the progress bar color:
        mProgressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.pm_green_primary), PorterDuff.Mode.MULTIPLY);

        update();
    }

    /**
     * Redraws the view and asks for a new layout after visibility changes.
     */
    private void update() {
        invalidate();
        requestLayout();
    }

    public void setLoading(boolean loading) {
        // Does nothing when the state is unchanged. Otherwise loading hides the icon (GONE) and
        // shows the spinner, and not loading does the reverse.
        if (mIsLoading != loading) {
            if (loading) {
                mIconOperator.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.VISIBLE);
            } else {
                mIconOperator.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
            }
            mIsLoading = loading;
            update();
        }
    }
}
