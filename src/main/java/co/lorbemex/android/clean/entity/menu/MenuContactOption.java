/*
 * Redirect or contact option from JSON: an option kind plus its data string, with checks for
 * whether a kind is set and whether it is exactly "phone".
 */
package co.lorbemex.android.clean.entity.menu;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

public class MenuContactOption {

    @SerializedName("option")
    public String option;

    @SerializedName("data")
    public String data;

    @Keep
    public MenuContactOption() {

    }

    public final boolean hasOption() {
        return !TextUtils.isEmpty(option);
    }

    public final boolean isPhone() {
        return "phone".equals(option);
    }
}
