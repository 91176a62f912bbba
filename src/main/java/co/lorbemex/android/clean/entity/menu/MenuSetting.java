/*
 * One entry of a menu's settings array, holding an optional after-hours part and an optional lite
 * SDK part.
 */
package co.lorbemex.android.clean.entity.menu;

import androidx.annotation.Keep;

import co.lorbemex.android.clean.entity.menu.setting.AfterHoursMenuSetting;
import co.lorbemex.android.clean.entity.menu.setting.LiteSdkMenuSetting;
import com.google.gson.annotations.SerializedName;

public class MenuSetting {

    /**
     * Package-private so Menu.getAfterHoursSetting can read it directly.
     */
    @SerializedName("after_hours")
    AfterHoursMenuSetting afterHoursMenuSetting;

    @SerializedName("lite_sdk")
    public LiteSdkMenuSetting liteSdkMenuSetting;

    @Keep
    public MenuSetting() {
    }
}
