// Stands in for the com.squareup.workflow library (0.2x API), which the registry does not serve.
package com.squareup.workflow

import com.squareup.workflow.WorkflowAction.Updater
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import okio.Buffer

/**
 * One running workflow of the tree: its state, its children and its workers. [enqueue] hands a
 * step to the host's loop, which runs steps one at a time and renders again after each.
 */
internal class WorkflowNode<PropsT, StateT, OutputT : Any, RenderingT>(
  val id: String,
  private val workflow: StatefulWorkflow<PropsT, StateT, OutputT, RenderingT>,
  private var props: PropsT,
  snapshot: Snapshot?,
  private val scope: CoroutineScope,
  private val enqueue: (() -> Unit) -> Unit
) {
  /** Where this node's outputs go: the parent's latest handler, or the host. */
  var onOutput: (OutputT) -> Unit = {}

  private var state: StateT
  private var alive = true
  private var children = listOf<WorkflowNode<*, *, *, *>>()
  private var workers = listOf<WorkerChild<*>>()
  private val childSnapshots = mutableMapOf<String, Snapshot>()

  private val actionSink = object : Sink<WorkflowAction<StateT, OutputT>> {
    override fun send(value: WorkflowAction<StateT, OutputT>) {
      enqueue { if (alive) applyAction(value) }
    }
  }

  init {
    var own: Snapshot? = null
    if (snapshot != null && snapshot.bytes.size() > 0) {
      val source = Buffer().write(snapshot.bytes)
      own = source.readByteStringWithLength().takeIf { it.size() > 0 }?.let { Snapshot.of(it) }
      repeat(source.readInt()) {
        childSnapshots[source.readUtf8WithLength()] = Snapshot.of(source.readByteStringWithLength())
      }
    }
    state = workflow.initialState(props, own)
  }

  fun render(newProps: PropsT): RenderingT {
    if (newProps != props) {
      state = workflow.onPropsChanged(props, newProps, state)
      props = newProps
    }
    val context = Context()
    val rendering = workflow.render(props, state, context)
    children.filter { it !in context.children }.forEach { it.stop() }
    children = context.children
    workers.filter { it !in context.workers }.forEach { it.cancel() }
    workers = context.workers
    return rendering
  }

  /** This node's state followed by each child's snapshot under its id. */
  fun snapshot(): Snapshot {
    val own = workflow.snapshotState(state)
    val childList = children.map { it.id to it.snapshot() }
    return Snapshot.write { sink ->
      sink.writeByteStringWithLength(own.bytes)
      sink.writeInt(childList.size)
      childList.forEach { (id, snapshot) ->
        sink.writeUtf8WithLength(id)
        sink.writeByteStringWithLength(snapshot.bytes)
      }
    }
  }

  fun stop() {
    alive = false
    workers.forEach { it.cancel() }
    children.forEach { it.stop() }
  }

  private fun applyAction(action: WorkflowAction<StateT, OutputT>) {
    val updater = Updater<StateT, OutputT>(state)
    with(action) { updater.apply() }
    state = updater.nextState
    updater.output?.let { onOutput(it) }
  }

  private inner class WorkerChild<T>(
    val worker: Worker<T>,
    val key: String,
    var handler: (T) -> WorkflowAction<StateT, OutputT>
  ) {
    private var running = true
    private val job: Job = scope.launch {
      worker.run().collect { output ->
        enqueue { if (alive && running) applyAction(handler(output)) }
      }
    }

    fun cancel() {
      running = false
      job.cancel()
    }
  }

  private inner class Context : RenderContext<StateT, OutputT> {
    val children = mutableListOf<WorkflowNode<*, *, *, *>>()
    val workers = mutableListOf<WorkerChild<*>>()

    override val actionSink: Sink<WorkflowAction<StateT, OutputT>> get() = this@WorkflowNode.actionSink

    override fun <EventT> makeEventSink(
      update: Updater<StateT, OutputT>.(EventT) -> Unit
    ): Sink<EventT> = object : Sink<EventT> {
      override fun send(value: EventT) {
        actionSink.send(workflow.action("eventSink($value)") { update(value) })
      }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <ChildPropsT, ChildOutputT : Any, ChildRenderingT> renderChild(
      child: StatefulWorkflow<ChildPropsT, *, ChildOutputT, ChildRenderingT>,
      props: ChildPropsT,
      key: String,
      handler: (ChildOutputT) -> WorkflowAction<StateT, OutputT>
    ): ChildRenderingT {
      val childId = child::class.java.name + ":" + key
      require(children.none { it.id == childId }) { "renderChild called twice for $childId" }
      // A child kept from an earlier render goes on rendering the workflow object it was first
      // made with, and the child object passed in this call is ignored; the library renders a kept
      // child with the object passed in the current render.
      val node = (this@WorkflowNode.children.firstOrNull { it.id == childId }
        ?: WorkflowNode(
          childId,
          child as StatefulWorkflow<ChildPropsT, Any?, ChildOutputT, ChildRenderingT>,
          props,
          childSnapshots.remove(childId),
          scope,
          enqueue
        )) as WorkflowNode<ChildPropsT, Any?, ChildOutputT, ChildRenderingT>
      node.onOutput = { output -> applyAction(handler(output)) }
      children += node
      return node.render(props)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> runningWorker(
      worker: Worker<T>,
      key: String,
      handler: (T) -> WorkflowAction<StateT, OutputT>
    ) {
      val running = this@WorkflowNode.workers.firstOrNull {
        it.key == key && it !in workers && it.worker.doesSameWorkAs(worker)
      } as WorkerChild<T>?
      if (running != null) {
        running.handler = handler
        workers += running
      } else {
        workers += WorkerChild(worker, key, handler)
      }
    }
  }
}
