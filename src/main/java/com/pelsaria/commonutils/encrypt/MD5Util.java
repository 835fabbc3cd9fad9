/*
 * createSign and createSignHardDog give the same result; both end in getMD5String, which hands the
 * joined text to the MD5 helper in com.module.commonutil.encrupt.
 */
package com.pelsaria.commonutils.encrypt;

import java.util.Map;
import java.util.TreeMap;

/**
 * 请求签名：参数按 key 排序拼成 key=value&... 后取 MD5
 */
public class MD5Util {

    public static String getMD5String(String text) {
        return com.module.commonutil.encrupt.MD5Util.md5ToHex(text);
    }

    public static String createSign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        // TreeMap sorts keys in natural string order and rejects a null key, while a null value is
        // written as null; e.g. {b=2, a=1} gives "a=1&b=2".
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return getMD5String(sb.toString());
    }

    public static String createSignHardDog(Map<String, String> params) {
        return createSign(params);
    }
}
