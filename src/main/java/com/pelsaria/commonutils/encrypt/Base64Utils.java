/*
 * Encodes bytes as standard Base64 on a single line, with no line breaks or trailing newline.
 */
package com.pelsaria.commonutils.encrypt;

import android.util.Base64;

/**
 * Base64 编码（不换行，可直接放进 javascript: 调用）
 */
public class Base64Utils {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
