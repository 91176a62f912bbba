// Stands in for the com.squareup.workflow library (0.2x API), which the registry does not serve.
package com.squareup.workflow.ui

import android.view.ViewGroup
import com.squareup.workflow.Snapshot
import com.squareup.workflow.StatefulWorkflow
import com.squareup.workflow.WorkflowHost
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * What a host activity starts: runs [workflow] from [props] (resuming [snapshot] if given) and
 * shows each rendering in [container], building a view through [viewRegistry] when the rendering's
 * type changes and else handing it to the current view's runner. Outputs of the workflow go to
 * [onOutput].
 */
class WorkflowRunner<PropsT, OutputT : Any, RenderingT : Any>(
  private val container: ViewGroup,
  workflow: StatefulWorkflow<PropsT, *, OutputT, RenderingT>,
  props: PropsT,
  viewRegistry: ViewRegistry,
  snapshot: Snapshot? = null,
  scope: CoroutineScope = MainScope(),
  onOutput: (OutputT) -> Unit
) {
  private val containerHints = ContainerHints(viewRegistry)
  private val host = WorkflowHost(workflow, props, snapshot, scope, ::show, onOutput)

  /** The state of the running workflows, e.g. for onSaveInstanceState (as [Snapshot.bytes]). */
  fun snapshot(): Snapshot = host.snapshot()

  /** Stops the workflow and its workers, e.g. from onDestroy. */
  fun stop() = host.stop()

  private fun show(rendering: RenderingT) {
    val current = container.getChildAt(0)
    if (current != null && current.canShowRendering(rendering)) {
      current.showRendering(rendering, containerHints)
    } else {
      container.removeAllViews()
      container.addView(
        containerHints.viewRegistry.buildView(rendering, containerHints, container.context, container)
      )
    }
  }
}
