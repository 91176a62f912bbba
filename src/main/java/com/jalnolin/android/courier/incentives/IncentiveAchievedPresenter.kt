/*
 * Drives the incentive-achieved activity. onCreate decodes the incentive from the launching
 * intent's JSON extra, hands it to the screen and records where it was opened from. It then hooks
 * the pager so that each page selection logs an analytics event. Last, it shows confetti once per
 * incentive: it checks the set of seen UUIDs kept in IncentivesSharedPreferences and adds this
 * UUID to that set. The subscription container is cleared on destroy.
 */
package com.jalnolin.android.courier.incentives

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.viewpager2.widget.ViewPager2

import com.jalnolin.android.courier.BaseActivityPresenter
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.analytics.Particule
import com.jalnolin.android.courier.analytics.Particule.IncentiveEvent.DetailsViewedProperties
import com.jalnolin.android.courier.persistence.IncentivesSharedPreferences
import com.jalnolin.android.courier.retrofit.ProtobufHelper
import com.jalnolin.android.courier.waypoint.model.logStatus
import com.jalnolin.android.courier.waypoint.model.progress
import com.jalnolin.android.courier.waypoint.model.logVisibility
import com.jalnolin.android.courier.waypoint.model.logType

import rx.subscriptions.CompositeSubscription

import messages.fleet.FleetApiIncentives.Incentive

class IncentiveAchievedPresenter(
    private val screen: IncentiveAchievedScreen,
    private val activity: Activity,
    private val particule: Particule,
    private val incentivesSharedPreferences: IncentivesSharedPreferences
) : BaseActivityPresenter(screen) {

    /**
     * Cleared in onDestroy.
     */
    val compositeSubscription = CompositeSubscription()

    private lateinit var incentive: Incentive
    /**
     * Set from the "incentive_source" extra only when that extra is present and is a
     * DetailsViewedProperties.Source; otherwise it stays null.
     */
    private var source: DetailsViewedProperties.Source? = null

    override fun onCreate(savedInstanceState: Bundle?, intent: Intent?) {
        super.onCreate(savedInstanceState, intent)
        // The incentive must arrive in this extra, because the confetti check below reads
        // incentive unconditionally, and reading a lateinit property before it is assigned throws.
        intent?.getStringExtra("incentive_json")?.let { json ->
            incentive = ProtobufHelper.jsonToMessage(json, Incentive::class.java) as Incentive
            screen.setupUI(incentive)

            (intent.extras?.getSerializable("incentive_source") as?
                DetailsViewedProperties.Source)?.let {
                source = it
            }
        }

        activity.findViewById<ViewPager2>(R.id.achieved_view_pager)
            .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)

                    // Page 0 is the achievement page built by the pager adapter. Any other
                    // position is the details or summary page, so it is logged as details viewed.
                    if (position == 0) {
                        particule.logIncentiveAchievementViewed(
                            incentive.logStatus(),
                            incentive.progress(),
                            incentive.logVisibility(),
                            incentive.logType()
                        )
                    } else {
                        particule.logIncentiveAchievementDetailsViewed(
                            incentive.logStatus(),
                            incentive.progress(),
                            incentive.logVisibility(),
                            incentive.logType()
                        )
                    }
                }
            })

        // Copied into a mutable set so the current UUID can be added and the whole set written
        // back.
        val seenAchievedIncentiveUUIDs =
            incentivesSharedPreferences.getSeenAchievedIncentiveUUIDs().toMutableSet()

        // No matching UUID means confetti has not been shown for this incentive yet. Once the UUID
        // is saved, later opens of the same incentive skip the confetti.
        if (seenAchievedIncentiveUUIDs.firstOrNull {
                it == incentive.uuid
            } == null) {
            screen.showConfetti()

            // Persist confetti as shown
            seenAchievedIncentiveUUIDs.add(incentive.uuid)
            incentivesSharedPreferences.saveSeenAchievedIncentiveUUIDs(seenAchievedIncentiveUUIDs)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        compositeSubscription.clear()
    }
}
