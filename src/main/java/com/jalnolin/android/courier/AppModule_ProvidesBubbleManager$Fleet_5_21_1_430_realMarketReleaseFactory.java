/*
 * Dagger factory for BubbleManager. Its get() first resolves a Context through contextProvider,
 * then passes it to AppModule's bubble-manager method and returns the result once it is checked
 * for null.
 */
package com.jalnolin.android.courier;

import android.content.Context;

import com.jalnolin.android.courier.utils.BubbleManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesBubbleManager$Fleet_5_21_1_430_realMarketReleaseFactory implements Factory<BubbleManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvidesBubbleManager$Fleet_5_21_1_430_realMarketReleaseFactory(
      AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override public BubbleManager get() {
    // The Context is requested anew on each get(), so every BubbleManager request also triggers a
    // Context request.
    BubbleManager provided = module.providesBubbleManager$Fleet_5_21_1_430_realMarketRelease(contextProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  /**
   * Both dependencies are fixed here, but the Context itself is fetched only when get() runs.
   */
  public static Factory<BubbleManager> create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvidesBubbleManager$Fleet_5_21_1_430_realMarketReleaseFactory(module, contextProvider);
  }
}
