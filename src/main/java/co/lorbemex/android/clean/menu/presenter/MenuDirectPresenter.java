/*
 * Loads the menu tree in the resolved language and hands filtered menus to the inherited use-case
 * callback. loadMenuPath registers a language listener; every language the language presenter
 * reports triggers a menu fetch answered by the shared rootCallback, which filters by visibility
 * and wraps the result with the root's direct-access flag.
 */
package co.lorbemex.android.clean.menu.presenter;

import co.lorbemex.android.clean.domain.AsyncTaskRunner;
import co.lorbemex.android.clean.domain.ResultCallback;
import co.lorbemex.android.clean.language.LanguagePresenter;
import co.lorbemex.android.clean.domain.menu.MenuRepository;
import co.lorbemex.android.clean.domain.menu.filter.MenuFilter;
import co.lorbemex.android.clean.domain.menu.filter.MenuFilterFactory;
import co.lorbemex.android.clean.entity.menu.Menu;
import co.lorbemex.android.clean.entity.menu.MenuRoot;

/**
 * Presenter to load the root menus and pass the filtered menu result
 * to the menu screen.
 */
public final class MenuDirectPresenter extends AsyncTaskRunner {

    final MenuRepository menuFilter;
    private final LanguagePresenter languagePresenter;

    public MenuDirectPresenter(MenuRepository menuFilter,
                               LanguagePresenter languagePresenter) {
        this.menuFilter = menuFilter;
        this.languagePresenter = languagePresenter;
    }

    /**
     * Request describing a menu lookup; requestCode is fixed at 2 and later selects the visibility
     * filter from the factory.
     */
    public static final class MenuRequest implements RequestValues {

        final String name;
        final boolean isDirectAccess;
        final int requestCode;
        final boolean isDirect;

        public MenuRequest(boolean isDirectAccess, String name, boolean direct) {
            this.isDirectAccess = isDirectAccess;
            this.name = name;
            this.requestCode = 2;
            this.isDirect = direct;
        }

        /**
         * The two factories set the flags oppositely: forMenuName gives isDirectAccess false and
         * isDirect true, and forDirectAccess the reverse.
         */
        public static MenuRequest forMenuName(String menuName) {
            return new MenuRequest(false, menuName, true);
        }

        public static MenuRequest forDirectAccess(String menuName) {
            return new MenuRequest(true, menuName, false);
        }
    }

    public static final class MenuResult implements ResponseValue {

        public final Menu[] menus;
        public final boolean isDirectAccess;

        public MenuResult(Menu[] menus, boolean isDirectAccess) {
            this.menus = menus;
            this.isDirectAccess = isDirectAccess;
        }

    }

    @Override
    public final void loadMenuPath(RequestValues requestValues) {
        final MenuRequest request = (MenuRequest) requestValues;

        languagePresenter.setListener(new LanguagePresenter.LanguageListener() {

            @Override
            public void onLanguageChanged(String language) {
                menuFilter.getMenus(language, rootCallback);
            }

        });
    }

    /**
     * Shared by every fetch; it reads the request from the inherited requestValues field, which
     * must hold a MenuRequest or the cast fails.
     */
    ResultCallback<MenuRoot> rootCallback = new ResultCallback<MenuRoot>() {

        @Override
        public final void onSuccess(MenuRoot menuRoot) {
            MenuFilter vFilter = MenuFilterFactory.create(((MenuRequest) MenuDirectPresenter.this.requestValues).requestCode);

            Menu[] menus;
            // For a direct-access root the root list itself is kept as is and only the first
            // root's children are filtered; for example one root with three children, one hidden,
            // yields that root with two children. Otherwise the whole list is filtered.
            if (menuRoot.isDirectAccess) {
                if (menuRoot.getMenus().length > 0) {
                    menuRoot.getMenus()[0]
                            .children = vFilter.filterVisible(menuRoot.getMenus()[0].getChildren());
                }
                menus = menuRoot.getMenus();
            } else {
                menus = vFilter.filterVisible(menuRoot.getMenus());
            }
            MenuDirectPresenter.this.useCaseCallback.onSuccess(new MenuResult(menus, menuRoot.isDirectAccess));
        }

        @Override
        public final void onError() {
            // Fetch failures go straight to the use-case callback with no retry.
            MenuDirectPresenter.this.useCaseCallback.onError();
        }

    };

}
