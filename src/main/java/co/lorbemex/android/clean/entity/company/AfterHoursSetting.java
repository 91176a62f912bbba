package co.lorbemex.android.clean.entity.company;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * After hour setting for the SDK
 */
public class AfterHoursSetting {

    @SerializedName("enable_in_app")
    public boolean isEnabled;

    @Keep
    public AfterHoursSetting() {
    }

}
