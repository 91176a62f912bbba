/*
 * Connects ReceiptsActivity to its inflated layout. bind looks up the loading overlay, the receipt
 * grid and the total field in source, casts each one into the activity's field, and routes the
 * grid's tap and long-press events to the activity's position-based handlers. unbind clears the
 * three view fields.
 */
package com.jalnolin.android.courier.job.shopping;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.jalnolin.android.courier.R;

public class ReceiptsActivity$$ViewBinder<T extends ReceiptsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing from source, so a
    // layout without this view breaks at bind time.
    view = finder.findRequiredView(source, R.id.receipt_loading_view, "field 'mLoadingView'");
    target.mLoadingView = finder.castView(view, R.id.receipt_loading_view, "field 'mLoadingView'");
    // The description names the field and both handler methods, so a missing grid reports every
    // binding that depends on it.
    view = finder.findRequiredView(source, R.id.receipt_container, "field 'mReceiptGrid', method 'onItemClick', and method 'onItemLongClick'");
    target.mReceiptGrid = finder.castView(view, R.id.receipt_container, "field 'mReceiptGrid'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the position reaches the activity; the parent, cell view and row id are dropped,
          // so the handler must index its own list.
          target.onItemClick(p2);
        }
      });
    ((AdapterView<?>) view).setOnItemLongClickListener(
      new AdapterView.OnItemLongClickListener() {
        @Override public boolean onItemLongClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // The returned boolean tells the grid whether the long press was consumed; the
          // activity's handler returns true.
          return target.onItemLongClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.total_field, "field 'mTotalField'");
    target.mTotalField = finder.castView(view, R.id.total_field, "field 'mTotalField'");
  }

  @Override public void unbind(T target) {
    target.mLoadingView = null;
    target.mReceiptGrid = null;
    target.mTotalField = null;
  }
}
