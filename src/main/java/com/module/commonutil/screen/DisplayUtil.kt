/*
 * Reports screen and display facts for an Android context: dp, sp and pixel conversions, density
 * and dpi values, real pixel size, physical size in inches and millimetres, HDR data, refresh
 * modes and a panel-type guess from brand and model. Most getters first ask findDisplay for the
 * default display and read its metrics, falling back to the context's resources when no display
 * comes back. Width and height always come from getScreenRealSize, and the derived sizes, ratios
 * and PPI build on those plus the dpi getters. Most getters accept a null context and return a
 * fallback value instead of throwing. Nothing is cached, so each call queries the system again.
 */
package com.module.commonutil.screen

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Display
import android.view.View
import android.view.WindowManager
import androidx.core.hardware.display.DisplayManagerCompat
import java.math.BigDecimal
import java.text.DecimalFormat
import java.util.Locale
import kotlin.math.pow
import kotlin.math.sqrt

@Suppress("unused")
object DisplayUtil {
    /**
     * applyDimension multiplies by the density from the context's resources; adding 0.5 before
     * toInt rounds non-negative input to the nearest pixel, e.g. 10 dp at density 2.75 is 27.5,
     * plus 0.5 gives 28. Negative values truncate toward zero instead.
     */
    @JvmStatic
    fun dip2px(pContext: Context,
               pFloat: Float): Int {
        val value = pContext.resources.displayMetrics
        return (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pFloat, value) + 0.5f).toInt()
    }

    /**
     * Resolves the theme's actionBarSize attribute and converts it to pixels with the resources'
     * metrics; returns 0 for a null context or a theme that does not define the attribute.
     */
    @JvmStatic
    fun getActionBarHeight(pContext: Context?): Int {
        var ret = 0
        if (pContext != null) {
            val value = TypedValue()
            if (pContext.theme.resolveAttribute(android.R.attr.actionBarSize, value, true)) {
                ret = TypedValue.complexToDimensionPixelSize(value.data, pContext.resources.displayMetrics)
            }
        }
        return ret
    }

    /**
     * Prefers the default display's metrics and uses the context resources' density only when
     * findDisplay returns null; a null context gives 0F.
     */
    @JvmStatic
    fun getDensity(pContext: Context?): Float {

        if(pContext != null) {
            val display = findDisplay(pContext)
            if (display != null) {
                val dm = DisplayMetrics()
                display.getMetrics(dm)
                return dm.density
            } else {
                return pContext.resources.displayMetrics.density
            }
        }

        return 0F
    }

    /**
     * Same display-then-resources order as getDensity, returning densityDpi; 0 for a null context.
     * getScreenResolutionLevel buckets this number.
     */
    @JvmStatic
    fun getDensityDpi(pContext: Context?): Int {
        if(pContext != null) {
            val display = findDisplay(pContext)
            if (display != null) {
                val dm = DisplayMetrics()
                display.getMetrics(dm)
                return dm.densityDpi
            } else {
                return pContext.resources.displayMetrics.densityDpi
            }
        }

        return 0
    }

    /**
     * Display.isHdr exists only from API 26, so older releases, a null context and a missing
     * display all report false.
     */
    @JvmStatic
    fun getDisplayIsHDR(pContext: Context?): Boolean {
        var isHdr = false;
        if(pContext != null) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                findDisplay(pContext)?.let {
                    isHdr = it.isHdr
                }
            }
        }
        return isHdr
    }

    /**
     * Empty string when the context is null, no display is found, or the display reports no name.
     */
    @JvmStatic
    fun getDisplayName(pContext: Context?): String {
        var displayName = ""
        if(pContext != null) {
            findDisplay(pContext)?.let {
                displayName = it.name ?: ""
            }
        }

        return displayName
    }

    /**
     * Only an Activity works here: any other context makes the cast throw, and the catch turns
     * that into 0. The height is read only while the decor view's systemUiVisibility is 0, meaning
     * no visibility flags are set; it comes from the framework dimen looked up by name, and a
     * missing resource id also gives 0.
     */
    @JvmStatic
    fun getNavigationBarHeight(pContext: Context?): Int {
        try {
            if (pContext != null
                && (pContext as Activity).window.decorView.systemUiVisibility == 0) {
                val screenResources = pContext.resources
                val resourceId = screenResources.getIdentifier("navigation_bar_height", "dimen", "android")
                return if (resourceId > 0) {
                    screenResources.getDimensionPixelSize(resourceId)
                } else 0
            }
        } catch (e: Exception) {}

        return 0
    }

    /**
     * Divides the pixel diagonal by the diagonal in inches, e.g. 1080 x 1920 has a pixel diagonal
     * of about 2202.9, which over 5.0 inches gives about 440.6. A diagonal of 0 or less is
     * replaced by getScreenDiagonal rounded to two decimals. A null context returns
     * DENSITY_DEFAULT, 160.
     */
    @JvmStatic
    fun getPPI(pContext: Context?, pScreenDiagonal: Float): Float {
        if(pContext != null) {
            if (pScreenDiagonal > 0) {
                return Math.sqrt(Math.pow(getScreenWidth(pContext)
                    .toDouble(), 2.0) + Math.pow(getScreenHeight(pContext)
                    .toDouble(), 2.0))
                    .div(pScreenDiagonal).toFloat()
            } else {
                return Math.sqrt(Math.pow(getScreenWidth(pContext)
                    .toDouble(), 2.0) + Math.pow(getScreenHeight(pContext)
                    .toDouble(), 2.0))
                    .div(getScreenDiagonal(pContext, 2)).toFloat()
            }
        }

        return DisplayMetrics.DENSITY_DEFAULT.toFloat()
    }

    /**
     * Same lookup order as getDensity but returns scaledDensity, which also includes the user's
     * font scale; 0F for a null context.
     */
    @JvmStatic
    fun getScaledDensity(pContext: Context?): Float {
        if(pContext != null) {
            val display = findDisplay(pContext)
            if (display != null) {
                val dm = DisplayMetrics()
                display.getMetrics(dm)
                return dm.scaledDensity
            } else {
                return pContext.resources.displayMetrics.scaledDensity
            }
        }

        return 0F
    }

    /**
     * Converts width and height to inches with each axis's own dpi, takes the hypotenuse and
     * rounds half up to pDecimal places, at least 1. Example: 1080 px and 1920 px at 440 dpi give
     * about 2.455 and 4.364 inches, a hypotenuse of about 5.007, which scale 2 turns into 5.01.
     */
    @JvmStatic
    fun getScreenDiagonal(pContext: Context?, pDecimal: Int): Float {
        if(pContext != null) {
            val decimal = if (pDecimal < 1) 1 else pDecimal

            // The Double goes through its string form, so BigDecimal works on the printed decimal
            // value rather than the exact binary expansion.
            return "${sqrt((getScreenWidth(pContext) / getXDpi(pContext))
                .toDouble().pow(2) + (getScreenHeight(pContext) / getYDpi(pContext))
                .toDouble().pow(2))}".toBigDecimal().setScale(decimal, BigDecimal.ROUND_HALF_UP)
                .toFloat()
        }

        return 0.0F
    }

    /**
     * API 30 and later read the bounds of the WindowManager's maximum window metrics; older
     * releases ask the default display for its real size. The Point stays at 0 x 0 for a null
     * context or when no display is found, and getScreenWidth and getScreenHeight pass those zeros
     * on.
     */
    @JvmStatic
    @SuppressLint("ObsoleteSdkInt")
    fun getScreenRealSize(pContext: Context?): Point {
        val realSize = Point()
        if(pContext != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                val windowMetrics =
                    pContext.getSystemService(WindowManager::class.java).maximumWindowMetrics
                realSize.x = windowMetrics.bounds.width()
                realSize.y = windowMetrics.bounds.height()

            } else {
                findDisplay(pContext)?.getRealSize(realSize)
            }
        }

        return realSize
    }

    /**
     * Pixels over dpi give inches and 25.4 mm per inch gives millimetres, then toInt truncates:
     * 1080 px and 1920 px at 440 dpi are about 62.3 and 110.8 mm, shown as "62 mm x 110 mm".
     */
    @JvmStatic
    fun getScreenSizeFormatMM(pContext: Context?): String {
        if(pContext != null) {

            return "${(25.4 * getScreenWidth(pContext).toDouble() / getXDpi(pContext)
                .toDouble()).toInt()} mm x ${(25.4 * getScreenHeight(pContext)
                .toDouble() / getYDpi(pContext).toDouble()).toInt()} mm"
        }

        return ""
    }

    /**
     * Lists each supported display mode as width x height @ refresh rate, one per line with no
     * trailing newline, e.g. "1080x2400@60Hz\n1080x2400@120Hz". Display.Mode needs API 23, so
     * older releases yield an empty string, as do a null context and a missing display.
     */
    @JvmStatic
    fun getScreenSupportSize(pContext: Context?): String {
        var retVal = ""
        if(pContext != null) {
            // Stays null when findDisplay returns null; the elvis below then turns it into an
            // empty string.
            var screenSize : String ?= null;
            findDisplay(pContext)?.let {
                screenSize = ""
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    // At most one fraction digit, dropped when zero: 59.94 prints as 59.9 and 60.0
                    // as 60. DecimalFormat follows the default locale, so the decimal separator
                    // can differ.
                    val decimalFormat = DecimalFormat("#.#")

                    var index = 0
                    for (mode in it.supportedModes) {
                        index ++
                        screenSize += "${mode.physicalWidth}x${mode.physicalHeight}@${decimalFormat.format(mode.refreshRate)}Hz"
                        // index counts modes already written, so the newline goes only between
                        // entries.
                        if(index < it.supportedModes.size) {
                            screenSize += "\n"
                        }
                    }
                }
            }

            retVal = screenSize ?: ""
        }

        return retVal
    }

    /**
     * Guesses the panel technology from the device brand and model, or returns an empty string.
     */
    @JvmStatic
    fun getScreenTechnology(): String {
        var panelType = ""
        // Brand and model are lowercased with the default locale before matching, so labels only
        // match when written in lowercase. Any brand or model not listed keeps the empty result,
        // and the huawei branch always does. Each matched code resolves through getPanelTypeName,
        // e.g. meizu "mx6" maps to 38, "TDDI".
        when (Build.BRAND.lowercase(Locale.getDefault())) {
            "blackshark" -> panelType = when (Build.MODEL.lowercase(Locale.getDefault())) {
                "skr-a0" -> getPanelTypeName(6)
                "DTL-A0", -> getPanelTypeName(29)

                "awm-a0" -> getPanelTypeName(26)
                "skw-a0" -> getPanelTypeName(29)

                else -> ""
            }

            "huawei" -> panelType = when (Build.MODEL.lowercase(Locale.getDefault())) {
                else -> ""
            }

            "meizu" -> panelType = when (Build.MODEL.lowercase(Locale.getDefault())) {
                "pro 6s",
                "pro 6 plus",
                "pro 7 plus",
                "15plus",
                "16plus",
                "15 plus",
                "16 plus",
                "16s",
                "16x",
                "zero",
                "pro 5",
                "pro 6",
                "16",
                "pro 7",
                "15", -> getPanelTypeName(29)

                "c9 pro",
                "m1note",
                "m2note",
                "m1 note",
                "m2 note",
                "c9",
                "c9pro",  -> getPanelTypeName(5)

                "m1",
                "m9",
                "mx2",
                "",
                -> getPanelTypeName(1)

                "m3 max",
                "m5note",
                "m6note",
                "m8lite",
                "mx4pro",
                "note 8",
                "note 9",
                "a5",
                "e3",
                "m2",
                "m3",
                "m5",
                "m6",
                "m8",
                "v8",
                "x8",
                "m15",
                "m3s",
                "m5c",
                "m5s",
                "m6s",
                "m6t",
                "m8c",
                "u10",
                "u20",
                "m57a",
                "m3max",
                "m57am",
                "m57au",
                "mx4 pro",
                "15lite",
                "15 lite",
                "m5 note",
                "m6 note",
                "m8 lite",
                -> getPanelTypeName(6)

                "m1 metal",
                "m3note",
                "e2",
                "m3 note",
                "m1metal",
                "m3e",
                -> getPanelTypeName(8)

                "mx3",
                "mx4",
                -> getPanelTypeName(13)

                "mx5",
                "mx5e",
                -> getPanelTypeName(26)

                "mx6", -> getPanelTypeName(38)
                "mx", -> getPanelTypeName(4)

                else -> ""
            }

            "xiaomi" -> panelType = when (Build.MODEL.lowercase(Locale.getDefault())) {
                "mi 2a",
                "mi 2s",
                "mi 3c",
                "mi 3w",
                "mi 4c",
                "mi 4i",
                "mi 4s",
                "mi 4w",
                "mi 5s",
                "mi 5x",
                "mi 6x",
                "mi a1",
                "mi a2",
                "mi pad 4",
                "mi-4c",
                "mi-4s",
                "mi note 3",
                "mi pad 4 plus",
                "mix",
                "mi max 2",
                "mi max 3",
                "mi pad 2",
                "mi pad 3",
                "mi pad",
                "mi a2 lite",
                "mi note plus",
                "redmi 5 plus",
                "pocophone f1",
                "mi max 3 pro",
                "mix 2s",
                "mi mix 2s",
                "redmi note 2",
                "redmi note 3",
                "redmi note 4",
                "redmi note 5",
                "redmi note 7",
                "mi note lte",
                "redmi note 4x",
                "redmi note 5a",
                "mi 6 plus",
                "redmi 2",
                "redmi 3",
                "redmi 4",
                "redmi 5",
                "redmi 6",
                "redmi 7",
                "mi play",
                "mi 4lte",
                "mi note",
                "hm note 1td",
                "hm note 1lte",
                "hm 1std",
                "redmi 5a",
                "redmi 6a",
                "redmi go",
                "poco f1",
                "kenzo",
                "mi note pro",
                "redmi note 5 pro",
                "hm 1s",
                "hm note 1c",
                "hm note 1w",
                "redmi 2a",
                "redmi 3s",
                "redmi 4a",
                "kate",
                "mi 5",
                "mi 6",
                "hennessy",
                "hm 2a",
                "mi 5s plus",
                "redmi 3s plus",
                "2013023",
                "hm 1sc",
                "hm 1sw",
                "redmi note 3 pro",
                "redmi note 6 pro",
                "redmi note 7 pro",
                "redmi 3x",
                "redmi 4x",
                "redmi y1",
                "redmi y2",
                "redmi y3",
                "redmi s2",
                "redmi y1 lite",
                "2014501",
                "2014811",
                "2014813",
                "2014817",
                "2014818",
                "2014819",
                "hm2014811",
                "hm2014813",
                "hm2014817",
                "redmi 6 pro",
                "redmi note 5a prime",
                "mi 8 lite",
                "mi 8 pro",
                "mi 3td",
                "mi 4td",
                "mi max",
                "mi mix", -> getPanelTypeName(6)

                "mi 5c",
                "mix 2",
                "mi mix 2",
                -> getPanelTypeName(13)

                "mi note 2",
                "MI NOTE 2",
                "redmi pro", -> getPanelTypeName(25)

                "mi mix 3 5g",
                "mi 8",
                "mi 8 se",
                "mix 3",
                "mi mix 3",
                "mix 3 5g", -> getPanelTypeName(26)

                "mi 8 screen fingerprint edition",
                "mi 9",
                "mi 9 se",
                "mi 9 transparent edition",
                "mi 8 explorer edition", -> getPanelTypeName(29)

                else -> ""
            }
        }

        return panelType
    }

    /**
     * Falls back to a fixed 48 pixels when the context is null or the framework status_bar_height
     * dimen cannot be found; otherwise returns that dimen's pixel size.
     */
    @JvmStatic
    fun getStatusHeight(pContext: Context?): Int {
        pContext?: return 48
        val identifier = pContext.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (identifier > 0) pContext.resources.getDimensionPixelSize(identifier) else 48
    }

    /**
     * Physical pixels per inch along X, from the display metrics first and the resources second;
     * 0F for a null context. getScreenDiagonal and getScreenSizeFormatMM divide by this value.
     */
    @JvmStatic
    fun getXDpi(pContext: Context?): Float {
        if(pContext != null) {
            val display = findDisplay(pContext)
            if (display != null) {
                val dm = DisplayMetrics()
                display.getMetrics(dm)
                return dm.xdpi
            } else {
                return pContext.resources.displayMetrics.xdpi
            }
        }

        return 0F
    }

    /**
     * Formats both axes as "xdpi / ydpi", e.g. "440.0 / 440.0", with the same
     * display-then-resources order.
     */
    @JvmStatic
    fun getXYDpi(pContext: Context?): String {
        if(pContext != null) {
            // The let branch and the run fallback each yield a string, so only a null context
            // reaches the empty result.
            val value = findDisplay(pContext)?.let {
                val dm = DisplayMetrics()
                it.getMetrics(dm)
                return@let "${dm.xdpi} / ${dm.ydpi}"
            } ?: run {

                val displayMetrics = pContext.resources.displayMetrics
                return@run "${displayMetrics.xdpi} / ${displayMetrics.ydpi}"
            }

            if(value != null) {
                return value
            }
        }

        return ""
    }

    /**
     * Y counterpart of getXDpi with the same lookup order and 0F fallback; used for the vertical
     * inch and millimetre values.
     */
    @JvmStatic
    fun getYDpi(pContext: Context?): Float {
        if(pContext != null) {
            val display = findDisplay(pContext)
            if (display != null) {
                val dm = DisplayMetrics()
                display.getMetrics(dm)
                return dm.ydpi
            } else {
                return pContext.resources.displayMetrics.ydpi
            }
        }

        return 0F
    }

    /**
     * Compares the space above the view (top) with the space below it (screen height minus bottom)
     * and returns true when more lies above, so the view sits in the lower part. top and bottom
     * are relative to the view's parent, while the height is the full real screen. Example: height
     * 2000, top 1200, bottom 1400 gives 1200 > 600, true.
     */
    @JvmStatic
    fun isOnHalfOfWindow(pContext: Context, pView: View): Boolean {
        val onScreen: Boolean

        val screenHeight: Int = getScreenHeight(pContext)
        val top = pView.top
        val bottom = pView.bottom

        onScreen = top > screenHeight - bottom

        return onScreen
    }

    /**
     * Divides by the resources' density and adds 0.5 before truncating: 44 px at density 2.75 is
     * 16.0, plus 0.5 gives 16. Only non-negative input rounds to the nearest value.
     */
    @JvmStatic
    fun px2dip(pContext: Context,
               pFloat: Float): Int {
        val value = pContext.resources.displayMetrics
        return (pFloat / value.density + 0.5f).toInt()
    }

    /**
     * Like dip2px but with COMPLEX_UNIT_SP, so the result scales with the user's font size as well
     * as density.
     */
    @JvmStatic
    fun sp2px(pContext: Context,
              pFloat: Float): Int {
        val value = pContext.resources.displayMetrics
        return (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, pFloat, value) + 0.5f).toInt()
    }

    /**
     * Returns the default display for the context, or null if it cannot be obtained.
     */
    private fun findDisplay(pContext: Context?): Display? {
        var targetDisplay: Display? = null
        try {
            if(pContext != null) {
                // From API 30 the default display comes from DisplayManagerCompat, and a display
                // context built for it supplies the Display; if the manager returns null, the
                // context's own display is used. Context.getDisplay throws for contexts not tied
                // to a display, and the catch below turns that, like any other exception, into a
                // null result.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val displayManager = DisplayManagerCompat.getInstance(pContext)
                    val display = displayManager.getDisplay(Display.DEFAULT_DISPLAY)
                    targetDisplay = display?.let {
                        val displayContext = pContext.createDisplayContext(it)
                        displayContext.display
                    } ?: run {
                        return@run pContext.display
                    }
                } else {
                    // Before API 30 the WindowManager's defaultDisplay is read; the as? cast
                    // leaves targetDisplay null when the service is not a WindowManager.
                    val systemService = pContext.getSystemService(Context.WINDOW_SERVICE)
                    val windowManager = systemService as? WindowManager
                    targetDisplay = windowManager?.defaultDisplay
                }
            }
        } catch (e: Exception){}

        return targetDisplay
    }

    /**
     * Display.getHdrCapabilities needs API 24, so older releases, a null context and a missing
     * display give null.
     */
    fun getDisplayHdrCapabilities(pContext: Context?): Display.HdrCapabilities? {
        var capabilities : Display.HdrCapabilities ?= null
        if(pContext != null) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                findDisplay(pContext)?.let {
                    capabilities = it.hdrCapabilities
                }
            }
        }
        return capabilities
    }

    /**
     * Returns the desired maximum average luminance, or 0F when the API is below 24, the context
     * is null, no display is found or the display reports no HDR capabilities.
     */
    fun getDisplayHdrMaxAverageLuminance(pContext: Context?): Float {
        var lum  = 0F
        if(pContext != null) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                findDisplay(pContext)?.let {
                    lum = it.hdrCapabilities?.desiredMaxAverageLuminance ?: 0F
                }
            }
        }
        return lum
    }

    /**
     * Same gating and 0F fallback as the average variant, reading desiredMaxLuminance.
     */
    fun getDisplayHdrMaxLuminance(pContext: Context?): Float {
        var lum  = 0F
        if(pContext != null) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                findDisplay(pContext)?.let {
                    lum = it.hdrCapabilities?.desiredMaxLuminance ?: 0F
                }
            }
        }
        return lum
    }

    /**
     * Same gating again for desiredMinLuminance; a 0F result cannot be told apart from a real
     * minimum of zero.
     */
    fun getDisplayHdrMinLuminance(pContext: Context?): Float {
        var lum  = 0F
        if(pContext != null) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                findDisplay(pContext)?.let {
                    lum = it.hdrCapabilities?.desiredMinLuminance ?: 0F
                }
            }
        }
        return lum
    }

    /**
     * Maps a panel type code to its display name; unknown codes give an empty string.
     */
    private fun getPanelTypeName(type: Int): String {
        var panelType = ""

        // Codes are matched by value, so branch order does not matter; every code from 1 to 40 has
        // a name, and anything else keeps the empty default.
        when (type) {
            11 -> panelType = "AH-IPS"
            4 -> panelType = "ASV"
            40 -> panelType = "a-Si TFT"
            37 -> panelType = "AHVA"
            26 -> panelType = "AMOLED"
            32 -> panelType = "Curved P-OLED"
            33 -> panelType = "Curved Super AMOLED"
            27 -> panelType = "Dynamic AMOLED"
            35 -> panelType = "E Ink"
            34 -> panelType = "Super Flexible AMOLED"
            12 -> panelType = "HD-IPS"
            5 -> panelType = "IGZO"
            6 -> panelType = "IPS LCD"
            7 -> panelType = "IPS Plus LCD"
            13 -> panelType = "JDI IPS"
            8 -> panelType = "LTPS LCD"
            36 -> panelType = "MVA"
            25 -> panelType = "OLED"
            28 -> panelType = "Optic AMOLED"
            31 -> panelType = "P-OLED"
            24 -> panelType = "3D IPS LCD"
            23 -> panelType = "3D LCD"
            2 -> panelType = "PLS TFT"
            29 -> panelType = "Super AMOLED"
            30 -> panelType = "Super AMOLED Plus"
            9 -> panelType = "Super IPS"
            10 -> panelType = "Super IPS+ LCD"
            20 -> panelType = "Super LCD3"
            17 -> panelType = "Super Clear LCD"
            19 -> panelType = "Super LCD2"
            3 -> panelType = "Super PLS TFT"
            39 -> panelType = "S-CG-Silicon LCD"
            18 -> panelType = "S-LCD"
            38 -> panelType = "TDDI"
            21 -> panelType = "Super LCD5"
            22 -> panelType = "Super LCD6"
            1 -> panelType = "TFT"
            16 -> panelType = "True Full HD IPS+"
            15 -> panelType = "True HD-IPS"
            14 -> panelType = "RGBW IPS"
            else -> { }
        }

        return panelType
    }

    /**
     * Real screen height minus status bar and action bar heights. For a null context this is 0 -
     * 48 - 0 = -48, since getStatusHeight falls back to 48.
     */
    @JvmStatic
    fun getDisplayHeight(pContext: Context?): Int {
        return getScreenHeight(pContext) - getStatusHeight(pContext) - getActionBarHeight(pContext)
    }

    /**
     * Same subtraction without the action bar; a null context gives -48 here too.
     */
    @JvmStatic
    fun getDisplayHeightMinusStatus(pContext: Context?): Int {
        return getScreenHeight(pContext) - getStatusHeight(pContext)
    }

    /**
     * Returns the display's Surface rotation constant; a null context or missing display gives 0,
     * the same value as no rotation.
     */
    @JvmStatic
    fun getDisplayRotation(pContext: Context?): Int {
        var rotation = 0
        if(pContext != null) {
            findDisplay(pContext)?.let {
                rotation = it.rotation
            }
        }
        return rotation
    }

    /**
     * Falls back to 0, Display.STATE_UNKNOWN, when no display can be read.
     */
    @JvmStatic
    fun getDisplayState(pContext: Context?): Int {
        var state = 0
        if(pContext != null) {
            findDisplay(pContext)?.let {
                state = it.state
            }
        }
        return state
    }

    /**
     * Defaults to 60F when the context is null or no display is found; otherwise returns the
     * display's current refresh rate.
     */
    @JvmStatic
    fun getRefreshRate(pContext: Context?): Float {
        var refreshRate = 60F
        if(pContext != null) {
            findDisplay(pContext)?.let {
                refreshRate = it.refreshRate
            }
        }
        return refreshRate
    }

    /**
     * Real pixel height from getScreenRealSize; 0 for a null context.
     */
    @JvmStatic
    fun getScreenHeight(pContext: Context?): Int {
        return getScreenRealSize(pContext).y
    }

    /**
     * Height over width as Float, e.g. 2400 / 1080 is about 2.22; when both are 0 the float
     * division gives NaN rather than throwing.
     */
    @JvmStatic
    fun getScreenRatio(pContext: Context?): Float {
        return getScreenHeight(pContext).toFloat() / getScreenWidth(pContext)
    }

    /**
     * Gives text such as "1080 x 2400"; each side is a separate getScreenRealSize query.
     */
    @JvmStatic
    fun getScreenResolution(pContext: Context?): String {
        return "${getScreenWidth(pContext)} x ${getScreenHeight(pContext)}"
    }

    /**
     * Real pixel width from getScreenRealSize; 0 for a null context.
     */
    @JvmStatic
    fun getScreenWidth(pContext: Context?): Int {
        return getScreenRealSize(pContext).x
    }

    /**
     * Buckets densityDpi with strict greater-than thresholds, so a boundary value falls into the
     * lower bucket: 480 and 440 both give "xxhdpi", and 160 gives "mdpi". A dpi of 0 gives "ldpi",
     * while a null context gives an empty string.
     */
    fun getScreenResolutionLevel(pContext: Context?): String {
        if(pContext != null) {
            val densityDpi = getDensityDpi(pContext)
            return if (densityDpi > 480) "xxxhdpi"
            else if (densityDpi > 320) "xxhdpi"
            else if (densityDpi > 240) "xhdpi"
            else if (densityDpi > 160) "hdpi"
            else if (densityDpi > 120) "mdpi"
            else "ldpi"
        }

        return ""
    }
}
