/*
 * Fills the three @Bind fields of JobProgressActivity from the given view source, and clears them
 * again on unbind. findRequiredView fails when an id is absent from the layout, and castView
 * converts each found view to the field's declared type.
 */
package com.jalnolin.android.courier.job.progress;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.view.Operator;

public class JobProgressActivity$$ViewBinder<T extends JobProgressActivity>
    implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.job_progress_bottom_button, "field 'mBottomButton'");
        target.mBottomButton = finder.castView(view, R.id.job_progress_bottom_button, "field 'mBottomButton'");
        view = finder.findRequiredView(source, R.id.operator, "field 'mOperator'");
        target.mOperator = finder.castView(view, R.id.operator, "field 'mOperator'");
        // The bottom spacer field is declared as a plain View, so it is stored without a cast.
        view = finder.findRequiredView(source, R.id.job_address_bottom_space, "field 'mJobAddressBottomSpace'");
        target.mJobAddressBottomSpace = view;
    }

    /**
     * Nulls every bound field so the activity no longer keeps references to these views.
     */
    @Override public void unbind(T target) {
        target.mBottomButton = null;
        target.mOperator = null;
        target.mJobAddressBottomSpace = null;
    }
}
