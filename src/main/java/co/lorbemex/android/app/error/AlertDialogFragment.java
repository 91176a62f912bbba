/*
 * Shows a one-button message dialog. When it is created with a target fragment, it reports the
 * outcome to that fragment through onActivityResult: RESULT_OK on confirm and RESULT_CANCELED on
 * dismissDialog. Both factories store the message in the arguments, and onCreate reads it back
 * from there, so the text survives re-creation.
 */
package co.lorbemex.android.app.error;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import co.lorbemex.android.R;
import co.lorbemex.android.app.theme.BaseDialogFragment;
import co.lorbemex.android.app.theme.DialogBuilder;
import co.lorbemex.android.libs.FancyButtons.FancyButton;

/**
 * Simple Dialog, shows title and text with text button
 */
public class AlertDialogFragment extends BaseDialogFragment {
    private String title;
    private String message;

    @Keep
    public AlertDialogFragment() {}

    /**
     * The error flag is false and the title null, so the dialog shows no title; requestCode is
     * passed back to target together with the result.
     */
    public static AlertDialogFragment newInstanceWithTarget(Fragment target, int requestCode, @NonNull
            String description) {
        Bundle args = new Bundle();
        args.putString("title", null);
        args.putString("message", description);
        args.putBoolean("error", false);

        AlertDialogFragment fragment = new AlertDialogFragment();
        fragment.setArguments(args);
        fragment.setTargetFragment(target, requestCode);

        return fragment;
    }

    /**
     * With error set to true, onCreate uses the common error string as the title; no target is
     * set, so the button only dismisses.
     */
    public static AlertDialogFragment newInstance(@NonNull String description) {
        Bundle args = new Bundle();
        args.putString("message", description);
        args.putBoolean("error", true);

        AlertDialogFragment fragment = new AlertDialogFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public final void dismissDialog() {
        // The target learns of the cancel before the dialog closes.
        if (getTargetFragment() != null) {
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED,
                    null);
        }
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            message = args.getString("message");
            boolean error = args.getBoolean("error", false);
            // Example: newInstance gets the error string as its title, while newInstanceWithTarget
            // gets null from the stored title.
            title = error ? getString(R.string.ujet_common_error) : args.getString("title", null);
        }
        // Without a message there is nothing to show, so the dialog closes at once; this also
        // covers missing arguments.
        if (message == null) {
            dismiss();
        }
    }

    @Override
    @NonNull
    @SuppressLint("InflateParams")
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DialogBuilder builder = createBuilder();
        builder.customLayoutId = R.layout.ujet_dialog_alert;
        builder.title = title;
        builder.gravity = Gravity.CENTER;
        builder.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        Dialog dialog = builder
                .setExitButtonVisible(false)
                .build();

        setDescription(message);

        FancyButton confirmButton = dialog.findViewById(R.id.confirm);
        styleButton(confirmButton);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getTargetFragment() != null) {
                    getTargetFragment().onActivityResult(getTargetRequestCode(),
                            Activity.RESULT_OK, null);
                }
                dismiss();
            }
        });

        return dialog;
    }
}
