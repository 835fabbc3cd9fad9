/*
 * Collects a feedback message, contact, phone number and up to three picked images, then submits
 * them through UpFileHelper.PostUpFile. initData hands selectedMedia to an AdapterImagePicker
 * grid. Taps on the grid either launch the picker with request code 188 or open a preview, and
 * onActivityResult adds the returned picks to selectedMedia. On send, onSendClick checks the three
 * text fields, shows the progress bar and disables inputs, then uploadFeedback maps the list into
 * three path slots; its callback either finishes the activity or hides the progress bar and
 * re-enables the inputs.
 */
package com.solsanix.news.client

import android.content.Intent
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
import com.solsanix.news.client.adapter.AdapterImagePicker
import com.solsanix.news.client.http.UpFileHelper
import com.solsanix.news.client.model.ImageItem
import com.solsanix.news.client.util.image.GlideEngine
import com.solsanix.news.client.util.image.UpPicSetting
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.lzy.okgo.OkGo

class ActivityFeedback : BaseActivity(), AdapterImagePicker.OnRecyclerViewItemClickListener {

    /**
     * Sent unchanged with every upload; nothing shown assigns it, so it stays 0.
     */
    private var feedbackType: Int = 0
    private var imagePickerAdapter: AdapterImagePicker? = null
    /**
     * Its order decides which image lands in imagePath1, imagePath2 or imagePath3 when uploading.
     */
    private var selectedMedia: ArrayList<LocalMedia>? = null
    private val maxImages = 3
    /**
     * Filled by uploadFeedback just before each upload; an empty string marks an unused slot.
     */
    private var imagePath1: String? = null
    private var imagePath2: String? = null
    private var imagePath3: String? = null
    var images: ArrayList<ImageItem>? = null
    lateinit var mupPicSetting: UpPicSetting


    override fun getLayoutId(): Int {
        return R.layout.activity_feedback
    }

    override fun initData() {
        selectedMedia = ArrayList()
        // Gets selectedMedia and the maxImages limit; setImages is called again after each change
        // to the list.
        imagePickerAdapter = AdapterImagePicker(this, selectedMedia, maxImages)
        imagePickerAdapter?.setOnItemClickListener(this)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        if (recyclerView != null) {
            // Four thumbnails per row.
            recyclerView.layoutManager = GridLayoutManager(this, 4)
            recyclerView.setHasFixedSize(true)
            recyclerView.adapter = imagePickerAdapter
        }
    }

    override fun initEvent() {
        findViewById<Button>(R.id.mTextView_Send).setOnClickListener { view -> onSendClick(this, view) }
        findViewById<TextView>(R.id.tv_joinqq).setOnClickListener { view -> onJoinQqClick(this, view) }
        findViewById<Button>(R.id.net_check).setOnClickListener { view -> onNetCheckClick(this, view) }
    }

    override fun initView() {
        super.initView()

        findViewById<ImageView>(R.id.ic_back)?.setOnClickListener { view -> onBackClick(this, view) }
        findViewById<TextView>(R.id.toolbar_title)?.text = "建议与反馈"

        val spannable = SpannableString("对APP的更多意见和建议，欢迎加入蓝鲸网交流群进行反馈（群号：100000000) 点击加群")
        // Colors the text from character index 42 through its end; if the string is edited, the
        // start index must be recounted.
        spannable.setSpan(ForegroundColorSpan(resources.getColor(R.color.color_primary_day_blue)),
                42, spannable.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.tv_joinqq)!!.text = spannable


        // Inputs start enabled; disableInputs turns them off while an upload runs, and every
        // non-success path in the upload callback turns them back on.
        enableInputs()

        // Must be set before any grid tap, since onItemClick reads this lateinit property.
        mupPicSetting = UpPicSetting(this)


    }

    private fun disableInputs() {
        findViewById<EditText>(R.id.mEditText_Feedback)?.isEnabled = false
        findViewById<EditText>(R.id.mEditText_Contact)?.isEnabled = false
        findViewById<Button>(R.id.mTextView_Send)?.isEnabled = false
    }

    private fun enableInputs() {
        findViewById<EditText>(R.id.mEditText_Feedback)?.isEnabled = true
        findViewById<EditText>(R.id.mEditText_Contact)?.isEnabled = true
        findViewById<Button>(R.id.mTextView_Send)?.isEnabled = true
    }

