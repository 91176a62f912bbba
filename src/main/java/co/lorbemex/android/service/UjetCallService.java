/*
 * Runs a foreground service that owns the life of one call at a time. onCreate builds audio focus
 * and routing, the notification, media and smart action helpers, the call manager, the push
 * receiver, the voip connector and the network monitor, then launches the call activity.
 * onStartCommand either loads an existing call id or creates a call from a menu id. Call manager,
 * push and connector callbacks all lead into handleCallUpdate, which turns the call status plus a
 * voicemail sub-state into connect, record or stop steps and then informs the attached
 * CallController. Mute and speaker state live in CallEvent and are pushed to the audio manager,
 * the connector and the controller. onDestroy detaches listeners before shutting each part down,
 * so late callbacks no longer reach the service.
 */
package co.lorbemex.android.service;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import co.lorbemex.android.R;
import co.lorbemex.android.app.call.CallController;
import co.lorbemex.android.app.call.incall.UjetCallActivity;
import co.lorbemex.android.app.call.twilio.CallSession;
import co.lorbemex.android.clean.domain.audio.usecase.AudioUseCase;
import co.lorbemex.android.clean.domain.language.usecase.LanguageRepository;
import co.lorbemex.android.clean.presentation.error.ErrorPresenter;
import co.lorbemex.android.common.audio.AudioFocusManager;
import co.lorbemex.android.common.audio.AudioFocusReleaseTask;
import co.lorbemex.android.common.audio.AudioRouter;
import co.lorbemex.android.data.LocalRepository;
import co.lorbemex.android.data.constant.CallEndReason;
import co.lorbemex.android.data.constant.CallProvider;
import co.lorbemex.android.data.constant.CallStatus;
import co.lorbemex.android.data.model.Agent;
import co.lorbemex.android.data.model.Attachment;
import co.lorbemex.android.data.model.Call2;
import co.lorbemex.android.data.repository.RateRepository;
import co.lorbemex.android.data.state.CallEvent;
import co.lorbemex.android.internal.InternalComponents;
import co.lorbemex.android.libs.logging.Logger2;
import co.lorbemex.android.network.NetworkMonitor;
import co.lorbemex.android.service.call.CallConnector;
import co.lorbemex.android.service.call.CallConnector.ConnectAction;
import co.lorbemex.android.service.call.CallManager;
import co.lorbemex.android.service.call.CallNotification;
import co.lorbemex.android.service.call.CallRequester;
import co.lorbemex.android.service.call.ConnectingMessagePlayer;
import co.lorbemex.android.service.call.CreateCallTask;
import co.lorbemex.android.service.call.PushReceiver;
import co.lorbemex.android.service.media.CallRecorder;
import co.lorbemex.android.service.media.JoinedUserCache;
import co.lorbemex.android.service.media.MediaUploader;
import co.lorbemex.android.service.media.SmartActionHandler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Foreground service to handle voip and call events
 * in the background.
 */
public class UjetCallService extends BaseChatService {
    /**
     * Contains information about who is joined in current call
     */
    final JoinedUserCache joinedUserCache = new JoinedUserCache();
    /**
     * Built on the same joinedUserCache. It holds the mute and speaker flags, the call start time
     * and the ended flag that the controller reads through its listener.
     */
    private final CallEvent callEvent = new CallEvent(joinedUserCache);

    // Services
    CallNotification notification;
    /**
     * Public and also read by UjetCallPushListener, which compares pushed ids with currentCall.
     */
    public CallManager callManager;
    private CallConnector connector;
    private CallRecorder callRecorder;

    // Managers and receivers
    CallController callController;
    private MediaUploader mediaUploader;
    private PushReceiver pushReceiver;
    private SmartActionHandler smartActionHandler;
    private AudioManager audioManager;
    private AudioFocusManager audioFocusManager;
    private AudioRouter audioRouter;
    private ConnectingMessagePlayer connectingMessagePlayer;

    // States
    int transferCallId;
    /**
     * Recomputed on every handleCallUpdate and read by notifyCallController to decide whether to
     * report a transfer.
     */
    private boolean transferred;
    /**
     * Id of the latest voicemail call started. It is reset to 0 when that voicemail stops, so any
     * later voicemail id passes the comparison in onCallStarted.
     */
    private int voicemailCallId;
    /* Voicemail state: 0 none, 1 started, 2 connecting, 3 recording, 4 recorded */
    private int voicemailState;

