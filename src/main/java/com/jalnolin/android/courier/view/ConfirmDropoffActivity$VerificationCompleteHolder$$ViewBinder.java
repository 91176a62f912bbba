/*
 * Fills the three view fields of the activity's verification holder from a source whose layout
 * contains them, and clears them again on unbind. The activity passes itself as the source, so
 * these views come from the same hierarchy as its own fields. The restart button here is the same
 * view the activity keeps as mVerificationRestartButton, cast to Button.
 */
package com.jalnolin.android.courier.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnolin.android.courier.R;

public class ConfirmDropoffActivity$VerificationCompleteHolder$$ViewBinder<T extends com.jalnolin.android.courier.view.ConfirmDropoffActivity.VerificationCompleteHolder>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.verification_icon, "field 'mVerificationIcon'");
    target.mVerificationIcon = (ImageView) finder.castView(view, R.id.verification_icon, "field 'mVerificationIcon'");
    view = (View) finder.findRequiredView(source, R.id.verification_message, "field 'mVerificationMessage'");
    target.mVerificationMessage = (TextView) finder.castView(view, R.id.verification_message, "field 'mVerificationMessage'");
    view = (View) finder.findRequiredView(source, R.id.verification_restart, "field 'mVerificationRestart'");
    target.mVerificationRestart = (Button) finder.castView(view, R.id.verification_restart, "field 'mVerificationRestart'");
  }

  @Override public void unbind(T target) {
    target.mVerificationIcon = null;
    target.mVerificationMessage = null;
    target.mVerificationRestart = null;
  }
}
