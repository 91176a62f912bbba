/*
 * The Lexer throws this when some expression text matches no token pattern.
 */
package com.jalnolin.android.courier

class MalformedExpressionException(message: String) : IllegalArgumentException(message)
