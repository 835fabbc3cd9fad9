/*
 * Lets a user write an article in a rich editor, attach tags, a cover and body images, pick public
 * or private, and then either submit it to the server or keep it as a local draft. The send button
 * and any key press both ask the editor for its HTML through edThishtml. The editor answers in
 * onGetTitleContent, and editMode, set just before that request, decides whether the article is
 * submitted or saved as a draft. Images come either from the album or from a library screen. The
 * album path asks for permission, then picks, compresses with Luban, crops with UCrop, returns
 * through onActivityResult and is uploaded. The library screen returns a URL under request code
 * 200. The style field, set before the picker opens, chooses whether the image becomes the cover
 * (0) or goes into the body (1).
 */
package com.solsanix.news.client.contributions.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.toast.ToastUtils
import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.R
import com.solsanix.news.client.callback.CallBackTag
import com.solsanix.news.client.contributions.fragment.FragmentTagDialog
import com.solsanix.news.client.databinding.ActivityNewArticleReviewBinding
import com.solsanix.news.client.model.bean.NewsArticleContent
import com.solsanix.news.client.model.bean.NewsContribution
import com.solsanix.news.client.model.bean.Tag
import com.solsanix.news.client.model.database.SettingDBHelper
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.news.ActivityGalleryPicture
import com.solsanix.news.client.news.helper.ContributionHelper
import com.solsanix.news.client.util.MyImageGlideEngine
import com.solsanix.news.client.util.PermissionUtil
import com.solsanix.news.client.util.StringUtil
import com.solsanix.news.client.util.file.uriToFile
import com.solsanix.news.client.util.luban.Luban
import com.solsanix.news.client.util.luban.OnCompressListener
import com.solsanix.news.client.util.tools.KeyBoardListener
import com.solsanix.news.client.view.dialog.CustomPopWindow
import com.solsanix.news.client.view.dialog.SelectDialog
import com.solsanix.news.client.view.flowlayout.FlowLayout
import com.solsanix.news.client.view.flowlayout.TagAdapter
import com.solsanix.news.client.view.image.UpPicSetting
import com.pelsaria.commonutils.encrypt.MD5Util
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.yalantis.ucrop.UCrop

import io.reactivex.disposables.CompositeDisposable

import java.io.File
import java.util.TreeMap

import me.jingbin.richeditor.editrichview.base.RichEditor00

import org.json.JSONException
import org.json.JSONObject

class ActivityNewArticleReview : ActivityBase<ActivityNewArticleReviewBinding>(), CallBackTag {
    /**
     * Tells onGetTitleContent what to do with the extracted HTML: 0 submits, 1 saves a draft, and
     * any other value only stores title and content. The send button sets 0 and every key press
     * sets 1.
     */
    private var editMode = 0

    /**
     * Filled from the "type" intent extra in initEvent, defaulting to 0.
     */
    private var sourceType = 0
    private var compositeDisposable: CompositeDisposable? = null

    /**
     * Rebuilt by each setupTagLayout call; the delete icons in its views call notifyDataChanged on
     * whichever adapter is current.
     */
    var mTagAdapterTag: TagAdapter<Tag>? = null
    /**
     * Assigned in initData, so it can be used only after that has run.
     */
    lateinit var mupPicSetting: UpPicSetting
    private var title: String = ""
    private var content: String = ""
    private var tagList: ArrayList<Tag> = ArrayList<Tag>()
    /**
     * tagIds and tagNames are comma-joined and parallel to tagList by index, for example ids "3,7"
     * with names "A,B".
     */
    private var tagIds: String = ""
    private var tagNames: String = ""
    /**
     * Cover image URL, taken from the draft, the editor callback or the library result;
     * submitArticle refuses to send while it is empty.
     */
    private var topPic: String = ""
    /**
     * Holds the draft: initData reads it, a key press saves it through the editor callback, and a
     * successful submit clears it.
     */
    var mContributionHelper = ContributionHelper()
    /**
     * Written only when an uploaded image is a cover, that is when style was 0 at upload time.
     */
    var mTitlePic: String = ""


    override fun initBinding(): ActivityNewArticleReviewBinding {
        return ActivityNewArticleReviewBinding.inflate(layoutInflater)
    }


