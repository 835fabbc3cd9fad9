// Stand-in for the Douyin open SDK (com.bytedance.sdk.open, not served by any registry): an answer
// from the Douyin app.
package com.bytedance.sdk.open.aweme.common.model;

public abstract class BaseResp {
    public int errorCode;

    public abstract int getType();

    public boolean isSuccess() {
        return errorCode == 0;
    }
}
