/*
 * Gson-mapped FAQ configuration; the FAQ counts as available only when its enabled flag is set and
 * its URL is neither null nor empty.
 */
package co.lorbemex.android.clean.entity.company;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * FAQ setting
 */
public class FaqSetting {

    @SerializedName("enabled")
    private boolean isEnabled;

    @SerializedName("url")
    public String url;

    @Keep
    public FaqSetting() {
    }

    public final boolean isAvailable() {
        return isEnabled && !TextUtils.isEmpty(this.url);
    }

}
