/*
 * Connects an AccountActivity's views to its fields and click handlers. bind looks up each view by
 * id under the source and casts it into the matching field. It also attaches debounced listeners
 * that call the activity's handler methods. unbind nulls the same seven fields again but leaves
 * the listeners on the views. bind must run after the activity's layout is set, because each
 * lookup is required and throws when the id is absent or the view has the wrong type.
 */
package com.jalnolin.android.courier.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnolin.android.courier.R;

public class AccountActivity$$ViewBinder<T extends com.jalnolin.android.courier.account.AccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void unbind(final T target) {
    // Only the seven stored fields are cleared. The five click-only views (help center, on-duty
    // message, earnings, report bug, sign out) never had a field, so there is nothing to null for
    // them.
    target.mInternalToolButton = null;
    target.mAccountEmail = null;
    target.mAppVersionView = null;
    target.mLoadingView = null;
    target.mPreferencesFeaturesLayout = null;
    target.mNewsfeedBadge = null;
    target.mVehicleSelection = null;
  }

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The internal tool button is the only view that is both a field and a click target, so one
    // lookup serves both. The message names both uses for the error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.account_internal_tool_button, "field 'mInternalToolButton' and method 'startInternalTool'");
    target.mInternalToolButton = finder.castView(view, R.id.account_internal_tool_button, "field 'mInternalToolButton'");
    // The debouncing listener ignores further clicks until a re-enable it posts to the main thread
    // has run, so a rapid second tap does not start the internal tool screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View view) {
        target.startInternalTool();
      }
    });
    view = finder.findRequiredView(source, R.id.account_email, "field 'mAccountEmail'");
    target.mAccountEmail = finder.castView(view, R.id.account_email, "field 'mAccountEmail'");
    view = finder.findRequiredView(source, R.id.version_code_and_name, "field 'mAppVersionView'");
    target.mAppVersionView = finder.castView(view, R.id.version_code_and_name, "field 'mAppVersionView'");
    view = finder.findRequiredView(source, R.id.account_loading_view, "field 'mLoadingView'");
    target.mLoadingView = finder.castView(view, R.id.account_loading_view, "field 'mLoadingView'");
    view = finder.findRequiredView(source, R.id.preferences_features_layout, "field 'mPreferencesFeaturesLayout'");
    target.mPreferencesFeaturesLayout = finder.castView(view, R.id.preferences_features_layout, "field 'mPreferencesFeaturesLayout'");
    view = finder.findRequiredView(source, R.id.onduty_message_badge, "field 'mNewsfeedBadge'");
    target.mNewsfeedBadge = finder.castView(view, R.id.onduty_message_badge, "field 'mNewsfeedBadge'");
    view = finder.findRequiredView(source, R.id.vehicle_selection, "field 'mVehicleSelection'");
    target.mVehicleSelection = finder.castView(view, R.id.vehicle_selection, "field 'mVehicleSelection'");
    // From here on the views are only click targets. The local view variable is reused for each
    // lookup, and no field keeps these views.
    view = finder.findRequiredView(source, R.id.help_center, "method 'showHelpCenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View view) {
        target.showHelpCenter();
      }
    });
    view = finder.findRequiredView(source, R.id.onduty_message, "method 'startOnDutyMessageWebview'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View view) {
        target.startOnDutyMessageWebview();
      }
    });
    view = finder.findRequiredView(source, R.id.earnings, "method 'onEarningClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View view) {
        target.onEarningClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.report_bug, "method 'startReportBug'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View view) {
        target.startReportBug();
      }
    });
    view = finder.findRequiredView(source, R.id.sign_out, "method 'startLogout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View view) {
        target.startLogout();
      }
    });
  }
}
