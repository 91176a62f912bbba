/*
 * Expression tree node that evaluates its child and inverts the result.
 */
package com.jalnolin.android.courier

internal class NegationNode(val node: ExpressionNode) : ExpressionNode {
    override fun traverse(variableValueMap: Map<String, Boolean?>): Boolean = !node.traverse(variableValueMap)
}
