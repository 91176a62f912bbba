package com.jalnolin.android.courier.utils;

import rx.functions.Func1;

/**
 * Enum to represent all possible battery status states.
 */
public enum BatteryStatus {
    CHARGING("charging"),
    LOW("low"),
    EXTREMELY_LOW("extremely_low"),
    OKAY("okay");

    private final String mStatus;

    BatteryStatus(String status) {
        mStatus = status;
    }

    /**
     * Returns the lowercase value such as "extremely_low", not the constant name EXTREMELY_LOW.
     */
    @Override
    public String toString() {
        return mStatus;
    }

    /**
     * Returns a function used in a reactive chain to determine if a provided {@link BatteryStatus}
     * is equal to all of the supplied {@link BatteryStatus}'s.
     */
    public static Func1<BatteryStatus, Boolean> isEqualToAll(final BatteryStatus... statuses) {
        // Stops at the first mismatch, so this returns true only when every supplied status equals
        // the input. With no statuses it returns false.
        return flowBatteryStatus -> {
            boolean isEqual = false;
            for (BatteryStatus status : statuses) {
                isEqual = status == flowBatteryStatus;
                if (!isEqual) break;
            }

            return isEqual;
        };
    }

    /**
     * Returns a function used in a reactive chain to determine if a provided {@link BatteryStatus}
     * is equal to any one of the supplied {@link BatteryStatus}'s.
     */
    public static Func1<BatteryStatus, Boolean> isEqualToOne(final BatteryStatus... statuses) {
        // Stops at the first match. With no statuses it returns false.
        return flowBatteryStatus -> {
            boolean isEqual = false;
            for (BatteryStatus status : statuses) {
                isEqual = status == flowBatteryStatus;
                if (isEqual) break;
            }

            return isEqual;
        };
    }

    /**
     * Returns a function used in a reactive chain to determine if a provided {@link BatteryStatus}
     * is not equal to any of the supplied {@link BatteryStatus}'s.
     */
    public static Func1<BatteryStatus, Boolean> isNotEqualTo(final BatteryStatus... statuses) {
        // Stops at the first supplied status that equals the input and returns false there.
        return flowBatteryStatus -> {
            boolean isNotEqual = false;
            for (BatteryStatus status : statuses) {
                isNotEqual = status != flowBatteryStatus;
                if (!isNotEqual) break;
            }

            return isNotEqual;
        };
    }
}
