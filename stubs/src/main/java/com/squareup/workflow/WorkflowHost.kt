// Stands in for the com.squareup.workflow library (0.2x API), which the registry does not serve.
package com.squareup.workflow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Runs a root workflow in [scope]: renders it at once, then applies each action its sinks, workers
 * and children send, one at a time, renders again after each and passes the rendering to
 * [onRendering], then any output of the root to [onOutput]. Workers run in [scope] too.
 */
class WorkflowHost<PropsT, OutputT : Any, RenderingT>(
  workflow: StatefulWorkflow<PropsT, *, OutputT, RenderingT>,
  private val props: PropsT,
  snapshot: Snapshot?,
  scope: CoroutineScope,
  private val onRendering: (RenderingT) -> Unit,
  private val onOutput: (OutputT) -> Unit
) {
  private val hostScope = CoroutineScope(scope.coroutineContext + Job(scope.coroutineContext[Job]))
  private val steps = Channel<() -> Unit>(Channel.UNLIMITED)
  private var output: OutputT? = null

  @Suppress("UNCHECKED_CAST")
  private val root = WorkflowNode(
    "root",
    workflow as StatefulWorkflow<PropsT, Any?, OutputT, RenderingT>,
    props,
    snapshot,
    hostScope
  ) { step -> steps.offer(step) }

  /** The latest rendering. */
  var rendering: RenderingT = root.also { it.onOutput = { value -> output = value } }.render(props)
    private set

  init {
    onRendering(rendering)
    hostScope.launch {
      for (step in steps) {
        step()
        rendering = root.render(props)
        onRendering(rendering)
        output?.let {
          output = null
          onOutput(it)
        }
      }
    }
  }

  /** The state of every workflow in the tree; pass it to a new host to resume. */
  fun snapshot(): Snapshot = root.snapshot()

  /** Cancels the workers and stops applying actions. */
  fun stop() {
    root.stop()
    hostScope.cancel()
  }
}
