/*
 * Parses an expression string into a node tree, then evaluates it against the given boolean
 * variables.
 */
package com.jalnolin.android.courier

object ExpressionEvaluator {

    @JvmStatic
    @Throws(MalformedExpressionException::class)
    fun evaluate(expression: String, variableValueMap: Map<String, Boolean?>): Boolean {
        val tree = Parser(expression).parse()
        return tree.traverse(variableValueMap)
    }
}
