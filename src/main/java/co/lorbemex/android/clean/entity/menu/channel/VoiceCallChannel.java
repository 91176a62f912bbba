package co.lorbemex.android.clean.entity.menu.channel;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * The menu's voice configuration. Each voice mode (callback, in-app, scheduled, deflected) has its
 * own flag; Channels turns every enabled mode into its own channel.
 */
public class VoiceCallChannel extends Channel {

    @SerializedName("callback")
    boolean callbackEnabled;

    @SerializedName("in_app")
    boolean inAppEnabled;

    @SerializedName("scheduled")
    boolean scheduledEnabled;

    @SerializedName("deflection")
    boolean deflectedEnabled;

    @SerializedName("deflection_target")
    String target;

    @SerializedName("phone_number")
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
