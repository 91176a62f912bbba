/*
 * Hosts the schedule time picker after an incoming scheduled call has been declined. onCreate
 * themes the toolbar and status bar and adds the picker fragment only if none with its tag exists,
 * so a recreated activity keeps the restored fragment. The up arrow tracks the fragment back stack
 * through the listener added in onCreate and removed in onDestroy.
 */
package co.lorbemex.android.activity.incomingcall;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import co.lorbemex.android.R;
import co.lorbemex.android.app.CallLifecycle;
import co.lorbemex.android.app.call.scheduled.timepicker.ScheduleTimePickerFragment;
import co.lorbemex.android.app.theme.ThemeProvider;
import co.lorbemex.android.clean.presentation.BaseActivity;
import co.lorbemex.android.internal.InternalComponents;

public class UjetScheduleTimePickerActivity extends BaseActivity implements FragmentManager.OnBackStackChangedListener {

    /**
     * NEW_TASK lets a non-activity context start it; REORDER_TO_FRONT reuses a running instance.
     */
    public static void startPicker(Context context) {
        Intent intent = new Intent(context, UjetScheduleTimePickerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        CallLifecycle.finishActivity(this);
    }

    @Override
    public void onBackStackChanged() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The up arrow shows only while the back stack has entries, although onCreate enables
            // it at first regardless.
            actionBar.setDisplayHomeAsUpEnabled(getSupportFragmentManager().getBackStackEntryCount() > 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ujet_activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(ThemeProvider
                .getInstance(this, InternalComponents.getConfiguration())
                .getPrimaryColor());
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.ujet_common_support).toUpperCase());
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ThemeProvider.getInstance(this, InternalComponents.getConfiguration()).getPrimaryDarkColor());
        }

        FragmentManager manager = getSupportFragmentManager();
        if (manager.findFragmentByTag(ScheduleTimePickerFragment.class.getSimpleName()) == null) {
            ScheduleTimePickerFragment fragment = ScheduleTimePickerFragment.newInstance();
            // The replace is committed without addToBackStack, so the picker itself is not a
            // back-stack entry.
            manager.beginTransaction()
                    .replace(R.id.fragment_container,
                            fragment,
                            ScheduleTimePickerFragment.class.getSimpleName())
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .commit();
        }

        manager.addOnBackStackChangedListener(this);
    }

    @Override
    public void onDestroy() {
        getSupportFragmentManager().removeOnBackStackChangedListener(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both the exit item and the home arrow close the screen; other items go to the base
        // handling.
        if (item.getItemId() == R.id.ujet_menu_item_exit ||
                item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
