package com.module.commonutil.hardware.storage

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 文件系统信息的抽象
 */
@Parcelize
data class Filesystem(

    var filesystem: String? = "", // 文件系统

    var size: String? = "", // 文件系统空间大小

    var used: String? = "", // 已用空间大小

    var avail: String? = "", // 可用空间大小

    var use: String? = "", // 已用空间百分比

    var mountedOn: String? = "", // 挂载点

    var type: String? = ""

) : Parcelable
