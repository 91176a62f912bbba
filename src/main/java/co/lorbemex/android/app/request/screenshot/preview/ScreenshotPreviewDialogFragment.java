package co.lorbemex.android.app.request.screenshot.preview;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import co.lorbemex.android.R;
import co.lorbemex.android.api.CallHelper;
import co.lorbemex.android.app.request.screenshot.Screenshots;
import co.lorbemex.android.app.theme.BaseDialogFragment;
import co.lorbemex.android.app.theme.DialogBuilder;
import co.lorbemex.android.libs.FancyButtons.FancyButton;

/**
 * The agent's screenshot request with a preview: the app's screen is taken as the dialog opens and
 * shown; Send sends it, Cancel or back ends the request.
 */
public class ScreenshotPreviewDialogFragment extends BaseDialogFragment {
    private String screenshot;

    public static ScreenshotPreviewDialogFragment newInstance() {
        return new ScreenshotPreviewDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DialogBuilder builder = createBuilder();
        builder.customLayoutId = R.layout.ujet_dialog_screenshot;
        builder.gravity = Gravity.CENTER;
        Dialog dialog = builder
                .setTitleRes(R.string.ujet_common_support)
                .setMessageRes(R.string.ujet_screenshot_preview_description)
                .setExitButtonVisible(false)
                .build();

        // Null while the screen is not laid out yet; Send takes it then.
        screenshot = Screenshots.take(getActivity());
        if (screenshot != null) {
            ImageView preview = dialog.findViewById(R.id.screenshot_preview);
            preview.setImageDrawable(new BitmapDrawable(getResources(), screenshot));
            preview.setVisibility(View.VISIBLE);
        }

        FancyButton sendButton = dialog.findViewById(R.id.send);
        styleButton(sendButton);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Screenshots.send(getActivity(), screenshot != null ? screenshot : Screenshots.take(getActivity()));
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

    @Override
    protected void dismissDialog() {
        CallHelper.finishSmartAction(getActivity());
        dismiss();
    }
}
