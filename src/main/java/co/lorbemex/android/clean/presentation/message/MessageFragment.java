/*
 * Screen that shows a single message with an exit menu item that finishes the hosting activity.
 * Optional "title" and "message" arguments fill in the action bar title and the body text; without
 * them, the default action bar title and the disabled-menu text are used.
 */
package co.lorbemex.android.clean.presentation.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import co.lorbemex.android.R;
import co.lorbemex.android.app.theme.BaseFragment;
import co.lorbemex.android.clean.presentation.BaseActivity;
import co.lorbemex.android.common.utils.ViewStyler;

public final class MessageFragment extends BaseFragment {
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Clearing first leaves exit as the only item in this screen's menu.
        menu.clear();
        menuInflater.inflate(R.menu.ujet_menu_exit, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.ujet_menu_item_exit) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.ujet_fragment_message, container, false);

        ViewStyler.applyFont(getTheme(), root);

        String title = null;
        if (getArguments() != null) {
            // A missing key yields null, which keeps the default action bar title.
            title = getArguments().getString("title", null);
        }
        if (title == null) {
            setActionBarTitle();
        } else {
            // The cast requires the hosting activity to be a BaseActivity.
            BaseActivity activity = (BaseActivity) getActivity();
            if (activity != null) {
                ActionBar actionBar = activity.getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setTitle(title);
                }
            }
        }

        String message = null;
        // The default disabled-menu text applies when no arguments are supplied.
        if (getString(R.string.ujet_menu_disabled) != null) {
            message = getString(R.string.ujet_menu_disabled);
        }
        if (getArguments() != null) {
            // Whenever arguments exist, their "message" value replaces the default text.
            message = getArguments().getString("message");
        }
        TextView messageText = (TextView) root.findViewById(R.id.message);
        messageText.setText(message);

        // Needed so the exit item is created through onCreateOptionsMenu.
        setHasOptionsMenu(true);

        return root;
    }
}
