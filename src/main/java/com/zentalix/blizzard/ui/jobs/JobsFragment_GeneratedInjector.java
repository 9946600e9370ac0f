package com.zentalix.blizzard.ui.jobs;

/**
 * Entry point that fills the injected fields of an existing JobsFragment.
 */
public interface JobsFragment_GeneratedInjector {
  void injectJobsFragment(JobsFragment jobsFragment);
}
