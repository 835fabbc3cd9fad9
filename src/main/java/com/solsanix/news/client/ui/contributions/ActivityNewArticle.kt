/*
 * Hosts a rich-text editor where the user writes an article, adds a cover and body images, and
 * imports a document as HTML, then publishes it or keeps it as a local draft. Toolbar items and
 * key presses set submitMode and then call edThishtml. onGetTitleContent receives the title, HTML
 * and cover URL and, depending on submitMode, publishes, saves a draft or only stores the values.
 * Image picks go from showImageSourceDialog through the picker to onActivityResult,
 * compressAndUpload and uploadImages, and the URLs that come back are put into the editor. The
 * style value set before the picker opens decides whether those URLs become the cover or inline
 * images.
 */
package com.solsanix.news.client.ui.contributions

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solsanix.news.client.R
import com.solsanix.news.client.db.UserInfoDBHelper
import com.solsanix.news.client.model.bean.NewsContribution
import com.solsanix.news.client.ui.BaseActivity1
import com.solsanix.news.client.ui.helper.ContributionHelper
import com.solsanix.news.client.util.FileChooseUtil
import com.solsanix.news.client.util.StringUtil
import com.solsanix.news.client.util.encrypt.MD5Util
import com.solsanix.news.client.util.image.UpPicSetting
import com.solsanix.news.client.util.tools.KeyBoardListener
import com.solsanix.news.client.view.dialog.SelectDialog
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.wang.avi.AVLoadingIndicatorView
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import java.net.URLEncoder
import java.util.TreeMap
import me.jingbin.richeditor.bottomlayout.LuBottomMenu
import me.jingbin.richeditor.editrichview.SimpleRichEditor
import me.jingbin.richeditor.editrichview.base.RichEditor
import org.json.JSONException
import org.json.JSONObject

class ActivityNewArticle : BaseActivity1() {


    /**
     * Chooses what onGetTitleContent does with the editor's content: 0 publishes, 1 saves a draft,
     * and any other value only stores title and content. It is read when that callback runs, so it
     * has to be set before edThishtml is called.
     */
    private var submitMode = 0
    private var disposables: CompositeDisposable? = null
    /**
     * Created only when a document is picked (request 666). Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var loadingDialog: AlertDialog
    /**
     * Assigned in initData and read by showImageSourceDialog, so the picker dialog must not open
     * before initData has run.
     */
    lateinit var mupPicSetting: UpPicSetting
    /**
     * Latest values from onGetTitleContent. publishArticle sends title and content, while topPic
     * is stored only in a saved draft.
     */
    private var title: String = ""
    private var content: String = ""
    private var topPic: String = ""
    var mContributionHelper = ContributionHelper()
    var chooseFilePath = ""
    /**
     * Sent as Pic1 on publish. Only cover uploads in uploadImages assign it; a cover set through
     * request 200 does not change it.
     */
    var mTitlePic = ""
    /**
     * 0 sends the next picked images to the cover and 1 inserts them into the article body. The
     * editor listeners set it just before calling showImageSourceDialog.
     */
    var style = 0
    var width = 0

    /**
     * 选择图片对话框
     */
    private fun showImageSourceDialog() {
        val dialogModes: MutableList<String?> = ArrayList()
        dialogModes.add("从相册选取")
        dialogModes.add("从库里选取")
        // The listener acts only on position 0; picking the second entry starts no picker here.
        val lfmDialog: Dialog = SelectDialog(this,
            R.style.transparentFrameWindowStyle,
            SelectDialog.SelectDialogListener { parent: AdapterView<*>?, view: View?, postion: Int, id: Long ->
                if (postion == 0) {
                    // Cover: a single image, cropped to a fixed 416 by 280 frame so its aspect
                    // ratio stays the same.
                    if (style == 0) {
                        //单张
                        mupPicSetting.settingFeedback
                            .maxSelectNum(1)
                            .isEnableCrop(true)
                            .showCropFrame(true)
                            .cropImageWideHigh(416, 280)
                            .withAspectRatio(416, 280)
                            .circleDimmedLayer(false)
                            .forResult(PictureConfig.CHOOSE_REQUEST)
                    } else {
                        // Body images: up to three per pick, compressed at quality 60. Both
                        // branches return through onActivityResult with CHOOSE_REQUEST.
                        mupPicSetting.settingFeedback
                            .maxSelectNum(3)
                            .compressQuality(60)
                            .forResult(PictureConfig.CHOOSE_REQUEST)
                    }
                }
            }, dialogModes)
        // Showing a dialog on an activity that is already finishing fails, so the dialog is
        // skipped in that case.
        if (!isFinishing) {
            lfmDialog.show()
        }
    }

