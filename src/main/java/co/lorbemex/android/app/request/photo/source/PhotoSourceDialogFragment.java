package co.lorbemex.android.app.request.photo.source;

import android.app.Dialog;
import android.os.Bundle;

import co.lorbemex.android.R;
import co.lorbemex.android.app.theme.BaseDialogFragment;

/**
 * The agent's photo request, shown from the chat's smart action.
 */
public class PhotoSourceDialogFragment extends BaseDialogFragment {

    public static PhotoSourceDialogFragment newInstance() {
        return new PhotoSourceDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return createBuilder()
                .setTitleRes(R.string.ujet_photo_title)
                .setMessageRes(R.string.ujet_push_photo_request)
                .build();
    }
}
