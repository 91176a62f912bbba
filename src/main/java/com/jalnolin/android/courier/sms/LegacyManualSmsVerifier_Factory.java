/*
 * Creates LegacyManualSmsVerifier through constructor injection of four dependencies: shared
 * preferences, phone utilities, package utilities and the Particule analytics object. The
 * providers are held until get() runs. Each one is then resolved once per call and passed in the
 * order the constructor declares. create wraps the public constructor.
 */
package com.jalnolin.android.courier.sms;

import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.utils.PackageUtil;
import com.jalnolin.android.courier.utils.PhoneUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LegacyManualSmsVerifier_Factory 
    implements Factory<LegacyManualSmsVerifier> {
  private final Provider<PMCSharedPreferences> sharedPreferencesProvider;
  private final Provider<PhoneUtils> phoneUtilsProvider;
  private final Provider<PackageUtil> packageUtilProvider;
  private final Provider<Particule> particuleProvider;

  public LegacyManualSmsVerifier_Factory(
      Provider<PMCSharedPreferences> sharedPreferencesProvider, 
      Provider<PhoneUtils> phoneUtilsProvider, 
      Provider<PackageUtil> packageUtilProvider, 
      Provider<Particule> particuleProvider) {  
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.phoneUtilsProvider = phoneUtilsProvider;
    this.packageUtilProvider = packageUtilProvider;
    this.particuleProvider = particuleProvider;
  }

  @Override
  public LegacyManualSmsVerifier get() {  
    // The new expression gives a fresh verifier on each call, though its four arguments may be
    // shared if their bindings are scoped. All four parameter types differ, so an order mismatch
    // with the constructor fails to compile.
    return new LegacyManualSmsVerifier(sharedPreferencesProvider.get(), phoneUtilsProvider.get(), packageUtilProvider.get(), particuleProvider.get());
  }

  public static Factory<LegacyManualSmsVerifier> create(
      Provider<PMCSharedPreferences> sharedPreferencesProvider, 
      Provider<PhoneUtils> phoneUtilsProvider, 
      Provider<PackageUtil> packageUtilProvider, 
      Provider<Particule> particuleProvider) {  
    // Returns the Factory interface type, so callers that only need get() never see the concrete
    // class.
    return new LegacyManualSmsVerifier_Factory(sharedPreferencesProvider, phoneUtilsProvider, packageUtilProvider, particuleProvider);
  }
}
