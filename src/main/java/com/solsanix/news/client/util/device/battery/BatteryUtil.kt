/*
 * Keeps a live snapshot of the device battery: level, charge status, health, temperature, voltage,
 * current, power and capacity. A BatteryInfoReceiver hands each broadcast and its PendingResult to
 * process, which queues the work on one background HandlerThread. There updateBatteryState
 * rewrites the fields while holding lock, posts the listener callbacks to the main looper and
 * finishes the pending result. Capacity comes from PowerProfile through reflection, or else from
 * the charge counter scaled by the level. Companion helpers turn raw readings into amps, volts and
 * percentages and adjust a reported full charge against the known capacity.
 */
package com.solsanix.news.client.util.device.battery

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import com.pelsaria.commonutils.date.DateUtil
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import kotlin.math.abs

/**
 * Fields are public and written on the handler thread inside lock; isCharging is the only one
 * marked volatile.
 */
class BatteryUtil(pApplication: Context?) {
    /**
     * 电池容量
     */
    @JvmField
    var batteryCapacity: Long = 0
    /**
     * 额定电池容量
     */
    @JvmField
    var batteryCapacityRated: Long = 0

    /**
     * 当前电池容量百分比，0-100
     */
    @JvmField
    var currentLevel = 0

    /**
     * 平均电流
     */
    @JvmField
    var currentAverage = 0

    /**
     * 当前电流
     */
    @JvmField
    var currentNow: Long = 0

    /**
     * 当前电池功率，单位：瓦特
     */
    @JvmField
    var batteryPower: Float = 0F

    /**
     * 当前电池温度
     */
    @JvmField
    var temperature = 0

    /**
     * 电池温度
     */
    @JvmField
    var temperatureFormat = 0F

    /**
     * 当前电池电压
     */
    @JvmField
    var voltage = 0

    /**
     * 当前电池充电电量
     */
    @JvmField
    var level = 0

    /**
     * 当前电池总电量，默认为100
     */
    @JvmField
    var scale = 100

    /**
     * plugged - look up in BatteryManager:
     * BatteryManager.BATTERY_PLUGGED_AC -> 充电器
     * BatteryManager.BATTERY_PLUGGED_USB -> USB
     * BatteryManager.BATTERY_PLUGGED_WIRELESS -> 无线充电
     * else 无加源
     */
    @JvmField
    var plugged = 0

    /**
     * 当前充电状态：
     * BatteryManager.BATTERY_STATUS_* { CHARGING，DISCHARGING，}
     */
    @JvmField
    var batteryChargeStatus = 0

    /**
     * 电池状态
     * UNKNOWN (1),
     * GOOD (2),
     * OVERHEAT (3),
     * DEAD (4),
     * OVER_VOLTAGE (5),
     * UNSPECIFIED_FAILURE (6),
     * COLD (7)
     */
    @JvmField
    var health = BatteryManager.BATTERY_HEALTH_GOOD

    /**
     * 当前是否为充电状态
     */
    @Volatile
    @JvmField
    var isCharging = false

    /**
     * 电池技术
     */
    @JvmField
    var technology = ""

    /**
     * When built through getInstance this is the application context, so no Activity is kept
     * alive; it feeds the PowerProfile constructor and unregisterReceiver.
     */
    private var context: Context? = pApplication

    /**
     * An empty array serves only as a monitor. Both getFactoryBatteryCapacity and
     * updateBatteryState lock on it, and the JVM monitor is reentrant, so updateBatteryState may
     * call getFactoryBatteryCapacity while holding it.
     */
    private val lock = ByteArray(0)

    /**
     * Iterating a ConcurrentHashMap never throws ConcurrentModificationException, so entries may
     * change while notifyListeners walks it on the main thread.
     */
    private val listeners =
        ConcurrentHashMap<String, OnBatteryChanged>()

