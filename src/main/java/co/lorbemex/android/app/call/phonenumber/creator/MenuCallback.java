/*
 * Takes the result of a menu detail lookup for IvrCallCreator and picks a number to dial from the
 * menu's Lite SDK setting. The number is written straight into the creator's phoneNumber and
 * hasPhoneNumber fields. A usable number continues the creator through startIfReady. No number, or
 * a failed lookup, sends it back to start(), which reads CallSession or the company lookup
 * instead.
 */
package co.lorbemex.android.app.call.phonenumber.creator;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import co.lorbemex.android.clean.domain.AsyncTaskRunner;
import co.lorbemex.android.clean.domain.menu.usecase.MenuDetailUseCase;
import co.lorbemex.android.clean.entity.menu.Menu;
import co.lorbemex.android.clean.entity.menu.MenuContactOption;
import co.lorbemex.android.clean.entity.menu.MenuSetting;
import co.lorbemex.android.clean.entity.menu.setting.LiteSdkMenuSetting;
import co.lorbemex.android.clean.entity.menu.setting.SupportPageSetting;

/**
 * Resolves the phone number from the menu's Lite SDK redirect or support page setting.
 */
final class MenuCallback implements AsyncTaskRunner.Callback {

    final IvrCallCreator ivrCallCreator;

    MenuCallback(@NonNull IvrCallCreator ivrCallCreator) {
        this.ivrCallCreator = ivrCallCreator;
    }

    @Override
    public void onError() {
        // Skip error, fallbacks to call as phone number
        ivrCallCreator.start();
    }

    @Override
    public void onSuccess(Object r) {
        MenuDetailUseCase.Result response = (MenuDetailUseCase.Result) r;
        Menu menu = response.menu;

        // Without a liteSdkSetting, one is taken from the settings list, where the last entry that
        // has one wins, or else a new LiteSdkMenuSetting is used; the choice is stored on the menu
        // itself.
        if (menu.liteSdkSetting == null) {
            for (MenuSetting setting : menu.settings) {
                if (setting.liteSdkMenuSetting != null) {
                    menu.liteSdkSetting = setting.liteSdkMenuSetting;
                }
            }
            if (menu.liteSdkSetting == null) {
                menu.liteSdkSetting = new LiteSdkMenuSetting();
            }
        }
        LiteSdkMenuSetting setting = menu.liteSdkSetting;
        MenuContactOption contactOption = null;
        if (setting != null) {
            // A redirect whose option is a phone contact takes precedence; otherwise the support
            // page contact counts only if the page is enabled, has a URL and its contact is a
            // phone.
            boolean redirectEnabled = setting.redirect != null && setting.redirect.hasOption();
            if (redirectEnabled && (setting.redirect).isPhone()) {
                contactOption = setting.redirect;
            } else {
                SupportPageSetting page = setting.supportPageSetting;
                if (page != null && page.isEnabled && !TextUtils.isEmpty(page.url)
                        && page.contact.isPhone()) {
                    contactOption = page.contact;
                }
            }
            // A contact without data clears phoneNumber, so the check below routes the creator to
            // start().
            if (contactOption != null && !TextUtils.isEmpty(contactOption.data)) {
                ivrCallCreator.phoneNumber = contactOption.data;
            } else {
                ivrCallCreator.phoneNumber = null;
            }
        }

        ivrCallCreator.hasPhoneNumber = !TextUtils.isEmpty(ivrCallCreator.phoneNumber);
        if (ivrCallCreator.hasPhoneNumber) {
            ivrCallCreator.startIfReady();
        } else {
            ivrCallCreator.start();
        }
    }
}
