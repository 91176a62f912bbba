package com.jalnolin.android.courier.view.optionbottomsheet;

/**
 * Interface implemented by a listener that the {@link JobIssueManager} will call during network
 * callback
 */

public interface JobIssueListener {

    /**
     * Checked before success results reach the UI. False drops them.
     */
    boolean shouldDisplay();

    void showLoadingView();

    void hideLoadingView();
}
