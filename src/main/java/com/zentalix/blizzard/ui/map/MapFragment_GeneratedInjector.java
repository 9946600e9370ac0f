/*
 * Declares one method that injects dependencies into a given MapFragment.
 */
package com.zentalix.blizzard.ui.map;

public interface MapFragment_GeneratedInjector {
  void injectMapFragment(MapFragment mapFragment);
}
