package co.lorbemex.android.clean.entity.audible;

import co.lorbemex.android.libs.c.c;

/**
 * Answer of GET audible_messages/{lang}: the audio played while a call connects, while it is
 * recorded and while the end user is on hold.
 */
public class AudibleMessage {

    @c(a = "connecting")
    public Audio connecting;

    @c(a = "recording")
    public Audio recording;

    @c(a = "holding")
    public Audio holding;

    public static class Audio {

        @c(a = "audio_url")
        public String audioUrl;
    }
}
