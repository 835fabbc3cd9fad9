package com.module.commonutil.battery

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import com.module.commonutil.MLog
import com.module.commonutil.R
import com.module.commonutil.date.DateUtil
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs

/**
 * 电池信息工具类
 *
 * - 初始化时注册广播接收器，并立即处理注册返回的当前电池状态 Intent。
 * - 动态注册广播接收器，监听电池变化及充电器连接/断开。
 * - BroadcastReceiver 使用 goAsync() 延长生命周期，配合异步线程处理。
 *
 * @property level            当前电量（0~scale），例如 scale 为 100 时 50 表示 50%
 * @property currentLevel     当前电量百分比（0~100）
 * @property temperature      当前电池温度（0.1 摄氏度）
 * @property temperatureFormat 当前电池温度（摄氏度）
 * @property scale            电量百分比基数，一般为 100
 * @property health           电池健康状态：1=Unknown, 2=Good, 3=Overheat, 4=Dead,
 *                            5=OverVoltage, 6=UnspecifiedFailure, 7=Cold
 * @property plugged          电池充电插入状态：1=AC(交流电), 2=USB, 4=无线充电
 * @property isCharging       是否正在充电
 * @property batteryChargeStatus 充电状态：1=Unknown, 2=Charging, 3=Discharging,
 *                               4=NotCharging, 5=Full
 * @property technology       电池技术类型（例如 "Li-ion"）
 * @property voltage          当前电池电压（毫伏，mV）
 * @property batteryCapacity  当前电池容量（毫安时，mAh）
 * @property batteryCapacityRated 电池额定容量（毫安时，mAh）
 * @property currentNow       当前电池瞬时电流（微安，µA）
 * @property currentAverage   当前电池平均电流（微安，µA）
 * @property batteryPower     当前电池实时功率（瓦特，W）= voltage × currentNow
 */
class BatteryUtil(pApplication: Context?) {
    /** 同步锁，保护状态字段 */
    private val lock = ByteArray(0)

    /** 上下文，仅持有 Application Context 防止 Activity 内存泄漏 */
    private var context: Context? = pApplication

    /** 注册的电池变化监听器集合（使用 ConcurrentHashMap 保证多线程并发安全） */
    private val listeners = ConcurrentHashMap<String, OnBatteryChanged>()

    /** 动态注册的广播接收器（使用成员变量持有，便于统一注销） */
    private var batteryReceiver: BatteryInfoReceiver? = null

    /** 接收器是否已注册，防止重复注册或未注册就注销 */
    private var receiverRegistered = false

