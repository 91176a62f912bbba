package com.jalnolin.android.courier.prepaidcard.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.ColorUtils
import com.jalnolin.android.courier.R
import kotlin.math.abs
import kotlin.math.roundToLong

/*
    Used to view secret information.
    It truly obfuscates the text contents using filled circle characters.
    This means that screen readers / accessibility won't be able to read the contents (as well as screen recorders)
 */
class SecretizableTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * A null color means the character is drawn in the current text color.
     */
    private class AlphaScaler(val alpha: Float, val scale: Float, val color: Int? = null)

    enum class Direction {
        START_TO_END,
        END_TO_START
    }

    companion object {
        private val DEFAULT_SECRETIZE_DIRECTION = Direction.START_TO_END
        private val DEFAULT_FULL_SECRETIZE_DURATION = 5000L // ms
        private val SECRECT_CHARACTER = '\u2022'
        private val SECRECT_CHARACTER_SCALE = 1.75f
    }

    // Used to store the actual text.  The TextView's text is used to determine how to animate the circles
    private var actualText: CharSequence? = null

    private var animation: ValueAnimator? = null

    // For each character, the alpha, scale and color it is drawn with.
    private lateinit var alphaScalers: Array<AlphaScaler>

    /*
      Controls whether TextView is secretized or not, which triggers the start of an animation.
    */
    var secretize: Boolean = false
        set(value) {
            val old = field
            field = value

            // only trigger animation if there's a secretize transition
            if(old != value)
                startAnimation()
        }

    /*
        The color of the secret circle, which is drawn over the TextView
     */
    var secretizeColor: Int? = null
        set(value) {
            field = value
            invalidate()
        }

    /*
       How much of the TextView is secretized using filled circles. (1 = completely covering;  0 = none)
    */
    private var secretizedPercent: Float = 0f

    /*
        The direction of the secret filling in circles is which the animation should be. (e.g., which edge of the TextView the animation should start at)
     */
    var secretizeDirection: Direction = DEFAULT_SECRETIZE_DIRECTION
        set(value) {
            field = value
            invalidate()
        }

    /*
        How long the secret animation should take
     */
    var secretizeAnimationDuration: Long = DEFAULT_FULL_SECRETIZE_DURATION

    init {
        // Retrieve all the attributes defined within the attrs.xml
        context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.SecretizableTextView,
                defStyleAttr, defStyleRes).apply {
            try {
                // Color.WHITE marks that no secretize color has been set
                secretizeColor = getColor(R.styleable.SecretizableTextView_secretizable_textview_secret_color, Color.WHITE)
                // A configured color of exactly white is therefore treated as unset too, falling
                // back to the text color.
                if(secretizeColor == Color.WHITE)
                    secretizeColor = null
                // The stored integer indexes Direction by ordinal; any value other than 0 or 1
                // throws here.
                secretizeDirection = Direction.values()[getInt(R.styleable.SecretizableTextView_secretizable_textview_secret_direction, DEFAULT_SECRETIZE_DIRECTION.ordinal)]
                secretizeAnimationDuration = getInt(R.styleable.SecretizableTextView_secretizable_textview_secret_animation_duration, DEFAULT_FULL_SECRETIZE_DURATION.toInt()).toLong()
            } finally {
                recycle()
            }
        }
    }

    /**
     * Secretizes the TextView without any animation using this view's default secret text / character.
     */
    fun secretizeWithoutAnimation(secretize: Boolean) {
        // Turn off animation
        val originalAnimationDuration = secretizeAnimationDuration
        secretizeAnimationDuration = 0

        // Trigger secretize
        this.secretize = secretize

        // Set animation back to its original setting
        secretizeAnimationDuration = originalAnimationDuration
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        // Initialize and reset the animation
        animation?.cancel()
        // A new text snaps to the end state of the current secretize value instead of animating;
        // alpha and scale both start at 1 minus that value.
        secretizedPercent = if(secretize) 1f else 0f

        // Initialize / reset the alpha scalers
        alphaScalers = Array(text?.count() ?: 0) {
            AlphaScaler(alpha = 1 - secretizedPercent, scale = 1 - secretizedPercent)
        }

        // Set the actual text
        super.setText(text, type)

        // Backup the actual text, so it can be swapped back later
        actualText = text
    }

    /**
     * Calls the superclass directly, so the override does not replace actualText with the circles
     * or reset the scalers and animation.
     */
    private fun switchText(text: CharSequence?) {
        // Set the text without updating actualText
        super.setText(text, BufferType.NORMAL)
    }

    /**
     * Same duration rule as the redaction: 5000 ms from 0.2 toward 1 runs 0.8 × 5000 = 4000 ms.
     */
    private fun startAnimation() {
        // Cancel any previous animations
        animation?.cancel()

        // Determine target value
        val targetValue = if(secretize) 1f else 0f

        // Set animation duration based on the difference between the target and the current value.
        val currentDuration = (secretizeAnimationDuration * abs(targetValue - secretizedPercent)).roundToLong()

        // Declare the actual animation
        val localAnimation = ValueAnimator.ofFloat(secretizedPercent, targetValue).apply {
            // The animation has two halves: up to 0.5 the real characters shrink and fade one by
            // one, past 0.5 circles replace them and fade in one by one. Position wraps at the
            // halfway point: with 4 characters, 0.3 gives 2.4 and 0.8 gives 6.4 % 4 = 2.4, so
            // character 2 is partial with scale 0.6, then 0.4 after the flip.
            addUpdateListener {
                // Update percentage of the animation to use when calculating the new position
                secretizedPercent = it.animatedValue as Float

                // Find if swap the TextView's text / circles
                val swap = secretizedPercent >= 0.5

                // Determine if the animation has reached its end
                val atEndOfAnimation = secretizedPercent >= 1

                // Position of the animation across the characters, restarting at the halfway point
                val position = text.length * secretizedPercent * 2 % text.length

                // Find index that needs its scale adjusted
                val trueIndex = when(secretizeDirection) {
                    // At 1 the position wraps to 0, so an out-of-range index (length or -1) keeps
                    // every character at its final value instead of leaving one partial.
                    Direction.START_TO_END -> if(!atEndOfAnimation) position.toInt() else text.length
                    Direction.END_TO_START -> if(!atEndOfAnimation) text.lastIndex - position.toInt() else -1
                }

                // Find scale of the target index
                var scale = 1 - (position - position.toInt())

                // Flip the scale once the circles are swapped in
                if(swap) scale = 1 - scale

                // If need to swap, set letter based amount of circles
                if(swap && text == actualText) {
                    // Replace the actual text with circles
                    switchText(String(CharArray(text.length) { SECRECT_CHARACTER }))
                }
                // Below the halfway point the actual text is shown
                else if(!swap && text != actualText) {
                    // Put actualText back
                    switchText(actualText)
                }

                // Loop through all the characters
                for(i in text.indices) {
                    // Set the current character's scale and alpha accordingly
                    var scalerValue = when(i) {
                        // Set the target of the scale/index of the branching path to the [0, 1) fraction
                        trueIndex -> scale
                        // Otherwise set it to 0 or 1, depending on the direction + animation's current direction
                        else -> {
                            // END_TO_START starts at 1 and START_TO_END at 0; characters past
                            // trueIndex get the opposite, and the swap half flips both, so
                            // characters already passed are finished and those ahead are
                            // untouched.
                            var scaler = if (secretizeDirection == Direction.END_TO_START) 1f - 0f else 0f

                            if (i > trueIndex) {
                                scaler = 1f - scaler
                            }

                            if (swap) scaler = 1f - scaler

                            scaler
                        }
                    }

                    // Set the alpha scaler, taking into account if circles are being swapped with characters or vice versa
                    alphaScalers[i] = if(!swap)
                        // Before the swap, alpha and size follow the value; after it, circles keep
                        // a fixed 1.75 size and only fade, in secretizeColor or the text color.
                        AlphaScaler(alpha = scalerValue, scale = scalerValue)
                    else
                        AlphaScaler(alpha = scalerValue, scale = SECRECT_CHARACTER_SCALE, color = secretizeColor)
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

    /**
     * super.onDraw is never called, so only these per-character glyphs appear. Each character gets
     * an equal slot of width / length and is centred in it.
     */
    override fun onDraw(canvas: Canvas) {
        // Draw each letter separately to control the alpha and size of each letter,
        // meaning it isn't required for the letters to be mono-spaced font
        val xInterval = width / text.length.toFloat()
        for(i in text.indices) {
            // Store original paint values to be restored later
            val colorBackup = paint.color
            val sizeBackup = paint.textSize

            // Set paint alpha and size for current character
            paint.apply {
                val actualColor = alphaScalers[i].color ?: currentTextColor
                // An alpha of 0.5 becomes 127 of 255.
                color = ColorUtils.setAlphaComponent(actualColor, (alphaScalers[i].alpha * 255).toInt())
                // textSize is multiplied, not set, so the restore below is needed or scales would
                // compound from one character to the next.
                textSize*= alphaScalers[i].scale
            }

            // Setup X and Y for current character
            val x = i * xInterval + (xInterval - paint.measureText(text[i].toString())) / 2
            // The baseline moves from mid-height at scale 0 to the bottom edge at scale 1; on a 40
            // px tall view, scale 0.5 puts it at 30.
            val y = height / 2f * (1f + alphaScalers[i].scale)

            // Write the actual letter to the canvas directly and restore paint settings
            canvas.drawText(text[i].toString(), x, y, paint)
            paint.apply {
                color = colorBackup
                textSize = sizeBackup
            }
        }
    }
}
