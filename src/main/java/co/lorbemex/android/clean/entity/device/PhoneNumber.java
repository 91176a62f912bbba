/*
 * Holds a phone number as three JSON-mapped strings (country code, number, region code) and
 * reports whether all three are filled in.
 */
package co.lorbemex.android.clean.entity.device;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

public class PhoneNumber {
    @SerializedName("country_code")
    public String countryCode;

    @SerializedName("phone_number")
    public String phoneNumber;

    @SerializedName("region_code")
    public String regionCode;

    @Keep
    public PhoneNumber() {

    }

    public PhoneNumber(String countryCode, String phoneNumber, String regionCode) {
        this.countryCode = countryCode;
        this.phoneNumber = phoneNumber;
        this.regionCode = regionCode;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so one blank part, such as regionCode =
     * "", makes this false.
     */
    public final boolean isComplete() {
        return !TextUtils.isEmpty(countryCode) && !TextUtils.isEmpty(phoneNumber)
                && !TextUtils.isEmpty(regionCode);
    }
}
