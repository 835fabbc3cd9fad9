/*
 * Reads per-component average power figures from the platform's internal PowerProfile class
 * through reflection and packs them into one HardwarePower. The class is located once through
 * ReflectUtil. After that, each field is filled by building a fresh PowerProfile instance from the
 * given Context and calling getAveragePower with a single string key. Every key is read inside its
 * own try, so one failing key yields 0.0 for that field only while the rest are still read. A null
 * Context skips reflection entirely and returns an unfilled HardwarePower.
 */
package com.module.commonutil.hardware.battery

import android.content.Context
import com.module.commonutil.reflect.ReflectUtil

/**
 * Stateless singleton: each call builds its result from scratch, so nothing read in one call is
 * kept for the next.
 */
object HardwarePowerUtil {
    /**
     * Only the class lookup sits outside the per-field try blocks, so any exception from it
     * reaches the caller instead of becoming 0.0, even though per-key errors are swallowed.
     */
    @Throws(ClassNotFoundException::class)
    fun getHardwarePower(context: Context?): HardwarePower {
        // Without a Context there is nothing to hand to the PowerProfile constructor, so the
        // result is HardwarePower() with whatever defaults its no-argument constructor sets.
        if (context == null) {
            return HardwarePower()
        } else {
            // let hands the wrapper for the located class to apply, which assigns fields in the
            // order written below; with 19 keys this means 19 separate newInstance calls per
            // invocation.
            return ReflectUtil().on("com.android.internal.os.PowerProfile").let { powerProfileObjectReflectUtil ->
                HardwarePower().apply {
                    // The constructor call is an argument of invokeMethod and so runs inside the
                    // try; a failure to construct PowerProfile falls back to 0.0 just like a
                    // failed key lookup.
                    cpuIdle = try {
                        // invokeMethod gets the method name, the target instance and an argument
                        // array holding the one key; Double is the result type requested for
                        // getAveragePower.
                        powerProfileObjectReflectUtil.invokeMethod<Double>(
                            "getAveragePower",
                            powerProfileObjectReflectUtil.newInstance(
                                arrayOf(Context::class.java), arrayOf(context)
                            ),
                            arrayOf("cpu.idle")
                        )
                    } catch (e: Exception) {
                        // The catch takes any Exception, so reflection errors of every kind
                        // collapse to 0.0, and a 0.0 here cannot be told apart from a genuine zero
                        // reading.
                        0.0
                    }
                    // Same pattern as cpuIdle with the key "cpu.awake"; only the key string and
                    // the target field differ between these blocks, so adding a figure means
                    // copying one block and changing both.
                    cpuAwake = try {
                        powerProfileObjectReflectUtil.invokeMethod<Double>(
                            "getAveragePower",
                            powerProfileObjectReflectUtil.newInstance(
                                arrayOf(Context::class.java), arrayOf(context)
                            ),
                            arrayOf("cpu.awake")
                        )
                    } catch (e: Exception) {
                        0.0
                    }
                    // A misspelt key is not caught at compile time; the field just shows whatever
                    // the lookup returns, or 0.0 if it throws.
                    cpuActive = try {
                        powerProfileObjectReflectUtil.invokeMethod<Double>(
                            "getAveragePower",
                            powerProfileObjectReflectUtil.newInstance(
                                arrayOf(Context::class.java), arrayOf(context)
                            ),
                            arrayOf("cpu.active")
                        )
                    } catch (e: Exception) {
                        0.0
                    }
                    // The Wi-Fi figures start here; each wifi key is read on its own, so one
                    // failing key does not stop the others.
                    wifiScan = try {
                        powerProfileObjectReflectUtil.invokeMethod<Double>(
                            "getAveragePower",
                            powerProfileObjectReflectUtil.newInstance(
                                arrayOf(Context::class.java), arrayOf(context)
                            ),
                            arrayOf("wifi.scan")
                        )
                    } catch (e: Exception) {
                        0.0
                    }
                    wifiOn = try {
                        powerProfileObjectReflectUtil.invokeMethod<Double>(
                            "getAveragePower",
                            powerProfileObjectReflectUtil.newInstance(
                                arrayOf(Context::class.java), arrayOf(context)
                            ),
                            arrayOf("wifi.on")
                        )
                    } catch (e: Exception) {
                        0.0
                    }
                    // Each block constructs its own instance, so no PowerProfile object is shared
                    // between fields.
                    wifiActive = try {
                        powerProfileObjectReflectUtil.invokeMethod<Double>(
                            "getAveragePower",
                            powerProfileObjectReflectUtil.newInstance(
                                arrayOf(Context::class.java), arrayOf(context)
                            ),
                            arrayOf("wifi.active")
                        )
                    } catch (e: Exception) {
                        0.0
                    }
                    // The key is the all-lowercase "wifi.batchedscan" while the field is camel
                    // case; the two are linked only by this block and must be kept in sync by
                    // hand.
                    wifiBatchedScan = try {
                        powerProfileObjectReflectUtil.invokeMethod<Double>(
                            "getAveragePower",
                            powerProfileObjectReflectUtil.newInstance(
                                arrayOf(Context::class.java), arrayOf(context)
                            ),
                            arrayOf("wifi.batchedscan")
                        )
                    } catch (e: Exception) {
                        0.0
                    }
                    // A single key fills gpsOn; like every field, it keeps 0.0 if its lookup
                    // throws.
                    gpsOn = try {
                        powerProfileObjectReflectUtil.invokeMethod<Double>(
                            "getAveragePower",
                            powerProfileObjectReflectUtil.newInstance(
                                arrayOf(Context::class.java), arrayOf(context)
                            ),
                            arrayOf("gps.on")
                        )
                    } catch (e: Exception) {
                        0.0
                    }
                    // The Bluetooth group reads the on, active and at keys in turn, each through a
                    // fresh instance.
                    bluetoothOn = try {
                        powerProfileObjectReflectUtil.invokeMethod<Double>(
                            "getAveragePower",
                            powerProfileObjectReflectUtil.newInstance(
                                arrayOf(Context::class.java), arrayOf(context)
                            ),
                            arrayOf("bluetooth.on")
                        )
                    } catch (e: Exception) {
                        0.0
                    }
                    bluetoothActive = try {
                        powerProfileObjectReflectUtil.invokeMethod<Double>(
                            "getAveragePower",
                            powerProfileObjectReflectUtil.newInstance(
                                arrayOf(Context::class.java), arrayOf(context)
                            ),
                            arrayOf("bluetooth.active")
                        )
                    } catch (e: Exception) {
                        0.0
                    }
                    bluetoothAt = try {
                        powerProfileObjectReflectUtil.invokeMethod<Double>(
                            "getAveragePower",
                            powerProfileObjectReflectUtil.newInstance(
                                arrayOf(Context::class.java), arrayOf(context)
                            ),
                            arrayOf("bluetooth.at")
                        )
                    } catch (e: Exception) {
                        0.0
                    }
                    // The screen figures come from "screen.on" and "screen.full", read separately
                    // and stored in two fields.
                    screenOn = try {
                        powerProfileObjectReflectUtil.invokeMethod<Double>(
                            "getAveragePower",
                            powerProfileObjectReflectUtil.newInstance(
                                arrayOf(Context::class.java), arrayOf(context)
                            ),
                            arrayOf("screen.on")
                        )
                    } catch (e: Exception) {
                        0.0
                    }
                    screenFull = try {
                        powerProfileObjectReflectUtil.invokeMethod<Double>(
                            "getAveragePower",
                            powerProfileObjectReflectUtil.newInstance(
                                arrayOf(Context::class.java), arrayOf(context)
                            ),
                            arrayOf("screen.full")
                        )
                    } catch (e: Exception) {
                        0.0
                    }
                    // The radio group reads on, scanning and active; a failure in one leaves the
                    // other two intact.
                    radioOn = try {
                        powerProfileObjectReflectUtil.invokeMethod<Double>(
                            "getAveragePower",
                            powerProfileObjectReflectUtil.newInstance(
                                arrayOf(Context::class.java), arrayOf(context)
                            ),
                            arrayOf("radio.on")
                        )
                    } catch (e: Exception) {
                        0.0
                    }
                    radioScanning = try {
                        powerProfileObjectReflectUtil.invokeMethod<Double>(
                            "getAveragePower",
                            powerProfileObjectReflectUtil.newInstance(
                                arrayOf(Context::class.java), arrayOf(context)
                            ),
                            arrayOf("radio.scanning")
                        )
                    } catch (e: Exception) {
                        0.0
                    }
                    radioActive = try {
                        powerProfileObjectReflectUtil.invokeMethod<Double>(
                            "getAveragePower",
                            powerProfileObjectReflectUtil.newInstance(
                                arrayOf(Context::class.java), arrayOf(context)
                            ),
                            arrayOf("radio.active")
                        )
                    } catch (e: Exception) {
                        0.0
                    }
                    // The dsp keys for audio and video end the per-component figures before
                    // cpuSpeeds.
                    dspAudio = try {
                        powerProfileObjectReflectUtil.invokeMethod<Double>(
                            "getAveragePower",
                            powerProfileObjectReflectUtil.newInstance(
                                arrayOf(Context::class.java), arrayOf(context)
                            ),
                            arrayOf("dsp.audio")
                        )
                    } catch (e: Exception) {
                        0.0
                    }
                    dspVideo = try {
                        powerProfileObjectReflectUtil.invokeMethod<Double>(
                            "getAveragePower",
                            powerProfileObjectReflectUtil.newInstance(
                                arrayOf(Context::class.java), arrayOf(context)
                            ),
                            arrayOf("dsp.video")
                        )
                    } catch (e: Exception) {
                        0.0
                    }
                    // Read through the same single-key getAveragePower call as the others, so
                    // cpuSpeeds holds one Double rather than a list of values.
                    cpuSpeeds = try {
                        powerProfileObjectReflectUtil.invokeMethod<Double>(
                            "getAveragePower",
                            powerProfileObjectReflectUtil.newInstance(
                                arrayOf(Context::class.java), arrayOf(context)
                            ),
                            arrayOf("cpu.speeds")
                        )
                    } catch (e: Exception) {
                        // This is the last assignment; apply then returns the filled
                        // HardwarePower, which let passes out as the method's result.
                        0.0
                    }
                }
            }
        }
    }
}