    private final CallManager.Listener callManagerListener = new CallManager.Listener() {
        @Override
        public void onCallStarted(@NonNull Call2 call2) {
            // A started call resets the session and event state before being stored, so a new call
            // does not inherit the previous call's session, start time or flags.
            chatSession.reset();

            // Reset the related states and event
            callEvent.reset();
            callEvent.setEnded(false);
            localRepository.setCall(call2);
            localRepository.getRateRepository().clear();

            // The voicemail state restarts at 1 only for a voicemail with a higher id than the
            // last one. For example, with voicemailCallId 7, a voicemail with id 9 sets the state
            // to 1, while 9 starting again keeps its current progress.
            if (call2.isVoicemail() && voicemailCallId < call2.getId()) {
                voicemailCallId = call2.getId();
                voicemailState = 1;
            }

            String description;
            if (call2.isVoicemail()) {
                // Show voicemail notification
                description = getString(R.string.ujet_call_notification_recording_voicemail);
            } else {
                // Or show call notification
                description = getString(R.string.ujet_call_notification_ongoing_call);
            }

            notification.update(description);
            // Processes the first snapshot like any later update, so a queued, connecting or
            // voicemail call starts its flow right away.
            handleCallUpdate(call2);
        }

        @Override
        public void onCallUpdated(@NonNull Call2 call2) {
            handleCallUpdate(call2);
        }

        @Override
        public void onNoNextCall() {
            if (callController != null) {
                callController.onNoNextCall();
            }

            // Clear
            localRepository.setCall(null);

            Logger2.debug("Next call doesn't exist and stop the call service");
            // Stop service
            stopSelf();
        }

        @Override
        public void onTimeout() {
            // stopSelf leads to onDestroy, which tears down the connector and call manager after
            // the error is shown.
            new ErrorPresenter(UjetCallService.this).show(1001);
            stopSelf();
        }

        @Override
        public void onCallFailed(@NonNull String failCode, int failCategory, @Nullable String errorMessage) {
            // A failure goes to the attached controller if there is one. Otherwise the call
            // activity is started with the failure details, so the user still sees it.
            if (callController != null) {
                callController.onCallFailed(failCode, failCategory, errorMessage);
            } else {
                UjetCallActivity.startWithFailure(UjetCallService.this, failCode, failCategory, errorMessage);
            }

            Logger2.warn("Call failed with reason: [%s]", failCode);
            stopSelf();
        }
    };

    private final PushReceiver.PushListener pushListener = new UjetCallPushListener(this);

    /**
     * Every voip callback except onRinging ignores ids that differ from the call manager's current
     * call.
     */
    private final CallConnector.CallStatusListener connectorListener = new CallConnector.CallStatusListener() {
        @Override
        public void onRinging(int callId) {
            Logger2.debug("Ringing voip for call %d", callId);
        }

        @Override
        public void onConnected(int callId) {
            // Check the current call is valid
            Call2 currentCall = callManager.currentCall;
            if (currentCall == null || currentCall.getId() != callId) {
                return;
            }

            // Once voip is up, the connecting message must not keep playing over the call.
            connectingMessagePlayer.stop();

            // A voicemail does not wait for a server status change. The current snapshot is run
            // through handleCallUpdate again, so the voicemail state can move from connecting (2)
            // to recording (3) once the connector reports the call.
            if (currentCall.isVoicemail()) {
                Logger2.debug("Connected voip for voicemail %d", currentCall.getId());
                handleCallUpdate(currentCall);
            } else {
                // Report connected to call manager
                callManager.refresh();
                Logger2.debug("Connected voip");
            }
        }

        @Override
        public void onReconnected(int callId) {
            // Check the current call is valid
            Call2 currentCall = callManager.currentCall;
            if (currentCall == null || currentCall.getId() != callId) {
                return;
            }

            if (currentCall.isVoicemail()) {
                Logger2.debug("Reconnected voip for voicemail %d", currentCall.getId());
                handleCallUpdate(currentCall);
            } else {
                // Report reconnected to call manager
                callManager.refresh();
                Logger2.debug("Reconnected voip");
            }
        }

        @Override
        public void onDisconnected(int callId) {
            // Check the current call is valid
            Call2 currentCall = callManager.currentCall;
            if (currentCall == null || currentCall.getId() != callId) {
                return;
            }

            // Report disconnected to call manager
            if (voicemailCallId == callId) {
                Logger2.debug("Disconnected voip for voicemail %d", voicemailCallId);
                voicemailState = 4;
                handleCallUpdate(currentCall);
            } else {
                callManager.refresh();
                Logger2.debug("Disconnected voip");
            }
        }

        @Override
        public void onFailed(int callId) {
            Call2 currentCall = callManager.currentCall;
            if (currentCall == null || currentCall.getId() != callId) {
                return;
            }

            // End the call with the failed state
            if (currentCall.getProvider() == CallProvider.Tokbox) {
                endCall(CallEndReason.VoipTokboxError, "Tokbox is not integrated");
            } else {
                endCall(CallEndReason.VoipTwilioError, "Twilio connection error");
            }
        }
    };

