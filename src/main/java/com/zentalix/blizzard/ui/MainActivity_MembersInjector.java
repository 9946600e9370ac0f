/*
 * Fills five fields of a MainActivity with objects taken from Dagger providers. The constructor,
 * or the create method, stores one Provider per dependency. injectMembers then calls get on each
 * provider once and passes each result to a static setter that writes the matching field. The
 * setters are public and static, so other code can set a single field without going through the
 * providers at all.
 */
package com.zentalix.blizzard.ui;

import com.zentalix.blizzard.data.repository.AuthRepository;
import com.zentalix.blizzard.data.repository.MessagesRepository;
import com.zentalix.blizzard.util.NetworkStateMonitor;
import com.zentalix.blizzard.util.SessionManager;
import com.zentalix.blizzard.util.SyncManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  // Providers are stored instead of values, so every injectMembers call asks them again. Whether
  // that gives a new object or a shared one depends on how the provider was bound.
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<SyncManager> syncManagerProvider;

  private final Provider<NetworkStateMonitor> networkStateMonitorProvider;

  private final Provider<MessagesRepository> messagesRepositoryProvider;

  public MainActivity_MembersInjector(Provider<AuthRepository> authRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<SyncManager> syncManagerProvider,
      Provider<NetworkStateMonitor> networkStateMonitorProvider,
      Provider<MessagesRepository> messagesRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.networkStateMonitorProvider = networkStateMonitorProvider;
    this.messagesRepositoryProvider = messagesRepositoryProvider;
  }

  // Does the same as the constructor and caches nothing, so each call returns a new injector.
  public static MembersInjector<MainActivity> create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<SyncManager> syncManagerProvider,
      Provider<NetworkStateMonitor> networkStateMonitorProvider,
      Provider<MessagesRepository> messagesRepositoryProvider) {
    return new MainActivity_MembersInjector(authRepositoryProvider, sessionManagerProvider, syncManagerProvider, networkStateMonitorProvider, messagesRepositoryProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Fields are written in this fixed order. If one provider's get throws, the fields before it
    // keep their new values and the fields after it stay unset.
    injectAuthRepository(instance, authRepositoryProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectSyncManager(instance, syncManagerProvider.get());
    injectNetworkStateMonitor(instance, networkStateMonitorProvider.get());
    injectMessagesRepository(instance, messagesRepositoryProvider.get());
  }

  // Assigns the field directly, so MainActivity's authRepository must not be private. Access from
  // this package is required.
  public static void injectAuthRepository(MainActivity instance, AuthRepository authRepository) {
    instance.authRepository = authRepository;
  }

  public static void injectSessionManager(MainActivity instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectSyncManager(MainActivity instance, SyncManager syncManager) {
    instance.syncManager = syncManager;
  }

  public static void injectNetworkStateMonitor(MainActivity instance,
      NetworkStateMonitor networkStateMonitor) {
    instance.networkStateMonitor = networkStateMonitor;
  }

  public static void injectMessagesRepository(MainActivity instance,
      MessagesRepository messagesRepository) {
    instance.messagesRepository = messagesRepository;
  }
}
