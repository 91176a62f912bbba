/*
 * End-user identity record mapped from JSON, with constructors that turn a missing identifier or
 * email into an empty string.
 */
package co.lorbemex.android.clean.entity.enduser;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

public class EndUser {

    @SerializedName("id")
    private int id;

    @SerializedName("identifier")
    public String identifier;

    @SerializedName("name")
    public String name;

    @SerializedName("email")
    public String email;

    @Keep
    public EndUser() {

    }

    /**
     * Only identifier and email are normalised; a null name stays null, and instances Gson builds
     * through the no-argument constructor skip this step.
     */
    public EndUser(final int id, final String identifier, final String name, final String email) {
        this.id = id;
        this.identifier = identifier != null ? identifier : "";
        this.name = name;
        this.email = email != null ? email : "";
    }

    /**
     * Delegates with id 0 for callers that have no numeric id.
     */
    public EndUser(final String identifier, final String name, final String email) {
        this(0, identifier, name, email);
    }
}
