package co.lorbemex.android.clean.domain.menu.filter;

import co.lorbemex.android.clean.menu.filter.MenuVisibilityFilter;

/**
 * The filter for a menu request. Every request code (menu requests use 2) filters by visibility.
 */
public final class MenuFilterFactory {

    private MenuFilterFactory() {
    }

    public static MenuFilter create(int requestCode) {
        return new MenuVisibilityFilter();
    }
}
