package com.mivorio.dev661623.app697047;

import android.app.Application;

/**
 * Stand-in for the AirBop push-messaging SDK's Application base: a plain Application.
 */
public class AirBopApplication extends Application {
}
