/*
 * Holds one camera's reported capabilities as a flat, mutable record that can be sent between
 * components through a Parcel. Every property has a default: -1 for unknown sizes, pixel counts,
 * focus and zoom values, 0 for counts and the maximum depth and frame duration, empty strings for
 * the list-style mode descriptions, and zero-width ranges and sizes. A caller can therefore build
 * an empty instance and assign only the values it obtains. The kotlinx.parcelize plugin generates
 * both the writing and the reading code from the constructor. Because of this, the properties
 * travel in declaration order and need no hand-written Parcelable methods.
 */
package com.module.commonutil.hardware.camera

import android.os.Parcelable
import android.util.Range
import android.util.Size
import com.module.commonutil.hardware.IntRangeParceler
import com.module.commonutil.hardware.LongRangeParceler
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.WriteWith

@Parcelize
data class CameraInfo(
    var facing: Int = -1, // 朝向:前置/后置
    var picWidth: Int = -1, // 相机支持的照片最大宽度
    var picHeight: Int = -1, // 相机支持的照片最大高度
    var picPixel: Float = -1f, // 相机支持的照片最大像素
    var cameraResolution: String = "", // 相机支持的最大分辨率字符串
    var supportedPicResolution: String = "", // 相机支持的拍照分辨率
    var videoWidth: Int = -1, // 相机录制最大视频的宽度
    var videoHeight: Int = -1, // 相机录制最大视频的高度
    var videoPixel: Float = -1f, // 相机录制最大视频的像素
    var videoResolution: String = "", // 相机录制最大视频的分辨率字符串
    var supportedVideoResolution: String = "", // 相机支持的录像分辨率
    var version: String = "", // 相机版本号
    var focalLengthMax: Float = -1f, // 相机最大焦距
    var isoRange: @WriteWith<IntRangeParceler> Range<Int> = Range(0, 0), // 相机支持的ISO值范围
    var apertures: String = "", // 相机支持的光圈值
    var sensorSize: String = "", // 相机Sensor物理尺寸
    var pixelArraySize: Size = Size(0, 0), // 相机支持的静态图大小(sensor输出)
    var flashSupported: Boolean = false, // 是否支持闪光灯
    var videoStabilization: Boolean = false, // 是否支持电子防抖
    var opticalStabilization: Boolean = false, // 是否支持光学防抖
    var awbLock: Boolean = false, // 是否支持AWB锁定
    var aeLock: Boolean = false, // 是否支持AE锁定
    var fpsRange: @WriteWith<IntRangeParceler> Range<Int> = Range(0, 0), // 相机支持的帧率范围
    var exposureTimeRange: @WriteWith<LongRangeParceler> Range<Long> = Range(0L, 0L), // 支持的相机曝光时间范围
    var aeCompensationRange: @WriteWith<IntRangeParceler> Range<Int> = Range(0, 0), // 相机Ae曝光补偿可调节的范围
    var aeCompensationStep: String = "", // 相机曝光补偿调节的单位步长
    var boostRange: @WriteWith<IntRangeParceler> Range<Int> = Range(0, 0), // 相机支持的增益(boost)范围
    var minFocus: Float = -1f, // 最小对焦距离
    var maxFocus: Float = -1f, // 最大对焦距离
    var maxDigitalZoom: Float = -1f, // 最大数码变焦倍率
    var maxDepth: Byte = 0, // 最大容纳Depth深度
    var maxFrameDuration: Long = 0L, // 相机一个输出帧的最长曝光时间
    var availableCapabilities: String = "", // 可用的相机功能列表
    var aberrationModes: String = "", // 可用设置的消除色差模式列表
    var aeAntibandingModes: String = "", // 可用设置的自动曝光抗带闪烁(频闪)模式列表
    var aeModes: String = "", // 可用设置的自动曝光模式列表
    var afModes: String = "", // 相机支持的多级对焦模式列表
    var effectModes: String = "", // 相机支持的指定效果列表
    var sceneModes: String = "", // 相机支持的特定场合列表
    var controlModes: String = "", // 相机支持的总体模式列表
    var videoStabilizationModes: String = "", // 相机支持的视频稳定技术列表
    var distortionCorrectionModes: String = "", // 相机支持的变形矫正模式列表
    var edgeModes: String = "", // 相机支持的边缘增强模式列表
    var hotPixelModes: String = "", // 相机支持的热像素校正模式列表
    var faceDetectModes: String = "", // 相机支持的人脸检测模式列表
    var supportedHardwareLevel: String = "", // 相机支持的硬件层级
    var maxFaceCount: Int = 0, // 相机支持的最大人脸检测个数
    var maxNumInputStreams: Int = 0, // 相机最大可用Input数据流个数
    var maxNumOutputProc: Int = 0, // 相机最大可用Output数据流个数
    var maxNumOutputProcStalling: Int = 0, // 相机最大可用Output堵塞流个数
    var maxNumOutputRaw: Int = 0, // 相机最大可用Output原始流个数
    var aeMaxRegions: Int = 0, //  相机AE最大可用测光区域个数
    var afMaxRegions: Int = 0, //  相机AF最大可用测光区域个数
    var awbMaxRegions: Int = 0, //  相机AWB最大可用测光区域个数
    var sensorsOfSupported: String = "" // 相机支持的传感器列表

) : Parcelable
