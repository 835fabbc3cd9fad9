/*
 * Collects a feedback message, contact and phone details, and up to three picked images, then
 * submits them through UpFileHelper.PostUpFile. initView builds the header and picker settings,
 * initData binds the image grid to the shared selectedMedia list, and initEvent validates the
 * fields and starts the upload. Tapping the add cell opens the picker. Its result comes back
 * through onActivityResult, which updates selectedMedia and pushes it to the adapter. While an
 * upload runs, the progress bar shows and the inputs are disabled; a callback either closes the
 * screen or restores the inputs.
 */
package com.solsanix.news.client.ui

import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solsanix.news.client.R
import com.solsanix.news.client.logic.UpFileHelper
import com.solsanix.news.client.model.ImageItem
import com.solsanix.news.client.ui.adapter.AdapterImagePicker
import com.solsanix.news.client.util.image.GlideEngine
import com.solsanix.news.client.util.image.UpPicSetting
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.lzy.okgo.OkGo

class ActivityFeedback : BaseActivity1(), AdapterImagePicker.OnRecyclerViewItemClickListener {
    /**
     * Reads and previews the same list held in selectedMedia, so changes to that list must be
     * followed by setImages to refresh the grid.
     */
    private var imageAdapter: AdapterImagePicker? = null
    var images: ArrayList<ImageItem>? = null
    /**
     * Caps both the adapter's slots and how many picked images onActivityResult appends.
     */
    private val maxImageCount = 3
    /**
     * Passed unchanged to PostUpFile; nothing in this class changes it from 0.
     */
    private var uploadType = 0
    /**
     * Set by uploadFeedback from selectedMedia just before each upload; an unused slot gets an
     * empty string.
     */
    private var firstImagePath: String? = null
    private var secondImagePath: String? = null
    private var thirdImagePath: String? = null
    private var selectedMedia: ArrayList<LocalMedia>? = null

    /**
     * Assigned in initView, so onItemClick's add branch depends on initView having run first.
     */
    lateinit var mupPicSetting: UpPicSetting

    companion object {
        const val IMAGE_ITEM_ADD = -1
        const val REQUEST_CODE_SELECT = 100
        const val REQUEST_CODE_PREVIEW = 101

    }

    override fun initView() {
        super.initView()
        findViewById<ImageView>(R.id.ic_back)?.setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.toolbar_title)?.setText("建议与反馈")

