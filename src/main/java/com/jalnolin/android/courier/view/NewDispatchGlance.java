/*
 * A dialog fragment that announces a newly dispatched job. It shows the pickup name, a cash-only
 * note with an optional estimated price, and skip and view-details buttons, while a sound plays.
 * The event arrives through setEvent or, after recreation, from the saved bundle under
 * "event_parcel". If no event is present, onStart dismisses the dialog. A handler stops the sound
 * and dismisses the dialog after a minute, and dismissal, pause and both clicks release the media
 * player. Both buttons publish null on the application's new-dispatch subject and dismiss the
 * dialog. View details opens DispatchActivity with the event; skip rejects the job by its dispatch
 * uuid and may open rejection feedback.
 */
package com.jalnolin.android.courier.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.crashlytics.android.Crashlytics;
import com.jalnolin.android.core.json.JsonParcel;
import com.jalnolin.android.core.util.PriceUtil;
import com.jalnolin.android.courier.PMCApplication;
import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.job.DispatchActivity;
import com.jalnolin.android.courier.job.JobDao;
import com.jalnolin.android.courier.model.Event;
import com.jalnolin.android.courier.model.Job;
import com.jalnolin.android.courier.routefeedback.RejectionFeedbackActivity;
import com.jalnolin.android.courier.utils.ApplicationUtil;
import com.jalnolin.android.courier.utils.PMMediaPlayer;

import java.math.BigDecimal;

import javax.inject.Inject;

public class NewDispatchGlance extends GlanceDialogFragment {

    /**
     * 60 * 1000 = 60000 ms, the delay before a still-visible glance silences itself and closes.
     */
    private static final long CANCEL_DISPATCH_SOUND_TIMER_MILLISECONDS = 60 * 1000;

    private Event mEvent;

    @Bind(R.id.glance_body_text)
    TextView mBodyTextView;

    @Bind(R.id.glance_cash_only_text)
    TextView mCashOnlyView;

    @Bind(R.id.glance_button_1)
    Button skipButton;

    @Bind(R.id.glance_button_2)
    Button viewDetailsButton;

    /**
     * A Handler made with no arguments uses the looper of the thread that constructs the fragment,
     * so the delayed runnable runs on that thread.
     */
    private Handler mHandler = new Handler();
    private CancelDispatchSoundRunnable mCancelSoundRunnable = new CancelDispatchSoundRunnable();

    /**
     * Releases the player and then closes the dialog. It dismisses allowing state loss so that a
     * delayed dismissal does not throw if it runs after the fragment's state has been saved.
     */
    private class CancelDispatchSoundRunnable implements Runnable {
        @Override
        public void run() {
            PMMediaPlayer.releaseMediaPlayer();
            dismissAllowingStateLoss();
        }
    }


    @Inject ApplicationUtil mApplicationUtil;
    @Inject JobDao mJobDao;

    /**
     * The constructor is empty; mApplicationUtil and mJobDao are filled in later, either by the
     * members injector or by the inject call in onCreate.
     */
    @Inject
    public NewDispatchGlance() {
    }

