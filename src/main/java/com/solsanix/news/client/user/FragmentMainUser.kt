/*
 * Shows the signed-in user's account tab. Each time the fragment resumes or is shown again, it
 * reads the stored user from UserInfoDBHelper, fills in the avatar, name and counters, and, when
 * logged in, starts several separate server calls. Their callbacks update the counts, the
 * notification list, the remind dots, the name warning and the verification prompt. Server data is
 * written back to UserInfoDBHelper, so later refreshes read it from the database. Remind state is
 * shared through NewsApplication.mReplyMyCommentsNum, mMessageCount and the host's CallBackUser,
 * and whichever callback finishes last decides the host icon. Most entry views open their screen
 * only when logged in and open the login screen otherwise. A scan button opens a capture screen
 * with request code 100, and onActivityResult then runs a two-step confirmation for a scanned
 * login key.
 */
package com.solsanix.news.client.user

import android.Manifest
import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.fly.verify.FlyVerify
import cn.fly.verify.PreVerifyCallback
import cn.fly.verify.common.exception.VerifyException
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.solsanix.news.client.ActivityMain
import com.solsanix.news.client.FragmentBase0
import com.solsanix.news.client.R
import com.solsanix.news.client.about.ActivityFeedback
import com.solsanix.news.client.about.ActivityHelp
import com.solsanix.news.client.about.ActivitySetting
import com.solsanix.news.client.app.NewsApplication
import com.solsanix.news.client.callback.CallBackUser
import com.solsanix.news.client.coins.ActivityCoinsMain
import com.solsanix.news.client.comment.ActivityMyComments
import com.solsanix.news.client.contributions.activity.ActivityMyContributeArticle
import com.solsanix.news.client.databinding.FragmentMainUserBinding
import com.solsanix.news.client.http.MyCommentsHelper
import com.solsanix.news.client.http.UserHelper
import com.solsanix.news.client.http.UserInfoEditorHelper
import com.solsanix.news.client.login.ActivityUserCountChange
import com.solsanix.news.client.login.ActivityUserLogin
import com.solsanix.news.client.login.verify.ActivityUserFaceCardInfoVerify
import com.solsanix.news.client.model.bean.InfoModel
import com.solsanix.news.client.model.bean.UserInfo
import com.solsanix.news.client.model.database.SettingDBHelper
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.news.ActivityMyArticle
import com.solsanix.news.client.news.ActivityMyCollectNews
import com.solsanix.news.client.news.ActivityMyHistoryNews
import com.solsanix.news.client.user.adapter.message.AdapterUserNotifcationList
import com.solsanix.news.client.user.inform.ActivityFeedBackReply
import com.solsanix.news.client.user.inform.ActivityMyAction
import com.solsanix.news.client.user.inform.ActivityMyCorrectRely
import com.solsanix.news.client.user.inform.ActivityMyGiftInform
import com.solsanix.news.client.user.inform.ActivityMyReportReply
import com.solsanix.news.client.user.message.ActivityMyMessage
import com.solsanix.news.client.user.userinfoeditor.ActivityMyInfoEditor
import com.solsanix.news.client.util.SPUtils
import com.solsanix.news.client.util.StringUtil
import com.solsanix.news.client.util.share.ShareLivePopupWindow
import com.solsanix.news.client.util.share.UMShareAppUtil
import com.solsanix.news.client.view.ToastUtil
import com.solsanix.news.client.view.image.GlideUtil
import com.pelsaria.commonutils.encrypt.MD5Util
import com.pelsaria.commonutils.net.NetInfoUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.PostRequest
import com.umeng.analytics.MobclickAgent
import com.yzq.zxinglibrary.android.CaptureActivity
import java.lang.reflect.Type
import java.util.LinkedList
import java.util.TreeMap
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements View.OnClickListener so that the entry views registered with setOnClickListener(this)
 * in initEvent all share onClick, which dispatches on the view id. The binding comes from
 * initBinding through FragmentBase0.
 */
class FragmentMainUser : FragmentBase0<FragmentMainUserBinding>(), View.OnClickListener {

    var mList: List<InfoModel>? = null
    private var mUserInfoEditorHelper: UserInfoEditorHelper = UserInfoEditorHelper()
    /**
     * Starts true and is false only while a preVerify request is pending, because both preVerify
     * callbacks set it back to true.
     */
    private var isPreVerifyDone = true
    private val devMode = true
    private var mMyCommentsHelper: MyCommentsHelper? = null
    private var mCallBackUser: CallBackUser? = null
    /**
     * Replaced with a new adapter on every successful list load with code 1, and itemOnClick
     * attaches its click handler to whichever adapter is current.
     */
    private var mAdapter: AdapterUserNotifcationList? = null
    private var mSharePopupWindow: ShareLivePopupWindow? = null
    /**
     * Message count from the latest successful getCommentNum response. It stays 0 until one
     * arrives. isNameError reads it when deciding the host remind icon.
     */
    var mMessageCount = 0

