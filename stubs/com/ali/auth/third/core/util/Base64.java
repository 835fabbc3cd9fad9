// Stand-in for the Base64 codec of the Alibaba Baichuan auth SDK (com.ali.auth.third, not served by
// any registry). The work is handed to java.util.Base64; decoding skips line breaks, as keys pasted
// in PEM form carry them.
package com.ali.auth.third.core.util;

public class Base64 {
    public static byte[] decode(String data) {
        return java.util.Base64.getMimeDecoder().decode(data);
    }

    public static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }
}
