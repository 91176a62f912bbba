/*
 * Marker annotation kept at runtime, so reflection can detect it.
 */
package com.jalnolin.android.courier

@Retention(AnnotationRetention.RUNTIME)
annotation class Testable
