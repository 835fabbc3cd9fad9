/*
 * Lets a user report errors in an article: they tick one or more reason boxes, type a remark,
 * optionally attach images and submit. The article id arrives as the "_ArticleId" intent extra in
 * initView. initView also creates selectedMedia and hands that same list to AdapterImagePicker.
 * Tapping the add cell asks for permissions and then opens the gallery. Picked images are
 * compressed with Luban, and once every file has reported back they replace the contents of
 * selectedMedia and the adapter is refreshed. On submit, the reasons and remark are checked,
 * submitCorrection sends them with the image files through UserActionHelper, and the screen closes
 * without waiting for the reply.
 */
package com.solsanix.news.client.about

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.hjq.toast.ToastUtils
import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.R
import com.solsanix.news.client.databinding.ActivityCorrectErrorBinding
import com.solsanix.news.client.http.UserActionHelper
import com.solsanix.news.client.util.MyImageGlideEngine
import com.solsanix.news.client.util.PermissionUtil
import com.solsanix.news.client.util.file.uriToFile
import com.solsanix.news.client.util.luban.Luban
import com.solsanix.news.client.util.luban.OnCompressListener
import com.solsanix.news.client.view.image.UpPicSetting
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.io.File
import java.util.ArrayList

/**
 * @Description 内容纠错Activity
 * @Usage 用户纠错文章内容内容
 */
