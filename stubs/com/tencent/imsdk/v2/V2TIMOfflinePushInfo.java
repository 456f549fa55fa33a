// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2): offline push settings (type only; no push service
// here); not the real library.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
}
