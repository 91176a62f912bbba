/*
 * Shows the live call screen (timer, title, agent name and avatar, mute, speaker, show-app and
 * cancel controls) and forwards each button click to an InCallContract presenter built in
 * onCreate, which drives the screen back through the InCallView methods. In onResume it binds to
 * UjetCallService only when that service is already running, then reports onServiceBound or
 * onServiceUnavailable to the presenter. The connection callback puts the service into the
 * ServiceHolder that the presenter also holds and registers the presenter as the service's call
 * controller. releaseService undoes both steps; onPause, onDestroy and the call-ending paths all
 * call it. Dialog answers come back through onActivityResult keyed by three request codes, and two
 * dialog flags survive recreation through the saved-state bundle.
 */
package co.lorbemex.android.app.call.incall;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import co.lorbemex.android.R;
import co.lorbemex.android.activity.UjetActivity;
import co.lorbemex.android.app.CallLifecycle;
import co.lorbemex.android.app.FragmentNavigator;
import co.lorbemex.android.app.call.CallController;
import co.lorbemex.android.app.call.deflection.CallDeflectionDialogFragment;
import co.lorbemex.android.app.call.scheduled.timepicker.ScheduleTimePickerFragment;
import co.lorbemex.android.app.csat.UjetCsatActivity;
import co.lorbemex.android.app.error.AlertDialogFragment;
import co.lorbemex.android.app.theme.BaseDialogFragment;
import co.lorbemex.android.app.theme.BaseFragment;
import co.lorbemex.android.app.theme.EmailComposer;
import co.lorbemex.android.clean.presentation.BaseActivity;
import co.lorbemex.android.common.utils.AppUtils;
import co.lorbemex.android.common.utils.NoticeUtils;
import co.lorbemex.android.common.utils.ServiceUtils;
import co.lorbemex.android.common.utils.ViewStyler;
import co.lorbemex.android.data.CallSession;
import co.lorbemex.android.data.LocalRepository;
import co.lorbemex.android.data.model.CallDeflection;
import co.lorbemex.android.data.model.CallDeflectionType;
import co.lorbemex.android.data.constant.SmartAction;
import co.lorbemex.android.internal.InternalComponents;
import co.lorbemex.android.libs.imageloader.RealRequestBuilder;
import co.lorbemex.android.libs.logging.Logger2;
import co.lorbemex.android.data.constant.CallEndReason;
import co.lorbemex.android.service.ServiceBinder;
import co.lorbemex.android.service.UjetCallService;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The fragment that shows call information on call activity if it is visible
 */
public class InCallFragment extends BaseFragment implements InCallContract.InCallView {
    /**
     * Request codes that onActivityResult compares against to tell which dialog answered; the
     * keyguard and after-hours codes go to AlertDialogFragment.newInstanceWithTarget with this
     * fragment as the target.
     */
    private static final int REQUEST_CALL_DEFLECTION = 1;
    private static final int DIALOG_REQUEST_KEYGUARD = 2;
    private static final int DIALOG_REQUEST_AFTER_HOURS = 3;

    private Chronometer callTimer;
    private TextView titleView;
    private TextView agentNameView;
    private TextView descriptionView;
    private ImageView agentAvatarView;
    private Button muteButton;
    private View muteContainer;
    private Button speakerButton;
    private View speakerContainer;
    private View showAppContainer;
    private ImageButton cancelCallButton;
    private UjetCallService callService;
    /**
     * Non-null only while the unlock poll used below Android O is running; cancelTimer nulls it,
     * and the polling runnable checks for null so a tick queued before cancelling does nothing.
     */
    Timer retryTimer;
    /**
     * Set both in onResume right after bindService and in onServiceConnected, so releaseService
     * unbinds even when the connection callback has not arrived yet.
     */
    private boolean serviceBound;

