/*
 * Produces an RSA signature over a UTF-8 string using a Base64-encoded PKCS#8 private key, with
 * the digest chosen by a flag, and returns the signature Base64-encoded.
 */
package com.solsanix.news.client.util.alipay;

import com.ali.auth.third.core.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 功能：签名工具类
 */

public  class SignUtils {


	public SignUtils() {
	}

	/**
	 * 签名原文：做RSA 签名
	 * 返回base64 格式编码的字符串，失败时返回 null
	 */
	public static String sign(String text, String prikeyvalue, boolean isrsa) {
		try {
			// The key text must decode to PKCS#8 bytes; any other form makes generatePrivate
			// throw, and the method then returns null.
			PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(Base64.decode(prikeyvalue));
			KeyFactory keyf = KeyFactory.getInstance("RSA");
			PrivateKey myprikey = keyf.generatePrivate(priPKCS8);
			
			// A true isrsa selects SHA256WithRSA through getAlgorithms, and false selects
			// SHA1WithRSA.
			Signature signet = Signature.getInstance(getAlgorithms(isrsa));
			signet.initSign(myprikey);
			signet.update(text.getBytes("UTF-8"));
			byte[] signed = signet.sign();
			return Base64.encode(signed);
		} catch (Exception e) {
			e.printStackTrace();
		}
	    return null;
	}
	
	/**
	 * 根据是否为RSA2进行签名算法的设置
	 */
	private static String getAlgorithms(boolean isRsa2) {
		return isRsa2 ? "SHA256WithRSA" : "SHA1WithRSA";
	}


}
