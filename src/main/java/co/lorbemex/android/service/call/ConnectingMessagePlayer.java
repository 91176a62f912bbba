package co.lorbemex.android.service.call;

import android.content.Context;

import co.lorbemex.android.clean.domain.UseCaseRunner;
import co.lorbemex.android.clean.domain.audio.usecase.AudioUseCase;
import co.lorbemex.android.data.constant.CallStatus;
import co.lorbemex.android.data.constant.CallType;
import co.lorbemex.android.data.model.Call2;

/**
 * Plays the connecting message of an instant call once per call, while it waits for an agent or
 * before its voicemail is recorded (then with the recording message), and the holding audio after
 * it until stop. The clips are prefetched when the player is made.
 */
public final class ConnectingMessagePlayer {

    public interface Callback {
        void onFinished();
    }

    private final AudioPrefetcher prefetcher;
    private int playingCallId;
    private int playedCallId;

    public ConnectingMessagePlayer(Context context, UseCaseRunner interactor, AudioUseCase audioUseCase) {
        prefetcher = new AudioPrefetcher(context, interactor, audioUseCase);
    }

    /**
     * Instant calls get the message while queued, assigned, connecting or going to voicemail; a
     * scheduled or incoming call rings the end user, who has already answered.
     */
    public static boolean shouldPlay(Call2 call) {
        if (CallType.fromValue(call.type) != CallType.Instant) {
            return false;
        }
        CallStatus status = CallStatus.fromValue(call.status);
        return status == CallStatus.Queued || status == CallStatus.Assigned
                || status == CallStatus.Connecting || status == CallStatus.Voicemail;
    }

    public boolean isPlayed(Call2 call) {
        return playedCallId == call.getId();
    }

    public boolean isPlaying(Call2 call) {
        return playingCallId != 0 && playingCallId == call.getId();
    }

    /**
     * callback hears when the connecting (and, for a voicemail, the recording) message has ended;
     * the holding audio goes on.
     */
    public void play(Call2 call, final Callback callback) {
        prefetcher.cancel();
        playingCallId = call.getId();
        prefetcher.start(call.isVoicemail(), new AudioPrefetcher.PrefetchListener() {
            @Override
            public void onFinished() {
                playedCallId = playingCallId;
                playingCallId = 0;
                callback.onFinished();
            }
        });
    }

    /**
     * Stops any clip; a message stopped while playing counts as played.
     */
    public void stop() {
        prefetcher.stop();
        if (playingCallId != 0) {
            playedCallId = playingCallId;
            playingCallId = 0;
        }
    }
}
