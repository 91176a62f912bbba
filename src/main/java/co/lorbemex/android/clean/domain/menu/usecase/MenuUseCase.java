/*
 * Resolves the language once, fetches the menus in that language and finds the menu whose key
 * equals the session's menuKey. Success reports the menu id together with the language used, so
 * the caller knows which language the id was found in. A null menuKey, no match or a failed fetch
 * reports onError. Unlike GetMenuIdUseCase, there is no fallback to directAccessKey.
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
 * The menu picked in this support session (CallSession.menuKey), looked up in the menus of the end
 * user's language: its id and that language; an error when no menu has that key.
 */
public final class MenuUseCase extends AsyncTaskRunner<MenuUseCase.Params, MenuUseCase.Response> {

    private final MenuRepository repository;
    private final LanguageRepository languageRepository;
    private final CallSession session;

    public MenuUseCase(MenuRepository repository, LanguageRepository languageRepository, CallSession session) {
        this.repository = repository;
        this.languageRepository = languageRepository;
        this.session = session;
    }

    @Override
    public void loadMenuPath(Params params) {
        final Callback<Response> callback = useCaseCallback;
        // The language is held in a final local, so the Response reports the same language the
        // menus were requested in, even if the stored preference changes before the answer
        // arrives.
        final String language = languageRepository.getLanguage();
        repository.getMenus(language, new ResultCallback<MenuRoot>() {
            @Override
            public void onSuccess(MenuRoot menuRoot) {
                // session.menuKey is read when the menus arrive, not when the request starts, so a
                // key set in between is the one searched.
                Menu menu = MenuDetailUseCase.find(menuRoot.getMenus(), session.menuKey);
                if (menu != null) {
                    callback.onSuccess(new Response(menu.id, language));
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
        public final int id;
        public final String language;

        public Response(int id, String language) {
            this.id = id;
            this.language = language;
        }
    }
}
