/*
 * Declares the one method a component uses to fill a LoginActivity's injected fields.
 */
package com.zentalix.blizzard.ui.auth;

public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
