/*
 * Plays a sound from the raw resources, chosen by file name, on the ring stream and vibrates for
 * two seconds. The player and vibrator live in the companion object, so all instances share them.
 * Each playSound releases whatever is playing before it starts.
 */
package com.jalnolin.android.courier.utils

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.MediaPlayer.OnCompletionListener
import android.os.Vibrator
import android.util.Log
import com.jalnolin.android.courier.logging.TAG
import com.jalnolin.android.courier.logging.logRemoteDevEvent
import com.jalnolin.android.courier.persistence.PMCInternalSharedPreferences
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Utility class for playing media files in our application.
 */
class PMMediaPlayer {


    lateinit var internalSharedPreferences: PMCInternalSharedPreferences

    @Synchronized fun playSound(sound: String?,
                                context: Context,
                                loop: Boolean,
                                onComplete: OnCompletionListener? = null) {
        // A null sound is a no-op.
        if (sound == null) {
            return
        }
        // Keeps only the text before the first dot, so "beep_accept.wav" becomes "beep_accept".
        val fileNameWithoutExtension = sound.split(".")[0]
        // Find file in raw resource folder by name.
        val id = context.resources.getIdentifier(fileNameWithoutExtension, "raw", context.packageName)
        // getIdentifier returns 0 when no raw resource has that name.
        if (id == 0) {
            Log.i(TAG, "sound file, $sound, not found.")
            return
        }
        // Stops the previous sound and vibration so only one plays at a time.
        releaseMediaPlayer()
        try {
            sMediaPlayer = MediaPlayer()
            sMediaPlayer?.let {
                it.setAudioStreamType(AudioManager.STREAM_RING)
                val descriptor = context.resources.openRawResourceFd(id)
                it.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
                // The player has its data source set, so the descriptor can be closed.
                descriptor.close()
                it.isLooping = loop
                it.setOnCompletionListener(onComplete)
                it.prepare()
                it.start()
                sVibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                sVibrator?.vibrate(VIBRATION_DURATION_MS)
            }
        } catch (e: IOException) {
            // Only IOException is caught; a null message is logged as an empty string.
            logRemoteDevEvent("Play_Sound_Failure", mapOf("File" to sound,
                    "Error_Message" to (e.message ?: "")))
        }
    }

    /**
     * Nulls both fields so the next call starts clean. Repeated calls do nothing.
     */
    @Synchronized fun releaseMediaPlayer() {
        if (sMediaPlayer != null) {
            sMediaPlayer?.release()
            sMediaPlayer = null
        }

        if (sVibrator != null) {
            sVibrator?.cancel()
            sVibrator = null
        }
    }

    fun playPayoutSound(context: Context) {
        // Plays once, and the player is freed when the sound completes.
        playSound(PAYOUT_SOUND,
                context,
                false,
                OnCompletionListener { releaseMediaPlayer() })
    }

    companion object {

        private val VIBRATION_DURATION_MS = TimeUnit.SECONDS.toMillis(2)
        private var PAYOUT_SOUND = "beep_accept.wav"

        private var sMediaPlayer: MediaPlayer? = null
        private var sVibrator: Vibrator? = null
    }
}
