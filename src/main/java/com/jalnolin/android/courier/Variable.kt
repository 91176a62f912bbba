package com.jalnolin.android.courier

/* Represents a token as a variable, e.g. X. Its "name" would be "X" */
class Variable(val name: String) : Token() {
    /**
     * Appends a dot and the name to the base form, so "X" ends in ".X".
     */
    override fun toString(): String {
        return super.toString() + "." + name
    }
}
