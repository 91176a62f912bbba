/*
 * Shows the intro screen before selfie capture, forwarding back, info and take-photo clicks to
 * callbacks the host assigns. The host also sets text overrides, a rejected image URL and a button
 * mode as plain properties, and applyPropertiesIfViewCreated copies them into the views. That
 * method runs once in onViewCreated and may be called again by the host after changing properties.
 * The isViewCreated flag makes it return early whenever no view exists, so requireView is never
 * reached without a view.
 */
package com.jalnolin.android.courier.selfie

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.facebook.drawee.view.SimpleDraweeView
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.fresco.displayImage

class SelfieCaptureIntroFragment : Fragment() {
    /**
     * Callbacks are read at click time, so the host may assign or replace them at any point, and a
     * null callback makes the click do nothing.
     */
    var takePhotoClickCallback: (() -> Unit)? = null
    var backClickCallback: (() -> Unit)? = null
    var infoClickCallback: (() -> Unit)? = null
    /**
     * A null override leaves the text defined in the layout in place.
     */
    var introTitleOverride: String? = null
    var introMessageOverride: String? = null
    /**
     * When non-null, this image is loaded into the profile view and the highlight is shown; when
     * null, the highlight is set to INVISIBLE, which keeps its layout space.
     */
    var rejectedImageUrl: String? = null
    /**
     * True shows the info button and hides the back button; false does the reverse.
     */
    var shouldShowInfoInsteadOfBackButton= false

    /**
     * True only between onViewCreated and onDestroyView.
     */
    private var isViewCreated = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_selfie_capture_intro, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageView>(R.id.back_button).setOnClickListener {
            backClickCallback?.invoke()
        }

        requireView().findViewById<ImageView>(R.id.info_button).setOnClickListener {
            infoClickCallback?.invoke()
        }

        requireView().findViewById<Button>(R.id.take_photo_btn).setOnClickListener {
            takePhotoClickCallback?.invoke()
        }

        // The flag is set before the call so the guard passes, applying any properties the host
        // set before the view existed.
        isViewCreated = true
        applyPropertiesIfViewCreated()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isViewCreated = false
    }

    fun applyPropertiesIfViewCreated() {
        if (!isViewCreated) {
            return
        }
        requireView().findViewById<ImageView>(R.id.back_button).visibility = if (shouldShowInfoInsteadOfBackButton) View.GONE else View.VISIBLE
        requireView().findViewById<ImageView>(R.id.info_button).visibility = if (shouldShowInfoInsteadOfBackButton) View.VISIBLE else View.GONE
        introTitleOverride?.let {
            requireView().findViewById<TextView>(R.id.intro_title_text).text = it
        }
        introMessageOverride?.let {
            requireView().findViewById<TextView>(R.id.intro_message_text).text = it
        }
        // For example, with rejectedImageUrl set, the profile image loads it and the highlight
        // becomes VISIBLE.
        requireView().findViewById<View>(R.id.rejected_highlight_view).apply {
            rejectedImageUrl?.let { rejectedImageUrl ->
                requireView().findViewById<SimpleDraweeView>(R.id.profile_image).displayImage(Uri.parse(rejectedImageUrl))
                visibility = View.VISIBLE
            } ?: run {
                visibility = View.INVISIBLE
            }
        }

    }

    companion object
}
