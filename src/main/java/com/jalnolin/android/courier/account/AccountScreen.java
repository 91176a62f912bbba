/*
 * View contract the account presenter drives: loading state, email and version, a feature list
 * built by clear, add and requestFeatureLayout, vehicle preference text, internal tool button, and
 * badge count.
 */
package com.jalnolin.android.courier.account;

import com.jalnolin.android.courier.model.Courier;

public interface AccountScreen {

    void showLoadingView();

    void hideLoadingView();

    void setAccountEmail(String email);

    void setVersionName();

    void emailFleetBugReport(final Courier courier);

    void clearFeatures();

    void addFeature(final String title, final String status, final Object feature);

    void requestFeatureLayout();

    void showInternalToolButton(boolean visible);

    void updateVehicleSelectionPreference(final String title, final String description);

    void updateBadgeCount(int count);
}
