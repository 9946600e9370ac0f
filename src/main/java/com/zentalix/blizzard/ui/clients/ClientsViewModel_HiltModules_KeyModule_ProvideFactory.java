/*
 * Serves ClientsViewModel's key string through Dagger's Factory interface. Every path ends at
 * KeyModule.provide with a null check. create hands out one shared factory that is built on first
 * use.
 */
package com.zentalix.blizzard.ui.clients;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava",
        "cast",
        "deprecation",
        "nullness:initialization.field.uninitialized"
})
public final class ClientsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
    @Override
    public String get() {
        return provide();
    }

    public static ClientsViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        // Fails with an exception if the module returns null, so callers always get a non-null
        // string.
        return Preconditions.checkNotNullFromProvides(ClientsViewModel_HiltModules.KeyModule.provide());
    }

    // The holder's static field is set the first time create runs. Later calls return that same
    // object.
    private static final class InstanceHolder {
        private static final ClientsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ClientsViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
