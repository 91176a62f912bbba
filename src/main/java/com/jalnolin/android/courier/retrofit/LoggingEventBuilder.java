/*
 * Assembles a dispatch-feedback logging event for a job. The constructor fills a LoggingEventData
 * with the job UUID, the feedback type, and whichever courier and pickup-place details are
 * present. The chainable setters then add the feedback code and text, and build() stamps the time
 * and wraps the data. Every build() call wraps the same data object, so a setter called after
 * build() also changes events already built.
 */
package com.jalnolin.android.courier.retrofit;

import com.jalnolin.android.courier.model.Courier;
import com.jalnolin.android.courier.model.ImageResolution;
import com.jalnolin.android.courier.model.Job;

public class LoggingEventBuilder {
    private static final String JOB_EVENT_DISPATCH_FEEDBACK = "dispatch_feedback";
    private static final String JOB_EVENT_OBJECT_TYPE = "job";

    private LoggingEventData loggingEventData;

    /**
     * event must be non-null because its UUID is read at once. A null courier only leaves the
     * courier fields unset.
     */
    public LoggingEventBuilder(Courier courier, Job event, String feedbackType) {
        loggingEventData = new LoggingEventData(JOB_EVENT_OBJECT_TYPE, event.getUUID(), JOB_EVENT_DISPATCH_FEEDBACK);
        loggingEventData.setDispatchFeedbackType(feedbackType);

        if (courier != null) {
            loggingEventData.setCourierUUID(courier.uuid);
            if (courier.img != null) {
                // Picks the image resolution nearest 160x160; when none comes back, the image URL
                // stays unset.
                ImageResolution courierImg = courier.img.resolutionClosestTo(160, 160);
                if (courierImg != null) {
                    loggingEventData.setCourierImgURL(courierImg.url);
                }
            }
            if (courier.scheduleMarket != null) {
                loggingEventData.setCourierScheduleMarket(courier.scheduleMarket);
            }
            loggingEventData.setCourierVehicleType(courier.getVehicle());
        }
        // Place details come only from the pickup address, and the market is copied only when it
        // is non-null.
        if (event.pickupAddress != null) {
            loggingEventData.setPlaceUUID(event.pickupAddress.placeUuid);
            loggingEventData.setPlaceCity(event.pickupAddress.city);
            if (event.pickupAddress.market != null) {
                loggingEventData.setPlaceMarket(event.pickupAddress.market);
            }
        }
    }

    public LoggingEventBuilder setDispatchFeedbackCode(String code) {
        loggingEventData.setDispatchFeedbackCode(code);
        return this;
    }

    public LoggingEventBuilder setDispatchFeedbackText(String text) {
        loggingEventData.setDispatchFeedbackText(text);
        return this;
    }

    public LoggingEvent build() {
        // Time is taken at build() rather than at construction and converted to seconds, e.g. 1500
        // ms becomes 1.5.
        loggingEventData.setEventTimestamp(System.currentTimeMillis() / 1000d);
        return new LoggingEvent(loggingEventData);
    }
}
