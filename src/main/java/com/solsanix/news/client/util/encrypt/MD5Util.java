package com.solsanix.news.client.util.encrypt;

/**
 * 请求签名，与 com.pelsaria.commonutils.encrypt.MD5Util 是同一个类
 */
public class MD5Util extends com.pelsaria.commonutils.encrypt.MD5Util {
}
