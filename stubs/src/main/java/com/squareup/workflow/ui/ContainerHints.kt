// Stands in for the com.squareup.workflow library (0.2x API), which the registry does not serve.
package com.squareup.workflow.ui

/** What a container passes down with each rendering: the registry that builds views. */
class ContainerHints(val viewRegistry: ViewRegistry)