    override fun initData() {
        mupPicSetting = UpPicSetting(this)
        //草稿数据处理
        val contribution = mContributionHelper.getContribution()
        if (contribution != null) {
            tagIds = contribution.getTagstr()
            tagNames = contribution.getTagstrname()
            topPic = contribution.getTop_pic()
            //处理标签

            if (tagIds != "") {
                // Both strings are split on commas and paired by index, so "3,7" with "A,B" gives
                // Tag(3,"A") and Tag(7,"B"); toInt throws on an id that is not an integer.
                val split = tagIds.split(",")
                val splitNames = tagNames.split(",")
                var i = 0
                val len = split.size
                while (i < len) {
                    tagList.add(Tag(split[i].toInt(), splitNames[i]))
                    i++
                }
                setupTagLayout()
            }
            // Loads title, body and cover into the editor; without a draft the three empty strings
            // leave it blank.
            binding.richEditor.edOutdata(
                contribution.getTitle(),
                contribution.getContent(),
                contribution.getTop_pic()
            )
        } else {
            binding.richEditor.edOutdata("", "", "")
        }
    }

    override fun initEvent() {
        super.initEvent()
        //设置标题
        binding.centerTitle.setText(intent.getStringExtra("title"))
        sourceType = intent.getIntExtra("type", 0)
        binding.icBack.setOnClickListener { finish() }
        // editMode must be set before edThishtml, because the editor callback reads it to decide
        // to submit rather than save a draft.
        binding.sendArticle.setOnClickListener {
            editMode = 0
            binding.richEditor.edThishtml()
        }
        // In the night theme the add-picture button is drawn at half opacity.
        if (SettingDBHelper.getIsNightTheme()) {
            binding.editorAddPic.alpha = 0.5f
        } else {
            binding.editorAddPic.alpha = 1f
        }
        // style 1 sends the chosen image into the article body instead of the cover.
        binding.editorAddPic.setOnClickListener {
            style = 1
            onItemClick()
        }
        binding.editorAddTag.setOnClickListener {
            // The dialog gets the current tagList and reports the new choice back through
            // sendTagID.
            FragmentTagDialog.newInstance(1, tagList).show(supportFragmentManager, "dialog")
        }
        binding.editorAddBold.setOnClickListener { binding.richEditor.setBold() }
        binding.changeStaus.setOnClickListener { showPrivacyPopup() }
        binding.editorAddDividerLine.setOnClickListener { binding.richEditor.insertHr() }
    }

    override fun initView() {
        compositeDisposable = CompositeDisposable()
        KeyBoardListener.getInstance(this).init()
        binding.richEditor.setOnOutHandleListener(object : RichEditor00.OnOutHandleListener {
            // Tapping the editor's header image targets the cover, so style becomes 0 before the
            // picker opens.
            override fun onClickHeaderImageListener() {
                style = 0
                onItemClick()
            }

            override fun onGetTitleContent(
                title: String,
                content: String,
                toppic: String
            ) {
                // Values are stored at once, while the choice between submitting and saving waits
                // 10 ms on the editor's view, so editMode is read when that posted block runs.
                this@ActivityNewArticleReview.title = title
                this@ActivityNewArticleReview.content = content
                this@ActivityNewArticleReview.topPic = toppic
                binding.richEditor.postDelayed({
                    when (editMode) {
                        0 -> {
                            this@ActivityNewArticleReview.title = title
                            // Before submitting, one fixed removable-image paragraph markup and
                            // every empty "<p></p>" are removed from the body.
                            this@ActivityNewArticleReview.content = content
                                .replace(
                                    "<p onclick=\"this.parentNode.parentNode.removeChild(this.parentNode);console.log(this.parentNode)\" contenteditable=\"false\" class=\"rem\"><img style=\"width: 2rem;\" src=\"https://img0.bevol.cn/UploadFile/find/0_3120c680-92ff-40d8-a01e-b09633f25f0d.png\"></p>",
                                    ""
                                ).replace("<p></p>", "")
                            this@ActivityNewArticleReview.submitArticle()
                        }
                
                        1 -> {
                            // A draft is saved only when both title and body are non-empty;
                            // otherwise nothing is stored and no toast appears.
                            if (this@ActivityNewArticleReview.title == "" || this@ActivityNewArticleReview.content == "") {
                                return@postDelayed
                            }
                            val newsContribution = NewsContribution()
                            newsContribution.title = (this@ActivityNewArticleReview.title)
                            newsContribution.content = (this@ActivityNewArticleReview.content)
                            // top_pic is assigned twice; its final value is topPic.
                            newsContribution.top_pic = ("")
                            newsContribution.tagstr = (this@ActivityNewArticleReview.tagIds)
                            newsContribution.tagstrname = (this@ActivityNewArticleReview.tagNames)
                            newsContribution.top_pic = (this@ActivityNewArticleReview.topPic)
                            // Stored here so that initData can restore it on the next visit.
                            this@ActivityNewArticleReview.mContributionHelper.saveContribution(
                                newsContribution
                            )
                            this@ActivityNewArticleReview.showToast("已经保存，下次进入可继续编辑")
                        }
                
                        else -> {
                            this@ActivityNewArticleReview.title = title
                            this@ActivityNewArticleReview.content = content
                        }
                    }
                }, 10L)
            }
        })
        // The editor's own button also opens the picker, for a body image.
        binding.richEditor.setOnButtonClickListener {
            style = 1
            onItemClick()
        }
    }

