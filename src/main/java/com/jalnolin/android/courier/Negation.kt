/*
 * Token that marks the NOT keyword in a lexed expression.
 */
package com.jalnolin.android.courier

internal class Negation : Token()