    /**
     * 单例入口，双重检查锁定（DCL）确保线程安全且高效
     */
    companion object {
        /**
         * Tag used by every MLog call in this class.
         */
        private val TAG = BatteryUtil::class.java.simpleName

        /**
         * Volatile, so a thread that sees a non-null instance in the unlocked check also sees a
         * fully constructed object.
         */
        @Volatile
        private var instance: BatteryUtil? = null

        /**
         * 获取 [BatteryUtil] 单例
         *
         * @param pContext 上下文，内部使用其 ApplicationContext
         * @return [BatteryUtil] 单例实例
         */
        @JvmStatic
        fun getInstance(pContext: Context): BatteryUtil {
            if (instance == null) {
                synchronized(BatteryUtil::class.java) {
                    // Second check inside the lock, so two threads racing past the first check
                    // cannot both construct an instance and each register a receiver.
                    if (instance == null) {
                        instance = BatteryUtil(pContext.applicationContext)
                    }
                }
            }
            return instance!!
        }

        /**
         * 根据当前充电接口类型返回可读字符串
         *
         * @param context 上下文（用于加载字符串资源）
         * @return 充电接口描述，未插入或未知时返回电池描述；context 为 null 时返回空字符串
         */
        fun getBatteryPluggedName(context: Context?): String {
            return context?.let {
                getBatteryPluggedName(
                    it,
                    getInstance(it).plugged
                )
            } ?: ""
        }

        /**
         * 根据指定充电接口类型返回可读字符串
         *
         * @param context 上下文
         * @param plugged 充电接口类型值，见 [BatteryManager#EXTRA_PLUGGED]
         * @return 对应的充电接口描述；context 为 null 时返回空字符串
         */
        fun getBatteryPluggedName(context: Context?, plugged: Int = 1): String {
            return context?.let {
                when (plugged) {
                    BatteryManager.BATTERY_PLUGGED_AC -> it.getString(R.string.battery_plugged_ac)
                    BatteryManager.BATTERY_PLUGGED_USB -> it.getString(R.string.battery_plugged_usb)
                    BatteryManager.BATTERY_PLUGGED_WIRELESS -> it.getString(R.string.battery_plugged_wireless)
                    else -> it.getString(R.string.battery_plugged_battery)
                }
            } ?: ""
        }

        /**
         * 根据健康状态码返回可读字符串
         *
         * @param context 上下文
         * @return 电池健康状态描述；context 为 null 时返回空字符串
         */
        @JvmStatic
        fun getHealthString(context: Context?): String {
            return context?.let {
                when (getInstance(it).health) {
                    BatteryManager.BATTERY_HEALTH_GOOD -> it.getString(R.string.battery_health_good)
                    BatteryManager.BATTERY_HEALTH_OVERHEAT -> it.getString(R.string.battery_health_overheat)
                    BatteryManager.BATTERY_HEALTH_DEAD -> it.getString(R.string.battery_health_dead)
                    BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE -> it.getString(R.string.battery_health_over_voltage)
                    BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE -> it.getString(R.string.battery_health_unspecified_failure)
                    BatteryManager.BATTERY_HEALTH_COLD -> it.getString(R.string.battery_health_cold)
                    else -> "unKow"
                }
            } ?: ""
        }

        /**
         * 格式化电量百分比
         *
         * @param level 电池当前电量
         * @param scale 电池最大电量基数，一般为 100
         * @return 实际百分比（0~100）
         */
        @JvmStatic
        fun formatLevel(level: Int, scale: Int): Int {
            // Guards the division below. The intent's scale extra defaults to 100 but can still
            // carry 0.
            if (scale == 0) return 0
            // Integer division truncates. For example, level 45 and scale 50 give 90, and 199 of
            // 200 gives 99, not 100.
            var batteryLevel = level * 100 / scale

            // 校正超过100%的情况
            if (batteryLevel > 100) batteryLevel = 100

            // 校正负数的情况
            if (batteryLevel < 0) batteryLevel = 0

            return batteryLevel
        }

        /**
         * 格式化电池电压
         *
         * @param voltage 电池电压（伏 V、毫伏 mV 或微伏 µV）
         * @return 电池电压（伏 V）
         */
        @JvmStatic
        fun formatVoltageToFloat(voltage: Int): Float {
            return when {
                // Picks the unit by magnitude. 3850000 and 3850 both give 3.85 V, while 4 is taken
                // as volts already.
                voltage > 1000000 -> voltage.toFloat() / 1000000
                voltage > 1000 -> voltage.toFloat() / 1000
                else -> voltage * 1f
            }
        }

        /**
         * 格式化电池瞬时电流（格式化为可读字符串）
         *
         * @param currentNow 电池瞬时电流（微安 µA）
         * @return 格式化后的电流字符串，单位 A，保留 4 位小数
         */
        @JvmStatic
        fun formatCurrentNow(currentNow: Long): String {
            // Needed because 0 % 1000 is always 0, so the loop below would never end.
            if (currentNow == 0L) return String.format("%.4f A", 0f)
            var currentNowFormat = abs(currentNow).toFloat()
            // Strips factors of 1000 while a whole factor of a million remains, then the do-while
            // always divides at least once more. For example, 1500000 becomes 1500 and then 1.5,
            // printed as "1.5000 A". The sign is dropped by abs.
            while (currentNowFormat % 1000000 == 0f) currentNowFormat /= 1000
            do {
                currentNowFormat /= 1000
            } while (currentNowFormat > 20)
            return String.format("%.4f A", currentNowFormat)
        }

        /**
         * 格式化电池瞬时电流（格式化为浮点数，单位 A）
         *
         * @param currentNow 电池瞬时电流（微安 µA）
         * @return 格式化后的电流绝对值（安培 A）
         */
        @JvmStatic
        fun formatCurrentNowToFloat(currentNow: Long): Float {
            // Same zero guard as formatCurrentNow, which keeps the stripping loop from spinning
            // forever.
            if (currentNow == 0L) return 0f
            var currentNowFormat = abs(currentNow).toFloat()
            while (currentNowFormat % 1000000 == 0f) currentNowFormat /= 1000
            do {
                currentNowFormat /= 1000
            } while (currentNowFormat > 25)
            return currentNowFormat
        }

        /**
         * 修正通过 BatteryManager 获取的电池满电容量
         *
         * 仅在电池健康状态为 Good 时修正：
         * - 若 [fullCharge] 大于 10 倍参考容量，则反复除以 10 直到不超过参考容量
         * - 若 [fullCharge] 大于参考容量，则先减半至 2 倍以内，再缩小至不超过参考容量
         * - 若 [fullCharge] 小于参考容量且系统构建时间在 356 天内，则按整数倍向上修正至参考容量的 1.05 倍附近
         *
         * 参考容量优先使用 [batteryCapacityRated]，否则使用 [batteryCapacity]。
         *
         * @param context 上下文，用于获取 [BatteryUtil] 实例
         * @param fullCharge 通过 [BatteryManager] 获取的电池满电容量
         * @return 修正后的电池容量（mAh），[fullCharge] 不大于 0 时原样返回
         */
        @JvmStatic
        fun fixedFullCharge(context: Context, fullCharge: Long): Long {
            var chargeCounter = fullCharge
            if (fullCharge > 0L) {
                MLog.d(TAG, "FullCharge::$fullCharge")
                val batteryCapacityRated: Long
                val healthOptimum: Float
                // Uses the rated capacity when known. Otherwise it uses batteryCapacity with a
                // 0.95 shrink factor for the second branch.
                if (getInstance(context).batteryCapacityRated > 0L) {
                    // 有额定容量（精确）：动态上限 = 额定容量
                    batteryCapacityRated = getInstance(context).batteryCapacityRated.toLong()
                    healthOptimum = 1f
                } else {
                    // 无额定容量（近似）：动态上限 = 推理容量 × 95%
                    batteryCapacityRated = getInstance(context).batteryCapacity
                    healthOptimum = .95f
                }
                if (getInstance(context).health == BatteryManager.BATTERY_HEALTH_GOOD) {
                    chargeCounter = when {
                        batteryCapacityRated <= 0L -> fullCharge

                        // Magnitude case. With reference 4000 and fullCharge 4000000, the value is
                        // divided by 10 until it is at most 4000: 400000, then 40000, then 4000.
                        fullCharge > batteryCapacityRated * 10L -> {
                            var changeTempInt = fullCharge
                            while (changeTempInt > batteryCapacityRated)
                                changeTempInt /= 10L
                            changeTempInt
                        }

                        fullCharge > batteryCapacityRated -> {
                            var changeTemp = fullCharge.toFloat()
                            // Halves until within twice the reference. For example, 9000 against
                            // 4000 becomes 4500.
                            while (changeTemp > 2 * batteryCapacityRated)
                                changeTemp /= 2f
                            while (changeTemp > batteryCapacityRated.toFloat())
                                // With factor 1, multiplying would never shrink the value, so it
                                // is clamped to the reference instead. With 0.95, 4500 goes to
                                // 4275, then 4061.25, then 3858.19, stored as 3858.
                                if (healthOptimum.toDouble() == 1.0)
                                    changeTemp = batteryCapacityRated.toFloat()
                                else
                                    changeTemp *= healthOptimum
                            changeTemp.toLong()
                        }

                        // Reached only when fullCharge is below the reference, because the larger
                        // cases are taken above. The age check uses the days DateUtil reports for
                        // Build.TIME.
                        fullCharge != batteryCapacityRated &&
                                DateUtil.getTimeIntervalDays(Build.TIME) < 356 -> {
                            // 按整数倍放大，直到倍数超过参考容量 × 1.05
                            var multiple = 1
                            var changeTempInt = fullCharge
                            // Takes the largest whole multiple that stays within reference × 1.05.
                            // For example, 1000 against 4000 tries 1000, 2000, 3000 and 4000, and
                            // stops at multiple 5 because 1000 > 840. Result: 4000.
                            while (fullCharge <= batteryCapacityRated * 1.05 / multiple) {
                                changeTempInt = multiple * fullCharge
                                multiple++
                            }
                            changeTempInt
                        }

                        else -> fullCharge
                    }
                } else {
                    // For any health other than Good, the value is returned unchanged.
                    chargeCounter = fullCharge
                }
                MLog.d(TAG, "fixedFullCharge::$chargeCounter")
            }
            return chargeCounter
        }
    }

