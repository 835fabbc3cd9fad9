package com.module.commonutil.hardware.sensor

/**
 * <pre>
 *     desc  : 传感器工具类
 * </pre>
 */
object SensorUtil
