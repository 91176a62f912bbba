/*
 * Holds one undeliverable option parsed from JSON: a type, an optional reason and optional
 * instructions. The Type enum supplies the title and icon resources that DropoffOption uses when
 * no reason is present. Both enums turn themselves back into their JSON names through a supplied
 * Gson. UndeliverableOptionDeserializer creates instances through the package-private constructor.
 */
package com.jalnolin.android.courier.model.job;

import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.jalnolin.android.courier.R;

/**
 * Model class for undeliverable options during the dropoff process.
 */
public class UndeliverableOption {

    /**
     * These keys match the names UndeliverableOptionDeserializer reads by hand, so plain Gson
     * reflection and the custom deserializer use the same JSON layout.
     */
    @SerializedName(value = "type")
    @NonNull
    private Type mType;

    @SerializedName(value = "instructions")
    @Nullable
    private String mInstructions;

    @SerializedName(value = "undeliverable_reason")
    @Nullable
    private Reason mReason;

    UndeliverableOption(@NonNull Type type,
                        @Nullable Reason reason,
                        @Nullable String instructions) {
        mType = type;
        mReason = reason;
        mInstructions = instructions;
    }

    @NonNull
    public Type getType() {
        return mType;
    }

    void setType(@NonNull Type type) {
        mType = type;
    }

    @Nullable
    public String getInstructions() {
        return mInstructions;
    }

    public @StringRes
    int getDropoffOptionTitle() {
        // Title and icon come from the type, not the reason; DropoffOption prefers the reason's
        // display name when one is set.
        return mType.mDropoffOptionTitle;
    }

    public @DrawableRes
    int getInstructionsIconId() {
        return mType.mInstructionsIconId;
    }

    @Nullable
    public Reason getReason() {
        return mReason;
    }

    public enum Type {
        /**
         * RETURN, DISCARD, RETURN_OR_DISCARD and UNKNOWN share one title and the warning icon.
         * Only LEAVE_AT_DOOR has its own title and the good icon.
         */
        @SerializedName(value = "return")
        RETURN(R.string.undeliverable_no_one_available, R.drawable.ic_operator_warning__passive__112_56_dark),

        @SerializedName(value = "discard")
        DISCARD(R.string.undeliverable_no_one_available, R.drawable.ic_operator_warning__passive__112_56_dark),

        @SerializedName(value = "leave_at_door")
        LEAVE_AT_DOOR(R.string.deliverable_option_leave_at_door, R.drawable.ic_operator_good__passive__112_96_dark),

        @SerializedName(value = "return_or_discard")
        RETURN_OR_DISCARD(R.string.undeliverable_no_one_available, R.drawable.ic_operator_warning__passive__112_56_dark),

        UNKNOWN(R.string.undeliverable_no_one_available, R.drawable.ic_operator_warning__passive__112_56_dark);

        private @StringRes
        int mDropoffOptionTitle;
        private @DrawableRes
        int mInstructionsIconId;

        Type(@StringRes int dropoffOptionTitle, @DrawableRes int instructionsIconId) {
            mDropoffOptionTitle = dropoffOptionTitle;
            mInstructionsIconId = instructionsIconId;
        }

        public String getAsString(Gson gson) {
            // Gson serializes an enum constant to a string primitive holding its @SerializedName
            // value. getAsString therefore returns, for example, "leave_at_door" for
            // LEAVE_AT_DOOR.
            JsonElement element = gson.toJsonTree(this);
            return element.getAsString();
        }
    }

    public enum Reason {
        /**
         * The first three reasons all display R.string.default_string, so they show the same title
         * as each other.
         */
        @SerializedName(value = "buyer_id_invalid")
        BUYER_ID_INVALID(R.string.default_string),

        @SerializedName(value = "buyer_id_expired")
        BUYER_ID_EXPIRED(R.string.default_string),

        @SerializedName(value = "buyer_under_21")
        BUYER_UNDER_21(R.string.default_string),

        @SerializedName(value = "buyer_no_id")
        BUYER_NO_ID(R.string.undeliverable_option_name_buyer_no_id),

        @SerializedName(value = "buyer_intoxicated")
        BUYER_INTOXICATED(R.string.undeliverable_option_name_buyer_intoxicated),

        @SerializedName(value = "merchant_refused")
        MERCHANT_REFUSED(R.string.undeliverable_option_name_merchant_refused),

        @SerializedName(value = "merchant_closed")
        MERCHANT_CLOSED(R.string.undeliverable_option_name_merchant_closed),

        @SerializedName(value = "buyer_not_available")
        BUYER_NOT_AVAILABLE(R.string.undeliverable_option_name_buyer_not_available);

        private @StringRes
        int mDisplayNameId;

        Reason(@StringRes int displayNameId) {
            mDisplayNameId = displayNameId;
        }

        public String getAsString(@NonNull Gson gson) {
            // Uses the same conversion as Type.getAsString; for example, BUYER_NOT_AVAILABLE gives
            // "buyer_not_available".
            JsonElement element = gson.toJsonTree(this);
            return element.getAsString();
        }

        public @StringRes
        int getDisplayNameId() {
            return mDisplayNameId;
        }
    }
}
