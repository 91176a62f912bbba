/*
 * Dagger factory for the Navigator. Each get() fetches the application and an IntentFactory and
 * passes them to the AppModule method. A null result is rejected with a NullPointerException.
 */
package com.jalnolin.android.courier;

import com.jalnolin.android.courier.navigation.IntentFactory;
import com.jalnolin.android.courier.navigation.Navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvidesNavigatorFactory implements Factory<Navigator> {
  private final AppModule module;
  private final Provider<PMCApplication> applicationProvider;
  private final Provider<IntentFactory> intentFactoryProvider;

  public AppModule_ProvidesNavigatorFactory(AppModule module, Provider<PMCApplication> applicationProvider, Provider<IntentFactory> intentFactoryProvider) {  
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert intentFactoryProvider != null;
    this.intentFactoryProvider = intentFactoryProvider;
  }

  @Override 
  public Navigator get() {  
    // No caching here: every get() calls the module again with freshly fetched arguments.
    Navigator provided = module.providesNavigator(applicationProvider.get(), intentFactoryProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Navigator> create(AppModule module, Provider<PMCApplication> applicationProvider, Provider<IntentFactory> intentFactoryProvider) {  
    return new AppModule_ProvidesNavigatorFactory(module, applicationProvider, intentFactoryProvider);
  }
}
