/*
 * Marker annotation with no members, documented and kept at runtime for reflection.
 */
package com.jalnolin.android.courier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface IOScheduler {
}
