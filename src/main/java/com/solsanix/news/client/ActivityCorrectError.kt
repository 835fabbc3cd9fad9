/*
 * Lets a user report errors in an article by checking reason buttons, typing a remark and
 * attaching a picture. initData creates the request helper and the picker settings. initView reads
 * the article id from the intent and binds the selected-media list to the picker adapter in a
 * grid. Picker taps go through onItemClick: position -1 opens the selector under request 188, and
 * any other position previews the images. onActivityResult appends to or replaces that shared list
 * and hands it back to the adapter. onSubmitClick validates the input and builds the reason text,
 * then submitCorrection turns the media paths into files and posts them.
 */
package com.solsanix.news.client

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solsanix.news.client.adapter.AdapterImagePicker
import com.solsanix.news.client.http.UserActionHelper
import com.solsanix.news.client.model.ImageItem
import com.solsanix.news.client.util.image.GlideEngine
import com.solsanix.news.client.util.image.UpPicSetting
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia

import java.io.File
import java.util.ArrayList

/**
 * 内容投诉纠错页面
 */

class ActivityCorrectError : BaseActivity(), AdapterImagePicker.OnRecyclerViewItemClickListener {

    /**
     * The same list instance is handed to the adapter in initView, changed in onActivityResult and
     * read in submitCorrection. It must be created in initView before any of these run.
     */
    private var selectedMedia: ArrayList<LocalMedia>? = null

    /**
     * Passed to the adapter as the picture limit.
     */
    private val maxPictureCount = 1

    /**
     * 图片多选设置
     */
    lateinit var mupPicSetting: UpPicSetting

    private var imagePicker: AdapterImagePicker? = null
    private lateinit var mUserActionHelper: UserActionHelper


    private var path1: String? = null
    private var path2: String? = null
    private var path3: String? = null

    var images: ArrayList<ImageItem>? = null
    /**
     * Overwritten in initView by the "_ArticleId" intent extra, which is null when the extra is
     * absent.
     */
    var _ArticleId: String? = ""


