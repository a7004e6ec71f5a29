/*
 * One instance, made by the class loader when Holder is first used.
 */
package com.mivorio.dev661623.app697047;

/**
 * Shared instance created when the application starts.
 */
public final class StartupSingleton {

    private StartupSingleton() {
    }

    static final class Holder {
        static final StartupSingleton INSTANCE = new StartupSingleton();
    }
}
