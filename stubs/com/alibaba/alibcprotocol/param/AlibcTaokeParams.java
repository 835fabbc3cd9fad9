// Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.alibcprotocol, not served by any
// registry): the affiliate id sent with a trade page.
package com.alibaba.alibcprotocol.param;

public class AlibcTaokeParams {
    private final String pid;

    public AlibcTaokeParams(String pid) {
        this.pid = pid;
    }
}
