package com.zentalix.blizzard.ui.users;

/**
 * Generated entry point to allow Hilt to inject dependencies
 */
public interface UserEditFragment_GeneratedInjector {
  /**
   * Hilt components implement this method to fill the fragment's injected fields.
   */
  void injectUserEditFragment(UserEditFragment userEditFragment);
}
