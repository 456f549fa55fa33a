// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2): simple message listener; not the real library.
package com.tencent.imsdk.v2;

public abstract class V2TIMSimpleMsgListener {
    public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] customData) {
    }
}
