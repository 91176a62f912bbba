/*
 * Builds the screenshot request dialog from the shared DialogBuilder with a Send and a Cancel
 * button. Send gets the screenshot through getScreenshot and passes it to Screenshots.send, which
 * stores and broadcasts it when there is an upload store and a path, and always finishes the smart
 * action. Cancel finishes the smart action itself. Subclasses change the message and where the
 * screenshot comes from by overriding getMessageRes and getScreenshot.
 */
package co.lorbemex.android.app.request.screenshot.confirm;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import co.lorbemex.android.R;
import co.lorbemex.android.api.CallHelper;
import co.lorbemex.android.app.request.screenshot.Screenshots;
import co.lorbemex.android.app.theme.BaseDialogFragment;
import co.lorbemex.android.app.theme.DialogBuilder;
import co.lorbemex.android.libs.FancyButtons.FancyButton;

/**
 * Asks the end user to confirm sending the screenshot the agent requested: Send takes the app's
 * screen and sends it, Cancel or back ends the request.
 */
public class ScreenshotConfirmDialogFragment extends BaseDialogFragment {

    public static ScreenshotConfirmDialogFragment newInstance() {
        return new ScreenshotConfirmDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DialogBuilder builder = createBuilder();
        builder.customLayoutId = R.layout.ujet_dialog_screenshot;
        builder.gravity = Gravity.CENTER;
        Dialog dialog = builder
                .setTitleRes(R.string.ujet_common_support)
                .setMessageRes(getMessageRes())
                .setExitButtonVisible(false)
                .build();

        FancyButton sendButton = dialog.findViewById(R.id.send);
        styleButton(sendButton);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Screenshots.send already finishes the smart action, so plain dismiss() is used
                // rather than dismissDialog(), which would finish it again.
                Screenshots.send(getActivity(), getScreenshot());
                dismiss();
            }
        });
        FancyButton cancelButton = dialog.findViewById(R.id.cancel);
        styleSecondaryButton(cancelButton);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        return dialog;
    }

    protected int getMessageRes() {
        return R.string.ujet_chat_notification_screenshot_requested;
    }

    /**
     * The screenshot Send sends: the app's screen as it is then.
     */
    protected String getScreenshot() {
        // Taken at click time from the host activity's window; null while that window has no size
        // or the file can't be written, in which case send stores nothing.
        return Screenshots.take(getActivity());
    }

    @Override
    protected void dismissDialog() {
        // Cancel and back both end the request before closing.
        CallHelper.finishSmartAction(getActivity());
        dismiss();
    }
}
