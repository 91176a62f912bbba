/*
 * Runtime-retained marker annotation used to tag values (for example, a scheduler used for
 * computation).
 */
package com.jalnolin.android.courier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ComputationScheduler {

}
