/*
 * Shows a bottom-anchored comment box that can attach up to three pictures and passes the text and
 * uploaded image URLs to a listener. onCreate finds the views, sets the starting text or reply
 * hint and raises the keyboard. Its TextWatcher caps and counts the text and saves it as a draft.
 * The add button leads to takePhoto, which copies each picked item into the cache with uriToFile,
 * compresses the copies and calls uploadImages once every file has reported back. uploadImages
 * posts all of selectedMedia; on success it replaces picUrls with the server's list and rebuilds
 * imgUrl, which the send button hands to sendComment along with the typed text.
 */
package com.solsanix.news.client.comment

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.solsanix.news.client.R
import com.solsanix.news.client.comment.adapter.AdapterCommentPic
import com.solsanix.news.client.model.bean.Bean
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.model.http.NetObserver
import com.solsanix.news.client.model.http.RetrofitUtils
import com.solsanix.news.client.util.MyImageGlideEngine
import com.solsanix.news.client.util.SPUtils
import com.solsanix.news.client.util.StringUtil
import com.solsanix.news.client.util.luban.Luban
import com.solsanix.news.client.util.luban.OnCompressListener
import com.solsanix.news.client.view.ToastUtil
import com.solsanix.news.client.view.image.UpPicSetting
import com.solsanix.news.client.view.loading.AVLoadingIndicatorView
import com.pelsaria.commonutils.encrypt.MD5Util
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lzy.okgo.OkGo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.util.TreeMap
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * The dialog uses R.style.custom_dialog. In onCreate, mCommentContent and mUsername decide the
 * starting text or hint and whether the add-picture button shows. onBtnClickListener receives the
 * result when send is tapped.
 */
