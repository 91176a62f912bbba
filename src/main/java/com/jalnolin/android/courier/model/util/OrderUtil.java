package com.jalnolin.android.courier.model.util;

import android.content.Context;
import android.content.res.Resources;

import com.jalnolin.android.core.util.DateUtil;
import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.model.shopping.JalnolinManifest;
import com.jalnolin.android.courier.utils.UiUtil;

/**
 * Chooses the pickup instruction from the manifest status and ready date. It is package-private
 * and only used through JobUtil here.
 */
class OrderUtil {
    private static final long READY_NOW_THRESHOLD_MINUTES = 5; // Within 5 minutes of now.

    /**
     * Returns null only when the status is missing. An unrecognised status keeps the place-order
     * default.
     */
    static String orderInstruction(JalnolinManifest manifest, Context context) {
        // Return null early if we don't have enough information to return a valid value.
        if (manifest.status == null) {
            return null;
        }

        // Set default state.
        final Resources res = context.getResources();
        String instruction = res.getString(R.string.place_order_at_pickup);

        if (manifest.status.equals(JalnolinManifest.STATUS_READY_FOR_PICKUP)) {
            // If no readydate, just say order is ready.
            if (manifest.readyDate == null) {
                instruction = res.getString(R.string.proceed_to_pickup);
            }
            // If it's about to be ready, display now.
            else if (DateUtil.minutesToDate(manifest.readyDate) <= READY_NOW_THRESHOLD_MINUTES) {
                instruction = res.getString(R.string.proceed_to_pickup);
            }
            // If there is a readyDate, tell courier approximate number of minutes until order ready.
            else {
                instruction =
                    res.getString(R.string.order_ready_in_minutes, UiUtil.minuteString(context, manifest.readyDate));
            }
        }
        // Any other status.
        else {
            // Pending orders: go to pickup and wait for instructions.
            if (manifest.status.equals(JalnolinManifest.STATUS_PENDING)) {
                instruction = res.getString(R.string.proceed_to_pickup_and_await_instruction);
            }
            // These are separate ifs, but a status equals at most one constant, so their order
            // does not change the result. An assigned order ends with the same text as the
            // default.
            if (manifest.status.equals(JalnolinManifest.STATUS_ASSIGNED_TO_COURIER)) {
                instruction = res.getString(R.string.place_order_at_pickup);
            }
            if (manifest.status.equals(JalnolinManifest.STATUS_CANCELED)) {
                instruction = res.getString(R.string.order_canceled);
            }
        }
        return instruction;
    }
}
