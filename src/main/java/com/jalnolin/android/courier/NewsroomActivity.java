/*
 * Screen that reuses the on-duty message layout to host a news feed fragment, and closes itself
 * when the toolbar navigation or the action-bar home item is pressed.
 * NewsroomActivity_MembersInjector must set its presenter and analytics fields before onResume
 * runs, since onResume logs a screen view each time the screen comes back to the foreground.
 */
package com.jalnolin.android.courier;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.appboy.ui.AppboyFeedFragment;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.view.FleetToolbar;

import javax.inject.Inject;

public class NewsroomActivity extends BaseFleetActivity implements FleetToolbar.Callback {
    @Inject
    PlaceHolderPresenter placeHolderPresenter;

    @Inject
    PMCMParticle mParticle;

    @Override
    public PlaceHolderPresenter getPresenter() {
        return placeHolderPresenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_on_duty_message);

        // The reused layout includes a logout button, which this screen hides.
        findViewById(R.id.logout_button).setVisibility(View.GONE);

        final AppboyFeedFragment feed = new AppboyFeedFragment();

        // Places the feed in newsfeed_container; commit schedules the transaction rather than
        // running it at once.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.newsfeed_container, feed)
                .commit();

        ((FleetToolbar)findViewById(R.id.toolbar)).setCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mParticle.logNewsroomScreenViewed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home: // Action bar up
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onToolbarNavClicked() {
        finish();
    }
}
