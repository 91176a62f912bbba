package co.lorbemex.android.api.request;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * Body of POST calls/in_app_ivr: the menu picked during an IVR call, the action and its options,
 * and the contact (custom data) to attach.
 */
public class InAppIvrRequest {

    @SerializedName("menu_name")
    public String menuName;

    @SerializedName("menu_id")
    public int menuId;

    @SerializedName("action")
    public String action;

    @SerializedName("action_options")
    public String actionOptions;

    @SerializedName("contact")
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