class DialogCommentInput(
    private val mContext: Activity,
    private val mCommentContent: String,
    private val mUsername: String,
    private val onBtnClickListener: onBtnCommentClickListener
) : Dialog(mContext, R.style.custom_dialog),
    View.OnClickListener {

    private var etSendMessage: EditText? = null
    var tvcount: TextView? = null
    var picaim: AVLoadingIndicatorView? = null
    var btn_close: ImageView? = null
    private var btnSend: TextView? = null
    var ll_facechoose: RelativeLayout? = null
    var addpic: ImageView? = null
    var commentsusername: TextView? = null
    var ryComment: RecyclerView? = null
    private var adapterCommentPic: AdapterCommentPic? = null
    private var upPicSetting:UpPicSetting?=null
    /**
     * Maximum text length that the watcher in onCreate enforces.
     */
    var wordLimitNum = 1000
    /**
     * The uploaded URLs joined with commas and no trailing comma, for example "u1,u2". An empty
     * string means no picture is attached, and sendComment receives this value as it is.
     */
    var imgUrl: String = ""
    /**
     * Server URLs of the attached pictures, shown by adapterCommentPic. It is replaced by a new
     * list whenever an upload succeeds.
     */
    var picUrls: MutableList<String> = mutableListOf()

    //发表评论
    interface onBtnCommentClickListener {
        fun sendComment(edittext: String?, imgUrl: String?)
        fun showEmoji()
    }

    /**
     * Must run after adapterCommentPic is built in onCreate, because every call goes through the
     * nullable adapter and does nothing while it is null.
     */
    private fun bindItemClick() {
        adapterCommentPic?.addChildClickViewIds(R.id.delete_img)
        adapterCommentPic?.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.delete_img -> {
                    // With several pictures, only the tapped one goes and imgUrl is rebuilt. With
                    // one picture left, everything is cleared so imgUrl goes back to empty.
                    if (picUrls.size > 1) {
                        picUrls.removeAt(position)
                        // picUrls and selectedMedia are removed at the same position, which assumes
                        // both hold the pictures in the same order.
                        selectedMedia.removeAt(position)
                        adapterCommentPic?.setNewInstance(picUrls)
                        adapterCommentPic?.notifyDataSetChanged()
                        imgUrl=""
                        picUrls.forEach {
                            imgUrl+="$it,"
                        }
                        // Removes the trailing comma left by the loop. For ["a","b"] the loop
                        // builds "a,b," and this gives "a,b".
                        imgUrl=imgUrl.substring(0,imgUrl.length-1)
                    } else if (picUrls.size == 1) {
                        picUrls.clear()
                        selectedMedia.clear()
                        imgUrl = ""
                        adapterCommentPic?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Local pictures chosen in the gallery, each carrying its compressed file path. takePhoto
     * keeps this at three or fewer entries.
     */
    internal val selectedMedia = ArrayList<LocalMedia>()
    /**
     * Uploads every entry in selectedMedia, not only newly picked ones, and reads each one's
     * compressPath. On success the server's URL list replaces picUrls completely.
     */
    internal fun uploadImages() {
        // Each upload entry takes the compressed file as its path, because takePhoto sets
        // compressPath to the Luban output.
        val compressedMediaList = selectedMedia.map { originalMedia ->
            LocalMedia().apply {
                path = originalMedia.compressPath
            }
        }

        // 1. 组织上传参数
        val userInfo = UserInfoDBHelper.getUser()
        // Unix time in seconds. It is sent as its own field and also goes into the signed map.
        val timestamp = (System.currentTimeMillis() / 1000).toString()
        val nonce = StringUtil.getRadomString() + Math.random().toString()
        // A TreeMap keeps the keys sorted, so createSign receives the four values in key order
        // whatever order they are put in.
        val map = TreeMap<String, String>()
        map["uid"] = userInfo.user_id.toString()
        map["timestamp"] = timestamp
        map["token"] = userInfo.user_token
        map["nonce"] = nonce
        // 2. 封装 Multipart 请求体
        val files = mutableListOf<MultipartBody.Part>()
        compressedMediaList.forEachIndexed { index, media ->
            val paramName = "file${index + 1}" // 参数名格式为 fileN（N 从 1 开始）
            val file = File(media.path)
            // If no MIME type is found, the safe call leaves mediaType null and the body is sent
            // without a content type.
            val mediaType =getLocalPathMimeType(media.path)?.toMediaType()
            val requestBody = file.asRequestBody(mediaType)
            files.add(MultipartBody.Part.createFormData(paramName, "file$index", requestBody))
        }

        // The spinner stays visible until onNext sees a failure code, onError runs, or success
        // replaces the list.
        picaim?.visibility = View.VISIBLE
        picaim?.show()
        RetrofitUtils.apis.postHeadPic(
            userInfo.user_id.toString(),
            timestamp,
            userInfo.user_token,
            nonce,
            MD5Util.createSign(map),
            files
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetObserver<List<String>>() {
                override fun onNext(t: Bean<List<String>>) {
                    super.onNext(t)
                    if (t.code != 1) {
                        ToastUtil.showToast(context, t.msg, 500)
                        picaim?.hide()
                        picaim?.visibility = View.GONE
                        // Rolls back the pictures just appended, so selectedMedia again matches
                        // the URLs that were uploaded before. For example, with 1 URL and 3 media,
                        // the last two media are removed.
                        while (selectedMedia.size > picUrls.size) selectedMedia.removeAt(selectedMedia.size - 1)
                    }
                }

                // Only the spinner is hidden here. Unlike a non-1 code, an error leaves the newly
                // added entries in selectedMedia.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    picaim?.hide()
                    picaim?.visibility = View.GONE
                }

                // The whole list from the server replaces picUrls, because every entry of
                // selectedMedia was uploaded again, not just the new ones.
                override fun success(data: List<String>) {
                     Log.e("tvTitletvTitle","size==="+data.size)
                    picUrls.clear()
                    imgUrl=""
                    // picUrls now points to a new list, so the adapter has to be handed it through
                    // setNewInstance.
                    picUrls=data.toMutableList()
                    Log.e("tvTitletvTitle","_Listsize==="+picUrls.size)
                    adapterCommentPic?.setNewInstance(picUrls)
                    picaim?.hide()
                    picaim?.visibility = View.GONE
                    // Joined with commas, ["u1","u2"] becomes "u1,u2", the form that sendComment
                    // receives.
                    imgUrl=picUrls.joinToString(separator = ",")
                    Log.e("tvTitletvTitle","imgUrl==="+imgUrl)
                }
            })
    }

    /**
     * The keyboard is hidden through the focused view's window token before the dialog goes away.
     * An EditText counts as a TextView, so the message box qualifies.
     */
    override fun dismiss() {
        val view = currentFocus
        if (view is TextView) {
            val inputManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            inputManager?.hideSoftInputFromWindow(view.windowToken, 0)
        }
        super.dismiss()
    }

    // 读取图片的 MIME 类型
    fun getLocalPathMimeType(filePath: String?): String? {
        return try {
            val options = BitmapFactory.Options()
            // With inJustDecodeBounds set, only the image header is read and no bitmap is
            // allocated, yet outMimeType is still filled in. It stays null when the file can't be
            // decoded; the "image/jpg" fallback only applies when something throws.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(filePath, options)
            val mimeType = options.outMimeType
            mimeType
        } catch (e: java.lang.Exception) {
            "image/jpg"
        }
    }

    override fun onClick(v: View) {
        val nId = v.id
        if (nId == R.id.btn_send) {
            // Every occurrence of the reply prefix is removed before sending. With mUsername
            // "amy", the text "回复amy:hi" becomes "hi".
            val content: String? = etSendMessage!!.text.toString().replace("回复$mUsername:", "")
            onBtnClickListener.sendComment(content, imgUrl)
            // Dismissing right after the callback also hides the keyboard through the overridden
            // dismiss.
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_content_bottom_edit)
        etSendMessage = findViewById(R.id.et_sendmessage)
        tvcount = findViewById(R.id.tv_count)
        picaim = findViewById(R.id.pic_aim)
        btn_close = findViewById(R.id.btn_close)
        ll_facechoose = findViewById(R.id.ll_facechoose)
        addpic = findViewById(R.id.add_pic)
        commentsusername = findViewById(R.id.comments_user_name)
        ryComment = findViewById(R.id.recyclerView)
        // Thumbnails are laid out four to a row.
        ryComment?.layoutManager = GridLayoutManager(mContext, 4)
        ryComment?.setHasFixedSize(true)
        // The adapter starts with the same picUrls list object that the delete handler edits in
        // place.
        adapterCommentPic = AdapterCommentPic(R.layout.list_item_comment_image, picUrls)
        ryComment?.adapter = adapterCommentPic
        bindItemClick()
        btnSend = findViewById<TextView>(R.id.btn_send)

        // 编辑框获取焦点，并显示软键盘
        if (mCommentContent == "") {
            if (mUsername == "") {
                etSendMessage?.hint = mContext.resources.getString(R.string.comments_edit_hint)
            } else {
                etSendMessage?.hint = "回复$mUsername:"
            }
        } else {
            if (mUsername == "") {
                StringUtil.setRelaceEmojiString(mCommentContent, etSendMessage)
            } else {
                etSendMessage?.hint = "回复$mUsername:"
            }
        }
        etSendMessage?.requestFocus()
        etSendMessage?.requestLayout()
        // Handler() with no argument binds to the calling thread's looper, here the main thread
        // running onCreate.
        val handler = Handler()
        // The keyboard is asked for 150 ms after focus is requested, not straight away.
        handler.postDelayed({
            val inputManager =
                mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.showSoftInput(etSendMessage, 0)
            // This sets the soft input mode on the host activity's window, not on the dialog's
            // window.
            mContext.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }, 150)
        btn_close?.setOnClickListener { dismiss() }
        etSendMessage?.addTextChangedListener(object : TextWatcher {
            private var sequence: CharSequence? = null
            private var selectionStart = 0
            private var selectionEnd = 0
            private var temp = 0

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                sequence = s
            }

            override fun afterTextChanged(editable: Editable) {
                if (mUsername != "") {
                    if (editable.toString() == "") {
                        etSendMessage?.hint = "回复$mUsername:"
                    }
                }
                if (editable.toString() == "") {
                    btnSend?.setBackgroundResource(R.drawable.bt_send_comment_empty)
                } else {
                    btnSend?.setBackgroundResource(R.drawable.bt_send_comment)
                }
                // temp is the number of characters left. With wordLimitNum at 1000 and 12
                // characters typed, temp is 988 and the counter reads "12/1000字".
                temp = wordLimitNum - editable.length
                tvcount?.text = (1000 - temp).toString() + "/1000字"
                selectionStart = etSendMessage!!.selectionStart
                selectionEnd = etSendMessage!!.selectionEnd
                // Over the limit, the text from just before the cursor through selectionEnd is
                // deleted and the old cursor end is restored, at most at the new end. Assigning
                // text runs this watcher again.
                if (sequence!!.length > wordLimitNum) {
                    // Typing one character at the end that makes 1001 gives delete(1000, 1001),
                    // which removes just that character.
                    editable.delete(selectionStart - 1, selectionEnd)
                    val tempSelection = minOf(selectionEnd, editable.length)
                    etSendMessage?.text = editable
                    etSendMessage?.setSelection(tempSelection)
                }
                // The current text, even when empty, is saved as a draft under "content_comment"
                // after every change.
                SPUtils.put(mContext, "content_comment", editable.toString())
            }
        })
        etSendMessage?.let { it.setSelection(it.text.length) }
        commentsusername?.text = UserInfoDBHelper.getUserInfoName()
        btnSend?.setOnClickListener(this)
        val dialogWindow = window
        // The same LayoutParams object is assigned twice, so the second assignment is what applies
        // dimAmount together with the full width set earlier.
        val lp = dialogWindow!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        dialogWindow.attributes = lp
        dialogWindow.setGravity(Gravity.BOTTOM)
        dialogWindow.setBackgroundDrawable(BitmapDrawable())
        lp.dimAmount = 0.4f
        dialogWindow.attributes = lp
      upPicSetting=UpPicSetting(mContext)
        addpic?.setOnClickListener {
            // If storage permission is already granted, the gallery opens without a prompt.
            // Otherwise it opens only when every requested permission is granted.
            if (XXPermissions.isGranted(mContext, Permission.MANAGE_EXTERNAL_STORAGE)) {
                takePhoto()
                return@setOnClickListener
            }
            XXPermissions.with(mContext)
                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                        if (allGranted) {
                            takePhoto()
                            return

                        }
                        ToastUtil.showToast(mContext, "部分权限未正常授予，请在设置中进行设置后才能正常保存图片", 500)
                    }

                    override fun onDenied(permissions: List<String>, doNoAskAgain: Boolean) {
                        if (doNoAskAgain) {
                            ToastUtil.showToast(mContext, "被永久拒绝授权，请手动授予权限后才能正常保存图片", 500)
                        } else {
                            ToastUtil.showToast(mContext, "部分权限未正常授予，请在设置中进行设置后才能正常保存图片", 500)
                        }
                    }
                })
        }
        // When replying to a user, pictures can't be added. INVISIBLE hides the button but keeps
        // the space it takes up.
        if(mUsername==""){
            addpic?.visibility=View.VISIBLE
        }else{
            addpic?.visibility=View.INVISIBLE
        }

    }

    fun setActivityResultData(requestCode: Int, resultCode: Int, data: Intent?) {
        if (data != null && requestCode== 188){
            OkGo.post<String>("https://comments.example/api/comments/uploadimg.ashx")
        }
    }
    fun takePhoto() {
        // Only the free slots may be picked. With one picture already attached, the gallery allows
        // two more, and with three it refuses.
        val selectLength = 3 - selectedMedia.size
        if (selectLength <=0) {
            ToastUtil.showToast(context,"最多只能选择三张图片",500)
            return
        }
        PictureSelector.create(mContext)
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(selectLength)
            .setImageEngine(MyImageGlideEngine.createGlideEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {

                    // Items whose copy fails come back null from uriToFile and are dropped. If
                    // none remain, nothing is compressed or uploaded.
                    val imageFiles = result
                        .filterNotNull()  // 过滤空值
                        .mapNotNull { media ->
                            // 将 URI 转换为文件
                            val uri = Uri.parse(media.path)
                            uriToFile(mContext, uri)
                        }
                        .toMutableList()
                    if (imageFiles.isEmpty()) return
                    val mediaListdd = ArrayList<LocalMedia>()
                    // index counts both successes and failures, so the final step runs exactly
                    // once, when all count files have reported. Failed files are simply left out
                    // of mediaListdd.
                    var index = 0
                    val count = imageFiles.size

                    Luban.with(mContext)
                        .load(imageFiles)
                        .ignoreBy(60)
                        .setCompressListener(object : OnCompressListener {
                            override fun onStart() {
                                // 压缩开始（无需处理）
                            }
                            override fun onError(e: Throwable?) {
                                // 压缩失败，只计数
                                index++
                                if (index == count) {

                                    // Tops selectedMedia up to at most three. With two attached
                                    // and two compressed, take(1) adds one. If every file failed,
                                    // nothing is added, but uploadImages still re-sends the
                                    // existing selectedMedia.
                                    val needSize = 3 - selectedMedia.size
                                    selectedMedia.addAll(mediaListdd.take(needSize)) // 最多补足三张
                                    uploadImages()
                                }
                            }

                            override fun onSuccess(file: File?) {
                                // 压缩成功后，将 File 转换为 LocalMedia
                                file?.let {
                                    // Both paths point to the compressed file, so uploadImages can
                                    // read compressPath and get this file.
                                    val mediadd = LocalMedia().apply {
                                        compressPath = it.absolutePath // 设置压缩后的路径
                                        path = it.absolutePath // 同时设置原路径
                                    }
                                    mediaListdd.add(mediadd)
                                }
                                index++
                                if (index == count) {
                                    // 全部压缩完成后补足三张并上传

                                    val needSize = 3 - selectedMedia.size
                                    selectedMedia.addAll(mediaListdd.take(needSize)) // 最多补足三张
                                    uploadImages()
                                }
                            }

                        })
                        .launch()
                }

                override fun onCancel() {

                }


            }
                )

}
// 辅助函数：将 Uri 转换为 File
    fun uriToFile(context: Context, uri: Uri): File? {
        // Copies into cacheDir under a unique temp name, always with a .jpg suffix regardless of the
        // source type.
        return try {
            // Each call makes a new temp file named temp_….jpg in the app's cacheDir.
            context.contentResolver.openInputStream(uri).use { inputStream ->
                val file = File.createTempFile("temp_", ".jpg", context.cacheDir)
                FileOutputStream(file).use { outputStream -> inputStream?.copyTo(outputStream) }
                file
            }
        } catch (e: Exception) {
            // Any failure to open or copy becomes null, which takePhoto's mapNotNull then skips.
            null
        }
    }
            }
