/*
 * Listens on the app-local broadcast bus for four smart action intents and turns each into work
 * for the current communication: starting a media upload, scheduling a screenshot, submitting a
 * verification or sending a text message. register must be called before any intent is handled,
 * and unregister stops delivery. Both use the application context taken in the constructor. The
 * communication field is set from outside and read when each intent arrives. Upload logs a warning
 * when it is null, while verify and text silently do nothing.
 */
package co.lorbemex.android.service.media;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import co.lorbemex.android.api.UjetApiService;
import co.lorbemex.android.api.request.VerificationRequest;
import co.lorbemex.android.data.model.Attachment;
import co.lorbemex.android.data.model.ChatMenu;
import co.lorbemex.android.libs.logging.Logger2;

import java.util.Timer;

/**
 * Handles smart action broadcasts (text, verification, media upload and screenshot)
 * for the ongoing communication.
 */
public final class SmartActionHandler {
    final Context context;
    final UjetApiService api;
    final MediaUploader uploader;
    public ChatMenu communication;
    /**
     * Holds the pending screenshot timer so that a new request can cancel the previous one.
     */
    Timer timer;

    public SmartActionHandler(Context context, UjetApiService api, MediaUploader uploader) {
        // Keeping the application context means the handler does not hold on to whatever activity
        // or service context was passed in.
        this.context = context.getApplicationContext();
        this.api = api;
        this.uploader = uploader;
    }

    public final void register() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("co.lorbemex.broadcast.smart_action.text");
        filter.addAction("co.lorbemex.broadcast.smart_action.verify");
        filter.addAction("co.lorbemex.broadcast.smart_action.upload_medias");
        filter.addAction("co.lorbemex.broadcast.smart_action.screenshot");
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    public final void unregister() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    /**
     * The action picks exactly one branch, and unknown actions are ignored.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null)
                return;

            if ("co.lorbemex.broadcast.smart_action.upload_medias".equals(action)) {
                // Processing files in queue
                String typeString = intent.getStringExtra("media_type");
                // media_type must be the exact name of an Attachment.Type constant. valueOf throws
                // on any other value, and a missing extra passes null, which also throws.
                Attachment.Type mediaType = Attachment.Type.valueOf(typeString);
                ChatMenu communication = SmartActionHandler.this.communication;
                if (communication != null) {
                    uploader.startUpload(communication, mediaType);
                } else {
                    Logger2.warn("No ongoing communication but tried to send %s", mediaType);
                }
            } else if ("co.lorbemex.broadcast.smart_action.screenshot".equals(action)) {
                // Start a task to take snapshot
                if (timer != null) {
                    // Cancelling the old timer drops a screenshot still waiting, so quick repeated
                    // requests yield a single screenshot, timed from the last request.
                    timer.cancel();
                    timer = null;
                }

                // Each request gets a new Timer, which runs its task on that timer's own
                // background thread.
                timer = new Timer();
                ScreenshotTask screenshot = new ScreenshotTask(SmartActionHandler.this);
                // The screenshot is taken 1000 ms after the request; the Timer's task hands it to the
                // main thread.
                timer.schedule(screenshot, 1000);
            } else if ("co.lorbemex.broadcast.smart_action.verify".equals(action)) {
                ChatMenu communication = SmartActionHandler.this.communication;
                if (communication != null) {
                    // An empty VerificationRequest is sent, and VerificationCallback receives the
                    // handler so it can act on the result.
                    api.submitVerification(communication.getCommType(), SmartActionHandler.this.communication.getCommId(),
                            new VerificationRequest(), new VerificationCallback(SmartActionHandler.this));
                }
            } else if ("co.lorbemex.broadcast.smart_action.text".equals(action) && intent.hasExtra("text")) {
                // The branch condition requires the text extra, so a text intent without it is
                // ignored.
                String text = intent.getStringExtra("text");
                ChatMenu communication = SmartActionHandler.this.communication;
                if (communication != null) {
                    api.sendTextMessage(communication.getCommType(), SmartActionHandler.this.communication.getCommId(), text,
                            new TextMessageCallback(SmartActionHandler.this));
                }
            }
        }
    };
}
