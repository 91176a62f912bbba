/*
 * Finds the chain of menus leading to a given menu id and builds a slash-separated breadcrumb of
 * their names. Loading waits for the language presenter to report a language, fetches menus in
 * that language, searches the tree depth-first, and reports either the path with its breadcrumb or
 * an error when the id is absent or the fetch fails.
 */
package co.lorbemex.android.clean.menu.presenter;

import co.lorbemex.android.clean.domain.AsyncTaskRunner;
import co.lorbemex.android.clean.domain.ResultCallback;
import co.lorbemex.android.clean.language.LanguagePresenter;
import co.lorbemex.android.clean.domain.menu.MenuRepository;
import co.lorbemex.android.clean.entity.menu.Menu;
import co.lorbemex.android.clean.entity.menu.MenuRoot;
import co.lorbemex.android.common.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter to find the path from the root menus to a target menu and build
 * its breadcrumb.
 */
public final class MenuNavigationPresenter extends AsyncTaskRunner {

    final MenuRepository menuFilter;
    private final LanguagePresenter languagePresenter;

    public MenuNavigationPresenter(MenuRepository menuFilter,
                                   LanguagePresenter languagePresenter) {
        this.menuFilter = menuFilter;
        this.languagePresenter = languagePresenter;
    }

    public static final class MenuPathRequest implements RequestValues {

        final int menuId;
        final String menuName;

        public MenuPathRequest(int menuId, String menuName) {
            this.menuId = menuId;
            this.menuName = menuName;
        }

    }

    public static final class MenuPathResult implements ResponseValue {

        private final Menu[] menus;
        public final String breadcrumb;

        public MenuPathResult(Menu[] menus, String breadcrumb) {
            this.menus = menus;
            this.breadcrumb = breadcrumb;
        }

    }

    /**
     * Depth-first, pre-order search returning the path target-first, with ancestors appended as
     * the recursion unwinds; it returns null for a null or empty array or when the id is missing.
     * With duplicate ids the first match in that order wins. Example: A(1) > B(2) > C(3),
     * searching 3 gives [C, B, A].
     */
    final List<Menu> findMenuPath(Menu[] source, int menuId) {
        if (source == null || source.length == 0) {
            return null;
        }

        for (Menu menu : source) {
            if (menu.id == menuId) {
                List<Menu> path = new ArrayList<>();
                path.add(menu);
                return path;
            }

            List<Menu> path = findMenuPath(menu.getChildren(), menuId);
            if (path != null) {
                path.add(menu);
                return path;
            }
        }

        return null;
    }

    @Override
    public final void loadMenuPath(RequestValues requestValues) {
        final MenuPathRequest request = (MenuPathRequest) requestValues;

        // Each language report triggers a new fetch and search, so a later language change
        // produces another result.
        languagePresenter.setListener(new LanguagePresenter.LanguageListener() {

            @Override
            public void onLanguageChanged(String language) {
                menuFilter.getMenus(language, new ResultCallback<MenuRoot>() {

                    @Override
                    public final void onSuccess(MenuRoot menuRoot) {
                        List<Menu> path = findMenuPath(menuRoot.getMenus(), request.menuId);
                        if (path == null || path.size() == 0) {
                            useCaseCallback.onError();
                            return;
                        }

                        // Reverse the path and join menu names with " / "
                        List<String> items = new ArrayList<>();
                        // Walks the target-first path backwards so names read from root to target:
                        // [C, B, A] becomes "A / B / C".
                        for (int i = path.size() - 1; i >= 0; i--) {
                            Menu item = path.get(i);

                            items.add(item.name);
                        }

                        String breadcrumb = StringUtil
                                .join(items, " / ");

                        // The menu array keeps the target-first order, unlike the breadcrumb.
                        Menu[] menuList = path.toArray(new Menu[path.size()]);
                        useCaseCallback.onSuccess(new MenuPathResult(menuList, breadcrumb));
                    }

                    @Override
                    public final void onError() {
                        useCaseCallback.onError();
                    }

                });
            }

        });
    }

}
