/*
 * Turns a standard Base64 string into bytes through the platform decoder.
 */
package com.alterel.common;

public class Base64 {

	/**
	 * 解码标准 Base64 字符串
	 */
	public static byte[] decode(String str) {
		return android.util.Base64.decode(str, android.util.Base64.DEFAULT);
	}
}
