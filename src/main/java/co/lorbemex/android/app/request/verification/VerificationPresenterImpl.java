/*
 * Runs the verification flow: fingerprint first, then the system device-lock confirmation, then a
 * server request that verifies the ongoing communication. start() picks the step from
 * authenticated, the persisted failed_count and whether the keyguard is secure.
 * FingerprintCallback updates that count and schedules start() again after 1600 ms on a Timer, and
 * success by either method leads to verifyCommunication(). The dialog fragment reads and writes
 * fingerprintCanceller and authenticated directly and delivers the device-lock result. finish()
 * clears the count, so the next verification begins with fingerprint again.
 */
package co.lorbemex.android.app.request.verification;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

import androidx.fragment.app.Fragment;

import co.lorbemex.android.R;
import co.lorbemex.android.api.UjetApiService;
import co.lorbemex.android.api.CallHelper;
import co.lorbemex.android.network.request.ApiCall;
import co.lorbemex.android.network.request.ApiCallback;
import co.lorbemex.android.network.request.ApiResponse;
import co.lorbemex.android.api.request.VerificationRequest;
import co.lorbemex.android.api.response.VerificationResponse;
import co.lorbemex.android.app.request.verification.util.KeyguardHelper;
import co.lorbemex.android.common.utils.FingerprintCanceller;
import co.lorbemex.android.common.utils.Preconditions2;
import co.lorbemex.android.data.CallSession;
import co.lorbemex.android.data.LocalRepository;
import co.lorbemex.android.data.constants.AuthMethod;
import co.lorbemex.android.data.model.ChatMenu;
import co.lorbemex.android.libs.logging.Logger2;

import java.net.HttpURLConnection;
import java.util.Timer;
import java.util.TimerTask;

final class VerificationPresenterImpl implements VerificationContract.VerificationPresenter {
    /**
     * Launches the device-lock screen, so the result returns to this fragment's onActivityResult
     * with request code 11112.
     */
    final Fragment fragment;
    final Context context;
    final VerificationContract.VerificationView view;
    final KeyguardHelper keyguardHelper;
    /**
     * Private preferences file holding failed_count, so the count outlives presenter and dialog
     * instances until finish() clears it.
     */
    final SharedPreferences prefs;
    /**
     * Created only when the device reports fingerprint as its method and null otherwise; the
     * callback that reads it without a check exists only together with it.
     */
    FingerprintCanceller fingerprintCanceller;
    /**
     * Set by fingerprint success or by a confirmed device lock; once it is true, start() does no
     * more prompting.
     */
    boolean authenticated;
    private final LocalRepository localRepository;
    private final UjetApiService apiService;
    private final CallSession callSession;
    private AuthMethod authMethod;
    /**
     * At most one retry is pending, because each new schedule first cancels the previous Timer.
     */
    private Timer retryTimer;

    VerificationPresenterImpl(Context context,
                              CallSession callSession,
                              LocalRepository localRepository,
                              Fragment fragment,
                              UjetApiService apiService,
                              VerificationContract.VerificationView view) {
        this.context = context;
        this.callSession = Preconditions2.checkNotNull(callSession);
        this.localRepository = localRepository;
        this.view = Preconditions2.checkNotNull(view);
        this.fragment = Preconditions2.checkNotNull(fragment);
        this.apiService = Preconditions2.checkNotNull(apiService);
        this.keyguardHelper = new KeyguardHelper(context);

        prefs = context.getSharedPreferences(
                "co.lorbemex.android.verification", Context.MODE_PRIVATE);

        authMethod = keyguardHelper.getAuthMethod();
        if (authMethod.equals(AuthMethod.FINGER_PRINT)) {
            fingerprintCanceller = new FingerprintCanceller(context, new FingerprintCallback());
        }
    }

    private void clearFailedCount() {
        // Clears the whole preferences file; failed_count is the only key this class writes to it.
        prefs.edit().clear().apply();
    }

    private boolean isFingerprintLocked() {
        // True only while no failure is recorded: a count of 0 gives a fingerprint scan, and a
        // count of 1 after one rejected finger sends start() to the device lock.
        return authMethod == AuthMethod.FINGER_PRINT && getFailedCount() <= 0;
    }

    @Override
    public void start() {
        // Reached on the resume after a confirmed device lock; the dialog keeps its success state
        // until verifyCommunication ends in finish().
        if (authenticated) {
            localRepository.clearOngoingSmartAction();
            return;
        }

        view.updateDescription();
        Logger2.debug("start");

        // Fingerprint is used until it has failed; otherwise fall back to the device lock
        if (isFingerprintLocked()) {
            if (fingerprintCanceller != null) {
                fingerprintCanceller.authenticate();
            }
        } else if (keyguardHelper.isKeyguardSecure()) {
            // The prompt is hidden while the system confirmation screen is shown; its result goes
            // to the fragment's onActivityResult.
            view.hideDialog();
            fragment.startActivityForResult(keyguardHelper.createConfirmIntent(),
                    11112);
        } else {
            Logger2.warn("No identification method available");
            // Neither fingerprint nor a secure keyguard is available, so the view finishes the
            // flow and shows a toast.
            view.showNoMethodError();
        }
    }

