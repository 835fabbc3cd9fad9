/*
 * Network facts for the diagnostics screen. Connection state comes from the active NetworkInfo,
 * while the WiFi address, link speed and signal come from WifiManager's current connection info.
 * getLocalIpAddress walks all network interfaces instead. A null service or info object yields
 * disconnected, false, an empty string or 0, but the context itself must not be null.
 */
package com.pelsaria.commonutils.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 网络类型、本机 ip、wifi 速率和信号强度（网络诊断用）
 */
public class NetWorkUtil {

    private static NetworkInfo activeInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    private static WifiInfo wifiInfo(Context context) {
        // The WiFi service is looked up on the application context, so the call does not hold on
        // to an activity.
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wm == null ? null : wm.getConnectionInfo();
    }

    /**
     * 没有可用的网络连接时为 true：网络诊断页据此显示“无网络连接”
     */
    public static boolean isDisconnected(Context context) {
        NetworkInfo info = activeInfo(context);
        return info == null || !info.isConnected();
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isMobile(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * wifi 分到的 ip，如 192.168.1.5
     */
    public static String getIPAddress(Context context) {
        WifiInfo info = wifiInfo(context);
        if (info == null) {
            return "";
        }
        int ip = info.getIpAddress();
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }

    /**
     * 第一个非回环的 IPv4 地址（移动网络时用）
     */
    public static String getLocalIpAddress() {
        try {
            // Returns the first match in interface and address order, skipping IPv6 addresses; any
            // exception, including a null interface list, ends in an empty string.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * wifi 连接速率，单位 Mbps
     */
    public static int getLinkSpeed(Context context) {
        WifiInfo info = wifiInfo(context);
        // 0 stands for no WiFi info rather than a measured speed.
        return info == null ? 0 : info.getLinkSpeed();
    }

    /**
     * wifi 信号强度，单位 dBm
     */
    public static int getRssi(Context context) {
        WifiInfo info = wifiInfo(context);
        // 0 means there was no WiFi info and is not a real dBm reading.
        return info == null ? 0 : info.getRssi();
    }
}
