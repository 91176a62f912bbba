/*
 * Holds a named on-duty message whose HTML body comes from the JSON key message_html.
 */
package com.jalnolin.android.courier.model;

import com.google.gson.annotations.SerializedName;

public class OnDutyMessage {
    public static final String ON_DUTY_MESSAGE_PARCEL = "on_duty_message_parcel";

    public String name;
    @SerializedName("message_html")
    public String messageHtml;

    public String getMessageHtml() {
        return messageHtml;
    }
}
