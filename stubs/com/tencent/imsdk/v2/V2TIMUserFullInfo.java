// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2): profile of the logged-in user (type only here);
// not the real library.
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo {
}
