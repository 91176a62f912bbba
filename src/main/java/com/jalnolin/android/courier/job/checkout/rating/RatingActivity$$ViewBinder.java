/*
 * Wires the rating activity's views into its fields and click handlers. bind looks up each
 * required view in source through the finder, casts it to the field's type and assigns it on
 * target. For the two vote checkboxes it also attaches a click listener that calls the matching
 * handler on target. The description strings name the field or method and appear in the error the
 * finder raises when a view is absent or of the wrong type. unbind clears the same eight fields
 * but leaves the click listeners attached, so bind must run before any of these fields is read.
 */
package com.jalnolin.android.courier.job.checkout.rating;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.routefeedback.FeedBackRadioLayout;
import com.jalnolin.android.courier.view.LoadingViewOverlay;

@SuppressWarnings("unchecked") public class RatingActivity$$ViewBinder<T extends com.jalnolin.android.courier.job.checkout.rating.RatingActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One lookup serves both the field and its listener, so view is reused for each following
        // lookup.
        View view = (View) finder.findRequiredView(source, 2131624194, "field 'downVoteCheckbox' and method 'onDownVoteClicked'");
        target.downVoteCheckbox = (CheckBox) finder.castView(view, 2131624194, "field 'downVoteCheckbox'");
        // The debouncing listener drops clicks that arrive before the previous one has been
        // dispatched, so a fast double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0) {
                target.onDownVoteClicked();
            }
        });
        view = (View) finder.findRequiredView(source, 2131624195, "field 'upVoteCheckbox' and method 'onUpVoteClicked'");
        target.upVoteCheckbox = (CheckBox) finder.castView(view, 2131624195, "field 'upVoteCheckbox'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0) {
                target.onUpVoteClicked();
            }
        });
        // The remaining six views only get fields and have no listeners.
        view = (View) finder.findRequiredView(source, R.id.route_feedback_body, "field 'feedbackBodyText'");
        target.feedbackBodyText = (TextView) finder.castView(view, R.id.route_feedback_body, "field 'feedbackBodyText'");
        view = (View) finder.findRequiredView(source, R.id.feedback_layout, "field 'mFeedbackLayout'");
        target.mFeedbackLayout = (LinearLayout) finder.castView(view, R.id.feedback_layout, "field 'mFeedbackLayout'");
        view = (View) finder.findRequiredView(source, R.id.pickup_radio_layout, "field 'mPickupLayout'");
        target.mPickupLayout = (FeedBackRadioLayout) finder.castView(view, R.id.pickup_radio_layout, "field 'mPickupLayout'");
        view = (View) finder.findRequiredView(source, R.id.dropoff_radio_layout, "field 'mDropoffLayout'");
        target.mDropoffLayout = (FeedBackRadioLayout) finder.castView(view, R.id.dropoff_radio_layout, "field 'mDropoffLayout'");
        view = (View) finder.findRequiredView(source, R.id.rating_loading_view, "field 'mLoadingView'");
        target.mLoadingView = (LoadingViewOverlay) finder.castView(view, R.id.rating_loading_view, "field 'mLoadingView'");
        view = (View) finder.findRequiredView(source, R.id.rating_submit_button, "field 'mSubmitButton'");
        target.mSubmitButton = (Button) finder.castView(view, R.id.rating_submit_button, "field 'mSubmitButton'");
    }

    /**
     * Clearing the fields stops target from holding onto views after unbind.
     */
    @Override public void unbind(T target) {
        target.downVoteCheckbox = null;
        target.upVoteCheckbox = null;
        target.feedbackBodyText = null;
        target.mFeedbackLayout = null;
        target.mPickupLayout = null;
        target.mDropoffLayout = null;
        target.mLoadingView = null;
        target.mSubmitButton = null;
    }
}
