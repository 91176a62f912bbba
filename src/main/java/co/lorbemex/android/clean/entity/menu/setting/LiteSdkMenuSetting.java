package co.lorbemex.android.clean.entity.menu.setting;

import androidx.annotation.Keep;

import co.lorbemex.android.clean.entity.menu.MenuContactOption;
import co.lorbemex.android.libs.c.c;

public class LiteSdkMenuSetting {

    @c(a = "support_page")
    public SupportPageSetting supportPageSetting;

    @c(a = "redirect")
    public MenuContactOption redirect;

    /**
     * Primitive, so false unless set; separate from Menu.hidden.
     */
    @c(a = "hidden")
    public boolean isHidden;

    @c(a = "key")
    private String key;

    @Keep
    public LiteSdkMenuSetting() {
    }
}
