// Stand-in for the WeChat SDK: WeChat's answer to a request (0 = done, -1 = failed, -2 = cancelled).
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
    public int errCode;
}