    /**
     * 0 means cover and 1 means body image. uploadImages reads it when a request starts, and the
     * library result reads it when it returns.
     */
    var style: Int = 0

    /**
     * Set by the privacy popup and sent as "issecret" by submitArticle.
     */
    var issecret: Int=0//0为公开，1为私密

    /**
     * Handles two results: a finished UCrop crop from the album path, and request 200 from the
     * library screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 裁剪完成
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // The cropped file is wrapped as a LocalMedia with path and compressPath both set to
            // it, then uploaded.
            val resultUri = UCrop.getOutput(data!!)
            if (resultUri != null) {
                val selectList = ArrayList<LocalMedia>()
                val localMedia = LocalMedia()
                localMedia.compressPath = File(resultUri.path!!).absolutePath
                localMedia.path = File(resultUri.path!!).absolutePath
                selectList.add(localMedia)
                uploadSelectedMedia(selectList)

            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            // Shows the crop error message, or a generic failure text when it has none.
            val cropError = UCrop.getError(data!!)
            showToast(cropError?.message ?: "图片裁剪失败")
        }

        // The library screen returns its choice in the "url" extra. A non-null url is kept in
        // topPic, and style then decides whether it is shown as the cover or added to the body.
        if (data != null && requestCode == 200) {
            val picUrl = data.getStringExtra("url");
            if (picUrl != null) {
                topPic = picUrl
            }
            if (style == 0) {
                binding.richEditor.edUpcover(picUrl)
            } else {
                binding.richEditor.edAddimgsrc(picUrl)
            }
        }

    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The album opens once the permission it asks for is granted.
        PermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Every key sets draft mode and requests the HTML, so the draft is saved from the editor
     * callback. The key still goes to super, so Back behaves as usual.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        editMode = 1
        binding.richEditor.edThishtml()
        return super.onKeyDown(keyCode, event)
    }


    /**
     * The comma id string comes straight from the dialog, while names are joined with commas and
     * the trailing comma is dropped (A, B gives "A,B"). With an empty list, tagIds still updates,
     * names become "", and tagList and the layout are cleared.
     */
    override fun sendTagID(tag: String, tagList: List<Tag>) {
        tagIds = tag
        this.tagNames = ""
        if (tagList.isNotEmpty()) {
            tagList.forEach {
                this@ActivityNewArticleReview.tagNames = this@ActivityNewArticleReview.tagNames + it.getCName() + ","
            }
            this@ActivityNewArticleReview.tagNames = this@ActivityNewArticleReview.tagNames.substring(
                0,
                this@ActivityNewArticleReview.tagNames.length - 1
            )
            this@ActivityNewArticleReview.tagList = tagList as ArrayList<Tag>
            setupTagLayout()
        } else {
            this@ActivityNewArticleReview.tagList.clear()
            setupTagLayout()
        }
    }

    /**
     * Required by CallBackTag; the article content is not used here.
     */
    override fun sendSource(articleContent: NewsArticleContent) {
    }

    private fun setupTagLayout() {
        // A new adapter is built over the current tagList each time, and each tag view shows its
        // CName with a delete icon.
        mTagAdapterTag = object : TagAdapter<Tag>(tagList) {
            override fun getView(parent: FlowLayout?, position: Int, tag: Tag): View? {
                val view = layoutInflater.inflate(R.layout.tv_tag, binding.tagLayout0, false)
                val textView = view.findViewById<TextView>(R.id.tv)
                val imageView = view.findViewById<ImageView>(R.id.delete_tag)
                textView.text = tag.getCName()
                imageView.setOnClickListener {
                    // position is the one captured when the view was built. After removal both
                    // strings are rebuilt from the remaining tags with the trailing comma dropped.
                    // Removing (3,"A") from (3,"A"),(7,"B") leaves "7" and "B", and removing the
                    // last tag leaves both "", so submitArticle will ask for a topic.
                    tagList.removeAt(position)
                    tagIds = ""
                    tagNames = ""
                    if (tagList.isNotEmpty()) {
                        tagList.forEach {
                            tagIds = tagIds + it.getID() + ","
                            tagNames = tagNames + it.getCName() + ","
                        }
                        tagIds = tagIds.substring(0, tagIds.length - 1)
                        tagNames = tagNames.substring(0, tagNames.length - 1)
                    }
                    mTagAdapterTag?.notifyDataChanged()
                }
                return view
            }
        }
        binding.tagLayout0.adapter = mTagAdapterTag
    }


