package co.lorbemex.android.clean.entity.menu.channel;

import androidx.annotation.Keep;

/**
 * The menu's video call channel.
 */
public class VideoCallChannel extends Channel {

    @Keep
    public VideoCallChannel() {

    }
}
