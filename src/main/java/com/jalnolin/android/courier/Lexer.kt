/*
 * Turns a boolean expression string into a token list. It first strips every whitespace character.
 * It then keeps matching the start of the remaining text against each pattern in turn, emits the
 * token for the first pattern that matches, and cuts that text off. Text that no pattern matches
 * throws.
 */
package com.jalnolin.android.courier

internal class Lexer constructor(expression: String) {

    val tokens = mutableListOf<Token>()
    /**
     * Patterns are tried in this order, and only the first match is used. Variables are lowercase,
     * so the uppercase keywords never match as variables.
     */
    private val patternToTokenGeneratorList: Array<Pair<String, (String) -> Token>> = arrayOf(
            "[a-z_]{1,}" to ::Variable,
            "(AND|OR)" to ::Connective,
            "NOT" to { _ -> Negation() },
            "\\(" to { _ -> Open() },
            "\\)" to { _ -> Close() }
    )

    init {
        // Because whitespace is removed first, 'a AND b' becomes 'aANDb'. That string lexes as
        // Variable 'a', Connective 'AND', Variable 'b'.
        var remainingExpression = expression.replace("\\s".toRegex(), "")
        while (remainingExpression.length > 0) {
            var continueParsing = false
            for ((regex, tokenInit) in patternToTokenGeneratorList) {
                val matcher = "^$regex".toRegex().find(remainingExpression)
                if (matcher != null) {
                    tokens.add(tokenInit(matcher.value))
                    remainingExpression = remainingExpression.substring(matcher.range.last + 1)
                    continueParsing = true
                    break
                }
            }
            if (!continueParsing) {
                throw MalformedExpressionException("Unexpected characters in expression at:$remainingExpression")
            }
        }
    }
}
