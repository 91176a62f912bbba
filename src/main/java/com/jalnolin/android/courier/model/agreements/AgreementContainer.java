/*
 * Gson wrapper for the "agreements" array, exposing it as a mutable ArrayList of Agreement.
 */
package com.jalnolin.android.courier.model.agreements;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AgreementContainer {

    @SerializedName("agreements")
    private final ArrayList<Agreement> mAgreements;

    AgreementContainer(ArrayList<Agreement> agreementList) {
        mAgreements = agreementList;
    }

    public ArrayList<Agreement> getAgreements() {
        return mAgreements;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AgreementContainer that = (AgreementContainer) o;

        // Agreement does not override equals, so this is true only when both lists hold the same
        // Agreement instances in the same order.
        return mAgreements.equals(that.mAgreements);

    }

    @Override
    public int hashCode() {
        return mAgreements.hashCode();
    }
}