    /**
     * Returns this so the call can be chained. If no event is set here before onStart and none is
     * restored from saved state, onStart closes the dialog.
     */
    public NewDispatchGlance setEvent(Event event) {
        mEvent = event;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The event is restored only when the fragment is being recreated; a fresh fragment keeps
        // whatever setEvent stored.
        if (savedInstanceState != null) {
            JsonParcel eventJsonParcel = savedInstanceState.getParcelable("event_parcel");
            if (eventJsonParcel != null) {
                mEvent = (Event) eventJsonParcel.object;
            } else {
                // Only logs; mEvent stays unset, so onStart will dismiss the recreated dialog.
                Crashlytics.log("Attempt to create Glance Dialog Fragment with no event in Activity: " + getActivity().getLocalClassName());
            }
        }
        // Injection runs after the event is restored and fills mApplicationUtil and mJobDao, which
        // onDismiss and the click handlers use.
        PMCApplication.getComponent(getActivity()).inject(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The texts, sound and timeout are set up only when there is an event. The listeners below
        // are attached either way, and the click handlers check mEvent themselves.
        if (mEvent != null) {
            Job job = mEvent.data.dispatch.job;

            mBodyTextView.setText(getResources().getString(R.string.new_dispatch_glance, job.getPickupDisplayName()));
            if (job.isCashOnly())  {
                BigDecimal estimatedPrice = job.manifest.estimatedTotalPrice;
                // With no estimate the plain cash text is shown; otherwise the estimate is
                // formatted as currency and put into the cash-estimate string.
                if (estimatedPrice == null) {
                    mCashOnlyView.setText(getString(R.string.new_dispatch_glance_cash));
                } else {
                    mCashOnlyView.setText(getString(
                            R.string.new_dispatch_glance_cash_estimate,
                            PriceUtil.formattedCurrency(estimatedPrice)));
                }
                mCashOnlyView.setVisibility(View.VISIBLE);
            }

            skipButton.setText(getResources().getString(R.string.new_dispatch_skip));
            viewDetailsButton.setText(getResources().getString(R.string.new_dispatch_view_details));

            PMMediaPlayer.playSound(mEvent.sound, getActivity(), true);

            // Cancel the sound playing if the Glance is visible for a long period of time (1minute).
            mHandler.postDelayed(mCancelSoundRunnable, CANCEL_DISPATCH_SOUND_TIMER_MILLISECONDS);
        }
        // The first button skips the job and the second opens its details.
        skipButton.setOnClickListener(v -> handleNoClick());
        viewDetailsButton.setOnClickListener(v -> handleYesClick());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        mApplicationUtil.getNewDispatchEventSubject().onNext(null);
        // Cancels the pending timeout so that it cannot run after this dismissal; the player is
        // then released directly.
        mHandler.removeCallbacks(mCancelSoundRunnable);
        PMMediaPlayer.releaseMediaPlayer();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Catches a dialog that was shown or recreated without an event.
        if (mEvent == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the sound that onPause released, but only while the dialog is shown.
        if (isVisible()) {
            PMMediaPlayer.playSound(mEvent.sound, getActivity(), true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the event under the same "event_parcel" key that onCreate reads, so a recreated
        // fragment gets it back.
        JsonParcel eventJsonParcel = new JsonParcel(mEvent, Event.class);
        outState.putParcelable("event_parcel", eventJsonParcel);
    }

    @Override
    public void onPause() {
        super.onPause();
        PMMediaPlayer.releaseMediaPlayer();
    }

    /**
     * Steps shared by both buttons and by dismissGlanceAndRejectJob: clear the subject, stop the
     * sound and close the dialog.
     */
    private void commonClick() {
        mApplicationUtil.getNewDispatchEventSubject().onNext(null);
        PMMediaPlayer.releaseMediaPlayer();
        this.dismiss();

    }

    /**
     * Passes the event to DispatchActivity wrapped in a JsonParcel under the key "event_parcel".
     */
    private void handleYesClick() {
        commonClick();
        if (mEvent != null) {
            Intent intent = new Intent(getActivity(), DispatchActivity.class);
            JsonParcel eventJsonParcel = new JsonParcel(mEvent, Event.class);
            intent.putExtra("event_parcel", eventJsonParcel);
            getActivity().startActivity(intent);
        }
    }

    /**
     * Rejects the dispatch by its uuid. The feedback screen opens only when the dispatch asks for
     * rejection reasons and the job DAO reports no job after the rejection.
     */
    private void handleNoClick() {
        commonClick();
        if (mEvent != null && mJobDao != null) {
            mJobDao.rejectJob(mEvent.data.dispatch.uuid);
            if (mEvent.data.dispatch.showRejectionReasons && !mJobDao.hasJob()) {
                Intent intent = RejectionFeedbackActivity.getStartActivityIntent(getActivity(), mEvent);
                getActivity().startActivity(intent);
            }
        }
    }

    /**
     * Dismisses the glance and rejects the dispatched job.
     */
    public void dismissGlanceAndRejectJob() {
        // Same as skipping, but it never opens the rejection feedback screen.
        commonClick();
        if (mEvent != null && mJobDao != null) {
            mJobDao.rejectJob(mEvent.data.dispatch.uuid);
        }
    }
}
