/*
 * Shows the enabled government ID classes of an InstructionsScreen rendering as a vertical
 * RecyclerView list with dividers, and passes a tapped ID to the rendering's selectIdClass
 * callback. The RecyclerView is set up once when the runner is built, and each new rendering
 * installs a fresh adapter bound to that rendering.
 */
package com.jalrador.sdk.inquiry.governmentid

import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.squareup.workflow.ui.ContainerHints
import com.squareup.workflow.ui.LayoutRunner
import com.squareup.workflow.ui.ViewBinding
import com.jalrador.sdk.inquiry.R

internal class GovernmentIdInstructionsRunner(view: View) :
    LayoutRunner<GovernmentIdWorkflow.Screen.InstructionsScreen> {
    private val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerview_governmentid_idlist).apply {
        layoutManager = LinearLayoutManager(view.context)
        addItemDecoration(
            DividerItemDecoration(view.context, DividerItemDecoration.VERTICAL)
        )
    }

    override fun showRendering(
        rendering: GovernmentIdWorkflow.Screen.InstructionsScreen,
        containerHints: ContainerHints
    ) {
        recyclerView.adapter = GovernmentIdListAdapter(rendering.enabledIdClasses) { id ->
            rendering.selectIdClass(id)
        }
    }

    /**
     * The companion is the ViewBinding that inflates governmentid_instructions and creates a
     * runner on the inflated view.
     */
    companion object : ViewBinding<GovernmentIdWorkflow.Screen.InstructionsScreen> by
        LayoutRunner.bind(R.layout.governmentid_instructions, ::GovernmentIdInstructionsRunner)
}
