/*
 * Shows a full-width comment input dialog at the bottom of the host Activity, limits the text to
 * wordLimitNum characters and, for top-level comments, lets the user attach pictures that are
 * uploaded at once. onCreate wires the views, the length-limiting text watcher and the picture
 * grid. The host Activity must pass the picture chooser result into setActivityResultData, which
 * uploads the files and stores the returned URLs in _List and in the comma-joined imgUrl. Deleting
 * a thumbnail rebuilds imgUrl from _List. Pressing send hands the text, without the reply prefix,
 * and imgUrl to onBtnClickListener and then closes the dialog.
 */
package com.solsanix.news.client.view.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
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

import com.chad.library.adapter.base.BaseQuickAdapter
import com.solsanix.news.client.R
import com.solsanix.news.client.comment.adapter.AdapterCommentPic
import com.solsanix.news.client.model.bean.Bean
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.model.http.NetObserver
import com.solsanix.news.client.model.http.RetrofitUtils
import com.solsanix.news.client.util.SPUtils
import com.solsanix.news.client.util.StringUtil
import com.solsanix.news.client.util.encrypt.MD5Util
import com.solsanix.news.client.util.image.UpPicSetting
import com.solsanix.news.client.view.ToastUtil
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.lzy.okgo.OkGo
import com.wang.avi.AVLoadingIndicatorView

import java.io.File
import java.util.ArrayList
import java.util.TreeMap

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * A non-empty mUsername marks a reply: the editor then only gets a reply hint and mCommentContent
 * is not filled in.
 */