    private final AudioFocusManager.AudioFocusListener audioFocusListener =
            new AudioFocusManager.AudioFocusListener() {
        // Mute and speaker are re-applied only when focus returns after a loss. The first gain,
        // with focusLost still false, changes nothing.
        private boolean focusLost = false;

        @Override
        public void onFocusGained() {
            if (focusLost) {
                updateMuteState();
                updateSpeakerState();
            }
            focusLost = false;
        }

        @Override
        public void onFocusLost() {
            focusLost = true;
        }
    };

    private final AudioRouter.AudioRouteListener audioRouteListener =
            new AudioRouter.AudioRouteListener() {
        // Connecting or removing an audio device can change the route, so the current mute and
        // speaker choice is applied again.
        @Override
        public void onDeviceConnected() {
            updateMuteState();
            updateSpeakerState();
        }

        @Override
        public void onDeviceDisconnected() {
            updateMuteState();
            updateSpeakerState();
        }

        @Override
        public void onRouted(AudioRouter.Route route) {
            Logger2.info("Audio is routed to %s", route.name());
        }
    };

    private final NetworkMonitor networkMonitor = new NetworkMonitor(
            new NetworkMonitor.NetworkListener() {
        @Override
        public void onAvailable() {
            Logger2.info("Network is available");
        }

        @Override
        public void onDisconnected(boolean lost) {
            String description = getString(R.string.ujet_call_network_connection_lost);

            // Feedback to call controller
            if (callController != null && lost) {
                callController.onNetworkLost(description);
                Logger2.warn("All networks disconnected");
            }
        }
    });

    private final MediaUploader.UploadListener uploadListener = new MediaUploader.UploadListener() {
        @Override
        public void onUploaded(Attachment[] files) {
            Logger2.info("Start uploading %d media files", files.length);
        }

        @Override
        public void onUploadFinished(Attachment[] uploaded, Attachment[] failed) {
            Logger2.info("%d files uploaded, %d files failed", uploaded.length, failed.length);
        }
    };

    /**
     * Start call service with call id
     *
     * @param context Context using to start call service
     * @param callId  Call id provided to be connected
     */
    public static void startWithCallId(@NonNull Context context, int callId) {
        // onStartCommand reads this extra and gives a positive call id priority over a menu id.
        Intent intent = new Intent(context, UjetCallService.class);
        intent.putExtra("call_id", callId);
        ContextCompat.startForegroundService(context, intent);
    }

    /**
     * Start call service with menu id
     *
     * @param context        Context using to start call service
     * @param menuId         Menu id provided to be connected
     * @param voicemailReason Voice mail reason if the call will be made as voice mail
     */
    public static void startWithMenu(@NonNull Context context,
                                     int menuId, String voicemailReason) {
        // voicemailReason may be null or empty, which onStartCommand treats as an ordinary call
        // rather than a voicemail.
        Intent intent = new Intent(context, UjetCallService.class);
        intent.putExtra("menu_id", menuId);
        intent.putExtra("voicemail_reason", voicemailReason);
        ContextCompat.startForegroundService(context, intent);
    }

