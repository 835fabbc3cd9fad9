/*
 * Reads Camera2 characteristics camera by camera into CameraInfo records and derives photo and
 * video resolution text from them. Construction drives everything: init calls queryCamera2Info,
 * sorts the records by photo pixel count with the largest first, stores them in the companion
 * list, then appends per-facing summary lines to the four companion strings. The getters and
 * getSFrontFacing/getSRearFacing read only that companion state, so they reflect whatever the
 * latest construction stored. getInstance creates the object lazily under a class lock so callers
 * can share one instance.
 */
package com.solsanix.news.client.util

import android.content.Context
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.params.StreamConfigurationMap
import android.media.CamcorderProfile
import android.media.MediaRecorder
import android.os.Build
import android.util.Log
import android.util.Size
import com.solsanix.news.client.model.bean.CameraInfo
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Locale
import kotlin.math.pow

/**
 * 摄像头帮助类
 */
class CameraUtil(context: Context) {

    /**
     * The whole camera query runs synchronously on the constructing thread, and the four companion
     * strings are only ever appended to here, never cleared.
     */
    init {
        // Sorting by picPixel in descending order puts the highest-resolution camera first, which
        // is what lets frontCameraInfo and rearCameraInfo pick the best camera of a facing with
        // firstOrNull.
        val cameraInfoList = queryCameraInfo(context).sortedByDescending { it.picPixel }
        // This must be assigned before the loop, because countByFacing reads this companion list;
        // if it were unset the count would be 0 and no line breaks would be added.
        Companion.cameraInfoList = cameraInfoList

        // Worked example for moreOfThisFacing: with rear cameras at indices 0, 2 and 3, index 2
        // sees two rear cameras among the first three entries, and 2 < 3, so it gets a newline;
        // index 3 sees 3, which is not less than 3, so the last rear line gets none.
        cameraInfoList.forEachIndexed { index, cameraInfo ->
            // Each facing's lines are joined with "\n": a line gets one while a later camera of the
            // same facing follows in the list.
            val moreOfThisFacing = cameraInfoList.take(index + 1).count { it.facing == cameraInfo.facing } <
                countByFacing(cameraInfo.facing)
            // 照片分辨率
            var picPixel = DecimalFormat("#.#")
                .format((cameraInfo.picPixel / FORMAT_DIGITAL))
            // Megapixels are formatted with one decimal. For example, 4000x3000 = 12,000,000 px
            // gives "12" and 1920x1080 gives "2.1". Anything under 0.05 MP, such as 176x144,
            // formats as "0", and the camera is then left out of the photo text.
            if (strPixelToFloat(picPixel) > 0) {
                // Only back and front facings produce text; external cameras and the -1 fallback
                // for a missing LENS_FACING are skipped.
                when (cameraInfo.facing) {
                    CameraCharacteristics.LENS_FACING_BACK -> {
                        sRearFacing += formatResolution(
                            picPixel,
                            cameraInfo.picWidth,
                            cameraInfo.picHeight
                        )
                        if (moreOfThisFacing) {
                            sRearFacing += "\n"
                        }
                    }
                    CameraCharacteristics.LENS_FACING_FRONT -> {
                        sFrontFacing += formatResolution(
                            picPixel,
                            cameraInfo.picWidth,
                            cameraInfo.picHeight
                        )
                        if (moreOfThisFacing) {
                            sFrontFacing += "\n"
                        }
                    }
                }
            }

            // 视频分辨率
            val videoPixel = DecimalFormat("#.#")
                .format((cameraInfo.videoPixel / FORMAT_DIGITAL))
            // videoPixel is filled by queryCamera2Info only when a CamcorderProfile was found and
            // matched a MediaRecorder size; otherwise it keeps the value CameraInfo starts with.
            if (strPixelToFloat(videoPixel) > 0) {
                when (cameraInfo.facing) {
                    CameraCharacteristics.LENS_FACING_BACK -> {
                        sRearVideoResolution += formatResolution(
                            videoPixel,
                            cameraInfo.videoWidth,
                            cameraInfo.videoHeight
                        )
                        if (moreOfThisFacing) {
                            sRearVideoResolution += "\n"
                        }
                    }
                    CameraCharacteristics.LENS_FACING_FRONT -> {
                        sFrontVideoResolution += formatResolution(
                            videoPixel,
                            cameraInfo.videoWidth,
                            cameraInfo.videoHeight
                        )
                        if (moreOfThisFacing) {
                            sFrontVideoResolution += "\n"
                        }
                    }
                }
            }
        }
    }

