/*
 * Shows an achieved incentive as swipeable pages with close and view-details buttons, and can play
 * a confetti animation. setupUI and showConfetti implement IncentiveAchievedScreen and are called
 * from outside this class. onCreate only sets the layout, so the views those methods look up exist
 * once it has run. The pager adapter gets the incentive passed to setupUI.
 */
package com.jalnolin.android.courier.incentives

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import androidx.viewpager2.widget.ViewPager2
import com.jalnolin.android.courier.BaseFleetActivity
import com.jalnolin.android.courier.R
import messages.fleet.FleetApiIncentives.Incentive
import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size

class IncentiveAchievedActivity : BaseFleetActivity(), IncentiveAchievedScreen {
    companion object {
        private const val CONFETTI_DURATION_MS = 3_000L
    }

    /**
     * Because it is lateinit, reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var presenter: IncentiveAchievedPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_incentive_achieved)
    }

    override fun setupUI(incentive: Incentive) {
        val incentiveAchievedViewPager = findViewById<ViewPager2>(R.id.achieved_view_pager)

        with(incentiveAchievedViewPager) {
            adapter = IncentiveAchievedPagerAdapter(
                this@IncentiveAchievedActivity,
                incentive
            )
        }

        findViewById<ImageButton>(R.id.close_button).setOnClickListener { finish() }

        findViewById<Button>(R.id.view_details_button).setOnClickListener {
            // Moves from the first page to the second and leaves any other page unchanged:
            // currentItem 0 becomes 1, and currentItem 1 stays 1.
            val currentItem = incentiveAchievedViewPager.currentItem
            incentiveAchievedViewPager.currentItem =
                currentItem + if (incentiveAchievedViewPager.currentItem == 0) 1 else 0
        }
    }

    override fun showConfetti() {
        findViewById<KonfettiView>(R.id.confetti_view).visibility = View.VISIBLE

        // Konfetti streams 25 particles per second for 3 000 ms. They start across x 0 to 1000,
        // just above the top edge at y -50, and each lives up to 6 000 ms and fades out.
        findViewById<KonfettiView>(R.id.confetti_view).build()
            .addColors(
                context.resources.getColor(R.color.confetti_blue),
                context.resources.getColor(R.color.confetti_purple),
                context.resources.getColor(R.color.confetti_pink)
            )
            .setDirection(0.0, 357.0)
            .setSpeed(1f, 6f)
            .setFadeOutEnabled(true)
            .setTimeToLive(6000)
            .addShapes(Shape.RECT)
            .addSizes(Size(15, 8f))
            .setPosition(0f, 1000f, 0f, -50f)
            .streamFor(25, CONFETTI_DURATION_MS)
    }
}
