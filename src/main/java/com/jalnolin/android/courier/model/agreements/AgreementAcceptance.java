/*
 * Gson body entry saying which agreement version the user accepts; every instance also asks for a
 * copy, since the only constructor sets that flag to true.
 */
package com.jalnolin.android.courier.model.agreements;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class AgreementAcceptance {
    @SerializedName("version_id")
    private final int mVersionId;

    @SerializedName("copy_requested")
    private final boolean mCopyRequested;

    /**
     * Wraps one acceptance in an immutable single-element list.
     */
    public static List<AgreementAcceptance> createAcceptanceList(int versionId) {
        return Collections.singletonList(new AgreementAcceptance(versionId));
    }

    public AgreementAcceptance(int versionId) {
        mVersionId = versionId;
        mCopyRequested = true;
    }

    public int getVersionId() {
        return mVersionId;
    }

    public boolean isCopyRequested() {
        return mCopyRequested;
    }
}
