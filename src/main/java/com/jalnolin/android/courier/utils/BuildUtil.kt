/*
 * Compares the device API level from BuildWrapper with a given code. The methods differ only in
 * strict versus inclusive bounds: level 28 passes >=28 but not >28.
 */
package com.jalnolin.android.courier.utils

class BuildUtil(
    private var buildWrapper: BuildWrapper
) {
    fun isLessThanApiVersion(code: Int): Boolean {
        return buildWrapper.version < code
    }

    fun isLessThanEqualToApiVersion(code: Int): Boolean {
        return buildWrapper.version <= code
    }

    fun isGreaterThanApiVersion(code: Int): Boolean {
        return buildWrapper.version > code
    }

    fun isGreaterThanEqualToApiVersion(code: Int): Boolean {
        return buildWrapper.version >= code
    }
}
