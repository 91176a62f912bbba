/*
 * View contract for the feature presenter: read, click or set the toggle.
 */
package com.jalnolin.android.courier;

public interface FeatureScreen {

    boolean isToggleOn();

    void clickToggle(boolean turnToggleOn);

    void setToggle(boolean turnToggleOn);
}
