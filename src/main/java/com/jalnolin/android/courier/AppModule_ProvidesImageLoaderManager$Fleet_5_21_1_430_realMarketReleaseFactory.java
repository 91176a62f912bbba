/*
 * Dagger factory for ImageLoaderManager. Each get() calls AppModule's image-loader method, which
 * takes no graph arguments, and returns the result after the non-null check.
 */
package com.jalnolin.android.courier;

import com.jalnolin.android.courier.fresco.ImageLoaderManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesImageLoaderManager$Fleet_5_21_1_430_realMarketReleaseFactory implements Factory<ImageLoaderManager> {
  private final AppModule module;

  public AppModule_ProvidesImageLoaderManager$Fleet_5_21_1_430_realMarketReleaseFactory(
      AppModule module) {
    this.module = module;
  }

  @Override public ImageLoaderManager get() {
    ImageLoaderManager provided = module.providesImageLoaderManager$Fleet_5_21_1_430_realMarketRelease();
    // A null return throws NullPointerException with this message rather than injecting a null
    // manager.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<ImageLoaderManager> create(AppModule module) {
    return new AppModule_ProvidesImageLoaderManager$Fleet_5_21_1_430_realMarketReleaseFactory(module);
  }
}
