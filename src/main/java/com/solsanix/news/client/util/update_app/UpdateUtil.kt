package com.solsanix.news.client.util.update_app

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.solsanix.news.client.model.HttpUrls
import com.solsanix.news.client.util.update_app.utils.AppUpdateUtils
import org.json.JSONObject

/**
 * 检查新版本，有新版本时弹出 UpdateDialogFragment（自定义的下载对话框）
 */
class UpdateUtil(private val activity: FragmentActivity) {

    /**
     * from 与接口的 from 参数相同：1 用 UPDATE_URL1，其它用 UPDATE_URL0
     */
    fun updateDiy(from: Int) {
        val url = if (from == 1) HttpUrls.UPDATE_URL1 else HttpUrls.UPDATE_URL0
        OkGo.get<String>(url + "&versioncode=" + AppUpdateUtils.getVersionCode(activity))
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    val body = response.body()
                    if (body.isNullOrEmpty() || activity.isFinishing) return
                    val json = JSONObject(body)
                    // "Yes" 以外都当作已是最新版
                    if (json.optString("update") != "Yes") return
                    val bean = UpdateAppBean()
                    bean.newVersion = json.optString("new_version")
                    bean.apkFileUrl = json.optString("apk_file_url")
                    bean.updateLog = json.optString("update_log")
                    bean.targetSize = json.optString("target_size")
                    bean.isConstraint = json.optBoolean("constraint", false)
                    val bundle = Bundle()
                    bundle.putSerializable("update_dialog_values", bean)
                    UpdateDialogFragment.newInstance(bundle)
                        .show(activity.supportFragmentManager, "dialog")
                }
            })
    }
}
