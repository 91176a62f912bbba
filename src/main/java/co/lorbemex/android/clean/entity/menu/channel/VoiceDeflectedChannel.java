package co.lorbemex.android.clean.entity.menu.channel;

/**
 * A call deflected to another target (target). Made from the voice configuration (or another voice channel), whose common fields it copies.
 */
public class VoiceDeflectedChannel extends Channel {

    public String target;

    public VoiceDeflectedChannel(Channel channel) {
        super(channel);
        if (channel instanceof VoiceCallChannel) {
            this.target = ((VoiceCallChannel) channel).target;
        } else if (channel instanceof VoiceDeflectedChannel) {
            this.target = ((VoiceDeflectedChannel) channel).target;
        }
    }
}
