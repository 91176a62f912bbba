package co.lorbemex.android.clean.entity.menu.channel;

import androidx.annotation.Keep;

import co.lorbemex.android.libs.c.c;

public abstract class Channel {
    @c(a = "enabled")
    public Boolean enabled;

    @c(a = "menu_id")
    private Integer menuId;

    @c(a = "subtitle")
    private String subtitle;

    @c(a = "deflected")
    private boolean isDeflected;

    @c(a = "deflected_reason")
    private String deflectedReason;

    @Keep
    public Channel() {

    }

    /**
     * Copies all five fields, so the new channel keeps the source's menu id, subtitle, enabled
     * value and deflection state.
     */
    Channel(Channel channel) {
        this.menuId = channel.menuId;
        this.enabled = channel.enabled;
        this.subtitle = channel.subtitle;
        this.isDeflected = channel.isDeflected;
        this.deflectedReason = channel.deflectedReason;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    /**
     * Needs both the flag and the exact reason "after_hours"; other reasons give false.
     */
    public final boolean isDeflectedAfterHours() {
        return isDeflected && "after_hours".equals(deflectedReason);
    }
}
