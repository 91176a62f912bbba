/*
 * Turns a deliverable choice, a server-sent UndeliverableOption, or a reason chosen on the client
 * into the title, note, instructions, icon and timer flag one dropoff choice needs. Each
 * constructor fills every field from its own source and resolves string resources through the
 * Context at construction. Only the reason can change afterwards. Three fields carry Gson names
 * for serialization.
 */
package com.jalnolin.android.courier.model.job;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jalnolin.android.courier.R;

/**
 * Representation of a dropoff option, deliverable or undeliverable.
 */
public class DropoffOption {
    private static final String LEGACY_ACTION_DELIVERED = "delivered";
    @NonNull
    private final String mAppendedUndeliverableOptionNote;
    @NonNull
    private final String mDropoffOptionTitle;
    @Nullable
    private final String mInstructions;
    @DrawableRes
    private final int mInstructionsIcon;
    private final int mPosition;

    @Expose
    @SerializedName(value = "dropoff_action")
    @NonNull
    private final String mLegacyAction;
    @Expose
    @SerializedName(value = "undeliverable_action")
    @Nullable
    private final String mUndeliverableAction;
    private final boolean mIsDeliverable;
    private final boolean mUseTimer;
    /**
     * Not final, so setUndeliverableReason can replace it. mUseTimer is computed from the value at
     * construction and does not follow a later change.
     */
    @Expose
    @SerializedName(value = "undeliverable_reason")
    @Nullable
    private UndeliverableOption.Reason mUndeliverableReason;

    /**
     * This is the simple constructor for a deliverable option. There is no reason ascribed, hence
     * it is a simple construct
     *
     * @param position - position of this DropoffOption.
     */
    public DropoffOption(int position, @NonNull String dropoffOptionTitle, boolean isDeliverable,
                         @Nullable String instructions) {
        mPosition = position;
        mDropoffOptionTitle = dropoffOptionTitle;
        mIsDeliverable = isDeliverable;
        mUndeliverableAction = null;
        // Deliverable options report the fixed legacy action "delivered", while their
        // undeliverable action stays null.
        mLegacyAction = LEGACY_ACTION_DELIVERED;
        mAppendedUndeliverableOptionNote = "";
        mInstructions = instructions;
        // -1 is not a resource id, so callers need to check for it before loading the icon.
        mInstructionsIcon = -1;
        mUseTimer = false;
    }

    /**
     * Builds an option from a server-provided undeliverable option.
     */
    public DropoffOption(Context context, Gson gson, int position, @NonNull UndeliverableOption option) {
        mPosition = position;

        // Only the three return or discard types get a note; LEAVE_AT_DOOR and UNKNOWN fall to the
        // default and get an empty string. The type must be non-null, and
        // UndeliverableOptionDeserializer substitutes UNKNOWN to ensure this.
        switch (option.getType()) {
            case RETURN:
                mAppendedUndeliverableOptionNote = context.getString(R.string.confirm_dropoff_appended_undeliverable_option_note_return);
                break;
            case DISCARD:
                mAppendedUndeliverableOptionNote = context.getString(R.string.confirm_dropoff_appended_undeliverable_option_note_discard);
                break;
            case RETURN_OR_DISCARD:
                mAppendedUndeliverableOptionNote = context.getString(R.string.confirm_dropoff_appended_undeliverable_option_note_return_or_discard);
                break;
            default:
                mAppendedUndeliverableOptionNote = "";
                break;
        }

        mInstructions = option.getInstructions();
        // Only LEAVE_AT_DOOR counts as deliverable; every other type, UNKNOWN included, is
        // undeliverable.
        mIsDeliverable = option.getType() == UndeliverableOption.Type.LEAVE_AT_DOOR;

        // The action is the type's JSON name under the given Gson. For example, RETURN_OR_DISCARD
        // gives "return_or_discard", and UNKNOWN, which has no @SerializedName, gives "UNKNOWN".
        // The legacy action copies it.
        mUndeliverableAction = option.getType().getAsString(gson);
        mLegacyAction = mUndeliverableAction;
        mUndeliverableReason = option.getReason();
        mInstructionsIcon = option.getInstructionsIconId();

        // A reason from the server names the option. Without one, the type's title is used, so
        // RETURN with no reason shows the undeliverable_no_one_available string.
        if (mUndeliverableReason != null) {
            mDropoffOptionTitle = context.getString(mUndeliverableReason.getDisplayNameId());
        } else {
            mDropoffOptionTitle = context.getString(option.getDropoffOptionTitle());
        }

        // Must run after mUndeliverableReason is assigned, because it reads that field.
        mUseTimer = shouldUseTimerInternal();
    }

    /**
     * Creates an option for an undeliverable reason chosen on the client.
     */
    public static DropoffOption createClientSideUndeliverableOption(@NonNull Context context,
                                                                    @NonNull UndeliverableOption.Reason reason) {
        return new DropoffOption(context, reason);
    }

    /**
     * Client-side options have a blank title and no action; the generic instructions say what
     * to do.
     */
    private DropoffOption(@NonNull Context context,
                          @NonNull UndeliverableOption.Reason reason) {
        // Client-side options get position -1 and no timer whatever the reason. On the server
        // path, a reason of BUYER_NOT_AVAILABLE would enable the timer.
        mPosition = -1;
        mDropoffOptionTitle = "";
        mIsDeliverable = false;
        mUndeliverableAction = null;
        mUndeliverableReason = reason;
        mLegacyAction = LEGACY_ACTION_DELIVERED;
        mAppendedUndeliverableOptionNote = "";
        mInstructions = context.getString(R.string.instructions_client_side_undeliverable_generic);
        mInstructionsIcon = R.drawable.ic_operator_warning__passive__112_56_dark;
        mUseTimer = false;
    }

    public int getPosition() {
        return mPosition;
    }

    @NonNull
    public String getDropoffOptionTitle() {
        return mDropoffOptionTitle;
    }

    @NonNull
    public String getAppendedUndeliverableOptionNote() {
        return mAppendedUndeliverableOptionNote;
    }

    @Nullable
    public String getInstructions() {
        return mInstructions;
    }

    @DrawableRes
    public int getInstructionsIcon() {
        return mInstructionsIcon;
    }

    public boolean isDeliverable() {
        return mIsDeliverable;
    }

    @Nullable
    public String getUndeliverableAction() {
        return mUndeliverableAction;
    }

    public boolean shouldUseTimer() {
        return mUseTimer;
    }

    @Nullable
    public UndeliverableOption.Reason getUndeliverableReason() {
        return mUndeliverableReason;
    }

    public void setUndeliverableReason(@NonNull UndeliverableOption.Reason undeliverableReason) {
        mUndeliverableReason = undeliverableReason;
    }

    private boolean shouldUseTimerInternal() {
        // True when there is no reason or the reason is BUYER_NOT_AVAILABLE. For example,
        // MERCHANT_CLOSED gives false, and a RETURN option with no reason gives true.
        return mUndeliverableReason == null
                || mUndeliverableReason == UndeliverableOption.Reason.BUYER_NOT_AVAILABLE;
    }
}
