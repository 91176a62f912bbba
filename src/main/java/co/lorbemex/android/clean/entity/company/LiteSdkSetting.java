/*
 * Gson-mapped lite SDK settings read from the in-app enable key, with a kept no-argument
 * constructor for reflection.
 */
package co.lorbemex.android.clean.entity.company;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

public class LiteSdkSetting {

    @SerializedName("enable_in_app")
    private boolean isEnabledInApp;

    @Keep
    public LiteSdkSetting() {
    }

    public final boolean isEnabled() {
        return false;
    }

}
