package com.jalnolin.android.courier.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ScrollView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.widget.NestedScrollView

import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.waypoint.ext.dpToPixels

class TooltipView @JvmOverloads constructor(context: Context,
                                            attrs: AttributeSet? = null,
                                            defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr) {

    private val viewToAttachRect = Rect()
    private lateinit var preDrawListener: ViewTreeObserver.OnPreDrawListener
    private val parentViewRect = Rect()
    private lateinit var parentView: ViewGroup
    private var translatedY: Float = 0F
    private var translatedX: Float = 0F
    private var isShowingAtView = false

    init {
        LayoutInflater.from(context).inflate(R.layout.tooltip_view, this, true)
    }

    /**
     * Callers see only their own translation; the computed offset is hidden. With translatedY 200,
     * setting 10 stores 210 and reading gives 10 back.
     */
    override fun getTranslationY() = super.getTranslationY() - translatedY

    override fun setTranslationY(translationY: Float) = super.setTranslationY(translationY + translatedY)

    override fun getTranslationX() = super.getTranslationX() - translatedX

    override fun setTranslationX(translationX: Float) = super.setTranslationX(translationX + translatedX)

    /*
    * Only BOTTOM changes the layout; any other direction keeps the inflated one.
    */
    private fun setPointerDirection(pointerDirection: PointerDirection) {
        if (pointerDirection == PointerDirection.BOTTOM) {
            // Rotate the triangle
            findViewById<View>(R.id.tooltip_triangle).rotation = 180.0f

            //Now change the layout constraints
            val constraintSet = ConstraintSet()
            constraintSet.clone(this)
            constraintSet.connect(findViewById<View>(R.id.tooltip_triangle).id, ConstraintSet.TOP, findViewById<FrameLayout>(R.id.tooltip_container_view).id, ConstraintSet.BOTTOM)
            constraintSet.connect(findViewById<View>(R.id.tooltip_triangle).id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            constraintSet.connect(findViewById<FrameLayout>(R.id.tooltip_container_view).id, ConstraintSet.BOTTOM, findViewById<View>(R.id.tooltip_triangle).id, ConstraintSet.TOP)
            constraintSet.connect(findViewById<FrameLayout>(R.id.tooltip_container_view).id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            constraintSet.applyTo(this)
        }
    }

    private fun setTooltipPosition(pointerBiasDirection: PointerBias,
                                   pointerInset: Int,
                                   pointerDirection: PointerDirection,
                                   verticalMargin: Int = 0) {
        // Positions the tooltip once, on the first pre-draw after showAtView, when its width and
        // height are measured. Returning false skips that frame so it is never drawn at the
        // unplaced position.
        preDrawListener = object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                if (isShowingAtView) {
                    // Find the nearest enclosing ScrollView, or else the nearest NestedScrollView.
                    val scrollView: ViewGroup? = generateSequence(parentView.parent as? View) {
                        it.parent as? View
                    }.find {
                        it is ScrollView
                    } as ScrollView? ?: generateSequence(parentView.parent as? View) {
                        it.parent as? View
                    }.find {
                        it is NestedScrollView
                    } as ViewGroup?

                    // Scroll offsets
                    val scrollPositionX = scrollView?.scrollX ?: 0
                    // With no scroll ancestor both offsets are 0. Otherwise they are added,
                    // because the rects hold on-screen coordinates while the tooltip lies in
                    // scrolled content.
                    val scrollPositionY = scrollView?.scrollY ?: 0

                    val xCenter = viewToAttachRect.centerX()

                    // parentViewRect.left is the parent's offset in the window. Because we're
                    // adding to parentView directly, that offset is subtracted, unless the
                    // anchor point is off screen (negative) while the offset is positive.
                    val parentOffset = determineParentOffset(xCenter, parentViewRect.left)

                    when (pointerBiasDirection) {
                        PointerBias.RIGHT -> {
                            // The pointer sits pointerInset from the right edge: xCenter 500,
                            // width 200, inset 20 and no offsets give 320, so the tooltip spans
                            // 320..520. The triangle moves from the centre (420) by 200/2 - 20 =
                            // 80 to 500.
                            translatedX = (xCenter - this@TooltipView.width + pointerInset - parentOffset - left).toFloat() + scrollPositionX
                            findViewById<View>(R.id.tooltip_triangle).translationX = width.toFloat() / 2 - pointerInset
                        }
                        PointerBias.LEFT -> {
                            // Mirror of RIGHT: xCenter 500, inset 20 give 480. The triangle moves
                            // by 20 - 100 = -80 from the centre (580) to 500.
                            translatedX = (xCenter - pointerInset - parentOffset - left).toFloat() + scrollPositionX
                            findViewById<View>(R.id.tooltip_triangle).translationX = (pointerInset - width.toFloat() / 2)
                        }
                        PointerBias.CENTER -> {
                            // width / 2 is integer division, so odd widths shift left by half a
                            // pixel.
                            translatedX = (xCenter - width / 2 - parentOffset - left).toFloat() + scrollPositionX
                        }
                    }

                    // TOP places the tooltip below the anchor's bottom plus the margin. BOTTOM
                    // places its bottom edge above the anchor's top minus the margin.
                    translatedY = when (pointerDirection) {
                        PointerDirection.TOP -> {
                            viewToAttachRect.bottom.let {
                                (it - determineParentOffset(it, parentViewRect.top) - top + verticalMargin).toFloat()
                            }
                        }
                        PointerDirection.BOTTOM -> {
                            viewToAttachRect.top.let {
                                val yOffset = determineParentOffset(it, parentViewRect.top)
                                (it - height - yOffset - top - verticalMargin).toFloat()
                            }
                        }
                    } + scrollPositionY

                    // Calls the superclass directly; the overridden setters would add translatedX
                    // and translatedY a second time.
                    super@TooltipView.setTranslationX(translatedX)
                    super@TooltipView.setTranslationY(translatedY)

                    isShowingAtView = false

                    return false
                }

                return true
            }
        }

        viewTreeObserver.addOnPreDrawListener(preDrawListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // preDrawListener is assigned in showAtView before the view is added, so it is initialised
        // by the time detach can happen.
        viewTreeObserver.removeOnPreDrawListener(preDrawListener)
    }

    fun dismiss() {
        // parentView is set only by showAtView.
        parentView.removeView(this)
    }

    enum class PointerDirection {
        TOP,
        BOTTOM
    }

    enum class PointerBias {
        LEFT,
        RIGHT,
        CENTER
    }

    companion object {
        // pointerInsetInDP - Amount that you want the pointer to be offset from the left or right
        // (depending on the PointerBiasDirection) of the tooltip view.

        // pointerBiasDirection - This describes how much you'd like to "bias" the tooltip to match
        // the pointer to the center of the view being attached to. If the view would normally fit
        // off screen if positioned relative to the view it's attaching to, then this property
        // describes how much you'd like to bias the tooltip view to compensate for that.
        fun showAtView(context: Context,
                       viewToAttach: View,
                       parentView: ViewGroup,
                       contentView: View,
                       pointerBiasDirection: PointerBias = PointerBias.CENTER,
                       pointerInsetInDP: Float = 0F,
                       pointerDirection: TooltipView.PointerDirection = PointerDirection.TOP,
                       verticalMarginInDP: Float = 0F): TooltipView {
            val inflatedView = TooltipView(context).apply {
                id = View.generateViewId()
            }

            (contentView.parent as ViewGroup?)?.removeView(contentView)

            // Update the inflatedView rect positions
            viewToAttach.getGlobalVisibleRect(inflatedView.viewToAttachRect)
            // Both rects are captured once here; later movement of the anchor is not followed.
            parentView.getGlobalVisibleRect(inflatedView.parentViewRect)

            inflatedView.parentView = parentView
            // Arms the one-shot positioning in onPreDraw.
            inflatedView.isShowingAtView = true

            // Add the input contentView to the tooltip's container view
            inflatedView.findViewById<FrameLayout>(R.id.tooltip_container_view).addView(contentView)

            // Setup the triangle position definitions
            inflatedView.setPointerDirection(pointerDirection)

            // Apply positions to the inserted inflatedView
            inflatedView.setTooltipPosition(pointerBiasDirection,
                    context.dpToPixels(pointerInsetInDP),
                    pointerDirection,
                    context.dpToPixels(verticalMarginInDP))

            // Adding inflatedView to the parent view
            parentView.addView(inflatedView)

            return inflatedView
        }
    }


    private fun determineParentOffset(viewToAttachAnchorPoint: Int,
                                      assumedParentOffset: Int): Int {
        // Example: an anchor at -30 with a parent offset of 50 gives 0. An anchor at 100 gives 50.
        val shouldCalculateParentOffset = viewToAttachAnchorPoint < 0 && assumedParentOffset > 0
        return if (shouldCalculateParentOffset) 0 else assumedParentOffset
    }
}
