package co.lorbemex.android.clean.entity.menu.channel;

/**
 * A callback from the company's phone line. Made from the voice configuration (or another voice channel), whose common fields it copies.
 */
public class VoiceCallbackChannel extends Channel {

    public VoiceCallbackChannel(Channel channel) {
        super(channel);
    }
}
