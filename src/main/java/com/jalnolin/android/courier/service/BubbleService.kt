/*
 * Shows a floating, draggable counter button over other apps. onCreate inflates the overlay once.
 * Each onStartCommand reads the count from the intent and, if asked and not already attached, adds
 * the overlay and installs a touch listener. That listener moves the window by changing the same
 * layout params that were added. A release near the start point opens HomeActivity, and a drop
 * near the bottom calls removeBubble, which detaches the view and stops the service.
 */
package com.jalnolin.android.courier.service

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Service
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.os.IBinder
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import com.andremion.counterfab.CounterFab
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.waypoint.activity.HomeActivity
import com.jalnolin.android.courier.waypoint.ext.dpToPixels
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * A service which creates a draggable button overlay. If tapped, the associated activity will
 * resume.
 */
class BubbleService : Service() {

    private lateinit var windowManager: WindowManager
    private lateinit var viewConfiguration: ViewConfiguration
    private lateinit var bubbleOverlay: View
    private lateinit var bubbleButton: CounterFab
    /**
     * These hold the window position and raw touch position captured on ACTION_DOWN. ACTION_MOVE
     * and ACTION_UP measure their offsets from these values.
     */
    private var initialX: Int = 0
    private var initialY: Int = 0
    private var initialTouchX: Float = 0.toFloat()
    private var initialTouchY: Float = 0.toFloat()

    override fun onCreate() {
        super.onCreate()

        setTheme(R.style.FleetFiveBaseTheme)

        viewConfiguration = ViewConfiguration.get(baseContext)

        // initialize
        windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        bubbleOverlay = View.inflate(this, R.layout.bubble_service_overlay, null)
        bubbleButton = bubbleOverlay.findViewById(R.id.bubble_button)
    }

    override fun onDestroy() {
        super.onDestroy()
        removeBubble()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val showBubble: Boolean

        if (intent != null) {
            showBubble = intent.getBooleanExtra(SHOW_BUBBLE_EXTRA, false)
            // The count is set before the early return below, so a start command for a bubble that
            // is already shown still updates its number. A null intent keeps the old count and
            // shows nothing.
            bubbleButton.count = intent.getIntExtra(BUBBLE_COUNT_EXTRA, 0)
        } else {
            showBubble = false
        }

        // A parent means the overlay is already attached, so it is not added again and no second
        // listener is installed.
        if (!showBubble || bubbleOverlay.parent != null) {
            return super.onStartCommand(intent, flags, startId)
        }

        // Determine which window type to use based on API level and given permissions
        val windowType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Settings.canDrawOverlays(this)) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            WindowManager.LayoutParams.TYPE_PHONE
        }

        // The display size is read once here and captured by the listener, so snapping and the
        // bottom drop zone use the size from when the bubble was shown.
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        val width = metrics.widthPixels
        val height = metrics.heightPixels

        val params = WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                windowType,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT)

        params.gravity = Gravity.TOP or Gravity.START
        params.x = 0
        // The bubble starts at the left edge with its top half-way down the display: on a
        // 1080x1920 display, x = 0 and y = 960.
        params.y = height / 2

        windowManager.addView(bubbleOverlay, params)

        bubbleButton.setOnTouchListener(object : View.OnTouchListener {

            override fun onTouch(view: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        initialX = params.x
                        initialY = params.y
                        initialTouchX = event.rawX
                        initialTouchY = event.rawY

                        return true
                    }

                    MotionEvent.ACTION_UP -> {
                        // Only the net displacement between DOWN and UP is checked. A drag that
                        // ends back within the double-tap slop of its start still counts as a tap.
                        val distanceMovedX = event.rawX - initialTouchX
                        val distanceMovedY = event.rawY - initialTouchY

                        // if the distance moved is within the move threshold, treat as a button click
                        if (abs(distanceMovedX) < viewConfiguration.scaledDoubleTapSlop && abs(distanceMovedY) < viewConfiguration.scaledDoubleTapSlop) {
                            val resumeActivityIntent = Intent(baseContext, HomeActivity::class.java)
                            resumeActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(resumeActivityIntent)
                        } else {
                            // Move bubble to left or right side depending on which side it landed on
                            params.x = if (params.x < width / 2) 0 else width

                            // If the bubble was dropped at the bottom, destroy it instead.
                            if (params.y >= height - baseContext.dpToPixels(DISTANCE_FROM_BOTTOM_DP)) {
                                // params.y is the top of the bubble. If dpToPixels gives 300 on a
                                // 1920-pixel-high display, a drop with y of 1620 or more removes
                                // the bubble.
                                removeBubble()
                            } else {
                                // The snapped x reaches the window only here. On a 1080-pixel-wide
                                // display the split is at 540: a drop at x = 600 snaps to 1080,
                                // and x = 400 snaps to 0.
                                windowManager.updateViewLayout(bubbleOverlay, params)
                            }
                        }

                        return true
                    }

                    MotionEvent.ACTION_MOVE -> {
                        // Offsets are rounded to whole pixels. With initialX 0 and a finger moving
                        // from raw x 100.0 to 250.6, newX becomes 151.
                        val newX: Int = initialX + (event.rawX - initialTouchX).roundToInt()
                        val newY: Int = initialY + (event.rawY - initialTouchY).roundToInt()

                        // make the view being dragged follow finger touch
                        params.x = newX
                        params.y = newY

                        // update layout
                        windowManager.updateViewLayout(bubbleOverlay, params)

                        return true
                    }

                    else -> return false
                }
            }
        })

        return super.onStartCommand(intent, flags, startId)
    }

    private fun removeBubble() {
        // windowToken is non-null only while the view is attached, so a drop followed by onDestroy
        // removes the view at most once.
        if (bubbleOverlay.windowToken != null) {
            windowManager.removeView(bubbleOverlay)
        }
        stopSelf()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    companion object {

        const val SYSTEM_ALERT_PERMISSION = 1001
        const val SHOW_BUBBLE_EXTRA = "showBubble"
        const val BUBBLE_COUNT_EXTRA = "bubbleCount"
        const val DISTANCE_FROM_BOTTOM_DP = 100f

        @JvmStatic
        fun startService(activity: Activity?, intent: Intent) {
            // With a null activity, this helper does nothing.
            activity?.startService(intent)
        }

        @JvmStatic
        fun stopService(activity: Activity?) {
            activity?.stopService(Intent(activity, BubbleService::class.java))
        }

    }

}
