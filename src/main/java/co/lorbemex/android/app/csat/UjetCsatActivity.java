/*
 * Offers two static launchers and builds a screen with a themed toolbar that hosts a single rating
 * fragment. Both launchers add FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity is
 * started from a non-Activity context such as an application context or a service.
 */
package co.lorbemex.android.app.csat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import co.lorbemex.android.R;
import co.lorbemex.android.app.csat.rating.RatingFragment;
import co.lorbemex.android.app.theme.ThemeProvider;
import co.lorbemex.android.clean.presentation.BaseActivity;
import co.lorbemex.android.internal.InternalComponents;

/**
 * Hosts the rating (CSAT) screen after a call or chat ends.
 */
public class UjetCsatActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, UjetCsatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the rating screen in a task of its own, above whatever screen the chat left behind.
     */
    public static void startAlternate(Context context) {
        Intent intent = new Intent(context, UjetCsatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ujet_activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Colors the toolbar with the configured primary color before installing it as the action
        // bar.
        toolbar.setBackgroundColor(ThemeProvider
                .getInstance(this, InternalComponents.getConfiguration())
                .getPrimaryColor());
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // toUpperCase() without an argument follows the device's default locale.
            getSupportActionBar().setTitle(getString(R.string.ujet_csat_title).toUpperCase());
        }

        // When the activity is recreated, for example after a rotation, the fragment manager
        // restores the tagged fragment by itself. This check keeps a second RatingFragment from
        // being stacked on top of it.
        if (getSupportFragmentManager().findFragmentByTag("RatingFragment") == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, RatingFragment.newInstance(), "RatingFragment")
                    .commit();
        }
    }
}
