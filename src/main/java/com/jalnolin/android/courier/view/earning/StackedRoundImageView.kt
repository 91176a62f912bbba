/*
 * Shows either one round avatar or two overlapping ones, using three SimpleDraweeView children
 * (front, back, solo) inflated into this RelativeLayout. Construction reads styled attributes
 * once: the length sizes and positions the front/back pair, and the border type sets a border
 * colour on all three children. displayPersonas then loads the images and calls setImageCount,
 * which shows only the children in use and requests a new layout. The single-image path reads
 * imageLength and imageBorder, which only init assigns, so it relies on construction having parsed
 * the attributes.
 */
package com.jalnolin.android.courier.view.earning

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.fresco.ImageLoaderManager
import com.jalnolin.android.courier.fresco.displayImage
import com.jalnolin.android.courier.waypoint.ext.getFirstUri
import java.security.InvalidParameterException
import messages.fleet.Common

class StackedRoundImageView : RelativeLayout {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
            : super(context, attrs, defStyle) {
        // Both constructors end here; this one passes 0 for defStyleRes because the three-argument
        // super has no style-resource parameter.
        init(context, attrs, defStyle, 0)
    }

    /**
     * The four-argument RelativeLayout constructor exists only from API 21, hence the TargetApi
     * annotation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int, defStyleRes: Int)
            : super(context, attrs, defStyle, defStyleRes) {
        init(context, attrs, defStyle, defStyleRes)
    }


    /**
     * Used in pixels as both width and height of the front and back images and as the solo image
     * size; init replaces this default with the attribute, which reads 0 when the attribute is
     * unset.
     */
    private var imageLength = 100
    enum class ImageLayout(val layoutId: Int) {
        FRONT_BOTTOM_RIGHT_AND_BACK_TOP_LEFT(0),
        FRONT_BOTTOM_LEFT_AND_BACK_TOP_RIGHT(1),
        FRONT_RIGHT_AND_BACK_LEFT(2);

        companion object {

            @JvmStatic
            fun getImageLayout(layoutId: Int): ImageLayout {
                // Maps the XML integer to an entry; any value outside 0 to 2 throws
                // InvalidParameterException, which escapes from the constructor and fails
                // inflation.
                return when (layoutId) {
                    0 -> FRONT_BOTTOM_RIGHT_AND_BACK_TOP_LEFT
                    1 -> FRONT_BOTTOM_LEFT_AND_BACK_TOP_RIGHT
                    2 -> FRONT_RIGHT_AND_BACK_LEFT
                    else -> throw InvalidParameterException("Invalid attribute value for Image Layout")
                }
            }
        }
    }

    private lateinit var imageLayout: ImageLayout

    /**
     * bgColor holds a colour resource id, not a colour; callers resolve it through
     * resources.getColor.
     */
    enum class ImageBorder (val borderId: Int, val bgColor: Int) {
        DARK_BG(0, R.color.new_pm_inner_shadow_for_dark_bg),
        LIGHT_BG(1, R.color.new_pm_inner_shadow_for_light_bg);

        companion object {

            @JvmStatic
            fun getImageBorder(borderId: Int): ImageBorder {
                return when (borderId) {
                    0 -> DARK_BG
                    1 -> LIGHT_BG
                    else -> throw InvalidParameterException("Invalid attribute value for Image Border")
                }
            }
        }
    }

    enum class ImageCount (val count: Int) {
        SINGLE(0),
        DOUBLE(1);
    }


    private lateinit var imageBorder: ImageBorder

