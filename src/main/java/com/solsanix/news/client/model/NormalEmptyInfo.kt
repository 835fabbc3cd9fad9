/*
 * Parcelable response wrapper that Gson fills from the code, data and msg keys, where data is a
 * list of users that each hold only a user_id.
 */
package com.solsanix.news.client.model

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * @ Description 全局基础实体类
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class NormalEmptyInfo(
    /**
     * 服务器返回码
     */
    @SerializedName("code") var code: Int = 0,

    @SerializedName("data") var data: ArrayList<quitUser>? = ArrayList(),
    /**
     * 返回的消息说明
     */
    @SerializedName("msg") var msg: String? = ""
) : Parcelable {
    /**
     * The nested entry is Parcelable too, so the whole data list can be written to a Parcel.
     */
    @Parcelize
    data class quitUser(
        @SerializedName("user_id") var user_id: Int = 0
    ) : Parcelable
}
