package co.lorbemex.android.clean.entity.menu.channel;

/**
 * A VoIP call from inside the app. Made from the voice configuration (or another voice channel), whose common fields it copies.
 */
public class VoiceInAppChannel extends Channel {

    public VoiceInAppChannel(Channel channel) {
        super(channel);
    }
}
