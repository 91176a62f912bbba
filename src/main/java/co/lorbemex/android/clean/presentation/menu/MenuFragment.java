/*
 * Shows one level of a server-provided menu tree as a plain list and walks down it. Each onResume
 * fetches the whole tree in the user's preferred language and takes the top level for id 0, or the
 * children of the matching menu for any other id. It then hands that level to showMenus, which
 * skips hidden entries. Taps push a new MenuFragment for a menu with children, or a
 * ChannelFragment for a leaf's key.
 */
package co.lorbemex.android.clean.presentation.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;

import co.lorbemex.android.R;
import co.lorbemex.android.app.FragmentNavigator;
import co.lorbemex.android.app.channel.ChannelFragment;
import co.lorbemex.android.app.theme.BaseFragment;
import co.lorbemex.android.clean.domain.ResultCallback;
import co.lorbemex.android.clean.domain.menu.MenuRepository;
import co.lorbemex.android.clean.entity.menu.Menu;
import co.lorbemex.android.clean.entity.menu.MenuRoot;
import co.lorbemex.android.data.CallSession;
import co.lorbemex.android.data.LocalRepository;
import co.lorbemex.android.internal.InternalComponents;

import java.util.ArrayList;
import java.util.List;

/**
 * One level of the support menu: the visible children of the menu with the given id (0 for the
 * top level). Picking a menu with children opens the next level on the back stack; picking a leaf
 * opens its channels.
 */
public class MenuFragment extends BaseFragment {

    private static final String ARG_MENU_ID = "menu_id";

    /**
     * Kept index-aligned with the adapter's rows; showMenus fills both in one pass and the click
     * listener reads it by row position.
     */
    private final List<Menu> menus = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public static MenuFragment newInstance(int menuId) {
        MenuFragment fragment = new MenuFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_MENU_ID, menuId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The menu id is appended, so id 12 gives "MenuFragment12" and each level on the back stack
     * has its own name and tag.
     */
    public static String getFragmentName(int menuId) {
        return "MenuFragment" + menuId;
    }

    public static String getFragmentTag(int menuId) {
        return getFragmentName(menuId);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ujet_fragment_menu, container, false);
        ListView listView = (ListView) view.findViewById(R.id.menu_list_view);
        // Created here, so a fetch that answers before the view exists finds adapter null and
        // showMenus does nothing.
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                Menu menu = menus.get(position);
                if (!menu.isLeaf()) {
                    FragmentNavigator.replaceFragmentWithBackStack(MenuFragment.this,
                            newInstance(menu.id), getFragmentTag(menu.id));
                } else {
                    FragmentNavigator.replaceFragmentWithBackStack(MenuFragment.this,
                            ChannelFragment.newInstance(menu.getKey()), "ChannelFragment");
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without arguments the fragment shows the top level, id 0.
        final int menuId = getArguments() != null ? getArguments().getInt(ARG_MENU_ID) : 0;
        String language = LocalRepository.getInstance(getActivity(), InternalComponents.getSerializer())
                .getUserPreferredLanguage();
        // Runs on every resume, so a level shown again after popping back is reloaded; a failed
        // fetch empties the list.
        new MenuRepository(InternalComponents.getApiService(getActivity()), CallSession.getInstance())
                .getMenus(language, new ResultCallback<MenuRoot>() {
                    @Override
                    public void onSuccess(MenuRoot menuRoot) {
                        Menu[] level = menuId == 0 ? menuRoot.getMenus() : findChildren(menuRoot.getMenus(), menuId);
                        showMenus(level);
                    }

                    @Override
                    public void onError() {
                        showMenus(null);
                    }
                });
    }

    /**
     * Depth-first, pre-order search that returns the children of the first menu with the id, or
     * null when the id is absent or source is null. For A(1) holding B(2) holding C(3), id 2 skips
     * A, recurses into A's children and returns [C].
     */
    private static Menu[] findChildren(Menu[] source, int menuId) {
        if (source == null) {
            return null;
        }
        for (Menu menu : source) {
            if (menu.id == menuId) {
                return menu.getChildren();
            }
            Menu[] children = findChildren(menu.getChildren(), menuId);
            if (children != null) {
                return children;
            }
        }
        return null;
    }

    private void showMenus(Menu[] level) {
        // The callback can arrive after the fragment is detached or before onCreateView has made
        // the adapter.
        if (!isAdded() || adapter == null) {
            return;
        }
        menus.clear();
        adapter.clear();
        if (level != null) {
            for (Menu menu : level) {
                // Hidden menus are left out of both lists together: for [X, Y hidden, Z] the rows
                // are X and Z, and tapping row 1 picks Z.
                if (!menu.hidden) {
                    menus.add(menu);
                    adapter.add(menu.name);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }
}
