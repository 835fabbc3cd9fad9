package com.solsanix.news.client.util;

/**
 * 网络状态，与 com.pelsaria.commonutils.net.NetInfoUtil 是同一个类
 */
public class NetInfoUtil extends com.pelsaria.commonutils.net.NetInfoUtil {
}
