/*
 * Expression-tree node that joins two subtrees with OR or AND and short-circuits, so rhs is
 * skipped once lhs decides; any other connective gives false.
 */
package com.jalnolin.android.courier

class BinaryOperationNode(val connective: String, val lhs: ExpressionNode, val rhs: ExpressionNode): ExpressionNode {
    override fun traverse(variableValueMap: Map<String, Boolean?>): Boolean {
        return when(connective) {
            "OR" -> lhs.traverse(variableValueMap) || rhs.traverse(variableValueMap)
            "AND" -> lhs.traverse(variableValueMap) && rhs.traverse(variableValueMap)
            else -> false
        }
    }
}
