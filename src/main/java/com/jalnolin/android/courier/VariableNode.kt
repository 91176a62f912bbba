/*
 * Leaf node of a boolean expression tree: it evaluates to its variable's value, looked up by name.
 */
package com.jalnolin.android.courier

class VariableNode(val name: String) : ExpressionNode {

    override fun traverse(variableValueMap: Map<String, Boolean?>): Boolean {
        // A missing key and a key mapped to null both throw MalformedExpressionException.
        return variableValueMap[name] ?: throw MalformedExpressionException(
                "Could not find the variable $name in the variableValueMap. variableValueMap=$variableValueMap")
    }
}
