/*
 * Dagger factory that constructs a new NewNetworkErrorHandler on every get(). It draws the alert
 * dialog, resource helper, login-session helper and application helper from its four providers at
 * that moment. It keeps no instance of its own, so each get() call yields another handler that
 * shares whatever those providers return.
 */
package com.jalnolin.android.courier.retrofit;

import com.jalnolin.android.courier.registration.LoginSessionUtil;
import com.jalnolin.android.courier.utils.ApplicationUtil;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.view.MaterialAlertDialog;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewNetworkErrorHandler_Factory
    implements Factory<NewNetworkErrorHandler> {
  private final Provider<MaterialAlertDialog> materialDialogProvider;

  private final Provider<ResourceUtil> resourceUtilProvider;

  private final Provider<LoginSessionUtil> loginSessionUtilProvider;

  private final Provider<ApplicationUtil> applicationUtilProvider;

  public NewNetworkErrorHandler_Factory(
      Provider<MaterialAlertDialog> materialDialogProvider,
      Provider<ResourceUtil> resourceUtilProvider,
      Provider<LoginSessionUtil> loginSessionUtilProvider,
      Provider<ApplicationUtil> applicationUtilProvider) {
    // The asserts run only when assertions are enabled; with them off, a null provider fails only
    // when get() calls it.
    assert materialDialogProvider != null;
    this.materialDialogProvider = materialDialogProvider;
    assert resourceUtilProvider != null;
    this.resourceUtilProvider = resourceUtilProvider;
    assert loginSessionUtilProvider != null;
    this.loginSessionUtilProvider = loginSessionUtilProvider;
    assert applicationUtilProvider != null;
    this.applicationUtilProvider = applicationUtilProvider;
  }

  @Override
  public NewNetworkErrorHandler get() {
    // Arguments must follow the handler constructor's order: dialog, resources, session,
    // application.
    return new NewNetworkErrorHandler(
        materialDialogProvider.get(), resourceUtilProvider.get(), loginSessionUtilProvider.get(), applicationUtilProvider.get()
    );
  }

  /**
   * Static equivalent of the constructor, typed as the Factory interface.
   */
  public static Factory<NewNetworkErrorHandler> create(
      Provider<MaterialAlertDialog> materialDialogProvider,
      Provider<ResourceUtil> resourceUtilProvider,
      Provider<LoginSessionUtil> loginSessionUtilProvider,
      Provider<ApplicationUtil> applicationUtilProvider) {
    return new NewNetworkErrorHandler_Factory(
        materialDialogProvider,
        resourceUtilProvider,
        loginSessionUtilProvider,
        applicationUtilProvider);
  }
}
