/*
 * Extension functions and properties on FleetApiIncentives.Incentive that turn its goals, time
 * window and cent amounts into display text, icons, dollar strings and analytics enum values.
 * Every time-based check builds a fresh IncentiveTimeInterval from start and end, so nothing is
 * cached on the incentive itself. Achievement is derived from goal conditions and, in metaText and
 * logStatus, decides the result before any timing is consulted. typeAndStatusTitle and logType
 * share the same status precedence: upcoming is tested first, then active, and anything else falls
 * into the expired branch.
 */
package com.jalnolin.android.courier.waypoint.model

import android.content.Context

import com.jalnolin.android.core.util.PriceUtil
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.analytics.Particule

import java.math.BigDecimal
import java.util.Locale

import messages.fleet.FleetApiIncentives

// An incentive counts as achieved once any of its goals has every condition passed.
fun FleetApiIncentives.Incentive.isAchieved(): Boolean =
        goalsList.any { it.conditionsList.all { condition -> condition.status == FleetApiIncentives.Incentive.Condition.Status.PASS } }

/**
 * Active needs both flags from the interval: it has started and it has not expired.
 */
val FleetApiIncentives.Incentive.isActive: Boolean
    get() = with(IncentiveTimeInterval(start, end)) { isStarted && !isExpired }

/**
 * Upcoming depends only on startsInFuture, not on the expiry or started flags.
 */
val FleetApiIncentives.Incentive.isUpcoming: Boolean
    get() = with(IncentiveTimeInterval(start, end)) { startsInFuture }

val FleetApiIncentives.Incentive.isExpired: Boolean
    get() = with(IncentiveTimeInterval(start, end)) { isExpired }

/**
 * The achieved check runs first, so an achieved incentive shows the achieved message whatever its
 * interval type is. Only when no goal is fully passed does the interval type choose among the
 * remaining texts.
 */
