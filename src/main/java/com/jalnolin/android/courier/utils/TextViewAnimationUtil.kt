package com.jalnolin.android.courier.utils

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.TypeEvaluator
import android.os.Handler
import android.util.Property
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import com.jalnolin.android.courier.UserScope

/**
 * Utility used to display [TextView] animations.
 */
@UserScope
class TextViewAnimationUtil {
    private var forwardAnimation: Animator? = null
    internal var reverseAnimation: Animator? = null
    internal var delayedRunnable: Runnable? = null // Delay before reverse animation
    internal var textView: TextView? = null
    internal var clickableView: View? = null

    // Same handler for posting and removing, so a pending reverse animation can be cancelled
    private val handler by lazy { Handler() }

    /**
     * Lets ObjectAnimator drive TextView.text directly, so the evaluator's output is written to
     * the view on every frame.
     */
    private val textProperty = object : Property<TextView, CharSequence>(
        null /* type */,
        "text" /* String */) {

        override operator fun get(button: TextView): CharSequence {
            return button.text
        }

        override operator fun set(button: TextView, text: CharSequence) {
            button.text = text
        }
    }

    /**
     * Cancels any running or pending animation and makes the clickable view clickable again.
     */
    fun cancelAnimation() {
        // Listeners are removed before cancel because cancel also calls onAnimationEnd. Otherwise
        // that callback would post a new reverse animation.
        forwardAnimation?.removeAllListeners()
        forwardAnimation?.cancel()
        if (delayedRunnable != null) {
            handler.removeCallbacks(delayedRunnable) // Cancel delayed reverse animation if necessary
        }
        reverseAnimation?.removeAllListeners()
        reverseAnimation?.cancel()
        forwardAnimation = null
        reverseAnimation = null

        // Re-enabled here because an interrupted animation never reaches the reverse animation's
        // onAnimationEnd.
        clickableView?.isClickable = true
    }

    /**
     * Update the provided [TextView's][TextView] text with an animation.
     * Once the animation is complete the text is animated to the reverse text
     * after the provided delay.
     *
     * Text animation will also toggle [View.isClickable] if a clickable view was provided.
     * The clickable view is toggled during the animation to prevent the user from spamming UI.
     *
     * @param clickableView Optional handle to a clickable view which will be toggled during animation.
     * @param textView [TextView] to animate
     * @param setText Text in which to set statically. This is the final animation destination.
     * @param reverseText Text set statically at completion.
     * @param reverseAnimationDelay Delay to toggle static UI state between _setText_ and _reverseText_.
     */
    fun updateTextWithAnimation(clickableView: View?, textView: TextView, setText: CharSequence, reverseText: CharSequence, reverseAnimationDelay: Long) {
        // Cancel current animation and reset view state
        cancelAnimation()

        this.clickableView = clickableView
        this.textView = textView
        forwardAnimation = getTextAnimator(textView, setText).apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) = Unit

                override fun onAnimationStart(animator: Animator) = Unit

                override fun onAnimationCancel(animator: Animator) = Unit

                // Invoked at completion of animation.
                override fun onAnimationEnd(animator: Animator) {
                    // Clear forward animation
                    forwardAnimation = null

                    // Kept in a field so cancelAnimation can remove it from the handler before it
                    // runs.
                    delayedRunnable = getDelayedAnimator(textView, reverseText)
                    // Execute animation to revert to previous text at a later time.
                    handler.postDelayed(delayedRunnable, reverseAnimationDelay)
                }
            })

            // Disabled before start. Only the reverse animation's onAnimationEnd or
            // cancelAnimation re-enable it.
            clickableView?.isClickable = false // Ignore presses during animation and layout change.
            start()
        }
    }

    /**
     * Creates a runnable to be executed with a delay which will be used to
     * animate the provided [TextView]'s text back to the default value.
     * Animation will also toggle the clickable state of the view.
     *
     * @param textView [TextView] to animate
     * @param setText Text to reset the view to.
     */
    private fun getDelayedAnimator(textView: TextView, setText: CharSequence): Runnable {
        return Runnable {
            // Execute animation to revert to previous
            reverseAnimation = getTextAnimator(textView, setText).apply {
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animator: Animator) = Unit

                    override fun onAnimationStart(animator: Animator) = Unit

                    override fun onAnimationCancel(animator: Animator) = Unit

                    override fun onAnimationEnd(animator: Animator) {
                        // This reads the field, not the captured parameter, so it is whichever
                        // clickable view was set most recently.
                        clickableView?.isClickable = true // Allow button presses now that animation is complete.

                        delayedRunnable = null // Clear reverse animation handle delay
                        reverseAnimation = null // Clear reverse animation
                        this@TextViewAnimationUtil.textView = null
                    }
                })

                start()
            }
        }
    }

    /**
     * @return Linear [ObjectAnimator] used to create animation which 'types' text one character at a time.
     */
    internal fun getTextAnimator(textView: TextView, newText: CharSequence): ObjectAnimator {
        // Create a custom ObjectAnimator, defining the evaluator for strings
        return ObjectAnimator.ofObject(textView, textProperty, TypeEvaluator<CharSequence> { fraction, startValue, endValue ->
            // Find fraction between current and desired value
            var animatedText: CharSequence?
            // if current string is less than desired string length
            if (startValue.length < endValue.length) {
                // Growing text is typed out. Example: end "Saved" (5) at fraction 0.5 gives index
                // 2, so "Sa".
                val currentIndex = (endValue.length * fraction).toInt()
                animatedText = endValue.subSequence(0, currentIndex)
            } else {
                // Deletes start characters at twice the end length's rate, or at the start length's
                // rate if that is greater, until at most half the end length remains, then types
                // the end text. Example: start "Add to cart" (11) and end "Added" (5). At 0.2 this
                // gives 9 characters, at 0.8 it gives 3 ("Add"), and at 1.0 it gives 0, which
                // falls through to the full "Added".
                val currentIndex = startValue.length - (maxOf(startValue.length, endValue.length * 2) * fraction).toInt()
                if (currentIndex > endValue.length / 2) {
                    animatedText = startValue.subSequence(0, currentIndex)
                } else {
                    // At fraction 1 the index equals the end length, so the animation always
                    // finishes on the exact target text.
                    val index = (endValue.length * fraction).toInt()
                    animatedText = endValue.subSequence(0, index)
                }
            }

            animatedText
        }, newText)
                .apply {
                    // 500 ms with a linear interpolator, so characters change at an even rate.
                    duration = ANIMATION_DURATION
                    interpolator = LinearInterpolator()
                }
    }

    companion object {
        /**
         * Duration in MS for objects animated by ObjectAnimator.
         * @see ObjectAnimator
         */
        private const val ANIMATION_DURATION = 500L
    }
}
