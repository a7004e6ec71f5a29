/*
 * Application class that installs multidex support first, then on create builds an event bus,
 * caches the resources and application context in static fields, and forces shared singletons and
 * the AdManager into existence in a fixed order.
 */
package com.mivorio.dev661623.app697047;

import android.content.Context;
import android.content.res.Resources;

import com.squareup.otto.Bus;

public class MivorioApplication extends AirBopApplication {

    private static Resources resources;

    // Context for the application.
    private static Context appContext;

    private Bus bus;

    @Override
    protected void attachBaseContext(Context base) {

        super.attachBaseContext(base);
        // MultiDex has to be installed here, before classes from secondary dex files are loaded.
        android.support.multidex.MultiDex.install(this);
    }

    @Override
    public void onCreate() {

        super.onCreate();
        this.bus = new Bus();
        resources = getResources();
        appContext = getApplicationContext();

        // Touch the shared instances so they are created at startup.
        StartupSingleton first = StartupSingleton.Holder.INSTANCE;
        StartupSingleton second = StartupSingleton.Holder.INSTANCE;
        StartupSingleton third = StartupSingleton.Holder.INSTANCE;
        StartupSingleton fourth = StartupSingleton.Holder.INSTANCE;

        // AdManager starts after the StartupSingleton group and before the LateStartupSingleton
        // group.
        AdManager.init(this);

        LateStartupSingleton fifth = LateStartupSingleton.Holder.INSTANCE;
        LateStartupSingleton sixth = LateStartupSingleton.Holder.INSTANCE;
    }
}
