package co.lorbemex.android.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The ways out of a long queue that the server offers with a queued call.
 */
public class CallDeflection {

    /**
     * The offered choices, as CallDeflectionType values; unknown ones are not shown.
     */
    @SerializedName("types")
    public String[] types;

    /**
     * The address the email choice writes to.
     */
    @SerializedName("email")
    public String email;
}
