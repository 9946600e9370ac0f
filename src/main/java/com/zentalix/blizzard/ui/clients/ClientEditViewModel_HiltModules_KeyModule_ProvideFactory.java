/*
 * Exposes ClientEditViewModel's key string through Dagger's Factory interface. Every path leads to
 * KeyModule.provide, wrapped in a null check. create always returns the same lazily built factory
 * instance.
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
public final class ClientEditViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
    @Override
    public String get() {
        return provide();
    }

    public static ClientEditViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        // Throws instead of returning null if the module ever gives back null.
        return Preconditions.checkNotNullFromProvides(ClientEditViewModel_HiltModules.KeyModule.provide());
    }

    // Holds the single factory instance. It is created when create first loads this class.
    private static final class InstanceHolder {
        private static final ClientEditViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ClientEditViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
