/*
 * Hosts a rich-text editor whose toolbar buttons apply formatting and which hands the edited HTML
 * back to the launching screen. Submit returns the HTML with result code 1000, and a confirmed
 * delete returns an empty string with the same code. The insert-image button opens a selection
 * dialog with two paths. The picker path selects up to 9 images, compresses them on a background
 * thread, uploads them in one POST and inserts each returned URL into the editor. The library path
 * starts another screen and inserts its returned "url" in onActivityResult. initView creates
 * compositeDisposable and reads markedValue, so it has to run before any image is picked.
 */
package com.solsanix.news.client.contributions.activity

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.AdapterView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.toast.ToastUtils
import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.R
import com.solsanix.news.client.databinding.ArticleEditContentBinding
import com.solsanix.news.client.news.ActivityGalleryPicture
import com.solsanix.news.client.util.tools.KeyBoardListener
import com.solsanix.news.client.util.MyImageGlideEngine
import com.solsanix.news.client.util.PermissionUtil
import com.solsanix.news.client.util.luban.Luban
import com.solsanix.news.client.view.dialog.SelectDialog
import com.solsanix.news.client.view.image.UpPicSetting
import com.solsanix.news.client.view.richeditor.RichEditor
import com.pelsaria.commonutils.input.KeyboardUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import org.json.JSONObject

class ActivityContentEdit : ActivityBase<ArticleEditContentBinding>() {
    /**
     * Cleared in onDestroy, which disposes a compression still in progress so its result never
     * reaches a destroyed screen.
     */
    private var compositeDisposable: CompositeDisposable? = null
    lateinit var loadingDialog: AlertDialog
    /**
     * Read from the launching intent's "onMarkedValue" extra in initView and only consulted when
     * images are selected.
     */
    private var markedValue: String? = null
    lateinit var mupPicSetting: UpPicSetting
    /**
     * Set on each selection to 800 when markedValue parses to 3, otherwise 600.
     */
    internal var width = 0

    // Target directory for compressed images; created on each access
    private val destinationDirectoryPath: String
        get() {
            // mkdirs returns false when the directory already exists; that result is ignored, so
            // every access just yields the path.
            val path = Environment.getExternalStorageDirectory().toString() + "/Luban/image/"
            File(path).mkdirs()
            return path
        }

    /**
     * Turns picked media into Files, compresses them and passes the compressed list to updatePic.
     */
    private fun handleSelectedMedia(list: List<LocalMedia>) {
        width = 600
        // For example, "3" gives 800, while "5" or a missing extra keeps 600.
        if (markedValue != null && markedValue!!.toInt() == 3) {
            width = 800
        }
        val arrayList = ArrayList<File>()
        for (localMedia in list) {
            arrayList.add(File(localMedia.path))
        }
        loadingDialog = AlertDialog.Builder(this).setMessage("loading...").create()
        // Compression runs on the io scheduler and the upload starts on the main thread. Errors
        // are reported to the user and end in an empty stream, so a failed compression uploads nothing. The
        // subscription only runs if initView has already created compositeDisposable.
        compositeDisposable?.add(
            Flowable.just(arrayList).observeOn(Schedulers.io()).map { imageFiles ->
                Luban.with(this@ActivityContentEdit).setTargetDir(destinationDirectoryPath)
                    .load(imageFiles).get()
            }.observeOn(AndroidSchedulers.mainThread())
                .doOnError { ToastUtils.show("图片处理失败") }
                .onErrorResumeNext(Flowable.empty()).subscribe { list -> updatePic(list) })
    }

