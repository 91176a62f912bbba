/*
 * Wraps a list of acceptances under the JSON key "agreements", with value equality based on that
 * list.
 */
package com.jalnolin.android.courier.model.agreements;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AgreementAcceptanceContainer {
    @SerializedName("agreements")
    private List<AgreementAcceptance> mAgreementAcceptances;

    public List<AgreementAcceptance> getAgreementAcceptances() {
        return mAgreementAcceptances;
    }

    public AgreementAcceptanceContainer(List<AgreementAcceptance> agreementAcceptances) {
        mAgreementAcceptances = agreementAcceptances;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AgreementAcceptanceContainer that = (AgreementAcceptanceContainer) o;

        // List equality compares elements in order using their equals; AgreementAcceptance does
        // not override it, so two containers match only when they hold the same instances.
        return mAgreementAcceptances.equals(that.mAgreementAcceptances);

    }

    @Override
    public int hashCode() {
        return mAgreementAcceptances.hashCode();
    }
}
