package com.jalnolin.android.courier.home;

import android.support.annotation.NonNull;

import com.jalnolin.android.courier.ActivityScope;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;

import javax.inject.Inject;

import rx.functions.Func1;

/**
 * One instance per activity scope. It tracks the activity's lifecycle so that long-running Rx work
 * can check whether its results should still be displayed.
 */
@ActivityScope
public class BaseActivityPresenter {

    /**
     * mActivityValid is true from onCreate until onDestroy, and mActivityShown is true from
     * onResume until onPause. Both start false, so any check made before onCreate reports the
     * activity as not valid.
     */
    private boolean mActivityValid;
    private boolean mActivityShown;
    private final BaseActivityScreen mScreen;
    private final ResourceUtil mResourceUtil;

    @Inject
    public BaseActivityPresenter(BaseActivityScreen screen, ResourceUtil resourceUtil) {
        this.mActivityValid = false;
        this.mActivityShown = false;
        mScreen = screen;
        mResourceUtil = resourceUtil;
    }

    public void onCreate() {
        this.mActivityValid = true;
    }

    public void onResume() {
        this.mActivityShown = true;
    }

    public void onPause() {
        this.mActivityShown = false;
    }

    public void onDestroy() {
        this.mActivityValid = false;
    }

    /**
     * Used within a Rx chain to check if the activity is still valid.
     *
     * @return True if valid.
     */
    public Func1<Object, Boolean> filterActivityValid() {
        // The emitted item is ignored and the flag is read at each emission, so a chain filtered
        // by this drops items once onDestroy has run.
        return o -> isActivityValid();

    }

    /**
     * Checks if the activity is currently shown.
     *
     * @return True if shown.
     */
    public boolean isActivityShown() {
        return mActivityShown;
    }

    /**
     * Used for time consuming calls to determine if the screen display should actually occur.
     *
     * @return True if valid.
     */
    public boolean isActivityValid() {
        return mActivityValid;
    }

    /**
     * Helper function for subclasses to bring up a alert dialog.
     *
     * @param bodyText Text to display in the body of the dialog.
     */
    public void showAlertDialogOKButtonNoTitle(String bodyText) {
        // The button label always comes from ResourceUtil, so callers supply only the body text.
        mScreen.showAlertDialogOKButtonNoTitle(bodyText, mResourceUtil.getOkayButton());
    }

    public <T> LifecycleTransformer<T> getBindToLifecycle() {
        return mScreen.getBindToLifecycle();
    }

    public <T> LifecycleTransformer<T> getBindUntilEvent(@NonNull ActivityEvent event) {
        return mScreen.getBindUntilEvent(event);
    }

}
