// Stands in for the com.squareup.workflow library (0.2x API), which the registry does not serve.
package com.squareup.workflow.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import kotlin.reflect.KClass

/** The [ViewBinding]s of an app, one per rendering type. */
class ViewRegistry(vararg bindings: ViewBinding<*>) {

  private val bindings: Map<KClass<*>, ViewBinding<*>> = bindings.associateBy { it.type }

  init {
    require(this.bindings.size == bindings.size) { "ViewRegistry: two bindings for one type" }
  }

  /** Builds the view for [initialRendering] with the binding of its exact class. */
  fun <RenderingT : Any> buildView(
    initialRendering: RenderingT,
    initialContainerHints: ContainerHints,
    contextForNewView: Context,
    container: ViewGroup? = null
  ): View {
    @Suppress("UNCHECKED_CAST")
    val binding = bindings[initialRendering::class] as ViewBinding<RenderingT>?
      ?: throw IllegalArgumentException("No ViewBinding for ${initialRendering.javaClass.name}")
    return binding.buildView(initialRendering, initialContainerHints, contextForNewView, container)
  }
}
