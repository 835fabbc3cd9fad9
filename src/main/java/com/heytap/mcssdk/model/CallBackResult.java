/*
 * Holds the fields of one push callback result: register id, content, app id and package, task id,
 * SDK version, command, response code and mini-program package. Each field is read and written
 * through plain getters and setters, with no validation. getType reports a fixed type value to the
 * BaseMode side, and the static joinList helper turns a list into a single string.
 */
package com.heytap.mcssdk.model;

import com.heytap.msp.push.mode.BaseMode;

import java.util.List;

public class CallBackResult extends BaseMode {
    private String registerId;
    private String content;
    private String appId;
    private String appPackage;
    private String taskId;
    private String sdkVersion;
    private int command;
    /**
     * Until setResponseCode is called, getResponseCode returns -2.
     */
    private int responseCode = -2;
    private String miniProgramPkg;

    /**
     * Appends each element's string form followed by "&", so a trailing "&" stays: [1, 2] gives
     * "1&2&", an empty list gives "", and a null element appears as "null"; a null list throws
     * NullPointerException in the for-each.
     */
    public static <T> String joinList(List<T> list) {
        StringBuilder sb = new StringBuilder();
        for (T x : list) {
            sb.append(x).append("&");
        }
        return sb.toString();
    }

    @Override
    public int getType() {
        return 4105;
    }

    public String getAppId() {
        return appId;
    }

    public void setCommand(int command) {
        this.command = command;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getRegisterId() {
        return registerId;
    }

    public void setRegisterId(String registerId) {
        this.registerId = registerId;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public int getCommand() {
        return command;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setMiniProgramPkg(String miniProgramPkg) {
        this.miniProgramPkg = miniProgramPkg;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getMiniProgramPkg() {
        return miniProgramPkg;
    }

    public String getAppPackage() {
        return appPackage;
    }

    @Override
    public String toString() {
        return "CallBackResult{, mRegisterID='" + registerId + '\'' + ", mSdkVersion='" + sdkVersion + '\'' + ", mCommand=" + command + "', mContent='" + content + '\'' + ", mAppPackage=" + appPackage + "', mResponseCode=" + responseCode + ", miniProgramPkg=" + miniProgramPkg + '}';
    }
}