    /**
     * A positive batteryCapacity is returned as it is. Otherwise
     * PowerProfile.getAveragePower("battery.capacity") is read through reflection and a positive
     * Double is cut to a Long, so 4000.7 becomes 4000. That value is returned but not stored, so
     * callers must assign it. Any exception returns the current field value instead.
     */
    @SuppressLint("PrivateApi")
    fun getFactoryBatteryCapacity(): Long {
        synchronized(lock) {
            if (batteryCapacity <= 0) {
                try {
                    val mPowerProfile: Any
                    val constructorPowerProfile =
                        Class.forName("com.android.internal.os.PowerProfile")
                            .getConstructor(Context::class.java)
                    mPowerProfile = constructorPowerProfile.newInstance(context)
                    val getBatteryCapacity = Class.forName("com.android.internal.os.PowerProfile")
                        .getMethod(
                            "getAveragePower",
                            *arrayOf<Class<*>?>(String::class.java)
                        )
                    val capacity = getBatteryCapacity.invoke(
                        mPowerProfile,
                        *arrayOf("battery.capacity")
                    ) as Double
                    val batteryCapacityTmp = capacity
                    return if (batteryCapacityTmp > 0) batteryCapacityTmp.toLong() else batteryCapacity
                } catch (ignored: Exception) {
                    return batteryCapacity
                } finally {
                    // The return value is already computed when this block runs, so clamping a
                    // negative field to 0 only affects later reads.
                    if (batteryCapacity < 0) {
                        batteryCapacity = 0
                    }
                }
            }
            return batteryCapacity
        }
    }

