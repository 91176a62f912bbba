package co.lorbemex.android.clean.entity.company;

import androidx.annotation.Keep;

import co.lorbemex.android.libs.c.c;

/**
 * After hour setting for the SDK
 */
public class AfterHoursSetting {

    @c(a = "enable_in_app")
    public boolean isEnabled;

    @Keep
    public AfterHoursSetting() {
    }

}
