package co.lorbemex.android.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Expected waiting times of a menu, in seconds.
 */
public class WaitTime {

    @SerializedName("chat")
    public int chat;

    @SerializedName("voice_call")
    public int voiceCall;
}
