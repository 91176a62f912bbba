package co.lorbemex.android.clean.entity.menu;

import androidx.annotation.Keep;

import co.lorbemex.android.clean.entity.menu.setting.AfterHoursMenuSetting;
import co.lorbemex.android.clean.entity.menu.setting.LiteSdkMenuSetting;
import co.lorbemex.android.libs.c.c;

public class MenuSetting {

    /**
     * Package-private so Menu can read it directly when picking its after-hours setting.
     */
    @c(a = "after_hours")
    AfterHoursMenuSetting afterHoursMenuSetting;

    @c(a = "lite_sdk")
    public LiteSdkMenuSetting liteSdkMenuSetting;

    @Keep
    public MenuSetting() {
    }
}
