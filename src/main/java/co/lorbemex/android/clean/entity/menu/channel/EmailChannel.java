package co.lorbemex.android.clean.entity.menu.channel;

import androidx.annotation.Keep;

import co.lorbemex.android.libs.c.c;

/**
 * The menu's email channel and the address to write to.
 */
public class EmailChannel extends Channel {

    @c(a = "email")
    public String email;

    @Keep
    public EmailChannel() {

    }
}