    private fun uploadFeedback() {
        val photos = selectedMedia
        if (photos != null) {
            // Example: two picks give imagePath1 and imagePath2 their paths and set imagePath3 to
            // an empty string.
            when (photos.size) {
                0 -> {
                    imagePath1 = ""
                    imagePath2 = ""
                    imagePath3 = ""
                }
                1 -> {
                    imagePath1 = photos[0].path
                    imagePath2 = ""
                    imagePath3 = ""
                }
                2 -> {
                    imagePath1 = photos[0].path
                    imagePath2 = photos[1].path
                    imagePath3 = ""
                }
                3 -> {
                    imagePath1 = photos[0].path
                    imagePath2 = photos[1].path
                    imagePath3 = photos[2].path
                }
            }
        }

        // The !! calls throw if the layout lacks these views; onSendClick has already checked that
        // each field is non-blank.
        val FeedbackText = findViewById<EditText>(R.id.mEditText_Feedback)!!.text.toString()
        val ContactText = findViewById<EditText>(R.id.mEditText_Contact)!!.text.toString()
        val PhoneText = findViewById<EditText>(R.id.mEditText_phone)!!.text.toString()

        UpFileHelper.PostUpFile(this, FeedbackText, ContactText, PhoneText, feedbackType, imagePath1, imagePath2, imagePath3,
                object : UpFileHelper.UpFiles {
                    override fun onFailure() {
                        findViewById<View>(R.id.ProgressBar_FeedbackProgress)?.visibility = View.GONE
                        showToast(resources.getString(R.string.feedback_fail))
                        enableInputs()
                    }

                    // Only a 200 status whose body parses to the integer 1 counts as success and
                    // closes the screen. Any other body, such as "0" or an error text, is shown as
                    // a toast and the form is restored for another attempt.
                    override fun onSuccess(pStatusCode: Int, pRequestString: String) {

                        if (pStatusCode == 200 && pRequestString != "") {
                            if (pRequestString.toIntOrNull() == 1) {
                                showToast("反馈成功")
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

    /**
     * Returns true when startActivity accepts the intent and false when it throws, for example
     * when no installed app handles the URI scheme; onJoinQqClick ignores the result.
     */
    fun joinQQGroup(): Boolean {
        val intent = Intent()
        intent.data = Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3DGROUP_KEY_PLACEHOLDER")
        return try {
            startActivity(intent)
            true
        } catch (e: Exception) {
            false
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 188 matches the request code passed to forResult below. Each pick is rebuilt from its
        // compressed path and appended to the current selection, up to maxImages in total.
        if (data != null && requestCode == 188) {
            val selectList = PictureSelector.obtainMultipleResult(data)
            val selectedMedias: MutableList<LocalMedia> = mutableListOf()

            for (media in selectList) {
                // Each pick becomes a new LocalMedia holding only its compressPath, so uploads
                // send the compressed file's path.
                val localMedia = LocalMedia()
                localMedia.path = media.compressPath
                selectedMedias.add(localMedia)
            }

            // Room left is maxImages minus the current size, floored at 0. With 2 images already
            // chosen and 3 returned, take(1) keeps only the first new pick.
            selectedMedia?.let { it.addAll(selectedMedias.take((maxImages - it.size).coerceAtLeast(0))) }
            imagePickerAdapter?.setImages(selectedMedia)
        } else if (requestCode == 166) {
            val selectList = PictureSelector.obtainMultipleResult(data)
            if (selectList != null) {
                selectedMedia!!.clear()
                selectedMedia!!.addAll(selectList)
                imagePickerAdapter!!.setImages(selectedMedia)
            }
        }
    }

    /**
     * Cancels every pending OkGo request, so an unfinished upload does not call back into this
     * activity after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        //销毁请求
        OkGo.getInstance().cancelAll()
    }

    // 点击图片事件
    override fun onItemClick(view: View, position: Int) {
        // A position equal to IMAGE_ITEM_ADD opens the picker with code 188, which
        // onActivityResult handles. Any other position previews the adapter's images starting at
        // that index.
        if (position == IMAGE_ITEM_ADD) {
            mupPicSetting.settingFeedback.forResult(188)

        } else {
            // 预览图片
            val images: List<LocalMedia>? = imagePickerAdapter?.images as List<LocalMedia>

            if (!images!!.isEmpty()) {
                val media: LocalMedia = images.get(position)
                PictureSelector.create(this).themeStyle(R.style.picture_default_style) // 主题样式设置
                        .setRequestedOrientation(-1).isNotPreviewDownload(true)// 预览图片长按是否可以下载
                        .imageEngine(GlideEngine.createGlideEngine())  // 外部传入图片加载引擎，必传项
                        .openExternalPreview(position, images)
            }
        }
    }

    /**
     * Checks run in order: feedback, contact, phone. The first blank field shows its toast and
     * stops, so nothing is disabled or sent. Only after all three pass is the progress bar shown
     * and the inputs disabled, which the upload callback undoes when the upload does not succeed.
     */
    private fun onSendClick(activity: ActivityFeedback, view: View) {
        if (activity.findViewById<EditText>(R.id.mEditText_Feedback).text.trim().toString() == "") {
            activity.showToast(activity.resources.getString(R.string.feedback_mess_validate))
            return
        }
        if (activity.findViewById<EditText>(R.id.mEditText_Contact)?.text.toString().trim() == "") {
            activity.showToast(activity.resources.getString(R.string.feedback_mail_validate))
            return
        }
        if (activity.findViewById<EditText>(R.id.mEditText_phone)?.text.toString().trim() == "") {
            activity.showToast(activity.resources.getString(R.string.feedback_phone_validate))
            return
        }
        activity.findViewById<View>(R.id.ProgressBar_FeedbackProgress)?.visibility = View.VISIBLE
        activity.disableInputs()
        activity.uploadFeedback()
    }

    private fun onJoinQqClick(activity: ActivityFeedback, view: View) {
        activity.joinQQGroup()
    }

    /**
     * Opens ActivityNetCheck on top; this screen stays in the back stack.
     */
    private fun onNetCheckClick(activity: ActivityFeedback, view: View) {
        val intent = Intent(activity, ActivityNetCheck::class.java)
        activity.startActivity(intent)
    }

    private fun onBackClick(activity: ActivityFeedback, view: View) {
        activity.finish()
    }

    companion object {
        /**
         * -1 keeps the add tile's position apart from real list indexes, which start at 0.
         */
        const val IMAGE_ITEM_ADD = -1
        const val REQUEST_CODE_SELECT = 100
        const val REQUEST_CODE_PREVIEW = 101
    }

}
