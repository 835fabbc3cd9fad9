/*
 * Lets a signed-in user write an article in a rich-text editor, attach images and topic tags, and
 * either publish it to the server or keep it as a draft. Buttons and the key handler only set
 * actionType and ask the editor for its HTML. The editor answers through onGetTitleContent, which
 * stores the title and content and then, after a short delay, runs the step that actionType names.
 * Picked images come back under request code 188 and are uploaded one file per request. The
 * returned URLs go into the editor as the cover or as inline images, depending on style. Tag and
 * source dialogs report back through the callback interfaces.
 */
package com.solsanix.news.client

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solsanix.news.client.article.helper.ContributionHelper
import com.solsanix.news.client.callback.CallBackContent
import com.solsanix.news.client.callback.CallBackPic
import com.solsanix.news.client.callback.CallBackTag
import com.solsanix.news.client.database.UserInfoDBHelper
import com.solsanix.news.client.fragment.FragmentTagDialog
import com.solsanix.news.client.model.bean.Img
import com.solsanix.news.client.model.bean.NewsArticleContent
import com.solsanix.news.client.model.bean.NewsContribution
import com.solsanix.news.client.model.bean.Tag
import com.solsanix.news.client.util.FileChooseUtil
import com.solsanix.news.client.util.KeyboardUtilss
import com.solsanix.news.client.util.image.UpPicSetting
import com.solsanix.news.client.util.tools.KeyBoardListener
import com.solsanix.news.client.view.dialog.SelectDialog
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import me.jingbin.richeditor.editrichview.RichEditor1
import me.jingbin.richeditor.editrichview.SimpleRichEditor2
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements the tag, content and picture callbacks so that dialog fragments can push their
 * results straight into this screen's state.
 */
class ActivityUserNewArticle : BaseActivity(), CallBackTag, CallBackContent, CallBackPic {
    /**
     * Read by the delayed editor callback: 0 publishes, 1 saves a draft if a title exists, and
     * other values only keep the HTML. It is set before each edThishtml request and changed to 2
     * by saveArticle.
     */
    private var actionType: Int = 0
    /**
     * Decides how uploaded image URLs are used and which picker setup onItemClick opens: 0 means a
     * cover image, and any other value means images inserted in the body. Both picture buttons set
     * it to 1.
     */
    var style = 0
    /**
     * Stays null until initData restores a stored contribution or the editor first reports its
     * title and content. sendSource only copies into it when it is non-null.
     */
    private var articleContent: NewsArticleContent? = null
    private var compositeDisposable: CompositeDisposable? = null
    var width = 0
    var mTagAdapterTag: TagAdapter<Tag>? = null
    lateinit var loadingDialog : AlertDialog
    lateinit var mupPicSetting: UpPicSetting

    private var htmlContent: String = ""
    private var title: String = ""
    private var simTitle: String = ""
    private var tagId: String = ""
    private var topPic = ""
    var from: String = ""
    override fun getLayoutId(): Int {
        return R.layout.activity_new_article2
    }

    private var tagList: ArrayList<Tag> = ArrayList()

    var mListPic: List<Img> = ArrayList()
    var mListTopPic: List<Img> = ArrayList()
    var mContributionHelper = ContributionHelper()
    /**
     * Holds the last non-empty source type received through sendSource.
     */
    var mSourceType = "1"
    /**
     * Sends each picked file in its own upload request, so three picked images give three separate
     * updatePic calls and three independent responses.
     */
    private fun uploadMedia(mlist: List<LocalMedia>) {
        this.width = 600
        for (mAnewsAtlas in mlist) {
            val list = arrayListOf<File>()
            val file = File(mAnewsAtlas.path)
            list.add(file)
            updatePic(list)

        }
    }
    /**
     * Shows a two-item chooser in which only the first item (position 0) opens the picker. Both
     * picker setups return under request code 188, which onActivityResult hands to the upload
     * path.
     */
    private fun onItemClick() {
        val list: MutableList<String> = mutableListOf()
        list.add("从相册选取")
        list.add("从库里选取")
        val dialog: Dialog = SelectDialog(
            this, R.style.transparentFrameWindowStyle,
            AdapterView.OnItemClickListener { parent, view, position, id ->
                if (position == 0) {
                    // With style 0 the picker allows one image, cropped to a 416 by 280 frame.
                    if (style == 0) {
                        mupPicSetting.settingFeedback
                                .maxSelectNum(1)
                                .isEnableCrop(true)
                                .showCropFrame(true)
                                .cropImageWideHigh(416, 280)
                                .withAspectRatio(416, 280)
                                .circleDimmedLayer(false)
                                .forResult(188)
                    } else {
                        // Body images allow up to three picks at compression quality 60;
                        // onActivityResult later reads each item's compressed path.
                        mupPicSetting.settingFeedback.maxSelectNum(3).compressQuality(60).forResult(188)
                    }
                }
            },
            list
        )
        // Skipping the chooser while finishing keeps a dialog from being attached to a window that
        // is being torn down.
        if (!isFinishing) {
            dialog.show()
        }
    }

