package co.lorbemex.android.clean.domain.menu;

import android.text.TextUtils;

import co.lorbemex.android.clean.domain.ResultCallback;
import co.lorbemex.android.clean.entity.menu.Menu;
import co.lorbemex.android.clean.entity.menu.MenuRoot;
import co.lorbemex.android.clean.source.PhoneNumberInputContract;
import co.lorbemex.android.data.CallSession;

import co.lorbemex.android.network.request.ApiCall;
import co.lorbemex.android.network.request.ApiCallback;
import co.lorbemex.android.network.request.ApiResponse;

/**
 * The support menus in a language (GET menus). With a direct access key (the menu key the support
 * screens were started with) the server answers that key's menus, marked as direct access.
 */
public final class MenuRepository {

    private final PhoneNumberInputContract api;
    private final CallSession session;

    public MenuRepository(PhoneNumberInputContract api, CallSession session) {
        this.api = api;
        this.session = session;
    }

    public void getMenus(String language, final ResultCallback<MenuRoot> callback) {
        final String directAccessKey = session.directAccessKey;
        api.getMenus(directAccessKey, language, new ApiCallback<Menu[]>() {
            @Override
            public void onResponse(ApiCall call, ApiResponse<Menu[]> response) {
                if (response.code == 200 && response.body != null) {
                    callback.onSuccess(new MenuRoot(response.body, !TextUtils.isEmpty(directAccessKey)));
                } else {
                    callback.onError();
                }
            }

            @Override
            public void onFailure(ApiCall call, Throwable t) {
                callback.onError();
            }
        });
    }
}
