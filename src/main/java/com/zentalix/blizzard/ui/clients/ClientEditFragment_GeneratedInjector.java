/*
 * Declares the one method a component uses to fill a ClientEditFragment's injected fields.
 */
package com.zentalix.blizzard.ui.clients;

public interface ClientEditFragment_GeneratedInjector {
  void injectClientEditFragment(ClientEditFragment clientEditFragment);
}
