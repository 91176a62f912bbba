/*
 * Picks a key from the shared CallSession: menuKey, or directAccessKey when menuKey is null. It
 * fetches the menus in the language LanguageRepository resolves and searches them depth first with
 * MenuDetailUseCase.find. A match reports that menu's id; a missing match, a null key or a failed
 * fetch report onError. The key is read once before the request, so changing the session
 * afterwards does not affect a request already running.
 */
package co.lorbemex.android.clean.domain.menu.usecase;

import co.lorbemex.android.clean.domain.AsyncTaskRunner;
import co.lorbemex.android.clean.domain.ResultCallback;
import co.lorbemex.android.clean.domain.language.usecase.LanguageRepository;
import co.lorbemex.android.clean.domain.menu.MenuRepository;
import co.lorbemex.android.clean.entity.menu.Menu;
import co.lorbemex.android.clean.entity.menu.MenuRoot;
import co.lorbemex.android.data.CallSession;

/**
 * The id of the session's menu (the menu picked, else the one the screens were started with), a
 * call is created for; an error when the menus have no such key.
 */
public final class GetMenuIdUseCase extends AsyncTaskRunner<GetMenuIdUseCase.Params, GetMenuIdUseCase.Response> {

    private final MenuRepository repository;
    private final LanguageRepository languageRepository;
    private final CallSession session;

    public GetMenuIdUseCase(MenuRepository repository, LanguageRepository languageRepository, CallSession session) {
        this.repository = repository;
        this.languageRepository = languageRepository;
        this.session = session;
    }

    @Override
    public void loadMenuPath(Params params) {
        final Callback<Response> callback = useCaseCallback;
        // Only null triggers the fallback, so an empty menuKey is searched as it is. Example: a
        // null menuKey with directAccessKey "abc" searches for "abc".
        final String key = session.menuKey != null ? session.menuKey : session.directAccessKey;
        // MenuRepository sends session.directAccessKey with the request, so with a direct access
        // key the server answers that key's menus and the search runs over those.
        repository.getMenus(languageRepository.getLanguage(), new ResultCallback<MenuRoot>() {
            @Override
            public void onSuccess(MenuRoot menuRoot) {
                // find never matches a null key, so when both session keys are null this ends in
                // onError.
                Menu menu = MenuDetailUseCase.find(menuRoot.getMenus(), key);
                if (menu != null) {
                    callback.onSuccess(new Response(menu.id));
                } else {
                    callback.onError();
                }
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }

    public static final class Params implements AsyncTaskRunner.RequestValues {
    }

    public static final class Response implements AsyncTaskRunner.ResponseValue {
        public final int menuId;

        public Response(int menuId) {
            this.menuId = menuId;
        }
    }
}
