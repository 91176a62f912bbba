package co.lorbemex.android.data.model;

import co.lorbemex.android.libs.c.c;

/**
 * Expected waiting times of a menu, in seconds.
 */
public class WaitTime {

    @c(a = "chat")
    public int chat;

    @c(a = "voice_call")
    public int voiceCall;
}
