/*
 * Gson model of the courier's vehicles, split by whether the market supports them, plus motor
 * vehicle record status and age. Two derived checks turn the status and the age into yes-or-no
 * answers. Each field carries @Expose, so it stays included even when Gson is set to skip
 * unexposed fields.
 */
package com.jalnolin.android.courier.model.capabilities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Pojo to hold information needed for categories to unlock and the user's vehicles. Additionally, includes flags for age (over 21) and successful mvr check.
 */
public class Capabilities {

    @SerializedName("vehicles_market_supported")
    @Expose
    private List<Vehicle> mVehiclesMarketSupported;
    @SerializedName("vehicles_market_unsupported")
    @Expose
    private List<Vehicle> mVehiclesMarketUnsupported;
    @SerializedName("mvr_status")
    @Expose
    private MvrStatus mMvrStatus;
    @Expose
    @SerializedName("age")
    private int mAge;

    Capabilities(List<Vehicle> vehiclesMarketSupported, List<Vehicle> vehiclesMarketUnsupported, MvrStatus mvrStatus, int age) {
        mVehiclesMarketSupported = vehiclesMarketSupported;
        mVehiclesMarketUnsupported = vehiclesMarketUnsupported;
        mMvrStatus = mvrStatus;
        mAge = age;
    }

    public List<Vehicle> getVehiclesMarketSupported() {
        return mVehiclesMarketSupported;
    }

    public List<Vehicle> getVehiclesMarketUnsupported() {
        return mVehiclesMarketUnsupported;
    }

    public MvrStatus getMvrStatus() {
        return mMvrStatus;
    }

    public boolean isMvrApproved() {
        // Enum identity check; a null status gives false.
        return mMvrStatus == MvrStatus.APPROVED;
    }

    public int getAge() {
        return mAge;
    }

    public boolean isUnder21() {
        // The cutoff is exclusive: age 20 gives true, 21 gives false.
        return mAge < 21;
    }
}
