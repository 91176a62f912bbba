/*
 * Shows the fingerprint or device-lock verification prompt as a non-cancelable dialog and renders
 * the states that VerificationPresenterImpl chooses. The presenter is created in onCreate and
 * restarted on every onResume, and it drives the dialog through the VerificationView callbacks.
 * The icon and status updates are posted to the main thread and are skipped once the fragment is
 * detached. onPause cancels a running fingerprint scan, and onActivityResult receives the
 * device-lock confirmation that the presenter launches with request code 11112. The two classes
 * therefore share the presenter's fingerprintCanceller, authenticated and view fields directly.
 */
package co.lorbemex.android.app.request.verification;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Keep;

import co.lorbemex.android.R;
import co.lorbemex.android.app.theme.BaseDialogFragment;
import co.lorbemex.android.app.theme.DialogBuilder;
import co.lorbemex.android.common.ui.AutoResizeTextView;
import co.lorbemex.android.common.utils.DelayedExecutor;
import co.lorbemex.android.common.utils.DimensUtils;
import co.lorbemex.android.common.utils.FingerprintCanceller;
import co.lorbemex.android.data.LocalRepository;
import co.lorbemex.android.internal.InternalComponents;
import co.lorbemex.android.libs.logging.Logger2;

public class VerificationDialogFragment extends BaseDialogFragment implements VerificationContract.VerificationView {
    /**
     * Created in onCreate, so it already exists when onCreateDialog and onResume use it.
     */
    private VerificationPresenterImpl presenter;
    private ImageView fingerprintIcon;
    /**
     * The tinted normal-state icon is kept so updateDescription can restore it after the error,
     * warning or success image has replaced it.
     */
    private Drawable fingerprintDrawable;
    private AutoResizeTextView statusText;

    @Keep
    public VerificationDialogFragment() {
    }

