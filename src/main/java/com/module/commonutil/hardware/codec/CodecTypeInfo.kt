/*
 * Holds one MIME type's video limits for a codec, which CodecUtil.getSupportCodecInfo fills in and
 * widens. It is Parcelable, so it can be put into a Bundle or Intent.
 */
package com.module.commonutil.hardware.codec

import android.os.Parcelable
import android.util.Range

import com.module.commonutil.hardware.IntRangeParceler
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.WriteWith

/**
 * Every range defaults to Range(0,0) and is written through IntRangeParceler, because
 * android.util.Range is not itself Parcelable. Alignments stay 0 until video capabilities are
 * copied in.
 */
@Parcelize
data class CodecTypeInfo(var typeName: String ="",
                         var heightAlignment: Int =0,
                         var widthAlignment : Int =0,
                         /**
                          * 码率范围
                          */
                         var bitrateRange: @WriteWith<IntRangeParceler> Range<Int> = Range(0,0),
                         /**
                          * 支持的帧率范围
                          */
                         var  supportedFrameRates : @WriteWith<IntRangeParceler> Range<Int>  = Range(0,0),
                         /**
                          * 支持的宽范围
                          */
                         var supportedWidths : @WriteWith<IntRangeParceler> Range<Int> = Range(0,0),
                         /**
                          * 支持的高范围
                          */
                         var supportedHeights : @WriteWith<IntRangeParceler> Range<Int>  = Range(0,0)
) :Parcelable{}