    private fun init(context: Context, attrs: AttributeSet?, defStyle: Int, defStyleRes: Int) {
        // In the layout editor nothing is inflated or parsed, so imageLayout and imageBorder stay
        // uninitialised there.
        if (!isInEditMode) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // attachToRoot is true, so the inflated views become children of this view and the
            // findViewById calls below can reach them.
            inflater.inflate(R.layout.stacked_images, this, true)

            val a = context.theme.obtainStyledAttributes(attrs, R.styleable.StackedRoundImageView, defStyle, defStyleRes);
            try {
                imageLength = a.getDimensionPixelSize(R.styleable.StackedRoundImageView_image_count_length, 0)
                val imageLayoutValue = a.getInt(R.styleable.StackedRoundImageView_image_count_layout, 0)
                imageLayout = ImageLayout.getImageLayout(imageLayoutValue)
                // Must come after inflation, because it looks up the front and back children.
                setStackedImageLayout(imageLayout, imageLength)

                val imageBorderValue = a.getInt(R.styleable.StackedRoundImageView_image_border_type, 0)
                imageBorder = ImageBorder.getImageBorder(imageBorderValue)
                setImageBorder(imageBorder)
            } finally {
                // Recycling in finally returns the TypedArray even when an invalid enum value
                // throws above.
                a.recycle()
            }
        }
    }

    fun setImageCount(imageCount: ImageCount) {
        findViewById<SimpleDraweeView>(R.id.front_image).visibility = if (imageCount == ImageCount.DOUBLE) View.VISIBLE else View.GONE
        findViewById<SimpleDraweeView>(R.id.back_image).visibility = if (imageCount == ImageCount.DOUBLE) View.VISIBLE else View.GONE
        findViewById<SimpleDraweeView>(R.id.solo_image).visibility = if (imageCount == ImageCount.SINGLE) View.VISIBLE else View.GONE
        updateView()
    }

    /**
     * Only the first two entries are used when there are more; an empty list changes nothing,
     * leaving visibility and images as they were.
     */
    fun displayPersonas(personasList: List<Common.Image>, imageLoader: ImageLoaderManager) {
        if (personasList.size > 1) {
            // Front and back go through the displayImage extension, so their border comes only
            // from the rounding params set in init.
            findViewById<SimpleDraweeView>(R.id.front_image).displayImage(personasList[0].getFirstUri())
            findViewById<SimpleDraweeView>(R.id.back_image).displayImage(personasList[1].getFirstUri())
            setImageCount(ImageCount.DOUBLE)
            visibility = View.VISIBLE
        } else if (personasList.size == 1) {
            // The solo image also gets a placeholder, a border width from dimens, the size
            // imageLength and the colour of imageBorder.
            imageLoader.with(context).load(personasList[0].getFirstUri())
                    .placeHolder(R.drawable.ic_persona_seller_null_marker)
                    .borderWidth(context.resources.getDimension(R.dimen.fleet_five_sheet_profile_image_border_width))
                    .imageSize(imageLength.toFloat())
                    .borderColor(context.resources.getColor(imageBorder.bgColor))
                    .into(findViewById<SimpleDraweeView>(R.id.solo_image))
            setImageCount(ImageCount.SINGLE)
            visibility = View.VISIBLE
        }
    }

    private fun setStackedImageLayout(imageLayout: ImageLayout, imageLength: Int) {
        val layoutParamB = findViewById<SimpleDraweeView>(R.id.back_image).layoutParams as RelativeLayout.LayoutParams
        val layoutParamF = findViewById<SimpleDraweeView>(R.id.front_image).layoutParams as RelativeLayout.LayoutParams
        layoutParamF.width = imageLength
        layoutParamF.height = imageLength
        layoutParamB.width = imageLength
        layoutParamB.height = imageLength
        // For example, with FRONT_BOTTOM_RIGHT_AND_BACK_TOP_LEFT and a 100px image in a larger
        // parent, front sits in the bottom-right corner and back in the top-left, so the two
        // overlap diagonally.
        when (imageLayout) {

            ImageLayout.FRONT_BOTTOM_LEFT_AND_BACK_TOP_RIGHT -> {
                // addRule adds to whatever rules the inflated layout already declared on these
                // params; it does not clear them.
                layoutParamF.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                layoutParamF.addRule(RelativeLayout.ALIGN_PARENT_LEFT)

                layoutParamB.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                layoutParamB.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            }

            ImageLayout.FRONT_BOTTOM_RIGHT_AND_BACK_TOP_LEFT -> {
                layoutParamF.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                layoutParamF.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)

                layoutParamB.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                layoutParamB.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            }

            // Here each image is pinned to both the top and bottom edges, with front on the right
            // and back on the left.
            ImageLayout.FRONT_RIGHT_AND_BACK_LEFT -> {
                layoutParamF.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                layoutParamF.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                layoutParamF.addRule(RelativeLayout.ALIGN_PARENT_TOP)

                layoutParamB.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                layoutParamB.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                layoutParamB.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            }
        }
        // Assigning layoutParams back makes the new size and rules take effect on the next layout
        // pass.
        findViewById<SimpleDraweeView>(R.id.back_image).layoutParams = layoutParamB
        findViewById<SimpleDraweeView>(R.id.front_image).layoutParams = layoutParamF
    }


    private fun setImageBorder(imageBorder: ImageBorder) {
        setImageBorder(findViewById<SimpleDraweeView>(R.id.front_image), imageBorder)
        setImageBorder(findViewById<SimpleDraweeView>(R.id.back_image), imageBorder)
        setImageBorder(findViewById<SimpleDraweeView>(R.id.solo_image), imageBorder)
    }

    private fun setImageBorder(imageView: SimpleDraweeView, imageBorder: ImageBorder) {
        // roundingParams is null when the drawee has no rounding configured; the safe call then
        // skips the border and null is assigned back.
        var roundingParams = imageView.hierarchy.roundingParams
        // Border width 2f is in pixels and is the same for every border type; only the colour
        // varies.
        roundingParams?.setBorder(resources.getColor(imageBorder.bgColor), 2f)
        imageView.hierarchy.roundingParams = roundingParams
    }

    private fun updateView() {
        // invalidate redraws and requestLayout remeasures, since switching children to GONE
        // changes the space they take.
        invalidate()
        requestLayout()
    }

}
