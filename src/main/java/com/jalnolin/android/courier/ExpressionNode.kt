/*
 * A parsed expression tree node that evaluates to a boolean from variable values.
 */
package com.jalnolin.android.courier

interface ExpressionNode {
    fun traverse(variableValueMap: Map<String, Boolean?>): Boolean
}
