package com.jalnolin.android.courier.prepaidcard.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.jalnolin.android.courier.R
import kotlin.math.abs
import kotlin.math.roundToLong

/*
   Supports a configurable animated redaction (a rectangle of solid color over the text) override for any TextView.
 */
class RedactableTextView @kotlin.jvm.JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0): AppCompatTextView(context, attrs, defStyleAttr) {
    enum class Direction {
        START_TO_END,
        END_TO_START
    }

    companion object {
        private val DEFAULT_REDACT_COLOR = Color.BLACK
        private val DEFAULT_REDACT_DIRECTION = Direction.START_TO_END
        private val REDACT_ROUNDED_CORNER_VALUE = 2f

        private val DEFAULT_FULL_REDACT_ANIMATION_DURATION = 200L
    }

    // The currently running redaction animation, if any
    private var animation: ValueAnimator? = null

    /*
       Controls whether TextView is redacted or not, which triggers the start of an animation.
     */
    var redact: Boolean = false
        set(value) {
            val old = field
            field = value

            // only trigger animation if there's a redact transition
            if(old != value)
                // Setting the same value again does nothing, so a running animation is not
                // restarted.
                startAnimation()
        }

    /*
       How much the drawn rectangle should be redacting the TextView.  (1 = completely covering;  0 = none)
     */
    private var redactionPercent = 0f

    /*
        The color of the redaction that is drawn over the TextView
     */
    var redactColor = DEFAULT_REDACT_COLOR
        set(value) {
            field = value
            invalidate()
        }

    /*
        The direction of the redaction in which the animation should be. (e.g., which edge of the TextView the animation should start at)
     */
    var redactDirection =  DEFAULT_REDACT_DIRECTION
        set(value) {
            field = value
            invalidate()
        }

    /*
        How long the redaction animation should take
     */
    var redactAnimationDuration = DEFAULT_FULL_REDACT_ANIMATION_DURATION

    // Paint used to draw the redaction
    private val paint: Paint

    // The bounds of the redaction (i.e., the rectangle drawn upon the TextView).
    private val rect = RectF()

    /**
     * The bottom padding percentage which should be applied to the redaction. Used for when the rectangular redaction is too much and gives away information about the letters being redacted.
     */
    private val bottomPaddingPercentage: Float

    init {
        // Retrieve all the attributes defined within the attrs.xml
        context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.RedactableTextView,
                defStyleAttr, defStyleRes).apply {
            try {
                redactColor = getColor(R.styleable.RedactableTextView_redactable_textview_redact_color, DEFAULT_REDACT_COLOR)
                // The stored integer indexes Direction by ordinal (0 START_TO_END, 1
                // END_TO_START); any other value throws here.
                redactDirection = Direction.values()[getInt(R.styleable.RedactableTextView_redactable_textview_redact_direction, DEFAULT_REDACT_DIRECTION.ordinal)]
                bottomPaddingPercentage = getFloat(R.styleable.RedactableTextView_redactable_textview_redact_bottom_padding_percentage, 0f)
                redactAnimationDuration = getInt(R.styleable.RedactableTextView_redactable_textview_redact_animation_duration, DEFAULT_FULL_REDACT_ANIMATION_DURATION.toInt()).toLong()
            } finally {
                // Recycling in finally returns the TypedArray even when reading an attribute
                // throws.
                recycle()
            }
        }

        paint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = redactColor
        }
    }

    /**
     * Redacts TextView without any animation.
     */
    fun redactWithoutAnimation(redact: Boolean) {
        // Turn off animation
        val originalAnimationDuration = redactAnimationDuration
        // With a zero duration startAnimation computes 0 ms whatever the distance; the previous
        // duration is restored right after the animation starts.
        redactAnimationDuration = 0

        // Trigger redaction
        this.redact = redact

        // Set animation back to its original setting
        redactAnimationDuration = originalAnimationDuration
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Set the rectangular bounds to the measured dimensions. (This will be used in onDraw())
        rect.left = 0f
        rect.top = 0f
        rect.right = measuredWidth.toFloat()
        // A height of 40 with a bottomPaddingPercentage of 0.25 puts the bottom edge at 30.
        rect.bottom = measuredHeight * (1 - bottomPaddingPercentage)

        // Account for the current redaction percent
        when(redactDirection) {
            // Re-applies the current progress after a relayout; on a 300 px wide view at 0.5,
            // START_TO_END covers 0 to 150 and END_TO_START covers 150 to 300.
            Direction.START_TO_END -> rect.right *= redactionPercent
            Direction.END_TO_START -> rect.left = rect.right * (1 - redactionPercent)
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Prevent the text from being drawn beneath the redaction
        canvas.save()
        // Clipping out the rectangle keeps glyphs from being drawn under it, so even a translucent
        // redactColor shows no text through the redaction.
        canvas.clipRect(rect, Region.Op.DIFFERENCE)
        super.onDraw(canvas)
        canvas.restore()

        // and draw the actual redaction rectangle
        paint.color = redactColor
        canvas.drawRoundRect(rect, REDACT_ROUNDED_CORNER_VALUE, REDACT_ROUNDED_CORNER_VALUE, paint)
    }

    /**
     * Duration scales with the remaining distance: with 200 ms and redactionPercent 0.25 heading
     * to 1, it runs 0.75 × 200 = 150 ms. Cancelling first lets a reversed toggle continue from the
     * current percent.
     */
    private fun startAnimation() {
        // Cancel any previous animations
        animation?.cancel()

        // Determine target value
        val targetValue = if(redact) 1f else 0f

        // Set animation duration based on the difference between the target and the current value.
        val currentDuration = (redactAnimationDuration * abs(targetValue - redactionPercent)).roundToLong()

        // Declare the actual animation
        val localAnimation = ValueAnimator.ofFloat(redactionPercent, targetValue).apply {
            addUpdateListener {
                // Update percentage of the animation to use when calculating the new position
                redactionPercent = it.animatedValue as Float

                // Adjust the left or right side of the redaction (depending on the direction)
                // based on the current position of the animation.
                when(redactDirection) {
                    // Each frame sets the edge from width directly, while top and bottom keep the
                    // values from the last measure.
                    Direction.START_TO_END -> rect.right = width * redactionPercent
                    Direction.END_TO_START -> rect.left = width * (1 - redactionPercent)
                }

                invalidate()
            }
        }

        // Start the animation and keep the reference of the animation
        localAnimation.apply {
            duration = currentDuration
            start()
        }
        animation = localAnimation
    }
}