    /**
     * Opens the QR capture screen with request code 100, the code onActivityResult checks for. If
     * the camera is already granted it starts at once; otherwise it asks first and starts only
     * after the grant.
     */
    private fun getCameraPermission() {
        if (XXPermissions.isGranted(mActivity!!, Manifest.permission.CAMERA)) {
            startActivityForResult(Intent(activity, CaptureActivity::class.java), 100)
        } else {
            XXPermissions.with(mActivity!!)
                    .permission(Manifest.permission.CAMERA)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(granted: List<String>, isAll: Boolean) {
                            // The capture screen starts only when every requested permission was
                            // granted. A partial grant does nothing and shows no toast.
                            if (isAll) {
                                val intent = Intent(activity, CaptureActivity::class.java)
                                startActivityForResult(intent, 100)
                            }
                        }

                        // Called on any denial, whether or not the user chose never to be asked
                        // again, and it only shows a toast pointing to system settings.
                        override fun onDenied(denied: List<String>, quick: Boolean) {
                            showToast("扫码需要您授予相机权限哦，请前往设置界面授予")
                        }
                    })
        }
    }


    /**
     * Fetches the user's comment, reply, message and info counts. It stores the comment and reply
     * counts in UserInfoDBHelper and the global reply count, then drives the message red point,
     * the host remind icon and the comment remind icon from them.
     */
    private fun getCommentNum(user_id: Int) {
        MyCommentsHelper().getUserCommentCount(user_id, 0, "getusercommentscount", object : MyCommentsHelper.GetUserCommentsCount {
            override fun onSuccess(pStatusCode: Int, mycount: Int, myReplyCount: Int, messageCount: Int, tushang: Int, infocount: Int) {
                // Responses with any status other than 200 are ignored, so every view and count
                // keeps its previous state. onFailure below also does nothing.
                if (pStatusCode == 200) {
                    //数据写入数据库
                    UserInfoDBHelper.saveUserReviewCount(mycount)
                    UserInfoDBHelper.saveUserReplyReviewCount(myReplyCount)
                    // The reply count of this response is stored first, so the check below sees
                    // it together with the new messageCount and infocount.
                    NewsApplication.mReplyMyCommentsNum = myReplyCount
                    // Any one non-zero count lights the dot. For example, reply 0, message 2 and
                    // info 0 shows the red point and asks the host to show its icon, while the
                    // comment icon below stays gone because it depends only on the reply count.
                    if (NewsApplication.mReplyMyCommentsNum > 0 || messageCount > 0 || infocount > 0) {
                        showRedPoint(true)
                        mCallBackUser?.hideRemindIcon(false)

                    } else {
                        showRedPoint(false)
                        mCallBackUser?.hideRemindIcon(true)

                    }
                    // The comment icon below and isNameError both read the reply count stored above.
                    mMessageCount = messageCount
                    if (NewsApplication.mReplyMyCommentsNum > 0) {
                        binding.commentRemindIcon?.visibility = View.VISIBLE
                    } else {
                        binding.commentRemindIcon?.visibility = View.GONE
                    }
                }
            }

            override fun onFailure(pStatusCode: Int) {
            }
        })
    }


    /**
     * Loads the top notification list for the logged-in user. It needs a positive user id and a
     * non-empty token, otherwise it only shows the login-expired toast. The posted parameters
     * carry the same four values as the signing map plus the sign computed over them.
     */
    private fun loadInfoData() {
        mList = ArrayList()
        val user: UserInfo = UserInfoDBHelper.getUser()
        var user_token: String? = user.user_token
        // A null token becomes an empty string, which fails the isEmpty check below, so the
        // request is skipped and the expired-login toast is shown instead.
        if (user_token == null) {
            user_token = ""
        }
        if (user.user_id > 0 && !TextUtils.isEmpty(user_token)) {
            // Whole seconds since the epoch as a string. For example, 12345678 ms becomes "12345".
            val time = (System.currentTimeMillis() / 1000).toString()
            val nonce: String = StringUtil.getRadomString()
            // TreeMap keeps its keys sorted, so the map given to MD5Util.createSign iterates as
            // nonce, timestamp, token, uid no matter what order they are put in.
            val map: TreeMap<String, String> = TreeMap<String, String>()
            map["uid"] = user.user_id.toString()
            map["nonce"] = nonce
            map["timestamp"] = time
            map["token"] = user_token
            val request: PostRequest<String> = OkGo.post("https://passport.news.example/v3/app/getMessageListTop2.ashx")
            request.params("uid", user.user_id)
                    .params("nonce", nonce)
                    .params("timestamp", time)
                    .params("token", user_token)
                    .params("usersign", MD5Util.createSign(map))
            request.execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    try {
                        val `object`: JSONObject
                        // An empty body is skipped with no view change. Otherwise the body is
                        // parsed as a JSON object.
                        if (response!!.body() != "") {
                            `object` = JSONObject(response!!.body())

                            Log.e("iunfoinfo", response!!.body())
                            val code = `object`.getInt("code")
                            val type: Type = object : TypeToken<LinkedList<InfoModel>>() {}.type
                            // The data array is read before the code is checked. If a response has
                            // no data array, getJSONArray throws a JSONException, the catch below
                            // prints it, and neither branch of the when runs.
                            val list: LinkedList<InfoModel>? = Gson().fromJson<LinkedList<InfoModel>>(`object`.getJSONArray("data").toString(), type)
                            // Code 0 hides the whole list section. Code 1 installs a new adapter
                            // when the parsed list is non-null. Any other code leaves the section
                            // as refreshUserInfo set it, which is visible.
                            when (code) {
                                0 -> binding.infoListLayout?.visibility = View.GONE
                                1 -> {
                                    if (list != null) {
                                        mAdapter = AdapterUserNotifcationList(R.layout.item_user_info_list, list)
                                        binding.infoList?.let {
                                            it.adapter = mAdapter
                                            // Must run after mAdapter is assigned, because
                                            // itemOnClick dereferences mAdapter with !!.
                                            itemOnClick()
                                        }
                                    }
                                }
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            })
        } else {
            showToast("您的登录已过期，请重新登录")
        }
    }


    /**
     * Requests a pre-verification from FlyVerify with the timeout value passed as is. The flag is
     * lowered for the duration of the call, and only a successful completion is recorded in
     * SPUtils under "isPreVerifyDone".
     */
    private fun preVerify() {
        isPreVerifyDone = false
        FlyVerify.setTimeOut(1000)
        FlyVerify.preVerify(object : PreVerifyCallback {
            override fun onComplete(data: Void?) {
                isPreVerifyDone = true
                // Skipped when the fragment is detached and activity is null. The in-memory flag
                // is still restored.
                activity?.let { SPUtils.put(it, "isPreVerifyDone", true) }
            }

            override fun onFailure(e: VerifyException?) {
                // Failure also clears the pending state, so a later preVerify call is never
                // blocked by the flag.
                isPreVerifyDone = true
                if (devMode && e != null) {
                    var detail: String? = null
                    if (e.cause != null) {
                        detail = e.cause!!.message
                    }
                    val failResult = ("错误码: " + e.code
                            + "\n错误信息: " + e.message)
                    TextUtils.isEmpty(detail)
                }
            }
        })
    }

    /**
     * Rebuilds the account header from the stored user and, when logged in, starts the server
     * refreshes and the notification list load. When logged out it resets the counters to "0". Any
     * exception is printed, and the views are left as far as they were updated.
     */
    private fun refreshUserInfo() {
        try {
            if (UserInfoDBHelper.isLogined()) {
                // 未登录时的视图和控件的隐藏、显示状态
                binding.userLogin?.visibility = View.GONE
                // 已经登录时的用户信息
                binding.userInfo?.visibility = View.VISIBLE
                // 从数据库读取用户信息
                val user: UserInfo = UserInfoDBHelper.getUser()
                // 设置头像
                GlideUtil.loadUserhead(activity, user.user_AvatarURL, binding.userIcon)
                // These values come from the database, so they show whatever the last getUserInfo
                // saved. A fresh response appears only on the next refresh, except the fans count,
                // which getUserInfo also writes to the view directly.
                binding.userMyArticleNum?.text = user.user_articleCount.toString()
                binding.userFansNum?.text = user.user_fans.toString()
                binding.layoutUserAge?.visibility = View.VISIBLE
                binding.userName?.text = user.user_Name.toString()
                // A user with an empty level skips all three server refreshes and hides the age
                // row. The notification list below still loads in both cases.
                if (!TextUtils.isEmpty(user.user_level)) {
                    getUserInfo(user.user_id)
                    getCommentNum(user.user_id)
                    isNameError()
                } else {
                    binding.layoutUserAge?.visibility = View.GONE
                }
                binding.infoListLayout?.visibility = View.VISIBLE
                // A new LinearLayoutManager is set before each load so that the adapter installed
                // by loadInfoData's callback has a vertical layout.
                binding.infoList?.layoutManager = LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false)
                loadInfoData()
            } else {
                // 未登录时的视图和控件的隐藏、显示状态
                binding.userLogin?.visibility = View.VISIBLE
                // 已经登录时的用户信息
                binding.userInfo?.visibility = View.GONE
                // Logged-out state hides the notification section and zeroes the four counters.
                // Avatar and name views are not touched because their container is hidden.
                binding.infoListLayout?.visibility = View.GONE
                binding.userMyArticleNum?.text = "0"
                binding.userFansNum?.text = "0"
                binding.userMyCoinsNum?.text = "0"
                binding.userExprenice?.text = "0"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * Registers every click handler on the account tab. It also checks the nickname once with the
     * server and sets the scan button's visibility. Most handlers follow one rule: open the target
     * screen when UserInfoDBHelper reports a login, otherwise open ActivityUserLogin.
     */
    override fun initEvent() {

        binding.shareApp!!.setOnClickListener { shareApp() }
        binding.userInfo!!.setOnClickListener {
            if (UserInfoDBHelper.isLogined()) {
                val intent = Intent(mActivity, ActivityPersonInfo::class.java)
                intent.putExtra("startFrom", 0)
                // Starts the profile screen with a shared-element transition from the avatar. The
                // transition name given here has to match the one the target screen assigns to its
                // view for the framework to pair them.
                startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(mActivity, binding.userIcon, "shared element").toBundle())
            } else {
                startActivity(Intent(mActivity, ActivityUserLogin::class.java))
            }
        }
        binding.userCollectView.setOnClickListener {
            if (UserInfoDBHelper.isLogined()) {
                startActivity(Intent(mActivity, ActivityMyCollectNews::class.java))
            } else {
                startActivity(Intent(mActivity, ActivityUserLogin::class.java))
            }
        }
        // These views share this fragment's onClick, which decides by view id.
        binding.userCommentsView!!.setOnClickListener(this)
        binding.userMyContribute!!.setOnClickListener(this)
        binding.userUarticle!!.setOnClickListener(this)
        binding.userUpreiview!!.setOnClickListener(this)
        binding.userMyArticle!!.setOnClickListener(this)
        binding.userBrowerHistory!!.setOnClickListener(this)
        binding.userGift?.setOnClickListener(this)
        binding.userFan?.setOnClickListener(this)
        binding.userMySetting?.setOnClickListener(this)
        binding.userFollow?.setOnClickListener(this)
        binding.userFeedbackLayout?.setOnClickListener {
            if (UserInfoDBHelper.isLogined()) {
                startActivity(Intent(mActivity, ActivityFeedback::class.java))
            } else {
                startActivity(Intent(activity, ActivityUserLogin::class.java))
            }
        }
        // Both entries only show a toast and open nothing.
        binding.userOperation!!.setOnClickListener { showToast("尚未开通，敬请期待") }
        binding.userTask!!.setOnClickListener { showToast("尚未开通，敬请期待") }
        binding.userHelpsLayout?.setOnClickListener { startActivity(Intent(activity, ActivityHelp::class.java)) }
        binding.userToUser?.setOnClickListener {
            if (UserInfoDBHelper.isLogined()) {
                val intent = Intent(mActivity, ActivityPersonInfo::class.java)
                intent.putExtra("startFrom", 0)
                startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(mActivity, binding.userIcon, "shared element").toBundle())
            } else {
                startActivity(Intent(mActivity, ActivityUserLogin::class.java))
            }
        }
        binding.userLogin?.setOnClickListener { startActivity(Intent(mActivity, ActivityUserLogin::class.java)) }
        binding.userMyCoins?.setOnClickListener {
            if (UserInfoDBHelper.isLogined()) {
                startActivity(Intent(mActivity, ActivityCoinsMain::class.java))
            } else {
                startActivity(Intent(mActivity, ActivityUserLogin::class.java))
            }
        }

        binding.userMyCoinsView?.setOnClickListener {
            if (UserInfoDBHelper.isLogined()) {
                startActivity(Intent(mActivity, ActivityCoinsMain::class.java))
            } else {
                startActivity(Intent(mActivity, ActivityUserLogin::class.java))
            }
        }
        binding.userExpreniceTo?.setOnClickListener {
            if (UserInfoDBHelper.isLogined()) {
                startActivity(Intent(mActivity, ActivityMyLevel::class.java))
            } else {
                startActivity(Intent(mActivity, ActivityUserLogin::class.java))
            }
        }
        // Opens the profile editor with "from" set to 0, with no login check. The tip is only made
        // visible by isNameError for a logged-in user.
        binding.nameErrorTip?.setOnClickListener {
            val intent = Intent(mActivity, ActivityMyInfoEditor::class.java)
            intent.putExtra("from", 0)
            startActivity(intent)
        }

        binding.userTiyan?.setOnClickListener {
            if (UserInfoDBHelper.isLogined()) {
                startActivity(Intent(activity, ActivityMyContributeArticle::class.java))
            } else {
                startActivity(Intent(mActivity, ActivityUserLogin::class.java))
            }
        }

        binding.userMyMessage?.setOnClickListener {
            if (UserInfoDBHelper.isLogined()) {
                // The host icon is cleared only when both global reply counts are zero. The local
                // message dot is hidden regardless before the message screen opens.
                if (NewsApplication.mReplyMyCommentsNum == 0 && NewsApplication.mReplyMyMessageNum == 0) {
                    mCallBackUser?.hideRemindIcon(true)
                }
                if (binding.messageRemindIcon?.visibility == View.VISIBLE) {
                    binding.messageRemindIcon?.visibility = View.GONE
                }
                startActivity(Intent(activity, ActivityMyMessage::class.java))
            } else {
                startActivity(Intent(mActivity, ActivityUserLogin::class.java))
            }
        }

        binding.userBlackHouse?.setOnClickListener {
            if (UserInfoDBHelper.isLogined()){
                startActivity(Intent(activity, ActivityMyBlackUser::class.java))
            } else {
                startActivity(Intent(mActivity, ActivityUserLogin::class.java))
            }
        }
        // Runs each time initEvent runs, not on every resume. Status 1 from the server shows the
        // rename popup, and any other status or a failure shows nothing.
        if (UserInfoDBHelper.isLogined()) {
            UserHelper().userNickNameTips(object : UserHelper.PostFeedMsg {
                override fun onSuccess(pStatusCode: Int, time: String?) {
                    if (pStatusCode == 1) {
                        XPopup.Builder(context)
                                .hasShadowBg(true)
                                .isLightStatusBar(true)
                                .asCustom(context?.let { CustomPopupNoCoin(it) })
                                .show()
                    }
                }

                override fun onFailure(msg: String?) {
                }
            })
        }

        binding.changeUserAccount?.setOnClickListener {
            startActivity(Intent(activity, ActivityUserCountChange::class.java))
        }

        // onResume sets the same visibility again, so the scan button follows login changes made
        // while the fragment was paused.
        if (UserInfoDBHelper.isLogined()) {
            binding.userZxing?.visibility = View.VISIBLE;
        } else {
            binding.userZxing?.visibility = View.GONE;
        }
        binding.userZxing?.setOnClickListener {
            getCameraPermission()
        }
        binding.userVerifyLayout?.setOnClickListener {
            startActivity(Intent(activity, ActivityUserFaceCardInfoVerify::class.java))
        }
    }

    /**
     * Centered popup for changing the user name. Confirming sends the entered text to
     * UserHelper.changeUseName and closes at once. Cancel only closes.
     */
    class CustomPopupNoCoin(context: Context) : CenterPopupView(context) {

        override fun getImplLayoutId(): Int = R.layout.pop_change_name


        override fun onCreate() {
            super.onCreate()
            val name = findViewById<EditText>(R.id.et_user_name)
            val ok = findViewById<TextView>(R.id.bt_buy)
            // The text is sent as typed, including an empty string. The popup closes right after
            // the request starts, so the toast for status 1 is shown later through the popup's
            // context.
            ok.setOnClickListener {
                UserHelper().changeUseName(name.text.toString(), object : UserHelper.PostFeedMsg {
                    override fun onFailure(msg: String?) {
                    }

                    override fun onSuccess(pStatusCode: Int, msg: String?) {
                        if (pStatusCode == 1) {
                            ToastUtil.showToast(context, "已提交，审核通过后修改成功", 500)
                        }
                    }
                })
                dismiss()
            }
            val no = findViewById<TextView>(R.id.bt_cancle)
            no.setOnClickListener { dismiss() }
        }

    }

    /**
     * Handles the result of the scan started in getCameraPermission. It checks a key with the
     * server, asks the user to confirm, and then sends the confirmation. Every step reports
     * non-success with the server's message as a toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val content = data.getStringExtra("codedContent")
                if (content != null) {
                    if (content.contains("checkkkjlogin://key=")) {
                        UserHelper().userSaoMa("checkkey", content.substringAfter("="), object : UserHelper.PostFeedMsg {
                            override fun onSuccess(pStatusCode: Int, msg: String?) {
                                if (pStatusCode == 1) {
                                    // The second request with "loginok" is sent only if the user
                                    // accepts this dialog. Dismissing it sends nothing.
                                    val dialog = XPopup.Builder(context)
                                            .asConfirm("提示", "允许示例资讯网站PC版登录账号?") {
                                                UserHelper().userSaoMa("loginok", content.substringAfter("="), object : UserHelper.PostFeedMsg {
                                                    override fun onSuccess(pStatusCode: Int, msg: String?) {
                                                        if (pStatusCode == 1) {
                                                            showToast(msg)
                                                        }
                                                    }

                                                    override fun onFailure(msg: String?) {
                                                        showToast(msg)
                                                    }
                                                })
                                            }
                                    dialog.show()
                                } else {
                                    showToast(msg)
                                }
                            }

                            override fun onFailure(msg: String?) {
                                showToast(msg)
                            }
                        })
                    } else {
                        showToast("请扫描示例资讯官方二维码登录哦！")
                    }
                }
            }
        }
    }

    /**
     * The safe cast leaves mCallBackUser null when the host does not implement CallBackUser, which
     * makes every hideRemindIcon call in this fragment do nothing.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mCallBackUser = activity as? CallBackUser

    }

    /**
     * Handles the views registered with setOnClickListener(this) in initEvent. Each case except
     * settings checks the login first and falls back to the login screen. Ids not listed here do
     * nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.user_gift ->
                if (UserInfoDBHelper.isLogined()) {
                    val intent = Intent(activity, ActivityMyGift::class.java)
                    intent.putExtra("my_gift", 0)
                    intent.putExtra("startfrom", 0)
                    // The user id is read from the database at click time, so it follows any
                    // account switch made since the last refresh.
                    intent.putExtra("userid", UserInfoDBHelper.getUser().user_id)
                    startActivity(intent)
                } else {
                    startActivity(Intent(mActivity, ActivityUserLogin::class.java))
                }
            R.id.user_fan ->
                if (UserInfoDBHelper.isLogined()) {
                    val intent = Intent(context, ActivityMyFans::class.java)
                    intent.putExtra("userid", UserInfoDBHelper.getUser().user_id)
                    startActivity(intent)
                } else {
                    startActivity(Intent(mActivity, ActivityUserLogin::class.java))
                }

            R.id.user_follow ->
                if (UserInfoDBHelper.isLogined()) {
                    val followIntent = Intent(activity, ActivityMyFollow::class.java)
                    followIntent.putExtra("userid", UserInfoDBHelper.getUser().user_id)
                    followIntent.putExtra("startfrom", 0)
                    startActivity(followIntent)
                } else {
                    startActivity(Intent(mActivity, ActivityUserLogin::class.java))
                }

            R.id.user_my_article ->
                if (UserInfoDBHelper.isLogined()) {
                    // Opens the article list without a "from" extra. The three cases below open
                    // the same screen with "from" set to 1, 0 and 2.
                    startActivity(Intent(activity, ActivityMyArticle::class.java))
                } else {
                    startActivity(Intent(mActivity, ActivityUserLogin::class.java))
                }
            R.id.user_uarticle ->
                if (UserInfoDBHelper.isLogined()) {
                    val intent = Intent(activity, ActivityMyArticle::class.java)
                    intent.putExtra("from", 1)
                    startActivity(intent)
                } else {
                    startActivity(Intent(mActivity, ActivityUserLogin::class.java))
                }

            R.id.user_my_contribute ->
                if (UserInfoDBHelper.isLogined()) {
                    val intent = Intent(activity, ActivityMyArticle::class.java)
                    intent.putExtra("from", 0)
                    startActivity(intent)
                } else {
                    startActivity(Intent(mActivity, ActivityUserLogin::class.java))
                }

            R.id.user_upreiview ->
                if (UserInfoDBHelper.isLogined()) {
                    val intent = Intent(activity, ActivityMyArticle::class.java)
                    intent.putExtra("from", 2)
                    startActivity(intent)
                } else {
                    startActivity(Intent(mActivity, ActivityUserLogin::class.java))
                }

            R.id.user_brower_history ->
                if (UserInfoDBHelper.isLogined()) {
                    startActivity(Intent(activity, ActivityMyHistoryNews::class.java))
                } else {
                    startActivity(Intent(mActivity, ActivityUserLogin::class.java))
                }

            R.id.user_comments_view ->
                if (UserInfoDBHelper.isLogined()) {
                    if (NewsApplication.mReplyMyMessageNum == 0 && NewsApplication.mReplyMyMessageNum == 0) {
                        mCallBackUser?.hideRemindIcon(true)
                        binding.commentRemindIcon?.visibility = View.GONE
                    }
                    // mMyCommentsHelper is created in onCreate, so before that the reset is
                    // skipped. The global reply count is zeroed only when the reset succeeds,
                    // while the comments screen opens at once without waiting.
                    mMyCommentsHelper?.resetCommentsReplyNums(object : MyCommentsHelper.GetMyComments {
                        override fun onSuccess(pStatusCode: Int, pRequestString: String) {
                            NewsApplication.mReplyMyCommentsNum = 0
                        }

                        override fun onFailure(pStatusCode: Int) {
                        }
                    })

                    val intent = Intent(mActivity, ActivityMyComments::class.java)
                    intent.putExtra("type", 0)
                    startActivity(intent)
                } else {
                    startActivity(Intent(mActivity, ActivityUserLogin::class.java))
                }
            R.id.user_my_setting -> {
                val intent = Intent(mActivity, ActivitySetting::class.java)
                // The result goes to the hosting activity, not to this fragment
                mActivity?.startActivityForResult(intent, ActivityMain.REQUESTCODE_ACTIVITYSETTING)
            }
        }
    }


    /**
     * Creates the helper that onClick uses to reset the comment reply counts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mMyCommentsHelper = MyCommentsHelper()
    }

    /**
     * A fragment switched by show and hide gets no onResume of its own, so the refresh is run here
     * whenever it becomes visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            onResume()
        }
    }

    /**
     * Does nothing while hidden, so a lifecycle resume behind another tab is ignored until
     * onHiddenChanged shows this fragment. When visible, it refreshes user data, applies day or
     * night backgrounds, updates the verification prompt or starts a pre-verification, and resets
     * the status bar.
     */
    override fun onResume() {
        super.onResume()
        if (!isHidden) {
            MobclickAgent.onPageStart(FragmentMainUser::class.java.simpleName)
            refreshUserInfo()
            // Both cards use the same night or day drawable, chosen by the stored theme setting.
            if (SettingDBHelper.getIsNightTheme()) {
                binding.cardList?.background = resources.getDrawable(R.drawable.shape_card_pic_night)
            } else {
                binding.cardList?.background = resources.getDrawable(R.drawable.shape_card_pic_day)
            }
            if (SettingDBHelper.getIsNightTheme()) {
                binding.cardListMore?.background = resources.getDrawable(R.drawable.shape_card_pic_night)
            } else {
                binding.cardListMore?.background = resources.getDrawable(R.drawable.shape_card_pic_day)
            }


            if (UserInfoDBHelper.isLogined()) {
                binding.userZxing?.visibility = View.VISIBLE;
            } else {
                binding.userZxing?.visibility = View.GONE;
            }

            try {
                if (UserInfoDBHelper.isLogined()) {
                    // 未登录时的视图和控件的隐藏、显示状态
                    binding.userLogin?.visibility = View.GONE
                    // 已经登录时的用户信息
                    binding.userInfo?.visibility = View.VISIBLE
                    // Stores the verification and avatar or nickname flags in the saved user, then
                    // hides the verification entry only when userverify is 1. Any other value
                    // shows it.
                    UserHelper().getUseVerifyInfo(object : UserHelper.GetUserVerifyStaus {
                        override fun onFailure() {
                        }

                        override fun onSuccess(pStatusCode: Int, userverify: Int, isNanmeHead: Int) {
                            val user = UserInfoDBHelper.getUser()
                            user.updateProfile = userverify
                            user.isavatarOrnickname = isNanmeHead
                            UserInfoDBHelper.saveLoginUser(user)
                            if (userverify == 1) {
                                binding.userVerifyLayout.visibility = View.GONE;
                            } else {
                                binding.userVerifyLayout.visibility = View.VISIBLE;
                            }
                        }

                    })
                } else {
                    // 未登录时的视图和控件的隐藏、显示状态
                    binding.userLogin?.visibility = View.VISIBLE
                    // 已经登录时的用户信息
                    binding.userInfo?.visibility = View.GONE
                    // SPUtils.状态，用于区分是否已预取号
                    preVerify()
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            Log.e("ImmersionBar", "ImmersionBarImmersionBarImmersionBar")
            // Both themes use a transparent status bar and the primary navigation color. Dark
            // status bar text is used only for the day theme.
            if (SettingDBHelper.getIsNightTheme()) {
                ImmersionBar.with(this)
                        .reset()
                        .transparentStatusBar()
                        .navigationBarColor(R.color.color_primary)
                        .fitsSystemWindows(false)
                        .statusBarDarkFont(false)
                        .init()
            } else {
                ImmersionBar.with(this)
                        .reset()
                        .transparentStatusBar()
                        .navigationBarColor(R.color.color_primary)
                        .fitsSystemWindows(false)
                        .statusBarDarkFont(true)
                        .init()
            }
        }
    }

    /**
     * Builds a new share popup on each call and shows it at the bottom center of the root layout.
     * Picking a channel shares only when the network is available and otherwise shows the network
     * error text.
     */
    fun shareApp() {
        mSharePopupWindow = ShareLivePopupWindow(
                activity,
                ShareLivePopupWindow.OnItemClickListener { pModelShareChannel: ShareLivePopupWindow.ModelShareChannel ->
                    if (!NetInfoUtil.isNetworkAvailable(activity)) {
                        showToast(resources.getString(R.string.net_err_desc))
                    } else {

                        activity?.runOnUiThread {
                            // Uses the chosen channel's media. On success the returned message is
                            // shown as a toast, and failure is silent.
                            UMShareAppUtil(mActivity).WXShare(pModelShareChannel.media,"分享@示例资讯app", object  : UMShareAppUtil.GetShareInfo{
                                override fun onSuccess(pStatusCode: Int, msg: String) {
                                    showToast(msg)
                                }

                                override fun onFailure(pStatusCode: Int) {
                                }
                            })

                        }
                    }
                })
        mSharePopupWindow!!.showAtLocation(binding.layoutAll, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
    }


    /**
     * Shows or hides the message remind dot. When the "inform_setting" preference is true, the dot
     * stays hidden whatever isShow says. Nothing happens when the fragment has no activity, and an
     * IllegalStateException thrown here is swallowed.
     */
    fun showRedPoint(isShow: Boolean) {
        try {
            activity?.let {
                if (SPUtils.get(it, "inform_setting", false) as Boolean) {
                    binding.messageRemindIcon?.visibility = View.GONE
                } else {
                    if (isShow) {
                        binding.messageRemindIcon?.visibility = View.VISIBLE
                    } else {
                        binding.messageRemindIcon?.visibility = View.GONE
                    }
                }
            }
        } catch (e: IllegalStateException) {

        }
    }

    /**
     * Inflates the view binding without attaching it to the container, because the fragment system
     * adds the returned root.
     */
    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMainUserBinding {
        return FragmentMainUserBinding.inflate(inflater, container, false)
    }


    /**
     * Fetches the full profile. On status 200 it writes age, location, score, coins and fans to
     * the views and saves the profile fields to UserInfoDBHelper for later refreshes. On failure
     * status -1 it logs the user out and rebuilds the header.
     */
    private fun getUserInfo(user_id: Int) {
        mUserInfoEditorHelper.getUserInfo(activity, user_id, object : UserInfoEditorHelper.GetUserInFo {
            override fun onSuccess(pStatusCode: Int, pUserInfo: UserInfo) {
                if (pStatusCode == 200) {
                    // The age view shows the number followed by a years suffix. For example,
                    // user_age 25 gives "25" plus that suffix.
                    binding.userAge?.text = pUserInfo!!.user_age.toString() + "岁"
                    binding.userIpaddress?.text = pUserInfo!!.user_ipaddress
                    binding.userExprenice?.text = pUserInfo!!.user_totalscore.toString()
                    binding.userMyCoinsNum?.text = pUserInfo!!.user_goldcoin.toString()
                    binding.userFansNum?.text = pUserInfo!!.user_fans.toString()
                    UserInfoDBHelper.saveUserArticleCount(pUserInfo!!.user_articleCount)
                    UserInfoDBHelper.saveUserRealName(pUserInfo!!.user_Real_Name)
                    UserInfoDBHelper.saveUserNickName(pUserInfo!!.user_NickName)
                    UserInfoDBHelper.saveUserName(pUserInfo!!.user_Name)
                    UserInfoDBHelper.saveUserTotalScore(pUserInfo!!.user_totalscore)
                    UserInfoDBHelper.saveUserCoins(pUserInfo!!.user_goldcoin)
                    UserInfoDBHelper.saveUserFlower(pUserInfo!!.have_Flowers)
                    UserInfoDBHelper.saveUserEgg(pUserInfo!!.have_Eggs)
                    UserInfoDBHelper.saveUserPerfect(pUserInfo!!.perfect)
                    UserInfoDBHelper.saveUserBindWechat(pUserInfo!!.user_isbdWechat)
                    UserInfoDBHelper.saveUserBindQQ(pUserInfo!!.user_isbdQQ)
                    UserInfoDBHelper.saveUserBindWeibo(pUserInfo!!.user_isbdWeiBo)
                    UserInfoDBHelper.saveUserPhoneNum(pUserInfo!!.user_phone_number)
                }
            }

            override fun onFailure(pStatusCode: Int) {
                // Only -1 triggers logout. refreshUserInfo runs again so the views match the login
                // state the database now reports. Other failure codes are ignored.
                if (pStatusCode == -1) {
                    UserInfoDBHelper.logout2()
                    refreshUserInfo()
                    showToast("你的登录时间已过期，请重新登录")
                }
            }
        })
    }

    /**
     * Asks the server whether the nickname is valid. It stores the answer under the "isNameError"
     * preference and shows or hides the tip, then sets the host remind icon again from the reply
     * count and mMessageCount.
     */
    private fun isNameError() {
        mUserInfoEditorHelper.getIsChangeName(object : UserInfoEditorHelper.GetIsChangeName {
            override fun onSuccess(pStatusCode: Int, user_NickNameState: Int, user_RemainingNumber: Int, userNickname: String, user_NickNameIsNormal: Int) {

                if (pStatusCode == 200) {
                    try {
                        // Only 0 counts as an invalid name. Any other value hides the tip.
                        if (user_NickNameIsNormal == 0) {
                            SPUtils.put(activity, "isNameError", true)
                            binding.nameErrorTip?.visibility = View.VISIBLE
                        } else {
                            SPUtils.put(activity, "isNameError", false)
                            binding.nameErrorTip?.visibility = View.GONE

                        }
                        // This check uses only the global reply count and mMessageCount; the info
                        // count used by getCommentNum is not part of it. With reply 0 and message
                        // 0 the host hides its icon even if getCommentNum had shown it because of
                        // the info count.
                        if (NewsApplication.mReplyMyCommentsNum > 0 || mMessageCount > 0) {
                            mCallBackUser?.hideRemindIcon(false)
                        } else {
                            mCallBackUser?.hideRemindIcon(true)

                        }
                    } catch (e: java.lang.Exception) {
                    }
                }
            }

            override fun onFailure(pStatusCode: Int) {}
        })
    }

    companion object {

        /**
         * Returns a new fragment with no arguments. All of its state is loaded from the database
         * and the server on resume.
         */
        @JvmStatic
        fun newInstance(): FragmentMainUser {
            return FragmentMainUser()
        }
        private val path         = "/sdcard/myHead/"
    }


    /**
     * Opens a screen chosen by the clicked notification's type. It must be called after mAdapter
     * is set, because it dereferences it with !!.
     */
    private fun itemOnClick() {
        mAdapter!!.setOnItemClickListener { adapter, view, position ->
            val model: InfoModel = adapter!!.getItem(position) as InfoModel
            // Types 1 to 5 each open their own reply or notice screen. Every other type, including
            // 0 and negative values, opens the comments screen.
            when (model.type) {
                1 -> startActivity(Intent(activity, ActivityMyCorrectRely::class.java))
                2 -> startActivity(Intent(activity, ActivityMyReportReply::class.java))
                3 -> startActivity(Intent(activity, ActivityFeedBackReply::class.java))
                4 -> startActivity(Intent(activity, ActivityMyAction::class.java))
                5 -> startActivity(Intent(activity, ActivityMyGiftInform::class.java))
                else -> startActivity(Intent(activity, ActivityMyComments::class.java))
            }
        }
    }
}
