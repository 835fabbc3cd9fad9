/*
 * Version-check reply parsed by Gson. Each field is read from the JSON key in its @SerializedName,
 * and only getters are exposed. It is Serializable so UpdateUtil can pass it to the dialog inside
 * a Bundle.
 */
package com.solsanix.news.client.util.update_app;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 服务器返回的新版本信息
 */
public class UpdateAppBean implements Serializable {
    //是否有新版本，"Yes" 为有
    @SerializedName("update")
    private String update;
    @SerializedName("new_version")
    private String newVersion;
    @SerializedName("apk_file_url")
    private String apkFileUrl;
    @SerializedName("update_log")
    private String updateLog;
    @SerializedName("update_def_dialog_title")
    private String updateDefDialogTitle;
    /**
     * Kept as raw text; no unit or parsing is applied.
     */
    @SerializedName("target_size")
    private String targetSize;
    //是否强制更新
    @SerializedName("constraint")
    private boolean constraint;

    public boolean isUpdate() {
        // Exact, case-sensitive match, so "yes", "YES" or a missing field all mean no update.
        return "Yes".equals(update);
    }

    public String getNewVersion() {
        return newVersion;
    }

    public String getApkFileUrl() {
        return apkFileUrl;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public String getUpdateDefDialogTitle() {
        return updateDefDialogTitle;
    }

    public String getTargetSize() {
        return targetSize;
    }

    public boolean isConstraint() {
        return constraint;
    }
}
