package com.jalnolin.android.courier.components;

import android.os.Handler;

/**
 * Wrapper for periodically running a callback.
 *
 * @see UpdateTimerCallback
 */
public class UpdateTimer {

    public interface UpdateTimerCallback {
        void onTimerEvent();
    }

    private final int mUpdateInterval;
    private final UpdateTimerCallback mUpdateTimerCallback;
    /**
     * The Handler is tied to the constructing thread's Looper, so callbacks run on that thread,
     * and that thread must have a Looper.
     */
    private Handler mHandler = new Handler();

    /**
     * Initialises a new timer with a given interval and callback.
     *
     * @param updateInterval     the interval between calls to the update method
     * @param updateTimerCallback callback when a timer event occurs
     */
    public UpdateTimer(int updateInterval, UpdateTimerCallback updateTimerCallback) {
        mUpdateInterval = updateInterval;
        mUpdateTimerCallback = updateTimerCallback;
    }

    /**
     * Starts the timer. The timer will delay the running of the callback by the interval specified in the constructor for the first callback.
     */
    public void start() {
        // Clearing first stops repeated start() calls from running several loops at once.
        stop();

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mUpdateTimerCallback.onTimerEvent();
                // The repost comes after the callback, so the period is the interval plus the
                // callback's run time. A stop() called inside the callback is undone by this
                // repost.
                mHandler.postDelayed(this, mUpdateInterval);
            }
        }, mUpdateInterval);
    }

    /**
     * Stops the timer.
     */
    public void stop() {
        // A null token removes every pending post on this handler, not just the timer's runnable.
        mHandler.removeCallbacksAndMessages(null);
    }

}
