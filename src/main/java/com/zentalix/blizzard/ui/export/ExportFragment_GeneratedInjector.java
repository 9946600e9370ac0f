/*
 * Declares one method, injectExportFragment, which takes an ExportFragment whose members are to be
 * filled in.
 */
package com.zentalix.blizzard.ui.export;

public interface ExportFragment_GeneratedInjector {
  void injectExportFragment(ExportFragment exportFragment);
}
