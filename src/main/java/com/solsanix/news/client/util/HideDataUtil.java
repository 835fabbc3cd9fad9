/*
 * Masks phone numbers for display.
 */
package com.solsanix.news.client.util;

/**
 * 隐藏敏感信息
 */
public class HideDataUtil {

    /**
     * 手机号中间四位换成 *，如 138****0000
     */
    public static String hidePhoneNo(String phone) {
        // Null input, or input under 11 characters, comes back unmasked.
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
