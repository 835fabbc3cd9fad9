/*
 * Encodes a string one UTF-16 code unit at a time, so a supplementary character comes out as two
 * %u escapes; a null input gives an empty string.
 */
package com.pelsaria.commonutils.encrypt;

/**
 * 与 JavaScript escape() 相同的编码：字母数字和 *@-_+./ 不变，其余写成 %XX 或 %uXXXX
 */
public class EscapeUnescape {

    public static String escape(String src) {
        if (src == null) {
            return "";
        }
        // Six characters (%uXXXX) is the longest output for one input char, so the builder never
        // has to grow.
        StringBuilder sb = new StringBuilder(src.length() * 6);
        for (int i = 0; i < src.length(); i++) {
            char c = src.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || "*@-_+./".indexOf(c) >= 0) {
                sb.append(c);
            } else if (c < 256) {
                sb.append('%');
                // Pads to two hex digits: e.g. a newline (10) gives %0A and a space (32) gives
                // %20.
                if (c < 16) {
                    sb.append('0');
                }
                sb.append(Integer.toHexString(c).toUpperCase());
            } else {
                sb.append("%u");
                String hex = Integer.toHexString(c).toUpperCase();
                // Left-pads to four digits: e.g. 0x4E2D gives %u4E2D and 0x100 gives %u0100.
                for (int n = hex.length(); n < 4; n++) {
                    sb.append('0');
                }
                sb.append(hex);
            }
        }
        return sb.toString();
    }
}
