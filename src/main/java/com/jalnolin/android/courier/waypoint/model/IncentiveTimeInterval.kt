package com.jalnolin.android.courier.waypoint.model

import com.google.protobuf.Timestamp
import org.threeten.bp.Clock
import org.threeten.bp.LocalDateTime
import org.threeten.bp.temporal.ChronoUnit

class IncentiveTimeInterval(
    startTimestamp: Timestamp,
    endTimestamp: Timestamp,
    clock: Clock = Clock.systemDefaultZone()
) : TimeInterval(startTimestamp, endTimestamp, clock) {

    enum class Type {
        SINGLE_DAY_EXPIRED,
        SINGLE_DAY_STARTS_AFTER_TODAY,
        SINGLE_DAY_STARTS_IN_FUTURE,
        SINGLE_DAY_STARTED,
        MULTI_DAY_EXPIRED,
        MULTI_DAY_STARTS_AFTER_TODAY,
        MULTI_DAY_STARTS_IN_FUTURE,
        MULTI_DAY_STARTED
    }

    /**
     * These values are computed once at construction from the `now` taken then. Reassigning `now`
     * later does not recompute them.
     */
    val isExpired = end.isBefore(now)
    val isSingleDayIncentive = start.toLocalDate().isEqual(end.toLocalDate())

    /**
     * Lazy because `type` is declared further down. Property initializers run in declaration
     * order, so reading `type` eagerly here would see it before it is assigned.
     */
    val isStarted by lazy {
        type == Type.SINGLE_DAY_STARTED || type == Type.MULTI_DAY_STARTED
    }

    // True if the current local date is before the start date
    // Example: start 1/26, current local date 1/26 returns false, current local date 1/25 returns true
    val startsAfterToday = now.toLocalDate().isBefore(start.toLocalDate())

    // True if the start is later than the current time
    val startsInFuture = start.isAfter(now)
    // True if the end date is the current local date
    val endsToday = now.toLocalDate().isEqual(end.toLocalDate())

    /**
     * Compares calendar dates and ignores times. Now 1/25 23:00 and start 1/26 01:00 gives 1. The
     * result is negative once the date has passed.
     */
    val daysUntilStart = daysBetween(now, start).toInt()
    val daysUntilEnd = daysBetween(now, end).toInt()

    /**
     * Order matters. Expired wins over everything. A start on a later calendar date is also in the
     * future, so startsAfterToday must be checked first. startsInFuture then only catches a start
     * later today.
     */
    val type = if (isSingleDayIncentive) {
        when {
            isExpired -> Type.SINGLE_DAY_EXPIRED
            startsAfterToday -> Type.SINGLE_DAY_STARTS_AFTER_TODAY
            startsInFuture -> Type.SINGLE_DAY_STARTS_IN_FUTURE
            else -> Type.SINGLE_DAY_STARTED
        }
    } else {
        when {
            isExpired -> Type.MULTI_DAY_EXPIRED
            startsAfterToday -> Type.MULTI_DAY_STARTS_AFTER_TODAY
            startsInFuture -> Type.MULTI_DAY_STARTS_IN_FUTURE
            else -> Type.MULTI_DAY_STARTED
        }
    }

    // Number of calendar days between the local dates of the two date-times
    fun daysBetween(start: LocalDateTime, end: LocalDateTime): Long {
        return ChronoUnit.DAYS.between(start.toLocalDate(), end.toLocalDate())
    }
}
