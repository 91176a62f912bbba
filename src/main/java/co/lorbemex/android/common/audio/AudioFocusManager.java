package co.lorbemex.android.common.audio;

import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

/**
 * Holds the call's audio focus: the call service requests it (focusRequest on API 26 and later)
 * and AudioFocusReleaseTask gives it back; focus changes go to the listener.
 */
public final class AudioFocusManager implements AudioManager.OnAudioFocusChangeListener {

    public AudioManager audioManager;
    public AudioFocusRequest focusRequest;
    public boolean focused;
    AudioFocusListener listener;

    public AudioFocusManager(Context context, AudioFocusListener listener) {
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.listener = listener;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (listener == null) {
            return;
        }
        if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            listener.onFocusGained();
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS
                || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
                || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            listener.onFocusLost();
        }
    }

    public interface AudioFocusListener {

        void onFocusGained();

        void onFocusLost();
    }
}
