/*
 * Holds sample media URLs and a factory that wraps a URL, id and name into an ICast. newInstance
 * always returns a CastVideo, whatever the URL points to.
 */
package com.solsanix.news.client.util

import com.android.cast.dlna.core.ICast

const val CAST_VIDEO_MP4 = "http://clips.vorwaerts-gmbh.de/big_buck_bunny.mp4"
const val CAST_VIDEO_M3U8 = "https://devstreaming-cdn.apple.com/videos/streaming/examples/img_bipbop_adv_example_ts/master.m3u8"
const val CAST_IMAGE_JPG = "https://seopic.699pic.com/photo/40011/2135.jpg_wh1200.jpg"

object CastObject {
    fun newInstance(url: String, id: String, name: String): ICast {
        // 目前仅支持视频投屏
        return CastVideo(url, id, name)
    }
}
