/*
 * Shows a fixed loading layout for LoadingScreen renderings, and its runner ignores each
 * rendering's content.
 */
package com.jalrador.sdk.inquiry.basic

import com.squareup.workflow.ui.ContainerHints
import com.squareup.workflow.ui.LayoutRunner
import com.squareup.workflow.ui.ViewBinding

object BasicLoadingRunner : ViewBinding<BasicWorkflow.Screen.LoadingScreen> by (
    LayoutRunner.Companion.bind<BasicWorkflow.Screen.LoadingScreen>(
        R.layout.basic_loading_screen,
        { view ->
            object : LayoutRunner<BasicWorkflow.Screen.LoadingScreen> {
                // Left empty because the layout shows nothing that depends on the rendering.
                override fun showRendering(rendering: BasicWorkflow.Screen.LoadingScreen, containerHints: ContainerHints) {}
            }
        }
    )
)