    /**
     * Restores any saved contribution from the helper into the editor and into a fresh
     * articleContent. With none, the editor is filled with an empty title, content and cover.
     */
    public override fun initData() {
        mupPicSetting = UpPicSetting(this)
        // Clears the editor first so both branches start from the same empty state.
        findViewById<SimpleRichEditor2>(R.id.richEditor).edOutdata("", "", "")
        val contribution: NewsContribution? = mContributionHelper.contribution
        if (contribution != null) {
            title = contribution.title
            htmlContent = contribution.content
            topPic = contribution.top_pic
            articleContent = NewsArticleContent()
            articleContent?.title = title
            articleContent?.tagID = tagId
            articleContent?.content = htmlContent
            findViewById<SimpleRichEditor2>(R.id.richEditor).edOutdata(
                contribution.title,
                contribution.content,
                contribution.top_pic
            )
        } else {
            findViewById<SimpleRichEditor2>(R.id.richEditor).edOutdata("", "", "")
        }
    }

    public override fun initEvent() {
        super.initEvent()
        findViewById<ImageView>(R.id.ic_back).setOnClickListener {
            finish()
        }
        findViewById<LinearLayout>(R.id.reorder).setOnClickListener { }

        // Save and publish both only set actionType and ask the editor for its HTML; the actual
        // work happens in onGetTitleContent once the editor replies.
        findViewById<LinearLayout>(R.id.save_article).setOnClickListener {
            actionType = 1
            findViewById<SimpleRichEditor2>(R.id.richEditor).edThishtml()
        }

        findViewById<LinearLayout> (R.id.submit_article).setOnClickListener {
            actionType = 0
            findViewById<SimpleRichEditor2>(R.id.richEditor).edThishtml()
        }
        // The send button takes the same path as the submit entry above it.
        findViewById<Button> (R.id.send_article).setOnClickListener {
            actionType = 0
            findViewById<SimpleRichEditor2>(R.id.richEditor).edThishtml()
        }
        findViewById<ImageView> (R.id.editor_add_bold).setOnClickListener { findViewById<SimpleRichEditor2>(R.id.richEditor).setBold() }
        findViewById<ImageView> (R.id.editor_add_pic).setOnClickListener {
            style = 1
            onItemClick()
        }
        // Opens the tag dialog with the current tagList; the chosen tags come back through
        // sendTagID.
        findViewById<ImageView> (R.id.editor_add_tag).setOnClickListener {

            val fragmentTagDialog = FragmentTagDialog.newInstance(1, tagList)
            fragmentTagDialog.show(supportFragmentManager, "dialog")
        }
    }


