/*
 * Holds one agreement record as Gson reads it from the JSON keys on its fields, and moves it
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must stay
 * in step, because they write and read the same six values in the same order. The date is carried
 * as epoch milliseconds and the accepted flag as one byte. The static check scans a list for any
 * agreement that is not yet accepted.
 */
package com.jalnolin.android.courier.model.agreements;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class Agreement implements Parcelable {
    @SerializedName("title")
    private final String mTitle;

    @SerializedName("short_text")
    private final String mShortText;

    @SerializedName("effective_dt")
    private final Date mEffectiveDate;

    @SerializedName("accepted")
    private final boolean mAccepted;

    @SerializedName("version_id")
    private final int mVersionId;

    @SerializedName("url")
    private final String mUrl;

    Agreement(String title, String shortText, Date effectiveDate, boolean accepted, int versionId, String url) {
        mTitle = title;
        mShortText = shortText;
        mEffectiveDate = effectiveDate;
        mAccepted = accepted;
        mVersionId = versionId;
        mUrl = url;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getShortText() {
        return mShortText;
    }

    public Date getEffectiveDate() {
        return mEffectiveDate;
    }

    public int getVersionId() {
        return mVersionId;
    }

    public String getUrl() {
        return mUrl;
    }

    public boolean isAccepted() {
        return mAccepted;
    }

    /**
     * Returns true at the first agreement whose accepted flag is false and looks no further; an
     * empty list gives false. For [accepted, not accepted, accepted] it stops at the second entry.
     */
    public static boolean hasUnacceptedAgreement(List<Agreement> agreements) {
        for (Agreement agreement : agreements) {
            if (!agreement.isAccepted()) {
                return true;
            }
        }

        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mTitle);
        dest.writeString(this.mShortText);
        // The date travels as its millisecond value, so the effective date must be non-null here;
        // the reading constructor rebuilds it with new Date.
        dest.writeLong(this.mEffectiveDate.getTime());
        dest.writeByte(this.mAccepted ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mVersionId);
        dest.writeString(this.mUrl);
    }

    protected Agreement(Parcel in) {
        this.mTitle = in.readString();
        this.mShortText = in.readString();
        long tmpMEffectiveDate = in.readLong();
        this.mEffectiveDate = new Date(tmpMEffectiveDate);
        // Any non-zero byte reads back as accepted, which matches the 1 or 0 written by
        // writeToParcel.
        this.mAccepted = in.readByte() != 0;
        this.mVersionId = in.readInt();
        this.mUrl = in.readString();
    }

    public static final Parcelable.Creator<Agreement> CREATOR = new Parcelable.Creator<Agreement>() {
        @Override
        public Agreement createFromParcel(Parcel source) {
            return new Agreement(source);
        }

        @Override
        public Agreement[] newArray(int size) {
            return new Agreement[size];
        }
    };
}
