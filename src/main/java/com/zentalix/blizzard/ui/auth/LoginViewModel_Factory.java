package com.zentalix.blizzard.ui.auth;

import com.zentalix.blizzard.data.repository.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Returns a new LoginViewModel on every get(). The repository is fetched from its provider on
 * each call and never cached here.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  public LoginViewModel_Factory(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public LoginViewModel get() {
    return newInstance(authRepositoryProvider.get());
  }

  public static LoginViewModel_Factory create(
      Provider<AuthRepository> authRepositoryProvider) {
    return new LoginViewModel_Factory(authRepositoryProvider);
  }

  // Builds the view model straight from a repository that is already in hand, bypassing the
  // provider.
  public static LoginViewModel newInstance(AuthRepository authRepository) {
    return new LoginViewModel(authRepository);
  }
}
