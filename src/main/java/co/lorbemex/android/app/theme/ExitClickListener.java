package co.lorbemex.android.app.theme;

import android.view.View;

/**
 * The exit button of the SDK's dialogs: closes the host activity, as a cancel does.
 */
final class ExitClickListener implements View.OnClickListener {

    private final BaseDialogFragment fragment;

    ExitClickListener(BaseDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
