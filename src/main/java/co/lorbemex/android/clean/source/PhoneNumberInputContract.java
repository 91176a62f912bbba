package co.lorbemex.android.clean.source;

import co.lorbemex.android.clean.entity.audible.AudibleMessage;
import co.lorbemex.android.clean.entity.company.CompanySettings;
import co.lorbemex.android.clean.entity.menu.Menu;
import co.lorbemex.android.network.request.ApiCallback;

import java.util.Map;

/**
 * The API calls the data sources of the SDK's screens make: company, menus, audible messages and
 * in-app IVR calls.
 */
public interface PhoneNumberInputContract {

    void getAudibleMessages(String locale, ApiCallback<AudibleMessage> callback);

    void getCompany(ApiCallback<CompanySettings> callback);

    void getMenus(String directAccessKey, String locale, ApiCallback<Menu[]> callback);

    void createInAppIvr(String menuName, int menuId, String action, String actionOptions,
                        Map<String, Map<String, Object>> contact, ApiCallback<String> callback);
}
