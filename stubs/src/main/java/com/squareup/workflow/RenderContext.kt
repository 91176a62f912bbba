// Stands in for the com.squareup.workflow library (0.2x API), which the registry does not serve.
package com.squareup.workflow

import com.squareup.workflow.WorkflowAction.Updater

/**
 * What [StatefulWorkflow.render] gets to act on its state later and to run children and workers.
 * Children and workers live as long as each render asks for them again.
 */
interface RenderContext<StateT, in OutputT : Any> {

  /** Actions sent here are applied one at a time, each followed by a new render. */
  val actionSink: Sink<WorkflowAction<StateT, OutputT>>

  /** A sink of events that become actions through [update]. */
  fun <EventT> makeEventSink(update: Updater<StateT, OutputT>.(EventT) -> Unit): Sink<EventT>

  /**
   * Renders [child] (started on first use, kept while renders ask for the same class and [key])
   * and returns its rendering; its outputs become actions through [handler].
   */
  fun <ChildPropsT, ChildOutputT : Any, ChildRenderingT> renderChild(
    child: StatefulWorkflow<ChildPropsT, *, ChildOutputT, ChildRenderingT>,
    props: ChildPropsT,
    key: String = "",
    handler: (ChildOutputT) -> WorkflowAction<StateT, OutputT>
  ): ChildRenderingT

  /**
   * Runs [worker] unless a worker running from an earlier render with the same [key] does the
   * same work ([Worker.doesSameWorkAs]); each output becomes an action through [handler].
   */
  fun <T> runningWorker(
    worker: Worker<T>,
    key: String = "",
    handler: (T) -> WorkflowAction<StateT, OutputT>
  )
}
