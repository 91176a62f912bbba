/*
 * Fetches the menus in the resolved language and looks up request.menuKey with find. A hit reports
 * the whole Menu; no hit or a failed fetch reports onError. find is static and package-visible, so
 * GetMenuIdUseCase and MenuUseCase reuse the same search.
 */
package co.lorbemex.android.clean.domain.menu.usecase;

import co.lorbemex.android.clean.domain.AsyncTaskRunner;
import co.lorbemex.android.clean.domain.ResultCallback;
import co.lorbemex.android.clean.domain.language.usecase.LanguageRepository;
import co.lorbemex.android.clean.domain.menu.MenuRepository;
import co.lorbemex.android.clean.entity.menu.Menu;
import co.lorbemex.android.clean.entity.menu.MenuRoot;

/**
 * The menu with a given key, searched depth first through the menus in the end user's language;
 * an error when no menu has that key.
 */
public final class MenuDetailUseCase extends AsyncTaskRunner<MenuDetailUseCase.Request, MenuDetailUseCase.Result> {

    private final MenuRepository repository;
    private final LanguageRepository languageRepository;

    public MenuDetailUseCase(MenuRepository repository, LanguageRepository languageRepository) {
        this.repository = repository;
        this.languageRepository = languageRepository;
    }

    @Override
    public void loadMenuPath(final Request request) {
        final Callback<Result> callback = useCaseCallback;
        // The language is resolved when the request starts, so the lookup runs over the menus of
        // the language in effect at that moment.
        repository.getMenus(languageRepository.getLanguage(), new ResultCallback<MenuRoot>() {
            @Override
            public void onSuccess(MenuRoot menuRoot) {
                Menu menu = find(menuRoot.getMenus(), request.menuKey);
                if (menu != null) {
                    callback.onSuccess(new Result(menu));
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

    /**
     * The search is pre-order: each menu is checked before its children, and a whole subtree
     * before the next sibling. Example: for [A with child B, C], searching "C" checks A, then B,
     * then C. With duplicate keys the first menu in this order wins. A null key never matches, so
     * the whole tree is walked and null is returned.
     */
    static Menu find(Menu[] menus, String key) {
        for (Menu menu : menus) {
            if (key != null && key.equals(menu.getKey())) {
                return menu;
            }
            // Expects getChildren to return an array, empty for a leaf, because the for-each in
            // the recursive call cannot iterate null.
            Menu child = find(menu.getChildren(), key);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    public static final class Request implements AsyncTaskRunner.RequestValues {
        final String menuKey;

        public Request(String menuKey) {
            this.menuKey = menuKey;
        }
    }

    public static final class Result implements AsyncTaskRunner.ResponseValue {
        public final Menu menu;

        public Result(Menu menu) {
            this.menu = menu;
        }
    }
}