    /**
     * Connect the call if the call status is appropriate to connect
     */
    private void connectCall(@NonNull Call2 call2) {
        // If connecting message should be played, call connect after played
        if (playConnectingMessageIfNeeded(call2)) {
            return;
        }

        // A voicemail call is connectable only in voicemail state 2, which handleCallUpdate sets
        // just before asking to connect.
        boolean available = CallStatus.fromValue(call2.status).canConnect()
                || (CallStatus.fromValue(call2.status) == CallStatus.Voicemail
                && voicemailState == 2);

        if (available) {
            boolean muted = callEvent.isMuted();
            boolean speakerEnabled = callEvent.isSpeakerOn();

            boolean connectable;
            if (connector.activeCall != null) {
                // Going by the log messages, codes 2 and 4 mean the connector's session for this
                // call is connected or reconnected, and codes 1 and 3 mean it is on the way there.
                // In all four cases no new connection is started.
                if (connector.isCurrentCall(call2, 2) || connector.isCurrentCall(call2, 4)) {
                    Logger2.debug("Call %d already connected or reconnected through %s",
                            connector.activeCall.getCallId(), connector.activeCall.getProvider());
                    connectable = false;
                } else if (connector.isCurrentCall(call2, 1) || connector.isCurrentCall(call2, 3)) {
                    Logger2.debug("Call %d is being connected or reconnected through %s",
                            connector.activeCall.getCallId(), connector.activeCall.getProvider());
                    connectable = false;
                } else {
                    connectable = true;
                }
            } else {
                connectable = true;
            }

            // The connector's cancelled flag is set during onDestroy, so a late deferred connect
            // cannot start voip after teardown.
            if (connectable && !connector.cancelled) {
                CallSession session = connector.activeCall;
                // A session for another call is shut down first. A ConnectAction holding the call,
                // mute and speaker values is left as pending, so the connection is made after the
                // shutdown instead of now.
                if (session != null) {
                    // Connect after the previous session is shut down
                    session.shutdown();
                    connector.pendingAction = new ConnectAction(connector, call2, this,
                            muted, speakerEnabled);
                    Logger2.debug("Shutdown voip %s", connector.activeCall.getProvider());
                    return;
                }
                connector.connect(call2, this, muted);
            }
        }
    }

