/*
 * Binds FleetHelpActivity's WebView and loading overlay from the inflated layout by view ID, and
 * clears both on unbind.
 */
package com.jalnolin.android.courier.help;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.view.LoadingViewOverlay;

public class FleetHelpActivity$$ViewBinder<T extends FleetHelpActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the ID is absent, and the quoted field name goes into that
    // error message.
    view = finder.findRequiredView(source, R.id.dashboard_webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.dashboard_webview, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.dashboard_loading_view, "field 'mLoadingView'");
    target.mLoadingView = finder.castView(view, R.id.dashboard_loading_view, "field 'mLoadingView'");
  }

  /**
   * Setting the fields to null drops the activity's references to the views.
   */
  @Override public void unbind(T target) {
    target.mWebView = null;
    target.mLoadingView = null;
  }
}
