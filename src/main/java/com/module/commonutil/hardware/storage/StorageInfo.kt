package com.module.commonutil.hardware.storage

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 存储信息的抽象
 */
@Parcelize
data class StorageInfo(

    var systemSize: Long = 0, // 抽象的System的大小

    var internalTotalSpace: Long = 0, // 内部存储总空间

    var internalFreeSpace: Long = 0, // 内部可用空间

    var internalUsedSpace: Long = 0, // 内部已用空间

    var externalTotalSpace: Long = 0, // 外部存储总空间

    var externalFreeSpace: Long = 0, // 外部可用空间

    var externalUsedSpace: Long = 0, // 外部已用空间

    var type: String? = "", // 文件系统类型

    var filesystem: String? = "" // 文件系统

) : Parcelable
