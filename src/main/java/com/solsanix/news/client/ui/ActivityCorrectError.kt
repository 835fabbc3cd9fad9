/*
 * Builds a complaint-and-correction form for one article, made up of reason radio buttons, a
 * remark field and a grid of picked images, and sends it through UserActionHelper.correctError.
 * initView reads the article id from the "_ArticleId" extra and creates the selectedMedia list
 * that the image adapter displays. initData creates the helper and the picker settings that the
 * submit button and the add cell rely on. Picker results arrive in onActivityResult, which appends
 * to or replaces selectedMedia and hands it back to the adapter. The submit handler requires at
 * least one reason and a remark, then starts the submission and closes the screen.
 */
package com.solsanix.news.client.ui

import android.annotation.SuppressLint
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
import com.solsanix.news.client.R
import com.solsanix.news.client.logic.UserActionHelper
import com.solsanix.news.client.model.ImageItem
import com.solsanix.news.client.ui.adapter.AdapterImagePicker
import com.solsanix.news.client.util.image.GlideEngine
import com.solsanix.news.client.util.image.UpPicSetting
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import java.io.File

class ActivityCorrectError : BaseActivity1(), AdapterImagePicker.OnRecyclerViewItemClickListener {

    /**
     * Passed to the adapter in initView and handed to it again with setImages after each change.
     */
    private var selectedMedia: ArrayList<LocalMedia>? = null
    private var imagePicker: AdapterImagePicker? = null
    /**
     * Passed to AdapterImagePicker as its type argument.
     */
    private val pickerType = 1
    /**
     * The three imagePath fields are filled by submitCorrection from selectedMedia, and slots
     * beyond the selection count are cleared.
     */
    private var imagePath1: String? = null
    private var imagePath2: String? = null
    private var imagePath3: String? = null
    private lateinit var mUserActionHelper: UserActionHelper
    lateinit var mupPicSetting: UpPicSetting
    /**
     * Replaced in initView by the intent extra, which is null when the extra is absent.
     */
    var _ArticleId: String? = ""
    var images: ArrayList<ImageItem>? = null


