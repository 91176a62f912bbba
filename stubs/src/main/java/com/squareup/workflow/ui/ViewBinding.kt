// Stands in for the com.squareup.workflow library (0.2x API), which the registry does not serve.
package com.squareup.workflow.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import kotlin.reflect.KClass

/**
 * Builds the view for renderings of [type]. The view it builds shows its first rendering and takes
 * later ones of the same type (see [showRendering]).
 */
interface ViewBinding<RenderingT : Any> {
  val type: KClass<in RenderingT>

  fun buildView(
    initialRendering: RenderingT,
    initialContainerHints: ContainerHints,
    contextForNewView: Context,
    container: ViewGroup? = null
  ): View
}

/** Kept in a built view's tag: the type it shows and how to show the next rendering. */
internal class ShowRenderingTag<RenderingT : Any>(
  val type: KClass<in RenderingT>,
  val showRendering: (RenderingT, ContainerHints) -> Unit
)

/** Makes this view take later renderings of [type] through [showRendering]. */
internal fun <RenderingT : Any> View.bindShowRendering(
  type: KClass<in RenderingT>,
  showRendering: (RenderingT, ContainerHints) -> Unit
) {
  tag = ShowRenderingTag(type, showRendering)
}

internal fun View.canShowRendering(rendering: Any): Boolean =
  (tag as? ShowRenderingTag<*>)?.type?.java == rendering.javaClass

@Suppress("UNCHECKED_CAST")
internal fun View.showRendering(rendering: Any, containerHints: ContainerHints) {
  (tag as ShowRenderingTag<Any>).showRendering(rendering, containerHints)
}
