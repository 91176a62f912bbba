/*
 * Token that marks an opening parenthesis in a lexed expression.
 */
package com.jalnolin.android.courier

internal class Open : Token()
