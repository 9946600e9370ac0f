package com.zentalix.blizzard.ui.servicerequests;

/**
 * Generated entry point to allow Hilt to inject dependencies
 */
public interface ServiceRequestsFragment_GeneratedInjector {
  /**
   * Hilt components implement this method to fill the fragment's injected fields.
   */
  void injectServiceRequestsFragment(ServiceRequestsFragment serviceRequestsFragment);
}
