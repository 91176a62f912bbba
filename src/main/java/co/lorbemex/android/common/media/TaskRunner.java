/*
 * Wraps one MediaPlayer set up for voice-communication speech. start stops any current clip, then
 * prepares the file synchronously and plays it. stop releases the current player without calling
 * any callback.
 */
package co.lorbemex.android.common.media;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

import co.lorbemex.android.common.TaskCallback;

import java.io.IOException;

/**
 * Plays one audio file at a time. Without looping the callback hears when the clip ends (success)
 * or cannot be played (failure); a looping clip plays until stop.
 */
public final class TaskRunner {

    /**
     * Non-null exactly while a clip is loaded or playing, which isRunning reports.
     */
    private MediaPlayer player;

    public boolean isRunning() {
        return player != null;
    }

    @SuppressWarnings("unchecked")
    public void start(String path, boolean loop, final TaskCallback callback) {
        // Starting again replaces the earlier clip, and the earlier clip's callback then never
        // fires.
        stop();
        final MediaPlayer mediaPlayer = new MediaPlayer();
        player = mediaPlayer;
        try {
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build());
            mediaPlayer.setDataSource(path);
            mediaPlayer.setLooping(loop);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // release clears player only while it still points to this player, so a newer
                    // clip started meanwhile stays tracked.
                    release(mediaPlayer);
                    callback.onTaskSuccess(path);
                }
            });
            // prepare blocks the calling thread until the file is ready to play.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException | IllegalStateException e) {
            release(mediaPlayer);
            callback.onTaskFailure();
        }
    }

    public void stop() {
        if (player != null) {
            MediaPlayer mediaPlayer = player;
            player = null;
            mediaPlayer.release();
        }
    }

    private void release(MediaPlayer mediaPlayer) {
        if (player == mediaPlayer) {
            player = null;
        }
        mediaPlayer.release();
    }
}
