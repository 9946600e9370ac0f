/*
 * Builds SuppliesViewModel instances for Dagger from two providers, one for the supplies
 * repository and one for the session manager. get pulls a value from each provider on every call
 * and passes both to newInstance, which is the only place the constructor is called. create simply
 * wraps the two providers in a new factory.
 */
package com.zentalix.blizzard.ui.supplies;

import com.zentalix.blizzard.data.repository.SuppliesRepository;
import com.zentalix.blizzard.util.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SuppliesViewModel_Factory implements Factory<SuppliesViewModel> {
  private final Provider<SuppliesRepository> suppliesRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public SuppliesViewModel_Factory(Provider<SuppliesRepository> suppliesRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.suppliesRepositoryProvider = suppliesRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public SuppliesViewModel get() {
    // Arguments follow the constructor's order, repository first and session manager second;
    // because the two types differ, swapping them would be rejected at compile time.
    return newInstance(suppliesRepositoryProvider.get(), sessionManagerProvider.get());
  }

  public static SuppliesViewModel_Factory create(
      Provider<SuppliesRepository> suppliesRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new SuppliesViewModel_Factory(suppliesRepositoryProvider, sessionManagerProvider);
  }

  public static SuppliesViewModel newInstance(SuppliesRepository suppliesRepository,
      SessionManager sessionManager) {
    return new SuppliesViewModel(suppliesRepository, sessionManager);
  }
}
