package co.lorbemex.android.clean.entity.menu.channel;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * The menu's email channel and the address to write to.
 */
public class EmailChannel extends Channel {

    @SerializedName("email")
    public String email;

    @Keep
    public EmailChannel() {

    }
}
