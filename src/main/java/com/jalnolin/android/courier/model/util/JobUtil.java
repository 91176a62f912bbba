/*
 * Builds the courier-facing text for a job: a cash-only confirmation dialog with a sound, a pickup
 * instruction and a cash banner string. Both cash texts put in the manifest's estimated total,
 * formatted as currency, when one is set, and use a generic string when it is null. The pickup
 * instruction is a fixed string for API or classic jobs, and otherwise comes from
 * OrderUtil.orderInstruction, which returns null when the manifest status is null.
 */
package com.jalnolin.android.courier.model.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.jalnolin.android.core.util.PriceUtil;
import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.model.Job;
import com.jalnolin.android.courier.utils.PMMediaPlayer;
import com.jalnolin.android.courier.view.AlertDialogFragment;

import java.math.BigDecimal;

public class JobUtil {
    /**
     * Sound name passed to the sound player in showCashOnlyAlertMessage.
     */
    private static final String CHA_CHING = "cha_ching";

    /**
     * Starts from the generic question and swaps in the amount variant only when an estimate
     * exists. job.manifest must be non-null, or this throws a NullPointerException.
     */
    private static String getCashOnlyMessage(Context context, Job job) {
        String cashMessage = context.getString(R.string.do_you_have_cash);

        // Add expected total price if we have one available
        BigDecimal estimatedTotalPrice = job.manifest.estimatedTotalPrice;
        if (estimatedTotalPrice != null) {
            cashMessage = context.getString(
                    R.string.do_you_have_cash_with_amount, PriceUtil.formattedCurrency(estimatedTotalPrice));
        }
        return cashMessage;
    }

    /**
     * Callers react only through positiveListener; this method passes no listener for the "no"
     * button.
     */
    public static void showCashOnlyAlertMessage(Activity activity, Job job, DialogInterface.OnClickListener positiveListener) {
        // Play "Cha Ching" noise so courier can hear when we have a cash job
        PMMediaPlayer.playSound(CHA_CHING, activity, false);

        // Find correct message for alert.
        String message = getCashOnlyMessage(activity, job);
        String title = activity.getString(R.string.cash_only_job);
        String positiveText = activity.getString(R.string.i_have_cash);
        String negativeText = activity.getString(R.string.no);

        AlertDialogFragment.showAlertDialogFragment(activity, title, message, positiveText, negativeText, positiveListener);
    }

    /**
     * Message displayed to couriers when order is picked up
     *
     * @param job Job to grab message from.
     * @return Message to display.
     */
    public static String orderPickupMessage(Job job, Context context) {
        final String placeOrderMessage;

        // API and classic jobs get the same immediate-pickup text whatever the manifest status is.
        if (job.isApiJob() || job.isJalnolinClassicJob()) {
            placeOrderMessage = context.getResources().getString(R.string.proceed_immediately_to_pickup);
        } else {
            // Can be null when manifest.status is null, so callers of orderPickupMessage must
            // handle a null message.
            placeOrderMessage = OrderUtil.orderInstruction(job.manifest, context);
        }
        return placeOrderMessage;
    }

    /**
     * Returns null for jobs that are not cash-only, so null means "no banner". A cash-only job
     * with an estimate gets cash_required filled with the formatted price; one without an estimate
     * gets dispatch_cash.
     */
    public static String getCashBannerString(Context context, Job job) {
        String cashBannerString = null;
        if (job.isCashOnly()) {
            BigDecimal estimatedTotalPrice = job.manifest.estimatedTotalPrice;
            if (estimatedTotalPrice != null) {
                String formattedPrice = PriceUtil.formattedCurrency(estimatedTotalPrice);
                cashBannerString = context.getString(R.string.cash_required, formattedPrice);
            } else {
                cashBannerString = context.getString(R.string.dispatch_cash);
            }
        }
        return cashBannerString;
    }
}