    /**
     * Counts over the companion list, not a local copy, so it returns 0 until init has assigned
     * that list.
     */
    private fun countByFacing(facing: Int): Int {
        return cameraInfoList?.count { it.facing == facing } ?: 0
    }

    /**
     * Produces text such as "12 MP (4000x3000)". The default locale applies to the %d fields,
     * while pixel arrives already formatted by DecimalFormat.
     */
    private fun formatResolution(pixel: String, width: Int, height: Int): String {
        return String.format(
            Locale.getDefault(),
            "%s %s (%dx%d)",
            pixel,
            "MP",
            width,
            height
        )
    }

    private fun queryCameraInfo(context: Context): List<CameraInfo> {
        return queryCamera2Info(context)
    }

    /**
     * Builds one CameraInfo per camera id and adds it only after all of its fields are read. If
     * getSystemService throws or gives no CameraManager, the result is an empty list. An exception
     * while reading a camera is logged and ends the loop; the cameras added so far are returned
     * and the one in progress is dropped.
     */
    private fun queryCamera2Info(context: Context): List<CameraInfo> {
        val mCameraInfoList: MutableList<CameraInfo> = ArrayList()
        val manager = try {
            context.getSystemService(Context.CAMERA_SERVICE) as? CameraManager
        } catch (e: Throwable) {
            null
        } ?: return mCameraInfoList
        try {
            val arryIds: Array<String> = manager.cameraIdList
            for (id in arryIds) {
                val characteristics: CameraCharacteristics = manager.getCameraCharacteristics(id)
                val cameraInfo = CameraInfo()
                cameraInfo.facing =
                    characteristics[CameraCharacteristics.LENS_FACING] ?: -1

                // 设备系统信息
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    cameraInfo.version = characteristics[CameraCharacteristics.INFO_VERSION] ?: ""
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    cameraInfo.version = characteristics[CameraCharacteristics.INFO_VERSION] ?: ""
                }

                // 硬件传感器相关功能
                // 最大焦距
                val focalLengths =
                    characteristics[CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS]
                // Keeps the largest advertised focal length that exceeds the value CameraInfo
                // starts with.
                if (focalLengths != null && focalLengths.isNotEmpty()) {
                    for (item in focalLengths) {
                        if (cameraInfo.focalLengthMax < item) {
                            cameraInfo.focalLengthMax = item
                        }
                    }
                }

                // 传感器 ISO 感光度范围
                characteristics[CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE]?.let { r ->
                    cameraInfo.isoRange = r
                }
                // 传感器 快门速度 (曝光时间)
                characteristics[CameraCharacteristics.SENSOR_INFO_EXPOSURE_TIME_RANGE]?.let { r ->
                    cameraInfo.exposureTimeRange = r
                }
                // 自动曝光目标 FPS 范围
                characteristics[CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES]?.let { fpsRangeArray ->
                    fpsRangeArray.forEachIndexed { index, fpsRange ->
                        cameraInfo.fpsRange = if (index == 0) {
                            // The first range seeds the value, and Range.extend then widens it to
                            // the smallest range covering both, so [15,30] and [30,60] become
                            // [15,60].
                            fpsRange
                        } else {
                            cameraInfo.fpsRange.extend(fpsRange)
                        }
                    }
                }
                // 自动曝光补偿范围
                characteristics[CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE]?.let { r ->
                    cameraInfo.aeCompensationRange = r
                }
                // 自动曝光补偿步长
                characteristics[CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP]?.let { r ->
                    cameraInfo.aeCompensationStep = "${r.numerator}/${r.denominator}"
                }
                // ISO 数字增益范围
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // This key is read only on Android N and later, where it exists.
                    characteristics[CameraCharacteristics.CONTROL_POST_RAW_SENSITIVITY_BOOST_RANGE]?.let { r ->
                        cameraInfo.boostRange = r
                    }
                }
                // 光圈值范围
                characteristics[CameraCharacteristics.LENS_INFO_AVAILABLE_APERTURES]?.let { apertures ->
                    apertures.forEachIndexed { index, aperture ->
                        cameraInfo.apertures = (if (index == 0) "" else cameraInfo.apertures) + "F$aperture"
                        // Joins apertures into lines such as "F1.8\nF2.4". Index 0 resets the
                        // field, and the last entry gets no trailing newline.
                        if (index + 1 < apertures.size) {
                            cameraInfo.apertures += "\n"
                        }
                    }
                }
                // 传感器尺寸
                characteristics[CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE]?.let { size ->
                    // 行业所称的尺寸主要是指靶面的尺寸，即传感器感光区域的长和宽也就是X方向和Y方向（水平和垂直方向）的尺寸。照片的分辨率指的是2000万像素和 3000万像素指CMOS上的像素的总个数。
                    // CMOS对角线=根号下（x平方+y平方）
                    // 1/2.3''
                    val diagonal = (size.width.pow(2) + size.height.pow(2)).pow(0.5f)
                    // Divides a fixed constant by the diagonal in millimetres and switches to the
                    // second constant when the quotient exceeds 2. Example: a 6.17 x 4.55 mm
                    // sensor has a diagonal of about 7.67; 16 / 7.67 = 2.09 > 2, so 18 / 7.67 =
                    // 2.35 is used and the result is "1/2.35''".
                    var sensorSize = 16f / (diagonal)
                    if (sensorSize > 2) {
                        sensorSize = 18f / (diagonal)
                    }
                    cameraInfo.sensorSize = "1/" + DecimalFormat("#.##").apply {
                        roundingMode = RoundingMode.HALF_UP
                    }.format(sensorSize) + "''"
                }
                // 最小对焦距离
                cameraInfo.minFocus =
                    characteristics[CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE] ?: -1f
                // 超焦距
                cameraInfo.maxFocus =
                    characteristics[CameraCharacteristics.LENS_INFO_HYPERFOCAL_DISTANCE] ?: -1f
                // 支持的最大深度
                cameraInfo.maxDepth = characteristics[CameraCharacteristics.REQUEST_PIPELINE_MAX_DEPTH] ?: -1
                // 最大放大倍数
                cameraInfo.maxDigitalZoom =
                    characteristics[CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM] ?: -1f

                // 硬件功能
                // 是否支持闪光灯
                cameraInfo.flashSupported =
                    characteristics[CameraCharacteristics.FLASH_INFO_AVAILABLE] ?: false

                // 可用的视频稳定模式
                characteristics[CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES]?.let { modes ->
                    cameraInfo.videoStabilization =
                        (modes.indexOf(CameraMetadata.CONTROL_VIDEO_STABILIZATION_MODE_ON)) >= 0
                }
                // 可用的镜头稳定模式
                characteristics[CameraCharacteristics.LENS_INFO_AVAILABLE_OPTICAL_STABILIZATION]?.let { modes ->
                    cameraInfo.opticalStabilization =
                        (modes.indexOf(CameraMetadata.LENS_OPTICAL_STABILIZATION_MODE_ON)) >= 0
                }
                // 是否支持锁定白平衡
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // White balance and exposure lock availability are read only on Android M and
                    // later; on older versions both fields keep their initial values.
                    cameraInfo.awbLock =
                        characteristics[CameraCharacteristics.CONTROL_AWB_LOCK_AVAILABLE] ?: false
                    // 是否支持锁定曝光模式
                    cameraInfo.aeLock =
                        characteristics[CameraCharacteristics.CONTROL_AE_LOCK_AVAILABLE] ?: false
                }
                // 镜头畸变
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    characteristics[CameraCharacteristics.LENS_DISTORTION]?.let { _ ->
                        // 暂未使用
                    }
                }

                // 可用的流配置，CameraDevice.createCaptureSession() 所需的。
                val scalerStreamConfigurationMap: StreamConfigurationMap? =
                    characteristics[CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP]
                // Photo and video resolutions come from the stream configuration map. Without the
                // map, picPixel can still be set further down from the pixel array size, but
                // videoPixel stays unset.
                if (scalerStreamConfigurationMap != null) {
                    // 支持照片和视频分辨率
                    val jpegSizes: Array<Size>? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Burst-capable devices on M and later report their largest JPEG sizes
                        // separately through getHighResolutionOutputSizes, so those are searched
                        // for the maximum; other devices use the regular output sizes.
                        val caps = characteristics[CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES]
                        if (caps != null && caps.contains(CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_BURST_CAPTURE)) {
                            scalerStreamConfigurationMap.getHighResolutionOutputSizes(ImageFormat.JPEG)
                        } else {
                            scalerStreamConfigurationMap.getOutputSizes(ImageFormat.JPEG)
                        }
                    } else {
                        scalerStreamConfigurationMap.getOutputSizes(ImageFormat.JPEG)
                    }
                    // Keeps the size with the largest area. For example, 4000x3000 (12,000,000)
                    // beats 3840x2160 (8,294,400).
                    if (jpegSizes != null) {
                        jpegSizes.forEach { size ->
                            if (cameraInfo.picPixel < (size.width * size.height)) {
                                cameraInfo.picPixel = (size.width * size.height).toFloat()
                                cameraInfo.picWidth = size.width
                                cameraInfo.picHeight = size.height
                            }
                        }
                    }
                    // The maximum JPEG size is written first with its own newline, so it heads
                    // supportedPicResolution and may appear again among the regular sizes listed
                    // below.
                    if (cameraInfo.picPixel > 0) {
                        cameraInfo.supportedPicResolution += formatResolution(
                            DecimalFormat("#.#").format((cameraInfo.picPixel / FORMAT_DIGITAL)),
                            cameraInfo.picWidth, cameraInfo.picHeight
                        )
                        cameraInfo.supportedPicResolution += "\n"
                    }
                    // Lists each regular JPEG output size in the order the map returns them,
                    // separated by newlines; sizes that format to "0" MP are omitted.
                    val jpegs = scalerStreamConfigurationMap.getOutputSizes(ImageFormat.JPEG)
                    if (jpegs != null) {
                        jpegs.forEachIndexed { index, size ->
                            // 照片分辨率
                            val picPixel = DecimalFormat("#.#")
                                .format((size.width * size.height).toFloat() / FORMAT_DIGITAL)
                            if (strPixelToFloat(picPixel) > 0) {
                                cameraInfo.supportedPicResolution += formatResolution(
                                    picPixel,
                                    size.width,
                                    size.height
                                )
                                if (index + 1 < jpegs.size) {
                                    cameraInfo.supportedPicResolution += "\n"
                                }
                            }
                        }
                    }
                    // The camera id, parsed as an integer, is what findProfile receives; an id
                    // that is not numeric becomes -1.
                    val camcorderProfile = findProfile(id.toIntOrNull() ?: -1)
                    val formats = scalerStreamConfigurationMap.getOutputSizes(MediaRecorder::class.java)
                    if (formats != null) {
                        formats.forEachIndexed { index, size ->
                            // 视频分辨率
                            val videoPixel = DecimalFormat("#.#")
                                .format((size.width * size.height).toFloat() / FORMAT_DIGITAL)
                            if (strPixelToFloat(videoPixel) > 0) {
                                cameraInfo.supportedVideoResolution += formatResolution(
                                    videoPixel,
                                    size.width,
                                    size.height
                                )
                                if (index + 1 < formats.size) {
                                    cameraInfo.supportedVideoResolution += "\n"
                                }
                            }
                        }
                    }

                    // videoPixel becomes the largest MediaRecorder size whose dimensions exactly
                    // equal the profile's frame size. For example, a profile with a 3840x2160
                    // frame sets 8,294,400 only if the map lists 3840x2160; with no exact match
                    // the field is left unchanged.
                    if (camcorderProfile != null) {
                        val sizeList =
                            formats?.filter {
                                it.width == camcorderProfile.videoFrameWidth &&
                                        it.height == camcorderProfile.videoFrameHeight
                            }
                        sizeList?.forEach { size ->
                            if (cameraInfo.videoPixel < size.width * size.height) {
                                cameraInfo.videoPixel = (size.width * size.height).toFloat()
                                cameraInfo.videoWidth = size.width
                                cameraInfo.videoHeight = size.height
                            }
                        }
                    }
                }

                // 传感器硬件像素阵列尺寸
                characteristics[CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE]?.let { size ->
                    cameraInfo.pixelArraySize = size
                    // 行业所称的尺寸主要是指靶面的尺寸，即传感器感光区域的长和宽也就是X方向和Y方向（水平和垂直方向）的尺寸。照片的分辨率指的是2000万像素和 3000万像素指CMOS上的像素的总个数。
                    if (cameraInfo.picPixel < (size.width * size.height)) {
                        // When the sensor's pixel array is larger than the biggest JPEG size, its
                        // area and dimensions replace picPixel, picWidth and picHeight, which then
                        // drive the sorting and summary text in init. The description is appended
                        // at the end of supportedPicResolution after a newline.
                        cameraInfo.picPixel = (size.width * size.height).toFloat()
                        cameraInfo.picWidth = size.width
                        cameraInfo.picHeight = size.height

                        // 照片分辨率
                        val picPixel = DecimalFormat("#.#")
                            .format((cameraInfo.picPixel / FORMAT_DIGITAL))
                        if (strPixelToFloat(picPixel) > 0) {
                            cameraInfo.supportedPicResolution += "\n"
                            cameraInfo.supportedPicResolution += formatResolution(
                                picPixel,
                                cameraInfo.picWidth,
                                cameraInfo.picHeight
                            )
                        }
                    }
                }
                // 最大人脸数量
                cameraInfo.maxFaceCount =
                    characteristics[CameraCharacteristics.STATISTICS_INFO_MAX_FACE_COUNT] ?: 0
                // 最大输入流数量
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // These limits are read only on Android M and later; a missing key gives 0,
                    // and on older versions the fields are left untouched.
                    cameraInfo.maxNumInputStreams =
                        characteristics[CameraCharacteristics.REQUEST_MAX_NUM_INPUT_STREAMS] ?: 0
                    // 最大输出处理数量
                    cameraInfo.maxNumOutputProc =
                        characteristics[CameraCharacteristics.REQUEST_MAX_NUM_OUTPUT_PROC] ?: 0
                }
                // 最大输出处理停滞数量
                cameraInfo.maxNumOutputProcStalling =
                    characteristics[CameraCharacteristics.REQUEST_MAX_NUM_OUTPUT_PROC_STALLING]
                        ?: 0

                // 最大Raw输出流数量
                cameraInfo.maxNumOutputRaw =
                    characteristics[CameraCharacteristics.REQUEST_MAX_NUM_OUTPUT_RAW] ?: 0
                // 最大帧持续时间
                cameraInfo.maxFrameDuration =
                    characteristics[CameraCharacteristics.SENSOR_INFO_MAX_FRAME_DURATION] ?: 0
                // 最大自动白平衡区域
                cameraInfo.awbMaxRegions =
                    characteristics[CameraCharacteristics.CONTROL_MAX_REGIONS_AWB] ?: 0
                // 最大自动曝光区域
                cameraInfo.aeMaxRegions =
                    characteristics[CameraCharacteristics.CONTROL_MAX_REGIONS_AE] ?: 0
                // 最大自动对焦区域
                cameraInfo.afMaxRegions =
                    characteristics[CameraCharacteristics.CONTROL_MAX_REGIONS_AF] ?: 0

                mCameraInfoList.add(cameraInfo)
            }
        } catch (e: Throwable) {
            Log.d(TAG, "getCamera2Info", e)
        }
        return mCameraInfoList
    }

    /**
     * Returns the profile for the first quality in the list that hasProfile accepts for the given
     * id. The list starts from the largest named qualities and ends with QUALITY_HIGH and
     * QUALITY_LOW as fallbacks. Any exception from hasProfile or get is swallowed, and the method
     * returns null.
     */
    private fun findProfile(facing: Int): CamcorderProfile? {
        // The longer list adds qualities that exist from Android R on.
        val qualities: IntArray = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            intArrayOf(
                CamcorderProfile.QUALITY_4KDCI,
                CamcorderProfile.QUALITY_2160P,
                CamcorderProfile.QUALITY_QHD,
                CamcorderProfile.QUALITY_2K,
                CamcorderProfile.QUALITY_1080P,
                CamcorderProfile.QUALITY_720P,
                CamcorderProfile.QUALITY_480P,
                CamcorderProfile.QUALITY_VGA,
                CamcorderProfile.QUALITY_CIF,
                CamcorderProfile.QUALITY_QCIF,
                CamcorderProfile.QUALITY_QVGA,
                CamcorderProfile.QUALITY_HIGH,
                CamcorderProfile.QUALITY_LOW,
            )
        } else {
            intArrayOf(
                CamcorderProfile.QUALITY_2160P,
                CamcorderProfile.QUALITY_1080P,
                CamcorderProfile.QUALITY_720P,
                CamcorderProfile.QUALITY_480P,
                CamcorderProfile.QUALITY_CIF,
                CamcorderProfile.QUALITY_QCIF,
                CamcorderProfile.QUALITY_QVGA,
                CamcorderProfile.QUALITY_HIGH,
                CamcorderProfile.QUALITY_LOW,
            )
        }
        try {
            return qualities.firstOrNull {
                CamcorderProfile.hasProfile(facing, it)
            }?.let { CamcorderProfile.get(facing, it) }
        } catch (e: Exception) {
        }

        return null
    }

    /**
     * Because the list is sorted by picPixel in descending order, this is the highest-resolution
     * front camera with a non-zero photo pixel count. It is null when no such camera exists or the
     * list was never built.
     */
    val frontCameraInfo: CameraInfo?
        get() = cameraInfoList?.firstOrNull {
            it.picPixel > 0 && it.facing == CameraCharacteristics.LENS_FACING_FRONT
        }

    /**
     * Never null despite its type: orEmpty turns an unbuilt list into an empty one, so the filter
     * yields an empty list.
     */
    val frontCameraInfoList: List<CameraInfo>?
        get() = cameraInfoList.orEmpty().filter {
            it.picPixel > 0 && it.facing == CameraCharacteristics.LENS_FACING_FRONT
        }

    val rearCameraInfo: CameraInfo?
        get() = cameraInfoList?.firstOrNull {
            it.picPixel > 0 && it.facing == CameraCharacteristics.LENS_FACING_BACK
        }

    val rearCameraInfoList: List<CameraInfo>?
        get() = cameraInfoList.orEmpty().filter {
            it.picPixel > 0 && it.facing == CameraCharacteristics.LENS_FACING_BACK
        }

    /**
     * Returns the front photo text accumulated in init, with one line per front camera, such as
     * "12 MP (4000x3000)".
     */
    fun getSFrontFacing(): String = sFrontFacing

    fun getSRearFacing(): String = sRearFacing

    companion object {
        private val TAG = CameraUtil::class.java.simpleName

        /**
         * Volatile so that a thread reading INSTANCE outside the lock sees a fully published
         * instance, which the double-checked locking in getInstance relies on.
         */
        @Volatile
        private var INSTANCE: CameraUtil? = null

        // 摄像头列表
        private var cameraInfoList: List<CameraInfo>? = null

        /**
         * Parses a DecimalFormat result back into a number. The comma-to-dot replacement handles
         * locales with a decimal comma, so "2,1" becomes 2.1. A string that still fails to parse
         * gives 1.0f, which callers' > 0 checks treat as present.
         */
        @JvmStatic
        fun strPixelToFloat(picPixel: String): Float {
            return try {
                picPixel.replace(",", ".").toFloat()
            } catch (e: Throwable) {
                1.0f
            }
        }

        /**
         * The number of pixels in one megapixel; dividing an area by it gives the MP value shown
         * in the text.
         */
        const val FORMAT_DIGITAL = 1000000f

        // Return the single CameraUtil instance
        @JvmStatic
        fun getInstance(pContext: Context): CameraUtil {
            // The outer check skips the lock once the instance exists, and the inner check stops
            // two threads that both saw null from each constructing one. Other callers block while
            // the camera query runs inside the lock, and pContext is used only by the call that
            // creates the instance.
            if (INSTANCE == null) {
                synchronized(CameraUtil::class.java) {
                    if (INSTANCE == null) {
                        INSTANCE = CameraUtil(pContext)
                    }
                }
            }

            return INSTANCE!!
        }

        // 后置摄像头支持的照片分辨率描述
        var sRearFacing = ""
        // 前置摄像头支持的照片分辨率描述
        var sFrontFacing = ""
        // 后置支持的拍摄视频分辨率
        var sRearVideoResolution = ""
        // 前置支持的拍摄视频分辨率
        var sFrontVideoResolution = ""
    }
}
