/*
 * Dagger members injector that fills four fields of an existing SelfieCaptureCameraFragment.
 * injectMembers fetches one value from each stored provider and passes it to the matching public
 * static setter, which assigns the fragment's field directly. No other injector is called, so
 * these four fields are all it sets.
 */
package com.jalnolin.android.courier.selfie;

import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.utils.IntentUtil;
import com.jalnolin.android.courier.view.MaterialAlertDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelfieCaptureCameraFragment_MembersInjector implements MembersInjector<SelfieCaptureCameraFragment> {
  private final Provider<PMCMParticle> mParticleProvider;
  private final Provider<Particule> particuleProvider;
  private final Provider<MaterialAlertDialog> materialAlertDialogProvider;
  private final Provider<IntentUtil> intentUtilProvider;

  /**
   * Stores the providers without calling get(), so nothing is created until injectMembers runs.
   * create forwards to this constructor with the same argument order.
   */
  public SelfieCaptureCameraFragment_MembersInjector(Provider<PMCMParticle> mParticleProvider, Provider<Particule> particuleProvider, Provider<MaterialAlertDialog> materialAlertDialogProvider, Provider<IntentUtil> intentUtilProvider) {
    this.mParticleProvider = mParticleProvider;
    this.particuleProvider = particuleProvider;
    this.materialAlertDialogProvider = materialAlertDialogProvider;
    this.intentUtilProvider = intentUtilProvider;
  }

  public static MembersInjector<SelfieCaptureCameraFragment> create(Provider<PMCMParticle> mParticleProvider, Provider<Particule> particuleProvider, Provider<MaterialAlertDialog> materialAlertDialogProvider, Provider<IntentUtil> intentUtilProvider) {
    return new SelfieCaptureCameraFragment_MembersInjector(mParticleProvider, particuleProvider, materialAlertDialogProvider, intentUtilProvider);
  }

  /**
   * Fields are set in a fixed order. No setter reads another field, so the order matters only in
   * deciding which assignments a throwing provider prevents.
   */
  @Override public void injectMembers(SelfieCaptureCameraFragment instance) {
    injectMParticle(instance, mParticleProvider.get());
    injectParticule(instance, particuleProvider.get());
    injectMaterialAlertDialog(instance, materialAlertDialogProvider.get());
    injectIntentUtil(instance, intentUtilProvider.get());
  }

  /**
   * Each static setter writes one field with no checks, so a null from the provider is stored as
   * is. The fields must stay visible to this package for these assignments to compile.
   */
  public static void injectMParticle(SelfieCaptureCameraFragment instance, PMCMParticle mParticle) {
    instance.mParticle = mParticle;
  }

  public static void injectParticule(SelfieCaptureCameraFragment instance, Particule particule) {
    instance.particule = particule;
  }

  public static void injectMaterialAlertDialog(SelfieCaptureCameraFragment instance, MaterialAlertDialog materialAlertDialog) {
    instance.materialAlertDialog = materialAlertDialog;
  }

  public static void injectIntentUtil(SelfieCaptureCameraFragment instance, IntentUtil intentUtil) {
    instance.intentUtil = intentUtil;
  }
}
