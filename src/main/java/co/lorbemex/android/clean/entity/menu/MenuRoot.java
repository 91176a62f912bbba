/*
 * Top-level menu response: the root menus plus a direct-access flag read from "dap"; getMenus
 * returns a new empty array when menus is null.
 */
package co.lorbemex.android.clean.entity.menu;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

public class MenuRoot {

    @SerializedName("menus")
    private Menu[] menus;

    @SerializedName("dap")
    public boolean isDirectAccess;

    @Keep
    public MenuRoot() {

    }

    public MenuRoot(Menu[] menus, boolean isDirectAccess) {
        this.menus = menus;
        this.isDirectAccess = isDirectAccess;
    }

    public final Menu[] getMenus() {
        return menus == null ? new Menu[0] : menus;
    }
}
