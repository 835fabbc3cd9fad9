/*
 * Reads network, Wi-Fi, cellular and SIM details from Android system services and turns them into
 * display strings, flags and signal levels. Many public methods take a nullable Context, check a
 * permission where needed, and choose between the NetworkCapabilities path (API 23 and up) and the
 * older NetworkInfo path. Instead of throwing, they usually fall back to "", false, 0 or a fixed
 * default. getNetWorkInfo calls many of the other methods in sequence to fill one NetInfo. Private
 * helpers find the MAC address, classify the cellular generation through reflection, and unpack
 * integer IPv4 values; apart from TAG and the class lock used by the MAC lookup, no state is
 * shared.
 */
package com.module.commonutil.hardware.net

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.DhcpInfo
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.TelephonyManager
import android.util.Log
import androidx.annotation.RequiresApi
import com.module.commonutil.MLog
import com.module.commonutil.PermissionsUtil
import com.module.commonutil.R
import java.lang.reflect.Method
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Enumeration
import java.util.Locale
import kotlin.jvm.JvmStatic

object NetInfoUtil {


    /**
     * Log tag used by every MLog and Log call in this object, taken from the object's simple class
     * name.
     */
    private val TAG: String = NetInfoUtil::class.java.simpleName


    /**
     * 通过ip取MAC地址/本地IP这个才是真正底层MAC。
     */
    @JvmStatic
    private fun getMacAddressFromIp(): String {
        // Stays "" unless the interface owning the chosen IP has a hardware address, and
        // getMacAddress treats "" as not found.
        var macAddress = ""

        // Locks on the NetInfoUtil class object, so concurrent calls of this method run one at a
        // time; no other method here uses that lock.
        synchronized(NetInfoUtil::class.java) {
            try {
                var strIp = ""

                // getNetworkInterfaces returns null when the device has no interfaces; the check
                // then skips the scan and leaves strIp empty.
                val enumeration = NetworkInterface.getNetworkInterfaces()
                if (enumeration != null) {
                    while (enumeration.hasMoreElements()) {
                        val enIpAdd = enumeration.nextElement().inetAddresses

                        while (enIpAdd.hasMoreElements()) {

                            val mInetAddress = enIpAdd.nextElement()

                            // 返回地址是否是本地地址
                            if (!mInetAddress.isLoopbackAddress) {
                                // Every non-loopback address of every interface overwrites strIp,
                                // so the address kept is the last one enumerated, IPv4 or IPv6,
                                // and only its interface is queried below.
                                strIp = mInetAddress.hostAddress ?: ""
                            }
                        }

                    }
                }
                // strIp is an address literal, so getByName parses it without a DNS lookup;
                // getByInetAddress gives null when no interface carries that address.
                val network: NetworkInterface? = NetworkInterface.getByInetAddress(InetAddress.getByName(strIp))
                if (network != null) {
                    val macData: ByteArray? = network.hardwareAddress
                    if (macData != null) {
                        val sb = StringBuffer(macData.size)
                        for (i in macData.indices) {
                            if (i != 0) {
                                sb.append(':')
                            }
                            // Masking with 0xFF turns the signed byte into 0..255; for example
                            // byte -1 becomes "ff", and byte 10 becomes "a", which is padded to
                            // "0a" below.
                            var tmp = Integer.toHexString(macData[i].toInt() and 0xFF)
                            if (tmp.length == 1) {
                                tmp = "0$tmp"
                            }
                            sb.append(tmp)
                        }
                        // Uppercasing gives the same "0A:FF:..." form that getMacFromInterfaces
                        // produces.
                        macAddress = sb.toString().uppercase(Locale.getDefault())
                    }
                }

            } catch (ex: Exception) {
                // Any failure, including an address that cannot be parsed, is logged, and "" is
                // returned.
                MLog.e(TAG, "getMacAddressFromIp ", ex)
            }
        }

        return macAddress
    }

    /**
     * Fallback MAC source. It walks the interfaces in enumeration order and returns the first
     * non-empty hardware address, written as %02X bytes joined by colons, so bytes 0x0A and 0xFF
     * give "0A:FF". It returns "" when listing fails, the list is null, or no interface has an
     * address.
     */
    private fun getMacFromInterfaces(): String {

        var enumeration: Enumeration<NetworkInterface>? = null
        try {
            enumeration = NetworkInterface.getNetworkInterfaces()
        } catch (e: SocketException) {

        }

        if (enumeration != null) {
            var address: String = ""
            while (enumeration.hasMoreElements()) {
                try {
                    val nextElement = enumeration.nextElement()
                    // A null hardware address becomes "", so the loop keeps going and only a
                    // non-empty address ends it.
                    address = nextElement.hardwareAddress?.joinToString(":") { "%02X".format(it.toInt() and 0xFF) } ?: ""
                    if (address.isNotEmpty()) {
                        break
                    }
                } catch (e: SocketException) {
                }
            }

            return address
        }
        return ""

    }

