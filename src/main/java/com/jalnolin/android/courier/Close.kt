/*
 * Token subclass with no members, told apart only by its type.
 */
package com.jalnolin.android.courier

class Close : Token() {
}
