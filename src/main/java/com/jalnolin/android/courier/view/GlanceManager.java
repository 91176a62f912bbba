/*
 * Shows one floating glance dialog at a time over the activity that GlanceScreen supplies, driven
 * by event streams. onResume subscribes to five streams: new dispatches, dispatch cancellations,
 * last-job events, accepting-jobs changes and off-duty notifications. onPause drops them all, so
 * each onPause must follow an onResume that built the subscriptions. The field
 * mGlanceDialogFragment holds the current glance and is shared by every handler. A generic glance
 * always replaces the current one, a new-dispatch glance replaces it only when it is not already a
 * new-dispatch glance, and cancellations or a switch away from accepting jobs close a visible
 * glance.
 */
package com.jalnolin.android.courier.view;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

import com.jalnolin.android.courier.ActivityScope;
import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.model.Event;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.ApplicationUtil;
import com.jalnolin.android.courier.utils.SystemDao;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

@ActivityScope
public class GlanceManager {

  /**
   * Every glance is shown under this one fragment tag.
   */
  private static final String GLANCE_TAG = "glance";

  @NonNull private final GlanceScreen mGlanceScreen;
  private final SystemDao mSystemDao;
  private final AccountDao mAccountDao;
  private final ApplicationUtil mApplicationUtil;
  private CompositeSubscription mCompositeSubscription;
  /**
   * Null before the first glance is shown and after dismissAndNullCurrentGlance.
   */
  private GlanceDialogFragment mGlanceDialogFragment;

  @Inject
  GlanceManager(@NonNull final GlanceScreen glanceScreen, final SystemDao systemDao,
      final AccountDao accountDao, final ApplicationUtil applicationUtil) {
    mGlanceScreen = glanceScreen;
    mSystemDao = systemDao;
    mAccountDao = accountDao;
    mApplicationUtil = applicationUtil;
  }

  public void onCreate() {}

  public void onResume() {
    // A new composite on each resume is needed because in RxJava 1 an unsubscribed
    // CompositeSubscription immediately unsubscribes anything added to it later.
    mCompositeSubscription = new CompositeSubscription();
    mCompositeSubscription.add(eventNewDispatchSubscription());
    mCompositeSubscription.add(eventCancelDispatchSubscription());
    mCompositeSubscription.add(getLastJobSubscription());
    mCompositeSubscription.add(getAcceptingJobsUpdatedSubscription());
    mCompositeSubscription.add(getOffDutyNotification());
  }

  public void onPause() {
    // Stops all five streams, so no glance is shown or dismissed while the screen is paused.
    mCompositeSubscription.unsubscribe();
    mCompositeSubscription = null;
  }

  @SuppressLint("RxSubscribeOnError")
  private Subscription eventNewDispatchSubscription() {
    // Null events are dropped here, so showNewDispatchGlance always gets a non-null event to pass
    // to NewDispatchGlance.
    return mApplicationUtil.getNewDispatchEventSubject()
        .filter(event -> event != null)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(event -> showNewDispatchGlance(event));
  }

  @SuppressLint("RxSubscribeOnError")
  private Subscription eventCancelDispatchSubscription() {
    return mApplicationUtil.getCancelDispatchEventSubject()
        .observeOn(AndroidSchedulers.mainThread())
        .filter(event -> mGlanceDialogFragment != null && mGlanceDialogFragment.isVisible())
        .subscribe(event -> mGlanceDialogFragment.dismiss());
  }

  @SuppressLint("RxSubscribeOnError")
  private Subscription getLastJobSubscription() {
    return mApplicationUtil.getLastJobSubject()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(lastJobEvent -> showGenericEventGlance(lastJobEvent));
  }

  @SuppressLint("RxSubscribeOnError")
  private Subscription getAcceptingJobsUpdatedSubscription() {
    // The emitted value carries nothing, so the handler rereads isAcceptingJobs. If jobs are no
    // longer accepted while a new-dispatch glance is visible, that glance is closed and its job
    // rejected.
    return mAccountDao.getAcceptingJobsUpdatedSubject()
        .subscribe(aVoid -> {
          if (!mAccountDao.isAcceptingJobs() && mGlanceDialogFragment != null
              && mGlanceDialogFragment.isVisible()
              && mGlanceDialogFragment instanceof NewDispatchGlance) {
            ((NewDispatchGlance) mGlanceDialogFragment).dismissGlanceAndRejectJob();
          }
        });
  }

  @SuppressLint("RxSubscribeOnError")
  private Subscription getOffDutyNotification() {
    return mSystemDao.getOffDutyNotification().observeOn(AndroidSchedulers.mainThread())
        .subscribe(event -> showGenericEventGlance(event));
  }

  /**
   * Show a generic event alert in the black glance style.
   */
  @VisibleForTesting
  final void showGenericEventGlance(@NonNull Event event) {
    // The black body drawable and black triangle color are passed together so the triangle matches
    // the dialog body.
    showGenericEventGlance(event, R.drawable.round_black_dialog, mGlanceScreen.getActivity().
        getResources().getColor(R.color.pm_black_primary));
  }

  /**
   * @param event     - event to show on screen
   * @param dialogRes - background Drawable for glance dialog View
   * @param colorRes  - color of triangle, should match the color of dialogRes
   */
  private void showGenericEventGlance(Event event, @DrawableRes int dialogRes,
      @ColorInt int colorRes) {
    // The current glance is closed before the alert check, so an event without an alert still
    // leaves no glance on screen.
    dismissAndNullCurrentGlance();

    //If there is an alert to display, display it.
    if (event.getAlert() != null) {
      // Only events with a non-null alert produce a glance, and its text comes from
      // getMessageForEvent.
      mGlanceDialogFragment = new GenericEventGlance()
          .setMessage(event.getMessageForEvent());

      mGlanceDialogFragment
          .addBodyDrawable(dialogRes)
          .addTriangleColor(colorRes)
          .addBottomBarPosition(mGlanceScreen.getBottomBarPosition())
          .setButtonStyle(R.style.BlackGlanceStyle)
          .show(mGlanceScreen.getActivity().getSupportFragmentManager(), GLANCE_TAG);
    }
  }

  @VisibleForTesting
  final void showNewDispatchGlance(Event event) {
    //If it is not a new dispatch glance, kill the previous one
    if (!(mGlanceDialogFragment instanceof NewDispatchGlance)) {
      dismissAndNullCurrentGlance();
    }

    Resources res = mGlanceScreen.getActivity().getResources();
    mGlanceDialogFragment = new NewDispatchGlance().setEvent(event);
    mGlanceDialogFragment
        .addBodyDrawable(R.drawable.round_green_dialog)
        .addTriangleColor(res.getColor(R.color.pm_green_primary))
        .addBottomBarPosition(mGlanceScreen.getBottomBarPosition())
        .show(mGlanceScreen.getActivity().getSupportFragmentManager(), GLANCE_TAG);
  }

  private void dismissAndNullCurrentGlance() {
    // Only a visible glance is dismissed, but the field is cleared either way, so later null and
    // instanceof checks see no glance.
    if (mGlanceDialogFragment != null && mGlanceDialogFragment.isVisible()) {
      mGlanceDialogFragment.dismiss();
    }
    mGlanceDialogFragment = null;
  }
}
