/*
 * Serves ClientDetailViewModel's key string as a Dagger Factory. get and provide both return the
 * value from KeyModule.provide, after a null check. The factory itself is one shared object
 * created lazily.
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
public final class ClientDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
    @Override
    public String get() {
        return provide();
    }

    public static ClientDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        // checkNotNullFromProvides throws if the module returns null, so get never returns null.
        return Preconditions.checkNotNullFromProvides(ClientDetailViewModel_HiltModules.KeyModule.provide());
    }

    // The INSTANCE is built the first time create touches this holder class. The JVM's
    // class-initialization rules make that creation happen only once, even with several threads.
    private static final class InstanceHolder {
        private static final ClientDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ClientDetailViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
