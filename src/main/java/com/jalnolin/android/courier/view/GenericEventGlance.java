/*
 * A glance dialog that shows one message with a single OK button that dismisses it. The message
 * comes from setMessage before showing and is written to the instance state bundle, then read back
 * in onCreate, so it survives re-creation. onViewCreated hides the second button and the separator
 * and lets the OK button fill the row.
 */
package com.jalnolin.android.courier.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jalnolin.android.courier.R;

import javax.inject.Inject;

public class GenericEventGlance extends GlanceDialogFragment {

  private static final String SAVED_MESSAGE = "saved_message";

  @Bind(R.id.glance_body_text) TextView mBodyTextView;
  @Bind(R.id.glance_button_1) Button mOkButton;
  @Bind(R.id.glance_button_2) Button mUnusedbutton;
  @Bind(R.id.glance_button_middle_separator) View mButtonsMiddleSeparator;
  private String mMessage;


  @Inject
  public GenericEventGlance() {}

  public GenericEventGlance setMessage(String message) {
    mMessage = message;
    return this;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Restores the message only on re-creation; a fresh instance keeps the value passed to
    // setMessage.
    if (savedInstanceState != null) {
      mMessage = savedInstanceState.getString(SAVED_MESSAGE);
    }
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    // The superclass call binds the view fields used below, so it must run first.
    super.onViewCreated(view, savedInstanceState);
    mButtonsMiddleSeparator.setVisibility(View.GONE);
    mUnusedbutton.setVisibility(View.GONE);
    mBodyTextView.setText(mMessage);
    LinearLayout.LayoutParams params =
        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
    mOkButton.setLayoutParams(params);
    mOkButton.setText(getResources().getString(R.string.OK));
    mOkButton.setOnClickListener((v) -> {
      dismiss();
    });
  }

  @Override
  public void onSaveInstanceState(Bundle savedInstanceState) {
    super.onSaveInstanceState(savedInstanceState);
    savedInstanceState.putString(SAVED_MESSAGE, mMessage);

  }
}
