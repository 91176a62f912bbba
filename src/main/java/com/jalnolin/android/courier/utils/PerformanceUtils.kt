/*
 * Wraps Android's TimingLogger. init must run before any other call, because logger is lateinit
 * and throws until it is assigned.
 */
package com.jalnolin.android.courier.utils

import android.util.TimingLogger

class PerformanceUtils {

    lateinit var logger: TimingLogger

    fun init(tag: String,label: String) {
        logger = TimingLogger(tag, label)
    }

    /**
     * If either argument is null, the no-argument reset is used.
     */
    fun reset(tag: String? = null, label: String? = null) {
        if (tag == null || label == null) {
            logger.reset()
        } else {
            logger.reset(tag,label)
        }
    }

    fun addSplit(splitLabel: String) {
        logger.addSplit(splitLabel)
    }

    fun dumpToLog() {
        logger.dumpToLog()
    }
}
