/*
 * Hosts the dashboard screen, using a wrapper as its screen and taking the presenter from that
 * wrapper. onCreate inflates the layout and sets up a top scroll indicator that is fully shown
 * once the view is scrolled down and fades out again at the top. The close button and the home
 * menu item both call finish, which plays a slide transition.
 */
package com.jalnolin.android.courier.account

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView

import com.jalnolin.android.courier.BaseFleetActivity
import com.jalnolin.android.courier.R

class DashboardActivity : BaseFleetActivity(), DashboardScreenProvider {

    /**
     * Built when the activity is constructed, so it already exists before onCreate runs.
     */
    override val dashboardScreen: DashboardActivityWrapper = DashboardActivityWrapper(this)

    override fun finish() {
        super.finish()
        // Called after super.finish so this slide animation replaces the default exit transition.
        overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_bottom)
    }

    override val presenter: DashboardPresenter
        get() = dashboardScreen.presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.screen_dashboard)
        // Starts hidden because the scroll view opens at the top.
        findViewById<View>(R.id.top_scroll_indicator).alpha = 0f
        findViewById<ScrollView>(R.id.scroll_view).viewTreeObserver.addOnScrollChangedListener {
            if (findViewById<ScrollView>(R.id.scroll_view).scrollY > 0) {
                // Cancels any running fade-out so it cannot lower the alpha set on the next line.
                findViewById<View>(R.id.top_scroll_indicator).animate().cancel()
                findViewById<View>(R.id.top_scroll_indicator).alpha = 1f
            } else {
                findViewById<View>(R.id.top_scroll_indicator).animate().alpha(0f)
            }
        }
        findViewById<ImageView>(R.id.close_button).setOnClickListener {
            finish()
        }

        // Called last, so the layout is inflated and the listeners are in place before the wrapper
        // is notified.
        dashboardScreen.onViewInflated()

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId){
            android.R.id.home -> {
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }
}
