/*
 * Carries the single has_accepted_agreements flag from JSON, and compares and hashes instances by
 * that flag alone.
 */
package com.jalnolin.android.courier.model.agreements;

import com.google.gson.annotations.SerializedName;

/**
 * agreements status bean
 */

public class Status {
    @SerializedName("has_accepted_agreements")
    private final boolean mHasAcceptedAgreements;

    Status(boolean hasAcceptedAgreements) {
        mHasAcceptedAgreements = hasAcceptedAgreements;
    }

    public boolean hasAcceptedAgreements() {
        return mHasAcceptedAgreements;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Status status = (Status) o;

        return mHasAcceptedAgreements == status.mHasAcceptedAgreements;

    }

    @Override
    public int hashCode() {
        // Maps true to 1 and false to 0, so two equal statuses, which share the flag, always share
        // a hash code.
        return (mHasAcceptedAgreements ? 1 : 0);
    }
}
