/*
 * Shows a vertical pull-to-refresh list of cards and passes each lifecycle step to an injected
 * presenter. The presenter then drives the list through the public update methods at the end of
 * the class. onCreate binds the views before it configures the list, and the injected adapter must
 * already be set when setAdapter runs. The list's scroll state is kept in an in-memory Bundle
 * across pause and resume, not in savedInstanceState. Teardown disables refresh, detaches the
 * adapter and clears the map data cache.
 */
package com.jalnolin.android.courier.home;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.model.MapDataCache;
import com.jalnolin.android.courier.view.LoadingViewOverlay;

import javax.inject.Inject;

public class HomeActivity extends OperatorActivity implements HomeScreen {

    @Bind(R.id.card_list)
    RecyclerView mCatalogList;
    @Inject HomeActivityPresenter mHomeActivityPresenter;
    @Inject HomeActivityAdapter mHomeActivityAdapter;
    @Bind(R.id.swipe_container) SwipeRefreshLayout mSwipeContainer;
    @Bind(R.id.loading_view) LoadingViewOverlay mLoadingView;
    @Inject MapDataCache mMapDataCache;

    private final String KEY_RECYCLER_STATE = "recycler_state";
    private Bundle mBundleRecyclerViewState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Binding must follow setContentView so the ids resolve, and it must come before the list
        // and swipe container are used below.
        ButterKnife.bind(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mCatalogList.setLayoutManager(layoutManager);
        // Tells RecyclerView that adapter changes don't change the list's own size, so it can skip
        // a full relayout on item updates.
        mCatalogList.setHasFixedSize(true);
        mCatalogList.setAdapter(mHomeActivityAdapter);
        mCatalogList.setItemAnimator(new DefaultItemAnimator());
        mSwipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                // A pull runs the inherited onRefresh first, then asks the presenter for new
                // cards. The spinner stays until updateView or stopRefreshView turns it off.
                HomeActivity.this.onRefresh();
                mHomeActivityPresenter.refreshCards();
            }
        });
        mHomeActivityPresenter.onCreate();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        mHomeActivityPresenter.onPause();

        // save RecyclerView state
        mBundleRecyclerViewState = new Bundle();
        // Captured before super.onPause. Each pause replaces the Bundle, so only the latest scroll
        // state is kept.
        Parcelable listState = mCatalogList.getLayoutManager().onSaveInstanceState();
        mBundleRecyclerViewState.putParcelable(KEY_RECYCLER_STATE, listState);

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // restore RecyclerView state
        if (mBundleRecyclerViewState != null) {
            Parcelable listState = mBundleRecyclerViewState.getParcelable(KEY_RECYCLER_STATE);
            mCatalogList.getLayoutManager().onRestoreInstanceState(listState);
        }

        mHomeActivityPresenter.onResume();
    }

    @Override protected void onStart() {
        super.onStart();
        mHomeActivityPresenter.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mHomeActivityPresenter.onStop();
    }

    @Override protected void onDestroy() {
        // Disabled first because the refresh listener calls the presenter, which is set to null a
        // few lines below.
        mSwipeContainer.setEnabled(false);
        mHomeActivityPresenter.onDestroy();
        mCatalogList.setAdapter(null);
        mMapDataCache.clearCache();
        mHomeActivityPresenter = null;

        super.onDestroy();
    }

    /**
     * Ends both progress indicators, the swipe spinner and the full loading overlay.
     */
    public void stopRefreshView() {
        mSwipeContainer.setRefreshing(false);
        mLoadingView.setVisibility(View.GONE);
    }

    public void updateView() {
        mSwipeContainer.setRefreshing(false);
        mHomeActivityAdapter.updateView();
    }

    /**
     * Rebinds only the card at this adapter position, where the no-argument form rebinds the whole
     * list.
     */
    public void updateView(int position) {
        mSwipeContainer.setRefreshing(false);
        mHomeActivityAdapter.notifyItemChanged(position);
    }

    /**
     * Shows the list container and hides both indicators, then inserts the card and scrolls so it
     * is on screen.
     */
    public void addView(int position) {
        mSwipeContainer.setVisibility(View.VISIBLE);
        stopRefreshView();
        mHomeActivityAdapter.insertView(position);
        mCatalogList.scrollToPosition(position);
    }

    public void removeView(int position) {
        mHomeActivityAdapter.removeView(position);
    }
}
