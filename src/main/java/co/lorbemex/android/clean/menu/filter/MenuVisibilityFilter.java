package co.lorbemex.android.clean.menu.filter;

import android.text.TextUtils;

import co.lorbemex.android.clean.domain.menu.filter.MenuFilter;
import co.lorbemex.android.clean.entity.menu.Menu;
import co.lorbemex.android.internal.SdkContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Menu filter by visibility taking recursion
 */
public final class MenuVisibilityFilter implements MenuFilter {

    /**
     * Filters given menus to remove from list or its hidden children
     * if those children are not visible.
     *
     * @param menus The menus to filter
     * @return visible menus
     */
    @Override
    public final Menu[] filterVisible(Menu[] menus) {
        // Returns an empty array, never null, so nested calls and length checks on the result
        // cannot fail on a missing list.
        if (menus == null || menus.length == 0) {
            return new Menu[0];
        }

        List<Menu> results = new ArrayList<>();
        for (Menu menu : menus) {
            // Filter children if menu is not leaf
            if (!menu.isLeaf()) {
                // Children are filtered first and written back into the menu. A parent whose
                // children are all removed is then hidden by the check below.
                menu.children = filterVisible(menu.getChildren());
            }

            SdkContext.getInstance();

            // Check menu visibility
            boolean visible;
            if (menu.hidden || TextUtils.isEmpty(menu.name)) {
                visible = false;
            } else if (menu.isLeaf()) {
                // A leaf is shown only if it has a redirect option or at least one channel.
                visible = (menu.redirect != null && menu.redirect.hasOption())
                        || menu.getChannels().getChannelList().size() > 0;
            } else {
                // Checks the already-filtered children.
                visible = menu.getChildren().length > 0;
            }

            if (visible) {
                results.add(menu);
            }
        }

        return results.toArray(new Menu[results.size()]);
    }

}
