/*
 * Draws a radar effect on a GoogleMap around the position the delegate reports: a rotating sweep
 * gradient that grows and shrinks, and circles that expand and fade out. The constructor renders
 * both images to bitmap descriptors once. start() adds three ground overlays and runs an
 * AnimatorSet whose end listener builds and starts a fresh set, so the effect loops until stop().
 * Every frame turns the pixel sizes into meters at the current map scale, so the overlays keep
 * their on-screen size while zooming, and moves them if the delegate's position has changed.
 */
package com.jalnolin.android.courier.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.location.Location
import android.os.Handler
import android.view.animation.LinearInterpolator

import androidx.core.view.animation.PathInterpolatorCompat

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.GroundOverlay
import com.google.android.gms.maps.model.GroundOverlayOptions

import kotlin.math.abs

class GoogleMapRadarAnimation(private val googleMap: GoogleMap, private val delegate: GoogleMapRadarAnimationDelegate) {

    private val handler = Handler()

    /**
     * Reused output buffer for Location.distanceBetween, which writes the distance in meters to
     * index 0; with only one element there is no room for bearings, so none are written.
     */
    private val distanceResults = FloatArray(1) // Only the first element gets used

    /**
     * Non-null while the radar runs; start() uses it as its already-running guard and stop()
     * clears it.
     */
    private var animatorSet: AnimatorSet? = null

    /**
     * Each overlay is null until start() and again after stop(); the pulse animators capture
     * overlay 1 or 2 when each set is built.
     */
    private var sweepGroundOverlay: GroundOverlay? = null
    private var pulseGroundOverlay1: GroundOverlay? = null
    private var pulseGroundOverlay2: GroundOverlay? = null

    private val gradientDrawableDescriptor: BitmapDescriptor
    private val shapeDrawableDescriptor: BitmapDescriptor

    /**
     * Kept in pixels and converted to meters on every frame; the two max values are added on top
     * of the initial size rather than used as an upper bound.
     */
    private val initialSweepGroundOverlaySizeInPx: Int
    private val maxSweepGroundOverlaySizeInPx: Int
    private val initialPulseGroundOverlaySizeInPx: Int
    private val maxPulseGroundOverlaySizeInPx: Int

    /**
     * Builds each image once so every overlay and every loop reuses the same descriptor; the sweep
     * image is an oval SWEEP_GRADIENT, so its color changes with angle around the center, and
     * rotating the bearing makes that gradient turn.
     */
    init {
        val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.TL_BR, GRADIENT_DRAWABLE_COLORS)
        gradientDrawable.gradientType = GradientDrawable.SWEEP_GRADIENT
        gradientDrawable.shape = GradientDrawable.OVAL
        val gradientDrawableSizeInPx = delegate.convertDpToPixel(GRADIENT_DRAWABLE_SIZE_IN_DP)
        gradientDrawable.setSize(gradientDrawableSizeInPx, gradientDrawableSizeInPx)
        gradientDrawableDescriptor = delegate.convertDrawableToBitmapDescriptor(gradientDrawable)

        val shapeDrawable = ShapeDrawable(OvalShape())
        shapeDrawable.paint.color = SHAPE_DRAWABLE_COLOR
        val shapeDrawableSizeInPx = delegate.convertDpToPixel(SHAPE_DRAWABLE_SIZE_IN_DP)
        shapeDrawable.intrinsicWidth = shapeDrawableSizeInPx
        shapeDrawable.intrinsicHeight = shapeDrawableSizeInPx
        shapeDrawableDescriptor = delegate.convertDrawableToBitmapDescriptor(shapeDrawable)

