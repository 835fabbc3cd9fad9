/*
 * Keeps a live snapshot of the device battery in public fields that other code reads directly:
 * level, status, health, temperature, voltage, current, power and capacity. Construction registers
 * a receiver for battery-changed and power connect/disconnect broadcasts. It also feeds the
 * current sticky battery intent through the same path at once. Every broadcast goes to process,
 * which posts updateBatteryState to one shared background handler thread. That step fills the
 * fields under lock and then hands the intent to every registered listener on the main thread.
 */
package com.pelsaria.commonutils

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
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs

/**
 * Build instances through getInstance: a direct construction registers another receiver of its
 * own, and unregister only acts while the companion instance exists.
 */
class BatteryUtil(pApplication: Context?) {
    @JvmField
    var health: Int = 2

    @JvmField
    var plugged: Int = 0 //1: AC，2: USB，4: 無線充電
    @JvmField
    var level: Int = 0
    @JvmField
    var currentLevel: Int = 0 // 0~100

    /**
     * Volatile because it is written on the handler thread and may be read from any thread without
     * taking lock.
     */
    @Volatile
    @JvmField
    var isCharging: Boolean = false

    /**
     * True only when the level formats to 100 (formatLevel caps at 100, so above 99 means exactly
     * 100) or the last status was full; e.g. level 99 of scale 100 while charging gives false.
     */
    fun chargingComplete(): Boolean {
        return formatLevel(level, scale) > 99 || batteryChargeStatus == BatteryManager.BATTERY_STATUS_FULL
    }

    /**
     * Full capacity figure; 0 or below means unknown and makes each later battery update look it
     * up again.
     */
    @JvmField
    var batteryCapacity: Long = 0L

    @JvmField
    var batteryCapacityRated: Long = 0L
    @JvmField
    var voltage: Int = 0
    @JvmField
    var temperature: Int = 0

    /**
     * Degrees Celsius, since the broadcast temperature is in tenths of a degree: 325 becomes 32.5.
     */
    @JvmField
    var temperatureFormat: Float = 0f

    /**
     * Denominator for level; formatLevel turns level over scale into a 0–100 percentage.
     */
    @JvmField
    var scale: Int = 100 // 100
    @JvmField
    var technology: String = "" //Li
    private var context: Context? = null
    @JvmField
    var batteryChargeStatus: Int = 0//充電狀態

    /**
     * Monitor shared by getFactoryBatteryCapacity and updateBatteryState; JVM monitors are
     * reentrant, so the update can call the capacity lookup while already holding it.
     */
    private val lock = ByteArray(0)

    /**
     * Instantaneous current as reported by BatteryManager; it may be negative, and the format
     * helpers drop the sign with abs.
     */
    @JvmField
    var currentNow: Long = 0L
    @JvmField
    var currentAverage: Int = 0

    /** W = A*V  */
    @JvmField
    var batteryPower: Float = 0.toFloat()

    /**
     * Keyed by the caller's name, so adding under an existing name replaces the earlier listener;
     * the concurrent map lets the main-thread notification loop iterate while other threads add or
     * remove.
     */
    private val listeners = ConcurrentHashMap<String, OnBatteryChanged>()

    private var receiver: BatteryInfoReceiver? = null
    /**
     * Stops unregister from calling unregisterReceiver a second time, which would throw for a
     * receiver that is no longer registered.
     */
    private var registered: Boolean = false