    /**
     * Maps the telephony network type to "2G", "3G", "4G" or "5G". The default "MOBILE" is
     * returned when there is no TelephonyManager, READ_PHONE_STATE is missing, or the type is not
     * listed in the when.
     */
    private fun getMobileNetType(context: Context): String {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        var netType: String = "MOBILE"
        telephonyManager?.let {
            if (!PermissionsUtil.checkPermission(
                    context,
                    Manifest.permission.READ_PHONE_STATE
                )
            ) {
                // return@let leaves only the let block, so the method still reaches the final
                // return with "MOBILE".
                return@let
            }

            // From Android P onward getDataNetworkType is read; older versions read
            // getNetworkType.
            val networkType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) it.getDataNetworkType() else it.getNetworkType()

            when (networkType) {
                TelephonyManager.NETWORK_TYPE_1xRTT,
                TelephonyManager.NETWORK_TYPE_CDMA,
                TelephonyManager.NETWORK_TYPE_EDGE,
                TelephonyManager.NETWORK_TYPE_GPRS,
                TelephonyManager.NETWORK_TYPE_GSM,
                TelephonyManager.NETWORK_TYPE_IDEN -> netType = "2G"

                TelephonyManager.NETWORK_TYPE_EVDO_0,
                TelephonyManager.NETWORK_TYPE_EVDO_A,
                TelephonyManager.NETWORK_TYPE_EVDO_B,
                TelephonyManager.NETWORK_TYPE_EHRPD,
                TelephonyManager.NETWORK_TYPE_HSDPA,
                TelephonyManager.NETWORK_TYPE_HSPA,
                TelephonyManager.NETWORK_TYPE_HSPAP,
                TelephonyManager.NETWORK_TYPE_HSUPA,
                TelephonyManager.NETWORK_TYPE_TD_SCDMA,
                TelephonyManager.NETWORK_TYPE_UMTS -> netType = "3G"

                // LTE and IWLAN count as "5G" when isNrNetwork reports NR in the service state,
                // and as "4G" otherwise; the NR type itself is always "5G".
                TelephonyManager.NETWORK_TYPE_IWLAN,
                TelephonyManager.NETWORK_TYPE_LTE -> netType = if (isNrNetwork(it)) "5G" else "4G"

                TelephonyManager.NETWORK_TYPE_NR -> netType = "5G"
            }

        }
        return netType
    }

    /**
     * 是否5G
     */
    private fun isNrNetwork(telephonyManager: TelephonyManager): Boolean {
        // Works through reflection on runtime classes: it calls getServiceState on the
        // TelephonyManager, then scans the methods declared by the returned object's class for
        // getNrStatus, getNrState or getHwNetworkType. The first match in declaredMethods order
        // decides, and that order is not specified. Any exception, such as a missing method, a
        // null state or a non-Int result, gives false.
        try {
            // getDeclaredMethod on the concrete runtime class sees only the methods declared
            // directly on that class, not inherited ones.
            val clzTelephonyManager: Class<*> = Class.forName(telephonyManager.javaClass.name);
            val mtdGetServiceState: Method =
                clzTelephonyManager.getDeclaredMethod("getServiceState");

            val serviceState = mtdGetServiceState.invoke(telephonyManager);
            val clzServiceState: Class<*> = Class.forName(serviceState.javaClass.name);
            val methods = clzServiceState.declaredMethods;
            var method: Method

            for (i in methods.indices) {
                method = methods[i];
                if (method.name == "getNrStatus" || method.name == "getNrState") {
                    // setAccessible lets non-public methods be invoked.
                    method.isAccessible = true
                    val nrState =
                        method.invoke(serviceState) as Int
                    // The NR status and state methods count as 5G only when they return 3; any
                    // other value returns false at once, without checking the other methods.
                    return nrState == 3
                }

                if (method.name == "getHwNetworkType") {
                    method.isAccessible = true
                    val nrState =
                        method.invoke(serviceState) as Int
                    // getHwNetworkType must return the platform NETWORK_TYPE_NR constant to count
                    // as 5G.
                    return nrState == TelephonyManager.NETWORK_TYPE_NR
                }
            }
        } catch (e: Exception) {
        }
        // Reached when no method matches or any reflective step throws.
        return false;
    }

    @JvmStatic
    fun checkNetworkAvailable(pContext: Context): Boolean {
        // Delegates unchanged, so the permission checks and results are those of
        // isNetworkAvailable.
        return isNetworkAvailable(pContext)
    }


    /**
     *@Description DHCP协议: 动态主机配置协议，方便的为网络分配IP地址
     */
    @JvmStatic
    fun getDhcpInfo(context: Context?): DhcpInfo? {
        // Gives the Wi-Fi DhcpInfo, whose addresses are packed ints that getNetWorkInfo unpacks
        // with intToIp. It returns null for a null context or for any exception, including a
        // failed cast of the service.
        if (context == null) {
            return null
        }
        var info: DhcpInfo?
        try {
            val wifiManager =
                context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            info = wifiManager.dhcpInfo
        } catch (e: Exception) {
            info = null
        }
        return info
    }

    /**
     * ipv4地址
     */
    @JvmStatic
    fun getIpv4(pContext: Context): String {
        // Prefers the Wi-Fi address when Wi-Fi is on and reports a non-zero address, and otherwise
        // scans the interfaces. A null interface list throws inside the try, so it is logged like
        // any other failure, and "" is returned.
        var hostIp = ""
        try {
            val wifiManager =
                pContext.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            if (wifiManager.isWifiEnabled && wifiManager.connectionInfo.ipAddress != 0) {
                // WifiInfo packs the address low byte first. 0x0100A8C0 gives 192.168.0.1. A value
                // of 0 means no address, and the interface scan below is used instead.
                val ipNumber = wifiManager.connectionInfo.ipAddress
                if (ipNumber != 0) {
                    hostIp =
                        "${(ipNumber and 0xFF)}.${(ipNumber shr 8 and 0xFF)}.${(ipNumber shr 16 and 0xFF)}.${(ipNumber shr 24 and 0xFF)}"
                }
            } else {
                val en = NetworkInterface.getNetworkInterfaces()
                // The loops stop as soon as hostIp is set. Loopback and non-IPv4 addresses are
                // skipped, so the first non-loopback IPv4 address found supplies the result.
                while (en.hasMoreElements() && hostIp.isEmpty()) {
                    val intf = en.nextElement()
                    val enumIpAddr: Enumeration<InetAddress> = intf.inetAddresses
                    while (enumIpAddr.hasMoreElements() && hostIp.isEmpty()) {
                        val inetAddress: InetAddress = enumIpAddr.nextElement()
                        if (inetAddress.isLoopbackAddress || inetAddress !is Inet4Address) {
                            continue
                        }
                        hostIp = inetAddress.hostAddress ?: ""
                    }
                }
            }
        } catch (e: Exception) {
            MLog.e(TAG, "getHostIp ", e)
        }
        return hostIp
    }

    /**
     * ipv6地址
     */
    @JvmStatic
    fun getIpv6(pContext: Context): String {
        var hostIp = ""
        try {
            // Same interface scan as the IPv4 fallback, but keeps the first non-loopback
            // Inet6Address in enumeration order; there is no Wi-Fi shortcut here.
            val en = NetworkInterface.getNetworkInterfaces()
            while (en.hasMoreElements() && hostIp.isEmpty()) {
                val intf = en.nextElement()
                val enumIpAddr: Enumeration<InetAddress> = intf.inetAddresses
                while (enumIpAddr.hasMoreElements() && hostIp.isEmpty()) {
                    val inetAddress: InetAddress = enumIpAddr.nextElement()
                    if (inetAddress.isLoopbackAddress || inetAddress !is Inet6Address) {
                        continue
                    }
                    hostIp = inetAddress.hostAddress ?: ""
                }
            }
        } catch (e: Exception) {
            MLog.e(TAG, "getHostIp ", e)
        }
        return hostIp
    }

    /**
     * mac地址
     */
    @SuppressLint("HardwareIds", "MissingPermission")
    @JvmStatic
    fun getMacAddress(pContext: Context?, isShow: Boolean = true): String {
        // A false isShow or a null context returns "" without reading any hardware.
        var macAddress: String? = ""
        //权限控制是否显示Mac地址
        if (!isShow || pContext == null) {
            return macAddress ?: ""
        }

        try {
            // From Android N the interface lookup by IP is tried first, and the first interface
            // with a hardware address is used when that gives "". Earlier versions read the MAC
            // from WifiInfo.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                macAddress = getMacAddressFromIp()
                if (macAddress.isEmpty()) {
                    macAddress = getMacFromInterfaces()
                }
            } else {
                val wifiManager =
                    pContext.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
                macAddress = wifiManager?.connectionInfo?.macAddress ?: ""
            }
        } catch (e: Exception) {
            // Any exception from either path gives "".
            macAddress = ""
        }
        return macAddress ?: ""
    }

    @JvmStatic
    fun getNetSubtypeName(pContext: Context?): String {
        // Returns the subtype name of the active NetworkInfo, or "" when there is no context, no
        // manager, no active network, or a null name.
        var result: String? = ""
        if (pContext == null) {
            return result ?: ""
        }
        val mConnectivityManager =
            pContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        if (mConnectivityManager != null) {
            val activeNetwork = mConnectivityManager.activeNetworkInfo
            result = activeNetwork?.subtypeName
        }
        return result ?: ""
    }


    @JvmStatic
    fun getNetTypeName(pContext: Context?): String {
        // From M the transports are checked in the order Ethernet, Wi-Fi, cellular. A network with
        // both Ethernet and Wi-Fi transports is "ETHERNET" here but "WIFI" in getNetworkName. Null
        // capabilities keep "".
        var result: String? = ""
        if (pContext == null) {
            return result ?: ""
        }
        val mConnectivityManager =
            pContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        if (mConnectivityManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val network = mConnectivityManager.activeNetwork
                val networkCapabilities = mConnectivityManager.getNetworkCapabilities(network)
                if (networkCapabilities != null) {
                    result = if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                        "ETHERNET"
                    } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        "WIFI"
                    } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        //移动网络
                        "MOBILE"
                    } else {
                        ""
                    }
                }
            } else {
                val activeNetwork = mConnectivityManager.activeNetworkInfo
                // Before M the platform's type name is returned only when the active network
                // reports isAvailable.
                result = if (activeNetwork != null && activeNetwork.isAvailable) {
                    activeNetwork.typeName
                } else {
                    ""
                }
            }
        }
        return result ?: ""
    }

    @JvmStatic
    fun getNetworkName(pContext: Context?): String {
        // Needs ACCESS_NETWORK_STATE, or it returns "". Cellular is refined by getMobileNetType,
        // so the result is "WIFI", "ETHERNET", "2G" to "5G", "MOBILE" or "".
        var result = ""
        if (pContext == null || !PermissionsUtil.checkPermission(
                pContext,
                Manifest.permission.ACCESS_NETWORK_STATE
            )
        ) {
            return result
        }
        val connectivityManager = pContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        if (connectivityManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val network =
                    connectivityManager.activeNetwork
                // With no active network or no capabilities, the method returns "" early.
                val networkCapabilities =
                    connectivityManager.getNetworkCapabilities(network)
                        ?: return result
                result =
                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        "WIFI"
                    } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                        "ETHERNET"
                    } else if (networkCapabilities.hasTransport((NetworkCapabilities.TRANSPORT_CELLULAR))) {
                        getMobileNetType(pContext)
                    } else {
                        ""
                    }
            } else {
                // Pre-M names a connected Wi-Fi network "WIFI", and any other connected network is
                // described by getMobileNetType.
                val networkInfo =
                    connectivityManager.activeNetworkInfo ?: return result
                result = if (networkInfo.isConnected && networkInfo.type == ConnectivityManager.TYPE_WIFI) {
                    "WIFI"
                } else if (networkInfo.isConnected) {
                    getMobileNetType(pContext)
                } else {
                    ""
                }
            }
        }
        return result
    }

    @JvmStatic
    fun getNetworkOperatorName(pContext: Context?): String {
        // networkOperatorName is read only while the SIM state is READY; any other SIM state gives
        // "".
        var result: String? = ""
        if (pContext == null) {
            return result ?: ""
        }
        val telManager = pContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        if (telManager != null) {
            result = if (telManager.simState == TelephonyManager.SIM_STATE_READY) {
                telManager.networkOperatorName
            } else {
                ""
            }
        }
        return result ?: ""
    }

    /**
     * 人类标准：
     * 1、“-50dBm”视为满信号强度
     * 2、“-70dBm”视为可靠信号的最小值”
     * 3、“-80dBm”视为最小可用信号”
     * 4、“-100dBm”视为最小可接收的信号
     */
    @JvmStatic
    fun getNetworkWifiRssi(context: Context?): Int {
        // Gives 0 for a null context or a failed read. 0 lies above -50, so it falls into the top
        // band of the ladders in getWifiPower and getNetWorkInfo.
        var result = 0
        if (context == null) {
            return result
        }

        try {
            val wifiManager =
                context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            result = wifiManager.connectionInfo.rssi
        } catch (e: Exception) {
        }

        return result
    }

    /**
     * 获取wifi信号频率
     */
    @JvmStatic
    fun getNetworkWifiFrequency(context: Context?): Int {
        // Frequency of the current connection in MHz, or 0 for a null context or a failed read;
        // getNetWorkInfo uses it to choose the Wi-Fi 5 or Wi-Fi 6 label.
        var result = 0
        if (context == null) return result

        try {
            val wifiManager =
                context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            result = wifiManager.connectionInfo.frequency
        } catch (e: Exception) {
        }
        return result
    }

    /**
     * 获取wifi信号频率
     */
    @JvmStatic
    fun getNetworkWifiFrequencyWithUnits(context: Context?): String {
        // Same frequency with a unit suffix, so 5180 becomes "5180MHz"; the default "0MHz" is kept
        // for a null context or a failure.
        var result = "0MHz"
        if (context == null) {
            return result
        }

        try {
            val wifiManager =
                context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            result = "${wifiManager.connectionInfo.frequency}MHz"
        } catch (e: Exception) {
        }

        return result
    }

    /**
     * 获取wifi物理层联接速率
     */
    @JvmStatic
    fun getNetworkWifiLinkSpeed(context: Context?): String {
        // Link speed with a unit suffix, so 433 becomes "433Mbps"; the default "0Mbps" is kept for
        // a null context or a failure.
        var result = "0Mbps"
        if (context == null) {
            return result
        }

        try {
            val wifiManager =
                context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            result = "${wifiManager.connectionInfo.linkSpeed}Mbps"
        } catch (e: Exception) {
        }
        return result
    }

    /**
     *@Description 获取wifi名字
     */
    @JvmStatic
    fun getWifiName(context: Context?): String {
        // Returns the SSID as the platform gives it, without removing any surrounding quotes.
        var wifiName: String? = ""
        if (context == null) {
            return wifiName ?: ""
        }
        try {
            val wifiManager =
                context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            wifiName = wifiManager.connectionInfo.ssid

            // The case-sensitive checks blank placeholders such as the platform's "<unknown
            // ssid>". A real network name that contains "unknown" or "ssid" is blanked too.
            if (wifiName.contains("unknown") || wifiName.contains("ssid")){
                wifiName = ""
            }
        } catch (e: Exception) {
            MLog.e(TAG, "", e)
            wifiName = ""
        }

        return wifiName ?: ""
    }

    /**
     *@Description 获取Wifi状态
     */
    @JvmStatic
    fun getWifiStatus(pContext: Context): Int {
        // Returns the raw WifiManager WIFI_STATE_* value. It has no null check or catch, so a
        // failure to get the service reaches the caller.
        val wifiManager =
            pContext.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        return wifiManager.wifiState
    }


    /**
     * 当前是否移动网络
     */
    @JvmStatic
    fun isMobileActive(pContext: Context?): Boolean {
        // Needs ACCESS_NETWORK_STATE. From M it is true when the active network has a cellular
        // transport; before M the active network must be connected and of TYPE_MOBILE.
        var result = false
        if (pContext == null) {
            return result
        }
        if (!PermissionsUtil.checkPermission(
                pContext,
                Manifest.permission.ACCESS_NETWORK_STATE
            )
        ) {
            return false
        }
        val connectivityManager =
            pContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        if (connectivityManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val network =
                    connectivityManager.activeNetwork
                val networkCapabilities =
                    connectivityManager.getNetworkCapabilities(network)
                        ?: return result
                result = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            } else {
                val networkInfo =
                    connectivityManager.activeNetworkInfo ?: return result
                if (networkInfo.isConnected && networkInfo.type == ConnectivityManager.TYPE_MOBILE) {
                    result = true
                }
            }
        }
        return result
    }

    /**
     *@Description 是否有联网
     */
    @JvmStatic
    fun isNetworkAvailable(pContext: Context?): Boolean {
        // Needs both INTERNET and ACCESS_NETWORK_STATE, or it returns false.
        var result = false
        if (pContext == null) {
            return result
        }
        if (!PermissionsUtil.checkPermission(pContext, Manifest.permission.INTERNET)
            || !PermissionsUtil.checkPermission(
                pContext,
                Manifest.permission.ACCESS_NETWORK_STATE
            )
        ) {
            return result
        }

        val connectivityManager =
            pContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        if (connectivityManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val network =
                    connectivityManager.activeNetwork
                val networkCapabilities =
                    connectivityManager.getNetworkCapabilities(network)
                        ?: return result
                // True when the active network has any one of the four transports; the answer
                // depends only on the transport types, not on whether traffic actually passes.
                return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
            } else {
                val networkInfo =
                    connectivityManager.activeNetworkInfo ?: return result
                // Before M the answer is the active NetworkInfo's isConnected.
                result = networkInfo.isConnected
            }
        }

        return result
    }

    /**
     *@Description Wifi是否联网
     */
    @JvmStatic
    fun isWiFiActive(pContext: Context?): Boolean {
        var result = false
        if (pContext == null) {
            return result
        }
        // This method is gated on ACCESS_WIFI_STATE, although its reads go through
        // ConnectivityManager.
        if (!PermissionsUtil.checkPermission(pContext, Manifest.permission.ACCESS_WIFI_STATE)) {
            return result
        }
        val connectivityManager =
            pContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        if (connectivityManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val network =
                    connectivityManager.activeNetwork
                val networkCapabilities =
                    connectivityManager.getNetworkCapabilities(network)
                        ?: return result
                result = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            } else {
                val networkInfo =
                    connectivityManager.activeNetworkInfo ?: return result
                if (networkInfo.isConnected && networkInfo.type == ConnectivityManager.TYPE_WIFI) {
                    result = true
                }
            }
        }
        return result
    }

    /**
     * 是否设备具有Wi-FiAware硬件
     * Android 8.0 (API level 26),Android平台支持Wi-FiAware功能（也称为邻近感知网络（NAN）），该功能在支持Wi-FiAware的Android设备之间启用基于发现和连接的应用程序，而无需建立接入点
     */
    @JvmStatic
    fun isWiFiAwareSupported(pContext: Context?): Boolean {
        var result = false
        if (pContext == null) {
            return result
        }
        // Wi-Fi Aware is checked only above N_MR1, that is from API 26.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            return result
        }
        val packageManager = pContext.packageManager ?: return result
        result = packageManager.hasSystemFeature(PackageManager.FEATURE_WIFI_AWARE)
        return result
    }

    /**
     * 是否设备支持WiFiDirect（Wi-Fi直接（也称为Wi-Fi P2P））
     * 允许支持Wi-Fi Direct的设备直接连接对等端，从而允许直接连接的对等点之间的高速数据传输。
     */
    @JvmStatic
    fun isWiFiDirectSupported(pContext: Context?): Boolean {
        var result = false
        if (pContext == null) {
            return result
        }
        // Wi-Fi Direct has no version gate; only the system feature flag is checked.
        val packageManager = pContext.packageManager ?: return result
        result = packageManager.hasSystemFeature(PackageManager.FEATURE_WIFI_DIRECT)
        return result
    }

    /**
     *  是否设备支持 WiFi(802.11)
     */
    @JvmStatic
    fun isWiFiSupported(pContext: Context?): Boolean {
        var result = false
        if (pContext == null) {
            return result
        }
        val packageManager = pContext.packageManager ?: return result
        // Reports the plain Wi-Fi system feature, and getNetWorkInfo uses it to start the
        // capability list.
        result = packageManager.hasSystemFeature(PackageManager.FEATURE_WIFI)
        return result
    }

    /**
     * 是否设备支持 Wi-Fi Passpoint（也称为HotSpot 2.0）
     */
    @JvmStatic
    fun isWiFiPasspointSupported(pContext: Context?): Boolean {
        var result = false
        if (pContext == null) {
            return result
        }
        // Passpoint is checked only above O, that is from API 27.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
            return result
        }
        val packageManager = pContext.packageManager ?: return result
        result = packageManager.hasSystemFeature(PackageManager.FEATURE_WIFI_PASSPOINT)
        return result
    }

    /**
     *  是否设备支持 Wi-FiRTT（IEEE 802.11mc）
     * Android 9.0（API级别28）平台使用IEEE 802.11mc协议支持关联的Wi-Fi往返时间
     */
    @JvmStatic
    fun isWiFiRTTSupported(pContext: Context?): Boolean {
        var result = false
        if (pContext == null) {
            return result
        }
        // Wi-Fi RTT is checked only above O_MR1, that is from API 28.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            return result
        }
        val packageManager = pContext.packageManager ?: return result
        result = packageManager.hasSystemFeature(PackageManager.FEATURE_WIFI_RTT)
        return result
    }

    /**
     *  获取wifi band 展示
     */
    @RequiresApi(Build.VERSION_CODES.S)
    @JvmStatic
    fun getWiFiBand(context: Context?): String {
        // Reports the bands the adapter supports, not the band in use, checking the widest first.
        // On S and up, a device with 5 GHz and 2.4 GHz but no 6 or 60 GHz gives "WiFi 5GHz +
        // 2.4GHz". On R the bands are checked one at a time, and older versions check only 5 GHz.
        // When no band is reported, the result is "WiFi 2.4G".
        if (context == null) {
            return ""
        }
        val wifiManager =
            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return if (wifiManager.is60GHzBandSupported) {
                "WiFi 60GHz"
            } else if (wifiManager.is6GHzBandSupported) {
                "WiFi 6GHz"
            } else if (wifiManager.is5GHzBandSupported && wifiManager.is24GHzBandSupported) {
                "WiFi 5GHz + 2.4GHz"
            } else if (wifiManager.is5GHzBandSupported) {
                "WiFi 5GHz"
            } else if (wifiManager.is24GHzBandSupported) {
                "WiFi 2.4G"
            } else {
                "WiFi 2.4G"
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return if (wifiManager.is6GHzBandSupported) {
                "WiFi 6GHz"
            } else if (wifiManager.is5GHzBandSupported) {
                "WiFi 5GHz"
            } else if (wifiManager.is24GHzBandSupported) {
                "WiFi 2.4G"
            } else {
                "WiFi 2.4G"
            }
        } else {
            return if (wifiManager.is5GHzBandSupported) {
                "WiFi 5GHz"
            } else {
                "WiFi 2.4G"
            }
        }
    }

    fun getNetWorkInfo(context:Context) :NetInfo{
        // Each query below does its own null and permission handling, so a query that fails leaves
        // only its own field at the NetInfo default.
        val netInfo = NetInfo()

        //大网状态
        netInfo.isMobileActive = NetInfoUtil.isMobileActive(context)

        // 大网信息
        netInfo.netType = NetInfoUtil.getNetworkName(context)
        netInfo.ipv4 = NetInfoUtil.getIpv4(context)
        netInfo.ipv6 = NetInfoUtil.getIpv6(context)
        netInfo.wifi = NetInfoUtil.getWiFiBand(context)

        //小网信息
        if(NetInfoUtil.isWiFiSupported(context)){
            // The capability list starts with this line only when FEATURE_WIFI is present, and
            // each later capability is appended after a newline. A device with Wi-Fi and Direct
            // that is connected at 5180 MHz gets "WiFi(802.11)\nWi-Fi Direct\nWi-Fi 5(IEEE
            // 802.11ac)".
            netInfo.wifiSupport = "WiFi(802.11)"
        }
        if(NetInfoUtil.isWiFiRTTSupported(context)){
            netInfo.wifiSupport += "\nWi-Fi RTT(IEEE 802.11mc)"
        }
        if(NetInfoUtil.isWiFiDirectSupported(context)){
            netInfo.wifiSupport += "\nWi-Fi Direct"
        }
        if(NetInfoUtil.isWiFiAwareSupported(context)){
            netInfo.wifiSupport += "\nWi-Fi Aware"
        }
        if(NetInfoUtil.isWiFiPasspointSupported(context)){
            netInfo.wifiSupport += "\nWi-Fi Passpoint"
        }
        val wifiFrequency = NetInfoUtil.getNetworkWifiFrequency(context)
        // Frequencies from 4901 to 5899 MHz add the Wi-Fi 5 label, and 5901 to 6899 add the Wi-Fi
        // 6 label. A 2.4 GHz frequency, exactly 5900, or 0 adds nothing.
        if (wifiFrequency in 4901..5899) {
            netInfo.wifiSupport += "\nWi-Fi 5(IEEE 802.11ac)"
        } else if (wifiFrequency in 5901..6899) {
            netInfo.wifiSupport += "\nWi-Fi 6(IEEE 802.11ax)"
        }

        //小网状态
        if(NetInfoUtil.isWiFiActive(context)){
            //Wi-Fi信号强度(dBm)
            val rssi = getNetworkWifiRssi(context)
            // signalStrength is set only while Wi-Fi is active. An rssi of -65 gives "-65 dBm("
            // plus the net_very_good text, and anything below -100 gives "".
            netInfo.signalStrength = when {
                rssi >= -50 -> {
                    "$rssi dBm(${context.getString(R.string.net_excellent)})"
                }
                rssi >= -70 -> {
                    "$rssi dBm(${context.getString(R.string.net_very_good)})"
                }
                rssi >= -80 -> {
                    "$rssi dBm(${context.getString(R.string.net_good)})"
                }
                rssi >= -100 -> {
                    "$rssi dBm(${context.getString(R.string.net_poor)})"
                }
                else -> {
                    ""
                }
            }
        }

        //链接速率
        netInfo.wifiLinkSpeed = NetInfoUtil.getNetworkWifiLinkSpeed(context)
        //wifi频率
        netInfo.wifiFrequency = NetInfoUtil.getNetworkWifiFrequencyWithUnits(context)
        //DHCP信息
        NetInfoUtil.getDhcpInfo(context)?.let { dhcpInfo ->
            netInfo.ipAddress = intToIp(dhcpInfo.ipAddress)
            // Each packed DHCP address is unpacked with intToIp, and leaseDuration is copied as
            // is. When getDhcpInfo returns null the whole block is skipped and these fields keep
            // their defaults.
            netInfo.gateway = intToIp(dhcpInfo.gateway)
            netInfo.netmask = intToIp(dhcpInfo.netmask)
            netInfo.dns1 = intToIp(dhcpInfo.dns1)
            netInfo.dns2 = intToIp(dhcpInfo.dns2)
            netInfo.serverAddress = intToIp(dhcpInfo.serverAddress)
            netInfo.leaseDuration = dhcpInfo.leaseDuration
        }

        return netInfo
    }

    /**
     * Returns "OTHER" unless the SIM is READY and simOperator matches one of the listed MCC+MNC
     * codes. The cast is not null-safe, so a missing telephony service throws to the caller.
     */
    fun getSimOperatorName(pContext: Context):String{
        var returnValue = "OTHER"
        val tm = pContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val operator = tm.simOperator
        // Four non-ready states are logged, any other non-ready state is not logged, and every
        // non-ready case returns "OTHER".
        if (tm.simState != TelephonyManager.SIM_STATE_READY) {
            when (tm.simState) {
                TelephonyManager.SIM_STATE_ABSENT -> Log.i(TAG, "没有Sim卡")
                TelephonyManager.SIM_STATE_PIN_REQUIRED -> Log.i(TAG, "Sim卡状态锁定，需要PIN解锁")
                TelephonyManager.SIM_STATE_PUK_REQUIRED -> Log.i(TAG, "Sim卡状态锁定，需要PUK解锁")
                TelephonyManager.SIM_STATE_NETWORK_LOCKED -> Log.i(TAG, "需要网络PIN码解锁")
            }
            return returnValue
        }

        Log.i(TAG, "getSimOperator()获取的MCC+MNC为：$operator")
        Log.i(
            TAG,
            "getSimOperatorName()方法获取的运营商名称为:" + tm.simOperatorName + " "
        )
        // The five-digit operator code is compared exactly; an unlisted code keeps "OTHER".
        when (operator) {
            "46000", "46002", "46004", "46007" -> returnValue = "中国移动"
            "46001", "46006", "46009" -> returnValue = "中国联通"
            "46003", "46005", "46011" -> returnValue = "中国电信"
            "46020" -> returnValue = "中国铁通"
            else -> {}
        }
        Log.i(
            TAG,
            "通过getSimOperator()人为判断的运营商名称是: $returnValue"
        )
        return returnValue
    }

    private fun intToIp(i: Int): String {
        return ((i and 0xff).toString() + "." + (i shr 8 and 0xff)
                + "." + (i shr 16 and 0xff) + "." + (i shr 24 and 0xff))
    }

    /**
     * Maps dBm to a level from 1 to 5, using the same thresholds as the Wi-Fi ladder: -75 gives 3,
     * exactly -100 gives 2, and -100.5 gives 1.
     */
    fun getPhoneNetPower(dbm: Float) :Int{
        return when{
            dbm >= -50 -> {
                5
            }
            dbm >= -70 -> {
                4
            }
            dbm >= -80 -> {
                3
            }
            dbm >= -100 -> {
                2
            }
            else -> {
                1
            }
        }
    }

    /**
     * Applies the same ladder to the current Wi-Fi rssi. A null context or a failed read makes
     * rssi 0, which gives 5.
     */
    fun getWifiPower(context: Context?) :Int{
        val rssi = getNetworkWifiRssi(context)
        return when {
            rssi >= -50 -> {
                5
            }
            rssi >= -70 -> {
                4
            }
            rssi >= -80 -> {
                3
            }
            rssi >= -100 -> {
                2
            }
            else -> {
                1
            }
        }
    }

}
