/*
 * Lists ID requirements; Gson reads the JSON value over_21 as OVER_21.
 */
package com.jalnolin.android.courier.model;

import com.google.gson.annotations.SerializedName;

public enum IdRequirement {
    @SerializedName("over_21")
    OVER_21
}
