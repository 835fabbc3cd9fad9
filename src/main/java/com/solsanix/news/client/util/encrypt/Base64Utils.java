package com.solsanix.news.client.util.encrypt;

/**
 * Base64 编码，与 com.pelsaria.commonutils.encrypt.Base64Utils 是同一个类
 */
public class Base64Utils extends com.pelsaria.commonutils.encrypt.Base64Utils {
}
