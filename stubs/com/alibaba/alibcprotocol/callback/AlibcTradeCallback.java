// Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.alibcprotocol, not served by any
// registry): the answer to opening a trade page.
package com.alibaba.alibcprotocol.callback;

public interface AlibcTradeCallback {
    void onSuccess(int code, Object result);

    void onFailure(int code, String msg);
}
