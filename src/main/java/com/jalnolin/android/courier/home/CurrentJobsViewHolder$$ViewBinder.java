/*
 * Binds the three views of a current-jobs card to the holder's fields by resource id, and clears
 * them again on unbind. Each lookup is required, so a layout missing any of these ids fails in
 * bind. The quoted field name is the text used in that failure.
 */
package com.jalnolin.android.courier.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnolin.android.courier.R;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class CurrentJobsViewHolder$$ViewBinder<T extends com.jalnolin.android.courier.home.CurrentJobsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.current_jobs_body_layout, "field 'mBodyLayout'");
    target.mBodyLayout = finder.castView(view, R.id.current_jobs_body_layout, "field 'mBodyLayout'");
    view = finder.findRequiredView(source, R.id.waiting_for_job_layout, "field 'mWaitingForJobLayout'");
    target.mWaitingForJobLayout = finder.castView(view, R.id.waiting_for_job_layout, "field 'mWaitingForJobLayout'");
    view = finder.findRequiredView(source, R.id.current_jobs_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.current_jobs_title, "field 'mTitle'");
  }

  /**
   * Nulls the fields so the holder stops referencing the views.
   */
  @Override public void unbind(T target) {
    target.mBodyLayout = null;
    target.mWaitingForJobLayout = null;
    target.mTitle = null;
  }
}