        // Characters from index 42 to the end are drawn in the primary blue; changing the text
        // means checking that 42 is still within its length and still starts the intended tail.
        val builder = SpannableString("对APP的更多意见和建议，欢迎加入新闻通交流群进行反馈（群号：123456789) 点击加群")
        builder.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.color_primary_day_blue)),
            42,
            builder.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        findViewById<TextView>(R.id.tv_joinqq).text = builder

        enableInputs()
        //创建图片选择配置
        mupPicSetting = UpPicSetting(this)

    }

    /**
     * Returns false when startActivity throws, for example when no installed app handles this URI
     * scheme.
     */
    fun joinQQGroup(): Boolean {
        val intent = Intent()
        intent.data =
            Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3DYOUR_QQ_GROUP_KEY")
        return try {
            startActivity(intent)
            true
        } catch (e: Exception) {
            // 未安装手Q或安装的版本不支持
            false
        }
    }

    override fun initData() {
        selectedMedia = ArrayList()
        // The adapter gets the same list instance that onActivityResult and uploadFeedback later
        // read and modify.
        imageAdapter = AdapterImagePicker(this, selectedMedia, maxImageCount)
        imageAdapter?.setOnItemClickListener(this)

        findViewById<RecyclerView>(R.id.recyclerView)?.apply {
            // Four columns per row, so the add cell and up to three images fit on one line.
            layoutManager = GridLayoutManager(this@ActivityFeedback, 4)
            setHasFixedSize(true)
            adapter = imageAdapter
        }
    }

    override fun initEvent() {
        findViewById<Button>(R.id.mTextView_Send).setOnClickListener {
            val feedbackText = findViewById<EditText>(R.id.mEditText_Feedback).text.toString()
            // Fields are checked in order: feedback, contact, phone. The first one that is blank
            // after trimming shows its own toast and stops the send.
            if (feedbackText.trim() == "") {
                showToast(resources.getString(R.string.feedback_mess_validate))
                return@setOnClickListener
            } else {
                if (findViewById<EditText>(R.id.mEditText_Contact)?.text.toString().trim() == "") {
                    showToast(resources.getString(R.string.feedback_mail_validate))
                    return@setOnClickListener
                } else {
                    if (findViewById<EditText>(R.id.mEditText_phone)?.text.toString().trim() == "") {
                        showToast(resources.getString(R.string.feedback_phone_validate))
                        return@setOnClickListener
                    } else {
                        findViewById<View>(R.id.ProgressBar_FeedbackProgress)?.visibility =
                            View.VISIBLE
                        // Disabling the send button before the request starts stops repeated taps
                        // from starting a second upload.
                        disableInputs()
                        uploadFeedback()
                    }
                }
            }
        }

        //跳到QQ群
        findViewById<TextView>(R.id.tv_joinqq).setOnClickListener {
            joinQQGroup()
        }

        findViewById<Button>(R.id.net_check).setOnClickListener {
            startActivity(Intent(this, ActivityNetCheck::class.java))
        }
    }

    private fun enableInputs() {
        findViewById<EditText>(R.id.mEditText_Feedback)?.isEnabled = true
        findViewById<EditText>(R.id.mEditText_Contact)?.isEnabled = true
        findViewById<Button>(R.id.mTextView_Send)?.isEnabled = true
    }

    private fun disableInputs() {
        findViewById<EditText>(R.id.mEditText_Feedback)?.isEnabled = false
        findViewById<EditText>(R.id.mEditText_Contact)?.isEnabled = false
        findViewById<Button>(R.id.mTextView_Send)?.isEnabled = false
    }

    private fun uploadFeedback() {
        if (selectedMedia != null) {
            // Sizes outside 0 to 3 match no branch and leave the three paths as they were; when
            // selectedMedia is null they also stay unchanged.
            when (selectedMedia?.size) {
                0 -> {
                    firstImagePath = ""
                    secondImagePath = ""
                    thirdImagePath = ""
                }
                1 -> {
                    firstImagePath = selectedMedia!![0].path
                    secondImagePath = ""
                    thirdImagePath = ""
                }
                2 -> {
                    firstImagePath = selectedMedia!![0].path
                    secondImagePath = selectedMedia!![1].path
                    thirdImagePath = ""
                }
                3 -> {
                    firstImagePath = selectedMedia!![0].path
                    secondImagePath = selectedMedia!![1].path
                    thirdImagePath = selectedMedia!![2].path
                }
            }
        }


        UpFileHelper.PostUpFile(
            this@ActivityFeedback,
            findViewById<EditText>(R.id.mEditText_Feedback).text.toString(),
            findViewById<EditText>(R.id.mEditText_Contact).text.toString(),
            findViewById<EditText>(R.id.mEditText_phone).text.toString(),
            uploadType, firstImagePath, secondImagePath, thirdImagePath,
            object : UpFileHelper.UpFiles {
                // Hides the progress bar and re-enables inputs so the user can retry.
                override fun onFailure() {
                    findViewById<View>(R.id.ProgressBar_FeedbackProgress)?.visibility = View.GONE
                    showToast(resources.getString(R.string.feedback_fail))
                    enableInputs()
                }

                override fun onSuccess(pStatusCode: Int, pRequestString: String) {
                    // Only HTTP 200 with a body whose trimmed text parses as the integer 1 closes
                    // the screen. For example, " 1 " trims to "1" and finishes, while "ok" parses
                    // to null and leaves the form open with the body shown as a toast.
                    if (pStatusCode == 200 && pRequestString != "") {
                        if (pRequestString.trim().toIntOrNull() == 1) {
                            showToast(pRequestString)
                            finish()
                        } else {
                            findViewById<View>(R.id.ProgressBar_FeedbackProgress)?.visibility = View.GONE
                            showToast(pRequestString)
                            enableInputs()
                        }
                    } else {
                        findViewById<View>(R.id.ProgressBar_FeedbackProgress)?.visibility = View.GONE
                        showToast(pRequestString)
                        enableInputs()
                    }
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each picked image becomes a fresh LocalMedia that carries only its compressPath. The
        // copies are appended to the current selection rather than replacing it, up to
        // maxImageCount in total.
        if (data != null && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            val images = PictureSelector.obtainMultipleResult(data)
            var tempListMedia = ArrayList<LocalMedia>()
            for (image in images) {
                val localMedia = LocalMedia()
                localMedia.path = image.compressPath
                tempListMedia.add(localMedia)
            }
            // Appends only as many as fit. For example, with 2 already selected and 3 picked, (3 -
            // 2) = 1 is taken, giving 3; with 3 already selected, coerceAtLeast(0) yields 0 and
            // nothing is added.
            selectedMedia?.let { it.addAll(tempListMedia.take((maxImageCount - it.size).coerceAtLeast(0))) }
            imageAdapter?.setImages(selectedMedia)
        } else if (requestCode == 166) {
            // This request code replaces the whole selection with the returned items as they are,
            // rather than appending compressed-path copies.
            val cameraFiles = PictureSelector.obtainMultipleResult(data)
            if (cameraFiles != null) {
                selectedMedia!!.clear()
                selectedMedia!!.addAll(cameraFiles)
                imageAdapter!!.setImages(selectedMedia)
            }

        }
    }

    override fun getLayoutId(): Int = R.layout.activity_feedback

    override fun onDestroy() {
        super.onDestroy()
        // Cancels every pending OkGo request, so the upload callbacks no longer touch this
        // activity's views after it is gone.
        OkGo.getInstance().cancelAll()
    }


    override fun onItemClick(view: View, position: Int) {
        // IMAGE_ITEM_ADD (-1) marks the add cell; any other position indexes into the adapter's
        // images and opens the full-screen preview at that index.
        if (position == IMAGE_ITEM_ADD) {
            mupPicSetting.settingFeedback.forResult(PictureConfig.CHOOSE_REQUEST)
        } else {
            //打开选中,预览图片
            val images: List<LocalMedia> = imageAdapter!!.getImages()
            if (!images.isNullOrEmpty()) {
                //预览图片
                val media: LocalMedia = images[position];
                PictureSelector.create(this)
                    .themeStyle(R.style.picture_default_style) // xml设置主题
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) // 不限定屏幕方向
                    .isNotPreviewDownload(true)// 预览图片长按是否可以下载
                    .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                    .openExternalPreview(position, images)
            }
        }
    }
}