        initialSweepGroundOverlaySizeInPx = delegate.convertDpToPixel(INITIAL_SWEEP_GROUND_OVERLAY_SIZE_IN_DP)
        maxSweepGroundOverlaySizeInPx = delegate.convertDpToPixel(MAX_SWEEP_GROUND_OVERLAY_SIZE_INCREASE_IN_DP)
        initialPulseGroundOverlaySizeInPx = delegate.convertDpToPixel(INITIAL_PULSE_GROUND_OVERLAY_SIZE_IN_DP)
        maxPulseGroundOverlaySizeInPx = delegate.convertDpToPixel(MAX_PULSE_GROUND_OVERLAY_SIZE_INCREASE_IN_DP)
    }

    fun start() {
        // A second start() while running returns here, so it never adds another set of overlays or
        // a second loop.
        if (animatorSet != null) {
            return
        }
        // Overlays start with width 0 and are sized on the first animation frame; the pulse
        // overlays start fully transparent so they stay hidden until their pulse begins.
        sweepGroundOverlay = googleMap.addGroundOverlay(
                GroundOverlayOptions()
                        .position(delegate.latLng, 0f)
                        .image(gradientDrawableDescriptor))
        pulseGroundOverlay1 = googleMap.addGroundOverlay(
                GroundOverlayOptions()
                        .position(delegate.latLng, 0f)
                        .image(shapeDrawableDescriptor)
                        .transparency(1f))
        pulseGroundOverlay2 = googleMap.addGroundOverlay(
                GroundOverlayOptions()
                        .position(delegate.latLng, 0f)
                        .image(shapeDrawableDescriptor)
                        .transparency(1f))

        createAndStartAnimatorSet()
    }

    private fun createAndStartAnimatorSet() {
        val animatorSet = AnimatorSet()
        // Pulses alternate between the two pulse overlays: overlay 1 runs 0–2300 ms and 3500–5800
        // ms, overlay 2 runs 1200–3500 ms and 4700–7000 ms, so one overlay never has two pulses at
        // once. The set ends at 7000 ms, when both the sweep and the fourth pulse finish.
        animatorSet.playTogether(createSweepAnimation(),
                createPulseAnimation(pulseGroundOverlay1, FIRST_PULSE_ANIMATION_START_DELAY_IN_MS),
                createPulseAnimation(pulseGroundOverlay2, SECOND_PULSE_ANIMATION_START_DELAY_IN_MS),
                createPulseAnimation(pulseGroundOverlay1, THIRD_PULSE_ANIMATION_START_DELAY_IN_MS),
                createPulseAnimation(pulseGroundOverlay2, FOURTH_PULSE_ANIMATION_START_DELAY_IN_MS))
        /*
         * Loop the whole set by creating and starting a new one when it ends, so all of the
         * animations repeat together.
         */
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                createAndStartAnimatorSet()
            }
        })
        animatorSet.start()
        this.animatorSet = animatorSet
    }

    fun stop() {
        sweepGroundOverlay?.remove()
        sweepGroundOverlay = null

        pulseGroundOverlay1?.remove()
        pulseGroundOverlay1 = null

        pulseGroundOverlay2?.remove()
        pulseGroundOverlay2 = null

        // Listeners are removed before cancel() because cancelling an AnimatorSet calls
        // onAnimationEnd, which would otherwise build and start a new set right after stop().
        animatorSet?.removeAllListeners()
        animatorSet?.cancel()
        animatorSet = null
    }

    private fun createSweepAnimation(): Animator {
        // 0 to 720 degrees over 7000 ms with a linear interpolator gives two full turns at a
        // steady speed.
        val animator = ValueAnimator.ofInt(0, 720)
        animator.interpolator = SWEEP_ANIMATION_INTERPOLATOR
        animator.duration = SWEEP_ANIMATION_DURATION_IN_MS
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animator: ValueAnimator) {
                val angle = animator.animatedValue as Int
                val distancePx = calculateMapWidthDistancePerPixel()
                val initialSize = initialSweepGroundOverlaySizeInPx * distancePx
                val maxIncrease = maxSweepGroundOverlaySizeInPx * distancePx
                // Size increases to a max of 360 degrees and decreases on the 360 degrees to 720 degree range.
                val sizePercent = (360 - abs(360 - angle)) / 360f
                // Example: at angle 180, sizePercent is 0.5; at 2 m per pixel, an initial size of
                // 300 px and an increase of 500 px give 600 + 0.5 × 1000 = 1100 m. setDimensions
                // takes a width in meters and keeps the image's aspect ratio for the height.
                sweepGroundOverlay?.setDimensions(initialSize + (sizePercent * maxIncrease))
                sweepGroundOverlay?.setBearing(angle.toFloat())

                // Follows the delegate's position, calling setPosition only when it differs from
                // the overlay's current LatLng.
                if (sweepGroundOverlay?.position != delegate.latLng) {
                    sweepGroundOverlay?.setPosition(delegate.latLng)
                }
            }
        })
        return animator
    }

    /**
     * The path interpolator makes each circle grow quickly at first and slow down near its full
     * size.
     */
    private fun createPulseAnimation(groundOverlay: GroundOverlay?, delay: Long): Animator {
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.interpolator = PULSE_ANIMATION_INTERPOLATOR
        animator.duration = PULSE_ANIMATION_DURATION_IN_MS
        animator.startDelay = delay
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animator: ValueAnimator) {
                val progress = animator.animatedValue as Float

                if (progress == 0f) {
                    // Nothing to update before the pulse has started
                    return
                }

                val distancePx = calculateMapWidthDistancePerPixel()
                val initialSize = initialPulseGroundOverlaySizeInPx * distancePx
                val maxIncrease = maxPulseGroundOverlaySizeInPx * distancePx
                groundOverlay?.setDimensions(initialSize + (maxIncrease * progress))
                // Transparency tracks progress, so the circle begins opaque at its smallest and is
                // fully transparent (1) at its largest.
                groundOverlay?.transparency = progress

                if (groundOverlay?.position != delegate.latLng) {
                    groundOverlay?.setPosition(delegate.latLng)
                }
            }
        })
        return animator
    }

    /**
     * Returns the distance of the width of the map to the number of pixels to the display.
     * We determine this by extracting the width of the display in pixels and converting it to meters
     * using Google's visible width in meters.
     */
    private fun calculateMapWidthDistancePerPixel(): Float {
        // Measures along the near edge of the visible region; the result is meters per screen
        // pixel.
        val projection = googleMap.projection
        val latLngLeft = projection.visibleRegion.nearLeft
        val latLngRight = projection.visibleRegion.nearRight

        if (latLngLeft == latLngRight) {
            // No visible width to measure, so return the default
            return DEFAULT_MAP_DISTANCE_PER_PX
        }
        val mapWidthInPx = projection.toScreenLocation(latLngRight).x - projection.toScreenLocation(latLngLeft).x
        // A zero pixel width also falls back to the default instead of dividing by zero.
        if (mapWidthInPx == 0) {
            return DEFAULT_MAP_DISTANCE_PER_PX
        }
        Location.distanceBetween(latLngLeft.latitude, latLngLeft.longitude, latLngRight.latitude, latLngRight.longitude, distanceResults)
        // Example: corners 1800 m apart and 900 px apart on screen give 2 m per pixel.
        return distanceResults[0] / mapWidthInPx
    }

    companion object {
        internal val PULSE_ANIMATION_INTERPOLATOR = PathInterpolatorCompat.create(0.17f, 0.84f, 0.44f, 1.0f)

        internal val SWEEP_ANIMATION_INTERPOLATOR = LinearInterpolator()

        /**
         * Sets only the bitmap's resolution; the size on the map comes from the dimensions set
         * each frame.
         */
        const val GRADIENT_DRAWABLE_SIZE_IN_DP = 200f

        const val INITIAL_SWEEP_GROUND_OVERLAY_SIZE_IN_DP = 120f

        const val MAX_SWEEP_GROUND_OVERLAY_SIZE_INCREASE_IN_DP = 200f

        const val SWEEP_ANIMATION_DURATION_IN_MS = 7000L

        /**
         * Meters per pixel used whenever the map width cannot be measured.
         */
        const val DEFAULT_MAP_DISTANCE_PER_PX = 18f

        const val SHAPE_DRAWABLE_COLOR = 0x33000000

        /**
         * The sweep gradient runs from the first color to SHAPE_DRAWABLE_COLOR, the same color the
         * pulse circles use.
         */
        internal val GRADIENT_DRAWABLE_COLORS = intArrayOf(
                0x00000000,
                SHAPE_DRAWABLE_COLOR)

        const val SHAPE_DRAWABLE_SIZE_IN_DP = 450f

        const val SECOND_PULSE_ANIMATION_START_DELAY_IN_MS = 1200L

        const val THIRD_PULSE_ANIMATION_START_DELAY_IN_MS = 3500L

        const val FIRST_PULSE_ANIMATION_START_DELAY_IN_MS = 0L

        const val FOURTH_PULSE_ANIMATION_START_DELAY_IN_MS = 4700L

        const val PULSE_ANIMATION_DURATION_IN_MS = 2300L

        const val INITIAL_PULSE_GROUND_OVERLAY_SIZE_IN_DP = 50f

        const val MAX_PULSE_GROUND_OVERLAY_SIZE_INCREASE_IN_DP = 450f
    }
}
