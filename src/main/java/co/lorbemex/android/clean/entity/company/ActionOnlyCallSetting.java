/*
 * Holds the company's action-only call flag, read from the JSON key "enabled"; the kept
 * no-argument constructor leaves it false until the JSON sets it.
 */
package co.lorbemex.android.clean.entity.company;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * The company's action-only call setting.
 */
public class ActionOnlyCallSetting {

    @SerializedName("enabled")
    public boolean enabled;

    @Keep
    public ActionOnlyCallSetting() {

    }
}