    /**
     * 提交文章接口
     */
    fun submitArticle() {
        // A tag and a cover are required; if either is missing a toast is shown and nothing is
        // sent.
        if (this@ActivityNewArticleReview.tagIds == "") {
            this@ActivityNewArticleReview.showToast("请添加话题")
            return
        }

        if (this@ActivityNewArticleReview.topPic == "") {
            this@ActivityNewArticleReview.showToast("封面图不能为空")
            return
        }

        val randomString = StringUtil.getRadomString()
        // Timestamp in whole seconds.
        val time = (System.currentTimeMillis() / 1000).toString()
        val user = UserInfoDBHelper.getUser()
        // The TreeMap keeps the signed keys sorted. The same nonce, timestamp, uid and token are
        // also sent as form params, so the signature covers the values the server receives.
        val map: MutableMap<String?, String?> =
            TreeMap<String?, String?>()
        map.put("uid", user.getUser_id().toString())
        map.put("timestamp", time)
        map.put("token", user.getUser_token())
        map.put("nonce", randomString)
        OkGo.post<String?>("https://passport.newsapp.example/V2/app/UserArticle_Save.aspx")
            .params("author", user.getUser_Name())
            .params("uid", user.getUser_id())
            .params("tags", this@ActivityNewArticleReview.tagIds)
            .params("title", this@ActivityNewArticleReview.title)
            .params("content", this@ActivityNewArticleReview.content)
            .params("issecret", this@ActivityNewArticleReview.issecret)
            .params("nonce", randomString)
            .params("timestamp", time)
            .params("articleType", 2)
            .params(
                "pic1",
                this@ActivityNewArticleReview.topPic.replace("s_", "")
            )
            .params("token", user.getUser_token())
            .params("usersign", MD5Util.createSign(map))
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String?>) {
                    val jsonObject = JSONObject(response.body())
                    // A code of 1 shows the server message, clears the draft and closes the
                    // screen; any other code only shows the message.
                    if (jsonObject.getInt("code") == 1) {
                        showToast(jsonObject.getString("msg"))
                        mContributionHelper.clearSave()
                        finish()
                    } else {
                        showToast(jsonObject.getString("msg"))
                    }
                }
            })
    }

    //选择系统图片并裁剪
    fun takePhoto() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(MyImageGlideEngine.createGlideEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: ArrayList<LocalMedia?>) {
                    // Null entries are dropped, and any media whose path cannot be turned into a
                    // File is skipped.
                    val mediaList = result.filterNotNull()
                    val fileList = mutableListOf<File>()
                    mediaList.forEach { media ->
                        val uri = Uri.parse(media.path)
                        // 转为文件路径
                        uriToFile(this@ActivityNewArticleReview, uri)?.let { file ->
                            fileList.add(file)
                        }
                    }
                    // Files are compressed with an ignoreBy threshold of 100, and each result
                    // Luban reports through onSuccess goes on to cropping.
                    Luban.with(this@ActivityNewArticleReview)
                        .load(fileList)
                        .ignoreBy(100)
                        .setCompressListener(object : OnCompressListener {
                            override fun onStart() {
                                // 压缩开始前调用，可以在该回调内显示 Loading 动画
                            }

                            override fun onSuccess(fileResult: File?) {
                                if (fileResult != null) {
                                    val uri = Uri.fromFile(fileResult)
                                    startCrop(uri)
                                }
                            }

                            override fun onError(e: Throwable?) {
                                // 当压缩过程出现问题时调用
                                showToast("图片处理失败，请重试")
                            }
                        })
                        .launch()
                }

                override fun onCancel() {
                    // 取消
                }
            })
    }

    fun startCrop(sourceUri: Uri) {
        // The millisecond timestamp in the name keeps one crop from overwriting an earlier one in
        // cacheDir.
        val destinationFile =
            File(cacheDir, "cropped_${System.currentTimeMillis()}.jpg")
        val destinationUri = Uri.fromFile(destinationFile)

        val options = UCrop.Options().apply {
            setCompressionFormat(Bitmap.CompressFormat.JPEG)
            setCompressionQuality(90)
            setFreeStyleCropEnabled(false) // 禁用自由裁剪
            setHideBottomControls(true)    // 隐藏底部控制栏
        }

        // The crop is square, so both size limits apply to one side and 280 is the bound. Saved as
        // JPEG at quality 90, the result returns through onActivityResult with UCrop.REQUEST_CROP.
        UCrop.of(sourceUri, destinationUri)
            .withAspectRatio(1f, 1f) // 设置1:1比例 (inputWidth/inputHeight)
            .withMaxResultSize(416, 280) // 目标分辨率
            .withOptions(options)
            .start(this)
    }

    private fun uploadSelectedMedia(toList: List<LocalMedia>) {
        width = 600
        // Each image is sent in its own one-file request, so several picks make several uploads.
        toList.forEach { localMedia ->
            val imageList: MutableList<File> = ArrayList()
            imageList.add(File(localMedia.path))
            uploadImages(imageList)
        }
    }

    private fun uploadImages(images: List<File>) {
        // style is captured when the request starts, so the response goes where the user asked
        // even if style changes before it arrives.
        val uploadStyle = style
        OkGo.post<String>("https://blog.newsapp.example/piclist/appUploadimg.ashx")
            .addFileParams("pic", images)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    try {
                        val jsonObject = JSONObject(response.body())
                        if (jsonObject.getInt("code") == 1) {
                            // The "data" array is read as a list of URLs; each becomes the cover,
                            // also stored in mTitlePic, or is appended to the body.
                            val imageList =
                                Gson().fromJson<MutableList<String?>>(
                                    jsonObject.getJSONArray("data").toString(),
                                    object : TypeToken<ArrayList<String?>?>() {
                                    }.type
                                )
                            imageList.forEach { imgUrl ->
                                if (uploadStyle == 0) {
                                    mTitlePic = imgUrl!!
                                    binding.richEditor.edUpcover(imgUrl)
                                } else {
                                    binding.richEditor.edAddimgsrc(imgUrl)
                                }
                            }
                        } else {
                            // Shows the server's "msg", or a generic failure text when it is
                            // absent.
                            showToast(jsonObject.optString("msg", "图片上传失败"))
                        }

                    } catch (e: JSONException) {
                        e.printStackTrace()
                        showToast("图片上传失败")
                    }
                }
            })
    }

    private fun onItemClick() {
        val datas: MutableList<String> = ArrayList()
        datas.add("从相册选取")
        datas.add("从库里选取")

        val selectDialog: Dialog = SelectDialog(
            this@ActivityNewArticleReview,
            R.style.transparentFrameWindowStyle,
            SelectDialog.SelectDialogListener { parent, view, position, id ->
                when (position) {
                    0 -> {
                        // 权限申请

                        PermissionUtil.requestPermissions(
                            this@ActivityNewArticleReview,
                            object : PermissionUtil.PermissionCallback {
                                override fun onGranted() {
                                    takePhoto()
                                }

                                override fun onDenied() {
                                    ToastUtils.show("请您打开必要权限")
                                }
                            })

                    }
                    1 -> {
                        val intent =
                            Intent(this@ActivityNewArticleReview, ActivityGalleryPicture::class.java)
                        startActivityForResult(intent, 200)
                    }
                }
            },
            datas
        )
        // The dialog is not shown while the activity is finishing.
        if (!this@ActivityNewArticleReview.isFinishing) {
            selectDialog.show()
        }
    }

    private fun showPrivacyPopup() {
        // 使用自定义布局显示隐私设置选项
        val contentView =
            LayoutInflater.from(this).inflate(R.layout.pop_menu_new_article_privacy, null)

        // The popup drops down under the status label with a dimmed background.
        val mCustomPopWindow = CustomPopWindow.PopupWindowBuilder(this)
            .setView(contentView)
            .size(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )//显示大小
            .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
            .setBgDarkAlpha(0.9f) // 控制亮度
            .create() //创建PopupWindow
            .showAsDropDown( binding.changeStaus,0,0,80)

        // Each option updates the label, sets issecret to 0 (public) or 1 (private) and closes the
        // popup.
        contentView.findViewById<TextView>(R.id.status_public)?.setOnClickListener {
            binding.changeStaus?.setText("公开")
            issecret = 0
            mCustomPopWindow.dissmiss()
        }
        contentView.findViewById<TextView>(R.id.status_privacy)?.setOnClickListener {
            binding.changeStaus?.setText("私密")
            issecret = 1
            mCustomPopWindow.dissmiss()
        }
    }

    /**
     * Set to 600 by uploadSelectedMedia.
     */
    var width = 0;
}
