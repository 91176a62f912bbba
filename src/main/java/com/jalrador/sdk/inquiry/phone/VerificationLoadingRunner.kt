/*
 * Binds PhoneWorkflow's LoadingScreen rendering to the phone_loading_screen layout. showRendering
 * does nothing, so the view stays as inflated whatever the rendering holds.
 */
package com.jalrador.sdk.inquiry.phone

import com.squareup.workflow.ui.ContainerHints
import com.squareup.workflow.ui.LayoutRunner
import com.squareup.workflow.ui.ViewBinding

object VerificationLoadingRunner : ViewBinding<PhoneWorkflow.Screen.LoadingScreen> by LayoutRunner.bind(
    R.layout.phone_loading_screen, { _ ->
        object : LayoutRunner<PhoneWorkflow.Screen.LoadingScreen> {
            override fun showRendering(
                rendering: PhoneWorkflow.Screen.LoadingScreen,
                containerHints: ContainerHints
            ) {}
        }
    }
)
