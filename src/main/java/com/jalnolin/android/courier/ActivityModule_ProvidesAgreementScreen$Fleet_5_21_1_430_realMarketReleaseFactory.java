/*
 * Gives the graph an AgreementScreen by forwarding each get() to the stored ActivityModule's
 * provides method.
 */
package com.jalnolin.android.courier;

import com.jalnolin.android.courier.agreements.AgreementScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvidesAgreementScreen$Fleet_5_21_1_430_realMarketReleaseFactory implements Factory<AgreementScreen> {
  private final ActivityModule module;

  public ActivityModule_ProvidesAgreementScreen$Fleet_5_21_1_430_realMarketReleaseFactory(ActivityModule module) {  
    this.module = module;  
  }

  @Override
  public AgreementScreen get() {  
    // The module runs on every call with no caching here; checkNotNull throws a
    // NullPointerException with this message if it returns null.
    return Preconditions.checkNotNull(
        module.providesAgreementScreen$Fleet_5_21_1_430_realMarketRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AgreementScreen> create(ActivityModule module) {  
    return new ActivityModule_ProvidesAgreementScreen$Fleet_5_21_1_430_realMarketReleaseFactory(module);
  }
}
