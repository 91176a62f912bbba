package co.lorbemex.android.app.request.screenshot.confirm;

import android.app.Dialog;
import android.os.Bundle;

import co.lorbemex.android.R;
import co.lorbemex.android.app.theme.BaseDialogFragment;

/**
 * Asks the end user to confirm sending the screenshot the agent requested.
 */
public class ScreenshotConfirmDialogFragment extends BaseDialogFragment {

    public static ScreenshotConfirmDialogFragment newInstance() {
        return new ScreenshotConfirmDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return createBuilder()
                .setTitleRes(R.string.ujet_common_support)
                .setMessageRes(R.string.ujet_chat_notification_screenshot_requested)
                .build();
    }
}
