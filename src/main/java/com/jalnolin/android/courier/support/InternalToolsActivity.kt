package com.jalnolin.android.courier.support

import android.widget.CompoundButton
import com.jalnolin.android.courier.view.EditableAlertDialog
import com.jalnolin.android.courier.waypoint.ext.triggerRebirth

open class InternalToolsActivity {
    /**
     * Adapts a Kotlin function to CompoundButton.OnCheckedChangeListener; the button and checked
     * state are forwarded unchanged.
     */
    private class SamCompoundButtonOnCheckedChangeListener0(private val function: Function2<CompoundButton, Boolean, Unit>) : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
            this.function.invoke(button, isChecked)
        }
    }

    /**
     * Adapts a Kotlin function to EditableAlertDialog.OnClickListener; a null text is passed
     * through as null.
     */
    private class SamEditableAlertDialogOnClickListener0(private val function: Function1<String?, Unit>) : EditableAlertDialog.OnClickListener {
        override fun onClick(text: String?) {
            this.function.invoke(text)
        }
    }

    // The GetView classes are the switch listeners of InternalToolsAdapter.getView; each captures the adapter.
    private inner class GetView1(private val adapter: InternalToolsActivity.InternalToolsAdapter) : (CompoundButton, Boolean) -> Unit {
        override fun invoke(button: CompoundButton, isChecked: Boolean) {
            sharedPreference.setByPassRegistration(isChecked)
        }
    }

    private inner class GetView2(private val adapter: InternalToolsActivity.InternalToolsAdapter) : (CompoundButton, Boolean) -> Unit {
        override fun invoke(button: CompoundButton, isChecked: Boolean) {
            internalSharedPreferences.setAudioVibrationEnabled(isChecked)
        }
    }

    private inner class GetView3(private val adapter: InternalToolsActivity.InternalToolsAdapter) : (CompoundButton, Boolean) -> Unit {
        override fun invoke(button: CompoundButton, isChecked: Boolean) {
            sharedPreference.setDropoffImminentBypass(isChecked)
        }
    }

    private inner class GetView4(private val adapter: InternalToolsActivity.InternalToolsAdapter) : (CompoundButton, Boolean) -> Unit {
        override fun invoke(button: CompoundButton, isChecked: Boolean) {
            sharedPreference.setPickupImminentBypassed(isChecked)
        }
    }

    private inner class GetView5(private val adapter: InternalToolsActivity.InternalToolsAdapter) : (CompoundButton, Boolean) -> Unit {
        override fun invoke(button: CompoundButton, isChecked: Boolean) {
            sharedPreference.setCurbsidePickupForced(isChecked)
        }
    }

    private inner class GetView6(private val adapter: InternalToolsActivity.InternalToolsAdapter) : (CompoundButton, Boolean) -> Unit {
        override fun invoke(button: CompoundButton, isChecked: Boolean) {
            // The flag is written before the restart so the relaunched app reads the new value.
            sharedPreference.setLeakCanaryEnabled(isChecked)
            // Restart the app so the setting takes effect
            this@InternalToolsActivity.triggerRebirth()
        }
    }

    private inner class GetView7(private val adapter: InternalToolsActivity.InternalToolsAdapter) : (CompoundButton, Boolean) -> Unit {
        override fun invoke(button: CompoundButton, isChecked: Boolean) {
            // Enabling goes through handleEnableOverlayLogging instead of writing the flag
            // directly here.
            if (isChecked) {
                handleEnableOverlayLogging()
            } else {
                // The flag is turned off before the overlay is cleaned up, so the stored state
                // already reads disabled.
                internalSharedPreferences.setOverlayLoggingEnabled(false)
                logOverlayManager.cleanUp()
            }
        }
    }

    private inner class GetView8(private val adapter: InternalToolsActivity.InternalToolsAdapter) : (CompoundButton, Boolean) -> Unit {
        override fun invoke(button: CompoundButton, isChecked: Boolean) {
            // The stored flag and the live locale setting get the same value, so both stay in
            // step.
            internalSharedPreferences.setPseudolocalizationEnabled(isChecked)
            localeManager.enablePseudoLocalization(isChecked)
        }
    }

    private object ShowSecondsInputDialog1 : EditableAlertDialog.OnClickListener {
        override fun onClick(text: String?) {
        }

    }

    private object ShowOverrideFleetApiTargetAlert2 : EditableAlertDialog.OnClickListener {
        override fun onClick(v: String?) {
        }

    }
}
