/*
 * Lite SDK options for a menu: a support-page setting, a redirect contact option, a hidden flag
 * and a key, all read from JSON.
 */
package co.lorbemex.android.clean.entity.menu.setting;

import androidx.annotation.Keep;

import co.lorbemex.android.clean.entity.menu.MenuContactOption;
import com.google.gson.annotations.SerializedName;

public class LiteSdkMenuSetting {

    @SerializedName("support_page")
    public SupportPageSetting supportPageSetting;

    @SerializedName("redirect")
    public MenuContactOption redirect;

    @SerializedName("hidden")
    public boolean isHidden;

    @SerializedName("key")
    private String key;

    @Keep
    public LiteSdkMenuSetting() {
    }
}
