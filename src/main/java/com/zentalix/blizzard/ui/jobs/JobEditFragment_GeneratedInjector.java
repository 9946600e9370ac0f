/*
 * Declares one method, injectJobEditFragment, which takes a JobEditFragment whose members are to
 * be filled in.
 */
package com.zentalix.blizzard.ui.jobs;

public interface JobEditFragment_GeneratedInjector {
  void injectJobEditFragment(JobEditFragment jobEditFragment);
}
