// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2): SDK config; not the real library.
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
    private int logLevel;

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }
}