fun FleetApiIncentives.Incentive.metaText(context: Context): String =
        with(IncentiveTimeInterval(start, end)) {
            when {
                isAchieved() -> achievedMessage
                else -> {
                    when (type) {
                        // An expired incentive that was never achieved shows the not-achieved
                        // message for both single-day and multi-day windows.
                        IncentiveTimeInterval.Type.SINGLE_DAY_EXPIRED,
                        IncentiveTimeInterval.Type.MULTI_DAY_EXPIRED -> notAchievedMessage
                        // A single-day incentive on a later date uses a date plus time-range
                        // string, formatted for the context's locale.
                        IncentiveTimeInterval.Type.SINGLE_DAY_STARTS_AFTER_TODAY -> {
                            getLocaleAwareSingleDateWithTimeRange(context)
                        }
                        // This type is rendered with the starts-today string, with the start time
                        // filled in before the end time.
                        IncentiveTimeInterval.Type.SINGLE_DAY_STARTS_IN_FUTURE -> {
                            context.getString(R.string.incentive_single_day_starts_today,
                                    getLocaleAwareFormattedStartTime(context),
                                    getLocaleAwareFormattedEndTime(context))
                        }
                        IncentiveTimeInterval.Type.SINGLE_DAY_STARTED -> {
                            context.getString(R.string.incentive_ends_today,
                                    getLocaleAwareFormattedEndTime(context))
                        }
                        IncentiveTimeInterval.Type.MULTI_DAY_STARTS_AFTER_TODAY -> {
                            // daysUntilStart is passed twice: once as the quantity that picks the
                            // plural form and once as the format argument. For example, 3 selects
                            // the form for 3 and prints 3.
                            daysUntilStart.let {
                                context.resources.getQuantityString(R.plurals.incentive_multi_day_starts_future, it, it)
                            }
                        }
                        IncentiveTimeInterval.Type.MULTI_DAY_STARTS_IN_FUTURE -> {
                            context.getString(R.string.incentive_multi_day_starts_today,
                                    getLocaleAwareFormattedStartTime(context))
                        }
                        // A started multi-day incentive that ends today reuses the single-day
                        // "ends today" string with its end time. Otherwise it counts the remaining
                        // days.
                        IncentiveTimeInterval.Type.MULTI_DAY_STARTED -> {
                            when {
                                endsToday -> {
                                    context.getString(R.string.incentive_ends_today,
                                            getLocaleAwareFormattedEndTime(context))
                                }
                                else -> {
                                    // As above, the day count both picks the plural form and fills
                                    // the placeholder.
                                    daysUntilEnd.let {
                                        context.resources.getQuantityString(
                                                R.plurals.incentive_multi_day_ends_future, it, it)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

/**
 * Status is tested in order upcoming, then active. An incentive that is neither falls into the
 * expired titles, even when isExpired itself is false.
 */
fun FleetApiIncentives.Incentive.typeAndStatusTitle(context: Context): String =
        when {
            isUpcoming -> {
                when (type) {
                    FleetApiIncentives.Incentive.Type.GUARANTEED_EARNINGS -> {
                        context.getString(R.string.incentive_details_title_upcoming_guarantee)
                    }
                    FleetApiIncentives.Incentive.Type.CRUSHER -> {
                        context.getString(R.string.incentive_details_title_upcoming_crusher)
                    }
                    FleetApiIncentives.Incentive.Type.BONUS_PER_DELIVERY -> {
                        context.getString(R.string.incentive_details_title_upcoming_bonus)
                    }
                    else -> this.name
                }
            }
            isActive -> {
                when (type) {
                    FleetApiIncentives.Incentive.Type.GUARANTEED_EARNINGS -> {
                        context.getString(R.string.incentive_details_title_active_guarantee)
                    }
                    FleetApiIncentives.Incentive.Type.CRUSHER -> {
                        context.getString(R.string.incentive_details_title_active_crusher)
                    }
                    FleetApiIncentives.Incentive.Type.BONUS_PER_DELIVERY -> {
                        context.getString(R.string.incentive_details_title_active_bonus)
                    }
                    else -> this.name
                }
            }
            else -> {
                when (type) {
                    FleetApiIncentives.Incentive.Type.GUARANTEED_EARNINGS -> {
                        context.getString(R.string.incentive_details_title_expired_guarantee)
                    }
                    FleetApiIncentives.Incentive.Type.CRUSHER -> {
                        context.getString(R.string.incentive_details_title_expired_crusher)
                    }
                    FleetApiIncentives.Incentive.Type.BONUS_PER_DELIVERY -> {
                        context.getString(R.string.incentive_details_title_expired_bonus)
                    }
                    else -> this.name
                }
            }
        }

/**
 * Each list filter keeps the input order and uses the same per-item property, so it matches what a
 * single incentive reports.
 */
fun List<FleetApiIncentives.Incentive>.active(): List<FleetApiIncentives.Incentive> =
        filter { it.isActive }

fun List<FleetApiIncentives.Incentive>.upcoming(): List<FleetApiIncentives.Incentive> =
        filter { it.isUpcoming }

fun List<FleetApiIncentives.Incentive>.expired(): List<FleetApiIncentives.Incentive> =
        filter { it.isExpired }

/**
 * BLITZ gets its own icon here, although the title and analytics functions do not single it out.
 * Unrecognised types get the generic bonus circle.
 */
val FleetApiIncentives.Incentive.glyph: Int
    get() = when (type) {
        FleetApiIncentives.Incentive.Type.GUARANTEED_EARNINGS -> R.drawable.ic_earnings_bonus_guarantee
        FleetApiIncentives.Incentive.Type.CRUSHER -> R.drawable.ic_earnings_crusher_circle
        FleetApiIncentives.Incentive.Type.BLITZ -> R.drawable.ic_earnings_blitz_circle_20
        else -> R.drawable.ic_earnings_bonus_circle_20
    }

/**
 * Progress is read only from the first condition of the first goal. It is 0 when either list is
 * empty or the chain yields null.
 */
fun FleetApiIncentives.Incentive.progress(): Int =
        goalsList.firstOrNull()?.conditionsList?.firstOrNull()?.progress ?: 0

/**
 * The cent value is shifted two decimal places, so 1250 becomes 12.50, and then formatted with
 * Locale.US regardless of the device locale. A null result from PriceUtil becomes an empty string.
 */
fun FleetApiIncentives.Incentive.formattedAmount(): String =
        PriceUtil.getCurrency(BigDecimal(amountInCents.value).movePointLeft(2), true, Locale.US) ?: ""

/**
 * Same cents-to-dollars conversion and empty-string fallback as formattedAmount.
 */
fun FleetApiIncentives.Incentive.formattedAdjustmentAmount(): String =
        PriceUtil.getCurrency(BigDecimal(adjustmentAmountInCents.value).movePointLeft(2), true, Locale.US) ?: ""

/**
 * Same conversion again, applied to the base pay cents.
 */
fun FleetApiIncentives.Incentive.formattedBasePayAmount(): String =
        PriceUtil.getCurrency(BigDecimal(basePayAmountInCents.value).movePointLeft(2), true, Locale.US) ?: ""

/**
 * Maps isAchieved directly, so "completed" means at least one goal has every condition at PASS.
 */
fun FleetApiIncentives.Incentive.logStatus(): Particule.IncentivePropertiesProperties.Status =
        if (isAchieved()) {
            Particule.IncentivePropertiesProperties.Status.COMPLETED
        } else {
            Particule.IncentivePropertiesProperties.Status.NOT_COMPLETED
        }

/**
 * Only HIGH maps to HIGH. Every other visibility value, including an unset one, is logged as LOW.
 */
fun FleetApiIncentives.Incentive.logVisibility(): Particule.IncentivePropertiesProperties.Visibility =
        if (visibility == FleetApiIncentives.Incentive.Visibility.HIGH) {
            Particule.IncentivePropertiesProperties.Visibility.HIGH
        } else {
            Particule.IncentivePropertiesProperties.Visibility.LOW
        }

/**
 * This uses the same upcoming, active, then else order as typeAndStatusTitle. Any type other than
 * guarantee or crusher, such as BLITZ, BONUS_PER_DELIVERY or an unknown value, is logged as a
 * bonus instead of falling back to a name.
 */
fun FleetApiIncentives.Incentive.logType(): Particule.IncentivePropertiesProperties.Type =
        when {
            isUpcoming -> {
                when (type) {
                    FleetApiIncentives.Incentive.Type.GUARANTEED_EARNINGS -> {
                        Particule.IncentivePropertiesProperties.Type.UPCOMING_GUARANTEE
                    }
                    FleetApiIncentives.Incentive.Type.CRUSHER -> {
                        Particule.IncentivePropertiesProperties.Type.UPCOMING_CRUSHER
                    }
                    else -> {
                        Particule.IncentivePropertiesProperties.Type.UPCOMING_BONUS
                    }
                }
            }
            isActive -> {
                when (type) {
                    FleetApiIncentives.Incentive.Type.GUARANTEED_EARNINGS -> {
                        Particule.IncentivePropertiesProperties.Type.ACTIVE_GUARANTEE
                    }
                    FleetApiIncentives.Incentive.Type.CRUSHER -> {
                        Particule.IncentivePropertiesProperties.Type.ACTIVE_CRUSHER
                    }
                    else -> {
                        Particule.IncentivePropertiesProperties.Type.ACTIVE_BONUS
                    }
                }
            }
            else -> {
                when (type) {
                    FleetApiIncentives.Incentive.Type.GUARANTEED_EARNINGS -> {
                        Particule.IncentivePropertiesProperties.Type.EXPIRED_GUARANTEE
                    }
                    FleetApiIncentives.Incentive.Type.CRUSHER -> {
                        Particule.IncentivePropertiesProperties.Type.EXPIRED_CRUSHER
                    }
                    else -> {
                        Particule.IncentivePropertiesProperties.Type.EXPIRED_BONUS
                    }
                }
            }
        }