    /**
     * Handle the call update
     * @param call2 The updated call information
     */
    void handleCallUpdate(@NonNull final Call2 call2) {
        // Caching the agent lets resolveUser return it later for the connected and transferred
        // callbacks.
        Agent agent = call2.agent;
        if (agent != null) {
            joinedUserCache.putUser(agent);
        }

        smartActionHandler.communication = call2;

        // Store the call for rating
        RateRepository rateRepository = localRepository.getRateRepository();
        // Replaces any stored chat rating entry with the serialized call, so a later rating prompt
        // refers to this call.
        rateRepository.preferences.edit().remove("co.lorbemex.android.rate.chat")
                .putString("co.lorbemex.android.rate.call", rateRepository.serializer.toPayload(call2))
                .apply();

        // Status handling only sets flags. The steps then run in a fixed order: connecting
        // message, connect, recording, stop.
        boolean needConnecting = false;
        boolean needRecording = false;
        boolean needStop = false;
        boolean needConnect = false;

        CallStatus callStatus = CallStatus.fromValue(call2.status);
        switch (callStatus) {
            case Queued:
            case Assigned:
                needConnecting = true;
                break;
            case Connecting:
            case Switching:
                needConnect = true;
                break;
            case Failed:
                CallEndReason reason = CallEndReason.fromValue(call2.failReason);
                if (reason != null) {
                    // Only failure reasons whose codes lie between VoipTwilioError and
                    // VoipConnectionSignal, inclusive, show the error. Every failure then falls
                    // through to the stop step.
                    if (CallEndReason.VoipTwilioError.code <= reason.code
                            && reason.code <= CallEndReason.VoipConnectionSignal.code) {
                        new ErrorPresenter(this).show(1000);
                    }
                }
                // fall through
            case Finished:
            case Recovered:
            case VoicemailReceived:
            case VoicemailRead:
                needStop = true;
                break;
            case Voicemail:
                // Voicemail sub-states advance one step per update. 0 or 1 moves to 2 and
                // connects. In 2, if the connector reports the call with code 2, the state moves
                // to 3 and recording starts; otherwise connecting is retried. In 3, codes 0 or 5
                // move it to 4 and stop. State 4 keeps stopping.
                switch (voicemailState) {
                    case 0:
                    case 1:
                        voicemailState = 2;
                        needConnect = true;
                        break;
                    case 2:
                        if (connector.isCurrentCall(call2, 2)) {
                            voicemailState = 3;
                            callRecorder.update(call2);
                            needRecording = true;
                        } else {
                            needConnect = true;
                        }
                        break;
                    case 3:
                        if (connector.isCurrentCall(call2, 0)
                                || connector.isCurrentCall(call2, 5)) {
                            voicemailState = 4;
                            needStop = true;
                        }
                        break;
                    case 4:
                        needStop = true;
                        break;
                    default:
                        break;
                }
                break;
            case Connected:
                connectingMessagePlayer.stop();
                // A connected call resets the call repository's count and timestamp to zero and
                // updates the rating data with this call.
                localRepository.getCallRepository().setCount(0);
                localRepository.getCallRepository().setTimestamp(0L);
                localRepository.getRateRepository().update(call2);
                needRecording = true;
                break;
            default:
                break;
        }

        if (needConnecting) {
            playConnectingMessageIfNeeded(call2);
        }

        if (needConnect) {
            connectCall(call2);
        }

        if (needRecording) {
            // The start time is set only while it is still 0, so repeated Connected updates keep
            // the first connection time.
            if (callEvent.getStartTime() == 0L) {
                long now = SystemClock.elapsedRealtime();
                callEvent.setStartTime(now);
            }
            callRecorder.update(call2);
        }

        if (needStop) {
            connectingMessagePlayer.stop();
            // Stopping always stops the message and hangs up voip for this call, whatever status
            // led here.
            connector.hangUp(call2);

            // Remove from the current call if it was voicemail
            if (call2.isVoicemail()) {
                // The voicemail is cleared from the call manager only if it is still the current
                // call, so a newer current call is never removed.
                if (callManager.currentCall != null
                        && callManager.currentCall.getId() == call2.getId()) {
                    callManager.clearCall(call2);
                }
                voicemailCallId = 0;
            }
        }

        // Check the transferring is success
        transferred = transferCallId == call2.getId();
        if (transferred) {
            // Reset the transfer call id
            transferCallId = 0;

            Agent transferredAgent = call2.agent;
            if (transferredAgent != null) {
                joinedUserCache.activate("user-" + transferredAgent.id);
            }
        }

        notifyCallController(call2);
    }

    /**
     * @return True if connecting message needed, false otherwise
     */
    private boolean playConnectingMessageIfNeeded(@NonNull Call2 call2) {
        // Returns true when the caller must hold off connecting. When playback ends, connectCall
        // runs again, this method sees isPlayed and returns false, and the connection proceeds.
        if (!ConnectingMessagePlayer.shouldPlay(call2)) {
            return false;
        }

        // Nothing to do if already played for call id
        if (connectingMessagePlayer.isPlayed(call2)) {
            return false;
        }

        // Pending if other message is already being played
        if (connectingMessagePlayer.isPlaying(call2)) {
            return true;
        }

        // Play message
        connectingMessagePlayer.play(call2, new ConnectingMessagePlayer.Callback() {
            @Override
            public void onFinished() {
                // Resume pending call
                Call2 currentCall = callManager.currentCall;
                if (currentCall != null) {
                    connectCall(currentCall);
                } else {
                    Logger2.warn("No call after played connecting message");
                }
            }
        });

        return true;
    }

