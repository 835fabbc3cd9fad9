/*
 * Hosts a rich text editor for one block of content and returns the edited HTML to the screen that
 * started it. Toolbar buttons call formatting methods on the RichEditor, and the image button
 * opens a picker whose result comes back through onActivityResult with request code 188. Picked
 * files are compressed with Luban on an IO thread, uploaded in one multipart post, and each URL in
 * the server's reply is inserted as a centred image. Submit returns the editor HTML and delete
 * returns an empty string, both under result code 1000. Pending compression work is held in
 * disposables, which initView creates and onDestroy clears.
 */
package com.solsanix.news.client.ui.contributions

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.os.Environment
import android.text.TextUtils
import android.widget.ImageButton
import android.widget.ImageView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.toast.ToastUtils
import com.solsanix.news.client.R
import com.solsanix.news.client.ui.BaseActivity1
import com.solsanix.news.client.util.AndroidBug5497Workaround
import com.solsanix.news.client.util.KeyboardUtilss
import com.solsanix.news.client.util.image.UpPicSetting
import com.solsanix.news.client.util.luban.Luban
import com.solsanix.news.client.util.richeditor.RichEditor
import com.solsanix.news.client.view.dialog.SelectDialog
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import java.io.File

class ActivityContentEdit : BaseActivity1() {

    // 创建存放图片的文件夹
    private val imageDir: String
        get() {
            // The path is rebuilt on every read, and mkdirs creates any missing parent folders.
            // Its result is ignored, so a folder that already exists is fine.
            val dir = Environment.getExternalStorageDirectory().toString() + "/Luban/image/"
            val fileDir = File(dir)
            fileDir.mkdirs()
            return dir
        }

    /**
     * Chosen in handleSelectedMedia from markedValue before each upload batch.
     */
    internal var width = 0
    var from = ""
    lateinit var loadingDialog: AlertDialog
    /**
     * Null until initView runs. handleSelectedMedia checks for null and skips compression and
     * upload entirely in that case.
     */
    private var disposables: CompositeDisposable? = null
    lateinit var mupPicSetting: UpPicSetting
    /**
     * Raw "onMarkedValue" extra, read in initView. handleSelectedMedia parses it as an integer to
     * pick width.
     */
    private var markedValue: String? = null

    override fun getLayoutId(): Int {
        return R.layout.article_edit_content
    }

    override fun initData() {
        // Must be set before the image dialog is used, because showImageSourceDialog reads this
        // lateinit field and would throw if it were unset.
        mupPicSetting = UpPicSetting(this)
    }

    override fun initEvent() {
        super.initEvent()

        // Looked up once and captured by the formatting listeners below.
        val mEditor = findViewById<RichEditor>(R.id.mEditor)
        findViewById<ImageButton>(R.id.action_undo)?.setOnClickListener {
            mEditor.undo()
        }
        findViewById<ImageButton>(R.id.action_redo)?.setOnClickListener {
            mEditor.redo()
        }
        findViewById<ImageButton>(R.id.action_bold)?.setOnClickListener {
            mEditor.setBold()
        }

        findViewById<ImageButton>(R.id.action_underline)?.setOnClickListener {
            mEditor.setUnderline()
        }

        findViewById<ImageButton>(R.id.action_insert_p_above)?.setOnClickListener {
            mEditor.insertPabove()
        }

        findViewById<ImageButton>(R.id.action_italic)?.setOnClickListener {
            mEditor.setItalic()
        }
        findViewById<ImageButton>(R.id.action_align_center)?.setOnClickListener {
            mEditor.setAlignCenter()
        }
        findViewById<ImageButton>(R.id.action_insert_p_below)?.setOnClickListener {
            mEditor.insertPbelow()
        }
        findViewById<ImageButton>(R.id.action_align_right)?.setOnClickListener {
            mEditor.setAlignRight()
        }
        findViewById<ImageButton>(R.id.action_align_left)?.setOnClickListener {
            mEditor.setAlignLeft()
        }
        // Always applies red, since no colour choice is offered.
        findViewById<ImageButton>(R.id.text_color)?.setOnClickListener {
            mEditor.setTextColor(Color.RED)
        }

        findViewById<ImageButton>(R.id.action_insert_image)?.setOnClickListener {
            showImageSourceDialog()
        }
        // Returns the editor's HTML under the "result" extra with result code 1000 and hides the
        // keyboard. setResult comes before finish so that the result is delivered.
        findViewById<ImageView>(R.id.submit)?.setOnClickListener {
            val intent = Intent()
            intent.putExtra("result", findViewById<RichEditor>(R.id.mEditor)?.html)
            this@ActivityContentEdit.setResult(1000, intent)
            KeyboardUtilss.hideKeyboard(findViewById<RichEditor>(R.id.mEditor))
            finish()
        }
        // Finishes without calling setResult, so the caller receives the default cancelled result
        // and no "result" extra.
        findViewById<ImageView>(R.id.finish)?.setOnClickListener {
            finish()
        }
        findViewById<ImageView>(R.id.delete)?.setOnClickListener {
            AlertDialog.Builder(this@ActivityContentEdit).setTitle("提示")
                .setMessage("是否要删除该段文字？")
                .setPositiveButton("是") { _, _ ->
                    var intent = Intent()
                    // An empty "result" under the same code 1000 as submit signals deletion. The
                    // caller must therefore tell delete from submit by the empty string.
                    intent.putExtra("result", "")
                    this@ActivityContentEdit.setResult(1000, intent)
                    this@ActivityContentEdit.finish()
                }.setNegativeButton("否") { di, _ -> di.dismiss() }
                .create().show()
        }
    }