    /**
     * Wires two editor listeners. The reply callback is what every save and publish request
     * depends on, and the image button opens the same chooser as the toolbar picture icon.
     */
    public override fun initView() {
        compositeDisposable = CompositeDisposable()
        KeyBoardListener.getInstance(this).init()
        findViewById<SimpleRichEditor2>(R.id.richEditor).setOnOutHandleListener(object :
            RichEditor1.OnOutHandleListener {
            override fun onGetTitleContent(titles: String, content: String) {
                htmlContent = content
                title = titles
                // Creates the content object on the first reply and otherwise updates it in place,
                // so source fields set earlier by sendSource are kept.
                if (articleContent                    == null) {
                    articleContent                     = NewsArticleContent()
                    articleContent                    ?.title = title
                    articleContent                    ?.content = htmlContent

                } else {
                    articleContent                    ?.title = title
                    articleContent                    ?.content = htmlContent
                }
                // The short title defaults to the main title only while it equals the empty
                // string, so a short title supplied by sendSource is not overwritten.
                if (articleContent                    ?.simTitle == "") {
                    articleContent                    ?.simTitle = title
                    simTitle = title
                }
                // The 10 ms delay runs the chosen action after this callback returns, on the
                // view's message queue, with the title and content fields already updated above.
                findViewById<WebView>(R.id.richEditor).postDelayed({
                    // 0: publish, 1: save draft, 4: nothing, others keep the returned html
                    when (actionType) {
                        0 -> {
                            showToast("action_type"                            )
                            submitArticle()
                            KeyboardUtilss.hideKeyboard(findViewById<SimpleRichEditor2>(R.id.richEditor))
                        }

                        // A draft is only saved when the title is non-empty; with an empty title,
                        // actionType 1 does nothing.
                        1 -> if (title != "") {
                                if (articleContent                                != null) {
                                    saveArticle(articleContent                                    ?: return@postDelayed)
                                }
                            }
                        3 -> htmlContent = content
                        4 -> {
                        }

                        else -> htmlContent = content
                    }
                }, 10)
            }
        })
        findViewById<SimpleRichEditor2>(R.id.richEditor).setOnButtonClickListener(object :SimpleRichEditor2.OnButtonClickListener{
            override fun addImage() {
                style = 1
                Log.e("useruser","onItemClick")
                onItemClick()
            }

        })

    }


    /**
     * Dispatches on request code, and only when an Intent came back: 200 carries a cover URL, 666
     * a chosen document to convert to HTML, and 188 picked images to upload.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            when (requestCode) {
                200 -> {
                    val urls = data.getStringExtra("url")
                    val editor =   findViewById<SimpleRichEditor2>(R.id.richEditor)
                    editor.edUpcover(urls)
                }
                666 -> {
                    val uri = data.data
                    // Resolves the returned content URI to a file path, which is kept in
                    // chooseFilePath and sent as the upload's file part.
                    chooseFilePath = FileChooseUtil.getInstance(this).getChooseFileResultPath(uri)
                    OkGo.post<String>("https://passport.newsclient.example/V2/app/uploadword.aspx")
                        .params("file", File(chooseFilePath)).execute(object : StringCallback() {
                            override fun onSuccess(response: Response<String>) {
                                try {
                                    val resObj = JSONObject(response.body())
                                    // Only code 1 inserts the returned HTML. Other codes leave the
                                    // editor unchanged, and malformed JSON only prints the stack
                                    // trace.
                                    if (resObj.getInt("code") == 1) {
                                        val html = resObj.getJSONObject("data").getString("html")
                                        findViewById<SimpleRichEditor2>(R.id.richEditor).insertHtml(html)
                                    }
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                }
                            }

                        })

                }
                // Copies only each result's compressed path into a new LocalMedia, so the upload
                // sends the compressed file.
                188 -> {
                    val result: List<LocalMedia> = PictureSelector.obtainMultipleResult(data)
                    val mDatas = ArrayList<LocalMedia>()

                    for (mAnewsAtlas in result) {
                        val localMedia = LocalMedia()
                        localMedia.path = mAnewsAtlas.compressPath
                        mDatas.add(localMedia)
                    }
                    uploadMedia(mDatas)
                }
            }
        }
    }
    /**
     * Path of the last document picked under request code 666.
     */
    var chooseFilePath="";

    /**
     * Any key, not only back, sets actionType 1 and requests the HTML, so a titled article reaches
     * saveArticle before the key goes on to default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        actionType = 1
        findViewById<SimpleRichEditor2>(R.id.richEditor).edThishtml()
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Sets actionType to 2 and then shows the draft toast. Any later editor reply that comes
     * without a new button press falls to the default branch and only keeps the HTML.
     */
    fun saveArticle(articleContent: NewsArticleContent) {
        actionType = 2
            showToast("草稿保存成功"        )
    }


