package co.lorbemex.android.clean.entity.company;

import androidx.annotation.Keep;

import co.lorbemex.android.libs.c.c;

public class LiteSdkSetting {

    @c(a = "enable_in_app")
    private boolean isEnabledInApp;

    @Keep
    public LiteSdkSetting() {
    }

    public final boolean isEnabled() {
        return false;
    }

}