    /**
     * Does nothing while no controller is attached. setCallController replays the current call
     * through this method when one attaches.
     */
    private void notifyCallController(@NonNull Call2 call2) {
        if (callController == null) {
            return;
        }

        CallStatus callStatus = CallStatus.fromValue(call2.status);
        switch (callStatus) {
            case Queued:
                callController.onQueued(call2);
                Logger2.info("Call is queued");
                break;
            case Assigned:
                callController.onAssigned(call2);
                Logger2.info("Call is assigned");
                break;
            case Connecting:
                callController.onConnecting(call2);
                Logger2.info("Call is connecting");
                break;
            case Switching:
                callController.onSwitching(call2);
                Logger2.info("Call is switching");
                break;
            case Connected:
                callController.onConnected(joinedUserCache.resolveUser(call2.agent));
                Logger2.info("Call is connected");
                break;
            case Failed:
                callController.onFailed();
                Logger2.info("Call is failed");
                break;
            case Finished:
                callController.onFinished();
                Logger2.info("Call is finished");
                break;
            case Recovered:
                callController.onRecovered();
                Logger2.info("Call is recovered");
                break;
            case Voicemail:
                // Voicemail states 0 and 1 produce no controller callback. The controller hears
                // about a voicemail only from connecting onward.
                switch (voicemailState) {
                    case 2:
                        callController.onVoicemailConnecting();
                        Logger2.info("Voicemail is connecting");
                        break;
                    case 3:
                        callController.onVoicemailRecording();
                        Logger2.info("Voicemail is recording");
                        break;
                    case 4:
                        callController.onVoicemailRecorded();
                        Logger2.info("Voicemail is recorded");
                        break;
                    default:
                        // Do nothing
                        break;
                }
                break;
            case VoicemailReceived:
            case VoicemailRead:
                callController.onVoicemailRecorded();
                Logger2.info("Voicemail is recorded");
                break;
            default:
                // Do nothing
                break;
        }

        // A transfer is reported after the status callback, using the agent carried by the
        // transferred call.
        if (transferred) {
            callController.onTransferred(joinedUserCache.resolveUser(call2.agent));
            Logger2.info("Call is transferred");
        }
    }

    public final void setCallController(@NonNull CallController controller) {
        callController = controller;

        // Update controller
        callController.setCallEventListener(callEvent.new Listener(callEvent));

        // Update the call state
        Call2 call2 = callManager.currentCall;
        if (call2 != null) {
            notifyCallController(call2);
        }

        // Display smart action
        if (localRepository.getOngoingSmartAction() != null) {
            callController.showSmartAction();
        }

        notification.clear();
    }

    public final void removeCallController(@NonNull CallController controller) {
        // Only the controller currently attached is detached. A stale controller detaching late
        // cannot clear a newer one.
        if (callController == controller) {
            callController = null;
        }
    }

    /**
     * The mute flag lives only in callEvent. Each target is null-checked because onDestroy nulls
     * the audio manager and connector and this can run from audio callbacks.
     */
    private void updateMuteState() {
        final boolean muted = callEvent.isMuted();

        Logger2.verbose("Mute: %s", muted);

        if (audioManager != null) {
            audioManager.setMicrophoneMute(muted);
        }

        if (connector != null) {
            connector.setMuted(muted);
        }

        if (callController != null) {
            callController.onMuteChanged(muted);
        }
    }

    private void updateSpeakerState() {
        final boolean speakerEnabled = callEvent.isSpeakerOn();

        Logger2.verbose("Speaker: %s", speakerEnabled);

        if (audioRouter != null) {
            if (speakerEnabled) {
                audioRouter.routeToSpeaker();
            } else {
                // Turning the speaker off while a Bluetooth device is connected leaves the route
                // alone, so audio stays on Bluetooth instead of moving to the earpiece.
                if (audioRouter.hasBluetoothDevice() && audioRouter.isBluetoothConnected()) {
                    // pass
                } else {
                    audioRouter.routeToEarpiece();
                }
            }
        }

        if (callController != null) {
            callController.onSpeakerChanged(speakerEnabled);
        }
    }

    public final void onMuteToggled() {
        callEvent.toggleMute();
        updateMuteState();
    }

    public final void onSpeakerToggled() {
        callEvent.toggleSpeaker();
        updateSpeakerState();
    }

    /**
     * A voicemail is not ended through the call manager. Hanging up voip triggers onDisconnected,
     * which sets state 4 and lets handleCallUpdate finish the voicemail.
     */
    public final void endCall(@NonNull CallEndReason reason, @Nullable String message) {
        Call2 call2 = callManager.currentCall;

        // Voicemail is ended by hanging up the voip connection
        if (call2 != null && call2.isVoicemail()) {
            connector.hangUp(call2);
            return;
        }

        callManager.endCall(reason, message);
    }

