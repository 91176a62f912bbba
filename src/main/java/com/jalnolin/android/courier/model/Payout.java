/*
 * Wraps a Fleet.Payout protobuf so it can be passed through Android Parcels, and exposes whether
 * it is processed and its total as a BigDecimal.
 */
package com.jalnolin.android.courier.model;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.jalnolin.android.courier.retrofit.ProtobufHelper;

import java.math.BigDecimal;

import messages.fleet.Fleet;

public class Payout implements Parcelable {

    private Fleet.Payout payoutDelegate;

    public Payout(Fleet.Payout payout) {
        this.payoutDelegate = payout;
    }

    /**
     * Rebuilds the delegate by parsing the bytes that writeToParcel wrote with ProtobufHelper; the
     * read and the write must stay symmetric or unparcelling fails.
     */
    private Payout(final Parcel parcel) {
        this(ProtobufHelper.<Fleet.Payout>readProtobuf(parcel, Fleet.Payout::parseFrom));
    }

    public boolean isProcessed() {
        return payoutDelegate.getState() == Fleet.Payout.State.PROCESSED;
    }

    @SuppressLint("DefaultLocale")
    public BigDecimal getTotal() {
        // A NumberFormatException from the conversion returns null instead of failing, so callers
        // must null-check the total before doing arithmetic.
        try {
            return BigDecimal.valueOf(payoutDelegate.getTotal());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        ProtobufHelper.writeProtobuf(dest, payoutDelegate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Payout> CREATOR = new Parcelable.Creator<Payout>() {
        @Override
        public Payout createFromParcel(final Parcel parcel) {
            return new Payout(parcel);
        }

        @Override
        public Payout[] newArray(final int size) {
            return new Payout[size];
        }
    };
}