    public static VerificationDialogFragment newInstance() {
        return new VerificationDialogFragment();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Arguments by position: the activity as the Context, getRepository() as the CallSession,
        // getSettings() as the API service, and this fragment both as the Fragment that receives
        // activity results and as the view.
        presenter = new VerificationPresenterImpl(
                getActivity(),
                getRepository(),
                LocalRepository.getInstance(
                        getContext(),
                        InternalComponents.getSerializer()), this, getSettings(), this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DialogBuilder builder = createBuilder();
        builder.customLayoutId = R.layout.ujet_dialog_fingerprint_authentication;
        DialogBuilder titledBuilder = builder.setTitleRes(R.string.ujet_verification_title);
        titledBuilder.height = calculateDialogHeight(2.0f);
        titledBuilder.gravity = Gravity.CENTER;
        // Not cancelable, so the dialog goes away only through presenter.finish() or the dismiss
        // and hide calls below, not by back press or outside touch.
        Dialog dialog = titledBuilder.setCancelable(false).build();

        // Fingerprint drawable for the normal state, tinted with the theme's default color.
        // Warning, error and success states use their own images and colors.
        fingerprintDrawable = getResources().getDrawable(R.drawable.ujet_ic_fingerprint);
        // SRC_IN replaces the drawable's own colors with the theme text color while keeping its
        // shape.
        fingerprintDrawable.setColorFilter(getThemeProvider().getTextColor(), PorterDuff.Mode.SRC_IN);

        fingerprintIcon = (ImageView) dialog.findViewById(R.id.fingerprint_icon);
        statusText = (AutoResizeTextView) dialog.findViewById(R.id.fingerprint_status);
        statusText.setTypeface(getThemeProvider().getTypeface(), Typeface.BOLD);

        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // start() runs on every resume, including the return from the device-lock screen; if
        // onActivityResult has set authenticated, it only clears the ongoing smart action.
        presenter.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        FingerprintCanceller fingerprintCanceller = presenter.fingerprintCanceller;
        if (fingerprintCanceller != null) {
            // Stop a running fingerprint scan and mark the cancellation as our own
            CancellationSignal cancellationSignal = fingerprintCanceller.cancellationSignal;
            if (cancellationSignal != null) {
                // Set before cancel() so that the presenter's onAuthenticationError, which
                // receives this cancellation, returns without counting a failure or scheduling a
                // retry; nulling the signal makes a second onPause do nothing.
                fingerprintCanceller.selfCancelled = true;
                cancellationSignal.cancel();
                fingerprintCanceller.cancellationSignal = null;
            }
        }
    }

    @Override
    public void onActivityResult(final int requestCode,
                                 final int resultCode, final Intent data) {
        VerificationPresenterImpl presenter = this.presenter;
        boolean handled = false;
        switch (requestCode) {
            // Result of the device lock confirmation started by the presenter
            case 11112: {
                Logger2.debug("onKeyguardResult");
                if (resultCode == Activity.RESULT_OK) {
                    // Activity results arrive before onResume, so setting authenticated here makes
                    // the following start() skip the prompt instead of scanning again.
                    presenter.authenticated = true;
                    presenter.view.showDeviceLockSuccess();
                    presenter.verifyCommunication();
                } else {
                    Logger2.warn("Failed keyguard identification");
                    // retryFingerprint ends verification through presenter.finish(), so a
                    // cancelled or failed device lock closes the dialog.
                    presenter.view.retryFingerprint();
                }
                handled = true;
                break;
            }
        }

        if (!handled) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void showError(final String errorString) {
        // Posted because the presenter can call the view from its java.util.Timer thread; the
        // isAdded check keeps a detached fragment from touching views or the theme.
        DelayedExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) {
                    return;
                }

                fingerprintIcon.setImageResource(R.drawable.ujet_ic_fingerprint_error);

                // Status messages are upper-cased in the error, warning and success states, but
                // not in the normal hint.
                statusText.setText(errorString.toUpperCase());
                statusText.setTextColor(getThemeProvider().resolveColor(R.color.ujet_error));
            }
        });
    }

    @Override
    public boolean updateTitle() {
        // The presenter uses this to check that the fragment is still attached before it dismisses
        // the dialog.
        return isAdded();
    }

    @Override
    public void dismissDialog2() {
        // Allowing state loss lets finish() dismiss after onSaveInstanceState, for example when
        // the verification network callback arrives while the activity is stopped.
        dismissAllowingStateLoss();
    }

    @Override
    public void dismissDialog() {
        // Ending through the presenter clears the smart action and the failed count before the
        // dialog is dismissed.
        presenter.finish();
    }

    @Override
    public void updateDescription() {
        DelayedExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) {
                    return;
                }

                // Resets the dialog to the normal prompt; the presenter calls this at the start of
                // each attempt.
                fingerprintIcon.setImageDrawable(fingerprintDrawable);
                statusText.setText(getActivity().getString(R.string.ujet_verification_fingerprint_hint_android));
                statusText.setTextColor(getThemeProvider().getTextColor());
            }
        });
    }

    @Override
    public void showWarning(final String errorString) {
        DelayedExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) {
                    return;
                }

                fingerprintIcon.setImageResource(R.drawable.ujet_ic_fingerprint_error);
                statusText.setText(errorString.toUpperCase());
                // Uses the same icon as showError and differs only in the warning color; the
                // presenter calls it for fingerprint help messages, which are followed by a retry.
                statusText.setTextColor(DimensUtils.getColor(getActivity(), R.color.ujet_warning));
            }
        });
    }

    @Override
    public void hideDialog() {
        // Hides rather than dismisses, so the fragment stays added and can receive the device-lock
        // result; unlike the status updates, this call is not posted to the main thread.
        getDialog().hide();
    }

    @Override
    public void updateHeaderVisibility() {
        DelayedExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) {
                    return;
                }

                // Fingerprint success state; the presenter calls this before it sends the
                // verification, which later dismisses the dialog through finish().
                fingerprintIcon.setImageResource(R.drawable.ujet_ic_fingerprint_success);
                statusText.setTextColor(DimensUtils.getColor(getActivity(),
                        R.color.ujet_success_color));
                statusText.setText(statusText.getResources().getString(R.string.ujet_verification_fingerprint_success_android).toUpperCase());
            }
        });
    }

    @Override
    public void showDeviceLockSuccess() {
        DelayedExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) {
                    return;
                }

                fingerprintIcon.setImageResource(R.drawable.ujet_ic_fingerprint_success);
                statusText.setTextColor(DimensUtils.getColor(getActivity(),
                        R.color.ujet_success_color));
                statusText.setText(statusText.getResources().getString(R.string.ujet_verification_device_lock_success_android).toUpperCase());
            }
        });
    }

    @Override
    public void retryFingerprint() {
        DelayedExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) {
                    return;
                }

                // No new scan is started here: finish() clears state and dismisses the dialog.
                presenter.finish();
            }
        });
    }

    @Override
    public void showNoMethodError() {
        DelayedExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) {
                    return;
                }

                // Finishing first closes the dialog; the Toast still has its activity because
                // isAdded was checked.
                presenter.finish();
                Toast.makeText(getActivity(),
                        R.string.ujet_verification_no_verification_method_android,
                        Toast.LENGTH_LONG).show();
            }
        });
    }
}
