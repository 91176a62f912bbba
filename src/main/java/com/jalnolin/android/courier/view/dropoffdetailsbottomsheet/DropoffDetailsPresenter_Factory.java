/*
 * Supplies DropoffDetailsPresenter instances for injection: each get call builds a new presenter
 * with whatever Navigator the provider returns at that moment.
 */
package com.jalnolin.android.courier.view.dropoffdetailsbottomsheet;

import com.jalnolin.android.courier.navigation.Navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DropoffDetailsPresenter_Factory implements Factory<DropoffDetailsPresenter> {
  private final Provider<Navigator> navigatorProvider;

  public DropoffDetailsPresenter_Factory(Provider<Navigator> navigatorProvider) {  
    // This null check runs only when Java assertions are enabled; otherwise a null provider fails
    // later, inside get.
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public DropoffDetailsPresenter get() {  
    return new DropoffDetailsPresenter(navigatorProvider.get());
  }

  public static Factory<DropoffDetailsPresenter> create(Provider<Navigator> navigatorProvider) {  
    return new DropoffDetailsPresenter_Factory(navigatorProvider);
  }
}
