// Stand-in for the old WeChat SDK (not served by any registry): base type of requests sent to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
