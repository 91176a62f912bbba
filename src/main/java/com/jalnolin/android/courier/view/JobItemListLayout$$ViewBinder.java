/*
 * Wires the three TextView fields of a JobItemListLayout to views by id. bind finds each view in
 * source through the Finder; findRequiredView fails when an id is missing and uses the field
 * description in its message, and castView then casts the view to the field's type. unbind sets
 * the same three fields back to null.
 */
package com.jalnolin.android.courier.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnolin.android.courier.R;

public class JobItemListLayout$$ViewBinder<T extends JobItemListLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.job_line_item_amount, "field 'mItemAmount'");
    target.mItemAmount = finder.castView(view, R.id.job_line_item_amount, "field 'mItemAmount'");
    view = finder.findRequiredView(source, R.id.job_line_multiply, "field 'mItemMultiplier'");
    target.mItemMultiplier = finder.castView(view, R.id.job_line_multiply, "field 'mItemMultiplier'");
    view = finder.findRequiredView(source, R.id.job_line_item_name, "field 'mItemName'");
    target.mItemName = finder.castView(view, R.id.job_line_item_name, "field 'mItemName'");
  }

  @Override public void unbind(T target) {
    target.mItemAmount = null;
    target.mItemMultiplier = null;
    target.mItemName = null;
  }
}
