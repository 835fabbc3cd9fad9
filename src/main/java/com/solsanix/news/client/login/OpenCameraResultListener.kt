/*
 * Handles image picker results in the same way as the gallery path of ActivityUserIcon, but for
 * every returned image rather than only the first. Each image is converted to a file and
 * compressed, and each compressed file is passed to the activity's startCrop.
 */
package com.solsanix.news.client.login

import android.net.Uri
import com.solsanix.news.client.util.file.uriToFile
import com.solsanix.news.client.util.luban.Luban
import com.solsanix.news.client.util.luban.OnCompressListener
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.io.File
import java.util.ArrayList

class OpenCameraResultListener: OnResultCallbackListener<LocalMedia> {
    /**
     * Must be assigned before onResult runs; otherwise accessing it throws.
     */
    lateinit var activity: ActivityUserIcon
    override fun onResult(result: ArrayList<LocalMedia>) {
        // Unlike the gallery path, there is no take(1), so every returned image is compressed and
        // cropped.
        var list = result.filterNotNull()
        // 使用map函数转换文件路径为文件对象列表
        var listener = list.map { image ->
            val imageUri = Uri.parse(image.path)
            uriToFile(activity, imageUri)
        }.filterNotNull() // 过滤掉可能的null值
        Luban.with(activity)
            .load(listener)
            .ignoreBy(100) // 设置大小门限
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {
                }
                // A null file is skipped, and no crop is started for it.
                override fun onSuccess(file: File?) {
                    if (file != null) {
                        // 压缩成功后的文件路径
                        activity.startCrop(Uri.fromFile(file))
                    }
                }

                override fun onError(e: Throwable?) {
                }
            })
            .launch()
    }

    override fun onCancel() {
    }
}
