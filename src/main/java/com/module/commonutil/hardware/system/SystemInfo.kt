package com.module.commonutil.hardware.system

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * 系统信息bean
 * @param harmonyOs 是否鸿蒙系统
 * @param osNameAndVersion 操作系统名字和版本号
 * @param baseOS 基础操作系统
 * @param androidSDk Android SDK版本
 * @param androidId AndroidId
 * @param supportedAbis 支持的ABI
 * @param buildFingerprint 描述设备特征的标识符
 * @param buildId 构建ID
 * @param buildTime 构建时间
 * @param buildUser 构建用户
 * @param buildHost 构建主机名
 * @param buildType 构建类型
 * @param buildTags 构建标签
 * @param buildIncremental 增量版本号
 * @param deviceVersion 设备系统版本号
 * @param securityPatch 安全补丁
 * @param baseBandVersion 基带版本信息
 * @param lang 当前语言
 * @param currentTimeZone 当前时区
 * @param isRoot 是否已获取root权限
 * @param isEmulator 是否模拟器
 * @param bootTime 系统启动时间
 */
@Parcelize
data class SystemInfo(
    var harmonyOs: Boolean = false,
    var osNameAndVersion: String? = "",
    var baseOS: String? = "",
    var androidSDk: Int = 0,
    var androidId: String? = "",
    var supportedAbis: String? = "",
    var buildFingerprint: String? = "",
    var buildId: String? = "",
    var buildTime: String? = "",
    var buildUser: String? = "",
    var buildHost: String? = "",
    var buildType: String? = "",
    var buildTags: String? = "",
    var buildIncremental: String? = "",
    var deviceVersion: String? = "",
    var securityPatch: String? = "",
    var baseBandVersion: String? = "",
    var lang: String? = "",
    var currentTimeZone: String? = "",
    var isRoot: Boolean = false,
    var isEmulator: Boolean = false,
    var bootTime: String? = ""
) : Parcelable
