/*
 * Lists the calls the dropoff-confirmation presenter makes on its view: filling and checking the
 * option list, the swipe button, loading, footer text, and switching between the options page and
 * the verification result page.
 */
package com.jalnolin.android.courier.view;

import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;

import com.jalnolin.android.courier.model.job.DropoffOption;

import java.util.List;

public interface ConfirmDropoffScreen {
    void initializeList(List<DropoffOption> dropoffOptions);

    void addSeparator(int position);

    void setChecked(DropoffOption dropoffOption);

    void clearChecked();

    void enableSwipeButton(boolean enable);

    void popBackStack();

    void showLoading(boolean isLoading);

    void finishActivity();

    void setFooterText(@Nullable String text);

    void showDropoffOptionView();

    boolean isDropoffOptionViewShowing();

    void showVerificationView(@DrawableRes int iconId, @Nullable String message, boolean showRestartButton);
}
