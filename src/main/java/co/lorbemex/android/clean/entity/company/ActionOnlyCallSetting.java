package co.lorbemex.android.clean.entity.company;

import androidx.annotation.Keep;

import co.lorbemex.android.libs.c.c;

/**
 * The company's action-only call setting.
 */
public class ActionOnlyCallSetting {

    @c(a = "enabled")
    public boolean enabled;

    @Keep
    public ActionOnlyCallSetting() {

    }
}
