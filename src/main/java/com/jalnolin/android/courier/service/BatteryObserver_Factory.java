/*
 * Builds a new BatteryObserver on each get(): it constructs one with a Context and RxUtil from the
 * providers, then runs the members injector to fill its analytics field. The order matters because
 * that field can only be set after the constructor returns, and the observer needs it once
 * broadcasts arrive.
 */
package com.jalnolin.android.courier.service;

import android.content.Context;

import com.jalnolin.android.courier.utils.RxUtil;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class BatteryObserver_Factory implements Factory<BatteryObserver> {
  private final MembersInjector<BatteryObserver> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<RxUtil> rxUtilProvider;

  public BatteryObserver_Factory(
      MembersInjector<BatteryObserver> membersInjector,
      Provider<Context> contextProvider,
      Provider<RxUtil> rxUtilProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert rxUtilProvider != null;
    this.rxUtilProvider = rxUtilProvider;
  }

  @Override
  public BatteryObserver get() {    
    BatteryObserver instance = new BatteryObserver(contextProvider.get(), rxUtilProvider.get());
    // Field injection runs after construction, so the constructor itself cannot use the analytics
    // field.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<BatteryObserver> create(
      MembersInjector<BatteryObserver> membersInjector,
      Provider<Context> contextProvider,
      Provider<RxUtil> rxUtilProvider) {  
      // Static factory that returns the same object the constructor would build.
      return new BatteryObserver_Factory(membersInjector, contextProvider, rxUtilProvider);
  }
}
