/*
 * One instance, built by the class loader the first time Holder.INSTANCE is read.
 */
package com.mivorio.dev661623.app697047;

/**
 * Shared instance created after AdManager.init at startup.
 */
public final class LateStartupSingleton {

    private LateStartupSingleton() {
    }

    static final class Holder {
        static final LateStartupSingleton INSTANCE = new LateStartupSingleton();
    }
}
