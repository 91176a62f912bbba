/*
 * Support page configuration from JSON: whether it is enabled, a contact option and a page URL.
 */
package co.lorbemex.android.clean.entity.menu.setting;

import androidx.annotation.Keep;

import co.lorbemex.android.clean.entity.menu.MenuContactOption;
import com.google.gson.annotations.SerializedName;

public class SupportPageSetting {
    @SerializedName("enabled")
    public boolean isEnabled;

    @SerializedName("contact")
    public MenuContactOption contact;

    @SerializedName("url")
    public String url;

    @Keep
    public SupportPageSetting() {
    }
}
