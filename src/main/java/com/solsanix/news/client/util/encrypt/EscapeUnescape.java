package com.solsanix.news.client.util.encrypt;

/**
 * escape 编码，与 com.pelsaria.commonutils.encrypt.EscapeUnescape 是同一个类
 */
public class EscapeUnescape extends com.pelsaria.commonutils.encrypt.EscapeUnescape {
}
