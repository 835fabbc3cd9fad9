/*
 * Reads a fixed set of video and audio metadata fields into a parcelable Metadata object. Both
 * getInfo overloads create a MediaMetadataRetriever and point it at a source (a content Uri with a
 * Context, or an open FileDescriptor). They copy the fields through buildMetadata and release the
 * retriever in a finally block, so native resources are freed even when setDataSource or
 * extraction throws. All values stay as the raw strings the retriever returns.
 */
package com.module.commonutil.video

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import java.io.FileDescriptor
import kotlinx.parcelize.Parcelize

/**
 * 视频相关
 */
object MediaMetadataUtil {

    /**
     * Each field gets the retriever's raw string, which is null when the source lacks that key,
     * replacing the empty-string default. Numbers such as width, or duration in milliseconds, are
     * not parsed.
     */
    private fun buildMetadata(mmr: MediaMetadataRetriever): Metadata {
        return Metadata().apply {
            videoWidth = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
            videoHeight = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
            videoRotation = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
            duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            // The frame-count key exists only from API 28 (P); on older devices frameCount keeps
            // its empty-string default rather than null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                frameCount = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT)
            }
            mimeType = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)
            album = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM)
            albumArtist = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUMARTIST)
            artist = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST)
            author = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_AUTHOR)
            bitrate = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)
            cdTrackNumber = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_CD_TRACK_NUMBER)
            compilation = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_COMPILATION)
        }
    }

    fun getInfo(context: Context, uri: Uri): Metadata {
        val mmr = MediaMetadataRetriever()
        try {
            // setDataSource must succeed before any extraction; if it throws, the exception
            // reaches the caller after release has run.
            mmr.setDataSource(context, uri)
            return buildMetadata(mmr)
        } finally {
            mmr.release()
        }
    }

    /**
     * The caller keeps ownership of the descriptor and must close it; only the retriever is
     * released here.
     */
    fun getInfo(fileDescriptor: FileDescriptor): Metadata {
        val mmr = MediaMetadataRetriever()
        try {
            mmr.setDataSource(fileDescriptor)
            return buildMetadata(mmr)
        } finally {
            mmr.release()
        }
    }


    /**
     * 视频信息
     *
     * @property videoWidth 视频宽度
     * @property videoHeight 视频高度
     * @property videoRotation 视频旋转角度
     * @property duration 持续时间
     * @property frameCount 视频总帧数
     * @property mimeType 视频媒体的媒体格式
     * @property album 专辑
     * @property albumArtist 专辑艺术家
     * @property artist 艺术家
     * @property author 作者
     * @property bitrate 比特率
     * @property cdTrackNumber CD音轨编号
     * @property compilation 选曲
     */
    @Parcelize
    data class Metadata(
            var videoWidth: String? = "",
            var videoHeight: String? = "",
            var videoRotation: String? = "",
            var duration: String? = "",
            var frameCount: String? = "",
            var mimeType: String? = "",
            var album: String? = "",
            var albumArtist: String? = "",
            var artist: String? = "",
            var author: String? = "",
            var bitrate: String? = "",
            var cdTrackNumber: String? = "",
            var compilation: String? = "",
    ) : Parcelable {
    }
}
