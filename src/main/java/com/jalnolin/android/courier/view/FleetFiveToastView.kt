/*
 * A ConstraintLayout banner with text, optional subtext, up to two images and an optional
 * accepting-jobs status dot, shown either as a system Toast at the top of the screen or by sliding
 * into a parent view the caller supplies. Each static show overload builds a new view, fills it
 * through update, then hands it to show or showCustom. On the custom path a one-shot layout
 * listener reads the measured height, and an AnimatorSet slides the view down, holds it, and
 * slides it back up. When that set ends or is cancelled, the view is removed from the parent, and
 * detaching cancels a running set.
 */
package com.jalnolin.android.courier.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.fresco.ImageLoaderManager
import com.jalnolin.android.courier.fresco.displayImage
import com.jalnolin.android.courier.view.earning.StackedRoundImageView
import com.jalnolin.android.courier.waypoint.ext.createObjectAnimator
import com.jalnolin.android.courier.waypoint.ext.defaultInterpolator
import com.jalnolin.android.courier.waypoint.ext.second
import com.jalnolin.android.courier.waypoint.ext.setTextOrMakeViewGone

class FleetFiveToastView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {

        /**
         * Hold time between slide-in and slide-out, applied as the out animator's start delay;
         * with two 500 ms transitions a custom banner lasts about 2200 ms in all.
         */
        private const val CUSTOM_TOAST_DURATION_IN_MS = 1200L
        private const val CUSTOM_TRANSITION_ANIMATION_DURATION_IN_MS = 500L

        /**
         * With animateCustom the banner slides into customParent; otherwise it is shown as a
         * Toast. A missing customParent throws IllegalArgumentException before the view is added
         * anywhere. A single imageUri is wrapped in a one-element list, so update takes its
         * single-image branch.
         */
        @JvmStatic
        fun show(
                context: Context,
                color: Int = R.color.black_a85,
                text: String,
                subtext: String? = null,
                imageLoader: ImageLoaderManager? = null,
                imageUri: Uri? = null,
                fallbackImageResId: Int? = null,
                animateImage: Boolean = false,
                animateCustom: Boolean = false,
                customParent: ViewGroup? = null,
                dismissingCallback: (() -> Unit)? = null
        ) {
            FleetFiveToastView(context).also {
                // Gives the view a freshly generated id before it can be added to customParent.
                it.id = View.generateViewId()
                it.update(
                        color,
                        text,
                        subtext,
                        imageLoader,
                        imageUri?.let { listOf(it) },
                        fallbackImageResId,
                        animateImage)
                if (animateCustom) {
                    if (customParent == null) {
                        throw IllegalArgumentException(
                                "Attempting to custom animate without a parent view.")
                    }
                    it.showCustom(customParent, dismissingCallback)
                } else {
                    it.show()
                }
            }
        }

        /**
         * A list of exactly one uri shows a single image, and a longer list shows the first two as
         * stacked images; images appear only when imageLoader is non-null.
         */
        @JvmStatic
        fun show(
            context: Context,
            color: Int = R.color.black_a85,
            text: String,
            subtext: String? = null,
            imageLoader: ImageLoaderManager? = null,
            imageUriList: List<Uri>? = null,
            animate: Boolean = false
        ) {
            FleetFiveToastView(context)
                .also {
                    it.update(color, text, subtext, imageLoader, imageUriList, null, animate)
                    it.show()
                }
        }

        /**
         * No loader or uris are passed, so update falls through to the imageResId branch, or shows
         * no image when it is null.
         */
        @JvmStatic
        fun show(
            context: Context,
            color: Int = R.color.black_a85,
            text: String,
            subtext: String? = null,
            imageResId: Int? = null,
            animate: Boolean = false
        ) {
            FleetFiveToastView(context)
                .also {
                    it.update(color, text, subtext, null, null, imageResId, animate)
                    it.show()
                }
        }

