/*
 * Sets the uiUtil field of an already constructed SignatureDrawingView from a provider held by
 * this injector. injectMembers fetches one UiUtil per call, and the static injectUiUtil assigns a
 * given value directly, which needs the field to be reachable from this package, so it cannot be
 * private.
 */
package com.jalnolin.android.courier.view.signature;

import com.jalnolin.android.courier.utils.UiUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignatureDrawingView_MembersInjector
    implements MembersInjector<SignatureDrawingView> {
  private final Provider<UiUtil> uiUtilProvider;

  public SignatureDrawingView_MembersInjector(Provider<UiUtil> uiUtilProvider) {
    this.uiUtilProvider = uiUtilProvider;
  }

  public static MembersInjector<SignatureDrawingView> create(Provider<UiUtil> uiUtilProvider) {
    return new SignatureDrawingView_MembersInjector(uiUtilProvider);
  }

  @Override
  public void injectMembers(SignatureDrawingView instance) {
    injectUiUtil(instance, uiUtilProvider.get());
  }

  public static void injectUiUtil(SignatureDrawingView instance, UiUtil uiUtil) {
    instance.uiUtil = uiUtil;
  }
}
