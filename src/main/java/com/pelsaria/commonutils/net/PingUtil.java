/*
 * Network diagnostics done by running the system ping binary with four probes and reading its text
 * output with regular expressions. getAvgRTT and getPacketLoss each run their own ping, so calling
 * both pings the host twice, and each call blocks the caller until its ping ends. getIPFromUrl
 * resolves the same host through DNS.
 */
package com.pelsaria.commonutils.net;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.URI;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 用系统的 ping 命令测到某个网址的往返时间和丢包率（网络诊断用）
 */
public class PingUtil {
    private static final int PING_COUNT = 4;

    /**
     * Takes the host of a full URL; a bare host name has no host as a URI, so the input itself is
     * used.
     */
    private static String hostOf(String url) {
        try {
            String host = URI.create(url).getHost();
            if (host != null) {
                return host;
            }
        } catch (Exception ignored) {
        }
        return url;
    }

    /**
     * 网址解析出的 ip，解析不到返回空字符串
     */
    public static String getIPFromUrl(String url) {
        try {
            return InetAddress.getByName(hostOf(url)).getHostAddress();
        } catch (Exception e) {
            return "";
        }
    }

    private static String ping(String url) {
        StringBuilder out = new StringBuilder();
        try {
            // The array form passes the host as a single argument with no shell parsing.
            Process process = Runtime.getRuntime().exec(new String[]{"ping", "-c", String.valueOf(PING_COUNT), hostOf(url)});
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                out.append(line).append('\n');
            }
            reader.close();
            process.waitFor();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return out.toString();
    }

    /**
     * 平均往返时间（ms），取 "min/avg/max" 一行的 avg；ping 不通返回 -1
     */
    public static int getAvgRTT(String url) {
        // Matches the summary line, such as "min/avg/max/mdev = 10.1/20.6/30.2/4.0 ms", and rounds
        // the average, here 21.
        Matcher m = Pattern.compile("= [\\d.]+/([\\d.]+)/").matcher(ping(url));
        return m.find() ? Math.round(Float.parseFloat(m.group(1))) : -1;
    }

    /**
     * 丢包率，如 "0%"；ping 不通返回 "100%"
     */
    public static String getPacketLoss(String url) {
        Matcher m = Pattern.compile("([\\d.]+)% packet loss").matcher(ping(url));
        // With no parseable output, e.g. when ping cannot run, this reports total loss.
        return m.find() ? m.group(1) + "%" : "100%";
    }
}