        /**
         * The status dot is set before update so that it is already visible when the Toast is
         * shown.
         */
        @JvmStatic
        fun show(
            context: Context,
            isAcceptingJobs: Boolean,
            text: String,
            subtext: String? = null
        ) {
            FleetFiveToastView(context)
                .also {
                    it.isAcceptingJobs = isAcceptingJobs
                    it.update(R.color.black_a85, text, subtext, null, null, null, false)
                    it.show()
                }
        }
    }

    /**
     * Kept in a field so the listener can pass itself to removeOnGlobalLayoutListener from inside
     * onGlobalLayout.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Assigned once layout has run and cleared again in cleanupCustom; onDetachedFromWindow uses
     * it to cancel an animation that is still running.
     */
    private var customAnimator: Animator? = null

    /**
     * Each assignment makes the status icon visible, green for true and red for false; the default
     * false touches no view until it is assigned.
     */
    var isAcceptingJobs = false
        set(value) {
            field = value
            findViewById<ImageView>(R.id.toast_accepting_jobs_icon).setImageResource(
                    if (value) R.drawable.green_circle else R.drawable.red_circle)
            findViewById<ImageView>(R.id.toast_accepting_jobs_icon).visibility = View.VISIBLE
        }

    /**
     * Inflating with this view as root attaches the layout's children here, which every later
     * findViewById depends on.
     */
    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.fleet_five_toast_view, this, true)
        layoutParams = ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
    }

    /**
     * Image precedence: a loader with at least one uri wins, then imageRes, and otherwise no image
     * branch runs and toast_images keeps its layout visibility. In the one-uri case imageRes
     * serves as the loading placeholder, with a default drawable when it is null.
     */
    private fun update(
            colorRes: Int,
            text: String,
            subtext: String?,
            imageLoader: ImageLoaderManager?,
            imageUriList: List<Uri>?,
            imageRes: Int?,
            animateImage: Boolean
    ) {
        // isNullOrEmpty lets the compiler treat imageUriList as non-null inside this branch.
        if (imageLoader != null && !imageUriList.isNullOrEmpty()) {
            if (imageUriList.size == 1) {
                // Show single image
                imageLoader
                        .with(context)
                        .load(imageUriList.first())
                        .placeHolder(imageRes ?: R.drawable.ic_persona_seller_null_marker)
                        .imageSize(resources.getDimension(R.dimen.fleet_five_toast_image_dimen))
                        .into(findViewById(R.id.solo_image))
                findViewById<StackedRoundImageView>(R.id.toast_images).setImageCount(
                        StackedRoundImageView.ImageCount.SINGLE)
                findViewById<View>(R.id.toast_images).visibility = View.VISIBLE
            } else {
                // Show stacked images
                findViewById<SimpleDraweeView>(R.id.front_image).displayImage(imageUriList.first())
                // The stacked case loads both images through displayImage and does not use
                // imageLoader beyond the check above.
                findViewById<SimpleDraweeView>(R.id.back_image).displayImage(imageUriList.second())
                findViewById<StackedRoundImageView>(R.id.toast_images).setImageCount(
                        StackedRoundImageView.ImageCount.DOUBLE)
                findViewById<View>(R.id.toast_images).visibility = View.VISIBLE
            }
        } else if (imageRes != null) {
            // Show single image
            val draweeView = findViewById<SimpleDraweeView>(R.id.solo_image)
            // The drawee's background is removed so that only the resource placeholder shows,
            // drawn with center crop.
            draweeView.background = null
            draweeView.hierarchy.setPlaceholderImage(imageRes, ScalingUtils.ScaleType.CENTER_CROP)
            findViewById<StackedRoundImageView>(R.id.toast_images).setImageCount(
                    StackedRoundImageView.ImageCount.SINGLE)
            findViewById<View>(R.id.toast_images).visibility = View.VISIBLE
        }

        // The rotation runs on solo_image whichever branch ran above; onDetachedFromWindow clears
        // it.
        if (animateImage) {
            findViewById<SimpleDraweeView>(R.id.solo_image).startAnimation(
                    AnimationUtils.loadAnimation(context, R.anim.rotate)
            )
        }

        // colorRes is a color resource id, resolved to a color value here before it is used as the
        // background.
        setBackgroundColor(resources.getColor(colorRes))
        findViewById<TextView>(R.id.toast_text).setTextOrMakeViewGone(text)
        findViewById<TextView>(R.id.toast_subtext).setTextOrMakeViewGone(subtext)
    }

    /**
     * The Toast uses this view as its content, pinned to the top and stretched across the width,
     * for LENGTH_SHORT.
     */
    private fun show() {
        Toast(context).also {
            it.setGravity(Gravity.TOP or Gravity.FILL_HORIZONTAL, 0, 0)
            it.duration = Toast.LENGTH_SHORT
            it.view = this
            it.show()
        }
    }

    /**
     * The view is added while INVISIBLE so it is measured without showing at its resting position.
     * The layout listener then moves it above that position before making it visible.
     */
    private fun showCustom(parent: ViewGroup, dismissingCallback: (() -> Unit)?) {
        visibility = View.INVISIBLE
        layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing the listener first means later layout passes do not build and start
                // another animator set.
                viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
                // The negative height sets the start offset: for a height of 120 px the view
                // starts at translationY -120, fully above its slot. It slides to 0 and later
                // returns to -120.
                val inValues = -height.toFloat()
                translationY = inValues
                visibility = View.VISIBLE
                customAnimator = AnimatorSet().also { animatorSet ->
                    val inAnimator = createObjectAnimator("translationY", floatArrayOf(0.0f)).also {
                        it.interpolator = defaultInterpolator()
                        it.duration = CUSTOM_TRANSITION_ANIMATION_DURATION_IN_MS
                    }
                    val outAnimator =
                            createObjectAnimator(
                                    "translationY", floatArrayOf(inValues)
                            ).also {
                                it.interpolator = defaultInterpolator()
                                // Because the set plays sequentially, this delay counts from the
                                // end of the slide-in, so the banner rests for 1200 ms.
                                it.startDelay = CUSTOM_TOAST_DURATION_IN_MS
                                it.duration = CUSTOM_TRANSITION_ANIMATION_DURATION_IN_MS
                                it.addListener(object : Animator.AnimatorListener {
                                    override fun onAnimationRepeat(animator: Animator) {}
                                    override fun onAnimationEnd(animator: Animator) {}
                                    override fun onAnimationCancel(animator: Animator) {
                                    }

                                    // The dismissing callback fires as the slide-out begins, after
                                    // the hold.
                                    override fun onAnimationStart(animator: Animator) {
                                        dismissingCallback?.invoke()
                                    }
                                })
                                it.addListener(object : Animator.AnimatorListener {
                                    override fun onAnimationRepeat(animator: Animator) {}
                                    override fun onAnimationStart(animator: Animator) {}
                                    override fun onAnimationEnd(animator: Animator) {}

                                    // Here `it` is the out animator from the enclosing also block.
                                    // The callback runs on cancel only if that animator reports it
                                    // has not started, covering a cancel that comes before the
                                    // start notification above.
                                    override fun onAnimationCancel(animator: Animator) {
                                        if (!it.isStarted) {
                                            dismissingCallback?.invoke()
                                        }
                                    }
                                })
                            }
                    animatorSet.playSequentially(
                            inAnimator,
                            outAnimator
                    )
                    // Both the end and the cancel of the whole set go through cleanupCustom, which
                    // drops the animator reference and detaches the view from parent.
                    animatorSet.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animator: Animator) {}
                        override fun onAnimationEnd(animator: Animator) {
                            cleanupCustom(parent)
                        }

                        override fun onAnimationCancel(animator: Animator) {
                            cleanupCustom(parent)
                        }

                        override fun onAnimationStart(animator: Animator) {
                        }
                    })
                    // post moves the start out of the layout callback to a later pass of the main
                    // thread's message loop.
                    post { animatorSet.start() }
                }
            }
        }
        // The listener is registered before addView so the first layout after attaching is caught.
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        parent.addView(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        findViewById<SimpleDraweeView>(R.id.solo_image).clearAnimation()
        // Only a running set is cancelled; its cancel listener then calls cleanupCustom.
        customAnimator?.run {
            if (this.isRunning) {
                customAnimator?.cancel()
            }
        }
    }

    private fun cleanupCustom(parent: ViewGroup) {
        customAnimator = null
        // removeView is called only while the view is still attached to a window.
        if (isAttachedToWindow) {
            parent.removeView(this)
        }
    }
}
