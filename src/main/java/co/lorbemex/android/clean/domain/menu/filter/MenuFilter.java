package co.lorbemex.android.clean.domain.menu.filter;

import co.lorbemex.android.clean.entity.menu.Menu;

/**
 * Picks the menus the end user can see.
 */
public interface MenuFilter {

    Menu[] filterVisible(Menu[] menus);
}
