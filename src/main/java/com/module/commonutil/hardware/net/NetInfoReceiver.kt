/*
 * Tracks the device's network type and signal strength and reports both through one OnNetChanged
 * callback. registerReceiver stores the callback, looks up the connectivity and telephony
 * services, and attaches a network callback and a signal-strength listener; unRegisterReceiver
 * detaches them. Broadcasts, network changes and signal changes all resolve the current network
 * name through NetInfoUtil.getNetworkName before reporting. Signal updates choose a dBm source by
 * network name, rate it against fixed thresholds and post the result to the main looper.
 */
package com.module.commonutil.hardware.net

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.telephony.PhoneStateListener
import android.telephony.SignalStrength
import android.telephony.TelephonyManager
import androidx.annotation.RequiresApi
import com.module.commonutil.R

class NetInfoReceiver : BroadcastReceiver() {
    companion object {
        private val TAG = NetInfoReceiver::class.java.simpleName
    }

    /**
     * Read only by onReceive; the inner callback and listener keep their own reference to the
     * callback passed at registration, so clearing this field does not silence them.
     */
    private var listener: OnNetChanged? = null
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    private var connectivityManager: ConnectivityManager? = null
    private var telephonyManager: TelephonyManager? = null
    private var phoneStateListener: SignalStrengthListener? = null

    interface OnNetChanged {
        fun onNetChanged(netType: String?)
        fun onGsmSignalStrength(dbm: Int, desc: String?)
    }