    @Override
    protected final void onInterrupted() {
        // Any interruption of the SDK is reported to the server as the end user cancelling.
        endCall(CallEndReason.EndUserCanceled, "SDK interrupted");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger2.info("UjetCallService created");

        // Audio can be missing on a device. Later uses of audioManager check for null rather than
        // failing here.
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioManager == null) {
            Logger2.warn("Audio is not available on this device");
        }

        audioFocusManager = new AudioFocusManager(this, audioFocusListener);
        AudioManager focusAudioManager = audioFocusManager.audioManager;
        // Focus is requested once, as a transient gain for voice communication. On Android O and
        // newer an AudioFocusRequest that accepts delayed gain is used; older versions use the
        // voice call stream. Communication mode is then set and the manager is marked focused.
        if (focusAudioManager != null && !audioFocusManager.focused) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AudioAttributes attributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                        .build();
                audioFocusManager.focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                        .setAudioAttributes(attributes)
                        .setAcceptsDelayedFocusGain(true)
                        .setOnAudioFocusChangeListener(audioFocusManager)
                        .build();
                audioFocusManager.audioManager.requestAudioFocus(audioFocusManager.focusRequest);
            } else {
                focusAudioManager.requestAudioFocus(audioFocusManager, AudioManager.STREAM_VOICE_CALL,
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            }
            audioFocusManager.audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioFocusManager.focused = true;
        }

        audioRouter = new AudioRouter(this, audioRouteListener);
        LanguageRepository languageRepository = new LanguageRepository(
                LocalRepository.getInstance(this, InternalComponents.getSerializer()),
                InternalComponents.getConfiguration());
        connectingMessagePlayer = new ConnectingMessagePlayer(this,
                InternalComponents.getUseCaseRunner(),
                new AudioUseCase(InternalComponents.getApiService(this), languageRepository));

        notification = new CallNotification(this);
        notification.clear();
        // The service starts with a connecting notification. onCallStarted later replaces its text
        // with ongoing call or voicemail recording.
        notification.show(getString(R.string.ujet_incall_connecting));

        mediaUploader = new MediaUploader(InternalComponents.getApiService(this), InternalComponents.getAttachmentStore(this));
        mediaUploader.listener = uploadListener;

        smartActionHandler = new SmartActionHandler(this, InternalComponents.getApiService(this), mediaUploader);
        smartActionHandler.register();

        callRecorder = new CallRecorder(InternalComponents.getApiService(this));

        callManager = new CallManager(InternalComponents.getApiService(this),
                new CallRequester(this,
                        InternalComponents.getApiService(this),
                        languageRepository,
                        InternalComponents.getUseCaseRunner(),
                        LocalRepository.getInstance(this, InternalComponents.getSerializer())));
        // The listener must be set before the call manager is enabled and before pushes or start
        // commands can trigger loadCall.
        callManager.listener = callManagerListener;
        callManager.setEnabled(true);

        pushReceiver = new PushReceiver();
        pushReceiver.listener = pushListener;
        // Call pushes arrive as local broadcasts on this action and are passed to pushListener.
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(pushReceiver.receiver, new IntentFilter("co.lorbemex.broadcast.call.push"));

        connector = new CallConnector(InternalComponents.getApiService(this));
        connector.listener = connectorListener;

        // The monitor listens for system connectivity changes and reports lost networks to the
        // controller.
        registerReceiver(networkMonitor, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // Applies the initial mute and speaker values from callEvent before any call audio starts.
        updateMuteState();
        updateSpeakerState();

        UjetCallActivity.start(this);
    }

    @Override
    public void onDestroy() {
        Logger2.trace("Call service destroy");

        // Passing true also removes the foreground notification.
        stopForeground(true);

        // Network
        unregisterReceiver(networkMonitor);

        // Push
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushReceiver.receiver);
        // Clearing the listener stops any push delivered during teardown from reaching this
        // service.
        pushReceiver.listener = null;
        pushReceiver = null;

        // Smart action handler
        smartActionHandler.unregister();
        smartActionHandler = null;

        // Media uploader
        mediaUploader.listener = null;

        // Recorder
        callRecorder = null;

        // Voip connector
        connector.listener = null;
        // The voip session is shut down directly. The connector is marked cancelled before its
        // reference is dropped, so anything still holding it will not connect again.
        CallSession session = connector.activeCall;
        if (session != null) {
            session.shutdown();
            connector.activeCall = null;
        }
        connector.cancelled = true;
        connector = null;

        // Call manager
        callManager.listener = null;
        // The listener is already null, so ending the call here cannot call back into the service.
        // Disabling the manager and marking it finished first keeps it from running further work.
        callManager.setEnabled(false);
        callManager.finished = true;
        callManager.running = false;
        callManager.endCall(null, null);
        callManager = null;

        // Notification
        notification.clear();
        notification.release();
        notification = null;

        // Connecting message player
        connectingMessagePlayer.stop();
        connectingMessagePlayer = null;

        // Routing
        audioRouter.listener = null;
        AudioManager routerAudioManager = audioRouter.audioManager;
        if (routerAudioManager != null) {
            // A nonzero SCO state means Bluetooth audio was started, so it is stopped and SCO is
            // turned off before the router is dropped.
            if (audioRouter.scoState != 0) {
                routerAudioManager.stopBluetoothSco();
                audioRouter.audioManager.setBluetoothScoOn(false);
            }
            audioRouter.audioManager = null;
        }
        if (audioRouter.receiverRegistered) {
            audioRouter.context.unregisterReceiver(audioRouter.bluetoothReceiver);
            audioRouter.receiverRegistered = false;
        }
        if (audioRouter.headsetProxy != null) {
            BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
            if (defaultAdapter != null) {
                defaultAdapter.closeProfileProxy(BluetoothProfile.HEADSET, audioRouter.headsetProxy);
            }
        }
        audioRouter = null;

        // Focus
        if (audioFocusManager.audioManager != null && audioFocusManager.focused) {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new AudioFocusReleaseTask(audioFocusManager));
            executor.shutdown();
        }
        audioFocusManager = null;

        audioManager = null;
        callController = null;

        // The stored call is cleared so nothing later treats this call as ongoing after the
        // service is gone.
        localRepository.setCall(null);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Missing extras read as 0, which the checks below treat as absent.
        int callId = intent.getIntExtra("call_id", 0);
        int menuId = intent.getIntExtra("menu_id", 0);

        if (callId > 0) {
            callManager.loadCall(callId);
        } else if (menuId > 0) {
            String voicemailReason = intent.getStringExtra("voicemail_reason");
            if (menuId == 0) {
                CallManager.Listener listener = callManager.listener;
                if (listener != null) {
                    listener.onCallFailed("No menu id to create a call", 0, null);
                }
            } else if (callManager.isCreating(menuId, voicemailReason)) {
                Logger2.info("Already creating a call with menu: %d, voicemail: %s", menuId,
                        voicemailReason);
            } else {
                if (TextUtils.isEmpty(voicemailReason)) {
                    Logger2.debug("Create a call with menu id: %d", menuId);
                } else {
                    Logger2.debug("Create a voicemail with menu id: %d, voicemail: %s",
                            menuId, voicemailReason);
                }
                // The menu and voicemail reason are stored on the call manager before the task is
                // built.
                callManager.menuId = menuId;
                callManager.voicemailReason = voicemailReason;
                Runnable runnable = new CreateCallTask(callManager, menuId, voicemailReason);
                // With no current call the task runs right away on this thread. Otherwise the
                // current call is ended first and the task runs afterwards.
                if (callManager.currentCall == null) {
                    runnable.run();
                } else {
                    // Create the call after the current call is ended
                    callManager.endCallThen(null, null, runnable);
                }
            }
        } else {
            Logger2.warn("Invalid arguments: call id and menu id don't exists");
        }

        super.onStartCommand(intent, flags, startId);
        // START_NOT_STICKY keeps the system from recreating the service on its own after it is
        // killed; a new start command is needed to begin another call.
        return START_NOT_STICKY;
    }
}
