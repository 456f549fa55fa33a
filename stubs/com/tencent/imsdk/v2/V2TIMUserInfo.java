// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2): sender info of a message; not the real library.
package com.tencent.imsdk.v2;

public class V2TIMUserInfo {
    private final String userID;

    V2TIMUserInfo(String userID) {
        this.userID = userID;
    }

    public String getUserID() {
        return userID;
    }
}
