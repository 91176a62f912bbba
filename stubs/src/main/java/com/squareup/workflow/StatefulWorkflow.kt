// Stands in for the com.squareup.workflow library (0.2x API), which the registry does not serve.
package com.squareup.workflow

/**
 * A workflow with its own state: the runtime asks it for an initial state, renders it for each
 * state, and saves its state with [snapshotState]. Run one with [WorkflowHost] (or
 * com.squareup.workflow.ui.WorkflowRunner), or as a child with [RenderContext.renderChild].
 */
abstract class StatefulWorkflow<in PropsT, StateT, out OutputT : Any, out RenderingT> {

  /** [snapshot] is what [snapshotState] saved before, or null on a fresh start. */
  abstract fun initialState(props: PropsT, snapshot: Snapshot?): StateT

  /** Called before a render when the parent passes props unequal to the last ones. */
  open fun onPropsChanged(old: PropsT, new: PropsT, state: StateT): StateT = state

  abstract fun render(
    props: PropsT,
    state: StateT,
    context: RenderContext<StateT, OutputT>
  ): RenderingT

  abstract fun snapshotState(state: StateT): Snapshot
}
