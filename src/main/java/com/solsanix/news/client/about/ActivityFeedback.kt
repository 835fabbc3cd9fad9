/*
 * Collects a feedback report (text, a phone number, contact details and one to three compressed
 * images), checks it, and uploads it through UpFileHelper, showing a progress overlay until a
 * reply arrives. initData creates the selectedMedia list and hands that same list to the
 * AdapterImagePicker, so images added in takePhoto and removed in the delete handler both reach
 * the grid through setImages. Tapping the add tile asks for permissions and then opens
 * PictureSelector. Picked images are copied into cache files, compressed, and appended only after
 * every compression has reported back. The send button runs its checks in order and only then
 * calls submitFeedback, whose reply is handled by showResult.
 */
package com.solsanix.news.client.about

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.GridLayoutManager
import com.hjq.toast.ToastUtils
import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.R
import com.solsanix.news.client.databinding.ActivityFeedbackBinding
import com.solsanix.news.client.http.UpFileHelper
import com.solsanix.news.client.login.ActivityUserLogin
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.util.MyImageGlideEngine
import com.solsanix.news.client.util.PermissionUtil
import com.solsanix.news.client.util.luban.Luban
import com.solsanix.news.client.util.luban.OnCompressListener
import com.solsanix.news.client.view.image.UpPicSetting
import com.pelsaria.cutomwiget.ClearEditText
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lzy.okgo.OkGo
import java.io.File
import java.io.IOException

/**
 * Implements the adapter's item-click listener so that taps on grid cells arrive in onItemClick.
 */
