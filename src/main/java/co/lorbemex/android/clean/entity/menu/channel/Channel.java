/*
 * Base for menu channels, mapping the shared JSON fields: enabled flag, menu id, subtitle, and
 * deflection state with its reason.
 */
package co.lorbemex.android.clean.entity.menu.channel;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

public abstract class Channel {
    @SerializedName("enabled")
    public Boolean enabled;

    @SerializedName("menu_id")
    private Integer menuId;

    @SerializedName("subtitle")
    private String subtitle;

    @SerializedName("deflected")
    private boolean isDeflected;

    @SerializedName("deflected_reason")
    private String deflectedReason;

    @Keep
    public Channel() {

    }

    /**
     * Copies all five serialized fields; being package-private, only classes in this package can
     * build one channel from another this way.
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
     * Both conditions must hold: a deflected channel with another reason, or the reason set while
     * deflected is false, gives false.
     */
    public final boolean isDeflectedAfterHours() {
        return isDeflected && "after_hours".equals(deflectedReason);
    }
}
