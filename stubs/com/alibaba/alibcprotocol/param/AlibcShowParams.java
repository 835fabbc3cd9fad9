// Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.alibcprotocol, not served by any
// registry): how to show a trade page.
package com.alibaba.alibcprotocol.param;

public class AlibcShowParams {
    private String backUrl;
    private OpenType openType;

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }

    public void setOpenType(OpenType openType) {
        this.openType = openType;
    }
}
