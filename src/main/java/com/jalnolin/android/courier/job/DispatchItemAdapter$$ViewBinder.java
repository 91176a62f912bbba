/*
 * Binds the category_name TextView of a given row view into DispatchItemAdapter's mCategoryName
 * field. Because the adapter binds itself once per row, the field points at the most recently
 * bound row; unbind clears it.
 */
package com.jalnolin.android.courier.job;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnolin.android.courier.R;

public class DispatchItemAdapter$$ViewBinder<T extends com.jalnolin.android.courier.job.DispatchItemAdapter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.category_name, "field 'mCategoryName'");
    target.mCategoryName = finder.castView(view, R.id.category_name, "field 'mCategoryName'");
  }

  @Override public void unbind(T target) {
    target.mCategoryName = null;
  }
}
