package co.lorbemex.android.clean.entity.menu.channel;

import androidx.annotation.Keep;

import co.lorbemex.android.libs.c.c;

/**
 * The menu's voice configuration. Each voice mode (callback, in-app, scheduled, deflected) has its
 * own flag; Channels turns every enabled mode into its own channel.
 */
public class VoiceCallChannel extends Channel {

    @c(a = "callback")
    boolean callbackEnabled;

    @c(a = "in_app")
    boolean inAppEnabled;

    @c(a = "scheduled")
    boolean scheduledEnabled;

    @c(a = "deflection")
    boolean deflectedEnabled;

    @c(a = "deflection_target")
    String target;

    @c(a = "phone_number")
    String phoneNumber;

    @Keep
    public VoiceCallChannel() {

    }

    public final boolean isCallbackEnabled() {
        return callbackEnabled;
    }

    public final boolean isInAppEnabled() {
        return inAppEnabled;
    }

    public final boolean isScheduledEnabled() {
        return scheduledEnabled;
    }

    public final boolean isDeflectedEnabled() {
        return deflectedEnabled;
    }
}