    private fun buildIntentFilter(): IntentFilter {
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED)
        intentFilter.addAction(Intent.ACTION_POWER_CONNECTED)
        intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED)
        return intentFilter
    }

    init {
        this.context = pApplication
        register()
    }

    /**
     * Runs only from init; a null context leaves the object unregistered with its default field
     * values.
     */
    private fun register() {

        val pContext: Context? = this.context
        pContext?.let { pC ->
            receiver = BatteryInfoReceiver()
            val rIntent: Intent? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                pC.registerReceiver(receiver, buildIntentFilter(), Context.RECEIVER_VISIBLE_TO_INSTANT_APPS)
            } else {
                pC.registerReceiver(receiver, buildIntentFilter())
            }
            // registerReceiver returns the current sticky battery-changed intent, so the fields
            // are filled without waiting for the next broadcast; pendingResult is null because no
            // broadcast is in flight.
            rIntent?.run {
                process(pC, rIntent, null)
            }
            registered = true
            // getFactoryBatteryCapacity returns a positive stored value unchanged, so this only
            // fetches when no capacity is known yet.
            batteryCapacity = getFactoryBatteryCapacity()
        }
    }

    fun addListener(className: String, listener: OnBatteryChanged) {
        listeners.put(className, listener)
    }

    @SuppressLint("PrivateApi")
    fun getFactoryBatteryCapacity(): Long {
        synchronized(lock) {
            var mBatteryCapacity = batteryCapacity
            if (mBatteryCapacity <= 0) {
                try {
                    val mPowerProfile = Class.forName("com.android.internal.os.PowerProfile").getConstructor(Context::class.java).newInstance(context)
                    val averagePower = Class.forName("com.android.internal.os.PowerProfile").getMethod("getAveragePower", String::class.java).invoke(mPowerProfile, "battery.capacity") as Double
                    mBatteryCapacity = if (averagePower > 0) averagePower.toLong() else this.batteryCapacity
                } catch (e: Exception) {
                    mBatteryCapacity = this.batteryCapacity
                } finally {
                    if (batteryCapacity < 0) {
                        batteryCapacity = 0
                    }
                }
            }
            return mBatteryCapacity
        }
    }

    fun removeListener(className: String) {
        if (listeners.containsKey(className)) {
            listeners.remove(className)
        }
    }

    /**
     * Does nothing unless the receiver is registered and the companion instance exists; there is
     * no way to register again afterwards, since register runs only from init.
     */
    fun unregister() {
        if (context != null && instance != null && receiver != null && registered) {
            registered = false
            context?.unregisterReceiver(receiver)
        }
    }

    /**
     * Broadcasts arriving before an update finishes are queued behind it on the handler thread
     * rather than dropped.
     */
    fun process(context: Context, intent: Intent, pendingResult: BroadcastReceiver.PendingResult?) {
        AsyncBatteryInfoHandler.post { updateBatteryState(this@BatteryUtil, pendingResult, intent, context) }
    }

    inner class BatteryInfoReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // goAsync keeps the broadcast alive after onReceive returns; updateBatteryState calls
            // finish on it once the update on the handler thread is done.
            val result: PendingResult = goAsync()
            this@BatteryUtil.process(context, intent, result)
        }
    }

    /**
     * Receives each processed intent on the main thread, after the fields have been updated.
     */
    interface OnBatteryChanged {
        fun onBatteryChanged(pIntent: Intent?)
    }

    object AsyncBatteryInfoHandler {
        /**
         * One thread for the whole process, started when the object is first used and never quit,
         * so updates run one at a time in posting order.
         */
        private val thread = HandlerThread(AsyncBatteryInfoHandler::class.java.simpleName).also { it.start() }
        private var handler: Handler = Handler(thread.looper)

        fun post(r: Runnable) {
            handler.post(r)
        }
    }

    companion object {
        private val logTag = BatteryUtil::class.java.simpleName

        @Volatile
        private var instance: BatteryUtil? = null
        @JvmStatic
        fun getInstance(pContext: Context): BatteryUtil {
            if (instance == null) {
                synchronized(BatteryUtil::class.java) {
                    if (instance == null) {
                        instance = BatteryUtil(pContext.applicationContext)
                    }
                }
            }
            return instance as BatteryUtil
        }

        @JvmStatic
        fun formatVoltageToFloat(voltage: Int): Float {
            // Guesses units from magnitude: above 1,000,000 is microvolts, 1001 to 1,000,000
            // millivolts, 1000 or below already volts; e.g. 4200 gives 4.2, 4,200,000 gives 4.2
            // and 4 gives 4.0.
            return when {
                voltage > 1000000 ->// 单位是uV,换算成V
                    ((voltage / 1000000f).toFloat())
                voltage <= 1000 -> voltage * 1.0f
                else -> (voltage / 1000.toFloat())
            }
        }

        @JvmStatic
        fun formatCurrentNow(currentNow: Long): String {
            if (currentNow == 0L) {
                return String.format("%.4f A", 0f)
            }
            var amp = abs(currentNow).toFloat()
            do {
                amp /= 1000f
            } while (amp > 20)
            return String.format("%.4f A", amp)
        }

        @JvmStatic
        fun formatCurrentNowToFloat(currentNow: Long): Float {
            if (currentNow == 0L) {
                return 0f
            }
            var amp = abs(currentNow).toFloat()
            do {
                amp /= 1000f
            } while (amp > 25)
            return amp
        }

        @JvmStatic
        fun formatLevel(level: Int, scale: Int): Int {
            if (scale == 0) {
                return 0
            }
            val mPercent = level * 100 / scale
            return if (mPercent > 100) {
                100
            } else if (mPercent >= 0) {
                mPercent
            } else {
                0
            }
        }

        /**
         * Connect and disconnect broadcasts only flip isCharging. Battery-changed broadcasts
         * refresh every field and recompute isCharging from the status, so whichever broadcast is
         * handled last decides it. Listeners are notified after all three actions.
         */
        private fun updateBatteryState(batteryUtil: BatteryUtil, result: BroadcastReceiver.PendingResult?, intent: Intent, context: Context) {
            synchronized(batteryUtil.lock) {
                when (intent.action) {
                    Intent.ACTION_POWER_CONNECTED -> batteryUtil.isCharging = true
                    Intent.ACTION_POWER_DISCONNECTED -> batteryUtil.isCharging = false
                    Intent.ACTION_BATTERY_CHANGED -> {
                        // Tries the stored or power-profile capacity first; the charge-counter
                        // estimate below runs only if this still yields nothing.
                        if (batteryUtil.batteryCapacity <= 0) {
                            batteryUtil.batteryCapacity = batteryUtil.getFactoryBatteryCapacity()
                        }
                        batteryUtil.temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0)
                        batteryUtil.temperatureFormat = batteryUtil.temperature * 0.1f
                        batteryUtil.level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)//電量
                        batteryUtil.scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
                        batteryUtil.currentLevel = formatLevel(batteryUtil.level, batteryUtil.scale)
                        batteryUtil.health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN)
                        batteryUtil.plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0)
                        batteryUtil.batteryChargeStatus = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN)
                        // On AC or wireless power, any status outside the five known constants is
                        // treated as charging; USB and unplugged keep the reported status.
                        when (batteryUtil.plugged) {
                            BatteryManager.BATTERY_PLUGGED_AC, BatteryManager.BATTERY_PLUGGED_WIRELESS -> {
                                val pluggedStatuses = arrayOf(
                                        //1
                                        BatteryManager.BATTERY_STATUS_UNKNOWN,
                                        //2
                                        BatteryManager.BATTERY_STATUS_CHARGING,
                                        //3
                                        BatteryManager.BATTERY_STATUS_DISCHARGING,
                                        //4
                                        BatteryManager.BATTERY_STATUS_NOT_CHARGING,
                                        //5
                                        BatteryManager.BATTERY_STATUS_FULL)

                                if (!pluggedStatuses.contains(batteryUtil.batteryChargeStatus)) {
                                    batteryUtil.batteryChargeStatus = BatteryManager.BATTERY_STATUS_CHARGING
                                }
                            }
                        }
                        batteryUtil.isCharging = batteryUtil.batteryChargeStatus == BatteryManager.BATTERY_STATUS_CHARGING
                        batteryUtil.technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY) ?: ""
                        batteryUtil.voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0)

                        val mBatteryManager = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
                        /* 電池容量 */
                        if (batteryUtil.batteryCapacity <= 0) {
                            // Example: a counter of 3,000,000 at 75% gives 3,000,000 / 10 / 75 =
                            // 4000; at level 0 the estimate is skipped and stays 0.
                            val chargeCounter = mBatteryManager.getLongProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER)
                            // The counter is the remaining charge in µAh; scaled by the level it gives the full capacity in mAh.
                            batteryUtil.batteryCapacity = if (batteryUtil.currentLevel > 0) chargeCounter / 10 / batteryUtil.currentLevel else 0L

                            // Int.MAX_VALUE, Int.MIN_VALUE, Long.MIN_VALUE and 0 count as no reading.
                            // The lookup starts from 0, so a failed one leaves 0, not the sentinel.
                            if (chargeCounter == Int.MAX_VALUE.toLong() || chargeCounter == Int.MIN_VALUE.toLong() || chargeCounter == Long.MIN_VALUE || chargeCounter == 0L) {
                                batteryUtil.batteryCapacity = 0
                                batteryUtil.batteryCapacity = batteryUtil.getFactoryBatteryCapacity()
                            }
                        }
                        /* 電池當前電流 */
                        batteryUtil.currentNow = mBatteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW).toLong()
                        batteryUtil.currentAverage = mBatteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_AVERAGE)
                        // Volts from formatVoltageToFloat times amperes from
                        // formatCurrentNowToFloat; e.g. 4200 and 1,500,000 give 4.2 × 1.5 = 6.3.
                        batteryUtil.batteryPower = formatVoltageToFloat(batteryUtil.voltage) * formatCurrentNowToFloat(batteryUtil.currentNow)
                    }
                }
                // Posted so listeners run on the main thread; the post happens inside lock, but
                // the callbacks run later, after the lock is released.
                Handler(Looper.getMainLooper()).post {
                    for ((key, value) in batteryUtil.listeners.entries) {
                        value.onBatteryChanged(intent)

                    }
                }
            }
            // Finishes the goAsync broadcast after the lock is released; null when the update came
            // from the sticky intent at registration.
            result?.finish()
        }
    }
}
