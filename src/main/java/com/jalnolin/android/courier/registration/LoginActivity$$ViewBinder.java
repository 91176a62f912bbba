/*
 * Butter Knife binder for LoginActivity. bind looks up each view by id in source, casts it into
 * the matching activity field, and attaches click listeners that forward to the activity's handler
 * methods; unbind sets the view fields back to null. findRequiredView fails when an id is missing
 * from the layout, so the layout must contain every id used here. The forgot-password and apply
 * views are only wired to listeners and never stored in fields, so unbind has nothing of theirs to
 * clear.
 */
package com.jalnolin.android.courier.registration;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.view.ClearableEditText;
import com.jalnolin.android.courier.view.LoadingViewOverlay;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root that the ids are searched in. The quoted descriptions appear in the error
   * raised when a view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = (View) finder.findRequiredView(source, R.id.email, "field 'mEmailEditText'");
    target.mEmailEditText = finder.castView(view, R.id.email, "field 'mEmailEditText'");
    view = (View) finder.findRequiredView(source, R.id.password, "field 'mPasswordEditText'");
    target.mPasswordEditText = finder.castView(view, R.id.password, "field 'mPasswordEditText'");
    view = (View) finder.findRequiredView(source, R.id.login, "field 'mLogin' and method 'onLoginClick'");
    target.mLogin = finder.castView(view, R.id.login, "field 'mLogin'");
    // Butter Knife's debouncing listener skips repeat clicks until the main thread has handled the
    // previous one, so a quick double tap on login produces one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onLoginClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.login_loading_view_overlay, "field 'mLoadingView'");
    target.mLoadingView = finder.castView(view, R.id.login_loading_view_overlay, "field 'mLoadingView'");
    view = (View) finder.findRequiredView(source, R.id.login_internal_tools, "field 'mInternalTools' and method 'onInternalToolClick'");
    target.mInternalTools = finder.castView(view, R.id.login_internal_tools, "field 'mInternalTools'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onInternalToolClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.version_code_and_name, "field 'mAppVersionView'");
    target.mAppVersionView = finder.castView(view, R.id.version_code_and_name, "field 'mAppVersionView'");
    view = (View) finder.findRequiredView(source, R.id.forgot_password, "method 'onForgotPasswordButtonClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        // The only handler here that receives the clicked view; the others take no argument.
        target.onForgotPasswordButtonClicked(
          p0
        );
      }
    });
    view = (View) finder.findRequiredView(source, R.id.apply_postmate, "method 'onApplyClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onApplyClick();
      }
    });
  }

  /**
   * Clears only the fields that bind assigned. The click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mEmailEditText = null;
    target.mPasswordEditText = null;
    target.mLogin = null;
    target.mLoadingView = null;
    target.mInternalTools = null;
    target.mAppVersionView = null;
  }
}
