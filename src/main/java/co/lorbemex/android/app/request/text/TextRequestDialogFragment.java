package co.lorbemex.android.app.request.text;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import co.lorbemex.android.R;
import co.lorbemex.android.api.CallHelper;
import co.lorbemex.android.app.theme.BaseDialogFragment;
import co.lorbemex.android.app.theme.DialogBuilder;
import co.lorbemex.android.libs.FancyButtons.FancyButton;

/**
 * The agent's text request, shown from the chat's smart action: the end user types the text and
 * sends it (SmartActionHandler posts it to the ongoing communication), or cancels.
 */
public class TextRequestDialogFragment extends BaseDialogFragment {
    private EditText textInput;

    public static TextRequestDialogFragment newInstance() {
        return new TextRequestDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DialogBuilder builder = createBuilder();
        builder.customLayoutId = R.layout.ujet_dialog_text_request;
        builder.gravity = Gravity.CENTER;
        builder.adjustResize = true;
        Dialog dialog = builder
                .setTitleRes(R.string.ujet_common_support)
                .setMessageRes(R.string.ujet_text_request_description)
                .setExitButtonVisible(false)
                .build();

        textInput = dialog.findViewById(R.id.text_input);
        FancyButton sendButton = dialog.findViewById(R.id.send);
        styleButton(sendButton);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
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

    private void sendText() {
        String text = textInput.getText().toString().trim();
        // Nothing is sent while the field is empty.
        if (text.isEmpty()) {
            return;
        }

        Intent intent = new Intent("co.lorbemex.broadcast.smart_action.text");
        intent.putExtra("text", text);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        dismissDialog();
    }

    /**
     * Back, Cancel and Send all end the request, so the next one can show.
     */
    @Override
    protected void dismissDialog() {
        CallHelper.finishSmartAction(getActivity());
        dismiss();
    }
}
