package com.jalnolin.android.courier.home;

import android.support.annotation.NonNull;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;

/**
 * Implemented by BasePostmateActivity. It lets presenters show dialogs and bind Rx chains to the
 * activity lifecycle without depending on the activity class.
 */
public interface BaseActivityScreen {

    /**
     *
     * @param bodyText Body text to show.
     * @param buttonText Button text to show.
     */
    void showAlertDialogOKButtonNoTitle(String bodyText, String buttonText);


    /**
     * Used for time consuming calls to determine if the screen display should actually occur.
     *
     * @return True if valid.
     */
    boolean isActivityValid();

    <T> LifecycleTransformer<T> getBindToLifecycle();

    <T> LifecycleTransformer<T> getBindUntilEvent(@NonNull ActivityEvent event);
}
