/*
 * Builds configured PictureSelector gallery requests that pick images from an Activity, in two
 * variants: a single image cropped to a circle on a square frame, and one to three images for
 * feedback. Both getters create the selector from the stored activity and share one orange-themed
 * look made by buildPictureStyle. As a side effect, buildPictureStyle also fills the cropStyle
 * field, so the style must be built before cropStyle is read. The activity must be set, through
 * the one-argument constructor or by assigning mContext, before either getter runs.
 */
package com.solsanix.news.client.util.image

import android.app.Activity
import androidx.core.content.ContextCompat
import com.solsanix.news.client.R
import com.luck.picture.lib.PictureSelectionModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.style.PictureCropParameterStyle
import com.luck.picture.lib.style.PictureParameterStyle

class UpPicSetting {
    /**
     * Reading this lateinit property before it is assigned throws
     * UninitializedPropertyAccessException, and both getters and buildPictureStyle read it.
     */
    lateinit var mContext: Activity
    constructor(pContext: Activity){
        this.mContext = pContext
    }
    /**
     * Leaves mContext unassigned, so the caller must set it before asking for a setting.
     */
    constructor()
    /**
     * Written only by buildPictureStyle, so it stays null until a getter runs and is replaced by a
     * new instance on every later call.
     */
    private var cropStyle : PictureCropParameterStyle? = null

    /**
     * Resolves every color from mContext at call time, so each call uses the current activity's
     * resources and theme.
     */
    private fun buildPictureStyle() : PictureParameterStyle{
        val pictureParameterStyle = PictureParameterStyle().apply{
            isChangeStatusBarFontColor = false   // 是否开启为深色模式 ， 黑色字体白色背景
            isOpenCompletedNumStyle = false      // 是否开启在PictureSelector界面右下角显示已完成数量样式
            isOpenCheckNumStyle = true            //是否显示QQ式序号选择样式
            pictureStatusBarColor = mContext.resources.getColor(R.color.color_primary_day_orange3)   // 状态栏背景色
            pictureTitleBarBackgroundColor = mContext.resources.getColor(R.color.color_primary_day_orange3)   // 标题栏背景色
            pictureTitleUpResId = R.drawable.picture_icon_arrow_up        // 标题栏
            pictureTitleDownResId = R.drawable.picture_icon_arrow_down   // 标题栏下拉箭头
            pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval           // 相册列表勾选图标样式
            pictureLeftBackIcon = R.drawable.picture_icon_back          // 标题栏返回按钮
            pictureTitleTextColor = ContextCompat.getColor(mContext,R.color.app_color_white)     // 标题颜色
            pictureCancelTextColor = ContextCompat.getColor(mContext,R.color.app_color_white)    // 取消按钮颜色
            pictureAlbumStyle = R.drawable.picture_new_item_select_bg
            pictureCheckedStyle = R.drawable.picture_checkbox_num_selector          // 图片列表选中学着样式
            pictureBottomBgColor = ContextCompat.getColor(mContext,R.color.picture_color_fa)
            pictureCheckNumBgStyle = R.drawable.picture_orange_oval               // 已选中数字圆点背景样式
            picturePreviewTextColor = ContextCompat.getColor(mContext,R.color.color_primary_day_orange3)         // 预览字体颜色
            pictureUnPreviewTextColor = ContextCompat.getColor(mContext,R.color.color_primary_day_orange3)       // 预览底部不可点击字体颜色
            pictureCompleteTextColor = ContextCompat.getColor(mContext,R.color.color_primary_day_orange3)        // 已完成字体颜色
            pictureUnCompleteTextColor = ContextCompat.getColor(mContext,R.color.color_primary_day_orange3)      // 已完成底部不可点击字体颜色
            picturePreviewBottomBgColor = ContextCompat.getColor(mContext,R.color.picture_color_fa)    // 预览底部背景颜色
            pictureOriginalControlStyle = R.drawable.picture_original_blue_checkbox         // 原图按钮样式
            pictureOriginalFontColor = ContextCompat.getColor(mContext,R.color.color_primary_day_orange3)          // 原图字体颜色
            pictureExternalPreviewDeleteStyle =   R.drawable.picture_icon_delete         // 预览界面删除按钮样式
            pictureExternalPreviewGonePreviewDelete = true
            // The label of the confirm button is a fixed string here, not a string resource.
            pictureCompleteText = "确定"
        }
        // The first two colors are the orange primary and the third is color_primary. The last
        // flag copies isChangeStatusBarFontColor (false above), so the crop screen's status bar
        // text matches the gallery's.
        cropStyle = PictureCropParameterStyle(
           ContextCompat.getColor(mContext,R.color.color_primary_day_orange3),
            ContextCompat.getColor(mContext,R.color.color_primary_day_orange3),
            ContextCompat.getColor(mContext,R.color.color_primary),
            pictureParameterStyle.isChangeStatusBarFontColor)
        return pictureParameterStyle
    }


