/*
 * Lets the user compose a picture post: they pick topic tags, write text, add images and choose
 * public or private, then submit it to the server. Images reach selImageList in two ways: the
 * library screen returns one through onActivityResult, and the album path runs takePhoto, which
 * compresses files and hands them to uploadPictures, whose callback appends the addresses the
 * server returns. Tags arrive through sendTagID and are kept as comma-joined tagIds and tagNames
 * strings, which removeTagAt rebuilds from tagList. submitArticle checks tags, text, length and
 * images in that order before posting, and closes the screen only when the reply code is 1.
 */
package com.solsanix.news.client.contributions.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.toast.ToastUtils
import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.R
import com.solsanix.news.client.about.AdapterImagePicker
import com.solsanix.news.client.callback.CallBackTag
import com.solsanix.news.client.contributions.fragment.FragmentTagDialog
import com.solsanix.news.client.databinding.ActivityNewArticlePicBinding
import com.solsanix.news.client.model.HttpUrls
import com.solsanix.news.client.model.bean.NewsArticleContent
import com.solsanix.news.client.model.bean.Tag
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.news.ActivityGalleryPicture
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
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import java.util.TreeMap
import org.json.JSONObject

/**
 * 创建帖子
 *
 * @param title 标题
 *
 */
class ActivityNewArticlePic : ActivityBase<ActivityNewArticlePicBinding>(), CallBackTag {
    var style = 0

    //上传的图片
    @JvmField
    var picAdapter: AdapterImagePicker? = null
    /**
     * This same list is given to AdapterImagePicker and appended to by
     * ActivityNewArticlePicUpdatePicCallback, and every path in it is joined into tushangurl on
     * submit.
     */
    @JvmField
    var selImageList: ArrayList<LocalMedia>? = null
    var width = 0
    /**
     * 0 means public and 1 private; the status popup sets it and submitArticle sends it as the
     * issecret parameter.
     */
    var issecret = 0 //是否是私密的


    private var disposables: CompositeDisposable? = null
    var mTagAdapterTag: TagAdapter<Tag>? = null

    lateinit var mupPicSetting: UpPicSetting

    private var articleTitle = ""
    private var articleContent = ""
    /**
     * Passed by value to AdapterImagePicker in initView, so changing it afterwards does not reach
     * the adapter.
     */
    var maxImgCount = 100 //最大图片选择数量

    //标签
    private var tagList = ArrayList<Tag>()
    /**
     * Comma-joined ids, either as received in sendTagID or as rebuilt by removeTagAt; an empty
     * string blocks submitArticle with a prompt to add a topic.
     */
    private var tagIds = ""
    private var tagNames = ""
    /**
     * Rebuilt from selImageList on each submit, with a comma after every path.
     */
    private var picUrls = ""

    override fun initEvent() {
        super.initEvent()
        binding.centerTitle.text = intent.getStringExtra("title")
        binding.icBack.setOnClickListener(View.OnClickListener { view: View -> this.onBackClick(view) })
        binding.sendArticle.setOnClickListener(View.OnClickListener { view: View ->
            this.onSendArticle(
                view
            )
        })
        binding.changeStaus.setOnClickListener(View.OnClickListener { view: View ->
            this.onChangeStats(
                view
            )
        })
    }

