/*
 * Callback with one method that receives a boolean saying whether internal tools are enabled.
 */
package com.jalnolin.android.courier.support;

public interface InternalToolsEnabledListener {

    void onInternalToolsEnabled(boolean isEnabled);
}
