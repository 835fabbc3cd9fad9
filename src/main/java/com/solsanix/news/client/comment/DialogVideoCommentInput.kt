/*
 * Bottom-anchored dialog that collects a video comment or reply, then passes the typed text and
 * imgUrl to the caller's onBtnCommentClickListener. onCreate inflates the layout and looks up the
 * views. It then picks a hint or prefilled text from commentContent and username, and attaches a
 * TextWatcher that updates the send button, the character counter and a stored draft. The keyboard
 * is raised after a short delay, either from onCreate or from showWithKeyboard, and dismiss hides
 * it again before closing.
 */
package com.solsanix.news.client.comment

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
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
import com.solsanix.news.client.R
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.util.SPUtils
import com.solsanix.news.client.util.StringUtil
import com.solsanix.news.client.view.image.UpPicSetting
import com.solsanix.news.client.view.loading.AVLoadingIndicatorView
import com.lzy.okgo.OkGo

class DialogVideoCommentInput(
    mContext: Activity,
    mCommentContent: String,
    mUsername: String,
    onBtnClickListener: onBtnCommentClickListener
) : Dialog(mContext, R.style.custom_dialog), View.OnClickListener {

    private var activity: Activity = mContext
    /**
     * Draft text. onCreate writes it into the input field only when it is non-empty and username
     * is empty.
     */
    private var commentContent: String = mCommentContent.toString()//数据
    /**
     * Name of the user being replied to, where empty means a top-level comment. It builds the
     * "回复<name>:" hint and the prefix removed on send.
     */
    private var username: String = mUsername.toString()//数据
    private var btnSend: TextView? = null
    var commentsusername: TextView? = null
    private var etSendMessage: EditText? = null
    private var listener: onBtnCommentClickListener
    var tvcount: TextView? = null
    var ll_facechoose: RelativeLayout? = null
    var btn_close: ImageView? = null
    var picaim: AVLoadingIndicatorView? = null
    private var upPicSetting: UpPicSetting? = null
    /**
     * Maximum length enforced in afterTextChanged.
     */
    var wordLimitNum: Int = 1000
    /**
     * Passed as the second argument of sendComment. It starts empty.
     */
    var imgUrl: String = ""
    var _List: MutableList<String> = mutableListOf<String>()

    init {
        listener = onBtnClickListener
    }

    /**
     * Runs 150 ms after onCreate. It shows the keyboard for etSendMessage with no flags and sets
     * SOFT_INPUT_ADJUST_NOTHING, so the window is neither resized nor panned when the keyboard
     * opens.
     */
    private fun showInputMethod(dialog: DialogVideoCommentInput) {
        val imm =
            dialog.activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(etSendMessage, 0)
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    /** 输入框获取焦点并弹出键盘 **/
    private fun DialogVideoCommentInput.requestFocusAndShowKeyboard(dialog: DialogVideoCommentInput) {
        // Does nothing while etSendMessage is still null, that is, before onCreate. Focus is
        // requested first so showSoftInput has a focused target.
        etSendMessage?.also {
            it.requestFocus()
            val imm =
                dialog.activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(etSendMessage, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private fun onCloseClick(dialog: DialogVideoCommentInput, view: View) {
        dialog.dismiss()
    }


    /**
     * 视频评论输入框的点击回调handler类
     */
    interface onBtnCommentClickListener {
        fun sendComment(edittext: String?, imgUrl: String?)
        fun showEmoji()
    }

    override fun dismiss() {
        // The keyboard is hidden only when the focused view is a TextView, which includes the
        // EditText. A null focus goes straight to super.dismiss.
        val focusView: View? = currentFocus
        if (focusView is TextView) {
            val inputMethodManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            inputMethodManager?.hideSoftInputFromWindow(
                focusView.windowToken,
                InputMethodManager.RESULT_UNCHANGED_SHOWN
            )
        }
        super.dismiss()
    }

    /**
     * 按钮点击监听处理
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_send -> {
                // Removes every occurrence of "回复<username>:" from the typed text before sending.
                // With an empty username it removes "回复:". The dialog closes right after the
                // callback returns.
                listener.sendComment(
                    etSendMessage!!.text.toString()
                        .replace("回复" + username.toString() + ":", ""), imgUrl
                )
                dismiss()
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE) //除去标题
        setContentView(R.layout.activity_content_bottom_edit)


        etSendMessage = findViewById<EditText>(R.id.et_sendmessage)
        tvcount = findViewById<TextView>(R.id.tv_count)
        picaim = findViewById<AVLoadingIndicatorView>(R.id.pic_aim)
        btn_close = findViewById<ImageView>(R.id.btn_close)
        ll_facechoose = findViewById<RelativeLayout>(R.id.ll_facechoose)
        commentsusername = findViewById<TextView>(R.id.comments_user_name)
        btnSend = findViewById<TextView>(R.id.btn_send)

        // There are four cases. With no draft and no username, the default hint is shown. A
        // username alone shows the reply hint. A draft without a username is written into the
        // field through StringUtil. A draft with a username ignores the draft and shows the reply
        // hint.
        if (commentContent == "") {
            if (username == "") {
                etSendMessage?.setHint(activity.resources.getString(R.string.comments_edit_hint))
            } else {
                etSendMessage?.setHint("回复" + username.toString() + ":")
            }
        } else {
            if (username == "") {
                StringUtil.setRelaceEmojiString(
                    commentContent,
                    etSendMessage
                )
            } else {
                etSendMessage?.setHint("回复" + username.toString() + ":")
            }
        }

        etSendMessage?.requestFocus()
        etSendMessage?.requestLayout()

        //延迟弹出键盘
        Handler().postDelayed({ showInputMethod(this@DialogVideoCommentInput) }, 150)



        btn_close?.setOnClickListener { onCloseClick(this@DialogVideoCommentInput, it) }
        etSendMessage?.addTextChangedListener(object : TextWatcher {

            // Holds the latest sequence from onTextChanged. afterTextChanged reads it for the
            // length check.
            private var text: CharSequence? = null
            private var selectionStart: Int = 0
            private var selectionEnd: Int = 0
            private var num: Int = 0

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                this.text = s
            }

            override fun afterTextChanged(s: Editable) {
                // When a reply field is cleared, the reply hint is set again so it shows in the
                // empty field.
                if (username != "" && s.toString() == "") {
                    etSendMessage?.setHint("回复" + username.toString() + ":")
                }
                if (s.toString() == "") {
                    btnSend?.setBackgroundResource(R.drawable.bt_send_comment_empty)
                } else {
                    btnSend?.setBackgroundResource(R.drawable.bt_send_comment)
                }
                // num is the remaining count, so 1000 - num is the current length. For example, 25
                // characters give num = 975 and the label "25/1000字".
                num = wordLimitNum - s.length
                tvcount?.setText((1000 - num).toString() + "/1000字")
                selectionStart = etSendMessage?.getSelectionStart()!!
                selectionEnd = etSendMessage?.getSelectionEnd()!!
                // Over the limit, the character before the cursor is deleted. Typing the 1001st
                // character at the end leaves the selection at 1001, deletes the range 1000..1001
                // and puts the cursor at 1000. setText makes the watcher run again on the trimmed
                // text.
                if (text!!.length > wordLimitNum) {
                    s.delete(
                        selectionStart - 1,
                        selectionEnd
                    )
                    val tempSelection: Int = selectionStart - 1
                    etSendMessage?.setText(s)
                    etSendMessage?.setSelection(tempSelection)
                }
                // The current text, empty or not, is stored under "content_comment" after every
                // change.
                SPUtils.put(activity, "content_comment", s.toString())
            }
        });

        // Places the cursor after any draft text written above.
        etSendMessage?.setSelection(etSendMessage!!.text.length)
        commentsusername?.setText(UserInfoDBHelper.getUserInfoName())

        /**
         * 发送按钮点击事件
         */
        btnSend?.setOnClickListener(this@DialogVideoCommentInput)
        //底部显示、宽度铺满、背景遮盖
        val window: Window = window!!
        // Attributes are assigned twice because dimAmount changes after the first assignment. The
        // second assignment applies the 0.4 dim alongside the MATCH_PARENT width.
        val windowManager: WindowManager.LayoutParams = window.attributes
        windowManager.width = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = windowManager
        window.setGravity(Gravity.BOTTOM)
        // An empty BitmapDrawable replaces the style's window background.
        window.setBackgroundDrawable(BitmapDrawable())
        windowManager.dimAmount = 0.4f
        window.attributes = windowManager

        upPicSetting = UpPicSetting(activity)
    }

    fun setActivityResultData(requestCode: Int, resultCode: Int, data: Intent?) {
        if (data != null) {
            when (requestCode) {
                188 -> {
                    OkGo.post<String>("https://api.newsclient.example/api/comments/uploadimg.ashx")
                }
            }
        }
    }

    /**
     * 显示弹窗，延迟显示键盘，保证输入框具有焦点
     */
    fun showWithKeyboard() {
        show()
        // Posted to the main looper 300 ms after show(). show() runs onCreate on first display, so
        // etSendMessage exists by the time the delayed call runs.
        Handler(Looper.getMainLooper()).postDelayed({
            requestFocusAndShowKeyboard(this@DialogVideoCommentInput)
        }, 300)
    }
}