    /**
     * Sends every file under the same "pic" parameter in a single request, so one response carries
     * the URLs for the whole batch.
     */
    private fun updatePic(list: List<File>) {
        OkGo.post<String>("https://passport.news-client.example/V2/app/uploadimg.ashx")
            .addFileParams("pic", list)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    val jSONObject = JSONObject(response?.body())
                    // Any code other than 1 is ignored, and nothing is inserted or reported.
                    if (jSONObject.getInt("code") == 1) {
                        val jsonArray = jSONObject.getJSONArray("data")
                        // Gson needs the full generic type from a TypeToken, because a plain class
                        // literal loses the String element type at runtime.
                        val type = object : TypeToken<ArrayList<String>>() {}.type
                        val picPaths = Gson().fromJson<List<String>>(jsonArray.toString(), type)
                        for (picPath in picPaths) {
                            showToast(picPath)
                            // Each URL is wrapped in a centered paragraph before insertion, in the
                            // order the server returned them; the library path in onActivityResult
                            // inserts its value unwrapped.
                            editor.insertImage("<p style=\"text-align: center\"><img src=\"" + picPath + "\"/></p>\n")
                        }
                    }
                }
            })
    }

    /**
     * Only clicks at positions 0, 1 and 2 act. Positions 0 and 1 open the picker once permission
     * is granted. Position 2 opens the library screen with request code 200, which onActivityResult
     * matches.
     */
    private fun onItemClick() {
        val arrayList = ArrayList<String>()
        arrayList.add("从相册选取")
        arrayList.add("从库里选取")
        val selectDialog = SelectDialog(this, R.style.transparentFrameWindowStyle,
            SelectDialog.SelectDialogListener { _, _, i, _ ->
                if (i == 0 || i == 1) {
                    PermissionUtil.requestPermissions(
                        this@ActivityContentEdit,
                        object : PermissionUtil.PermissionCallback {
                            override fun onGranted() {
                                takePhoto()
                            }

                            override fun onDenied() {
                                ToastUtils.show("请您打开必要权限")
                            }
                        })
                } else if (i == 2) {
                    startActivityForResult(
                        Intent(
                            this@ActivityContentEdit,
                            ActivityGalleryPicture::class.java
                        ), 200
                    )
                }
            }, arrayList)
        // A dialog shown for an activity that is finishing can fail because its window token is
        // gone, so the dialog is skipped in that case.
        if (!isFinishing) {
            selectDialog.show()
        }
    }

    /**
     * Each formatting button issues one editor command; the text colour button always applies red.
     */
    override fun initEvent() {
        binding.actionUndo.setOnClickListener { v: View? -> editor.undo() }
        binding.actionRedo.setOnClickListener { v: View? -> editor.redo() }
        binding.actionBold.setOnClickListener { v: View? -> editor.setBold() }
        binding.actionUnderline.setOnClickListener { v: View? -> editor.setUnderline() }
        binding.actionInsertPAbove.setOnClickListener { v: View? -> editor.insertPabove() }
        binding.actionItalic.setOnClickListener { v: View? -> editor.setItalic() }
        binding.actionAlignCenter.setOnClickListener { v: View? -> editor.setAlignCenter() }
        binding.actionInsertPBelow.setOnClickListener { v: View? -> editor.insertPbelow() }
        binding.actionAlignRight.setOnClickListener { v: View? -> editor.setAlignRight() }
        binding.actionAlignLeft.setOnClickListener { v: View? -> editor.setAlignLeft() }
        binding.textColor.setOnClickListener { v: View? -> editor.setTextColor(Color.RED) }
        binding.actionInsertImage.setOnClickListener { view -> onItemClick() }
        // The keyboard is hidden before finish so it does not stay on screen over the previous
        // activity.
        binding.submit.setOnClickListener {
            val intent = Intent()
            intent.putExtra("result", editor.html)
            setResult(1000, intent)
            KeyboardUtils.hideKeyboard(editor)
            finish()
        }
        // Closes without calling setResult, so the caller gets the default cancelled result and no
        // content.
        binding.finish.setOnClickListener { finish() }
        // On confirmation the caller gets the same code 1000 as submit, and only the empty
        // "result" tells a deletion apart from an edit.
        binding.delete.setOnClickListener {
            val builder = AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("是否要删除该段文字？").setPositiveButton(
                    "是"
                ) { _: DialogInterface?, _: Int ->
                    val intent = Intent()
                    intent.putExtra("result", "")
                    setResult(1000, intent)
                    finish()
                }
                .setNegativeButton(
                    "否"
                ) { dialog, _ -> dialog.dismiss() }.create();
            builder.show()
        }
    }

    /**
     * Only request code 200 with a non-null data intent is handled; resultCode is not checked.
     */
    override fun onActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // 处理返回的图片 URL
        if (null != data) {
            when (requestCode) {
                200 -> {
                    val url = data.getStringExtra("url")
                    editor.insertImage(url.toString())
                }
            }
        }
    }

    /**
     * Order matters: compositeDisposable must exist before any picker result arrives, and
     * initNewContent runs after the editor's size, font and padding are set.
     */
    override fun initView() {
        compositeDisposable = CompositeDisposable()
        KeyBoardListener.getInstance(this).init()
        editor.setEditorHeight(200)
        editor.setEditorFontSize(18)
        editor.setEditorFontColor(Color.BLACK)
        editor.setPadding(10, 10, 10, 10)
        markedValue = intent.getStringExtra("onMarkedValue")
        editor.initNewContent()
    }

    /**
     * Read through binding on every access, so it is only usable once the binding has been
     * inflated.
     */
    private val editor: RichEditor
        get() = binding.mEditor


    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable?.clear()
    }

    override fun initData() {
        mupPicSetting = UpPicSetting(this)
    }

    /**
     * Opens the gallery for images only, with at most 9 selections; cancelling leaves the editor
     * unchanged.
     */
    fun takePhoto() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage()) // 显示图片类型
            .setMaxSelectNum(9)
            .setImageEngine(MyImageGlideEngine.createGlideEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // 处理返回的图片
                    handleSelectedMedia(result)
                }

                override fun onCancel() {

                }
            })

    }

    // Helper function to convert Uri to File
    @Throws(IOException::class)
    fun uriToFile(context: Context, uri: Uri): File? {
        val inputStream = context.getContentResolver().openInputStream(uri)
        val file = File(context.getCacheDir(), "temp_" + System.currentTimeMillis() + ".jpg")
        val outputStream = FileOutputStream(file)
        inputStream?.copyTo(outputStream)
        inputStream?.close()
        outputStream.close()
        return file
    }

    override fun initBinding(): ArticleEditContentBinding {
        return ArticleEditContentBinding.inflate(layoutInflater)
    }
}
