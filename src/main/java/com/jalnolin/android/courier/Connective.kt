/*
 * Token that carries a logic string, which toString appends after a dot.
 */
package com.jalnolin.android.courier

class Connective(val logic: String): Token() {

    override fun toString(): String {
        return super.toString() + "." + logic
    }
}
