package co.lorbemex.android.clean.entity.company;

import android.text.TextUtils;

import androidx.annotation.Keep;

import co.lorbemex.android.libs.c.c;

/**
 * FAQ setting
 */
public class FaqSetting {

    @c(a = "enabled")
    private boolean isEnabled;

    @c(a = "url")
    public String url;

    @Keep
    public FaqSetting() {
    }

    /**
     * Available only when enabled and the URL is non-null and non-empty.
     */
    public final boolean isAvailable() {
        return isEnabled && !TextUtils.isEmpty(this.url);
    }

}
