/*
 * Declares the one method a component uses to fill a ClientsFragment's injected fields.
 */
package com.zentalix.blizzard.ui.clients;

public interface ClientsFragment_GeneratedInjector {
  void injectClientsFragment(ClientsFragment clientsFragment);
}
