package com.jalnolin.android.courier.home;

import rx.functions.Func1;

/**
 * The BaseHappeningScreenPresenter is a base class for subclasses to derive from. The base class
 * manages the set up and tear down of the rxchains used for all its subclasses.
 */
@Deprecated
public abstract class BaseHappeningScreenPresenter {

    /**
     * Package-visible flag. It is false until onViewBind and becomes false again after
     * onViewUnbind.
     */
    boolean mViewValid;

    public BaseHappeningScreenPresenter() {
        this.mViewValid = false;
    }

    /**
     * Child classes must call this method in their onClick method.
     */
    public void onViewBind() {
        mViewValid = true;
    }

    /**
     * Child classes must call this method in their onDestroyView method.
     */
    public void onViewUnbind() {
        mViewValid = false;
    }

    /**
     * Subclasses should use this check to verify that the view is still valid.
     *
     * @return The function which returns whether view is still valid.
     */
    public Func1<Object, Boolean> isViewValid() {
        // The flag is read at each emission, not when this function is created, so one returned
        // function stays correct across bind and unbind cycles.
        return o -> mViewValid;
    }
}
