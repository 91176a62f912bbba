package co.lorbemex.android.app.request.screenshot.preview;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import co.lorbemex.android.R;
import co.lorbemex.android.app.request.screenshot.Screenshots;
import co.lorbemex.android.app.request.screenshot.confirm.ScreenshotConfirmDialogFragment;

/**
 * The agent's screenshot request with a preview: the app's screen is taken as the dialog opens and
 * shown; Send sends it, Cancel or back ends the request.
 */
public class ScreenshotPreviewDialogFragment extends ScreenshotConfirmDialogFragment {
    private String screenshot;

    public static ScreenshotPreviewDialogFragment newInstance() {
        return new ScreenshotPreviewDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Null while the screen is not laid out yet; Send takes it then.
        screenshot = Screenshots.take(getActivity());
        if (screenshot != null) {
            ImageView preview = dialog.findViewById(R.id.screenshot_preview);
            preview.setImageDrawable(new BitmapDrawable(getResources(), screenshot));
            preview.setVisibility(View.VISIBLE);
        }
        return dialog;
    }

    @Override
    protected int getMessageRes() {
        return R.string.ujet_screenshot_preview_description;
    }

    @Override
    protected String getScreenshot() {
        return screenshot != null ? screenshot : super.getScreenshot();
    }
}
