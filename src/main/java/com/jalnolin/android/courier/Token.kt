/*
 * Sealed token base whose toString prints the concrete subclass name, as seen in parser error
 * messages.
 */
package com.jalnolin.android.courier

sealed class Token
{
    override fun toString(): String = this::class.simpleName!!
}
