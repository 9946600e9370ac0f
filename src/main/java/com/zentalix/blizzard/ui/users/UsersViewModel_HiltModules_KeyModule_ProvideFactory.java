/*
 * Turns KeyModule.provide into a Dagger Factory of String that holds no state. create returns one
 * shared instance from the nested holder, and get delegates to the static provide, which
 * null-checks the key before returning it.
 */
package com.zentalix.blizzard.ui.users;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UsersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UsersViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(UsersViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final UsersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UsersViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
