package com.jalnolin.android.courier.view;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.jalnolin.android.courier.ActivityScope;
import com.jalnolin.android.courier.PMCApplication;
import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.retrofit.PostmateAlert;

import javax.inject.Inject;

/**
 * Handles the multiple steps of configuring and displaying an {@link AlertDialog} with an
 * {@link EditText}. First configure the {@link EditableAlertDialog} with its setters and then
 * use the method {@link #show(Activity)} to display the dialog.
 */
@ActivityScope
public class EditableAlertDialog implements PostmateAlert {

    @Nullable
    private String mTitleText;
    @Nullable
    private String mBodyText;

    @Nullable
    private OnClickListener mButton1Listener;
    @Nullable
    private String mButton1Text;
    @Nullable
    private OnClickListener mButton2Listener;
    @Nullable
    private String mButton2Text;

    /**
     * Default true; the dismiss listener restores it after each dialog.
     */
    private boolean mCancelable = true;

    @Nullable
    private Dialog mCurrentDialog;

    @Nullable
    private OnDismissListener mDismissListener;

    EditText mEditText;

    private PMCApplication mApplication;

    @Inject
    public EditableAlertDialog(PMCApplication application) {
        this.mApplication = application;
    }

    /**
     * The title text of the {@link AlertDialog}
     *
     * @param titleText title text
     * @return {@link EditableAlertDialog} for further configuration
     */
    public EditableAlertDialog setTitleText(String titleText) {
        this.mTitleText = titleText;
        return this;
    }

    /**
     * The display text of the {@link AlertDialog}
     *
     * @param bodyText body text
     * @return {@link EditableAlertDialog} for further configuration
     */
    public EditableAlertDialog setBodyText(String bodyText) {
        this.mBodyText = bodyText;
        return this;
    }

    public EditableAlertDialog setButton1(String buttonText, @Nullable OnClickListener onClickListener) {
        this.mButton1Text = buttonText;
        this.mButton1Listener = onClickListener;
        return this;
    }

    public EditableAlertDialog setButton2(String buttonText, @Nullable OnClickListener onClickListener) {
        this.mButton2Text = buttonText;
        this.mButton2Listener = onClickListener;
        return this;
    }

    public EditableAlertDialog setCancelable(boolean cancelable) {
        this.mCancelable = cancelable;
        return this;
    }

    public EditableAlertDialog setOnDismissListener(@Nullable OnDismissListener onDismissListener) {
        this.mDismissListener = onDismissListener;
        return this;
    }

    /**
     * Creates and shows the {@link AlertDialog} instance.  If an {@link AlertDialog} is currently showing,
     * then will dismiss it and create a new one.
     *
     * @param activity {@link Activity} to associate the {@link AlertDialog} window with
     */
    @Override
    public void show(Activity activity) {
        if (mCurrentDialog != null && mCurrentDialog.isShowing()) {
            mCurrentDialog.dismiss();
        }
        // Each show builds a fresh dialog from the current fields.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatDialogStyle);
        builder.setCancelable(mCancelable);
        if (!TextUtils.isEmpty(mButton1Text)) {
            // The listener is read from the field at click time, not captured here.
            builder.setPositiveButton(mButton1Text, (dialog, which) -> sendClick(mButton1Listener));
        }
        if (!TextUtils.isEmpty(mButton2Text)) {
            builder.setNegativeButton(mButton2Text, (dialog, which) -> sendClick(mButton2Listener));
        }
        // The layout must hold alert_message, edittext and alert_title_text.
        this.mCurrentDialog = builder
                .setView(R.layout.custom_alertdialog_edittext)
                .create();
        mCurrentDialog.getWindow().setBackgroundDrawableResource(R.drawable.round_dialog);
        // Every setting is cleared after dismissal, so the instance must be configured again
        // before the next show. mEditText is kept.
        mCurrentDialog.setOnDismissListener(dialog -> {
            if (dialog != mCurrentDialog) {
                return;
            }
            // Cleanup all the member variables for memory
            mTitleText = null;
            mBodyText = null;
            mButton1Listener = null;
            mButton1Text = null;
            mButton2Listener = null;
            mButton2Text = null;
            mCancelable = true;

            if (mDismissListener != null) {
                // Reports what the user typed in the EditText found after show.
                mDismissListener.onDismiss(mEditText.getText().toString());
            }
            mDismissListener = null;
        });
        // The dialog's views are looked up only after show, because AlertDialog installs its
        // content while showing.
        mCurrentDialog.show();
        TextView message = mCurrentDialog.findViewById(R.id.alert_message);
        message.setText(mBodyText);
        mEditText = mCurrentDialog.findViewById(R.id.edittext);
        // The title view is only made visible when a title is set; otherwise the layout's
        // visibility stands.
        if (!TextUtils.isEmpty(mTitleText)) {
            TextView titleText = mCurrentDialog.findViewById(R.id.alert_title_text);
            titleText.setText(mTitleText);
            titleText.setVisibility(View.VISIBLE);
        }
    }

    public void show() {
        // With no foreground activity nothing is shown, without any error.
        Activity activity = mApplication.getCurrentForegroundActivity();
        if (activity == null) {
            return;
        }
        show(activity);
    }

    public boolean isShowing() {
        return mCurrentDialog != null && mCurrentDialog.isShowing();
    }

    public void dismiss() {
        if (mCurrentDialog != null) {
            mCurrentDialog.dismiss();
        }
    }

    /**
     * A null listener means the button only closes the dialog.
     */
    private void sendClick(@Nullable OnClickListener onClickListener) {
        if (onClickListener == null) {
            return;
        }
        onClickListener.onClick(mEditText.getText().toString());
    }

    public interface OnDismissListener {
        void onDismiss(String text);
    }

    public interface OnClickListener {
        void onClick(String text);
    }
}
