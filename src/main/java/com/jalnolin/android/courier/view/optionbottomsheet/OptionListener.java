/*
 * Single-method callback that receives the position of the option a user tapped.
 */
package com.jalnolin.android.courier.view.optionbottomsheet;

public interface OptionListener {
    void onClick(int which);
}
