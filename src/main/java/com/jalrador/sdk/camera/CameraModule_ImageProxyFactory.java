/*
 * Wraps CameraModule.imageProxy() in a Dagger Factory so the component can hold it as a Provider
 * of the camera frame channel. Both get() and the static helper call the stored module.
 */
package com.jalrador.sdk.camera;

import androidx.camera.core.ImageProxy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.channels.Channel;

public final class CameraModule_ImageProxyFactory implements Factory<Channel<ImageProxy>> {
  private final CameraModule module;

  public CameraModule_ImageProxyFactory(CameraModule module) {
    this.module = module;
  }

  @Override
  public Channel<ImageProxy> get() {
    return imageProxy(module);
  }

  public static CameraModule_ImageProxyFactory create(CameraModule module) {
    return new CameraModule_ImageProxyFactory(module);
  }

  public static Channel<ImageProxy> imageProxy(CameraModule instance) {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.imageProxy(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