    /**
     * 逐张上传所选图片
     *
     * @param paths
     */
    private fun compressAndUpload(paths: List<LocalMedia>) {
        width = 600
        // Each image is uploaded in its own request with a one-file list. Three selected images
        // start three uploads, and each reply is handled separately.
        for (media in paths) {
            val fileList: MutableList<File> = ArrayList()
            fileList.add(File(media.path))
            uploadImages(fileList)
        }
    }

    /**
     * 发表文稿
     */
    private fun publishArticle() {
        // Only uid, timestamp, token and nonce are signed. TreeMap keeps the keys sorted, so
        // createSign always sees them in the same order. Title, content and pictures are sent
        // unsigned.
        val radomString = StringUtil.getRadomString()
        // Unix time in seconds. For example, 1700000000123 ms becomes "1700000000".
        val tim = (System.currentTimeMillis() / 1000).toString() + ""
        val oldUser = UserInfoDBHelper.getUser()
        val userInfo = UserInfoDBHelper.getUser()
        val treeMap = TreeMap<String?, String?>()
        // If there is no stored user, or user_token is null, a NullPointerException is thrown here
        // before any request is sent.
        treeMap["uid"] = userInfo!!.user_id.toString()
        treeMap["timestamp"] = tim
        treeMap["token"] = userInfo.user_token!!
        treeMap["nonce"] = radomString
        // Any remaining copy of the fixed image URL is removed from the content, which is then
        // URL-encoded as UTF-8. Pic2 and Pic3 are always sent empty.
        OkGo.post<String?>("https://passport.contrib-news.example/V2/app/usertougao.aspx")
            .params("uid", userInfo.user_id)
            .params("nonce", radomString)
            .params("timestamp", tim)
            .params("token", oldUser!!.user_token)
            .params("usersign", MD5Util.createSign(treeMap))
            .params("title", title)
            .params("content", URLEncoder.encode(content.replace("https://img0.bevol.cn/UploadFile/find/0_3120c680-92ff-40d8-a01e-b09633f25f0d.png", ""), "UTF-8"))
            .params("author", oldUser.user_Name)
            .params("Pic1", mTitlePic)
            .params("Pic2", "")
            .params("Pic3", "")
            .execute(object : StringCallback() {
                // Hides the indicator that push_article showed, before the body is parsed. On code
                // 1 the screen closes and the stored draft is cleared; any other code shows the
                // server's msg.
                override fun onSuccess(response: Response<String?>) {
                    try {
                        val avi = findViewById<AVLoadingIndicatorView>(R.id.pg_progress)
                        avi.hide()
                        val `object` = JSONObject(response.body())
                        if (`object`.getInt("code") == 1) {
                            finish()
                            showToast(`object`.getString("msg"))
                            mContributionHelper.clearSave()
                        } else {
                            showToast(`object`.getString("msg"))
                        }
                    } catch (e: JSONException) {
                        // A body that is not JSON, or that lacks code or msg, ends here with a
                        // generic failure toast.
                        e.printStackTrace()
                        showToast("发表失败")
                    }
                }
            })
    }

