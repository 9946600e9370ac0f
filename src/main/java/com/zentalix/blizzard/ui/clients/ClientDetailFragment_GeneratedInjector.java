/*
 * Declares the one method a component uses to fill a ClientDetailFragment's injected fields.
 */
package com.zentalix.blizzard.ui.clients;

public interface ClientDetailFragment_GeneratedInjector {
  void injectClientDetailFragment(ClientDetailFragment clientDetailFragment);
}
