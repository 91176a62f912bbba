/*
 * Builds the dialog from its arguments: one styled button for each recognized deflection type,
 * stacked in a vertical layout that becomes the builder's custom view. A click packs the menu id,
 * the type's value and the email into an Intent, hands it straight to the target fragment's
 * onActivityResult, and dismisses the dialog. The title and message are fixed strings.
 */
package co.lorbemex.android.app.call.deflection;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import co.lorbemex.android.R;
import co.lorbemex.android.app.theme.BaseDialogFragment;
import co.lorbemex.android.app.theme.DialogBuilder;
import co.lorbemex.android.data.model.CallDeflection;
import co.lorbemex.android.data.model.CallDeflectionType;
import co.lorbemex.android.libs.FancyButtons.FancyButton;

/**
 * Offers a queued end user the server's ways out of the queue (voicemail, scheduled call, email).
 * The choice goes to the in-call screen under request code 1 with the extras deflection_menu (the
 * menu the call was made in), deflection_type and deflection_data (the email address); closing the
 * dialog keeps the end user waiting.
 */
public class CallDeflectionDialogFragment extends BaseDialogFragment {

    public static CallDeflectionDialogFragment newInstance(Fragment target, int menuId, CallDeflection callDeflection) {
        Bundle args = new Bundle();
        args.putInt("deflection_menu", menuId);
        // Types travel as raw strings in the Bundle and are turned back into enum constants only
        // when the dialog is built.
        args.putStringArray("types", callDeflection.types);
        args.putString("email", callDeflection.email);

        CallDeflectionDialogFragment fragment = new CallDeflectionDialogFragment();
        fragment.setArguments(args);
        // The target and request code are kept by the fragment manager, so getTargetFragment can
        // still reach the in-call screen after recreation.
        fragment.setTargetFragment(target, 1);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = requireArguments();
        LinearLayout choices = new LinearLayout(getActivity());
        choices.setOrientation(LinearLayout.VERTICAL);
        String[] types = args.getStringArray("types");
        // A missing types array gives an empty loop, leaving a dialog with only its title and
        // message and no choices.
        for (String value : types == null ? new String[0] : types) {
            final CallDeflectionType type = CallDeflectionType.fromValue(value);
            // A string for which fromValue returns null gets no button, and is not treated as an
            // error.
            if (type == null) {
                continue;
            }
            FancyButton button = new FancyButton(getActivity());
            // Voicemail and ScheduledCall have their own labels. Any other recognized type falls
            // to the email label.
            button.setText(getString(type == CallDeflectionType.Voicemail ? R.string.ujet_incall_voicemail
                    : type == CallDeflectionType.ScheduledCall ? R.string.ujet_schedule_time_title
                    : R.string.ujet_call_deflection_email));
            styleButton(button);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent data = new Intent();
                    data.putExtra("deflection_menu", args.getInt("deflection_menu"));
                    data.putExtra("deflection_type", type.value);
                    // deflection_data is always the email argument, whatever type was chosen. It
                    // is null when the CallDeflection had no email.
                    data.putExtra("deflection_data", args.getString("email"));
                    // Without a target fragment the choice is lost, but the dialog still closes.
                    if (getTargetFragment() != null) {
                        // onActivityResult is called directly and synchronously, with RESULT_OK,
                        // before dismiss runs.
                        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
                    }
                    dismiss();
                }
            });
            choices.addView(button);
        }

        DialogBuilder builder = createBuilder();
        builder.customView = choices;
        return builder
                .setTitleRes(R.string.ujet_common_call)
                .setMessageRes(R.string.ujet_call_deflection_message)
                .build();
    }
}
