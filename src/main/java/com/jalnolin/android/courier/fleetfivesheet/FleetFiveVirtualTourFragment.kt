/*
 * Shows one page of a virtual tour: it reads a step, its position and the total step count from
 * its arguments, then fills a top title, a centered styled title, an icon and a still image, and,
 * when the step has a video, plays it on a loop over that image. Create it with newInstance,
 * because onCreate throws when any argument is missing. Playback follows the lifecycle: onResume
 * starts it, onPause pauses it and onDestroyView stops it. The pager adapter reads the public
 * step, currentStepIndex and stepCount to decide whether a kept fragment still matches its page.
 */
package com.jalnolin.android.courier.fleetfivesheet

import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.MediaController
import android.widget.TextView
import android.widget.VideoView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.model.VirtualTourStep
import com.jalnolin.android.courier.waypoint.ext.fadeIn
import com.jalnolin.android.courier.waypoint.ext.fadeOut
import com.jalnolin.android.courier.waypoint.ext.getFormattedSpannable
import com.jalnolin.android.courier.waypoint.ext.setDrawableOrMakeViewGone
import com.jalnolin.android.courier.waypoint.ext.setTextOrMakeViewGone

class FleetFiveVirtualTourFragment : Fragment() {

    companion object {

        private const val KEY_CURRENT_STEP_INDEX = "KEY_CURRENT_STEP_INDEX"
        private const val KEY_STEP = "KEY_STEP"
        private const val KEY_STEP_COUNT = "KEY_STEP_COUNT"

        /**
         * Puts all three values in the arguments bundle, which the framework keeps and hands back
         * when it recreates the fragment. bundleOf throws for value types that a Bundle cannot
         * hold, so step must be a storable type such as Parcelable or Serializable.
         */
        fun newInstance(
            step: VirtualTourStep,
            currentStepIndex: Int,
            stepCount: Int
        ): FleetFiveVirtualTourFragment {
            return FleetFiveVirtualTourFragment().apply {
                val args = bundleOf(
                    KEY_STEP to step,
                    KEY_CURRENT_STEP_INDEX to currentStepIndex,
                    KEY_STEP_COUNT to stepCount
                )
                arguments = args
            }
        }
    }

    lateinit var step: VirtualTourStep
        private set

    /**
     * -1 means "not set yet". After onCreate returns, it always holds the real index, because
     * onCreate either replaces it or throws.
     */
    var currentStepIndex = -1
        private set

    var stepCount = -1
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws IllegalArgumentException when the fragment was built without arguments, for
        // example by calling the constructor directly instead of newInstance.
        val safeArgs = requireNotNull(arguments)
        // The safe cast gives null both when the key is absent and when the value has another
        // type, and the check below rejects both cases.
        val step = safeArgs.get(KEY_STEP) as? VirtualTourStep
        // getInt falls back to -1, so a missing key and an explicit -1 look the same. Both are
        // rejected, which means -1 can never be a valid index or count.
        val currentStepIndex = safeArgs.getInt(KEY_CURRENT_STEP_INDEX, -1)
        val stepCount = safeArgs.getInt(KEY_STEP_COUNT, -1)
        if (step == null) {
            throw IllegalStateException("Step must be provided")
        }
        if (currentStepIndex == -1) {
            throw IllegalStateException("Current step index must be provided")
        }
        if (stepCount == -1) {
            throw IllegalStateException("Step count must be provided")
        }
        this.step = step
        this.currentStepIndex = currentStepIndex
        this.stepCount = stepCount
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_virtual_tour, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // topTitle and centerTitle are resource ids. getString returns plain text, while getText
        // keeps any styling spans for getFormattedSpannable to work on. A missing id becomes null,
        // which the set helpers below receive.
        val topTitle = step.topTitle?.let { getString(it) }
        val centerTitle = step.centerTitle?.let { getText(it) }
        val formattedCenterTitle = centerTitle?.let { view.context.getFormattedSpannable(it) }
        val imageIcon = step.icon?.let { view.context.getDrawable(it) }
        val imageThumbnail = step.image?.let { view.context.getDrawable(it) }
        view.findViewById<TextView>(R.id.top_title_textview).setTextOrMakeViewGone(topTitle)
        view.findViewById<TextView>(R.id.center_title_textview).setTextOrMakeViewGone(formattedCenterTitle)
        view.findViewById<ImageView>(R.id.icon).setDrawableOrMakeViewGone(imageIcon)
        view.findViewById<ImageView>(R.id.image_view).setDrawableOrMakeViewGone(imageThumbnail)
        val videoUri = step.videoUri
        if (videoUri != null) {
            view.findViewById<VideoView>(R.id.video_view).setVideoURI(videoUri)
            // Hidden controller: playback is driven by the fragment, not by user controls
            val customMediaController = MediaController(activity)
            customMediaController.setVisibility(View.GONE)
            customMediaController.setAnchorView(view.findViewById<VideoView>(R.id.video_view))
            customMediaController.setMediaPlayer(view.findViewById<VideoView>(R.id.video_view))
            view.findViewById<VideoView>(R.id.video_view).setMediaController(customMediaController)
            view.findViewById<VideoView>(R.id.video_view).requestFocus()
            // start is called before the player is prepared; VideoView remembers the request and
            // begins playing once preparation finishes.
            view.findViewById<VideoView>(R.id.video_view).start()
            view.findViewById<VideoView>(R.id.video_view).isVisible = true
            view.findViewById<VideoView>(R.id.video_view).setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
                override fun onPrepared(p0: MediaPlayer?) {
                    // The mask is sized once, to the video view's size at prepare time, and it
                    // does not follow later resizes. Adding it to the overlay draws it above the
                    // video frames. The still image then fades out so the video shows through.
                    view.context.getDrawable(R.drawable.fleet_five_virtual_tour_video_mask)?.run {
                        setBounds(0, 0, view.findViewById<VideoView>(R.id.video_view).width, view.findViewById<VideoView>(R.id.video_view).height)
                        view.findViewById<VideoView>(R.id.video_view).overlay.add(this)
                    }
                    view.findViewById<ImageView>(R.id.image_view).fadeOut()
                }

            })
            // Loop the video
            view.findViewById<VideoView>(R.id.video_view).setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
                override fun onCompletion(p0: MediaPlayer?) {
                    // Restarts playback from the beginning each time the clip ends, which makes
                    // the video loop.
                    view.findViewById<VideoView>(R.id.video_view).start()
                }
            })
            // Fall back to the still image when the video cannot play
            view.findViewById<VideoView>(R.id.video_view).setOnErrorListener(object : MediaPlayer.OnErrorListener {
                override fun onError(p0: MediaPlayer?, p1: Int, p2: Int): Boolean {
                    view.findViewById<ImageView>(R.id.image_view).fadeIn()
                    view.findViewById<VideoView>(R.id.video_view).stopPlayback()
                    // Returning true marks the error as handled, so MediaPlayer does not go on to
                    // call the completion listener, which would otherwise try to restart playback.
                    return true
                }
            })

        }
        else {
            // With no video the view is hidden, and the still image, if any, stays as the only
            // visual.
            view.findViewById<VideoView>(R.id.video_view).isVisible = false
        }
    }

    override fun onPause() {
        super.onPause()
        // Runs for every step, including steps without a video, where it acts on the hidden, empty
        // view.
        requireView().findViewById<VideoView>(R.id.video_view).pause()
    }

    override fun onResume() {
        super.onResume()
        requireView().findViewById<VideoView>(R.id.video_view).start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops playback when the view goes away so the player does not keep running.
        requireView().findViewById<VideoView>(R.id.video_view).stopPlayback()
    }
}
