/*
 * Binds the dispatch screen's views and button handlers onto a DispatchActivity. bind looks up
 * each required view by resource id and casts it into the matching field. It then wires the
 * add-to-route and skip buttons to the activity's addRoute and skipJob methods through debouncing
 * listeners. unbind clears only the six view fields and leaves the click listeners on their views.
 * Fields read by the activity are valid only after bind has run.
 */
package com.jalnolin.android.courier.job;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.view.LoadingViewOverlay;
import com.jalnolin.android.courier.view.MapListView;

public class DispatchActivity$$ViewBinder<T extends com.jalnolin.android.courier.job.DispatchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the layout lacks the id, so a
    // missing view is reported at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.root_content_layout, "field 'mRootContentLayout'");
    target.mRootContentLayout = finder.castView(view, R.id.root_content_layout, "field 'mRootContentLayout'");
    view = finder.findRequiredView(source, R.id.full_map_layout, "field 'mFullMapLayout'");
    target.mFullMapLayout = finder.castView(view, R.id.full_map_layout, "field 'mFullMapLayout'");
    view = finder.findRequiredView(source, R.id.list_view_layout, "field 'mListViewLayout'");
    target.mListViewLayout = finder.castView(view, R.id.list_view_layout, "field 'mListViewLayout'");
    view = finder.findRequiredView(source, R.id.order_item_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.order_item_list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.interaction, "field 'mBottomLayout'");
    target.mBottomLayout = finder.castView(view, R.id.interaction, "field 'mBottomLayout'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'");
    target.mLoadingView = finder.castView(view, R.id.loading_view, "field 'mLoadingView'");
    view = finder.findRequiredView(source, R.id.add_to_route_button, "method 'addRoute'");
    // The debouncing listener ignores a second click until the first one has been handled, so a
    // quick double tap calls addRoute only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.addRoute();
      }
    });
    view = finder.findRequiredView(source, R.id.skip_button, "method 'skipJob'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.skipJob();
      }
    });
  }

  /**
   * Only the view fields are cleared here; the button listeners set in bind are not removed.
   */
  @Override public void unbind(T target) {
    target.mRootContentLayout = null;
    target.mFullMapLayout = null;
    target.mListViewLayout = null;
    target.mListView = null;
    target.mBottomLayout = null;
    target.mLoadingView = null;
  }
}
