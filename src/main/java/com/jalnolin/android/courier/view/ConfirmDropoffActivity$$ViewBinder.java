/*
 * Wires the confirm-dropoff activity's layout into its fields. bind looks up each id in the given
 * source through the finder, casts the view to the field's type and stores it on the target. It
 * also hooks the close icon to the target's onToolbarCloseClick. unbind nulls the same seven
 * fields so the target stops holding views. bind must run after the layout is set, because a
 * missing id makes findRequiredView fail with the quoted field name.
 */
package com.jalnolin.android.courier.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnolin.android.courier.R;

public class ConfirmDropoffActivity$$ViewBinder<T extends com.jalnolin.android.courier.view.ConfirmDropoffActivity>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.listview, "field 'mListView'");
    target.mListView = (ListView) finder.castView(view, R.id.listview, "field 'mListView'");
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = (View) finder.findRequiredView(source, R.id.toolbar_close, "field 'mToolbarCloseText' and method 'onToolbarCloseClick'");
    target.mToolbarCloseText = (ImageView) finder.castView(view, R.id.toolbar_close, "field 'mToolbarCloseText'");
    // The debouncing listener ignores taps that arrive before it re-enables itself on the main
    // thread, so a quick double tap runs onToolbarCloseClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onToolbarCloseClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.toolbar_title_text, "field 'mToolbarTitleText'");
    target.mToolbarTitleText = (TextView) finder.castView(view, R.id.toolbar_title_text, "field 'mToolbarTitleText'");
    view = (View) finder.findRequiredView(source, R.id.swipe_button, "field 'mSwipeButtonListView'");
    target.mSwipeButtonListView = (ListView) finder.castView(view, R.id.swipe_button, "field 'mSwipeButtonListView'");
    view = (View) finder.findRequiredView(source, R.id.view_flipper, "field 'mViewFlipper'");
    target.mViewFlipper = (ViewAnimator) finder.castView(view, R.id.view_flipper, "field 'mViewFlipper'");
    view = (View) finder.findRequiredView(source, R.id.verification_restart, "field 'mVerificationRestartButton'");
    // No cast is needed here, since the target field is a plain View.
    target.mVerificationRestartButton = view;
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.mToolbar = null;
    target.mToolbarCloseText = null;
    target.mToolbarTitleText = null;
    target.mSwipeButtonListView = null;
    target.mViewFlipper = null;
    target.mVerificationRestartButton = null;
  }
}
