/*
 * Abandons the audio focus recorded in AudioFocusManager and sets the audio mode back to normal.
 */
package co.lorbemex.android.common.audio;

import android.media.AudioManager;
import android.os.Build;

/**
 * Gives the call's audio focus back and leaves the communication mode.
 */
public final class AudioFocusReleaseTask implements Runnable {

    final AudioFocusManager focusManager;

    public AudioFocusReleaseTask(AudioFocusManager focusManager) {
        this.focusManager = focusManager;
    }

    @Override
    public void run() {
        AudioManager audioManager = focusManager.audioManager;
        // A second run, or one before focus was gained, does nothing because focused is already
        // false.
        if (audioManager == null || !focusManager.focused) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && focusManager.focusRequest != null) {
            audioManager.abandonAudioFocusRequest(focusManager.focusRequest);
        } else {
            // The older API identifies the focus request by its listener, here the manager itself.
            audioManager.abandonAudioFocus(focusManager);
        }
        audioManager.setMode(AudioManager.MODE_NORMAL);
        focusManager.focused = false;
    }
}
