// Stands in for the com.squareup.workflow library (0.2x API), which the registry does not serve.
package com.squareup.workflow

import com.squareup.workflow.WorkflowAction.Updater

/**
 * A change to a workflow's state, optionally with an output for its parent (or the host). The
 * runtime applies it to an [Updater] whose [Updater.nextState] starts as the current state.
 */
interface WorkflowAction<StateT, out OutputT : Any> {

  fun Updater<StateT, OutputT>.apply()

  class Updater<S, in O : Any>(@set:JvmName("updateNextState") var nextState: S) {
    /** The output to emit once the action is applied; null emits nothing. */
    @set:JvmName("setOutputOrNull")
    var output: @UnsafeVariance O? = null

    fun setOutput(output: O) {
      this.output = output
    }

    /** Same as assigning [nextState]; some callers call it in this form. */
    fun setNextState(nextState: S) {
      this.nextState = nextState
    }
  }

  companion object {
    private val NO_ACTION = object : WorkflowAction<Any?, Nothing> {
      override fun Updater<Any?, Nothing>.apply() = Unit
    }

    /** An action that keeps the state and emits nothing. */
    @Suppress("UNCHECKED_CAST")
    fun <StateT, OutputT : Any> noAction(): WorkflowAction<StateT, OutputT> =
      NO_ACTION as WorkflowAction<StateT, OutputT>
  }
}

/** Builds an action of this workflow from [update]. */
fun <StateT, OutputT : Any> StatefulWorkflow<*, StateT, OutputT, *>.action(
  update: Updater<StateT, OutputT>.() -> Unit
): WorkflowAction<StateT, OutputT> = action("", update)

/** Builds an action of this workflow from [update]; [name] shows in its toString. */
fun <StateT, OutputT : Any> StatefulWorkflow<*, StateT, OutputT, *>.action(
  name: String,
  update: Updater<StateT, OutputT>.() -> Unit
): WorkflowAction<StateT, OutputT> = object : WorkflowAction<StateT, OutputT> {
  override fun Updater<StateT, OutputT>.apply() = update()
  override fun toString(): String = "action($name)"
}
