package co.lorbemex.android.clean.entity.menu.channel;

/**
 * A call at a time the end user picks (phoneNumber: the number the call is placed on, if the menu has one). Made from the voice configuration (or another voice channel), whose common fields it copies.
 */
public class VoiceScheduledChannel extends Channel {

    public String phoneNumber;

    public VoiceScheduledChannel(Channel channel) {
        super(channel);
        if (channel instanceof VoiceCallChannel) {
            this.phoneNumber = ((VoiceCallChannel) channel).phoneNumber;
        } else if (channel instanceof VoiceScheduledChannel) {
            this.phoneNumber = ((VoiceScheduledChannel) channel).phoneNumber;
        }
    }
}
