/*
 * Sets up the support host window, places the entry screen in the fragment container once, and
 * maps the toolbar's up arrow and exit item onto the fragment back stack or closing the screen.
 * The toolbar and status bar both take their colors from one ThemeProvider over the SDK
 * configuration held by InternalComponents.
 */
package co.lorbemex.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import co.lorbemex.android.R;
import co.lorbemex.android.app.theme.ThemeProvider;
import co.lorbemex.android.clean.presentation.BaseActivity;
import co.lorbemex.android.clean.presentation.entry.EntryFragment;
import co.lorbemex.android.internal.InternalComponents;

/**
 * The support screens' host: Ujet.startWithMenuKey and the SDK's notifications open it. It starts
 * with EntryFragment, which leads on to the menus and the chosen channel.
 */
public class UjetActivity extends BaseActivity {

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers that are not activities, such as an application or
     * service context, start this screen, which Android requires outside an activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, UjetActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ujet_activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(ThemeProvider
                .getInstance(this, InternalComponents.getConfiguration())
                .getPrimaryColor());
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // toUpperCase() with no locale upper-cases the localized support string in the
            // device's default locale.
            actionBar.setTitle(getString(R.string.ujet_common_support).toUpperCase());
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Setting the status bar color needs API 21 (Lollipop), so older devices keep their
        // default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ThemeProvider.getInstance(this, InternalComponents.getConfiguration()).getPrimaryDarkColor());
        }

        // After recreation the fragment manager restores the entry screen.
        if (getSupportFragmentManager().findFragmentByTag("EntryFragment") == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, EntryFragment.newInstance(), "EntryFragment")
                    .commit();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Pops one back stack entry while more than one exists. Otherwise the screen closes.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
        // Returning true tells the framework the up navigation was handled in both branches.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The exit item closes the whole host at once, whatever the back stack holds. Other items
        // get the default handling.
        if (item.getItemId() == R.id.ujet_menu_item_exit) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
