/*
 * Fills a grid cell Holder's amount text and receipt image fields from an inflated cell view, and
 * clears both fields again on unbind.
 */
package com.jalnolin.android.courier.job.shopping;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnolin.android.courier.R;

public class ReceiptsActivity$ReceiptAdapter$Holder$$ViewBinder<T extends ReceiptsActivity.ReceiptAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both lookups are required, so a cell layout lacking either id fails when the holder is
    // bound.
    view = finder.findRequiredView(source, R.id.receipt_amount, "field 'receiptAmount'");
    target.receiptAmount = finder.castView(view, R.id.receipt_amount, "field 'receiptAmount'");
    view = finder.findRequiredView(source, R.id.receipt_image, "field 'receiptImage'");
    target.receiptImage = finder.castView(view, R.id.receipt_image, "field 'receiptImage'");
  }

  @Override public void unbind(T target) {
    target.receiptAmount = null;
    target.receiptImage = null;
  }
}