    /**
     * selImageList must exist before the adapter is built, because the adapter is handed that very
     * list together with maxImgCount.
     */
    override fun initView() {
        disposables = CompositeDisposable()
        KeyBoardListener.getInstance(this).init()
        selImageList = ArrayList<LocalMedia>()
        picAdapter = AdapterImagePicker(this, selImageList, maxImgCount)
        picAdapter!!.setOnItemClickListener(
            AdapterImagePicker.OnRecyclerViewItemClickListener { view: View?, i: Int ->
                this.onPicItemClick(
                    view,
                    i
                )
            })
        // The delete button removes the image at the reported position and re-binds the list, so
        // the position must be inside selImageList or removeAt throws.
        picAdapter?.setOnItemChildClickListener(object : AdapterImagePicker.OnItemChildClickListener {
                override fun onButtonClicked(view: View?, position: Int) {
                    //删除
                    selImageList?.removeAt(position)
                    picAdapter?.setImages(selImageList)
                }
            })
        binding.editorAddPic00?.layoutManager = GridLayoutManager(this, 3)
        binding.editorAddPic00?.setHasFixedSize(true)
        binding.editorAddPic00?.adapter = picAdapter
        binding.editorAddTag00.setOnClickListener(View.OnClickListener { view: View ->
            onAddTagClick(
                view
            )
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 200, started by the library choice in onPicSourceSelected, is handled,
        // and a null result intent is ignored.
        if (data != null) {
            if (requestCode == 200) {
                val url = data.getStringExtra("url")
                val localMedia = LocalMedia()
                localMedia.setPath(url)
                selImageList?.add(localMedia)
                picAdapter?.setImages(selImageList)
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return super.onKeyDown(keyCode, event)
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
     * The id string is stored as given, and names are joined with commas with the last comma cut,
     * so names A and B give "A,B". With an empty list tagIds is still replaced, but tagList and
     * the flow layout keep their earlier contents. The cast requires the caller to pass an
     * ArrayList.
     */
    override fun sendTagID(tag: String, tagList: List<Tag>) {
        tagIds = tag
        tagNames = ""
        if (tagList.isNotEmpty()) {
            for (selectedTag in tagList) {
                tagNames += selectedTag.cName + ","
            }
            tagNames = tagNames.substring(0, tagNames.length - 1)
            this.tagList = tagList as java.util.ArrayList<Tag>
            setupTagAdapter()
        }
    }

    override fun initBinding(): ActivityNewArticlePicBinding {
        return ActivityNewArticlePicBinding.inflate(layoutInflater)
    }

    override fun initData() {
        mupPicSetting = UpPicSetting(this)
    }

    /**
     * 点击返回
     */
    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * 点击添加
     */
    private fun onAddTagClick(view: View) {
        val tagDialog = FragmentTagDialog.newInstance(1, tagList)
        tagDialog.show(this.supportFragmentManager, "dialog")
    }

    /**
     * 选择图片来源
     */
    private fun onPicItemClick(view: View?, position: Int) {
        // Only a click reported as RecyclerView.NO_POSITION opens the source chooser; any other
        // position falls through the when and does nothing here.
        when (position) {
            RecyclerView.NO_POSITION -> {
                val list: MutableList<String?> = java.util.ArrayList<String?>()
                list.add("从相册选取")
                list.add("从库里选取")
                val selectDialog: Dialog =
                    SelectDialog(this, R.style.transparentFrameWindowStyle,
                        SelectDialog.SelectDialogListener { parent: AdapterView<*>?, view: View?, position: Int, id: Long ->
                            this.onPicSourceSelected(
                                parent,
                                view,
                                position,
                                id
                            )
                        }, list
                    )
                // Showing a dialog on a finishing activity can fail for lack of a valid window, so
                // it is skipped in that case.
                if (!this.isFinishing) {
                    selectDialog.show()
                }
            }
        }
    }

    /**
     * 图片来源接口
     */
    private fun onPicSourceSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // Index 0 asks for permissions and then picks through takePhoto, with a toast if they are
        // denied. Index 1 opens ActivityGalleryPicture with request code 200, and onActivityResult
        // adds the image it returns.
        when (position) {
            0 ->
                PermissionUtil.requestPermissions(this, object : PermissionUtil.PermissionCallback {
                    override fun onGranted() {
                        takePhoto()
                    }

                    override fun onDenied() {
                        ToastUtils.show("请您打开必要权限")
                    }
                })

            1 -> {
                var galleryIntent = Intent(this, ActivityGalleryPicture::class.java)
                startActivityForResult(galleryIntent, 200)
            }
        }
    }

    private fun setupTagAdapter() {
        // A new adapter over tagList is built each time the tag set changes, and each chip's
        // delete icon removes by the position it was bound at.
        mTagAdapterTag = object : TagAdapter<Tag>(tagList) {

            override fun getView(parent: FlowLayout?, position: Int, t: Tag): View {
                val inflate =
                    layoutInflater.inflate(R.layout.tv_tag, binding.tagLayout0, false)
                val tv = inflate.findViewById<TextView>(R.id.tv)
                val iv = inflate.findViewById<ImageView>(R.id.delete_tag)
                tv.text = t.cName
                iv.setOnClickListener {
                    removeTagAt(position,it)
                }
                return inflate
            }

        }
        binding.tagLayout0.setAdapter(mTagAdapterTag)
    }

    /**
     * Rebuilds both strings from the remaining tags so they stay in step with tagList. For
     * example, ids 3 and 7 with index 0 removed give tagIds "7". Removing the last tag leaves both
     * strings empty, which makes submitArticle ask for a topic.
     */
    private fun removeTagAt(position: Int,v:View) {
        tagList.removeAt(position)
        tagIds=""
        tagNames=""
        if(tagList.size>0){
            for (tag in tagList) {
                tagIds+=tag.id.toString()+","
                tagNames += tag.cName + ","

            }
            tagIds=tagIds.substring(0,tagIds.length-1)
            tagNames = tagNames.substring(0, tagNames.length - 1)
        }
        // notifyDataChanged redraws the flow layout from the shortened list, so later chips are
        // rebound with positions shifted down by one.
        mTagAdapterTag?.notifyDataChanged()
    }

    private fun onSendArticle(v: View) {
        submitArticle()
    }

    /**
     * 选择是否公开
     */
    private fun onSelectPublic(window: CustomPopWindow, v: View) {
        if (binding.changeStaus != null) binding.changeStaus.text = "公开"
        // The label and issecret change together, so the shown state matches what submitArticle
        // sends.
        issecret = 0
        window.dissmiss()
    }

    /**
     * 选择私密
     */
    private fun onSelectPrivate(window: CustomPopWindow, v: View) {
        if (binding.changeStaus != null) binding.changeStaus.text = "私密"
        issecret = 1
        window.dissmiss()
    }

    private fun onChangeStats(v: View) {
        showStatusPopup()
    }

    /**
     * 显示文章是否私密
     */
    private fun showStatusPopup() {

        // The popup view is inflated anew on each call, and the two items close the window they
        // were built with.
        val inflate =
            LayoutInflater.from(this).inflate(R.layout.pop_menu_new_article_privacy, null)
        // size(-2, -2) means wrap content for both width and height.
        val window: CustomPopWindow = CustomPopWindow.PopupWindowBuilder(this)
            .setView(inflate)
            .size(-2, -2)
            .enableBackgroundDark(true)
            .setBgDarkAlpha(0.9f)
            .create()
            .showAsDropDown(binding.changeStaus, 0, 0, Gravity.BOTTOM)
        val public = inflate.findViewById<TextView>(R.id.status_public)
        public?.setOnClickListener { v -> onSelectPublic(window, v) }
        val privacy = inflate.findViewById<TextView>(R.id.status_privacy)
        privacy?.setOnClickListener { v -> onSelectPrivate(window, v) }
    }

    /**
     * Checks run in the order tags, empty text, weighted length, images, and the first failure
     * shows a toast and stops. The weighted length counts each character above code 255 as two, so
     * 300 Chinese characters reach the 600 limit, and 600 ASCII characters do too.
     */
    private fun submitArticle() {
        if (tagIds == "") {
            showToast("请添加话题")
            return
        }
        if (binding.richEditor.getText().toString() == "") {
            showToast("请添加内容")
            return
        }
        val length = getTextLength(binding.richEditor.getText().toString())
        if (length > 600) {
            showToast("输入内容仅限300字哦")
            return
        }
        // picUrls is reset before joining so a repeated submit does not append twice; paths a.jpg
        // and b.jpg give "a.jpg,b.jpg,".
        if (selImageList != null && !selImageList!!.isEmpty()) {
            picUrls = ""
            for (localMedia in selImageList!!) {
                picUrls += localMedia.path + ","
            }
        } else {
            showToast("图片不能为空")
            return
        }
        val nonce = StringUtil.getRadomString()
        // The timestamp is in whole seconds.
        val time_stamp = (System.currentTimeMillis() / 1000).toString()
        //获取用户信息
        val user = UserInfoDBHelper.getUser()
        // A TreeMap keeps uid, timestamp, token and nonce in key order for MD5Util.createSign. The
        // same nonce and timestamp values are also sent as request parameters, so both must come
        // from these variables.
        val mMap: MutableMap<String?, String?> = TreeMap()
        mMap["uid"] = user.user_id.toString()
        mMap["timestamp"] = time_stamp
        mMap["token"] = user.user_token
        mMap["nonce"] = nonce
        // The text is wrapped in a single p element, articleType is fixed at 1, and every "s_"
        // substring is removed from the joined image paths before they are sent as tushangurl.
        OkGo.post<String>("https://passport.news-app.example/V2/app/UserArticle_Save.aspx")
            .params("author", user.user_Name)
            .params("uid", user.user_id)
            .params("tags", tagIds)
            .params("tagName", tagNames)
            .params("content", "<p>" + binding.richEditor.getText() + "</p>")
            .params("issecret", issecret)
            .params("nonce", nonce)
            .params("timestamp", time_stamp)
            .params("articleType", 1)
            .params("tushangurl", picUrls.replace("s_", ""))
            .params("token", user.user_token)
            .params("usersign", MD5Util.createSign(mMap))
            .execute(object : StringCallback() {
                // Code 1 means the post was saved, so its message is shown and the screen closes;
                // any other code only shows the server message and keeps the draft open.
                override fun onSuccess(response: Response<String>) {
                    val jsonObject = JSONObject(response!!.body())
                    if (jsonObject.getInt("code") == 1) {
                        showToast(jsonObject.getString("msg"))
                        finish()
                    } else {
                        showToast(jsonObject.getString("msg"))
                    }
                }
            })
    }

    /**
     * 统计字符长度
     *
     */
    fun getTextLength(value: String): Double {
        // Returns a weighted count in which characters with code 0 to 255 count 1 and all others
        // count 2, so "ab中" gives 4.0; each half of a surrogate pair counts 2.
        var length = 0.0
        for (i in 0 until value.length) {
            val temp = value[i]
            if (temp.code <= 255) {
                length = length + 1
            } else {
                length = length + 2
            }
        }
        return length
    }

    /**
     * 从相册选择图片并压缩
     */
    fun takePhoto() {
        // The limit is 9 minus the images already listed: with 7 selected the picker allows 2, and
        // with 9 or more it returns before opening.
        val remain = 9 - (selImageList?.size ?: 0)
        if (remain <= 0) {
            ToastUtils.show("最多只能选择3张图片")
            return
        }
        // 执行图片选择流程
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(remain)
            .setImageEngine(MyImageGlideEngine.createGlideEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // 压缩处理
                    val originalMediaList = result.filterNotNull()
                    // Each chosen path is parsed as a Uri and turned into a File, items that
                    // uriToFile returns null for are dropped, and if none remain nothing is
                    // compressed or uploaded.
                    val originalFiles = originalMediaList.mapNotNull { media ->
                        val file = uriToFile(this@ActivityNewArticlePic, Uri.parse(media.path))
                        file
                    }

                    if (originalFiles.isEmpty()) return

                    // Only successful outputs go into compressedFiles, and these compressed
                    // copies, not the originals, are uploaded.
                    val compressedFiles = mutableListOf<File>()
                    val compressedMediaList = mutableListOf<LocalMedia>()
                    var compressCount = 0

                    Luban.with(this@ActivityNewArticlePic)
                        .load(originalFiles)
                        .ignoreBy(100)
                        .setCompressListener(object : OnCompressListener {
                            override fun onStart() {}

                            override fun onSuccess(file: File?) {
                                file?.let {
                                    compressedFiles.add(it)
                                    // 创建压缩后的LocalMedia
                                    val compressedMedia = LocalMedia().apply {
                                        // Both path and compressPath point at the compressed copy.
                                        compressPath = it.absolutePath
                                        path = it.absolutePath
                                    }
                                    compressedMediaList.add(compressedMedia)
                                }
                                // Both success and error callbacks bump compressCount, so the
                                // pictures are uploaded exactly once, after every file has
                                // reported. Failed files are left out.
                                compressCount++
                                if (compressCount == originalFiles.size) {
                                    // 所有图片压缩完成，上传
                                    uploadPictures(compressedFiles)
                                    // The adapter is re-bound with the current list here; the
                                    // uploaded addresses are appended later, when the upload reply
                                    // arrives.
                                    picAdapter?.setImages(selImageList)
                                    picAdapter?.notifyDataSetChanged()
                                }
                            }

                            override fun onError(e: Throwable?) {
                                Log.e("Luban", "压缩失败: ${e?.message}")
                                compressCount++
                                if (compressCount == originalFiles.size) {
                                    // 所有图片压缩完成，上传
                                    uploadPictures(compressedFiles)
                                    picAdapter?.setImages(selImageList)
                                    picAdapter?.notifyDataSetChanged()
                                }
                            }
                        }).launch()
                }

                override fun onCancel() {}
            })
    }

    /**
     * 上传压缩后的图片，返回的地址由 ActivityNewArticlePicUpdatePicCallback 加入图片列表
     */
    private fun uploadPictures(files: List<File>) {
        // pic must be set before execute, because the callback reads it to append images and to
        // show toasts.
        val callback = ActivityNewArticlePicUpdatePicCallback()
        callback.pic = this
        OkGo.post<String>(HttpUrls.PIC_UPLOAD_IMG).addFileParams("pic", files).execute(callback)
    }

    /**
     * Required by CallBackTag; it has no effect on this screen.
     */
    override fun sendSource(articleContent: NewsArticleContent) {
    }
}
