/*
 * Gson-mapped company language entry holding a language code plus an enabled flag, package-visible
 * so company settings can filter on it.
 */
package co.lorbemex.android.clean.entity.company;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Language settings for company
 */
public class Language {

    @SerializedName("lang")
    public String language;

    @SerializedName("enabled")
    boolean enabled;

    @Keep
    public Language() {
    }

    public Language(String language, boolean enabled) {
        this.language = language;
        this.enabled = enabled;
    }

}
