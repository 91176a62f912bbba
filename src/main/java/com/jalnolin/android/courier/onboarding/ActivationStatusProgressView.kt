/*
 * Shows progress for one activation checklist item as a ring, with an incomplete title and text
 * that cross-fade against a completed circle, icon and title. updateItem compares each item with
 * the last one it saw. A new incomplete item, or the very first item, restarts the ring toward
 * 850. A repeat of the same incomplete item changes nothing. A completed item drives the ring to
 * 1000, then resets it to 0 and runs the caller's callback. Each ring ObjectAnimator is tracked
 * weakly so that completion or detaching from the window can cancel those still running.
 */
package com.jalnolin.android.courier.onboarding

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.model.accountstatus.ActivationChecklistItem
import com.jalnolin.android.courier.waypoint.ext.Duration
import com.jalnolin.android.courier.waypoint.ext.TimeUnit
import com.jalnolin.android.courier.waypoint.ext.defaultInterpolator
import java.lang.ref.WeakReference

class ActivationStatusProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Ring values are ints animated through the ProgressBar "progress" property: 850 is where
         * an incomplete item rests, and 1000 is reached only in the completion run.
         */
        private const val PROGRESS_DURATION_MS = 1600L
        private const val PROGRESS_COMPLETE = 1000
        private const val PROGRESS_END_DEFAULT = 850
        private const val PROGRESS_PROPERTY_NAME = "progress"
        private const val VISIBILITY_DURATION_MS = 700L
    }

    init {
        // Inflating with attachToRoot true adds the layout's children to this view, and every
        // findViewById call below relies on that.
        LayoutInflater.from(context).inflate(R.layout.activation_status_progress_view, this, true)
    }

    /**
     * Only cancelAnimations empties this list; an entry whose animator has been collected reads as
     * null and is skipped.
     */
    private val animatorReferencesList: MutableList<WeakReference<Animator>> = mutableListOf()
    /**
     * The last item passed to updateItem; it is null until the first call, so that call always
     * takes the full-cycle branch.
     */
    private var currentItem: ActivationChecklistItem? = null

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Stops tracked ring animators once the view leaves the window, including a delayed main
        // run that has not begun.
        cancelAnimations()
    }

    private fun cancelAnimations() {
        // cancel() runs listeners synchronously, so the loop iterates a copy of the already
        // cleared list and stays intact if those listeners add new animators.
        val references = animatorReferencesList.toList()
        animatorReferencesList.clear()
        references.forEach {
            val animator = it.get()
            animator?.cancel()
        }
    }

    /**
     * Because && binds tighter than ||, the full cycle runs either on the first call, whatever the
     * item's state, or for an incomplete item of a new type. incompleteProgressFallback is written
     * into the incomplete text when that cycle ends on an incomplete item. duration sets the main
     * run's length only for incomplete items. progressStart picks the start value.
     * progressStartDefault is a floor the ring is first raised to.
     */
    fun updateItem(item: ActivationChecklistItem,
                   incompleteProgressFallback: String,
                   duration: Duration?,
                   progressStart: Int?,
                   progressStartDefault: Int,
                   onCompletedCallback: (() -> Unit)? = null) {
        // NB:
        // When switching to a new incomplete item, we want to show the full cycle of progress,
        // but if the item is completed, we only care about showing the completed state
        if (currentItem == null || item.type != currentItem?.type && !item.isCompleted()) {
            findViewById<TextView>(R.id.incomplete_progress_title).text = item.displayTitle

            // With toHide = false, animateVisibility fades views out, so this call hides the
            // completed state and the next call reveals the incomplete title and text.
            animateVisibility(
                    listOf(
                            findViewById<View>(R.id.completed_progress_circle),
                            findViewById<View>(R.id.completed_progress_icon),
                            findViewById<TextView>(R.id.completed_progress_title)
                    ),
                    toHide = false)

            animateVisibility(
                    listOf(
                            findViewById(R.id.incomplete_progress_title),
                            findViewById(R.id.incomplete_progress_text)
                    ),
                    toHide = true)

            val currentProgress: Int
            // Example: progressStart null with the ring at 420 keeps 420, progressStart 700 uses
            // 700, and progressStart 0 or below uses 850.
            when {
                progressStart == null -> // If we start on a new item, capture the current progress
                    currentProgress = findViewById<ProgressBar>(R.id.progress_ring).progress
                progressStart > 0 -> // If the progress is > 0, assume that the caller has passed us some more up to date info
                    currentProgress = progressStart
                else -> // Otherwise use the default end progress
                    currentProgress = PROGRESS_END_DEFAULT
            }

            // A start below progressStartDefault is first raised to that floor over 1600 ms, which
            // is also the delay before the main run begins.
            if (currentProgress < progressStartDefault) {
                val animator = ObjectAnimator.ofInt(findViewById(R.id.progress_ring), PROGRESS_PROPERTY_NAME, progressStartDefault).apply {
                    this.duration = PROGRESS_DURATION_MS
                    interpolator = defaultInterpolator()
                    start()
                }
                animatorReferencesList.add(WeakReference(animator))
            }
            // A completed item always runs for 1600 ms, whatever duration is passed.
            val progressDurationMs = if (duration != null && !item.isCompleted()) duration.to(TimeUnit.Millis).toLong() else PROGRESS_DURATION_MS
            // Runs from currentProgress to 850, not from the ring's value at start time; for
            // example, currentProgress 700 animates 700 to 850 after the 1600 ms delay.
            val animator = ObjectAnimator.ofInt(findViewById(R.id.progress_ring), PROGRESS_PROPERTY_NAME, currentProgress, PROGRESS_END_DEFAULT).apply {
                this.duration = progressDurationMs
                interpolator = defaultInterpolator()
                startDelay = PROGRESS_DURATION_MS

                addListener(object : Animator.AnimatorListener {
                    // Android calls onAnimationEnd after onAnimationCancel, so this flag keeps a
                    // cancelled run from switching to the completed state or overwriting the text.
                    private var cancelled = false

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        if (cancelled) {
                            return
                        }
                        if (item.isCompleted()) {
                            showItemCompleted(item, onCompletedCallback)
                        } else {
                            findViewById<TextView>(R.id.incomplete_progress_text).text = incompleteProgressFallback
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        cancelled = true
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }
                })

                start()
            }
            animatorReferencesList.add(WeakReference(animator))
        } else if (item.type == currentItem?.type && !item.isCompleted()) {
            // Do nothing
        } else if (item.isCompleted()) {
            // Reached for a completed item once currentItem is set, whether or not its type
            // changed, and skips the incomplete cycle entirely.
            showItemCompleted(item, onCompletedCallback)
        }
        // Stored in every branch, including the one that does nothing, so the next call compares
        // against this item.
        currentItem = item
    }

    /**
     * Swaps in the completed title, circle and icon. It then replaces any tracked ring animation
     * with a 1600 ms run from the ring's current value to 1000.
     */
    private fun showItemCompleted (item: ActivationChecklistItem, onCompletedCallback: (() -> Unit)?) {
        findViewById<TextView>(R.id.completed_progress_title).text = item.displayTitle

        animateVisibility(
                listOf(
                        findViewById(R.id.incomplete_progress_title),
                        findViewById<TextView>(R.id.incomplete_progress_text)
                ),
                toHide = false)

        animateVisibility(
                listOf(
                        findViewById<View>(R.id.completed_progress_circle),
                        findViewById<View>(R.id.completed_progress_icon),
                        findViewById<TextView>(R.id.completed_progress_title)
                ),
                toHide = true)

        // Cancelling first stops a pending delayed main run, and that run's cancelled flag keeps
        // it from calling back into this method.
        cancelAnimations()
        val animator = ObjectAnimator.ofInt(findViewById(R.id.progress_ring),
                PROGRESS_PROPERTY_NAME,
                findViewById<ProgressBar>(R.id.progress_ring).progress,
                PROGRESS_COMPLETE).apply {
            duration = PROGRESS_DURATION_MS
            interpolator = defaultInterpolator()

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                // This listener has no cancel guard, and onAnimationEnd also follows a cancel, so
                // cancelling this run (for example on detach) still resets the ring to 0 and runs
                // the callback.
                override fun onAnimationEnd(animation: Animator) {
                    findViewById<ProgressBar>(R.id.progress_ring).apply {
                        progress = 0
                    }
                    onCompletedCallback?.invoke()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })

            start()
        }
        animatorReferencesList.add(WeakReference(animator))
    }

    /**
     * A main run that ends on an incomplete item later replaces this text with
     * incompleteProgressFallback.
     */
    fun updateIncompleteProgressText(text: String) {
        findViewById<TextView>(R.id.incomplete_progress_text).text = text
    }

    private fun animateVisibility(views: List<View>, toHide: Boolean) {
        views.forEach { animateVisibility(it, toHide) }
    }

    /**
     * toHide = true fades the view in, from alpha 0 to 1 while sliding from 20 px down to 0.
     * toHide = false fades it out, from 1 to 0 while moving to -20 px.
     */
    private fun animateVisibility(view: View, toHide: Boolean) {
        // Skips views already at the target alpha, so repeated calls don't restart a finished
        // fade; for example, toHide = true on a view at alpha 1 does nothing.
        if ((!toHide || view.alpha != 1.0f) && (toHide || view.alpha != 0.0f)) {
            var fromAlpha = if (toHide) 0.0f else 1.0f
            val toAlpha = if (toHide) 1.0f else 0.0f
            var fromTranslationY = if (toHide) 20.0f else 0.0f
            var toTranslationY = if (toHide) 0.0f else -20.0f

            // NB: The check circle is never translated
            if (view === findViewById<ImageView>(R.id.completed_progress_circle)) {
                fromTranslationY = 0.0f
                toTranslationY = 0.0f
            }

            view.apply {
                // The start values are applied first, so a view partway through an earlier fade
                // jumps to the start before animating.
                alpha = fromAlpha
                translationY = fromTranslationY

                animate().apply {
                    alpha(toAlpha)
                    duration = VISIBILITY_DURATION_MS
                    interpolator = defaultInterpolator()
                    translationY(toTranslationY)
                    start()
                }
            }
        }
    }
}
