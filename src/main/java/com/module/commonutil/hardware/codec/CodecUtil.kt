/*
 * Reads the platform's regular codec list to report whether any codec reaches 4K and to build
 * per-codec summaries of video limits. Each method reads MediaCodecList fresh on every call, and
 * they share no state. getSupportCodecInfo copies each MediaCodecInfo into a CodecInfo, attaches a
 * CodecTypeInfo for each matching MIME type, then sorts and filters the result.
 */
package com.module.commonutil.hardware.codec

import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.os.Build

object CodecUtil {


    /**
     * 检查设备是否支持的4k 分辨率。
     * 检查支持的最大宽高乘积是否不小于 3840 * 2160。
     */
    @JvmStatic
    fun checkSupported4K(videoTypes:VideoTypes = VideoTypes.H264): Boolean {
        // Keeps only codecs whose supported types include the exact MIME name from videoTypes.
        val can4KCodecList = MediaCodecList(MediaCodecList.REGULAR_CODECS).codecInfos
                ?.filter {
                    it.supportedTypes.contains(videoTypes.typeName)
                }
        //4k 分辨率
        val max4KValue = 3840 * 2160
        // Returns at the first capability whose maximum width times maximum height reaches
        // 8294400. For example, 4096 by 2304 gives 9437184 and returns true, while 1920 by 1080
        // does not.
        can4KCodecList?.forEach { codecInfo: MediaCodecInfo ->
            codecInfo.supportedTypes?.forEach {
                codecInfo.getCapabilitiesForType(it)?.let { capabilities ->
                    capabilities.videoCapabilities?.let {
                        // A missing upper bound counts as 0, so that capability's product is 0 and
                        // never qualifies.
                        val currentMaxValue = (it.supportedWidths?.upper?:0) * (it.supportedHeights?.upper?:0)
                        if (currentMaxValue >= max4KValue) return true

                    }

                }
            }
        }

        // Reached when no codec matches or none is large enough, which includes an empty codec
        // list.
        return false
    }

    /**
     * codecInfo 可能有多个，
     * 每个codecInfo 有自己的名称，支持的编解码器类型
     * 而每个编解码器类型又属性关联的  VideoCapabilities / AudioCapabilities /ImageCapabilities
     * VideoCapabilities-> 分辨率/码率/帧率宽度/高度 等相关东西信息
     */
    fun getSupportCodecInfo(codecTypes:CodecTypes = CodecTypes.Video): ArrayList<CodecInfo> {
        val codecInfoList = arrayListOf<CodecInfo>()
        // A new CodecInfo is made for each platform codec, so the lookup below only finds
        // duplicates within that codec's own type list.
        MediaCodecList(MediaCodecList.REGULAR_CODECS).codecInfos?.forEach { mediaCodecInfo ->
            val  codecInfo=  CodecInfo()
            codecInfo.name= mediaCodecInfo.name
            // Flags such as isEncoder are copied only above API 28. Below that they keep
            // CodecInfo's own defaults.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                codecInfo.canonicalName= mediaCodecInfo.canonicalName
                codecInfo.isSoftwareOnly=mediaCodecInfo.isSoftwareOnly
                codecInfo.isHardwareAccelerated=mediaCodecInfo.isHardwareAccelerated
                codecInfo.isVendor=mediaCodecInfo.isVendor
                codecInfo.isAlias=mediaCodecInfo.isAlias
                codecInfo.isEncoder=mediaCodecInfo.isEncoder
            }
            //这部分代表的是视频编解码器能力，codecType有多种类型
            mediaCodecInfo.supportedTypes?.forEach {codecType->

                //只处理包含所需类型名的 MimeType，已有同名记录时扩展其范围
                if (codecType.contains(codecTypes.typeName)){
                    // Matching uses substring containment, so Video's "video" accepts types such
                    // as "video/avc".
                    val info= codecInfo.codecTypeInfoList.find {
                        it.typeName ==codecType
                    }

                       // On first sighting the video capabilities are copied as-is. A type with no
                       // video capabilities keeps the zero defaults and still counts toward the
                       // final filter.
                       if (info == null) {
                           val codecTypeInfo =  CodecTypeInfo()
                           codecTypeInfo.typeName= codecType
                           mediaCodecInfo.getCapabilitiesForType(codecType)?.let {
                               it.videoCapabilities?.run {
                                   codecTypeInfo.bitrateRange = bitrateRange
                                   codecTypeInfo.supportedWidths = supportedWidths
                                   codecTypeInfo.supportedHeights = supportedHeights
                                   codecTypeInfo.supportedFrameRates = supportedFrameRates
                                   codecTypeInfo.widthAlignment = widthAlignment
                                   codecTypeInfo.heightAlignment = heightAlignment
                               }
                           }

                           codecInfo.codecTypeInfoList.add(codecTypeInfo)

                       }else{
                           info.typeName= codecType
                            mediaCodecInfo.getCapabilitiesForType(codecType)?.let {
                                it.videoCapabilities?.run {
                                    // Range.extend returns the smallest range covering both, so
                                    // [0,100] extended by [50,200] gives [0,200]. Alignments are
                                    // simply overwritten by the latest values.
                                    info.bitrateRange = info.bitrateRange.extend(bitrateRange)
                                    info.supportedWidths = info.supportedWidths.extend(supportedWidths)
                                    info.supportedHeights = info.supportedHeights.extend(supportedHeights)
                                    info.supportedFrameRates = info.supportedFrameRates.extend(supportedFrameRates)
                                    info.widthAlignment = widthAlignment
                                    info.heightAlignment = heightAlignment
                                }
                            }

                           codecInfo.codecTypeInfoList.add(info)
                       }
                }

            }

            //加入结果列表
            codecInfoList.add(codecInfo)
        }
        //按是否编码器排序，解码器在前，编码器在后
        if (codecInfoList.size>1) codecInfoList.sortBy {
            // false sorts before true, so decoders come first, and the stable sort keeps platform
            // order within each group.
            it.isEncoder
        }
        // Codecs with no matching type are dropped, and the remainder is copied into a new
        // ArrayList.
        return ArrayList(codecInfoList.filter { it.codecTypeInfoList.size >0 })
    }
}
