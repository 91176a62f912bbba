/*
 * Defines integer codes for incoming event types and static predicates that group them. Callers
 * pass a raw code to a predicate such as isJobRelated or shouldPlaySoundInHandleEvent instead of
 * comparing codes themselves, so a new code only joins a group once it is added to that predicate.
 */
package com.jalnolin.android.courier.model;

public class EventType {
    public static final int MESSAGE  = 0;
    public static final int JOB_ASSIGNED_TO = 20;
    public static final int JOB_ASSIGNED_FROM = 21;
    public static final int JOB_AUTO_ASSIGNED = 22;

    public static final int JOB_CUSTOMER_CANCELED = 30;
    public static final int JOB_ADMIN_CANCELED = 31;
    public static final int JOB_REVERSED_TO = 102;
    public static final int JOB_ORDER_UPDATED = 40;
    public static final int JOB_OPS_PAID = 60;
    public static final int JOB_PEX_FUNDS_ADDED = 61;
    public static final int COURIER_FORCE_OFFDUTY = 50;
    public static final int COURIER_FORCE_OFFDUTY_SILENT = 51;
    public static final int ACCOUNT_STATUS_UPDATE = 501;
    public static final int COURIER_DISPATCH_NEW = 100;
    public static final int COURIER_DISPATCH_CANCELED = 101;
    public static final int DELIVERY_SERVICE_MATCH_NEW = 110;

    public static final int JOB_ISSUE_UPDATED = 70;
    public static final int JOB_LAST_JOB = 80;
    public static final int JOB_REQUIREMENT_IDENTIFICATION = 600;
    public static final int JOB_REQUIREMENT_BIRTHDATE = 601;
    public static final int JOB_REQUIREMENT_ISSUANCE = 602;
    public static final int MVR_STATUS_APPROVED = 500;

    /**
     * Holds no state; every field and method is static.
     */
    public EventType() {}

    public static boolean isJobRelated(int eventType) {
        // Covers the assignment, cancellation, order update, payment, funds, issue update and
        // reversal codes; JOB_LAST_JOB and the requirement codes 600 to 602 are not in this set,
        // so they return false here.
        return (eventType == JOB_ASSIGNED_TO
                    || eventType == JOB_ASSIGNED_FROM
                    || eventType == JOB_AUTO_ASSIGNED
                    || eventType == JOB_CUSTOMER_CANCELED
                    || eventType == JOB_ADMIN_CANCELED
                    || eventType == JOB_ORDER_UPDATED
                    || eventType == JOB_OPS_PAID
                    || eventType == JOB_PEX_FUNDS_ADDED
                    || eventType == JOB_ISSUE_UPDATED
                || eventType == JOB_REVERSED_TO);
    }

    public static boolean isJobUpdateEvent(int eventType) {
        // Both codes also make isJobRelated return true.
        return (eventType == JOB_ORDER_UPDATED || eventType == JOB_ISSUE_UPDATED);
    }

    public static boolean isJobRequirementEvent(int eventType) {
        // Returns true for 600, 601 and 602 only.
        return (eventType == JOB_REQUIREMENT_IDENTIFICATION)
                || (eventType == JOB_REQUIREMENT_BIRTHDATE)
                || (eventType == JOB_REQUIREMENT_ISSUANCE);
    }

    /**
     * Covers both customer and admin cancellation, codes 30 and 31.
     */
    public static boolean isCanceled(int eventType) {
        return eventType == JOB_CUSTOMER_CANCELED || eventType == JOB_ADMIN_CANCELED;
    }

    public static boolean isAssignedFrom(int eventType) {
        return eventType == JOB_ASSIGNED_FROM;
    }

    public static boolean isLastJobEvent(int eventType) {
        return eventType == JOB_LAST_JOB;
    }

    public static boolean isCourierForceOffDutyEvent(int eventType) {
        // Matches both the audible and the silent form; isSilentCourierForceOffDutyEvent tells
        // them apart.
        return eventType == COURIER_FORCE_OFFDUTY || eventType == COURIER_FORCE_OFFDUTY_SILENT;
    }

    public static boolean isSilentCourierForceOffDutyEvent(int eventType) {
        return eventType == COURIER_FORCE_OFFDUTY_SILENT;
    }

    public static boolean shouldPlaySoundInHandleEvent(int eventType) {
        // Written as exclusions, so any code not listed, unknown ones included, returns true; for
        // example 0 (MESSAGE) gives true while 100 gives false.
        return eventType != COURIER_DISPATCH_NEW
                && eventType != DELIVERY_SERVICE_MATCH_NEW
                && eventType != COURIER_FORCE_OFFDUTY_SILENT
                && eventType != COURIER_DISPATCH_CANCELED;
    }

    public static boolean isMvrStatusApprovedEvent(int eventType) {
        return eventType == MVR_STATUS_APPROVED;
    }
}
