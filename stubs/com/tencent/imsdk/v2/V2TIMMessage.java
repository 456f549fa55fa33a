// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2): a message (custom data only); not the real library.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    final byte[] customData;
    String msgID;

    V2TIMMessage(byte[] customData) {
        this.customData = customData;
    }
}
