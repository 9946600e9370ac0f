/*
 * Declares one method, injectJobDetailFragment, which takes a JobDetailFragment whose members are
 * to be filled in.
 */
package com.zentalix.blizzard.ui.jobs;

public interface JobDetailFragment_GeneratedInjector {
  void injectJobDetailFragment(JobDetailFragment jobDetailFragment);
}
