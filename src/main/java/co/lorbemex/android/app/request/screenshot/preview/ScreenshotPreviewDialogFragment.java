package co.lorbemex.android.app.request.screenshot.preview;

import android.app.Dialog;
import android.os.Bundle;

import co.lorbemex.android.R;
import co.lorbemex.android.app.theme.BaseDialogFragment;

/**
 * The agent's screenshot request, before the screenshot is taken.
 */
public class ScreenshotPreviewDialogFragment extends BaseDialogFragment {

    public static ScreenshotPreviewDialogFragment newInstance() {
        return new ScreenshotPreviewDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return createBuilder()
                .setTitleRes(R.string.ujet_common_support)
                .setMessageRes(R.string.ujet_push_screenshot_request)
                .build();
    }
}
