/*
 * Connects the three view fields of a HomeActivity to the views with matching ids in its layout,
 * and clears them again on unbind. bind finds each required view through the Finder, casts it to
 * the field's type and assigns it. unbind nulls the same three fields, so the activity no longer
 * holds those views.
 */
package com.jalnolin.android.courier.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.view.LoadingViewOverlay;

public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name goes into the error the Finder reports when the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.card_list, "field 'mCatalogList'");
    target.mCatalogList = finder.castView(view, R.id.card_list, "field 'mCatalogList'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'mSwipeContainer'");
    target.mSwipeContainer = finder.castView(view, R.id.swipe_container, "field 'mSwipeContainer'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'");
    target.mLoadingView = finder.castView(view, R.id.loading_view, "field 'mLoadingView'");
  }

  @Override public void unbind(T target) {
    target.mCatalogList = null;
    target.mSwipeContainer = null;
    target.mLoadingView = null;
  }
}