    /**
     * Error details read from the arguments in onCreate and replayed to the presenter on every
     * onResume.
     */
    private String errorReason;
    private String errorMessage;
    /**
     * Chooses the presenter entry point in onResume: true calls handleErrorMessage with the
     * message alone, false calls handleError with both message and reason.
     */
    private boolean errorType;
    /**
     * The same InCallPresenterImpl object as presenter, seen through the CallController interface
     * so it can be registered on and removed from the service.
     */
    private CallController callListener;
    /**
     * True while the unlock dialog is showing; it stops showUnlockDialog from stacking a second
     * dialog and is cleared by the keyguard result or by dismissUnlockDialog.
     */
    private boolean screenUnlockConfirm;
    /**
     * True from showAfterHourMessage until the after-hours dialog returns RESULT_OK; the presenter
     * can read it through isAfterHourPending.
     */
    private boolean afterHourMessagePending;

    /**
     * Shared with the presenter through its constructor; its service field mirrors callService
     * while bound and is null otherwise.
     */
    private final ServiceHolder serviceHolder = new ServiceHolder();

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override public final void onServiceConnected(ComponentName name, IBinder service) {
            serviceBound = true;
            // Assumes the binder is a ServiceBinder wrapping a UjetCallService; any other binder
            // would raise ClassCastException here.
            callService = (UjetCallService) ((ServiceBinder) service).service;
            // Registering the presenter lets the service push call events straight to it rather
            // than through this fragment.
            callService.setCallController(callListener);
            serviceHolder.service = callService;
            Logger2.d("%s is connected with UjetCallService", InCallFragment.this.getClass().getSimpleName());
        }

