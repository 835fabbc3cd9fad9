package com.solsanix.news.client.util.update_app

import java.io.Serializable

/**
 * 新版本信息：getlastversion 接口返回的内容，交给 UpdateDialogFragment 显示和下载
 */
class UpdateAppBean : Serializable {
    var newVersion: String? = null
    var apkFileUrl: String? = null
    var updateLog: String? = null
    var targetSize: String? = null
    var updateDefDialogTitle: String? = null

    /**
     * 是否强制更新
     */
    var isConstraint: Boolean = false
}