    public void finish() {
        // Every exit path, successful or not, clears the smart action and the failed count; the
        // dialog is dismissed only while the fragment is still attached.
        localRepository.clearOngoingSmartAction();
        clearFailedCount();
        clearFailedCount();

        if (view.updateTitle()) {
            view.dismissDialog2();
        }
    }

    final int getFailedCount() {
        // Defaults to 0 when no failure has been stored yet.
        return prefs.getInt("failed_count", 0);
    }

    final void verifyCommunication() {
        // Cleared before the request, so the smart action is gone whatever the server answers.
        localRepository.clearOngoingSmartAction();

        ChatMenu ongoingCommunication = localRepository.getOngoingCommunication();
        if (ongoingCommunication == null) {
            // With no ongoing communication there is nothing to verify, so the smart action is
            // finished locally and the flow ends without a request.
            CallHelper.finishSmartAction(context);
            finish();
            return;
        }

        apiService.submitVerification(ongoingCommunication.getCommType(),
                ongoingCommunication.getId(), new VerificationRequest(),
                new ApiCallback<VerificationResponse>() {
                    @Override
                    public void onResponse(ApiCall apiCall, ApiResponse<VerificationResponse> response) {
                        int responseCode = response.code;
                        if (responseCode == HttpURLConnection.HTTP_OK) {
                            Logger2.info("Verified");
                        } else {
                            Logger2.warn("Verify failed with code : %d", responseCode);
                        }

                        // The HTTP result is only logged: an OK and any other code end the flow
                        // the same way.
                        finish();
                    }

                    @Override
                    public void onFailure(ApiCall apiCall, Throwable t) {
                        Logger2.info(t, "Verify failed");
                        finish();
                    }
                });
    }

    @TargetApi(Build.VERSION_CODES.M)
    final class FingerprintCallback extends FingerprintManager.AuthenticationCallback {
        private FingerprintCallback() {
        }

        @Override
        public void onAuthenticationSucceeded(
                FingerprintManager.AuthenticationResult result) {
            authenticated = true;
            view.updateHeaderVisibility();
            Logger2.info("Fingerprint verification successful");
            // authenticated is set first, so a start() from a resume or a pending retry timer does
            // not prompt again.
            verifyCommunication();
        }

        @Override
        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
            Logger2.debug("onAuthenticationHelp %d", helpMsgId);
            // Help messages do not count as failures; the count is unchanged, so the retry 1600 ms
            // later scans the fingerprint again if no failure had been recorded.
            view.showWarning(helpString.toString());
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    start();
                }
            };
            if (retryTimer != null) {
                retryTimer.cancel();
                retryTimer = null;
            }

            // A cancelled Timer cannot schedule again, so a new one is created; its task runs on
            // the Timer's background thread, which is why the view methods post to the main
            // thread.
            retryTimer = new Timer();
            retryTimer.schedule(task, 1600L);
        }

        @Override
        public void onAuthenticationError(int errMsgId, CharSequence errString) {
            // Errors caused by our own cancellation are ignored
            if (fingerprintCanceller.selfCancelled) {
                return;
            }

            if (errMsgId == FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                // A cancellation not started by onPause is only logged, with no retry and no
                // counted failure.
                Logger2.warn("Fingerprint canceled");
            } else {
                view.showError(errString.toString());
                // A hard error counts as a failure, so the retry 1600 ms later finds a count of at
                // least 1 and moves to the device lock.
                prefs.edit().putInt("failed_count", getFailedCount() + 1).apply();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        start();
                    }
                };
                if (retryTimer != null) {
                    retryTimer.cancel();
                    retryTimer = null;
                }

                retryTimer = new Timer();
                retryTimer.schedule(task, 1600L);
            }
        }

        @Override
        public void onAuthenticationFailed() {
            super.onAuthenticationFailed();
            int failedCount = getFailedCount();
            prefs.edit().putInt("failed_count", failedCount + 1).apply();

            view.showError(context.getString(R.string.ujet_verification_fingerprint_failed));

            // Example: a first rejection takes the count from 0 to 1 and schedules start(), which
            // then chooses the device lock; this immediate branch runs only when the count is 2 or
            // more after the increment.
            if (getFailedCount() > 1) {
                if (keyguardHelper.isKeyguardSecure()) {
                    fragment.startActivityForResult(keyguardHelper.createConfirmIntent(),
                            11112);
                } else {
                    Logger2.warn("Failed fingerprint verification");
                    // Without a secure keyguard there is no fallback, and retryFingerprint
                    // finishes the flow.
                    view.retryFingerprint();
                }
            } else {
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        start();
                    }
                };
                if (retryTimer != null) {
                    retryTimer.cancel();
                    retryTimer = null;
                }

                retryTimer = new Timer();
                retryTimer.schedule(task, 1600L);
            }
        }

    }
}
