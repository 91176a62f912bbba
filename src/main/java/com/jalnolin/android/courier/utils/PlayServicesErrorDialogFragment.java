/*
 * DialogFragment that shows the Play Services error dialog for one error code and reports its
 * dismissal to an optional listener. newInstance stores the code in the arguments, onCreateDialog
 * reads it back, and onDismiss forwards to whatever listener setDismissListener supplied;
 * LocationProviderFragment uses that callback to clear its resolving flag.
 */
package com.jalnolin.android.courier.utils;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

import com.google.android.gms.common.GoogleApiAvailability;

/**
 * A fragment to display an error dialog
 */
public class PlayServicesErrorDialogFragment extends DialogFragment {

    private static final String DIALOG_ERROR_CODE = "play_services_error_code";
    private DialogInterface.OnDismissListener mDismissListener;

    public static PlayServicesErrorDialogFragment newInstance(int errorCode) {
        Bundle args = new Bundle();
        // The code goes in the arguments bundle, which the framework keeps when it recreates the
        // fragment.
        args.putInt(DIALOG_ERROR_CODE, errorCode);

        PlayServicesErrorDialogFragment fragment = new PlayServicesErrorDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int errorCode = getArguments().getInt(DIALOG_ERROR_CODE);
        // Uses the same request code as the location resolution flow so its result is matched
        // there.
        return GoogleApiAvailability.getInstance()
                .getErrorDialog(getActivity(), errorCode, ApplicationUtil.REQUEST_CODE_LOCATION_RESOLUTION);
    }

    @Override public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is a plain field and is not in the arguments, so a recreated instance has
        // none; the null check covers that.
        if(mDismissListener != null) {
            mDismissListener.onDismiss(dialog);
        }
    }

    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        mDismissListener = dismissListener;
    }
}
