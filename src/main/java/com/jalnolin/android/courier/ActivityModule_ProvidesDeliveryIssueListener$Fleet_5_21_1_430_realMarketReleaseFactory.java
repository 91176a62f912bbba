/*
 * Adapts an ActivityModule into a Factory for DeliveryIssueListener, forwarding each get() to the
 * module's matching provides method.
 */
package com.jalnolin.android.courier;

import com.jalnolin.android.courier.view.optionbottomsheet.DeliveryIssueListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvidesDeliveryIssueListener$Fleet_5_21_1_430_realMarketReleaseFactory implements Factory<DeliveryIssueListener> {
  private final ActivityModule module;

  /**
   * Only the module reference is kept; the listener is requested lazily in get().
   */
  public ActivityModule_ProvidesDeliveryIssueListener$Fleet_5_21_1_430_realMarketReleaseFactory(ActivityModule module) {  
    this.module = module;  
  }

  @Override
  public DeliveryIssueListener get() {  
    // The module call repeats on every get(). A null result is rejected by checkNotNull with a
    // NullPointerException instead of being injected.
    return Preconditions.checkNotNull(
        module.providesDeliveryIssueListener$Fleet_5_21_1_430_realMarketRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeliveryIssueListener> create(ActivityModule module) {  
    return new ActivityModule_ProvidesDeliveryIssueListener$Fleet_5_21_1_430_realMarketReleaseFactory(module);
  }
}
