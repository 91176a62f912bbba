/*
 * Holds the payload of a logging event, which Gson serializes under the snake_case keys given by
 * @SerializedName. Object type, UUID and event name are fixed at construction. Every other field
 * is set through a plain setter and keeps its default (null, or 0 for the timestamp) when never
 * set. LoggingEventBuilder fills it in, and LoggingEvent carries it.
 */
package com.jalnolin.android.courier.retrofit;

import com.google.gson.annotations.SerializedName;
import com.jalnolin.android.courier.model.capabilities.Vehicle;

public class LoggingEventData {
    /**
     * Payload format version. Nothing in this class changes it, so it serializes as 1.
     */
    @SerializedName(value = "version") private int mVersion = 1;
    @SerializedName(value = "object_type") private final String mEventType;
    @SerializedName(value = "object_uuid") private final String mEventUUID;
    @SerializedName(value = "event") private final String mEventName;
    @SerializedName(value = "courier_uuid") private String mCourierUUID;
    @SerializedName(value = "courier_vehicle_type") private Vehicle mCourierVehicleType;
    @SerializedName(value = "courier_img_url") private String mCourierImgURL;
    @SerializedName(value = "courier_schedule_market") private String mCourierScheduleMarket;
    @SerializedName(value = "place_uuid") private String mPlaceUUID;
    @SerializedName(value = "place_city") private String mPlaceCity;
    @SerializedName(value = "place_market") private String mPlaceMarket;
    /**
     * Stored as a double, in seconds.
     */
    @SerializedName(value = "ts") private double mEventTimestamp;
    @SerializedName(value = "dispatch_feedback_type") private String mDispatchFeedbackType;
    @SerializedName(value = "dispatch_feedback_code") private String mDispatchFeedbackCode;
    /**
     * Free-form feedback text, written under the plain key "text" rather than a dispatch_feedback_
     * key.
     */
    @SerializedName(value = "text") private String mDispatchFeedbackText;

    /**
     * These become object_type, object_uuid and event. LoggingEventBuilder passes "job", the job's
     * UUID and "dispatch_feedback".
     */
    public LoggingEventData(String type, String uuid, String eventName) {
        mEventType = type;
        mEventUUID = uuid;
        mEventName = eventName;
    }

    public String getEventType() {
        return mEventType;
    }

    public String getEventUUID() {
        return mEventUUID;
    }

    public void setCourierUUID(String courierUUID) {
        mCourierUUID = courierUUID;
    }

    public void setCourierVehicleType(Vehicle courierVehicleType) {
        mCourierVehicleType = courierVehicleType;
    }

    public void setCourierImgURL(String courierImgURL) {
        mCourierImgURL = courierImgURL;
    }

    public void setCourierScheduleMarket(String courierScheduleMarket) {
        mCourierScheduleMarket = courierScheduleMarket;
    }

    public void setPlaceUUID(String placeUUID) {
        mPlaceUUID = placeUUID;
    }

    public void setPlaceCity(String placeCity) {
        mPlaceCity = placeCity;
    }

    public void setPlaceMarket(String placeMarket) {
        mPlaceMarket = placeMarket;
    }

    /**
     * Expects seconds, not milliseconds; LoggingEventBuilder divides System.currentTimeMillis() by
     * 1000.
     */
    public void setEventTimestamp(double timestamp) {
        mEventTimestamp = timestamp;
    }

    public void setDispatchFeedbackType(String type) {
        mDispatchFeedbackType = type;
    }

    public void setDispatchFeedbackCode(String code) {
        mDispatchFeedbackCode = code;
    }

    public void setDispatchFeedbackText(String text) {
        mDispatchFeedbackText = text;
    }
}