    /**
     * 就是将输入传进去往后台；
     * 提交错误纠正
     */
    private fun submitCorrection(id: String?, reason: String, mark: String) {
        // Each branch copies the first one to three media paths into path1 to path3 and adds them
        // as files. A list of size zero, or a null list, sends an empty file list.
        val imgList: MutableList<File> = ArrayList<File>()
        selectedMedia?.let {
            when (it.size) {
                0 -> {
                    path1 = ""
                    path2 = ""
                    path3 = ""
                }
                1 -> {
                    // For results from request 188 this path is the compressed path that
                    // onActivityResult copied in.
                    path1 = it[0].path
                    path2 = ""
                    path3 = ""
                    imgList.add(File(path1!!))
                }
                2 -> {
                    path1 = it[0].path
                    path2 = it[1].path
                    path3 = ""
                    imgList.add(File(path1!!))
                    imgList.add(File(path2!!))
                }
                3 -> {
                    path1 = it[0].path
                    path2 = it[1].path
                    path3 = it[2].path
                    imgList.add(File(path1!!))
                    imgList.add(File(path2!!))
                    imgList.add(File(path3!!))
                }
            }
        }

        // mUserActionHelper is only created in initData, so this call needs initData to have run
        // first. The response arrives after onSubmitClick has already called finish.
        mUserActionHelper.correctError(id, reason, mark, imgList, object : UserActionHelper.CorrectError {
            override fun onSuccess(pStatusCode: Int, response: String) {
                try {
                    // A null or empty response shows nothing.
                    if (!TextUtils.isEmpty(response)) {
                        showToast(response)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(statusCode: Int) {

            }
        })

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_correct_error
    }

    override fun initData() {
        (this.findViewById<View>(R.id.toolbar_title) as TextView).text = "内容投诉纠错"
        findViewById<ImageView>(R.id.ic_back).setOnClickListener(this::onBackClick)
        mUserActionHelper = UserActionHelper()
        mupPicSetting = UpPicSetting(this)
    }

    override fun initEvent() {
        super.initEvent()
        val user_login_submit = findViewById<Button>(R.id.user_login_submit)
        user_login_submit.setOnClickListener(this::onSubmitClick)
    }

    override fun initView() {
        val user_login_submit = findViewById<Button>(R.id.user_login_submit)
        user_login_submit.setBackgroundColor(resources.getColor(R.color.color_primary_day_blue))


        _ArticleId = intent.getStringExtra("_ArticleId")

        selectedMedia = ArrayList()
        // The adapter receives the same list reference, so later changes to selectedMedia are
        // shared with it.
        imagePicker = AdapterImagePicker(this, selectedMedia, maxPictureCount)
        imagePicker?.setOnItemClickListener(this)
        val mRecyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        // Four images per row.
        mRecyclerView.layoutManager = GridLayoutManager(this, 4)
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.adapter = imagePicker
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each returned item becomes a new LocalMedia holding only its compressPath, and the
        // results are appended. For example, picking one image with compressed path X turns an
        // empty list into [X], and the list is then reassigned to the adapter.
        if (data != null && requestCode == 188) {
            val result = PictureSelector.obtainMultipleResult(data)
            val temp: MutableList<LocalMedia> = ArrayList()
            for (media in result) {
                val tempMedia = LocalMedia()
                tempMedia.path = media.compressPath
                temp.add(tempMedia)
            }
            selectedMedia?.addAll(temp)
            imagePicker?.images = selectedMedia
        } else if (requestCode == 166) {
            val result = PictureSelector.obtainMultipleResult(data)
            if (result != null) {
                selectedMedia!!.clear()
                selectedMedia!!.addAll(result)
                imagePicker!!.images = selectedMedia
            }
        }
    }

    override fun onItemClick(view: View, position: Int) {
        // Position -1 launches the picker with code 188, so the result is handled by the first
        // branch of onActivityResult.
        if (position == -1) {
            mupPicSetting.settingFeedback.forResult(188)
        } else {
            // The preview opens at the tapped position over the whole list, with download
            // disabled.
            val images = imagePicker?.images as List<LocalMedia>
            if (images.size > 0) {
                val media = images[position]
                PictureSelector.create(this)
                    .themeStyle(R.style.picture_default_style)
                    .setRequestedOrientation(-1)
                    .isNotPreviewDownload(true)
                    .imageEngine(GlideEngine.createGlideEngine())
                    .openExternalPreview(position, images)
            }
        }
    }

    private fun onSubmitClick(view:View){
        val errorText = findViewById<RadioButton>(R.id.error_text)
        val contentEditorError = findViewById<RadioButton>(R.id.content_editor_error)
        val picErrorText = findViewById<RadioButton>(R.id.pic_error_text)
        val dataErrorText = findViewById<RadioButton>(R.id.data_error_text)
        val bigError = findViewById<RadioButton>(R.id.big_error)

        // Checked reasons are joined in a fixed order with no separator. For example, checking 错别字
        // and 图片错误 gives "错别字图片错误", which is sent as "理由:错别字图片错误".
        var errorReason: String = ""

        if (errorText.isChecked) {
            errorReason = errorReason + "错别字"
        }

        if (contentEditorError.isChecked) {
            errorReason = errorReason + "内容排版错误"
        }

        if (picErrorText.isChecked) {
            errorReason = errorReason + "图片错误"
        }

        if (dataErrorText.isChecked) {
            errorReason = errorReason + "数据错误"
        }

        if (bigError.isChecked) {
            errorReason = errorReason + "严重方向错误"
        }

        val mark = findViewById<EditText>(R.id.mark).text.toString()

        // Both a reason and a remark are required. The remark is trimmed only for this check and
        // is sent untrimmed.
        if (mark.trim() == "" || errorReason == "") {
            showToast("您要投诉的内容不能为空！")
            return
        }
        submitCorrection(_ArticleId, "理由:" + errorReason, mark)
        // The screen closes right after the request starts, without waiting for its result.
        finish()
    }

    private fun onBackClick(view:View){
        finish()
    }
}