    //接收系统广播
    inner class BatteryInfoReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // goAsync keeps the broadcast pending after onReceive returns, until finish is called
            // on the handler thread.
            process(context, intent, goAsync())
        }
    }

    private var receiver: BatteryInfoReceiver? = null

    fun process(
        context: Context,
        intent: Intent,
        pendingResult: BroadcastReceiver.PendingResult?
    ) {
        // Broadcasts that arrive while one is still being handled are queued behind it on the
        // handler thread, not dropped.
        val util = this
        // pendingResult is null when process is called directly, and updateBatteryState then skips
        // finish.
        AsyncBatteryInfoHandler.post { updateBatteryState(util, pendingResult, intent, context) }
    }

    /**
     * unregister acts only while this flag is true and clears it first, so a second call does not
     * reach unregisterReceiver again.
     */
    private var registered = false
    fun unregister() {
        if (context != null && instance != null && receiver != null && registered) {
            registered = false
            context!!.unregisterReceiver(receiver!!)
        }
    }

    interface OnBatteryChanged {
        fun onBatteryChanged(pIntent: Intent?)
    }

    //异步处理电池信息
    object AsyncBatteryInfoHandler {
        /**
         * The thread starts the first time this object is touched and is never quit. Having one
         * looper makes all updates run one after another.
         */
        private val thread = HandlerThread(AsyncBatteryInfoHandler::class.java.simpleName)
        private val handler: Handler

        init {
            thread.start()
            handler = Handler(thread.looper)
        }

        fun post(r: Runnable) {
            handler.post(r)
        }
    }

    companion object {
        private val TAG = BatteryUtil::class.java.simpleName

        /**
         * 格式化当前电流
         * @return A
         */
        @JvmStatic
        fun formatCurrentNow(currentNow: Long): String {
            if (currentNow == 0L) {
                // String.format without a locale uses the default locale, so the decimal separator
                // may be a comma.
                return String.format("%.4f A", 0F)
            }
            var currentNowFormat = abs(currentNow).toFloat()
            // The value is divided by 1000 at least once, until it is at most 20. For example,
            // 1000000 becomes 1.0000 A, and 1234567 becomes 1.234567.
            do {
                currentNowFormat /= 1000F
            } while (currentNowFormat > 20)
            return String.format("%.4f A", currentNowFormat)
        }

        @Volatile
        private var instance: BatteryUtil? = null
        @JvmStatic
        fun getInstance(pContext: Context): BatteryUtil {
            // Double-checked locking relies on instance being volatile. Only the first context
            // passed in is kept.
            if (instance == null) {
                synchronized(BatteryUtil::class.java) {
                    if (instance == null) {
                        instance =
                            BatteryUtil(pContext.applicationContext)
                    }
                }
            }
            return instance!!
        }

        /**
         * Power connected and disconnected only flip isCharging. A battery-changed broadcast
         * refreshes every field. Every action, matched or not, notifies the listeners.
         */
        private fun updateBatteryState(
            util: BatteryUtil,
            result: BroadcastReceiver.PendingResult?,
            intent: Intent,
            context: Context
        ) {
            synchronized(util.lock) {
                when (intent.action) {
                    Intent.ACTION_POWER_CONNECTED -> util.isCharging = true
                    Intent.ACTION_POWER_DISCONNECTED -> util.isCharging = false
                    Intent.ACTION_BATTERY_CHANGED -> {
                        if (util.batteryCapacity <= 0) {
                            util.batteryCapacity = util.getFactoryBatteryCapacity()
                        }
                        util.temperature = intent.getIntExtra("temperature", 0)
                        // The extra is in tenths of a degree Celsius, so 315 becomes 31.5.
                        util.temperatureFormat = util.temperature.toFloat() * 0.1f
                        util.level = intent.getIntExtra("level", 0)
                        // Defaulting scale to 100 makes a missing scale treat level as a
                        // percentage already.
                        util.scale = intent.getIntExtra("scale", 100)
                        util.currentLevel = formatLevel(
                            util.level,
                            util.scale
                        )
                        util.health = intent.getIntExtra(
                            "health",
                            BatteryManager.BATTERY_HEALTH_UNKNOWN
                        )
                        util.plugged = intent.getIntExtra("plugged", 0)
                        util.batteryChargeStatus = intent.getIntExtra(
                            "status",
                            BatteryManager.BATTERY_STATUS_UNKNOWN
                        )
                        // On AC or wireless power, any status outside the five known constants is
                        // read as charging. USB and unplugged states keep the reported status.
                        if (util.plugged in arrayOf(BatteryManager.BATTERY_PLUGGED_AC, BatteryManager.BATTERY_PLUGGED_WIRELESS)) {
                            when (util.batteryChargeStatus) {
                                BatteryManager.BATTERY_STATUS_CHARGING,
                                BatteryManager.BATTERY_STATUS_DISCHARGING,
                                BatteryManager.BATTERY_STATUS_FULL,
                                BatteryManager.BATTERY_STATUS_NOT_CHARGING,
                                BatteryManager.BATTERY_STATUS_UNKNOWN -> {
                                    //ignore
                                }
                                else -> {
                                    util.batteryChargeStatus = BatteryManager.BATTERY_STATUS_CHARGING
                                }
                            }
                        }
                        // isCharging comes only from the status here, so FULL or NOT_CHARGING
                        // while plugged gives false and replaces any value set by a
                        // power-connected broadcast.
                        util.isCharging =
                            util.batteryChargeStatus == BatteryManager.BATTERY_STATUS_CHARGING
                        util.technology = intent.getStringExtra("technology") ?: ""
                        util.voltage = intent.getIntExtra("voltage", 0)
                        val batteryManager =
                            context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
                        if (util.batteryCapacity <= 0) {
                            val chargeCounter = batteryManager.getLongProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER)
                            // The counter is the remaining charge in µAh. It is scaled by the level to a full capacity in mAh.
                            util.batteryCapacity = if (util.currentLevel > 0) chargeCounter / 10 / util.currentLevel else 0L
                            // The Int MIN/MAX and Long.MIN_VALUE sentinels and 0 mean the charge
                            // counter was not reported, so the PowerProfile value is used instead.
                            // It starts from 0, so a failed lookup leaves 0, not the sentinel.
                            if (chargeCounter == Integer.MAX_VALUE.toLong() || chargeCounter == Integer.MIN_VALUE.toLong() || chargeCounter == Long.MIN_VALUE || chargeCounter == 0L) {
                                util.batteryCapacity = 0
                                // Clearing the field first stops getFactoryBatteryCapacity from
                                // returning early, so the reflection lookup really runs.
                                util.batteryCapacity = util.getFactoryBatteryCapacity()
                            }
                        }
                        util.currentNow = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW).toLong()
                        util.currentAverage = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_AVERAGE)
                        // Volts times amps gives watts: voltage 4200 gives 4.2, current 1500000
                        // gives 1.5, so the power is 6.3.
                        util.batteryPower = formatVoltageToFloat(util.voltage) * formatCurrentNowToFloat(util.currentNow)
                    }
                }
                // The post is made while the lock is held, but the callbacks run later on the main
                // thread. By then the fields already hold this broadcast's values.
                Handler(Looper.getMainLooper()).post { notifyListeners(util, intent) }
            }
            // finish is called only after the update and the post, outside the synchronized block.
            result?.finish()
        }

        /**
         * 格式化当前电流
         * @return A
         */
        @JvmStatic
        fun formatCurrentNowToFloat(currentNow: Long): Float {
            if (currentNow == 0L) {
                return 0F
            }
            var currentNowFormat = abs(currentNow).toFloat()
            do {
                currentNowFormat /= 1000F
            } while (currentNowFormat > 25F)
            return currentNowFormat
        }

        private fun notifyListeners(util: BatteryUtil, intent: Intent) {
            for ((_, value) in util.listeners) {
                // Listeners are called in map order, which is not defined.
                value.onBatteryChanged(intent)
            }
        }
        /**
         * 格式化充电百分比，如果格式有误则返回0
         * @param level 当前电量
         *
         * @param scale 总电量
         *
         * @return 0-100
         */
        @JvmStatic
        fun formatLevel(level: Int, scale: Int): Int {
            // A zero scale would divide by zero. Integer division truncates, so level 37 of scale
            // 40 gives 92, and results are clamped to 0..100.
            if (scale == 0) {
                return 0
            }
            val ratio = level * 100 / scale
            return if (ratio > 100) {
                100
            } else if (ratio < 0) 0 else ratio
        }


        /**
         * 格式化当前电压
         * @param voltage 当前电压 (去除位数中的0)
         * @return V
         */
        @JvmStatic
        fun formatVoltageToFloat(voltage: Int): Float {
            // Magnitude picks the unit: 4200000 and 4200 both give 4.2, while 4 stays 4.0. Exactly
            // 1000000 falls to the second branch and gives 1000.0.
            return when {
                voltage > 1000000 -> {
                    return voltage / 1000000.0f
                }
                voltage > 1000 -> {
                    return voltage / 1000.0f
                }
                else -> {
                    return voltage * 1.0f
                }
            }
        }
        /**
         * 修复充电量
         * @param fullCharge 原充电量
         * @return 修复后的充电量
         */
        @JvmStatic
        fun fixedFullCharge(context: Context, fullCharge: Long): Long {
            // Nothing changes unless fullCharge is positive, health is GOOD and the chosen
            // capacity is positive. The early returns inside the inline run return the adjusted
            // value from the whole function, and return@run falls through to return fullCharge.
            var fullCharge = fullCharge
            var factoryFullCharge: Long = 0
            run {
                if (fullCharge > 0) {
                    val capacity: Long
                    val fixedValue: Float
                    // A rated capacity clamps the value to exactly that capacity (factor 1.0).
                    // Otherwise the measured batteryCapacity is used and the value shrinks by 0.95
                    // each step.
                    if (getInstance(context).batteryCapacityRated > 0) {
                        fixedValue = 1.0f
                        capacity = getInstance(context).batteryCapacityRated
                    } else {
                        fixedValue = 0.95f
                        capacity = getInstance(context).batteryCapacity
                    }
                    if (getInstance(context).health != BatteryManager.BATTERY_HEALTH_GOOD) {
                        return@run
                    }

                    // With capacity 4000, 3900000 is divided down through 390000 and 39000 to
                    // 3900. An unknown capacity (0) leaves the value as it is.
                    if (capacity <= 0) {
                        return@run
                    } else if (fullCharge > capacity * 10 && fullCharge > 0) {
                        while (fullCharge > capacity) {
                            fullCharge /= 10L
                        }
                        return fullCharge
                    } else if (fullCharge > capacity) {
                        // With capacity 4000 and 12000: halving gives 6000. Factor 0.95 steps down
                        // through 5700, 5415 and on to 3980.52, so the result is 3980. With a
                        // rated capacity the result is 4000.
                        var value = fullCharge.toFloat()
                        while (value > 2 * capacity) {
                            value /= 2.0f
                        }
                        while (value > capacity) {
                            value = if (fixedValue == 1.0f) capacity.toFloat() else value * fixedValue
                        }
                        return value.toLong()
                    } else if (fullCharge == capacity) {
                        return@run
                    } else if (DateUtil.getTimeIntervalDays(
                            Build.TIME
                        ) < 356
                    ) {
                        // Runs only when DateUtil.getTimeIntervalDays(Build.TIME) is below 356.
                        // With capacity 4000 and 1000, the multiples 1000, 2000, 3000 and 4000
                        // pass the 4200 bound, so the result is 4000. A value of 3900 stays 3900.
                        factoryFullCharge = fullCharge
                        var index = 1
                        // 取不超过容量 1.05 倍的最大整数倍
                        while (fullCharge <= capacity * 1.05 / index) {
                            factoryFullCharge = fullCharge * index
                            index += 1
                        }
                        fullCharge = factoryFullCharge

                        return@run
                    } else {
                        // When that interval is 356 or more, a charge below capacity is left
                        // unchanged.
                        return@run
                    }
                }
            }
            return fullCharge
        }
    }

    /**
     * 电池是否充满
     */
    fun chargingComplete(): Boolean {
        // The percentage is recomputed from level and scale, so a level of 100 of 100 counts as
        // complete even when the status is not FULL.
        return formatLevel(level, scale) > 99 || batteryChargeStatus == BatteryManager.BATTERY_STATUS_FULL
    }

}