class DialogCommentInput(private val mContext: Activity, private val mCommentContent: String,private val mUsername: String,private val onBtnClickListener: onBtnCommentClickListener) : Dialog(
    mContext, R.style.custom_dialog), View.OnClickListener {
    private var sendButton: TextView? = null
    private var commentEdit: EditText? = null
    var ll_facechoose: RelativeLayout? = null
    var commentsusername: TextView? = null
    var ryComment: RecyclerView? = null

    var tvcount: TextView? = null
    var btn_close: ImageView? = null
    private var upPicSetting: UpPicSetting? = null
    var addpic: ImageView? = null
    var picaim: AVLoadingIndicatorView? = null
    private var picAdapter: AdapterCommentPic? = null
    /**
     * Maximum text length enforced by the watcher; the counter label uses the literal 1000 instead
     * of this field.
     */
    var wordLimitNum = 1000
    /**
     * Comma-joined URLs of the uploaded pictures, sent with the comment; empty when no picture is
     * attached.
     */
    var imgUrl="";
    /**
     * URLs of the uploaded pictures shown by picAdapter; the delete handler and the upload
     * callback keep it in step with imgUrl.
     */
    var _List= mutableListOf<String>()


    private fun dismissOnClick(input: DialogCommentInput, view: View) {
        input.dismiss()
    }
    private fun initChildClickListener(){
        // Only taps on the delete icon inside a grid item reach onDeleteChildClick.
        picAdapter?.addChildClickViewIds(R.id.delete_img)
        picAdapter?.setOnItemChildClickListener{adapter,view,position->
            onDeleteChildClick(this,adapter,view,position)
        }
    }

    private fun openPicChooser(dialogCommentInput: DialogCommentInput, view: View) {
        // Request code 188 must match the one setActivityResultData checks; the chooser result
        // goes to the host Activity, not to this dialog.
        dialogCommentInput.upPicSetting!!.settingFeedback.forResult(188)
    }

    private fun onDeleteChildClick(input: DialogCommentInput, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.delete_img) {
            // With several items, the one at position is removed and imgUrl is rebuilt, e.g. [a,
            // b, c] with position 1 gives "a,c".
            if(input._List.size>1) {
                input._List.removeAt(position)
                input.picAdapter?.setNewInstance(input._List)
                input.picAdapter?.notifyDataSetChanged()
                //修改提交的图片字符串
                input.imgUrl = ""
                for ( s in input._List) {
                    input.imgUrl = input.imgUrl + s + ","
                }
                // Drops the trailing comma added by the loop.
                input.imgUrl = input.imgUrl.substring(0, input.imgUrl.length - 1)
            }else if(input._List.size==1){
                input._List.clear()
                input.imgUrl = ""
                input.picAdapter?.notifyDataSetChanged()
            }
        }
    }

    fun getLocalPathMimeType(filePath: String?): String? {
        var type: String? = "image/jpg"
        try {
            val options = BitmapFactory.Options()
            // Only the image header is read, so no bitmap memory is allocated while finding the
            // type.
            options.inJustDecodeBounds = true

            BitmapFactory.decodeFile(filePath, options)
            // outMimeType is null when the file cannot be decoded, so this method can return null
            // and the upload part then has no media type.
            type = options.outMimeType
        } catch (e: Exception) {
        }
        return type
    }

    override fun onClick(v: View) {
        if (v.id == R.id.btn_send) {
            // Removes the reply prefix built from mUsername before the text goes to the listener,
            // along with the current imgUrl.
            onBtnClickListener.sendComment(commentEdit!!.text.toString().replace("回复" + mUsername + ":", ""), imgUrl)
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_content_bottom_edit)
        commentEdit = findViewById(R.id.et_sendmessage)
        tvcount = findViewById(R.id.tv_count)
        picaim = findViewById(R.id.pic_aim)
        btn_close = findViewById(R.id.btn_close)
        ll_facechoose = findViewById(R.id.ll_facechoose)
        addpic= findViewById(R.id.add_pic)

        commentsusername = findViewById(R.id.comments_user_name)
        commentsusername?.setText(UserInfoDBHelper.getUserInfoName())

        ryComment= findViewById<RecyclerView>(R.id.imlist_item_comment_image)
        ryComment?.layoutManager = GridLayoutManager(mContext, 4)
        ryComment?.setHasFixedSize(true)
        picAdapter= AdapterCommentPic(R.layout.list_item_comment_image,_List)
        ryComment?.adapter=picAdapter
        initChildClickListener()

        sendButton = findViewById(R.id.btn_send)
        // New comment: generic hint, or a reply hint when mUsername is set. Saved content: filled
        // into the editor only when this is not a reply.
        if (mCommentContent == "") {
            if (mUsername == ""){
                commentEdit?.hint = mContext.resources.getString(R.string.comments_edit_hint)
            }else{
                commentEdit?.hint = "回复$mUsername:"
            }
        } else {
            if (mUsername == ""){
                StringUtil.setRelaceEmojiString(mCommentContent, commentEdit)
            }else{
                commentEdit?.hint = "回复$mUsername:"
            }
        }
        commentEdit?.requestFocus()
        commentEdit?.requestLayout()
        val imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(commentEdit, 0)
        // Keeps the soft keyboard up while the dialog is shown.
        mContext.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        btn_close?.setOnClickListener { v -> dismissOnClick(this@DialogCommentInput, v) }
        commentEdit?.addTextChangedListener(object : TextWatcher {
            private var selectionStart = 0
            private var selectionEnd = 0
            private var wordCount = 0
            private var lastText: CharSequence? = null
            override fun afterTextChanged(s: Editable) {
                // In reply mode, clearing the text brings the reply hint back.
                if (mUsername !="" ) {
                    if (s.toString() == "") {
                        commentEdit?.hint = "回复$mUsername:"
                    }
                }
                if (s.toString() == "") {
                    sendButton?.setBackgroundResource(R.drawable.bt_send_comment_empty)
                } else {
                    sendButton?.setBackgroundResource(R.drawable.bt_send_comment)
                }
                // With the limit at 1000 and 12 characters typed, wordCount is 988 and the label
                // shows 12/1000 plus the suffix.
                wordCount = wordLimitNum - s.length
                tvcount?.setText((1000 - wordCount).toString() + "/" + 1000 + "字")

                // 超出字数限制时删除刚输入的字符
                selectionStart = commentEdit!!.selectionStart
                selectionEnd = commentEdit!!.selectionEnd
                // lastText is set in onTextChanged, which runs before afterTextChanged for the
                // same edit.
                if (lastText!!.length > wordLimitNum) {
                    // Removes the characters just before the cursor, e.g. 1001 characters with the
                    // cursor at 1001 deletes range 1000 to 1001.
                    s.delete(selectionStart - 1, selectionEnd)
                    val tempSe = minOf(selectionEnd, s.length)
                    // setText runs this watcher again on the shortened text; the cursor is then
                    // put back, clamped to the new length.
                    commentEdit?.setText(s)
                    commentEdit?.setSelection(tempSe)
                }
                // Every change is stored as a draft under content_comment.
                SPUtils.put(mContext, "content_comment", s.toString())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int,
                                           count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int,
                                       count: Int) {
                lastText = s
            }
        })
        // Puts the cursor after any filled-in content.
        commentEdit?.setSelection(commentEdit!!.getText().length)

        sendButton?.setOnClickListener(this)
        val win = window!!
        val lp = win.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        // This first assignment applies the full width; the dim amount set below takes effect only
        // with the second assignment.
        win.attributes = lp
        win.setGravity(Gravity.BOTTOM) // 此处可以设置dialog显示的位置
        win.setBackgroundDrawable(BitmapDrawable(
            ))
        lp.dimAmount = 0.4f
        win.attributes = lp

        upPicSetting= UpPicSetting(mContext)
        addpic?.setOnClickListener{v -> openPicChooser(this@DialogCommentInput, v) }
        // Pictures can be attached only to top-level comments, not to replies.
        if (mUsername == "" ) {
            addpic?.visibility = View.VISIBLE
        } else {
            addpic?.visibility = View.INVISIBLE
        }
    }

    fun setActivityResultData(requestCode: Int, resultCode: Int, data: Intent?){
        // Runs only for the chooser's request code 188 and a non-null result.
        if (data != null && requestCode==188){
            val postRequest = OkGo.post<String>("https://comments.example/api/comments/uploadimg.ashx")
            val   selectList = data.let { PictureSelector.obtainMultipleResult(it) };
            val  list=ArrayList<LocalMedia>();
            for(i in selectList){
                val sonPath = i.fileName
                // Files whose name contains gif use the original path, Android Q path first; other
                // files use the compressed copy.
                if (sonPath.contains("gif")){
                    val s= LocalMedia();
                    s.path=i.androidQToPath ?: i.path;
                    s.fileName=i.fileName;
                    list.add(s);
                    postRequest.params("file${i.position}", File(s.path));
                }else{
                    val s= LocalMedia();
                    s.path=i.compressPath;
                    s.fileName=i.fileName;
                    list.add(s);
                    postRequest.params("file${i.position}", File(i.compressPath));
                }
            }

            // Requires a stored user; the id and token are sent with the upload.
            val user= UserInfoDBHelper.getUser()!!
            val timestamp = (System.currentTimeMillis() / 1000).toString()
            val nonceStr = StringUtil.getRadomString() + Math.random()
            // TreeMap keeps the keys sorted, so the signature is made over the parameters in a
            // fixed order.
            val parameter = TreeMap<String, String>()
            parameter["uid"] = user.user_id.toString()
            parameter["timestamp"] = timestamp
            parameter["token"] = user.user_token
            parameter["nonce"] = nonceStr
            val body:MutableList<MultipartBody.Part> = ArrayList<MultipartBody.Part>()
            // Parts are named file1, file2 and so on, in selection order, each with a type read
            // from the file header.
            for (i in 0 until list.size) {
                body.add(MultipartBody.Part.createFormData(
                    "file" + (i + 1), list[i].fileName, File(list[i].path).
                    asRequestBody(getLocalPathMimeType(list[i].path)?.toMediaType())))
            }
            // The loading indicator stays visible until an error, a non-1 code or a successful
            // result.
            picaim?.visibility = View.VISIBLE
            picaim?.show();
            RetrofitUtils.postHeadPic(user.user_id.toString(),timestamp,user.user_token,nonceStr,MD5Util.createSign(parameter),body,object :
                NetObserver<List<String>>(){
                override fun onNext(bean: Bean<List<String>>) {
                    super.onNext(bean)
                    try {
                        // A code other than 1 hides the indicator and shows the server message.
                        if (bean.code != 1) {
                            picaim?.hide()
                            picaim?.visibility = View.GONE
                            ToastUtil.showToast(context, bean.msg, 500)
                        }
                    } catch (e: Exception) {
                        // error handler
                        e.printStackTrace()
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    picaim?.hide()
                    picaim?.visibility = View.GONE
                }

                override fun success(data: List<String>) {
                    try {
                        // The returned URLs replace any earlier pictures, so a new upload is not
                        // added to the current list.
                        _List.clear()
                        imgUrl = ""
                        _List = data as MutableList<String>
                        picAdapter?.setNewInstance(_List)
                        picaim?.hide()
                        picaim?.visibility = View.GONE
                        for (s in _List) {
                            imgUrl = imgUrl + s + ","
                        }
                        // Joins the URLs without a trailing comma, e.g. [a, b] gives "a,b".
                        imgUrl = imgUrl.substring(0, imgUrl.length - 1)
                    } catch (e: Exception) {
                        // error handler
                        e.printStackTrace()
                    }
                }
            })
        }
    }

    /**
     * Callbacks to the host; the dialog calls sendComment from its send button, with the cleaned
     * text and imgUrl.
     */
    interface onBtnCommentClickListener {
        /**
         * 1.调用表情
         */
        fun showEmoji()

        /**
         * 2.发送评论
         * @param edittext 文本内容
         */
        fun sendComment(edittext: String?, imgUrl: String?)
    }
}
