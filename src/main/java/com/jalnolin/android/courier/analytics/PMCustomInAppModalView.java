/*
 * Custom Appboy in-app message view built on a RelativeLayout. Once inflated, it looks up an image
 * view, a message text and three buttons, and callers fill them through the setters. Each button
 * setter makes its button VISIBLE, and the Appboy interface methods report a button only while it
 * is VISIBLE, so the buttons offered for clicks follow what was set. Images are loaded through
 * Fresco.
 */
package com.jalnolin.android.courier.analytics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appboy.ui.inappmessage.IInAppMessageImmersiveView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jalnolin.android.courier.R;

import java.util.ArrayList;
import java.util.List;

public class PMCustomInAppModalView extends RelativeLayout implements IInAppMessageImmersiveView {
  public static final String VALUE_VERSION0 = "v0";
  public static final String KEY_DISMISS_BUTTON = "dismiss_button";
  public static final String KEY_CUSTOM_UI = "custom_ui";
  SimpleDraweeView mSimpleDraweeView;
  TextView mMessageBody;
  Button mPositiveButton;
  Button mNegativeButton;
  Button mDismissButton;

  public PMCustomInAppModalView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    mSimpleDraweeView = (SimpleDraweeView) findViewById(R.id.appboy_dialog_image);
    mMessageBody = (TextView) findViewById(R.id.appboy_dialog_message);
    mPositiveButton = (Button) findViewById(R.id.appboy_dialog_button_positive);
    mNegativeButton = (Button) findViewById(R.id.appboy_dialog_button_negative);
    mDismissButton = (Button) findViewById(R.id.appboy_dialog_button_dismiss);

  }


  @Override
  public View getMessageClickableView() {
    return this;
  }

  @Override
  public View getMessageCloseButtonView() {
    // Returning null signals that there is no close button whenever the dismiss button is not
    // VISIBLE.
    if (mDismissButton.getVisibility() == View.VISIBLE) {
      return mDismissButton;
    }
    return null;
  }

  @Override
  public List<View> getMessageButtonViews() {
    // Order is positive then negative. With only the negative button visible the result is
    // [negative]; with neither visible it is an empty list.
    List<View> buttons = new ArrayList<>();
    if (mPositiveButton.getVisibility() == View.VISIBLE) {
      buttons.add(mPositiveButton);
    }
    if (mNegativeButton.getVisibility() == View.VISIBLE) {
      buttons.add(mNegativeButton);
    }
    return buttons;
  }

  public void setImageUrl(String imgUrl) {
    mSimpleDraweeView.setVisibility(VISIBLE);
    AbstractDraweeControllerBuilder builder =
        Fresco.newDraweeControllerBuilder().setUri(imgUrl);
    // Animated images such as GIFs start playing as soon as they load.
    builder.setAutoPlayAnimations(true);
    // The builder is declared with the raw abstract type, so it is cast back to Fresco's pipeline
    // builder to get a controller from build().
    AbstractDraweeController draweeController = ((PipelineDraweeControllerBuilder) builder).build();
    mSimpleDraweeView.setController(draweeController);
  }

  public void setMessageBody(String message) {
    mMessageBody.setText(message);
  }

  public void setPositiveButtonText(String text) {
    mPositiveButton.setVisibility(View.VISIBLE);
    mPositiveButton.setText(text);
  }

  public void setNegativeButtonText(String text) {
    mNegativeButton.setVisibility(View.VISIBLE);
    mNegativeButton.setText(text);
  }

  public void setDismissButtonText(String text) {
    mDismissButton.setVisibility(View.VISIBLE);
    mDismissButton.setText(text);
  }
}
