/*
 * Holds one camera's capabilities, such as picture and video sizes, sensor ranges, mode lists kept
 * as text, and stream and region limits, so they can travel between Android components as a
 * Parcelable. writeToParcel flattens every field in declaration order: each Range or Size becomes
 * two values and each Boolean becomes one byte. Anything that reads the parcel back must consume
 * the values in exactly that order and with the same types. The CREATOR companion is the factory
 * Android uses to rebuild instances and arrays.
 */
package com.solsanix.news.client.model.bean

import android.os.Parcel
import android.os.Parcelable
import android.util.Range
import android.util.Size

/**
 * Defaults act as "not filled" markers: -1 for dimensions, pixel counts and focus or zoom values,
 * 0 for counts and limits, an empty string for lists, and Range(0, 0) or Size(0, 0) for ranges and
 * sizes. Range(0, 0) is allowed because lower may equal upper. As a data class, equals, hashCode
 * and copy cover every constructor property.
 */
data class CameraInfo(
    var facing: Int = -1,//前后摄像头标识
    var picWidth: Int = -1,//照片宽度
    var picHeight: Int = -1,//照片高度
    var picPixel: Float = -1F,//照片像素
    var cameraResolution: String = "",//摄像头分辨率
    var supportedPicResolution: String = "",//照片支持分辨率
    var videoWidth: Int = -1,//视频宽度
    var videoHeight: Int = -1,//视频高度
    var videoPixel: Float = -1F,//视频像素
    var videoResolution: String = "",//视频像素分辨率
    var supportedVideoResolution: String = "",//视频支持分辨率
    var version: String = "",//相机版本
    var focalLengthMax: Float = -1F,//最大焦距
    //感光度
    var isoRange: Range<Int> = Range(0, 0),

    var apertures: String = "",//所有可用的光圈值
    //镜头物理尺寸
    var sensorSize: String = "",//镜头物理尺寸
    var pixelArraySize: Size = Size(0, 0),//像素阵列尺寸
    var flashSupported: Boolean = false,

    var videoStabilization: Boolean = false,//防抖相关
    var opticalStabilization: Boolean = false,//防抖相关
    //awb锁定
    var awbLock: Boolean = false,
    //ae锁定
    var aeLock: Boolean = false,
    var fpsRange: Range<Int> = Range(0, 0),
    var exposureTimeRange: Range<Long> = Range(0, 0),
    //ae补偿范围
    var aeCompensationRange: Range<Int> = Range(0, 0),
    //ae补偿步长
    var aeCompensationStep: String = "",
    var boostRange: Range<Int> = Range(0, 0),//增益范围
    var minFocus: Float = -1F,//最小对焦距离
    var maxFocus: Float = -1F,//最大对焦距离
    var maxDigitalZoom: Float = -1F,//最大数字缩放
    var maxDepth: Byte = 0b0,//最大深度
    var maxFrameDuration: Long = 0,//最大帧延时

    var availableCapabilities: String = "",//相机特性
    var aberrationModes: String = "",
    var aeAntibandingModes: String = "",//ae防闪烁模式
    var aeModes: String = "",//ae曝光模式
    var afModes: String = "",//af模式
    var effectModes: String = "",//效果相关
    var sceneModes: String = "",//场景效果
    var controlModes: String = "",
    var videoStabilizationModes: String = "",//防抖模式
    var distortionCorrectionModes: String = "",//畸变校正
    var edgeModes: String = "",//边缘算法
    var hotPixelModes: String = "",//热点算法
    var faceDetectModes: String = "",//脸部算法
    var supportedHardwareLevel: String = "",
    var maxFaceCount: Int = 0,
    var maxNumInputStreams: Int = 0,
    var maxNumOutputProc: Int = 0,
    var maxNumOutputProcStalling: Int = 0,
    var maxNumOutputRaw: Int = 0,
    var aeMaxRegions: Int = 0,
    var afMaxRegions: Int = 0,
    var awbMaxRegions: Int = 0,

    var sensorsOfSupported: String = ""
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readFloat(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readFloat(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readFloat(),
        TODO("isoRange"),
    )

    // Writes a fixed sequence with no field names or tags, so adding, removing or reordering a
    // property here shifts every later value for the reader. flags is not consulted.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(facing)
        parcel.writeInt(picWidth)
        parcel.writeInt(picHeight)
        parcel.writeFloat(picPixel)
        // The string properties are non-null types, so each writeString here gets a real value,
        // with "" when the field is unset.
        parcel.writeString(cameraResolution)
        parcel.writeString(supportedPicResolution)
        parcel.writeInt(videoWidth)
        parcel.writeInt(videoHeight)
        parcel.writeFloat(videoPixel)
        parcel.writeString(videoResolution)
        parcel.writeString(supportedVideoResolution)
        parcel.writeString(version)
        parcel.writeFloat(focalLengthMax)
        // The ISO range is split into lower then upper as two ints. Range(100, 3200), for example,
        // is written as 100 followed by 3200.
        parcel.writeInt(isoRange.lower)
        parcel.writeInt(isoRange.upper)
        parcel.writeString(apertures)
        parcel.writeString(sensorSize)
        // Size is stored as width then height. Size(4000, 3000) is written as 4000, 3000.
        parcel.writeInt(pixelArraySize.width)
        parcel.writeInt(pixelArraySize.height)
        // Each Boolean becomes one byte: 1 for true and 0 for false.
        parcel.writeByte(if (flashSupported) 1 else 0)
        parcel.writeByte(if (videoStabilization) 1 else 0)
        parcel.writeByte(if (opticalStabilization) 1 else 0)
        parcel.writeByte(if (awbLock) 1 else 0)
        parcel.writeByte(if (aeLock) 1 else 0)
        parcel.writeInt(fpsRange.lower)
        parcel.writeInt(fpsRange.upper)
        // The exposure time bounds are Longs, so they take writeLong rather than writeInt like the
        // other ranges.
        parcel.writeLong(exposureTimeRange.lower)
        parcel.writeLong(exposureTimeRange.upper)
        parcel.writeInt(aeCompensationRange.lower)
        parcel.writeInt(aeCompensationRange.upper)
        parcel.writeString(aeCompensationStep)
        parcel.writeInt(boostRange.lower)
        parcel.writeInt(boostRange.upper)
        parcel.writeFloat(minFocus)
        parcel.writeFloat(maxFocus)
        parcel.writeFloat(maxDigitalZoom)
        // maxDepth is already a Byte, so it is written as-is without conversion.
        parcel.writeByte(maxDepth)
        parcel.writeLong(maxFrameDuration)
        parcel.writeString(availableCapabilities)
        parcel.writeString(aberrationModes)
        parcel.writeString(aeAntibandingModes)
        parcel.writeString(aeModes)
        parcel.writeString(afModes)
        parcel.writeString(effectModes)
        parcel.writeString(sceneModes)
        parcel.writeString(controlModes)
        parcel.writeString(videoStabilizationModes)
        parcel.writeString(distortionCorrectionModes)
        parcel.writeString(edgeModes)
        parcel.writeString(hotPixelModes)
        parcel.writeString(faceDetectModes)
        parcel.writeString(supportedHardwareLevel)
        parcel.writeInt(maxFaceCount)
        parcel.writeInt(maxNumInputStreams)
        parcel.writeInt(maxNumOutputProc)
        parcel.writeInt(maxNumOutputProcStalling)
        parcel.writeInt(maxNumOutputRaw)
        parcel.writeInt(aeMaxRegions)
        parcel.writeInt(afMaxRegions)
        parcel.writeInt(awbMaxRegions)
        // This is the last value written, so a reader must stop after it.
        parcel.writeString(sensorsOfSupported)
    }

    // 0 means the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Android locates the factory through the name CREATOR, so this companion must keep that name.
    companion object CREATOR : Parcelable.Creator<CameraInfo> {
        /**
         * Delegates to the Parcel constructor above.
         */
        override fun createFromParcel(parcel: Parcel): CameraInfo {
            return CameraInfo(parcel)
        }

        /**
         * Returns an array of the requested size whose slots are all null until they are filled.
         */
        override fun newArray(size: Int): Array<CameraInfo?> {
            return arrayOfNulls(size)
        }
    }


}
