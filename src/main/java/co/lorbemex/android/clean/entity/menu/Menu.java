/*
 * Tree node of a support menu mapped from JSON, with children, settings, channels and a redirect.
 * Accessors replace a missing children array or channels object with an empty value, so callers
 * need no null checks on them. The after-hours setting is picked from the settings array once and
 * cached.
 */
package co.lorbemex.android.clean.entity.menu;

import androidx.annotation.Keep;

import co.lorbemex.android.clean.entity.menu.setting.AfterHoursMenuSetting;
import co.lorbemex.android.clean.entity.menu.setting.LiteSdkMenuSetting;
import com.google.gson.annotations.SerializedName;

public class Menu {

    @SerializedName("children")
    public Menu[] children;

    @SerializedName("settings")
    public MenuSetting[] settings;

    @SerializedName("hidden")
    public boolean hidden;

    @SerializedName("id")
    public int id;

    @SerializedName("channels")
    private Channels channels;

    @SerializedName("key")
    private String key;

    @SerializedName("name")
    public String name;

    @SerializedName("position")
    private int position;

    @SerializedName("parent_id")
    private int parentId;

    @SerializedName("redirection_extra")
    public MenuContactOption redirect;

    private transient AfterHoursMenuSetting afterHoursSetting;

    public transient LiteSdkMenuSetting liteSdkSetting;

    @Keep
    public Menu() {

    }

    public final String getKey() {
        return key;
    }

    /**
     * A fresh empty array is returned each time children is null; it is not stored.
     */
    public final Menu[] getChildren() {
        return children == null ? new Menu[0] : children;
    }

    public final boolean isLeaf() {
        return children == null || children.length == 0;
    }

    /**
     * Unlike getChildren, the empty Channels created here is stored, so later calls return the
     * same object.
     */
    public final Channels getChannels() {
        if (channels == null) {
            channels = new Channels();
        }

        return channels;
    }

    /**
     * Scans every setting and keeps overwriting, so the last entry with an after-hours part wins:
     * settings [A(after_hours=x), B(none), C(after_hours=y)] give y. With none, a default whose
     * message is null is cached.
     */
    public final AfterHoursMenuSetting getAfterHoursSetting() {
        if (afterHoursSetting == null) {
            for (MenuSetting setting : settings != null ? settings : new MenuSetting[0]) {
                AfterHoursMenuSetting afterHoursMenuSetting = setting.afterHoursMenuSetting;
                if (afterHoursMenuSetting != null) {
                    afterHoursSetting = afterHoursMenuSetting;
                }
            }
            if (afterHoursSetting == null) {
                afterHoursSetting = new AfterHoursMenuSetting();
            }
        }
        return afterHoursSetting;
    }
}
