/*
 * Reads radio identifiers and modem configuration values from Android system properties. The IMEI
 * and MEID getters run the getprop command through CommandUtil, and the MBN getters read through
 * the SystemProperties wrapper. getMultiSim turns the multi-SIM config value into a localized
 * label. Nothing is cached, so each access reads the property again.
 */
package com.module.commonutil.hardware.radio

import android.content.Context
import com.module.commonutil.R
import com.module.commonutil.cmd.CommandUtil
import com.module.commonutil.reflect.SystemProperties

/**
 * <pre>
 *     desc  : 设备射频相关工具类
 * </pre>
 */
object RadioUtils {

    /**
     * 获取IMEI
     */
    val imei: String
        get() {
            // Runs getprop with the property name as its only argument on every read, and returns
            // the command's output as CommandUtil produces it.
            return CommandUtil.commandAsString("getprop", arrayOf("persist.radio.imei"))
        }

    /**
     * 获取IMEI－1卡
     */
    val imei1: String
        get() {
            return CommandUtil.commandAsString("getprop", arrayOf("persist.radio.imei1"))
        }

    /**
     * 获取IMEI－2卡
     */
    val imei2: String
        get() {
            return CommandUtil.commandAsString("getprop", arrayOf("persist.radio.imei2"))
        }

    /**
     * 获取设备MEID码
     */
    val meid: String
        get() {
            return CommandUtil.commandAsString("getprop", arrayOf("persist.radio.meid"))
        }

    /**
     * 获取设备运营商配置版本
     */
    val mbnSoftware: String
        get() {
            // The elvis fallback keeps the result non-null even if the wrapper returns null.
            return SystemProperties.get("persist.radio.mbn_sw_sub0", "") ?: ""
        }

    /**
     * 获取设备硬件配置版本
     */
    val mbnHardware: String
        get() {
            return SystemProperties.get("persist.radio.mbn_hw_sub0", "") ?: ""
        }

    /**
     * 获取设备双卡运营商配置版本
     */
    val mbnSoftware1: String
        get() {
            return SystemProperties.get("persist.radio.mbn_sw_sub1", "") ?: ""
        }

    /**
     * 获取设备默认的MBN
     */
    val mbnDefault: String
        get() {
            return SystemProperties.get("persist.radio.mbn_default", "") ?: ""
        }

    /**
     * 获取设备多卡版本类型（暂只支持这三种类型）
     */
    fun getMultiSim(context: Context?): String {
        // A null context returns "" without reading the property.
        return context?.run {
            // Any value other than the three listed, including the "" default, maps to "".
            when (SystemProperties.get("persist.radio.multisim.config", "")) {
                "ss" -> getString(R.string.radio_multisim_ss)
                "dsds" -> getString(R.string.radio_multisim_dsds)
                "dsda" -> getString(R.string.radio_multisim_dsda)
                else -> ""
            }
        } ?: ""
    }
}
