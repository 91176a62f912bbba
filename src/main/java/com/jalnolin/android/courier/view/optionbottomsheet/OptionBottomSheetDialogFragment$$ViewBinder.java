/*
 * Looks up the title layout, title text, options layout and loading overlay of
 * OptionBottomSheetDialogFragment by resource id and assigns them to its fields, failing with the
 * field's name if a required view is missing. Clicks on the cancel button go to onCancelClicked,
 * and unbind clears the four view fields.
 */
package com.jalnolin.android.courier.view.optionbottomsheet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnolin.android.courier.R;

public class OptionBottomSheetDialogFragment$$ViewBinder<T extends OptionBottomSheetDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bottom_sheet_title_layout, "field 'mBottomSheetTitleLayout'");
    target.mBottomSheetTitleLayout = finder.castView(view, R.id.bottom_sheet_title_layout, "field 'mBottomSheetTitleLayout'");
    view = finder.findRequiredView(source, R.id.bottom_sheet_title, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.bottom_sheet_title, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.option_layout, "field 'mOptionsLayout'");
    target.mOptionsLayout = finder.castView(view, R.id.option_layout, "field 'mOptionsLayout'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'");
    target.mLoadingView = finder.castView(view, R.id.loading_view, "field 'mLoadingView'");
    view = finder.findRequiredView(source, R.id.bottom_sheet_cancel, "method 'onCancelClicked'");
    // The debouncing listener ignores a second click that arrives right after the first, so a
    // quick double tap calls onCancelClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
  }

  /**
   * The cancel button keeps its listener; only the four field references are dropped.
   */
  @Override public void unbind(T target) {
    target.mBottomSheetTitleLayout = null;
    target.mTitleView = null;
    target.mOptionsLayout = null;
    target.mLoadingView = null;
  }
}
