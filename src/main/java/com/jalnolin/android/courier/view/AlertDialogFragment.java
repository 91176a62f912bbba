/*
 * Builds a simple alert dialog inside a DialogFragment and adds it to an activity. The static show
 * helpers call newInstance, which puts the title, message and non-empty button labels in the
 * arguments bundle and keeps the click listener in a field. They then add the fragment under one
 * fixed tag. onCreateDialog reads the bundle back, falls back to the OK string for the positive
 * label, and routes both buttons to the same listener. hideAlertDialogFragmentIfShown finds the
 * fragment by that same tag and dismisses it.
 */
package com.jalnolin.android.courier.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.jalnolin.android.courier.R;

@Deprecated
public class AlertDialogFragment extends DialogFragment {
    /**
     * Used both when adding the fragment and when looking it up. Every instance shares this tag,
     * so the hide helper dismisses only the fragment the manager returns for it.
     */
    public static final String alertDialogFragmentTag = "alert dialog fragment";

    /**
     * Bundle keys. The two button keys are only written for non-empty labels, so getString returns
     * null for them when the label was omitted.
     */
    private static final String TITLE = "title";
    private static final String MESSAGE = "message";
    private static final String POSITIVE_BUTTON_TEXT = "positive_button_text";
    private static final String NEGATIVE_BUTTON_TEXT = "negative_button_text";
    /**
     * Held as a field rather than in the arguments bundle, so it exists only on this instance.
     * When it is null, the buttons get no listener and simply close the dialog.
     */
    DialogInterface.OnClickListener callback;

    public static AlertDialogFragment newInstance(String title, String message, String positive, String negative,
                                                  DialogInterface.OnClickListener callback) {
        AlertDialogFragment f = new AlertDialogFragment();
        f.callback = callback;

        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(MESSAGE, message);
        // An empty or null label leaves its key out of the bundle. A missing positive label later
        // becomes OK; a missing negative label means there is no negative button.
        if (!TextUtils.isEmpty(positive)) {
            args.putString(POSITIVE_BUTTON_TEXT, positive);
        }
        if (!TextUtils.isEmpty(negative)) {
            args.putString(NEGATIVE_BUTTON_TEXT, negative);
        }

        f.setArguments(args);

        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle args) {
        String title = getArguments().getString(TITLE);
        String message = getArguments().getString(MESSAGE);
        String buttonPositive = getArguments().getString(POSITIVE_BUTTON_TEXT);
        String buttonNegative = getArguments().getString(NEGATIVE_BUTTON_TEXT);

        // For example, passing "" or null as the positive label still shows one button, labelled
        // with R.string.OK.
        if (TextUtils.isEmpty(buttonPositive)) {
            buttonPositive = getResources().getString(R.string.OK);
        }

        // One wrapper serves both buttons. The callback tells them apart by the which argument,
        // which is BUTTON_POSITIVE or BUTTON_NEGATIVE.
        DialogInterface.OnClickListener alertDialogOnClickListener = null;
        if(callback != null) {
            alertDialogOnClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    callback.onClick(dialog, which);
                }
            };
        }

        AlertDialog.Builder customAlert = new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonPositive, alertDialogOnClickListener);

        if (!TextUtils.isEmpty(buttonNegative)) {
            customAlert.setNegativeButton(buttonNegative, alertDialogOnClickListener);
        }
        
        AlertDialog dialog = customAlert.create();
        // With a callback, outside touches cannot close the dialog, so it ends through a button
        // that reports back.
        if (callback != null) {
            dialog.setCanceledOnTouchOutside(false);
        }
        return dialog;
    }

    public static DialogFragment showAlertDialogFragment(Activity activity, String title, String msg, DialogInterface.OnClickListener callback) {
        // Passes a null negative label, so this overload always shows a single OK button.
        return showAlertDialogFragment(activity, title, msg, activity.getResources().getString(R.string.OK), null, callback);
    }

    public static DialogFragment showAlertDialogFragment(Activity activity, int titleResId, String msg, int positiveResId, int negativeResId, DialogInterface.OnClickListener callback) {
        // Every id is resolved with getString, so each of the three ids must name an existing
        // string resource.
        return showAlertDialogFragment(activity, activity.getString(titleResId), msg, activity.getString(positiveResId), activity.getString(negativeResId), callback);
    }

    public static DialogFragment showAlertDialogFragment(Activity activity, String title, String msg, String positive, String negative, DialogInterface.OnClickListener callback) {
        // Returns null instead of adding a fragment to a finishing activity, so callers must
        // handle a null result.
        if (activity.isFinishing()) {
            return null;
        }

        DialogFragment dialogFragment = AlertDialogFragment.newInstance(title, msg, positive, negative, callback);

        // Blocks back-press cancel as well, so a dialog with a callback can only be closed by one
        // of its buttons.
        if (callback != null) {
            dialogFragment.setCancelable(false);
        }

        FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
        ft.add(dialogFragment, alertDialogFragmentTag);
        // commitAllowingStateLoss avoids the IllegalStateException thrown after the activity has
        // saved its state. The cost is that the add may be lost if that state is restored.
        ft.commitAllowingStateLoss();

        return dialogFragment;
    }

    /**
     * A null activity is ignored. Otherwise only a fragment found under the shared tag that is a
     * DialogFragment is dismissed.
     */
    public static void hideAlertDialogFragmentIfShown(Activity activity) {
        if(activity == null) {
            return;
        }
        Fragment fragment = activity.getFragmentManager().findFragmentByTag(alertDialogFragmentTag);
        if(fragment != null && fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismiss();
        }
    }
}
