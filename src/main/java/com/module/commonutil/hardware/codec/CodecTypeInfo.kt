package com.module.commonutil.hardware.codec

import android.os.Parcel
import android.os.Parcelable
import android.util.Range

import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import kotlinx.parcelize.TypeParceler

private object IntRangeParceler : Parceler<Range<Int>> {
    override fun create(parcel: Parcel): Range<Int> = Range(parcel.readInt(), parcel.readInt())

    override fun Range<Int>.write(parcel: Parcel, flags: Int) {
        parcel.writeInt(lower)
        parcel.writeInt(upper)
    }
}

/**
 * Range(0,0) and zero alignments are defaults that stay in place when a type reports no video
 * capabilities, such as audio or image MIME types.
 */
@Parcelize
@TypeParceler<Range<Int>, IntRangeParceler>()
data class CodecTypeInfo(var typeName: String ="",
                         var heightAlignment: Int =0,
                         var widthAlignment : Int =0,
                         /**
                          * 码率范围
                          */
                         var bitrateRange: @RawValue Range<Int> = Range(0,0),
                         /**
                          * 支持的帧率范围
                          */
                         var  supportedFrameRates : @RawValue Range<Int>  = Range(0,0),
                         /**
                          * 支持的宽范围
                          */
                         var supportedWidths : @RawValue Range<Int> = Range(0,0),
                         /**
                          * 支持的高范围
                          */
                         var supportedHeights : @RawValue Range<Int>  = Range(0,0)
) :Parcelable{}