    /**
     * 上传图片
     */
    private fun uploadImages(files: List<File>) {
        val uploadStyle = style
        // The files are sent under the part name "pic". A reply of code 1 is expected to carry a
        // JSON array of URL strings in data.
        OkGo.post<String>("https://passport.contrib-news.example/V2/app/uploadimg.ashx")
                .addFileParams("pic", files)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String?>) {
                        try {
                            val jso = JSONObject(response.body())
                            if (jso.getInt("code") == 1) {
                                val jsonArray = jso.getJSONArray("data")
                                // Gson turns the data array into a list of URL strings so they can
                                // be handled one by one.
                                val piclist: List<String> = Gson().fromJson(jsonArray.toString(), object : TypeToken<java.util.ArrayList<String?>?>() {}.type)
                                for (s in piclist) {
                                    // style is captured when the upload starts. For a cover, each
                                    // URL overwrites mTitlePic, so the last one is sent as Pic1.
                                    if (uploadStyle == 0) {
                                        mTitlePic = s
                                        findViewById<SimpleRichEditor>(R.id.richEditor).edUpcover(s)
                                    } else {
                                        findViewById<SimpleRichEditor>(R.id.richEditor).edAddimgsrc(s)
                                    }
                                }
                            } else {
                                // A non-1 code gives a failure toast and changes neither the
                                // editor nor mTitlePic.
                                showToast("图片上传失败")
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            showToast("图片上传失败")
                        }
                    }
                })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_new_article
    }

    override fun initData() {
        mupPicSetting = UpPicSetting(this)
        // Loads a stored draft into the editor if ContributionHelper has one; otherwise title,
        // content and cover are set empty.
        val news = mContributionHelper.contribution
        if (news != null) {
            findViewById<SimpleRichEditor>(R.id.richEditor).edOutdata(news.title, news.content, news.top_pic)
        } else {
            findViewById<SimpleRichEditor>(R.id.richEditor).edOutdata("", "", "")
        }
    }

    override fun initView() {
        findViewById<Toolbar>(R.id.toolbar).inflateMenu(R.menu.menu_new_article)
        disposables = CompositeDisposable()
        val keyBoardListener = KeyBoardListener.getInstance(this)
        keyBoardListener.init()
        // Connects the bottom formatting menu to the editor.
        findViewById<SimpleRichEditor>(R.id.richEditor).setLuBottomMenu(findViewById<LuBottomMenu>(R.id.lu_bottom_menu))
        findViewById<SimpleRichEditor>(R.id.richEditor).setOnOutHandleListener(object : RichEditor.OnOutHandleListener() {
            // The values are stored right away. The submitMode branch runs 10 ms later as a
            // Runnable posted to the editor view.
            override fun onGetTitleContent(title: String, content: String, imageurl: String) {
                this@ActivityNewArticle.title = title
                this@ActivityNewArticle.content = content
                topPic = imageurl
                findViewById<SimpleRichEditor>(R.id.richEditor).postDelayed({
                    when (submitMode) {
                        0 -> {
                            this@ActivityNewArticle.title = title
                            // Removes every paragraph whose click handler deletes its parent
                            // element and wraps that fixed image, plus empty paragraphs, before
                            // publishing. publishArticle then removes any remaining bare copy of
                            // the image URL.
                            this@ActivityNewArticle.content = content.replace("<p onclick=\"this.parentNode.parentNode.removeChild(this.parentNode);" +
                                    "console.log(this.parentNode)\" contenteditable=\"false\" class=\"rem\"><img style=\"width: 2rem;\" src=\"https://img0.bevol.cn/UploadFile/find/0_3120c680-92ff-40d8-a01e-b09633f25f0d.png\"></p>", "")
                                    .replace("<p></p>", "")
                            publishArticle()
                        }
                        1 -> { //保存草稿
                            // A draft is refused if title or content is empty. An empty topPic is
                            // allowed.
                            if (this@ActivityNewArticle.title == "" || this@ActivityNewArticle.content == "") {
                                showToast("保存失败，标题或者内容不能为空！")
                                return@postDelayed
                            }
                            val contribution = NewsContribution()
                            contribution.title = this@ActivityNewArticle.title
                            contribution.content = this@ActivityNewArticle.content
                            contribution.top_pic = this@ActivityNewArticle.topPic
                            // Saving overwrites the stored draft, which initData restores next
                            // time.
                            mContributionHelper.saveContribution(contribution)
                            showToast("保存成功")
                        }
                        else -> {
                            this@ActivityNewArticle.title = title
                            this@ActivityNewArticle.content = content
                        }
                    }
                }, 10)
            }

            override fun onClickHeaderImageListener() {
                // A tap on the header image puts the picker in cover mode.
                style = 0
                showImageSourceDialog()
            }
        })
        findViewById<SimpleRichEditor>(R.id.richEditor).setOnButtonClickListener(object : SimpleRichEditor.OnButtonClickListener {
            override fun addImage() {
                // The editor's add-image button puts the picker in body-image mode.
                style = 1
                showImageSourceDialog()
            }
        })
    }

    /**
     * 图片、封面链接与Word文件选择回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A pick with no result Intent is ignored for every request code.
        if (data == null) {
            return
        }
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择
            val selectList = PictureSelector.obtainMultipleResult(data)
            // Copies each result's compressPath into a new LocalMedia as its path, so
            // compressAndUpload uploads the compressed files.
            val strings: MutableList<LocalMedia> = ArrayList()
            for (i in selectList) {
                val local = LocalMedia()
                local.path = i.compressPath
                strings.add(local)
            }
            compressAndUpload(strings)
        } else if (requestCode == 200) {
            //url图片路径回显
            val string = data.getStringExtra("url")
            // Request 200 returns a URL in the "url" extra, which becomes the editor cover without
            // any upload.
            findViewById<SimpleRichEditor>(R.id.richEditor).edUpcover(string)
        } else if (requestCode == 666) {
            val uri = data.data
            //通过FileChooseUtil获取文件路径，上传后取回转换好的html
            val helper = FileChooseUtil.getInstance(this)
            // Turns the picked Uri into a file path. The file is uploaded, and on code 1 the
            // server's converted html is inserted into the editor.
            chooseFilePath = helper.getChooseFileResultPath(uri)
            loadingDialog = AlertDialog.Builder(this).setMessage("loading...").create()
            loadingDialog.show()
            OkGo.post<String>("https://passport.contrib-news.example/V2/app/uploadword.aspx").params("file", File(chooseFilePath))
                    .execute(object : StringCallback() {
                        override fun onSuccess(response: Response<String?>) {
                            try {
                                val `object` = JSONObject(response.body())
                                if (`object`.getInt("code") == 1) {
                                    loadingDialog.dismiss()
                                    val odate = `object`.getJSONObject("data")
                                    val wordHtml = odate.getString("html")
                                    findViewById<SimpleRichEditor>(R.id.richEditor).insertHtml(wordHtml)
                                }
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        }

                        // onFinish dismisses the dialog whether the request succeeded, failed or
                        // returned a non-1 code.
                        override fun onFinish() {
                            loadingDialog.dismiss()
                        }
                    })
        }
    }

    override fun initEvent() {
        super.initEvent()
        findViewById<ImageView>(R.id.ic_back).setOnClickListener { finish() }
        // Returns false for every item.
        findViewById<Toolbar>(R.id.toolbar).setOnMenuItemClickListener { menuItem: MenuItem ->
            when (menuItem.itemId) {
                R.id.save_article -> {
                    // Asks for the content with submitMode 1, so onGetTitleContent stores it as a
                    // draft.
                    submitMode = 1
                    findViewById<SimpleRichEditor>(R.id.richEditor).edThishtml()
                }
                R.id.write_world -> {
                    // Any openable file type can be picked. The result comes back as request 666.
                    val intent_upload = Intent(Intent.ACTION_GET_CONTENT)
                    intent_upload.type = "*/*"
                    intent_upload.addCategory(Intent.CATEGORY_OPENABLE)
                    startActivityForResult(intent_upload, 666)
                }
                R.id.push_article -> {
                    // Shows progress, then asks for the content with submitMode 0, so
                    // onGetTitleContent publishes it.
                    submitMode = 0
                    findViewById<AVLoadingIndicatorView>(R.id.pg_progress).visibility = View.VISIBLE
                    findViewById<AVLoadingIndicatorView>(R.id.pg_progress).show()
                    findViewById<SimpleRichEditor>(R.id.richEditor).edThishtml()
                }
                R.id.clear_all -> {
                    // Empties the editor and drops the stored draft.
                    findViewById<SimpleRichEditor>(R.id.richEditor).edOutdata("", "", "")
                    mContributionHelper.clearSave()
                }
            }
            false
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Every key press, not only Back, asks for the content with submitMode 1 so it is saved as
        // a draft. Default key handling then continues.
        submitMode = 1
        findViewById<SimpleRichEditor>(R.id.richEditor).edThishtml()
        return super.onKeyDown(keyCode, event)
    }
}
