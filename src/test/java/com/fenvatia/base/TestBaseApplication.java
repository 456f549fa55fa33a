package com.fenvatia.base;

import android.os.Environment;

import org.robolectric.shadows.ShadowEnvironment;

import start.BlockingSystemClock;
import stubserver.StubServer;

/**
 * Robolectric builds this in place of BaseApplication in tests: the stub server is up, and the app
 * pointed at it, before the app's own set-up runs; external storage is mounted, as on a device (the
 * app keeps its records and pictures there).
 */
public class TestBaseApplication extends BaseApplication {
    @Override
    public void onCreate() {
        StubServer.startShared();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        super.onCreate();
    }

    @Override
    public void onTerminate() {
        BlockingSystemClock.endTest();
        super.onTerminate();
    }
}
