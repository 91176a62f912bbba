package co.lorbemex.android.clean.entity.audible;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of GET audible_messages/{lang}: the audio played while a call connects, while it is
 * recorded and while the end user is on hold.
 */
public class AudibleMessage {

    @SerializedName("connecting")
    public Audio connecting;

    @SerializedName("recording")
    public Audio recording;

    @SerializedName("holding")
    public Audio holding;

    public static class Audio {

        @SerializedName("audio_url")
        public String audioUrl;
    }
}
