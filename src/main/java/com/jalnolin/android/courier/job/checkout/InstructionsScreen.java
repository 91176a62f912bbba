/*
 * View contract the instructions presenter drives: a title, instruction text, an icon drawable and
 * a request to close.
 */
package com.jalnolin.android.courier.job.checkout;

import android.support.annotation.DrawableRes;

public interface InstructionsScreen {
    void setTitle(String title);
    void setInstructions(String instructions);
    void setOperator(@DrawableRes int iconId);
    void finishActivity();
}