class ActivityCorrectError : ActivityBase<ActivityCorrectErrorBinding>(),
    AdapterImagePicker.OnRecyclerViewItemClickListener {

    /**
     * Adapter for the image grid; it is built in initView and stays null until then.
     */
    var imagePicker: AdapterImagePicker? = null
    private lateinit var userActionHelper: UserActionHelper
    /**
     * Images shown in the grid and sent on submit; deletions and the compression callbacks change
     * this list in place.
     */
    var selectedMedia: ArrayList<LocalMedia>? = null
    /**
     * firstImagePath, secondImagePath and thirdImagePath are rewritten on each submit from
     * selectedMedia, with an empty string for any slot that has no image.
     */
    private var firstImagePath: String? = null
    private var thirdImagePath: String? = null
    private var secondImagePath: String? = null
    var _ArticleId: String? = ""
    lateinit var mupPicSetting: UpPicSetting
    private val maxSelectNum = 1
    val REQUEST_CODE_PICK_IMAGE = 100

    override fun initBinding(): ActivityCorrectErrorBinding {
        return ActivityCorrectErrorBinding.inflate(layoutInflater)
    }

    override fun initData() {
        binding.toolbar.centerTitle.text = "内容投诉纠错"
        binding.toolbar.icBack.setOnClickListener(this::onBackClick)
        // userActionHelper and mupPicSetting are lateinit, so they exist only after initData has
        // run.
        userActionHelper = UserActionHelper()
        mupPicSetting = UpPicSetting(this)
    }

    override fun initEvent() {
        super.initEvent()
        binding.userLoginSubmit.setOnClickListener(this::onSubmitClick)

    }

    private fun onSubmitClick(view: View) {
        // Reason labels are joined with no separator: ticking errorText and titleText gives
        // 错别字标题党, which is sent as 理由:错别字标题党.
        var reason = ""

        if (binding.errorText.isChecked) reason += "错别字"
        if (binding.titleText.isChecked) reason += "标题党"
        if (binding.contentEditorError.isChecked) reason += "排版错误"
        if (binding.picErrorText.isChecked) reason += "图片错误"
        if (binding.dataErrorText.isChecked) reason += "数据错误"
        if (binding.bigError.isChecked) reason += "严重方向错误"

        val mark = binding.mark.text.toString()
        // A non-blank remark and at least one ticked reason are both required; a remark of only
        // spaces counts as blank.
        if (mark.trim() == "" || reason == "") {
            showToast("您要投诉的内容不能为空！")
            return
        }

        submitCorrection(_ArticleId, "理由:" + reason, mark)
        // The activity finishes right after the request is started, without waiting for onSuccess
        // or onFailure.
        finish()
    }

    override fun initView() {
        _ArticleId = intent.getStringExtra("_ArticleId")
        selectedMedia = ArrayList()
        imagePicker = AdapterImagePicker(this, selectedMedia, maxSelectNum)
        imagePicker?.setOnItemClickListener(this)
        // The grid shows four images per row, and it is told that its size does not depend on its
        // contents.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 4)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = imagePicker
        // A child click on the delete icon removes that position from selectedMedia and hands the
        // shortened list back to the adapter.
        imagePicker?.setOnItemChildClickListener { view, position ->
            when (view?.id) {
                R.id.delete_img -> {
                    selectedMedia?.removeAt(position)
                    imagePicker?.setImages(selectedMedia)
                }

            }
        }
    }

    override fun onItemClick(view: View, position: Int) {
        // Position -1 is the add cell, so only it starts the permission request; the gallery opens
        // only from onGranted.
        if (position == -1) {
            //点击添加按钮，打开本地相册
            PermissionUtil.requestPermissions(this, object : PermissionUtil.PermissionCallback {
                override fun onGranted() {
                    takePhoto()
                }

                override fun onDenied() {
                    ToastUtils.show("请您打开必要权限")
                }
            })
        } else {
            var images = imagePicker?.images

            if (images!!.size > 0) {
                var localMedia = images?.get(position)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the system result so PermissionUtil can resolve the callback given to it in
        // onItemClick.
        PermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * 提交投诉纠错数据
     *
     */
    private fun submitCorrection(pNewsArticleId: String?, reason: String, mark: String) {
        // Sizes 0 to 2 have their own branch. Any larger size sends the first three images.
        val files = ArrayList<File>()
        // If selectedMedia is null, this block is skipped, the path fields keep their previous
        // values and files stays empty.
        selectedMedia?.let { media ->
            //纠错图片为1-----3张图片的选择
            when (media.size) {
                0 -> {
                    firstImagePath = ""
                    secondImagePath = ""
                    thirdImagePath = ""
                }

                1 -> {
                    firstImagePath = media[0].path
                    secondImagePath = ""
                    thirdImagePath = ""
                    files.add(File(firstImagePath))
                }

                2 -> {
                    firstImagePath = media[0].path
                    secondImagePath = media[1].path
                    thirdImagePath = ""
                    files.add(File(firstImagePath))
                    files.add(File(secondImagePath))
                }

                else -> {
                    firstImagePath = media[0].path
                    secondImagePath = media[1].path
                    thirdImagePath = media[2].path
                    files.add(File(firstImagePath))
                    files.add(File(secondImagePath))
                    files.add(File(thirdImagePath))
                }
            }
        }
        // The article id may be null when the starting intent carried no _ArticleId extra.
        userActionHelper.correctError(
            pNewsArticleId,
            reason,
            mark,
            files,
            object : UserActionHelper.CorrectError {
                override fun onSuccess(statusCode: Int, response: String) {
                    try {
                        // Only a non-empty response body is shown, as a toast.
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

    fun takePhoto() {
        // Opens the gallery for images only and loads thumbnails through MyImageGlideEngine; the
        // chosen items come back in onResult.
        PictureSelector.create(this).openGallery(SelectMimeType.ofImage())
            .setImageEngine(MyImageGlideEngine.createGlideEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // 处理结果
                    result.let {
                        // Each item's path is parsed as a Uri and turned into a File. Items for
                        // which uriToFile gives null are dropped by mapNotNull, so inputFiles may
                        // be shorter than result.
                        val inputFiles = it.filterNotNull().mapNotNull { media ->
                            val uri = Uri.parse(media.path) // 假设 media.path 是 Uri 路径
                            uriToFile(this@ActivityCorrectError, uri)
                        }

                        val compressedFiles = ArrayList<File>()
                        val compressedMedia = ArrayList<LocalMedia>()
                        // completedCount counts callbacks from both onSuccess and onError; the
                        // list is replaced only when the count equals inputFiles.size, so a failed
                        // file does not hold the update back.
                        var completedCount = 0

                        // 遍历输入文件进行压缩
                        Luban.with(this@ActivityCorrectError)
                            .load(inputFiles)
                            .ignoreBy(100) // 不压缩小于 100KB 的图片
                            .setCompressListener(object : OnCompressListener {
                                override fun onStart() {}

                                // 当单个文件压缩成功时调用
                                override fun onSuccess(compressedFile: File?) {
                                    compressedFile?.let { nonNullFile ->
                                        compressedFiles.add(nonNullFile)
                                        Log.e("Luban", "压缩success: ${nonNullFile.absolutePath}")
                                        // 创建 LocalMedia 对象
                                        val localMedia = LocalMedia().apply {
                                            setCompressPath(nonNullFile.absolutePath)
                                            setPath(nonNullFile.absolutePath) // 保持路径一致
                                        }
                                        compressedMedia.add(localMedia)
                                    }
                                    completedCount++
                                    // 当所有文件压缩完成时，更新 UI
                                    if (completedCount == inputFiles.size) {
                                        // selectedMedia is cleared and refilled rather than
                                        // reassigned, which keeps the same list object the adapter
                                        // was built with; for example, three inputs with one
                                        // failure leave two images.
                                        selectedMedia?.clear()
                                        selectedMedia?.addAll(compressedMedia)
                                        imagePicker?.setImages(selectedMedia)
                                        imagePicker?.notifyDataSetChanged()
                                    }
                                }

                                // 当单个文件压缩失败时调用
                                override fun onError(e: Throwable?) {
                                    // A failed file still counts toward completion but adds
                                    // nothing, so it is left out of the refreshed list.
                                    completedCount++
                                    Log.e("Luban", "压缩失败: ${e?.message}")
                                    if (completedCount == inputFiles.size) {
                                        selectedMedia?.clear()
                                        selectedMedia?.addAll(compressedMedia)
                                        imagePicker?.setImages(selectedMedia)
                                        imagePicker?.notifyDataSetChanged()
                                    }
                                }
                            }).launch()
                    }
                }

                override fun onCancel() {
                }
            })
    }


}
