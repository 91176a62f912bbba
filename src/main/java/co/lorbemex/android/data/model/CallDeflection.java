package co.lorbemex.android.data.model;

import co.lorbemex.android.libs.c.c;

/**
 * The ways out of a long queue that the server offers with a queued call.
 */
public class CallDeflection {

    /**
     * The offered choices, as CallDeflectionType values; unknown ones are not shown.
     */
    @c(a = "types")
    public String[] types;

    /**
     * The address the email choice writes to.
     */
    @c(a = "email")
    public String email;
}
