// Stands in for the com.squareup.workflow library (0.2x API), which the registry does not serve.
package com.squareup.workflow.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlin.reflect.KClass

/** Updates an inflated layout from each rendering it is given. */
interface LayoutRunner<RenderingT : Any> {

  fun showRendering(rendering: RenderingT, containerHints: ContainerHints)

  /** Inflates [layoutId], makes a runner for it with [runnerConstructor] and shows renderings. */
  class Binding<RenderingT : Any>(
    override val type: KClass<RenderingT>,
    private val layoutId: Int,
    private val runnerConstructor: (View) -> LayoutRunner<RenderingT>
  ) : ViewBinding<RenderingT> {

    override fun buildView(
      initialRendering: RenderingT,
      initialContainerHints: ContainerHints,
      contextForNewView: Context,
      container: ViewGroup?
    ): View {
      val view = LayoutInflater.from(contextForNewView).inflate(layoutId, container, false)
      val runner = runnerConstructor(view)
      view.bindShowRendering(type, runner::showRendering)
      runner.showRendering(initialRendering, initialContainerHints)
      return view
    }
  }

  companion object {
    inline fun <reified RenderingT : Any> bind(
      layoutId: Int,
      noinline constructor: (View) -> LayoutRunner<RenderingT>
    ): ViewBinding<RenderingT> = Binding(RenderingT::class, layoutId, constructor)
  }
}