    /**
     * Allows exactly one image, since the minimum and maximum are both 1, and shows four
     * thumbnails per row. The pick is cropped at a fixed 1:1 ratio under a circular dimmed layer,
     * with no frame or grid, and output at 200 by 200 with quality 90. Files under 100 KB are not
     * compressed.
     */
    fun getSetting(): PictureSelectionModel {
        // Kotlin evaluates the chain in order, so setPictureStyle's argument runs
        // buildPictureStyle before setPictureCropStyle reads cropStyle. If those two calls were
        // swapped, the crop style would be null on the first call and stale on later ones.
        val settingSelector = PictureSelector.create(this.mContext)
            .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
            .imageFormat(".png")
            .maxSelectNum(1)// 最大图片选择数量
            .minSelectNum(1)// 最小选择数量
            .setPictureStyle(this.buildPictureStyle())
            .setPictureCropStyle(this.cropStyle)
            .imageSpanCount(4) // 每行显示个数
            .isReturnEmpty(false) // 未选择数据时点击按钮是否可以返回
            .isPreviewImage(true) // 是否可预览图片
            .isEnableCrop(true) // 是否裁剪
            .isCompress(true) // 是否压缩
            .synOrAsy(false) //同步true或异步false 压缩
            .withAspectRatio(1, 1) // 裁剪比例
            .hideBottomControls(true) // 是否显示uCrop工具栏
            .isGif(true)// 是否显示gif图片
            .freeStyleCropEnabled(true) // 裁剪框是否可拖拽
            .circleDimmedLayer(true) // 是否圆形裁剪
            .showCropFrame(false) // 是否显示裁剪矩形边框圆形裁剪时建议设为false
            .showCropGrid(false) // 是否显示裁剪矩形网格圆形裁剪时建议设为false
            .cutOutQuality(90) // 裁剪输出质量
            .minimumCompressSize(100) // 小于100kb的图片不压缩
            .cropImageWideHigh(200,200)
            .loadImageEngine(GlideEngine.createGlideEngine())
        // The model is returned configured but not started, so the caller launches it and handles
        // the result.
        return settingSelector
    }
    /**
     * Allows one to three images, with the same four-per-row grid and theme as getSetting, and
     * adds a zoom animation.
     */
    fun getSettingFeedback(): PictureSelectionModel {
        // Compresses at quality 60 and leaves files under 200 KB as they are. queryMaxFileSize(3f)
        // limits which files the gallery lists by size. The build order of style and crop style is
        // the same as in getSetting.
        val settingSelector = PictureSelector.create(this.mContext)
            .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
            .imageFormat(".png")
            .maxSelectNum(3)// 最大图片选择数量
            .minSelectNum(1)// 最小选择数量
            .isGif(true)// 是否显示gif图片
            .setPictureStyle(this.buildPictureStyle())
            .setPictureCropStyle(this.cropStyle)
            .imageSpanCount(4) // 每行显示个数
            .isReturnEmpty(false) // 未选择数据时点击按钮是否可以返回
            .isPreviewImage(true) // 是否可预览图片
            .isZoomAnim(true)
            .isCompress(true) // 是否压缩
            .compressQuality(60)
            .synOrAsy(false) //同步true或异步false 压缩
            .queryMaxFileSize(3f) // 选择的大小 限制
            .withAspectRatio(1, 1) // 裁剪比例
            .hideBottomControls(true) // 是否显示uCrop工具栏
            .isGif(true)// 是否显示gif图片
            .freeStyleCropEnabled(true) // 裁剪框是否可拖拽
            .circleDimmedLayer(true) // 是否圆形裁剪
            .showCropFrame(false) // 是否显示裁剪矩形边框圆形裁剪时建议设为false
            .showCropGrid(false) // 是否显示裁剪矩形网格圆形裁剪时建议设为false
            .minimumCompressSize(200) // 小于200kb的图片不压缩
            .loadImageEngine(GlideEngine.createGlideEngine())
        // Returned without being started, as in getSetting.
        return settingSelector
    }
}