    override fun initView() {
        // Created here, so handleSelectedMedia only starts work once the view has been
        // initialised.
        disposables = CompositeDisposable()
        AndroidBug5497Workaround.assistActivity(this)
        val mEditor = findViewById<RichEditor>(R.id.mEditor)
        if (mEditor != null) {
            mEditor.setEditorHeight(200)
            mEditor.setEditorFontSize(18)
            mEditor.setEditorFontColor(Color.BLACK)
            mEditor.setPadding(10, 10, 10, 10)
            // Read only when the editor view exists. Otherwise markedValue stays null and uploads
            // use width 600.
            markedValue = intent.getStringExtra("onMarkedValue")
            // Called after the size, font and padding setup above.
            findViewById<RichEditor>(R.id.mEditor).initNewContent()
        }

    }


    //编辑器弹框逻辑
    private fun showImageSourceDialog() {
        // There are two labels, but position 0 and position 1 both lead to the same picker call
        // below.
        val list = ArrayList<String>()
        list.add("从相册选取")
        list.add("从库里选取")
        val dialog =
            SelectDialog(this, R.style.transparentFrameWindowStyle, { parent, v, position, id ->
                if (position == 0 || position == 1) {
                    // Opens the picker with request code 188. The chosen media come back through
                    // onActivityResult, which passes them to handleSelectedMedia.
                    mupPicSetting.settingFeedback.forResult(188)
                }
            }, list)

        // Skips the dialog while the activity is finishing, so that no dialog is shown on a window
        // that is going away.
        if (!this@ActivityContentEdit.isFinishing()) {
            dialog.show()
        }
    }


    //上传图片
    private fun handleSelectedMedia(selectList: List<LocalMedia>) {

        // Example: markedValue "3" gives 800, "2" gives 600, and null gives 600.
        width = if (markedValue != null && markedValue!!.toInt() == 3) 800 else 600

        // Each LocalMedia path becomes a File, kept in pick order. Luban then compresses this
        // whole list in one call.
        val files = ArrayList<File>()
        for (localMedia_vs in selectList) {
            val picFile = File(localMedia_vs.path)
            files.add(picFile)
        }
        loadingDialog = android.app.AlertDialog.Builder(this)
            .setMessage("loading...")
            .create()

        if (disposables != null) {
            // observeOn(Schedulers.io()) comes before map, so Luban compression runs off the main
            // thread and only updatePic runs on the main thread. Any compression error is
            // reported to the user and ends in onErrorResumeNext, so nothing is uploaded.
            disposables!!.add(
            Flowable.just(files)
                .observeOn(Schedulers.io())
                .map { list ->
                    Luban.with(this@ActivityContentEdit)
                        .setTargetDir(imageDir).load(list).get()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { ToastUtils.show("图片处理失败") }
                .onErrorResumeNext(Flowable.empty())
                .subscribe { updatePic(it) })
        }
    }

    //上传多个图片
    private fun updatePic(files: List<File>) {

            // All compressed files go in one post under the repeated "pic" field. Only onSuccess
            // is overridden, so a failed request changes nothing in the editor.
            OkGo.post<String>("http://192.168.2.12:802/V2/app/uploadimg.ashx")
                .addFileParams("pic", files).execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {

                        val obj = JSONObject(response?.body())
                        // Any code other than 1 is ignored silently, and no image is inserted.
                        if (obj.getInt("code") == 1) {
                            val objt_vs = obj.getJSONArray("data")
                            // TypeToken keeps the ArrayList<String> element type, so Gson turns
                            // the "data" array into a list of URL strings.
                            val type = object : TypeToken<ArrayList<String>>() {}.type
                            val list_vs: List<String> = Gson().fromJson(objt_vs.toString(), type)
                            for (url in list_vs) {
                                showToast(url)
                                // The URL is HTML-escaped before it is placed in the src
                                // attribute. Each image gets its own centred paragraph, in the
                                // order the server listed them.
                                findViewById<RichEditor>(R.id.mEditor).insertImage("<p style=\"text-align: center\"><img src=\"${TextUtils.htmlEncode(url)}\"/></p>\n")
                            }
                        }
                    }

                })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker returns no data, so nothing happens.
        if (data == null)
            return
        when (requestCode) {
            188 -> {
                val selectList: MutableList<LocalMedia> = PictureSelector.obtainMultipleResult(data)
                handleSelectedMedia(selectList)
            }
            // Inserts the "url" extra as given, without the centred paragraph wrapper that
            // updatePic adds.
            200 -> {
                val url = data.getStringExtra("url")
                findViewById<RichEditor>(R.id.mEditor).insertImage("$url")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes any compression still running, so updatePic is not called after the
        // activity is destroyed.
        disposables?.clear()
    }
}
