/*
 * Serializable holder for an app update check result; hasUpdate starts false, so a result left
 * unfilled means no update.
 */
package com.solsanix.news.client.model;

import java.io.Serializable;

public class CustomResult implements Serializable {
    public boolean hasUpdate = false;//是否更新
    public boolean isIgnorable;//是否忽略此次更新
    public long apkSize;//apk的大小
    public int versionCode;//版本号
    public String versionName;//版本名
    public String apkUrl;//新版本下载地址
    public String updateLog;
}