    /**
     * 创建监听电池变化及充电状态的 IntentFilter
     *
     * 注册的 IntentFilter 包含：
     * - [Intent.ACTION_BATTERY_CHANGED]：电量/温度等信息变化
     * - [Intent.ACTION_POWER_CONNECTED]：充电器已连接
     * - [Intent.ACTION_POWER_DISCONNECTED]：充电器已断开
     */
    private fun createIntentFilter(): IntentFilter {
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED) // 电量变化
        intentFilter.addAction(Intent.ACTION_POWER_CONNECTED) // 充电器连接
        intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED) // 充电器断开
        return intentFilter
    }

    @SuppressLint("WrongConstant")
    private fun registerReceiver() {
        // Without a context nothing is registered, and all fields keep their defaults.
        val ctx = context ?: return
        batteryReceiver = BatteryInfoReceiver()

        // The overload with a flags argument exists from API 33. Older releases use the
        // two-argument form.
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ctx.registerReceiver(
                batteryReceiver,
                createIntentFilter(),
                // RECEIVER_NOT_EXPORTED(0x4): 不接收其他应用发送的广播，系统电池广播不受影响
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            @Suppress("DEPRECATION")
            ctx.registerReceiver(batteryReceiver, createIntentFilter())
        }
        // 2. 注册成功后立即处理一次初始 Intent，获取当前电池状态
        intent?.let { process(ctx, it, null) }
        // Set only after registration returned, so unregister never unregisters a receiver that
        // was not registered.
        receiverRegistered = true
        // Runs on the constructing thread while the initial intent is still queued on the handler
        // thread. Both paths take the lock inside getFactoryBatteryCapacity.
        batteryCapacity = getFactoryBatteryCapacity()
    }

    /**
     * 添加电池状态变化监听器
     *
     * @param className 监听器标识名（通常为外部类名，用于去重和区分多个监听器）
     * @param listener  电池变化回调
     */
    fun addListener(className: String, listener: OnBatteryChanged) {
        // A second listener with the same className replaces the first.
        listeners[className] = listener
    }

    /**
     * 移除指定标识名的监听器
     *
     * @param className 监听器标识名
     */
    fun removeListener(className: String) {
        if (listeners.containsKey(className)) {
            listeners.remove(className)
        }
    }

    /**
     * 注销广播接收器
     */
    fun unregister() {
        val ctx = context ?: return
        // Only acts once the singleton exists. The flag is cleared before unregistering, so
        // repeated calls skip the receiver.
        if (instance != null) {
            batteryReceiver?.let {
                if (receiverRegistered) {
                    receiverRegistered = false
                    ctx.unregisterReceiver(it)
                }
            }
        }
    }

    /**
     * 获取电池出厂容量（通过反射从系统 PowerProfile 中获取）
     *
     * 仅在 [batteryCapacity] 不大于 0 时才通过反射获取，否则直接返回 [batteryCapacity]。
     * 该方法使用反射访问 PowerProfile，在部分 ROM 上可能失败，
     * 失败时返回当前的 [batteryCapacity]。
     *
     * @return 电池容量（mAh）
     */
    @SuppressLint("PrivateApi")
    fun getFactoryBatteryCapacity(): Long {
        synchronized(lock) {
            // Returns the found value without storing it. Callers assign it to batteryCapacity.
            var batteryC = batteryCapacity

            if (batteryC <= 0) {
                try {
                    // 反射获取 PowerProfile（隐藏 API，部分厂商可能不兼容）
                    val powerProfile = Class.forName("com.android.internal.os.PowerProfile")
                        .getConstructor(Context::class.java).newInstance(context)
                    // 反射调用 getAveragePower("battery.capacity") 获取额定容量
                    val rawAveragePower = Class.forName("com.android.internal.os.PowerProfile")
                        .getMethod("getAveragePower", String::class.java)
                        .invoke(powerProfile, "battery.capacity")
                    // A non-Double result throws ClassCastException, which the catch below logs.
                    // The current value is then returned.
                    val averagePower = rawAveragePower as Double
                    if (averagePower > 0) {
                        batteryC = averagePower.toLong()
                    }
                } catch (e: Exception) {
                    MLog.w(TAG, "getFactoryBatteryCapacity() error...", e)
                } finally {
                    // Only clamps a negative stored capacity to 0. The returned batteryC is not
                    // affected.
                    if (batteryCapacity < 0) batteryCapacity = 0
                }
            }
            return batteryC
        }
    }

    /**
     * 通知所有已注册的监听器：电池状态对象发生变化
     */
    private fun notifyListeners(intent: Intent) {
        // ConcurrentHashMap iteration does not throw if listeners are added or removed during a
        // callback.
        for ((_, value) in listeners) {
            value.onBatteryChanged(intent)
        }
    }

    /**
     * 判断电池是否已充满
     *
     * @return true 表示已充满（电量 > 99% 或充电状态 = Full），false 表示未充满
     */
    fun chargingComplete(): Boolean {
        // Integer percent, so "> 99" means exactly 100.
        return formatLevel(level, scale) > 99 ||
                batteryChargeStatus == BatteryManager.BATTERY_STATUS_FULL
    }

    // ==================== 状态字段 ====================

    /** 当前电池瞬时电流（微安 µA） */
    @JvmField
    var currentNow: Long = 0L

    /** 当前电池平均电流（微安 µA） */
    @JvmField
    var currentAverage = 0

    /** 当前电池功率（瓦特）= voltage × currentNow */
    @JvmField
    var batteryPower = 0F

    /** 当前电池电压（毫伏 mV） */
    @JvmField
    var voltage = 0

    /** 当前电池电量（0~scale） */
    @JvmField
    var level = 0

    /** 当前电池电量百分比（0~100） */
    @JvmField
    var currentLevel = 0

    /** 当前电池温度（0.1 摄氏度） */
    @JvmField
    var temperature = 0

    /** 当前电池温度格式化值（摄氏度） */
    @JvmField
    var temperatureFormat = 0F

    /** 当前充电接口类型，见 [BatteryManager#EXTRA_PLUGGED] */
    @JvmField
    var plugged = 0

    /** 当前电池容量（mAh），从 BatteryManager 获取，可能被修正 */
    @JvmField
    var batteryCapacity = 0L

    /** 当前电池健康状态，默认为 [BatteryManager.BATTERY_HEALTH_GOOD] */
    @JvmField
    var health = BatteryManager.BATTERY_HEALTH_GOOD

    /** 电池技术类型名（如 "Li-ion"） */
    @JvmField
    var technology: String = ""

    /** 电池额定容量（mAh） */
    @JvmField
    var batteryCapacityRated = 0L

    /** 是否正在充电 */
    @JvmField
    @Volatile
    var isCharging = false

    /** 电量百分比基数，一般为 100 */
    @JvmField
    var scale = 100

    /** 电池充电状态，见 [BatteryManager#EXTRA_STATUS] */
    @JvmField
    var batteryChargeStatus = 0

    /**
     * Must stay below the field declarations. Kotlin runs initializers in textual order, so fields
     * declared after this block would reset the values registerReceiver writes.
     */
    init {
        // 1. 注册广播接收器，并读取一次当前电池信息
        registerReceiver()
    }

    /**
     * 电池状态变化监听器接口
     */
    interface OnBatteryChanged {
        /**
         * 电池状态发生变化时的回调（在主线程调用）
         *
         * @param pIntent 包含电池状态信息的广播 Intent
         */
        fun onBatteryChanged(pIntent: Intent?)
    }

    /**
     * 动态注册用的广播接收器
     *
     * 使用 goAsync() 延长广播接收的生命周期，
     * 配合 AsyncBatteryInfoHandler 在异步线程执行处理。
     */
    inner class BatteryInfoReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            process(context, intent, goAsync())
        }
    }

    /**
     * 处理电池信息广播
     *
     * 设计要点：
     * 1. 使用 [AsyncBatteryInfoHandler] 在异步线程执行，避免阻塞主线程。
     * 2. 使用 synchronized(lock) 保护处理逻辑。
     * 3. 处理期间新到的广播在异步线程上排队，依次处理，不会被跳过。
     * 4. 数据更新后通过 Handler 切换到主线程通知所有监听器。
     * 5. 处理完成后调用 [BroadcastReceiver.PendingResult.finish] 告知系统广播已处理完毕。
     *
     * @param context      上下文（Application Context）
     * @param intent       广播 Intent，包含电池状态数据
     * @param pendingResult 广播延长结果句柄，从 [BatteryInfoReceiver.onReceive] 通过 goAsync() 获取，
     *                      可能为 null（例如构造时的初始处理）
     */
    fun process(context: Context, intent: Intent, pendingResult: BroadcastReceiver.PendingResult?) {
        // Broadcasts that arrive while one is still being handled are queued behind it on the
        // handler thread, not dropped.

        // 提交到异步线程执行，避免阻塞主线程
        AsyncBatteryInfoHandler.post {
            // 在锁内执行全部处理逻辑，保证跨多次广播接收的数据一致性
            synchronized(lock) {
                // Power connected and disconnected only change isCharging. Every other field keeps
                // the value from the last battery-changed intent.
                when (intent.action) {
                    Intent.ACTION_BATTERY_CHANGED -> {
                        // 仅在未设置时才尝试从 PowerProfile 获取容量
                        if (batteryCapacity <= 0L) {
                            batteryCapacity = getFactoryBatteryCapacity() // 尝试从 PowerProfile 获取
                        }

                        // 解析 Intent 中的各个电池数据字段
                        this.temperature = intent.getIntExtra("temperature", 0)
                        // Tenths of a degree. For example, 285 becomes 28.5 °C.
                        this.temperatureFormat = this.temperature * 0.1F
                        this.level = intent.getIntExtra("level", 0)
                        this.scale = intent.getIntExtra("scale", 100)
                        this.currentLevel = formatLevel(this.level, this.scale)
                        this.health = intent.getIntExtra(
                            "health",
                            BatteryManager.BATTERY_HEALTH_UNKNOWN
                        )
                        // 0 means no plug extra, which getBatteryPluggedName maps to the battery
                        // string.
                        this.plugged = intent.getIntExtra("plugged", 0)
                        this.batteryChargeStatus = intent.getIntExtra(
                            "status",
                            BatteryManager.BATTERY_STATUS_UNKNOWN
                        )

                        if (this.plugged in listOf(
                                BatteryManager.BATTERY_PLUGGED_AC,
                                BatteryManager.BATTERY_PLUGGED_WIRELESS
                            ) &&
                            this.batteryChargeStatus !in listOf(
                                BatteryManager.BATTERY_STATUS_UNKNOWN,
                                BatteryManager.BATTERY_STATUS_CHARGING,
                                BatteryManager.BATTERY_STATUS_DISCHARGING,
                                BatteryManager.BATTERY_STATUS_NOT_CHARGING,
                                BatteryManager.BATTERY_STATUS_FULL
                            )
                        ) {
                            // 接了交流电或无线充电但状态值不在已知范围内时，强制设为 Charging
                            this.batteryChargeStatus = BatteryManager.BATTERY_STATUS_CHARGING
                        }
                        // 根据充电状态更新充电标志
                        this.isCharging =
                            this.batteryChargeStatus == BatteryManager.BATTERY_STATUS_CHARGING

                        // A missing technology extra is stored as an empty string, never null.
                        this.technology = intent.getStringExtra("technology") ?: ""
                        this.voltage = intent.getIntExtra("voltage", 0)

                        // 通过 BatteryManager 系统服务获取实时电流/功率/容量
                        val manager = context.getSystemService(Context.BATTERY_SERVICE)
                                as BatteryManager
                        // 仅在未设置时才尝试通过系统属性获取容量
                        if (this.batteryCapacity <= 0L) {
                            // 电池实时容量（剩余电量，µAh）
                            val chargeCounter = manager.getLongProperty(
                                BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER
                            )
                            // Scaled by the level to the full capacity in mAh, stored first and
                            // replaced only when the system returns one of the sentinel values
                            // checked below.
                            this.batteryCapacity = if (currentLevel > 0) chargeCounter / 10 / currentLevel else 0L
                            // 检测异常值（Integer.MAX/MIN、Long.MIN 或 0），回退到从 PowerProfile 获取；
                            // 先清零，获取失败时保持 0 而不是异常值
                            if (chargeCounter == Int.MAX_VALUE.toLong() ||
                                chargeCounter == Int.MIN_VALUE.toLong() ||
                                chargeCounter == Long.MIN_VALUE ||
                                chargeCounter == 0L
                            ) {
                                this.batteryCapacity = 0L
                                this.batteryCapacity = getFactoryBatteryCapacity()
                            }
                        }
                        // 瞬时电流（µA）
                        this.currentNow = manager.getIntProperty(
                            BatteryManager.BATTERY_PROPERTY_CURRENT_NOW
                        ).toLong()
                        // 平均电流（µA）
                        this.currentAverage = manager.getIntProperty(
                            BatteryManager.BATTERY_PROPERTY_CURRENT_AVERAGE
                        )
                        // 功率 = 电压（V）× 电流（A），即 P = UI
                        this.batteryPower = formatVoltageToFloat(this.voltage) *
                                formatCurrentNowToFloat(this.currentNow)
                    }
                    // 充电器连接/断开：仅更新 isCharging，notifyListeners 会收到当前 Intent
                    Intent.ACTION_POWER_CONNECTED -> isCharging = true
                    Intent.ACTION_POWER_DISCONNECTED -> isCharging = false
                }

                /**
                 * 切到主线程通知所有注册的监听器，
                 * 避免在异步线程中更新 UI 导致崩溃。
                 */
                Handler(Looper.getMainLooper()).post {
                    // Runs later on the main thread, outside the lock. Listeners receive the
                    // intent that triggered this pass.
                    notifyListeners(intent)
                }
            }
            // 通知系统当前广播已处理完毕
            pendingResult?.finish()
        }
    }

    /**
     * 电池信息异步处理线程
     */
    object AsyncBatteryInfoHandler {
        /**
         * A single thread, so posted passes run one at a time in posting order.
         */
        private val handlerThread =
            HandlerThread(AsyncBatteryInfoHandler::class.java.simpleName)
        private val handler: Handler

        /**
         * Runs on first access to this object, which starts the thread before any post.
         */
        init {
            /* 启动 HandlerThread */
            handlerThread.start()
            handler = Handler(handlerThread.looper)
        }
        /**
         * 将 Runnable 提交到后台异步线程执行
         *
         * @param r 待执行的 Runnable
         */
        fun post(r: Runnable) {
            handler.post(r)
        }
    }
}
