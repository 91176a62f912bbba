package co.lorbemex.android.app.request.text;

import android.app.Dialog;
import android.os.Bundle;

import co.lorbemex.android.R;
import co.lorbemex.android.app.theme.BaseDialogFragment;

/**
 * The agent's text request, shown from the chat's smart action.
 */
public class TextRequestDialogFragment extends BaseDialogFragment {

    public static TextRequestDialogFragment newInstance() {
        return new TextRequestDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return createBuilder()
                .setTitleRes(R.string.ujet_common_support)
                .setMessageRes(R.string.ujet_push_text_request)
                .build();
    }
}