        @Override public final void onServiceDisconnected(ComponentName name) {
            Logger2.d("%s is disconnected with UjetCallService", InCallFragment.this.getClass().getSimpleName());
            // Clears both service references before telling the presenter, so nothing calls a dead
            // service after this callback.
            releaseService();
            presenter.onServiceUnavailable();
        }
    };

    InCallContract.InCallPresenter presenter;

    /**
     * Does nothing once the fragment has no activity, because unbinding needs the activity that
     * did the binding.
     */
    private void unbindCallService() {
        if (getActivity() == null) return;
        releaseService();
        Logger2.d("Unbind UjetCallService to %s", InCallFragment.class.getSimpleName());
    }

    /**
     * Does nothing unless serviceBound is set, so repeated calls from onPause, onDestroy and the
     * call-ending methods do no harm. A failed unbind, such as the IllegalArgumentException thrown
     * for a connection that is not registered, is logged so the references below are still
     * cleared.
     */
    private void releaseService() {
        if (serviceBound) {
            try {
                if (getActivity() != null) {
                    getActivity().unbindService(serviceConnection);
                }
            } catch (RuntimeException e) {
                Logger2.w(e, "Failed to unbind UjetCallService");
            }
            serviceHolder.service = null;
            if (callService != null) {
                // Removes the presenter as controller before dropping the reference, so the
                // service stops calling back into a presenter whose screen is gone.
                callService.removeCallController(callListener);
                callService = null;
            }
            serviceBound = false;
        }
    }

    @Keep
    public InCallFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the three values under the keys that onCreate reads back. A null reason or message is
     * stored as null, and onCreate's getString with a default then turns it into "".
     */
    static InCallFragment newInstance(String errorReason, String errorMessage, boolean errorType) {
        InCallFragment inCallFragment = new InCallFragment();

        Bundle args = new Bundle();
        args.putString("error_reason", errorReason);
        args.putString("error_message", errorMessage);
        args.putBoolean("error_type", errorType);
        inCallFragment.setArguments(args);

        return inCallFragment;
    }

    @Override public final void clearAppState() {
        Activity activity = getActivity();
        if (activity != null) {
            AppUtils.clearAppState(activity);
        }
    }

    @Override public final void setTitleVisible(boolean visible) {
        titleView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The title is the connecting string with "..." appended. The agent name is hidden with
     * INVISIBLE rather than GONE, so the layout keeps its space. The description shows only for a
     * queued call. The avatar resets to the theme default only when the theme has one; otherwise
     * the previous image stays.
     */
    @Override public final void showConnecting(boolean isQueued) {
        String title = getString(R.string.ujet_incall_connecting) + "...";

        setTitleVisible(true);
        titleView.setText(title);

        agentNameView.setVisibility(View.INVISIBLE);
        if (isQueued) {
            descriptionView.setText(R.string.ujet_call_waiting_description);
            descriptionView.setVisibility(View.VISIBLE);
        } else {
            descriptionView.setVisibility(View.INVISIBLE);
        }

        if (getTheme().getDefaultAvatar() != null) {
            agentAvatarView.setImageDrawable(getTheme().getDefaultAvatar());
        }
    }

    @Override public final void showVoicemail() {
        setTitleVisible(true);
        titleView.setText(R.string.ujet_incall_voicemail);
        agentNameView.setVisibility(View.INVISIBLE);
    }

    /**
     * base is on the SystemClock.elapsedRealtime clock that Chronometer counts from; for example,
     * a base of elapsedRealtime() minus 65000 makes the display start at 01:05.
     */
    @Override public final void startTimer(long base) {
        callTimer.setBase(base);
        callTimer.setVisibility(View.VISIBLE);
        callTimer.start();
    }

    @Override public final void showInTransfer() {
        agentNameView.setText(R.string.ujet_call_in_transfer);
    }

    @Override public final void showAgentName(String agentName) {
        agentNameView.setText(agentName);
        agentNameView.setVisibility(View.VISIBLE);
        descriptionView.setVisibility(View.INVISIBLE);
    }

    /**
     * Skipped when detached, since the image request needs a live activity. The sample drawable
     * shows until the avatar at avatarUrl loads.
     */
    @Override public final void loadAgentAvatar(String avatarUrl) {
        Activity activity = getActivity();
        if (activity == null || !isAdded()) {
            return;
        }

        RealRequestBuilder.create(activity)
                .url(avatarUrl)
                .placeholder(R.drawable.ujet_agent_sample)
                .into(agentAvatarView);
    }

    /**
     * Skipped once state is saved, because show commits a transaction and a commit after
     * onSaveInstanceState throws IllegalStateException. The tag given to show is the one
     * dismissDeflection looks up.
     */
    @Override public final void showCallDeflection(int id, CallDeflection callDeflection) {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null || isStateSaved()) {
            return;
        }

        CallDeflectionDialogFragment dialog = CallDeflectionDialogFragment.newInstance(this,
                id, callDeflection);
        dialog.show(fragmentManager, "CallDeflectionDialogFragment");
    }

    @Override public final void startSmartAction(SmartAction smartAction) {
        FragmentNavigator.showRequestDialog(this, smartAction);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CALL_DEFLECTION) {
            if (resultCode == Activity.RESULT_OK) {
                // A missing menu extra becomes 0, and the type string is mapped through
                // CallDeflectionType.fromValue before the presenter gets the choice.
                int deflectionMenu = data.getIntExtra("deflection_menu", 0);
                String deflectionTypeString = data.getStringExtra("deflection_type");
                CallDeflectionType callDeflectionType
                        = CallDeflectionType.fromValue(deflectionTypeString);
                String deflectionData = data.getStringExtra("deflection_data");
                presenter.onCallDeflectionSelected(deflectionMenu, callDeflectionType, deflectionData);
            }
        } else if (requestCode == DIALOG_REQUEST_KEYGUARD) {
            // Cleared before branching, so whatever the outcome, a later showUnlockDialog can show
            // a fresh dialog.
            this.screenUnlockConfirm = false;

            if (resultCode == Activity.RESULT_OK) {
                // When the keyguard is not both locked and secure, nothing needs unlocking, and
                // the else branch reports the screen as unlocked at once.
                if (isKeyguardSecured()) {
                    // From Android O the system is asked to dismiss the keyguard and reports back;
                    // older versions fall through to polling.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Activity activity = getActivity();
                        if (activity != null) {
                            // Ask the system to dismiss the keyguard and report the outcome
                            KeyguardManager keyguardManager =
                                    (KeyguardManager) activity.getSystemService(
                                            Context.KEYGUARD_SERVICE);
                            if (keyguardManager == null) return;

                            // The lock state is checked again because it may have changed while
                            // the dialog was open; an already unlocked screen is reported without
                            // asking the system.
                            if (!keyguardManager.isKeyguardLocked()) {
                                presenter.onScreenUnlocked();
                                return;
                            }

                            KeyguardManager.KeyguardDismissCallback callback =
                                    new KeyguardManager.KeyguardDismissCallback() {
                                        @Override
                                        public void onDismissError() {
                                            Logger2.log("Error on dismissing the keyguard");
                                            presenter.onScreenUnlockCancelled();
                                        }

                                        @Override
                                        public void onDismissSucceeded() {
                                            Logger2.log("Dismissing the keyguard was succeeded");
                                            presenter.onScreenUnlocked();
                                        }

                                        @Override
                                        public void onDismissCancelled() {
                                            Logger2.log("Dismissing the keyguard was cancelled");
                                            presenter.onScreenUnlockCancelled();
                                        }
                                    };
                            // Exactly one callback method reports the outcome: success calls
                            // onScreenUnlocked, and an error or a cancel calls
                            // onScreenUnlockCancelled.
                            keyguardManager.requestDismissKeyguard(activity, callback);
                        }
                    } else {
                        // Poll until the keyguard is no longer secured
                        if (retryTimer == null && isKeyguardSecured()) {
                            retryTimer = new Timer();
                            retryTimer.schedule(new TimerTask() {
                                @Override public void run() {
                                    Activity activity = getActivity();
                                    if (activity == null) return;
                                    // Timer runs on its own thread, so each tick moves to the UI
                                    // thread before touching the presenter.
                                    activity.runOnUiThread(new Runnable() {
                                        @Override public void run() {
                                            // cancelTimer, for example from onPause, can run
                                            // between posting this runnable and running it; the
                                            // null check stops a stale tick from reporting an
                                            // unlock.
                                            if (retryTimer == null) return;
                                            if (!isKeyguardSecured()) {
                                                cancelTimer();
                                                presenter.onScreenUnlocked();
                                            }
                                        }
                                    });
                                }
                            }, 1000L, 500L);
                        }
                    }
                } else {
                    presenter.onScreenUnlocked();
                }
            } else {
                presenter.onScreenUnlockCancelled();
            }
        } else if (requestCode == DIALOG_REQUEST_AFTER_HOURS && resultCode == Activity.RESULT_OK) {
            afterHourMessagePending = false;
            presenter.onAfterHourMessageConfirmed();
        }
    }

    /**
     * Stops the unlock poll; calling it when no timer is running does nothing.
     */
    final void cancelTimer() {
        if (retryTimer == null) return;
        retryTimer.cancel();
        retryTimer = null;
    }

    /**
     * Each known request has its own message. Below Android O, where this fragment polls instead
     * of asking the system to dismiss the keyguard, the unlock-phone text is appended after ". ".
     * Any other request shows the unlock-phone text alone.
     */
    @Override public final void showUnlockDialog(SmartAction request) {
        if (!isAdded() || getFragmentManager() == null) return;
        // If the dialog is already displayed, ignore it.
        if (screenUnlockConfirm) return;

        screenUnlockConfirm = true;
        String unlockMessage;

        switch (request) {
            case TEXT:
                unlockMessage = getString(R.string.ujet_push_text_request);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    unlockMessage += ". " + getString(R.string.ujet_common_unlock_phone);
                }
                break;
            case SCREENSHOT:
                unlockMessage = getString(R.string.ujet_push_screenshot_request);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    unlockMessage += ". " + getString(R.string.ujet_common_unlock_phone);
                }
                break;
            case VERIFY:
                unlockMessage = getString(R.string.ujet_push_verify);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    unlockMessage += ". " + getString(R.string.ujet_common_unlock_phone);
                }
                break;
            case PHOTO:
                unlockMessage = getString(R.string.ujet_push_photo_request);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    unlockMessage += ". " + getString(R.string.ujet_common_unlock_phone);
                }
                break;
            case VIDEO:
                unlockMessage = getString(R.string.ujet_push_video_request);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    unlockMessage += ". " + getString(R.string.ujet_common_unlock_phone);
                }
                break;
            default:
                unlockMessage = getString(R.string.ujet_common_unlock_phone);
                break;
        }

        DialogFragment dialog = AlertDialogFragment
                .newInstanceWithTarget(this, DIALOG_REQUEST_KEYGUARD, unlockMessage);
        dialog.show(getFragmentManager(), "AlertDialogFragment");
    }

    @Override
    public final void showAfterHourMessage(String msg) {
        // The pending flag is set before the dialog shows, so the presenter sees the message as
        // outstanding as soon as this returns.
        if (!isAdded() || getFragmentManager() == null) return;
        afterHourMessagePending = true;
        DialogFragment dialog = AlertDialogFragment.newInstanceWithTarget(this, DIALOG_REQUEST_AFTER_HOURS, msg);
        dialog.show(getFragmentManager(), "AlertDialogFragment");
    }

    @Override public final void stopTimer() {
        if (callTimer != null) {
            callTimer.stop();
        }
    }

    @Override public final void hideTimer() {
        callTimer.setVisibility(View.INVISIBLE);
    }

    @Override public final void showControls() {
        muteContainer.setVisibility(View.VISIBLE);
        speakerContainer.setVisibility(View.VISIBLE);
        showAppContainer.setVisibility(View.VISIBLE);
    }

    @Override public final void setMuteSelected(boolean isSelected) {
        // Writes the selection only when it differs from the current state, so repeated presenter
        // updates do not change the button again.
        if (muteButton.isSelected() != isSelected) {
            muteButton.setSelected(isSelected);
        }
    }

    @Override public final void setSpeakerSelected(boolean isSelected) {
        if (speakerButton.isSelected() != isSelected) {
            speakerButton.setSelected(isSelected);
        }
    }

    /**
     * An empty address simply ends the call. Whether a mail client exists is checked with a
     * message/rfc822 ACTION_SEND query, but the intent actually sent is a mailto ACTION_SENDTO. A
     * session "abc" gives the subject "[abc]". With no client, only a toast shows and the call
     * stays up.
     */
    @Override public final void sendEmail(String email, String session) {
        Activity activity = getActivity();
        if (activity == null) return;

        new EmailComposer();
        if (TextUtils.isEmpty(email)) {
            dismissCall();
            return;
        }

        // Check whether any e-mail client is installed
        Intent queryIntent = new Intent(Intent.ACTION_SEND);
        queryIntent.setType("message/rfc822");
        if (activity.getPackageManager().queryIntentActivities(queryIntent, 0).size() > 0) {
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO,
                    Uri.fromParts("mailto", email, null));
            if (!TextUtils.isEmpty(session)) {
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, String.format("[%s]", session));
            }
            emailIntent.putExtra(Intent.EXTRA_TEXT, "");
            activity.startActivity(Intent.createChooser(emailIntent, "Send email."));
            dismissCall();
        } else {
            Toast.makeText(getActivity(), R.string.ujet_error_no_email_client,
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override public final void showAlert(String error) {
        FragmentManager fragmentManager = getFragmentManager();
        if (isAdded() && fragmentManager != null && !isStateSaved()) {
            AlertDialogFragment.newInstance(error).show(fragmentManager, "AlertDialogFragment");
        }
    }

    @Override public final void showNotice(String deflection) {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        NoticeUtils.show(activity, deflection);
    }

    @Override public final boolean isStateSafe() {
        return FragmentNavigator.hasBlockingFragments(this);
    }

    /**
     * Only the topmost fragment is examined; a blocking dialog lower in the list is left alone.
     * The cast assumes every blocking fragment is a BaseDialogFragment, and
     * dismissAllowingStateLoss lets this work after state is saved.
     */
    @Override public final void dismissLastDialog() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) return;
        if (!isAdded() || !FragmentNavigator.hasBlockingFragments(this)) return;

        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments.size() == 0) return;
        Fragment fragment = fragments.get(fragments.size() - 1);
        if (FragmentNavigator.isBlockingFragment(fragment)) {
            BaseDialogFragment dialog = (BaseDialogFragment) fragment;
            dialog.dismissAllowingStateLoss();
        }
    }

    @Override public final boolean isScreenUnlockConfirm() {
        return this.screenUnlockConfirm;
    }

    /**
     * True only when the screen is locked and a secure lock is set, so a locked screen with no
     * secure lock counts as false; without an activity it also returns false.
     */
    @Override public final boolean isKeyguardSecured() {
        Activity activity = getActivity();
        if (activity != null) {
            KeyguardManager keyguardManager =
                    (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
            return keyguardManager != null && keyguardManager.isKeyguardLocked()
                    && keyguardManager.isKeyguardSecure();
        }

        return false;
    }

    /**
     * Acts only while the unlock flag is set, clearing it first. The top fragment is dismissed
     * only if it is an AlertDialogFragment, and an empty fragment list just returns.
     */
    @Override public final void dismissUnlockDialog() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null || !isAdded()) return;

        if (screenUnlockConfirm) {
            screenUnlockConfirm = false;

            List<Fragment> fragments;
            fragments = fragmentManager.getFragments();
            if (fragments.size() == 0) {
                return;
            }
            final Fragment dialog =
                    fragments.get(fragments.size() - 1);
            if (dialog instanceof AlertDialogFragment) {
                ((AlertDialogFragment) dialog).dismissAllowingStateLoss();
            }
        }
    }


    /**
     * Formats the multiple-callers text with requestId and drops a trailing "..." if present; for
     * example, text ending "queue..." becomes text ending "queue".
     */
    @Override public final void showMultipleCallers(String requestId) {
        Activity activity = getActivity();
        if (activity == null || !isAdded()) {
            return;
        }

        String waitingText = getString(R.string.ujet_incall_multiple_callers, requestId);
        if (waitingText.endsWith("...")) {
            waitingText = waitingText.substring(0, waitingText.length() - 3);
        }
        agentNameView.setText(waitingText);
    }

    @Override public final void showToast(String string) {
        if (getActivity() != null && isAdded()) {
            Toast.makeText(getActivity(), string, Toast.LENGTH_LONG).show();
        }
    }

    @Override public final boolean isAttached() {
        return isAdded();
    }

    @Override public final void showCancelButton() {
        cancelCallButton.setVisibility(View.VISIBLE);
    }

    /**
     * The service is captured before releaseService nulls callService, so endCall can still be
     * called after unbinding. The order is: end the call lifecycle, unbind, then tell the service
     * why the call ended. When nothing was bound, only the first two steps happen.
     */
    @Override public final void endCallWithError(int callId, String error) {
        FragmentActivity activity = getActivity();
        if (activity == null || !isAdded()) {
            return;
        }
        UjetCallService service = callService;
        CallLifecycle.end(activity);
        releaseService();
        if (service != null) {
            Logger2.warn("End call %d with error: %s", callId, error);
            service.endCall(CallEndReason.VoipConnectionSignal, error);
        }
    }

    @Override public final void finishActivity() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * The lifecycle ends only while attached, but releaseService runs either way.
     */
    @Override public final void dismissCall() {
        FragmentActivity activity = getActivity();
        if (isAdded() && activity != null) {
            CallLifecycle.end(activity);
        }
        releaseService();
    }

    /**
     * Ends the call and unbinds before starting the survey activity from the same activity.
     */
    @Override public final void openCsat() {
        FragmentActivity activity = getActivity();
        if (activity == null || !isAdded()) return;
        CallLifecycle.end(activity);
        releaseService();
        UjetCsatActivity.start(activity);
    }

    @Override public final void openUjetActivity() {
        FragmentActivity activity = getActivity();
        if (activity == null || !isAdded()) return;
        UjetActivity.start(activity);
    }

    /**
     * Looks the dialog up by the tag used in showCallDeflection; the cast assumes nothing else
     * uses that tag.
     */
    @Override public final void dismissDeflection() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) return;
        CallDeflectionDialogFragment dialogFragment =
                (CallDeflectionDialogFragment) fragmentManager
                        .findFragmentByTag("CallDeflectionDialogFragment");
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
    }

    @Override public final void showConnectFailure() {
        showToast(getString(R.string.ujet_error_call_connect_fail_android));
    }

    @Override public final boolean isAfterHourPending() {
        return afterHourMessagePending;
    }

    /**
     * The service is released before the attachment check, so it is released even when the method
     * returns early. The current back stack entry is popped and the container is replaced with the
     * time picker under this fragment's tag; commitAllowingStateLoss lets the replace happen after
     * state is saved.
     */
    @Override public final void showScheduleTimePicker() {
        releaseService();
        ScheduleTimePickerFragment scheduleTimeFragment = ScheduleTimePickerFragment.newInstance();
        FragmentManager fragmentManager = getFragmentManager();
        if (!isAdded() || fragmentManager == null) return;
        fragmentManager.popBackStack();
        fragmentManager.beginTransaction()
                .replace(R.id.fragment_container, scheduleTimeFragment,
                        "ScheduleTimePickerFragment")
                .addToBackStack(getTag())
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .commitAllowingStateLoss();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing or null values fall back to "" and false, so onResume always has non-null error
        // strings when arguments exist.
        Bundle bundle = getArguments();
        if (bundle != null) {
            errorReason = bundle.getString("error_reason", "");
            errorMessage = bundle.getString("error_message", "");
            errorType = bundle.getBoolean("error_type", false);
        }

        // A new presenter is built for each fragment instance and shares serviceHolder with this
        // fragment; the single object serves as both presenter and callListener.
        InCallPresenterImpl inCallPresenter = new InCallPresenterImpl(CallSession.getInstance(),
                LocalRepository.getInstance(getActivity(), InternalComponents.getSerializer()),
                this,
                InternalComponents.getApiService(getActivity()),
                serviceHolder,
                InternalComponents.getUseCaseRunner(),
                InternalComponents.provideCallStateManager(getActivity()),
                InternalComponents.provideSmartActionManager(getActivity())
        );
        presenter = inCallPresenter;
        callListener = inCallPresenter;

        // Reads the same keys that onSaveInstanceState writes; onCreateView and
        // onViewStateRestored read them again with the same defaults.
        if (savedInstanceState != null) {
            screenUnlockConfirm = savedInstanceState.getBoolean("screen_unlock_confirm", false);
            afterHourMessagePending = savedInstanceState.getBoolean("after_hour_message_pending",
                    false);
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        // Inflate the layout for this fragment and set the style
        View view = inflater.inflate(R.layout.ujet_fragment_in_call, container, false);
        // The theme is applied to the whole layout first, and then individual views get their own
        // typeface, color and text styles.
        ViewStyler.applyTheme(getTheme(), view);

        // Set views from found view with style
        callTimer = (Chronometer) view.findViewById(R.id.ujet_chronometer);
        callTimer.setTypeface(getTheme().getTypeface());
        callTimer.setTextColor(getTheme().getTextColor());
        // Kept invisible until startTimer; the cancel button below likewise stays invisible until
        // showCancelButton.
        callTimer.setVisibility(View.INVISIBLE);
        titleView = (TextView) view.findViewById(R.id.title);
        ViewStyler.applyTheme(getTheme(), titleView);
        ViewStyler.applyTitleStyle(getTheme(), titleView);
        agentNameView = (TextView) view.findViewById(R.id.agent_name);
        ViewStyler.applyTheme(getTheme(), agentNameView);
        ViewStyler.applyTextStyle(getTheme(), agentNameView);
        descriptionView = (TextView) view.findViewById(R.id.description);
        ViewStyler.applyTheme(getTheme(), descriptionView);
        ViewStyler.applyTextStyle(getTheme(), descriptionView);
        agentAvatarView = (ImageView) view.findViewById(R.id.agent_avatar);

        // Set call menu buttons
        muteButton = (Button) view.findViewById(R.id.ujet_mute_button);
        muteButton.setBackgroundResource(R.drawable.ujet_button_mute);
        // The view only forwards clicks; the presenter decides the new state and reports it back
        // through setMuteSelected and setSpeakerSelected.
        muteButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                presenter.onMuteClicked();
            }
        });
        TextView muteText = (TextView) view.findViewById(R.id.ujet_mute_button_text);
        ViewStyler.applyButtonTextStyle(getTheme(), muteText);
        muteContainer = view.findViewById(R.id.ujet_mute_container);

        speakerButton = (Button) view.findViewById(R.id.ujet_speaker_button);
        speakerButton.setBackgroundResource(R.drawable.ujet_button_speaker);
        speakerButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                presenter.onSpeakerClicked();
            }

        });
        TextView speakerText = (TextView) view.findViewById(R.id.ujet_speaker_button_text);
        ViewStyler.applyButtonTextStyle(getTheme(), speakerText);
        speakerContainer = view.findViewById(R.id.ujet_speaker_container);

        Button showAppButton = (Button) view.findViewById(R.id.ujet_showapp_button);
        showAppButton.setBackgroundResource(R.drawable.ujet_button_hide);
        showAppButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                presenter.onShowAppClicked();
            }
        });
        TextView showAppText = (TextView) view.findViewById(R.id.ujet_showapp_button_text);
        ViewStyler.applyButtonTextStyle(getTheme(), showAppText);
        showAppContainer = view.findViewById(R.id.ujet_showapp_container);

        cancelCallButton = (ImageButton) view.findViewById(R.id.ujet_cancel_call_button);
        cancelCallButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                presenter.onCancelCallClicked();
            }
        });
        cancelCallButton.setVisibility(View.INVISIBLE);

        if (savedInstanceState != null) {
            screenUnlockConfirm = savedInstanceState.getBoolean("screen_unlock_confirm", false);
            afterHourMessagePending = savedInstanceState.getBoolean("after_hour_message_pending",
                    false);
        }

        return view;
    }

    @Override public void onViewStateRestored(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            screenUnlockConfirm = savedInstanceState.getBoolean("screen_unlock_confirm", false);
            afterHourMessagePending = savedInstanceState.getBoolean("after_hour_message_pending",
                    false);
        }
        super.onViewStateRestored(savedInstanceState);
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("screen_unlock_confirm", screenUnlockConfirm);
        outState.putBoolean("after_hour_message_pending", afterHourMessagePending);
    }

    @Override public void onResume() {
        super.onResume();
        // Runs on every resume, so the presenter gets the same argument error each time the screen
        // returns to the foreground.
        if (errorType) {
            presenter.handleErrorMessage(errorMessage);
        } else {
            presenter.handleError(errorMessage, errorReason);
        }

        // Assumes the host is a BaseActivity; the action bar stays hidden while this screen is
        // resumed, and onPause shows it again.
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null && activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().hide();
        }

        boolean isServiceRunning = false;
        // Binds with flags 0 so the bind never creates the service, and only after ServiceUtils
        // reports it running. serviceBound is set at once, so onPause can unbind even before
        // onServiceConnected arrives.
        if (getActivity() != null && isAdded()
                && ServiceUtils.isServiceRunning(getActivity(), UjetCallService.class)) {
            Intent intent = new Intent(getActivity(), UjetCallService.class);
            getActivity().bindService(intent, serviceConnection, 0);
            serviceBound = true;

            Logger2.d("Bind UjetCallService to %s", InCallFragment.class.getSimpleName());
            isServiceRunning = true;
        }

        InCallContract.InCallPresenter inCallPresenter = presenter;
        // onServiceBound can run before onServiceConnected, since binding is asynchronous, so the
        // holder's service may still be null at that point.
        if (isServiceRunning) {
            inCallPresenter.onServiceBound();
        } else {
            inCallPresenter.onServiceUnavailable();
        }
    }

    /**
     * Cancels any unlock poll and unbinds, so each later onResume binds afresh.
     */
    @Override
    public void onPause() {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null && activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().show();
        }
        cancelTimer();
        unbindCallService();
        super.onPause();
    }

    @Override public void onDestroy() {
        // Usually a no-op because onPause has already released the service; it covers the case
        // where the service is still bound.
        unbindCallService();
        super.onDestroy();
    }
}
