package com.jalnolin.android.courier.view

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable

/**
 * This draws white text on a circle.
 *
 * @property text is the text to draw.
 * @property backgroundColor is the background color of the circle.
 * @property borderWidth is the width of the border around the circle.
 */
class TextDrawable(
    private val text: String,
    private val backgroundColor: Int,
    private val borderWidth: Float = 0f
) : Drawable() {
    private val textPaint = Paint()
    private val borderPaint = Paint()
    private val backgroundPaint = Paint()

    override fun getOpacity(): Int {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3
    }

    override fun draw(canvas: Canvas) {
        // The circle's diameter is the bounds width, centred in the bounds.
        val radius = bounds.width() / 2f
        val x = bounds.left + bounds.width() / 2f
        val centerY = bounds.top + bounds.height() / 2f
        // Puts the text's vertical middle on the centre, since ascent is negative; with height
        // 100, ascent -30 and descent 8: (100 + 22) / 2 = 61.
        val y = bounds.top + (bounds.height() - (textPaint.descent() + textPaint.ascent())) / 2f

        canvas.drawCircle(x, centerY, radius, borderPaint)
        // The inner circle leaves a white ring borderWidth wide from the full circle drawn first.
        canvas.drawCircle(x, centerY, radius - borderWidth, backgroundPaint)
        canvas.drawText(text, x, y, textPaint)
    }

    override fun setAlpha(alpha: Int) {
        // Alpha and the colour filter affect only the text, never the circles.
        textPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        textPaint.colorFilter = colorFilter
    }

    /**
     * Sets the size of the text that will be drawn in the circle in pixels.
     */
    fun setTextSize(sizePx: Int) {
        textPaint.textSize = sizePx.toFloat()
    }

    init {
        textPaint.color = Color.WHITE
        textPaint.isAntiAlias = true
        textPaint.isFakeBoldText = true
        textPaint.style = Paint.Style.FILL
        // Centre alignment makes x the text's horizontal midpoint.
        textPaint.textAlign = Paint.Align.CENTER

        borderPaint.color = Color.WHITE
        borderPaint.isAntiAlias = true

        backgroundPaint.color = backgroundColor
        backgroundPaint.isAntiAlias = true

        val offset = borderWidth.toInt()
        this.setBounds(
            Rect(
                bounds.left - offset, bounds.top - offset,
                bounds.right + offset, bounds.bottom + offset
            )
        )
    }
}