    /**
     * Keeps the new body and reloads the editor with the current title, this body and the current
     * cover picture.
     */
    override fun sendContent(content: String) {
        htmlContent = content
        findViewById<SimpleRichEditor2>(R.id.richEditor).edOutdata(title, htmlContent, topPic)
    }
    override fun sendImgTop(mlist: List<Img>) {

    }
    /**
     * Copies source details into the article only when one already exists; otherwise the dialog's
     * values are dropped.
     */
    override fun sendSource(pArticleContent: NewsArticleContent) {
        if (articleContent != null) {
            articleContent?.sourceType = pArticleContent.sourceType
            // An empty source type does not replace mSourceType, though the article's own
            // sourceType is still overwritten.
            if (pArticleContent.sourceType != "") {
                mSourceType = pArticleContent.sourceType
            }
            articleContent?.source = pArticleContent.source
            articleContent?.sourceUrl = pArticleContent.sourceUrl
            articleContent?.mediaID = pArticleContent.mediaID
            articleContent?.author = pArticleContent.author

            // An empty short title likewise leaves both the article's and the screen's short title
            // as they were.
            if (pArticleContent.simTitle != "") {
                articleContent?.simTitle = pArticleContent.simTitle
                simTitle = pArticleContent.simTitle
            }
        }
    }



    /**
     * Stores the tag id string as given, along with the tag list. The tag row is redrawn only when
     * the list is non-empty, so an empty list keeps the previously shown tags.
     */
    override fun sendTagID(tagstr: String, tagstrlist: List<Tag>) {
        tagId = tagstr
        // Callers must pass an ArrayList, because this cast throws for any other List
        // implementation.
        tagList = tagstrlist as ArrayList<Tag>
        if (!tagList.isEmpty()) {
            setTagData()
        }
    }
    /**
     * Builds a new adapter over tagList on each call and attaches it to the flow layout, replacing
     * any tags shown before.
     */
    fun setTagData() {
        mTagAdapterTag = object : TagAdapter<Tag>(tagList) {
            override fun getView(parent: FlowLayout?, position: Int, t: Tag?): View {
                // The flow layout is passed as parent only for its layout params; attachToRoot
                // false leaves adding the view to the adapter's layout.
                val view = layoutInflater.inflate(R.layout.tv_tag, findViewById<TagFlowLayout>(R.id.tag_layout), false)
                view.findViewById<TextView>(R.id.tv).text = t?.cName
                return view
            }
        }
        findViewById<TagFlowLayout>(R.id.tag_layout).adapter = mTagAdapterTag
    }
    /**
     * Publishing first needs a chosen tag, which is checked with a toast, and then a stored user,
     * whose absence returns silently. The form carries the user's name and id, the tag ids, the
     * title, the HTML body and issecret 0.
     */
    fun submitArticle() {
        var userInfo = UserInfoDBHelper.getUser()
        if (tagId == "") {
            showToast("请添加话题")
            return
        }
        if (userInfo == null) {
            return
        }
        OkGo.post<String>("https://passport.newsclient.example/V2/app/UserArticle_Save.aspx")
            .params("author", userInfo.user_Name)
            .params("uid", userInfo.user_id)
            .params("tags", tagId)
            .params("title", title)
            .params("content", htmlContent)
            .params("issecret", 0)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    try {
                        val resObj = JSONObject(response?.body())
                        // On code 1, the server message is shown, the helper's saved contribution
                        // is cleared and the screen closes. Any other code only shows the message.
                        if (resObj.getInt("code")==1) {
                            showToast(resObj.getString("msg"))
                            mContributionHelper.clearSave()
                            finish()
                        } else {
                            showToast(resObj.getString("msg"))
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

            })
    }

    /**
     * Last URL used as the cover when an upload finished with style 0.
     */
    var mTitlePic=""
    /**
     * Uploads the files under the pic field and parses the data array of URLs with Gson. style is
     * read when the response arrives, not when the picker was opened.
     */
    private fun updatePic(files: List<File>) {
        OkGo.post<String>("https://passport.newsclient.example/V2/app/uploadimg.ashx")
                .addFileParams("pic", files)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        try {
                            val resObj = JSONObject(response.body())
                            if (resObj.getInt("code") == 1) {
                               val jsonArray= resObj.getJSONArray("data")
                                val  piclist= Gson().fromJson<List<String>>(jsonArray.toString(), object : TypeToken<ArrayList<String>>() {}.type)
                                for (url in piclist){
                                    // With style 0 each URL in turn becomes the cover, so when
                                    // there are several URLs the last one wins. Otherwise each URL
                                    // is appended as an image in the body.
                                    if (style==0){
                                        mTitlePic=url
                                        findViewById<SimpleRichEditor2>(R.id.richEditor).edUpcover(url)
                                    }else{
                                        findViewById<SimpleRichEditor2>(R.id.richEditor).edAddimgsrc(url)
                                    }
                                }
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                })
    }
}
