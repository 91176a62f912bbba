package co.lorbemex.android.app.call.deflection;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import co.lorbemex.android.R;
import co.lorbemex.android.app.theme.BaseDialogFragment;
import co.lorbemex.android.data.model.CallDeflection;

/**
 * Tells the end user that the call was deflected. The in-call screen is its target; the request
 * code is the call id.
 */
public class CallDeflectionDialogFragment extends BaseDialogFragment {

    public static CallDeflectionDialogFragment newInstance(Fragment target, int callId, CallDeflection callDeflection) {
        CallDeflectionDialogFragment fragment = new CallDeflectionDialogFragment();
        fragment.setTargetFragment(target, callId);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return createBuilder()
                .setTitleRes(R.string.ujet_common_call)
                .setMessageRes(R.string.ujet_call_waiting_description)
                .build();
    }
}
