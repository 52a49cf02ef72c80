/*
 * Builds an SMSViewModel from an SMSRepository taken from a Dagger Provider. get asks the provider
 * on each call and wraps the result in a new view model, so no instance is cached here.
 */
package com.pelvazo.campusmanagement.viewModel;

import com.pelvazo.campusmanagement.data.repo.SMSRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SMSViewModel_Factory implements Factory<SMSViewModel> {
  private final Provider<SMSRepository> smsRepositoryProvider;

  private SMSViewModel_Factory(Provider<SMSRepository> smsRepositoryProvider) {
    this.smsRepositoryProvider = smsRepositoryProvider;
  }

  @Override
  public SMSViewModel get() {
    return newInstance(smsRepositoryProvider.get());
  }

  public static SMSViewModel_Factory create(Provider<SMSRepository> smsRepositoryProvider) {
    return new SMSViewModel_Factory(smsRepositoryProvider);
  }

  /**
   * Static entry point for callers that already hold a repository; get funnels through here.
   */
  public static SMSViewModel newInstance(SMSRepository smsRepository) {
    return new SMSViewModel(smsRepository);
  }
}