    /**
     * CHOOSE_REQUEST is the picker started from the add cell in onItemClick. Code 166 replaces the
     * whole selection.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // New picks are copied into fresh LocalMedia objects that carry only compressPath as their
        // path, then appended, so the earlier selection is kept.
        if (data != null && requestCode == PictureConfig.CHOOSE_REQUEST) {
            val selectLists = PictureSelector.obtainMultipleResult(data)
            val selectedMediasSec = ArrayList<LocalMedia>()
            for (i in selectLists.indices) {
                val localMediaTemp = LocalMedia()
                localMediaTemp.path = selectLists[i].compressPath
                selectedMediasSec.add(localMediaTemp)
            }
            selectedMedia?.addAll(selectedMediasSec)
            imagePicker?.setImages(selectedMedia)
        } else if (requestCode == 166) {
            // Here the returned objects are stored as they are, so submitCorrection later reads
            // their own path rather than a compressPath copy.
            val selectList = PictureSelector.obtainMultipleResult(data)
            if (selectList != null) {
                selectedMedia!!.clear()
                selectedMedia!!.addAll(selectList)
                imagePicker!!.setImages(selectedMedia)
            }
        }
    }

    /**
     * Turns the selection into files in list order; for example, two images give listPaths
     * [File(path0), File(path1)] and imagePath3 cleared. A null selection, or one of four or more
     * items, matches no branch, so no files are sent and the path fields keep their earlier
     * values.
     */
    private fun submitCorrection(pNewsArticleId: String?, reason: String, mark: String) {
        var listPaths = ArrayList<File>()
        selectedMedia?.run {
            when (this.size) {
                3 -> {
                    imagePath1 = get(0).path
                    imagePath2 = get(1).path
                    imagePath3 = get(2).path
                    listPaths.add(File(imagePath1))
                    listPaths.add(File(imagePath2))
                    listPaths.add(File(imagePath3))
                }
                2 -> {
                    imagePath1 = get(0).path
                    imagePath2 = get(1).path
                    imagePath3 = ""
                    listPaths.add(File(imagePath1))
                    listPaths.add(File(imagePath2))
                }
                1 -> {
                    imagePath1 = get(0).path
                    imagePath2 = ""
                    imagePath3 = ""
                    listPaths.add(File(imagePath1))
                }
                0 -> {
                    imagePath1 = ""
                    imagePath2 = ""
                    imagePath3 = ""
                }
            }
        }
        // Only a non-empty success response is shown, as a toast; failures are ignored.
        mUserActionHelper
                .correctError(pNewsArticleId,
                        reason, mark,
                        listPaths,
                        object : UserActionHelper.CorrectError {
                            override fun onSuccess(pStatusCode: Int, response: String) {
                                try {
                                    if (!TextUtils.isEmpty(response)) {
                                        showToast(response)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                            override fun onFailure(pStatusCode: Int) {

                            }
                        })
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_correct_error
    }


    @SuppressLint("SetTextI18n")
    override fun initData() {
        findViewById<TextView>(R.id.toolbar_title).text = "内容投诉纠错"

        findViewById<ImageView>(R.id.ic_back).setOnClickListener {
            finish()
        }
        // Both lateinit fields must be set here before any submit or add-cell click, or the access
        // throws.
        mUserActionHelper = UserActionHelper()
        mupPicSetting = UpPicSetting(this)
    }


    override fun initEvent() {
        super.initEvent()

        findViewById<Button>(R.id.user_login_submit).setOnClickListener {
            // Checked reasons are appended in fixed order with no separator; for example, ticking
            // the first and fourth gives their two labels back to back.
            var reasontext = ""
            if (findViewById<RadioButton>(R.id.error_text).isChecked) {
                reasontext = "$reasontext错别字"
            }
            if (findViewById<RadioButton>(R.id.content_editor_error).isChecked) {
                reasontext = reasontext + "内容排版错误"
            }
            if (findViewById<RadioButton>(R.id.pic_error_text).isChecked) {
                reasontext = reasontext + "图片错误"
            }
            if (findViewById<RadioButton>(R.id.data_error_text).isChecked) {
                reasontext = reasontext + "数据错误"
            }
            if (findViewById<RadioButton>(R.id.big_error).isChecked) {
                reasontext = reasontext + "严重方向错误"
            }
            val Markstring = findViewById<EditText>(R.id.mark).text.toString()
            // A remark of only whitespace is rejected, but the remark is sent untrimmed; the
            // activity closes right after submitCorrection is called.
            if (Markstring.trim() != "" && reasontext != "") {
                submitCorrection(_ArticleId, "理由:" + reasontext, Markstring)
                this.finish()
            } else {
                showToast("您要投诉的内容不能为空！")
            }
        }

    }

    override fun initView() {
        findViewById<Button>(R.id.user_login_submit).setBackgroundColor(resources.getColor(R.color.color_primary_day_blue))

        // getStringExtra yields null when the extra is missing, and that null is passed on to
        // correctError.
        _ArticleId = intent.getStringExtra("_ArticleId")

        selectedMedia = ArrayList()
        imagePicker = AdapterImagePicker(this, selectedMedia, pickerType)
        imagePicker!!.setOnItemClickListener(this)
        // Lays the picked images out four per row.
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = GridLayoutManager(this, 4)
        findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = imagePicker

    }


    override fun onItemClick(view: View, position: Int) {
        // Position -1 is the add-image cell. It opens the picker with request code CHOOSE_REQUEST.
        if (position == -1) {
            mupPicSetting.settingFeedback.forResult(PictureConfig.CHOOSE_REQUEST)
        } else {
            // The cast assumes the adapter's list holds LocalMedia, and the preview opens at the
            // tapped position within that list.
            val images = imagePicker?.images as List<LocalMedia>
            // An empty list opens no preview.
            if (images.size > 0) {
                val selectedMedia2: LocalMedia = images[position]
                PictureSelector.create(this).themeStyle(R.style.picture_default_style).setRequestedOrientation(-1)
                        .isNotPreviewDownload(true).imageEngine(GlideEngine.createGlideEngine()).openExternalPreview(
                                position, images)
            }
        }
    }


}