    /**
     * The intent's contents are ignored: each broadcast re-reads the network name, and nothing is
     * reported once unRegisterReceiver has cleared the listener.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        val s = NetInfoUtil.getNetworkName(context)
        listener?.onNetChanged(s)
    }

    fun registerReceiver(context: Context, onNetChanged: OnNetChanged) {
        listener = onNetChanged
        connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // From N onward the callback follows the system default network; older releases instead
        // register a request that matches cellular or WiFi networks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            networkCallback = NetworkChangeCallback(context, onNetChanged)
            connectivityManager?.registerDefaultNetworkCallback(networkCallback!!)
        } else {
            networkCallback = NetworkChangeCallback(context, onNetChanged)
            // Adding two transport types lets the request match a network that has either one of
            // them.
            NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .let { connectivityManager?.registerNetworkCallback(it.build(), networkCallback!!) }
        }
        // The signal listener gets the same callback and the same context as the network callback.
        phoneStateListener = SignalStrengthListener(context, onNetChanged)
        // LISTEN_SIGNAL_STRENGTHS routes every signal change to onSignalStrengthsChanged below.
        telephonyManager?.listen(phoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS)
    }

    /**
     * Each hook is detached only if registerReceiver created it, so a call made before
     * registration skips both steps.
     */
    fun unRegisterReceiver(context: Context) {
        if (networkCallback != null) {
            connectivityManager?.unregisterNetworkCallback(networkCallback!!)
        }
        if (phoneStateListener != null) {
            telephonyManager?.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)
        }
        listener = null
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private class NetworkChangeCallback(private val context: Context, private val listener: OnNetChanged?) : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            Handler(Looper.getMainLooper()).post {
                listener?.onNetChanged(NetInfoUtil.getNetworkName(context))
            }
        }

        /**
         * A network that is about to be lost also triggers a fresh name report.
         */
        override fun onLosing(network: Network, maxMsToLive: Int) {
            super.onLosing(network, maxMsToLive)
            Handler(Looper.getMainLooper()).post {
                listener?.onNetChanged(NetInfoUtil.getNetworkName(context))
            }
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            Handler(Looper.getMainLooper()).post {
                listener?.onNetChanged(NetInfoUtil.getNetworkName(context))
            }
        }

    }

    private class SignalStrengthListener(private val context: Context, private val listener: OnNetChanged?) : PhoneStateListener() {
        @Deprecated("Deprecated in Java")
        override fun onSignalStrengthsChanged(signalStrength: SignalStrength?) {
            super.onSignalStrengthsChanged(signalStrength)
            // Names not listed below produce no signal report at all.
            when (NetInfoUtil.getNetworkName(context)) {
                "WIFI" -> {
                    val signalStrength = NetInfoUtil.getNetworkWifiRssi(context)
                    var desc = ""
                    // WiFi RSSI is rated directly; for example, -65 fails the -50 check and passes
                    // -70, giving the very good rating. Below -100 the value is still reported,
                    // but with an empty description.
                    if (signalStrength >= -50) {
                        desc = "$signalStrength dBm(${context.getString(R.string.net_excellent)})"
                    } else if (signalStrength >= -70) {
                        desc = "$signalStrength dBm(${context.getString(R.string.net_very_good)})"
                    } else if (signalStrength >= -80) {
                        desc = "$signalStrength dBm(${context.getString(R.string.net_good)})"
                    } else if (signalStrength >= -100) {
                        desc = "$signalStrength dBm(${context.getString(R.string.net_poor)})"
                    }
                    Handler(Looper.getMainLooper()).post {
                        listener?.onGsmSignalStrength(signalStrength, desc)
                    }
                }

                "2G" -> {
                    // A null SignalStrength counts as ASU 0, which converts to -113 dBm and is
                    // rated poor.
                    val asu: Int = signalStrength?.gsmSignalStrength ?: 0
                    // Converts ASU to dBm; for example, ASU 10 gives 10*2-113 = -93 dBm, rated
                    // very good because 10 >= 8.
                    val signalStrength = asu * 2 - 113
                    var desc = ""
                    // ASU 99 falls outside this range, so its converted value of 85 is reported
                    // with an empty description.
                    if (asu >= 0 && asu < 99) {
                        if (asu >= 16) {
                            desc = "$signalStrength dBm(${context.getString(R.string.net_excellent)})"
                        } else if (asu >= 8) {
                            desc = "$signalStrength dBm(${context.getString(R.string.net_very_good)})"
                        } else if (asu >= 4) {
                            desc = "$signalStrength dBm(${context.getString(R.string.net_good)})"
                        } else {
                            desc = "$signalStrength dBm(${context.getString(R.string.net_poor)})"
                        }
                    }
                    Handler(Looper.getMainLooper()).post {
                        listener?.onGsmSignalStrength(signalStrength, desc)
                    }
                }

                "3G" -> {
                    var mNetSubType = NetInfoUtil.getNetSubtypeName(context)
                    // The fallback of -101 sits just below the poor threshold of -100, so an
                    // unresolved reading is reported with an empty description.
                    var dbm = -101
                    if (mNetSubType.equals("TD-SCDMA", ignoreCase = true)) {
                        // The dBm value is read from the 15th field of the SignalStrength text
                        val ssString = signalStrength.toString().split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                        // The guard stops an index error on a short string, and a non-numeric
                        // field keeps the fallback.
                        if (ssString.size > 14) {
                            dbm = ssString[14].toIntOrNull() ?: dbm
                        }
                    } else if (mNetSubType.equals("WCDMA", ignoreCase = true)) {
                        if (signalStrength != null) {
                            // Uses the same ASU to dBm conversion as the 2G branch.
                            dbm = signalStrength.gsmSignalStrength * 2 - 113
                        }
                    } else if (mNetSubType.equals("CDMA2000", ignoreCase = true)) {
                        if (signalStrength != null) {
                            // The EVDO reading is already in dBm, so it is used without
                            // conversion.
                            dbm = signalStrength.evdoDbm
                        }
                    } else {
                        // For any other subtype, a null SignalStrength gives 0*2-113 = -113 dBm.
                        dbm = (signalStrength?.gsmSignalStrength ?: 0) * 2 - 113
                    }

                    var desc = ""
                    // Cellular thresholds are 10 dB lower than the WiFi ones; for example, -90
                    // fails the -85 check and passes -95, so it is rated good.
                    if (dbm >= -75) {
                        desc = "$dbm dBm(${context.getString(R.string.net_excellent)})"
                    } else if (dbm >= -85) {
                        desc = "$dbm dBm(${context.getString(R.string.net_very_good)})"
                    } else if (dbm >= -95) {
                        desc = "$dbm dBm(${context.getString(R.string.net_good)})"
                    } else if (dbm >= -100) {
                        desc = "$dbm dBm(${context.getString(R.string.net_poor)})"
                    }
                    Handler(Looper.getMainLooper()).post {
                        listener?.onGsmSignalStrength(dbm, desc)
                    }
                }

                "4G" -> {
                    // Same -101 fallback as the 3G branch, which yields an empty description when
                    // no field is parsed.
                    var dbm = -101
                    try {
                        // The dBm value is read from the 10th field of the SignalStrength text
                        val ssString = signalStrength.toString().split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        if (ssString.size > 9) {
                            // A non-numeric field throws NumberFormatException; the catch below
                            // swallows it, leaving the fallback in place.
                            dbm = ssString[9].toInt()
                        }
                    } catch (_: Exception) {}

                    var desc = ""
                    if (dbm >= -75) {
                        desc = "$dbm dBm(${context.getString(R.string.net_excellent)})"
                    } else if (dbm >= -85) {
                        desc = "$dbm dBm(${context.getString(R.string.net_very_good)})"
                    } else if (dbm >= -95) {
                        desc = "$dbm dBm(${context.getString(R.string.net_good)})"
                    } else if (dbm >= -100) {
                        desc = "$dbm dBm(${context.getString(R.string.net_poor)})"
                    }

                    Handler(Looper.getMainLooper()).post {
                        listener?.onGsmSignalStrength(dbm, desc)
                    }
                }

                "", "MOBILE" -> {
                    // With no network, or a plain mobile type, the listener receives zero and an
                    // empty description.
                    Handler(Looper.getMainLooper()).post {
                        listener?.onGsmSignalStrength(0, "")
                    }
                }
            }
        }
    }
}