class ActivityFeedback : ActivityBase<ActivityFeedbackBinding>(),
    AdapterImagePicker.OnRecyclerViewItemClickListener {

    /**
     * Upload slots that submitFeedback fills from selectedMedia; a slot with no image is set to an
     * empty string.
     */
    private var imagePath1: String? = null
    private var imagePath2: String? = null
    private var imagePath3: String? = null
    internal var imagePicker: AdapterImagePicker? = null
    /**
     * Created in initData and passed to the adapter; both takePhoto and the delete handler edit
     * it.
     */
    internal var selectedMedia: ArrayList<LocalMedia>? = null
    /**
     * Limits both how many cells the adapter allows and how many images the gallery may return.
     */
    private val maxImageCount = 3
    /**
     * Stays 0, because nothing in this class changes it before it is passed to the upload.
     */
    private var feedbackType: Int = 0
    private lateinit var upPicSetting: UpPicSetting

    override fun initBinding(): ActivityFeedbackBinding {
        return ActivityFeedbackBinding.inflate(layoutInflater)
    }

    override fun initData() {
        selectedMedia = ArrayList()

        // The list is non-null here because it was assigned on the line above.
        val picker = AdapterImagePicker(this, selectedMedia!!, maxImageCount)
        picker.setOnItemClickListener(this)
        // A child click on the delete icon removes the image at that position and pushes the
        // updated list back to the adapter.
        picker.setOnItemChildClickListener { parent, pos ->
            if (parent?.id == R.id.delete_img) {
                selectedMedia?.removeAt(pos)
                picker.setImages(selectedMedia)
            }
        }
        imagePicker = picker

        // Each title is parsed as HTML so that its trailing asterisk is shown in red.
        binding.title1.text = Html.fromHtml("问题及建议<font color=\"#F34B4B\">*</font>")
        binding.title2.text = Html.fromHtml("联系方式<font color=\"#F34B4B\">*</font>")
        binding.title3.text = Html.fromHtml("上传图片<font color=\"#F34B4B\">*</font>")

        val recyclerView = binding.recyclerView
        // The grid shows four cells per row.
        val gridLayoutManager = GridLayoutManager(this, 4)
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = imagePicker
    }

    override fun initEvent() {
        binding.mTextViewSend.setTextColor(resources.getColor(R.color.white))

        bindTextWatcher(binding.mEditTextFeedback)
        bindTextWatcher(binding.mEditTextPhone)

        // The checks run in this order, and each failure shows one toast and stops: empty trimmed
        // feedback, empty trimmed phone, no images, feedback over 500 characters, not logged in.
        // The length check counts untrimmed text, so 498 characters plus three spaces fails.
        binding.mTextViewSend.setOnClickListener {
            if (binding.mEditTextFeedback.text.toString().trim().isEmpty()) {
                showToast(resources.getString(R.string.feedback_mess_validate))
                return@setOnClickListener
            }

            if (binding.mEditTextPhone.text.toString().trim().isEmpty()) {
                showToast(resources.getString(R.string.feedback_phone_validate))
                return@setOnClickListener
            }

            if (selectedMedia.isNullOrEmpty()) {
                showToast("请上传图片进行反馈，以便更好的描述您遇到的问题")
                return@setOnClickListener
            }

            if (binding.mEditTextFeedback.text.toString().length > 500) {
                showToast(getString(R.string.feedback_text_too_long))
                return@setOnClickListener
            }

            // A logged-out user is sent to the login screen without sending anything, so they must
            // tap send again after logging in.
            if (!UserInfoDBHelper.isLogined()) {
                showToast(getString(R.string.feedback_need_login))
                startActivity(Intent(this@ActivityFeedback, ActivityUserLogin::class.java))
                return@setOnClickListener
            }

            // Only onFailure or showResult hides the overlay again.
            binding.ProgressBarFeedbackProgress.root.visibility = View.VISIBLE
            submitFeedback()
        }

        binding.tvJoinqq.setOnClickListener { openQqGroup() }
        binding.netCheck.setOnClickListener { startActivity(Intent(this@ActivityFeedback, ActivityNetCheck::class.java)) }
    }

    /**
     * Starts a view intent for the fixed URI. It returns false instead of crashing when the start
     * throws, for example when no activity handles the URI.
     */
    private fun openQqGroup(): Boolean {
        val intent = Intent()
        intent.data = Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3DYOUR_GROUP_KEY")
        return try {
            startActivity(intent)
            true
        } catch (e: Exception) {
            false
        }
    }

    override fun initView() {
        super.initView()
        binding.icBack.setOnClickListener { finish() }
        binding.centerTitle.text = "意见反馈"
        val strInfo = "对APP的更多意见和建议，欢迎加入示例网交流群进行反馈（群号：123456789) 点击加群"
        val spannableString = SpannableString(strInfo)
        // Colors the text from character offset 42 to the end of the string.
        spannableString.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.color_primary_day_orange3)),
            42, spannableString.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.tvJoinqq.text = spannableString
        upPicSetting = UpPicSetting(this)
    }

    private fun submitFeedback() {
        // Copies up to three selected paths into the upload slots. With two images, imagePath1 and
        // imagePath2 get their paths and imagePath3 becomes an empty string.
        selectedMedia?.let {
            when (it.size) {
                0 -> {
                    imagePath1 = ""
                    imagePath2 = ""
                    imagePath3 = ""
                }

                1 -> {
                    imagePath1 = it[0].path
                    imagePath2 = ""
                    imagePath3 = ""
                }

                2 -> {
                    imagePath1 = it[0].path
                    imagePath2 = it[1].path
                    imagePath3 = ""
                }

                3 -> {
                    imagePath1 = it[0].path
                    imagePath2 = it[1].path
                    imagePath3 = it[2].path
                }
            }
        }

        // The contact argument joins the contact field, the literal 微信：, and the mEditTextWechat
        // field, so abc and wx1 give abc微信：wx1.
        UpFileHelper.PostUpFile(
            this,
            binding.mEditTextFeedback.text.toString(),
            binding.mEditTextContact.text.toString() + "微信：" + binding.mEditTextWechat.text,
            binding.mEditTextPhone.text.toString(),
            feedbackType,
            imagePath1,
            imagePath2,
            imagePath3,
            object : UpFileHelper.UpFiles {
                // The status code is not examined here, and showResult decides the outcome from
                // the reply body.
                override fun onSuccess(pStatusCode: Int, pRequestString: String?) {
                    showResult(pRequestString, "反馈成功")
                }

                override fun onFailure() {
                    binding.ProgressBarFeedbackProgress.root.visibility = View.GONE
                    showToast(resources.getString(R.string.feedback_fail))
                }
            }
        )
    }

    /**
     * A body of exactly "1" counts as success: it shows pTips and closes the screen. Any other
     * body is shown as the error, with a null or empty body replaced by feedback_fail. A message
     * that contains 登录 also opens the login screen.
     */
    private fun showResult(pResult: String?, pTips: String) {
        binding.ProgressBarFeedbackProgress.root.visibility = View.GONE
        if (pResult == "1") {
            showToast(pTips)
            finish()
        } else {
            val tips = if (pResult.isNullOrEmpty())
                getString(R.string.feedback_fail)
            else
                pResult
            showToast(tips)
            if (tips.contains("登录")) {
                startActivity(Intent(this, ActivityUserLogin::class.java))
            }
        }
    }

    private fun takePhoto() {
        // With one image already chosen, remainingNum is 2, so the gallery allows at most two
        // more. With three chosen, the picker is not opened.
        val currentSelectedNum = selectedMedia?.size ?: 0
        val remainingNum = maxImageCount - currentSelectedNum

        if (remainingNum <= 0) {
            ToastUtils.show("最多只能选择3张图片")
            return
        }

        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(remainingNum)
            .setImageEngine(MyImageGlideEngine.createGlideEngine())  // 使用自定义的图片加载引擎
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    val cleanResult = result.filterNotNull()
                    
                    // Each picked path is parsed as a Uri and copied to a cache file, and any
                    // entry whose copy fails is dropped. If no files are left, nothing is
                    // compressed or added.
                    val fileUris = cleanResult.map { media ->
                        Uri.parse(media.path)
                    }
                    
                    val files = fileUris.mapNotNull { uri ->
                        uriToFile(this@ActivityFeedback, uri)
                    }
                    
                    if (files.isEmpty()) return
                    
                    // The compressor reports once per file, so a counter tracks the replies. Only
                    // when the count reaches files.size is the batch appended and the grid
                    // refreshed, and this happens once. Failed files are left out: with three
                    // files and one error, two are added after the third reply.
                    val compressedFiles = mutableListOf<LocalMedia>()
                    var compressedCount = 0
                    
                    Luban.with(this@ActivityFeedback)
                        .load(files)
                        .ignoreBy(100)
                        .setCompressListener(object : OnCompressListener {
                            override fun onStart() {}

                            override fun onSuccess(file: File?) {
                                file?.let {
                                    compressedFiles.add(LocalMedia().apply {
                                        setCompressPath(it.absolutePath)
                                        setPath(it.absolutePath)
                                    })
                                }
                                // The reply is counted even when file is null, so the batch still
                                // completes.
                                compressedCount++
                                if (compressedCount == files.size) {
                                    // 所有图片都压缩完成
                                    selectedMedia?.addAll(compressedFiles)
                                    imagePicker?.setImages(selectedMedia)
                                    imagePicker?.notifyDataSetChanged()
                                }
                            }

                            // Errors count toward completion too; otherwise the images that
                            // compressed successfully would never be appended.
                            override fun onError(e: Throwable?) {
                                Log.e("Luban", "压缩失败: ${e?.message}")
                                compressedCount++
                                if (compressedCount == files.size) {
                                    selectedMedia?.addAll(compressedFiles)
                                    imagePicker?.setImages(selectedMedia)
                                    imagePicker?.notifyDataSetChanged()
                                }
                            }
                        }).launch()
                }

                override fun onCancel() {
                    // 选择取消，不需要做任何操作
                }
            })
    }

    /**
     * Copies the content behind uri into a new temporary .jpg in the cache directory and returns
     * that file. If the stream opens as null, the copy is skipped and the empty file is still
     * returned. An IOException returns null, which the caller drops.
     */
    private fun uriToFile(context: Context, uri: Uri): File? {
        return try {
            val file = File.createTempFile("temp_", ".jpg", context.cacheDir)
            context.contentResolver.openInputStream(uri).use { inputStream ->
                file.outputStream().use { outputStream -> inputStream?.copyTo(outputStream) }
            }
            file
        } catch (e: IOException) {
            Log.e("ActivityFeedback", "复制图片失败: ${e.message}")
            null
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 把授权结果交给 PermissionUtil，onItemClick 里等待的回调才会打开相册
        PermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels every request held by OkGo's shared instance when the screen is destroyed.
        OkGo.getInstance().cancelAll()
    }

    companion object {
        const val REQUEST_CODE_PREVIEW = 101
        const val REQUEST_CODE_SELECT = 100
        /**
         * The position value that onItemClick treats as the add tile.
         */
        const val IMAGE_ITEM_ADD = -1
    }

    override fun onItemClick(view: View, position: Int) {
        when (position) {
            IMAGE_ITEM_ADD -> {
                // The gallery opens only from onGranted; a denial just shows a toast.
                PermissionUtil.requestPermissions(
                    this,
                    object : PermissionUtil.PermissionCallback {
                        override fun onGranted() {
                            takePhoto()
                        }

                        override fun onDenied() {
                            ToastUtils.show("请您打开必要权限")
                        }
                    }
                )
            }

            else -> {
                val images = imagePicker?.images ?: emptyList()
                if (images.isNotEmpty()) {
                    val currentImage = images[position]
                }
            }
        }
    }


    /**
     * 绑定文本变化监听器
     */
    private fun bindTextWatcher(editText: EditText) {
        // The same watcher is attached to both fields. The send button turns orange only while the
        // changed text, the phone field and the feedback field are all non-empty. This changes
        // appearance only, because the click handler checks everything again.
        editText.addTextChangedListener(object : ClearEditText.OnTextChangedListener, TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.mTextViewSend.setBackgroundResource(
                    if (s != null && s.isNotEmpty() && binding.mEditTextPhone.text.toString().isNotEmpty() && binding.mEditTextFeedback.text.toString().isNotEmpty())
                        R.drawable.bg_login_orange_light
                    else
                        R.drawable.bg_login_bt
                )
                // The text color is set to white on every change, whichever background was chosen.
                binding.mTextViewSend.setTextColor(resources.getColor(R.color.white))
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })
    }

}
