// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2): message manager; sending goes through the in-process
// relay in V2TIMManager; not the real library.
package com.tencent.imsdk.v2;

public class V2TIMMessageManager {
    V2TIMMessageManager() {
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return new V2TIMMessage(data == null ? new byte[0] : data.clone());
    }

    /** C2C only (groupID is not supported here); priority and offline push info are accepted and unused. */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              V2TIMSendCallback<V2TIMMessage> callback) {
        return V2TIMManager.getInstance().relay(message, receiver, onlineUserOnly, callback);
    }
}
