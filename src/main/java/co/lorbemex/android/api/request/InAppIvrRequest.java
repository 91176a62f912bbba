package co.lorbemex.android.api.request;

import co.lorbemex.android.libs.c.c;

import java.util.Map;

/**
 * Body of POST calls/in_app_ivr: the menu picked during an IVR call, the action and its options,
 * and the contact (custom data) to attach.
 */
public class InAppIvrRequest {

    @c(a = "menu_name")
    public String menuName;

    @c(a = "menu_id")
    public int menuId;

    @c(a = "action")
    public String action;

    @c(a = "action_options")
    public String actionOptions;

    @c(a = "contact")
    public Map<String, Map<String, Object>> contact;

    public InAppIvrRequest(String menuName, int menuId, String action, String actionOptions,
                           Map<String, Map<String, Object>> contact) {
        this.menuName = menuName;
        this.menuId = menuId;
        this.action = action;
        this.actionOptions = actionOptions;
        this.contact = contact;
    }
}
