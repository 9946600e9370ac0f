/*
 * Sets the sessionManager field of a JobDetailFragment from a single SessionManager provider held
 * since construction. injectMembers takes one value from the provider on each call and passes it
 * to the static setter. Callers can also use that setter directly with a manager they already
 * have.
 */
package com.zentalix.blizzard.ui.jobs;

import com.zentalix.blizzard.util.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class JobDetailFragment_MembersInjector implements MembersInjector<JobDetailFragment> {
  private final Provider<SessionManager> sessionManagerProvider;

  public JobDetailFragment_MembersInjector(Provider<SessionManager> sessionManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<JobDetailFragment> create(
      Provider<SessionManager> sessionManagerProvider) {
    return new JobDetailFragment_MembersInjector(sessionManagerProvider);
  }

  @Override
  public void injectMembers(JobDetailFragment instance) {
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  // This is a plain field assignment with no null check, so the field must stay reachable from
  // this package.
  public static void injectSessionManager(JobDetailFragment instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
