package com.module.commonutil.hardware.codec

/**
 * typeName is a whole MIME type, matched exactly against a codec's supported types.
 */
enum class VideoTypes(var typeName:String){
    H264("video/avc"),
    H265("video/hevc"),
    VP8("video/x-vnd.on2.vp8"),
    VP9("video/x-vnd.on2.vp9")
}
