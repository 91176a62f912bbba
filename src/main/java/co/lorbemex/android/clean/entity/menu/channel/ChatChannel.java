package co.lorbemex.android.clean.entity.menu.channel;

import androidx.annotation.Keep;

/**
 * The menu's chat channel.
 */
public class ChatChannel extends Channel {

    @Keep
    public ChatChannel() {

    }
}
