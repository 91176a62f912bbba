package co.lorbemex.android.clean.entity.menu.setting;

import androidx.annotation.Keep;

import co.lorbemex.android.clean.entity.menu.MenuContactOption;
import co.lorbemex.android.libs.c.c;

public class SupportPageSetting {
    /**
     * Primitive flag, so a new instance is disabled.
     */
    @c(a = "enabled")
    public boolean isEnabled;

    @c(a = "contact")
    public MenuContactOption contact;

    @c(a = "url")
    public String url;

    @Keep
    public SupportPageSetting() {
    }
}
