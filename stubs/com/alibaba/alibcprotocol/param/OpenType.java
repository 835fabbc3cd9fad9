// Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.alibcprotocol, not served by any
// registry): how a trade page opens.
package com.alibaba.alibcprotocol.param;

public enum OpenType {
    Native
}
