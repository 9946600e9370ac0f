/*
 * Fills the exportRepository and routesRepository fields of an existing ExportFragment from two
 * Dagger providers. The providers are stored once at construction. injectMembers then pulls one
 * value from each provider, in field order, and hands each value to its matching static setter.
 * Callers that already hold ready repositories can call the static setters directly and skip the
 * providers.
 */
package com.zentalix.blizzard.ui.export;

import com.zentalix.blizzard.data.repository.ExportRepository;
import com.zentalix.blizzard.data.repository.RoutesRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ExportFragment_MembersInjector implements MembersInjector<ExportFragment> {
  private final Provider<ExportRepository> exportRepositoryProvider;

  private final Provider<RoutesRepository> routesRepositoryProvider;

  public ExportFragment_MembersInjector(Provider<ExportRepository> exportRepositoryProvider,
      Provider<RoutesRepository> routesRepositoryProvider) {
    this.exportRepositoryProvider = exportRepositoryProvider;
    this.routesRepositoryProvider = routesRepositoryProvider;
  }

  public static MembersInjector<ExportFragment> create(
      Provider<ExportRepository> exportRepositoryProvider,
      Provider<RoutesRepository> routesRepositoryProvider) {
    return new ExportFragment_MembersInjector(exportRepositoryProvider, routesRepositoryProvider);
  }

  @Override
  public void injectMembers(ExportFragment instance) {
    // Each call asks both providers again, so whether fragments share a repository or get a fresh
    // one depends on how the providers are scoped, not on this class.
    injectExportRepository(instance, exportRepositoryProvider.get());
    injectRoutesRepository(instance, routesRepositoryProvider.get());
  }

  // Assigns the field directly, so ExportFragment must keep it non-private and reachable from this
  // package; a null argument is stored as is.
  public static void injectExportRepository(ExportFragment instance,
      ExportRepository exportRepository) {
    instance.exportRepository = exportRepository;
  }

  public static void injectRoutesRepository(ExportFragment instance,
      RoutesRepository routesRepository) {
    instance.routesRepository = routesRepository;
  }
}
