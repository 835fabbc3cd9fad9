package com.module.commonutil.hardware.storage

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 挂载信息的抽象
 */
@Parcelize
data class MountInfo(

    var filesystem: String? = "", // 路径

    var on: String? = "",

    var mountedOn: String? = "", // 挂载点

    var type: String? = "", // 文件系统类型

    var typeName: String? = "", // 文件系统类型名

    var desc: String? = "" // 其他描述信息

) : Parcelable
