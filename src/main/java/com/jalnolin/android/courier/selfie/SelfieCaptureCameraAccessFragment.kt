/*
 * Shows a bottom sheet asking the user to enable camera access. Its only behaviour is to invoke
 * enableAccessClickCallback, which the hosting activity sets, when the button is tapped. It uses a
 * dialog subclass that clears the sheet container's background once content is set, so the
 * layout's own background shows through.
 */
package com.jalnolin.android.courier.selfie

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalnolin.android.courier.R

class SelfieCaptureCameraAccessFragment : BottomSheetDialogFragment() {

    companion object

    /**
     * Set by the host, again after recreation. While it is null, a tap does nothing.
     */
    var enableAccessClickCallback: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Passing getTheme() keeps the fragment's theme on the custom dialog.
        return SelfieBottomSheetDialog(requireContext(), getTheme())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_selfie_capture_camera_access, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.enable_access_btn).setOnClickListener {
            enableAccessClickCallback?.invoke()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Customized to enable translucency.
     */
    private class SelfieBottomSheetDialog(context: Context, theme: Int) :
        BottomSheetDialog(context, theme) {
        override fun setContentView(view: View) {
            super.setContentView(view)
            // design_bottom_sheet is the Material library's sheet container id. If that view is
            // missing or is not a FrameLayout, the cast gives null and the background is left
            // unchanged.
            val sheet = findViewById<View>(R.id.design_bottom_sheet) as? FrameLayout
            sheet?.setBackgroundResource(R.color.transparent)
        }
    }
}
