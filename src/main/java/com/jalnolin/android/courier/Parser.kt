/*
 * Builds an ExpressionNode tree from a logical expression by precedence climbing over the Lexer's
 * tokens. parse resets the shared tokenIndex cursor, reads one primary (a variable, a negation or
 * a group in parentheses), then folds connectives into it through parseBinaryOperation. AND binds
 * tighter than OR. Any tokens left over raise MalformedExpressionException.
 */
package com.jalnolin.android.courier

class Parser (expression: String) {

    private val lexer = Lexer(expression)

    fun parse(): ExpressionNode {
        tokenIndex = 0
        val result = parseBinaryOperation(parsePrimary())
        // A stray Close or a second Variable ends the operator loop with precedence -1, so it is
        // rejected here instead of being dropped.
        if (tokensAvailable()) throw MalformedExpressionException("At token index $tokenIndex, expecting end of input but found ${peek()}")
        return result
    }

    private fun tokensAvailable() = tokenIndex < lexer.tokens.size

    private fun peek() = if (!tokensAvailable()) null else lexer.tokens[tokenIndex]
    private fun pop() = if (!tokensAvailable()) null else lexer.tokens[tokenIndex++]

    /**
     * Returns -1 for tokens that are not connectives and for logic missing from PRECEDENCES, which
     * ends the operator loop.
     */
    private fun currentTokenPrecedence(): Int {
        if (!tokensAvailable()) {
            return -1
        }
        val token = peek()
        return if (token is Connective)
            PRECEDENCES[token.logic] ?: -1
        else
            -1
    }

    private fun parsePrimary(): ExpressionNode {
        return when (val token = peek()) {
            is Variable -> parseVariable()
            is Negation -> parseNegation()
            is Open -> parseParentheses()
            else -> throw MalformedExpressionException("At token index $tokenIndex, expecting Variable, Negation or Open but found $token")
        }
    }

    private fun parseVariable() = pop().let { VariableNode((it as Variable).name) }
    private fun parseNegation() = (pop() as Negation).let { NegationNode(parsePrimary()) }
    private fun parseParentheses(): ExpressionNode {
        pop().let { if (it !is Open) throw MalformedExpressionException("At token index $tokenIndex, expecting Open found $it") }
        // Precedence restarts at 0 inside the group, and the Close ends the loop because its
        // precedence is -1.
        return parseBinaryOperation(parsePrimary())
                .also {
                    pop().let { if (it !is Close) throw MalformedExpressionException("At token index $tokenIndex, expecting Close found $it") }
                }
    }

    private fun parseBinaryOperation(node: ExpressionNode, precedence: Int = 0): ExpressionNode {
        var result = node
        while (tokensAvailable()) {
            val precedenceInternalLoop = currentTokenPrecedence()
            if (precedenceInternalLoop < precedence) {
                return result
            }
            val connective = pop() as Connective
            val lhs = parsePrimary()
            val rhs: ExpressionNode
            // For a OR b AND c, lhs is b and AND (2) outranks OR (1), so the recursion builds
            // AND(b, c) and the result is OR(a, AND(b, c)). For a AND b OR c the test fails,
            // giving OR(AND(a, b), c).
            if (precedenceInternalLoop < currentTokenPrecedence()) {
                rhs = parseBinaryOperation(lhs, precedenceInternalLoop)
            }
            else {
                rhs = lhs
            }
            result = BinaryOperationNode(connective.logic, result, rhs)
        }
        return result
    }

    /**
     * Cursor into lexer.tokens that every parse method advances; parse sets it back to 0.
     */
    private var tokenIndex = 0

    companion object {
        val PRECEDENCES: Map<String, Int> = mapOf("OR" to 1, "AND" to 2)
    }
}
