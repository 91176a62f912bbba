/*
 * Builds display data for a job's pickup and dropoff addresses. Each factory fills the label,
 * title and address from the Job and, when asked, picks a progress icon from whether the job is
 * still in its pickup phase. newArrayForJob returns both, pickup first and dropoff second.
 */
package com.jalnolin.android.courier.common;

import android.content.Context;

import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.model.Job;
import com.jalnolin.android.courier.model.JobAddress;

import java.util.ArrayList;
import java.util.List;

public class JobAddressViewModel {

    public static final String ADDRESS_VIEW_MODEL_PARCEL = "address_view_model_parcel";

    public enum IconType {
        NO_ICON,
        COMPLETED,
        CURRENT,
        FUTURE
    }

    public String mAddressLabel;
    public String mTitle;
    public String mShowOrderButtonTitle;

    public JobAddress mJobAddress;
    /**
     * Stays NO_ICON unless a factory is called with showIcon true.
     */
    public IconType mIconType = IconType.NO_ICON;

    /**
     * Only the dropoff factory sets this. It also sets mShowOrderButtonTitle, so that field stays
     * null on pickup models.
     */
    public boolean mIsDropoff;
    public boolean mCanceled;

    /**
     * Private, so instances come only from the static factories below.
     */
    private JobAddressViewModel() {
        // Do nothing.
    }

    public static JobAddressViewModel newInstanceForJobPickup(final Context context, final Job job, boolean showIcon) {
        final JobAddressViewModel toReturn = new JobAddressViewModel();

        toReturn.mAddressLabel = context.getString(R.string.pick_up);
        toReturn.mTitle = job.getPickupDisplayName();
        toReturn.mJobAddress = job.pickupAddress;

        if (showIcon) {
            // The pickup is CURRENT while the job is in its pickup phase and COMPLETED after it.
            toReturn.mIconType = job.isInPickupPhase() ? IconType.CURRENT : IconType.COMPLETED;
        }

        return toReturn;
    }

    public static JobAddressViewModel newInstanceForJobDropoff(final Context context, final Job job, boolean showIcon) {
        final JobAddressViewModel toReturn = new JobAddressViewModel();

        toReturn.mAddressLabel = context.getString(R.string.drop_off);
        toReturn.mTitle = job.dropoffAddress.displayName;
        toReturn.mJobAddress = job.dropoffAddress;
        // The view_order string is formatted with the manifest summary as its argument.
        toReturn.mShowOrderButtonTitle = context.getString(R.string.view_order, job.manifest.summary);
        toReturn.mIsDropoff = true;

        if (showIcon) {
            // The dropoff mirrors the pickup: FUTURE during the pickup phase and CURRENT
            // afterwards. So with icons on, exactly one model of the pair is CURRENT.
            toReturn.mIconType = job.isInPickupPhase() ? IconType.FUTURE : IconType.CURRENT;
        }

        return toReturn;
    }

    public static List<JobAddressViewModel> newArrayForJob(final Context context, final Job job, boolean showIcon) {
        final List<JobAddressViewModel> jobViewModels = new ArrayList<>();
        jobViewModels.add(JobAddressViewModel.newInstanceForJobPickup(context, job, showIcon));
        jobViewModels.add(JobAddressViewModel.newInstanceForJobDropoff(context, job, showIcon));
        return jobViewModels;
    }
}
