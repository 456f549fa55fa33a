package com.fenvatia.base;

import stubserver.StubServer;

/**
 * Robolectric builds this in place of BaseApplication in tests: the stub server is up, and the app
 * pointed at it, before the app's own set-up runs.
 */
public class TestBaseApplication extends BaseApplication {
    @Override
    public void onCreate() {
        StubServer.startShared();
        super.onCreate();
    }
}
