/*
 * Drives the collapsible dropoff details bottom sheet of JobProgressActivity. The constructor
 * injects dependencies, binds views from the activity, sets up the BottomSheetBehavior and reads
 * the current job. Call and SMS use that job's customer number, order details and the bottom
 * button go to the presenter, and a tap on the sheet toggles it. While the sheet slides, a dark
 * overlay fades in with the slide offset; touching the overlay collapses the sheet, and reaching
 * the collapsed state hides the overlay.
 */
package com.jalnolin.android.courier.view.dropoffdetailsbottomsheet;

import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnolin.android.core.util.Util;
import com.jalnolin.android.courier.ActivityModule;
import com.jalnolin.android.courier.PMCApplication;
import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.home.BaseActivityPresenter;
import com.jalnolin.android.courier.job.JobDao;
import com.jalnolin.android.courier.job.progress.JobProgressActivity;
import com.jalnolin.android.courier.model.Job;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.utils.LogUtil;

import javax.inject.Inject;

public class DropoffDetailsViewHolder implements DropoffDetailsScreen {

    private static final String TAG = DropoffDetailsViewHolder.class.getSimpleName();
    @Bind(R.id.bottom_sheet) LinearLayout mBottomSheet;
    @Bind(R.id.person_name) TextView mPersonName;
    @Bind(R.id.caret) ImageView mCaret;
    @Bind(R.id.bottom_button) Button mBottomButton;
    @Bind(R.id.dropoff_details_overlay) View mDropoffDetailsOverlay;
    /**
     * Filled by the component's inject call in the constructor; package-private so injection code
     * in this package can assign them.
     */
    @Inject DropoffDetailsPresenter mPresenter;
    @Inject Util mUtil;
    @Inject JobDao mJobDao;
    @Inject Navigator mNavigator;
    @Inject BaseActivityPresenter mBasePresenter;

    /**
     * Highest overlay alpha, reached at a slide offset of 1.
     */
    private static final int DIM_ALPHA_COLOR = 0x70;

    /**
     * Fetched once in the constructor, so call and SMS use the job that was current at that time.
     */
    private Job mJob;
    private BottomSheetBehavior mBottomSheetBehavior;
    private boolean mIsDimmingEnabled;

    public int getState() {
        return mBottomSheetBehavior.getState();
    }

    public void setState(int state) {
        mBottomSheetBehavior.setState(state);
    }

    public DropoffDetailsViewHolder(JobProgressActivity activity) {
        // Injection must come first because mJobDao is used below; binding must precede
        // initializeBottomSheet, which reads mBottomSheet and the overlay.
        PMCApplication.getComponent(activity)
                      .plus(new ActivityModule(this, activity))
                      .inject(this);
        ButterKnife.bind(this, activity);
        initializeBottomSheet();

        mJob = mJobDao.getCurrentJob();
    }

    public void show() {
        mBottomSheet.setVisibility(View.VISIBLE);
    }

    public void setPersonName(String name) {
        mPersonName.setText(name);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.btn_call)
    void onCallClick() {
        String phoneNumber = mJob.customerContactNumber();
        mUtil.callPhone(phoneNumber);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.btn_sms)
    void onSmsClick() {
        String phoneNumber = mJob.customerContactNumber();
        mUtil.startSMSApp(phoneNumber);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.order_details)
    void onOrderDetailsClicked() {
        mPresenter.onOrderDetailsClicked();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.bottom_sheet)
    void onBottomSheetClick() {
        // Only the two resting states toggle; a tap while the sheet is dragging, settling or
        // hidden does nothing.
        if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.bottom_button)
    void onBottomButtonClick() {
        // Records the tap through LogUtil before the presenter navigates.
        LogUtil.crashlyticsLog(TAG, "onBottomButtonClick");
        mPresenter.onBottomButtonClick();
    }

    private void initializeBottomSheet() {
        setDimmingEnabled(false);

        // from throws unless mBottomSheet's layout params carry a BottomSheetBehavior; the sheet
        // then starts collapsed.
        mBottomSheetBehavior = BottomSheetBehavior.from(mBottomSheet);
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Expanded and collapsed swap the caret arrow; collapsing also removes the overlay
                // and dragging shows it, while hidden and settling leave everything as it is.
                switch (newState) {
                    case BottomSheetBehavior.STATE_EXPANDED:
                        mCaret.setImageResource(R.drawable.ic_down_arrow_20);
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        mCaret.setImageResource(R.drawable.ic_up_arrow_20);
                        setDimmingEnabled(false);
                        break;
                    case BottomSheetBehavior.STATE_DRAGGING:
                        setDimmingEnabled(true);
                        break;
                    case BottomSheetBehavior.STATE_HIDDEN:
                    case BottomSheetBehavior.STATE_SETTLING:
                    default:
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // slideOffset runs from 0 when collapsed to 1 when expanded, so alpha scales from
                // 0 to 0x70; for example, 0.5 gives 56, which shifts to 0x38000000, black at about
                // 22 percent opacity.
                int alpha = (int) (DIM_ALPHA_COLOR * slideOffset);
                int alphaColor = alpha << 24;   // alpha in the top byte, black RGB
                setScreenDimColor(alphaColor);
            }
        });
    }

    private void setDimmingEnabled(boolean enabled) {
        if (enabled == mIsDimmingEnabled) {
            return;
        }

        // When enabled, the overlay is visible and consumes every touch by collapsing the sheet;
        // when disabled, it is gone and its listener is cleared.
        mDropoffDetailsOverlay.setVisibility(enabled ? View.VISIBLE : View.GONE);
        mDropoffDetailsOverlay.setOnTouchListener(enabled
                ? (v, event) -> {
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            return true;
        }
                : null);

        mIsDimmingEnabled = enabled;
    }

    private void setScreenDimColor(@ColorInt int color) {
        // Enables the overlay first, so a slide that starts without a drag, such as one after a
        // tap toggle, still shows the tint.
        setDimmingEnabled(true);
        mDropoffDetailsOverlay.setBackgroundColor(color);
    }
}
