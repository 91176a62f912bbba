/*
 * Shows a two-step dialog for SMS registration. Tapping step one logs the tap, records it and asks
 * the callback to open the composer. Tapping step two logs the tap, dismisses the dialog and hands
 * off to the callback. The host must inject the analytics field and set the callback before
 * showing the dialog, since the click handlers and onResume read both. Step one is highlighted
 * when the view is created, and each resume after a step-one tap moves the highlight to step two.
 */
package com.jalnolin.android.courier.sms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.fragment.app.DialogFragment

import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.analytics.Particule

import javax.inject.Inject

class LegacyManualSmsVerificationFragment : DialogFragment(){

    companion object {
        fun newInstance(): LegacyManualSmsVerificationFragment {
            return LegacyManualSmsVerificationFragment()
        }
    }

    @Inject internal lateinit var particule: Particule
    var callback: Callback? = null
    /**
     * Set by the step-one tap and read in onResume to decide which step to highlight.
     */
    var step1Clicked: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.legacy_manual_sms_verification_dialog, container, false)

        // Configure step 1 button
        view.findViewById<Button>(R.id.step_1).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                particule.logSmsRegistrationOpenComposerTapped()
                step1Clicked = true
                callback?.onStep1Click()
            }
        })

        // Configure step 2 button
        view.findViewById<Button>(R.id.step_2).setOnClickListener { v ->
            particule.logSmsRegistrationCompleteLoginTapped()
            // Dismissed before the callback runs, so the dialog is already closing when completion
            // is reported.
            dismiss()
            callback?.onStep2Click()
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        highlightStep(Step.ONE)
    }

    override fun onResume() {
        super.onResume()
        // A copy recreated by the system has neither the injected field nor the callback.
        if (!::particule.isInitialized) {
            dismiss()
            return
        }
        particule.logSmsRegistrationScreenViewed()
        if (step1Clicked) {
            highlightStep(Step.TWO)
        }
    }

    /**
     * Uses view!!, so it may only be called while the fragment's view exists, between onCreateView
     * and onDestroyView; otherwise it throws.
     */
    fun highlightStep(step: Step) {
        when(step) {
            Step.ONE -> {
                view!!.findViewById<Button>(R.id.step_1).setBackgroundResource(R.color.light_orange)
                view!!.findViewById<Button>(R.id.step_2).setBackgroundResource(R.color.new_pm_off_white)
            }
            Step.TWO -> {
                view!!.findViewById<Button>(R.id.step_2).setBackgroundResource(R.color.light_orange)
                view!!.findViewById<Button>(R.id.step_1).setBackgroundResource(R.color.new_pm_off_white)
            }
        }
    }

    interface Callback {
        fun onStep1Click()
        fun onStep2Click()
    }

    enum class Step {
        ONE, TWO
    }
}
