/*
 * Sets the three injectable fields of an AgreementChecklistFragment (screen, accountDao and
 * particle) from Providers supplied at construction. injectMembers reads each provider once per
 * call, in that order, and writes through the public static setters. Those setters can also set
 * one field by themselves.
 */
package com.jalnolin.android.courier.agreements;

import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.utils.AccountDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AgreementChecklistFragment_MembersInjector
    implements MembersInjector<AgreementChecklistFragment> {
  private final Provider<AgreementScreen> screenProvider;

  private final Provider<AccountDao> accountDaoProvider;

  private final Provider<PMCMParticle> particleProvider;

  /**
   * The three Provider type arguments differ, so swapped arguments fail to compile. No null check
   * happens until injectMembers calls get().
   */
  public AgreementChecklistFragment_MembersInjector(
      Provider<AgreementScreen> screenProvider,
      Provider<AccountDao> accountDaoProvider,
      Provider<PMCMParticle> particleProvider) {
    this.screenProvider = screenProvider;
    this.accountDaoProvider = accountDaoProvider;
    this.particleProvider = particleProvider;
  }

  public static MembersInjector<AgreementChecklistFragment> create(
      Provider<AgreementScreen> screenProvider,
      Provider<AccountDao> accountDaoProvider,
      Provider<PMCMParticle> particleProvider) {
    return new AgreementChecklistFragment_MembersInjector(
        screenProvider, accountDaoProvider, particleProvider);
  }

  @Override
  public void injectMembers(AgreementChecklistFragment instance) {
    injectScreen(instance, screenProvider.get());
    injectAccountDao(instance, accountDaoProvider.get());
    injectParticle(instance, particleProvider.get());
  }

  /**
   * Direct field writes, so the fragment's target fields must be visible within this package, not
   * private.
   */
  public static void injectScreen(
      AgreementChecklistFragment instance, AgreementScreen screen) {
    instance.screen = screen;
  }

  public static void injectAccountDao(
      AgreementChecklistFragment instance, AccountDao accountDao) {
    instance.accountDao = accountDao;
  }

  public static void injectParticle(
      AgreementChecklistFragment instance, PMCMParticle particle) {
    instance.particle = particle;
  }
}
