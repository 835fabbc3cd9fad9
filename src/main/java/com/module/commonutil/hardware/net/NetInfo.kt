package com.module.commonutil.hardware.net

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes only primary-constructor properties, so every field here is parceled. Text
 * fields default to empty strings but still accept null, and leaseDuration defaults to zero.
 */
@Parcelize
data class NetInfo(
    var isMobileActive: Boolean = false, // 数据网络是否打开
    var netType: String? = "", // 网络类型
    var ipv4: String? = "", // 本机ipv4地址
    var ipv6: String? = "", // 本机ipv6地址
    var mac: String? = "", // mac地址
    var signalStrength: String? = "", // 信号强度

    // Wifi信息
    var wifi: String? = "", // 是否连接了wifi
    var wifiSupport: String? = "", // 设备是否支持wifi
    var ssid: String? = "", // SSID 唯一标识列表中的一个网络
    var wifiLinkSpeed: String? = "", // 无线通道速率
    var wifiFrequency: String? = "", // 无线网频率
    var ipAddress: String? = "", // wifi无线网络IP
    var gateway: String? = "", // 网关IP
    var netmask: String? = "", // 子网掩码
    var dns1: String? = "",
    var dns2: String? = "",
    var serverAddress: String? = "", // DHCP的server端IP
    var leaseDuration: Int = 0 // IP地址的租用期限

) : Parcelable
