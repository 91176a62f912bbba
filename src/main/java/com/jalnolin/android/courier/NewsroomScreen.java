/*
 * Callbacks the newsroom presenter uses to show its loading, message, empty and offline states.
 */
package com.jalnolin.android.courier;

public interface NewsroomScreen {
    void onCreateView();

    void showLoadingView();

    void hideLoadingView();

    void showNoNetworkView();

    void showDutyMessage(String message);

    void showNoDutyMessageView();

}
