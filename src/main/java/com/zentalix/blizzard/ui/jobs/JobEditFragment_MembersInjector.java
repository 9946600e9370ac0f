/*
 * Sets the routesRepository field of a JobEditFragment from a RoutesRepository provider held since
 * construction. injectMembers fetches one value per call and passes it to the static setter.
 * Callers that already have a repository can use the setter directly.
 */
package com.zentalix.blizzard.ui.jobs;

import com.zentalix.blizzard.data.repository.RoutesRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class JobEditFragment_MembersInjector implements MembersInjector<JobEditFragment> {
  private final Provider<RoutesRepository> routesRepositoryProvider;

  public JobEditFragment_MembersInjector(Provider<RoutesRepository> routesRepositoryProvider) {
    this.routesRepositoryProvider = routesRepositoryProvider;
  }

  public static MembersInjector<JobEditFragment> create(
      Provider<RoutesRepository> routesRepositoryProvider) {
    return new JobEditFragment_MembersInjector(routesRepositoryProvider);
  }

  @Override
  public void injectMembers(JobEditFragment instance) {
    injectRoutesRepository(instance, routesRepositoryProvider.get());
  }

  // This is a direct field write with no null check, so the field must stay visible from this
  // package.
  public static void injectRoutesRepository(JobEditFragment instance,
      RoutesRepository routesRepository) {
    instance.routesRepository = routesRepository;
  }
}
