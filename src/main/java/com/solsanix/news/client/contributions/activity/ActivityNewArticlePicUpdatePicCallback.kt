/*
 * Handles the reply to the upload started by uploadPictures. When code is 1, the data array is
 * read with Gson into a list of strings, and each address is appended to the activity's
 * selImageList as a LocalMedia path before the adapter is re-bound. Any other code shows a failure
 * toast.
 */
package com.solsanix.news.client.contributions.activity

import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import org.json.JSONException
import org.json.JSONObject

/**
 * 上传图片回调
 */
internal class ActivityNewArticlePicUpdatePicCallback : StringCallback() {
    /**
     * Assigned before the request runs, and the success path dereferences it.
     */
    var pic: ActivityNewArticlePic? = null
    override fun onSuccess(response: Response<String?>) {
        try {
            val jsonObject = JSONObject(response!!.body())
            if (jsonObject.getInt("code") == 1) {
                val jsonArray = jsonObject.getJSONArray("data")
                val piclist =
                    Gson().fromJson<ArrayList<String?>?>(
                        jsonArray.toString(),
                        ActivityNewArticlePicUpdatePicPiclistType().getType()
                    )
                for (s in piclist!!) {
                    val localMedia = LocalMedia()
                    localMedia.path = s
                    pic!!.selImageList?.add(localMedia)
                }
                pic!!.picAdapter?.setImages(pic!!.selImageList)
            } else {
                pic?.showToast("图片上传失败")
            }
        } catch (e: JSONException) {
            // A malformed body is logged and reported, and selImageList keeps its earlier items.
            e.printStackTrace()
            pic?.showToast("图片上传失败")
        }
    }
}
