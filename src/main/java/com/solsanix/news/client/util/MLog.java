package com.solsanix.news.client.util;

/**
 * 日志，与 com.pelsaria.commonutils.log.MLog 是同一个类
 */
public class MLog extends com.pelsaria.commonutils.log.MLog {
}
