/*
 * Runs a sign-in screen that logs a user in with an account and password or through third-party
 * providers (QQ, Weibo, WeChat, Alipay, Douyin, Huawei). Every provider button first passes
 * through requireAgreement. Most provider results reach getTUserInfo; the Huawei path posts its
 * authorization code itself in postHuaweiLogin. The status code in each server reply chooses what
 * happens next: finish through onLoginSuccess, reopen this screen, or forward the collected ids to
 * ActivityUserBindRegister through startBindRegister. A successful login also saves a UserCount
 * through DbHelper and writes false to the "usercount" preference. onResume reads that preference
 * and several one-shot preference flags to close the screen or replay a provider click.
 */
package com.solsanix.news.client.login

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import com.alipay.sdk.app.OpenAuthTask
import com.bytedance.sdk.open.aweme.authorize.model.Authorization
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi
import com.gyf.immersionbar.ImmersionBar
import com.huawei.hms.common.ApiException
import com.huawei.hms.support.account.AccountAuthManager
import com.huawei.hms.support.account.request.AccountAuthParams
import com.huawei.hms.support.account.request.AccountAuthParamsHelper
import com.huawei.hms.support.account.result.AuthAccount
import com.huawei.hms.support.account.service.AccountAuthService
import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.R
import com.solsanix.news.client.app.NewsApplication
import com.solsanix.news.client.databinding.ActivityUserLoginPwdBinding
import com.solsanix.news.client.http.UserHelper
import com.solsanix.news.client.login.logic.DbHelper
import com.solsanix.news.client.login.merge.ThirdLoginMergePayload
import com.solsanix.news.client.login.register.ActivityUserBindRegister
import com.solsanix.news.client.login.register.ActivityUserRegister
import com.solsanix.news.client.model.bean.UserCount
import com.solsanix.news.client.model.bean.UserInfo
import com.solsanix.news.client.model.database.SettingDBHelper
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.util.AppUtil
import com.solsanix.news.client.util.SPUtils
import com.solsanix.news.client.util.StringUtil
import com.solsanix.news.client.view.dialog.DialogLoginFail
import com.solsanix.news.client.view.dialog.DialogUserAgreementSure
import com.pelsaria.commonutils.input.InputUtils
import com.lxj.xpopup.XPopup
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import java.lang.ref.WeakReference
import java.util.HashMap
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds the provider ids gathered during a third-party login, and the agreement and
 * password-visibility state, across the click handlers and the asynchronous callbacks that finish
 * the login.
 */
open class ActivityUserLoginUserPwd : ActivityBase<ActivityUserLoginPwdBinding>() {
    /**
     * Set to the provider profile string after a social SDK callback completes.
     */
    private var thirdLoginInfo: String? = null

    /**
     * Assigned in initView; the null-safe calls in the QQ, Weibo and WeChat handlers do nothing
     * before that.
     */
    var shareApi: UMShareAPI? = null

    /**
     * thirdUid, unionId, openId and accessToken are filled by uAuthListener. startBindRegister
     * reads them as fallbacks when its own arguments are null.
     */
    private var thirdUid: String? = null
    private var unionId: String? = null
    private var openId: String? = null
    private var accessToken: String? = null
    /**
     * 0 means the password is masked and 1 means it is shown; only onEyeClick flips it.
     */
    private var pwdVisibleState = 0

    /**
     * 1 QQ, 2 微博, 3 微信, 5 支付宝, 6 抖音, 7 华为
     */
    private var loginType = 0
    /**
     * Created in initView; getTUserInfo checks it for null and skips the request when it is
     * missing.
     */
    var mUserHelper: UserHelper? = null
    /**
     * Gates password submission and every provider button; the checkbox, the introduction text,
     * the licence text and the agreement dialog all change it.
     */
    private var agreementAccepted = false
    private var authService: AccountAuthService? = null
    private var authParams: AccountAuthParams? = null
    /**
     * Request code used when the interactive Huawei sign-in screen is launched.
     */
    private val signInRequestCode = 1000


    /**
     * Receives the result of shareApi.getPlatformInfo for QQ, Weibo and WeChat. Each completed
     * authorization is forwarded straight to getTUserInfo.
     */
    val uAuthListener: UMAuthListener = object : UMAuthListener {
        override fun onStart(shareMedia: SHARE_MEDIA) {}
        override fun onComplete(shareMedia: SHARE_MEDIA, action: Int, map: Map<String, String>) {
            showToast("授权成功")
            // Taken from the "name" key for every provider and passed on as the display name.
            val name: String? = map["name"]
            when (shareMedia) {
                // WeChat and Weibo reuse the single uid for all three ids. For example, uid "42"
                // gives thirdUid, unionId and openId all "42".
                SHARE_MEDIA.WEIXIN -> {
                    thirdUid = map["uid"]
                    unionId = thirdUid
                    openId = thirdUid
                    loginType = 3
                }
                SHARE_MEDIA.SINA -> {
                    thirdUid = map["uid"]
                    unionId = thirdUid
                    openId = thirdUid
                    loginType = 2
                }
                SHARE_MEDIA.QQ -> {
                    // QQ is the only branch that reads separate unionid and openid keys.
                    thirdUid = map["uid"]
                    unionId = map["unionid"]
                    openId = map["openid"]
                    loginType = 1
                }
                else -> {}
            }
            accessToken = map["accessToken"]
            // The info argument is the HashMap's toString form, "{key=value, ...}", not JSON.
            val info = handInfo(map)
            getTUserInfo(
                name,
                thirdUid,
                unionId,
                openId,
                accessToken,
                loginType,
                info.toString()
            )
            thirdLoginInfo = info.toString()
        }

        override fun onError(shareMedia: SHARE_MEDIA, action: Int, throwable: Throwable) {
            showToast("授权失败")
        }

        // Cancelling the authorization opens a new instance of this screen and closes the current
        // one, with a fade transition.
        override fun onCancel(shareMedia: SHARE_MEDIA, action: Int) {
            showToast("授权取消")
            val relaunchIntent = Intent(this@ActivityUserLoginUserPwd, ActivityUserLoginUserPwd::class.java)
            startActivity(relaunchIntent)
            finish()
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }


    /**
     * Runs action at once if the agreement is already accepted. Otherwise it shows the agreement
     * dialog and runs action only after the user agrees, also checking the box. Choosing exit
     * drops the action.
     */
    private fun requireAgreement(action: () -> Unit) {
        if (agreementAccepted) {
            action()
            return
        }
        DialogUserAgreementSure(this, object : DialogUserAgreementSure.onBtnClickListener {
            override fun onAgree() {
                agreementAccepted = true
                binding.cbPermittedLogin.setBackgroundResource(R.drawable.checkbox_checked)
                action()
            }

            override fun onExit() {}
        }).show()
    }

    /**
     * Sends the Huawei authorization code to the server and handles the reply by its "code" field.
     * Any code other than -1, 0, 1, 2 or 4 does nothing.
     */
    private fun postHuaweiLogin(authAccount: AuthAccount) {
        // Set before the request so that startBindRegister in the status 4 branch resolves type 7.
        loginType = 7 // 华为登录
        val code = authAccount.authorizationCode.toString()
        // The request is tagged with this activity, so the cancelTag call in onDestroy cancels it
        // if the screen closes first.
        OkGo.post<String>("https://passport.newsclient.example/v3/huaweilogin_app.ashx")
            .tag(this)
            .params("Code", code)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    val json: JSONObject
                    val status: Int
                    val msg: String
                    // A body that is not JSON, or that lacks "code" or "msg", is reported as a
                    // network error and stops handling.
                    try {
                        json = JSONObject(response?.body())
                        status = json.getInt("code")
                        msg = json.getString("msg")
                    } catch (e: Exception) {
                        showToast(NewsApplication.sAppContext.resources.getString(R.string.net_err_desc))
                        return
                    }
                    when (status) {
                        -1, 0 -> showToast(msg)
                        1 -> {
                            // The user is parsed from "data" and stored. onLoginSuccess reads the
                            // "usercount" preference before this branch writes false to it.
                            val dataObj = json.getJSONObject("data")
                            val user = UserHelper.parseUserInfoFromJSON(dataObj.toString())
                            onLoginSuccess(user)
                            val userCount = UserCount()
                            userCount.setUser_Name(user.getUser_Name())
                            userCount.setUser_id(user.getUser_id().toLong())
                            userCount.setUser_token(user.getUser_token())
                            mDbHelper.putBox(userCount)
                            SPUtils.put(this@ActivityUserLoginUserPwd, "usercount", false)
                            finish()
                        }
                        2 -> {
                            // "data" may arrive as an object or as an array; for an array the
                            // first element is used.
                            val dataObject = json.optJSONObject("data")
                                ?: json.optJSONArray("data")?.optJSONObject(0)
                            if (dataObject == null) {
                                showToast("账号信息缺失，请重新尝试登录")
                                return
                            }
                            // Uses "userid" when it is positive and otherwise "uid". For example,
                            // {"userid":0,"uid":57} resolves to 57; if both are missing or zero,
                            // the user sees a message and handling stops.
                            val uidInt = dataObject.optInt("userid")
                            val resolvedUserId = when {
                                uidInt > 0 -> uidInt
                                else -> dataObject.optInt("uid")
                            }
                            if (resolvedUserId <= 0) {
                                showToast("账号信息缺失，请重新尝试登录")
                                return
                            }
                            // Each extra uses its first key when that value is non-blank and falls
                            // back to the alternative key. optString returns "" for a missing key,
                            // so an extra can end up empty.
                            val resolvedUid = dataObject.optString("wb").ifBlank { dataObject.optString("uid") }
                            val resolvedWeicoId = dataObject.optString("weibo_id").ifBlank { dataObject.optString("wb") }
                            val openid = dataObject.optString("openid").ifBlank { dataObject.optString("oid") }
                            val unionid = dataObject.optString("UnionID").ifBlank { dataObject.optString("unionid") }
                            val bindRegisterIntent = Intent(this@ActivityUserLoginUserPwd, ActivityUserBindRegister::class.java)
                            bindRegisterIntent.putExtra("uid", resolvedUid)
                            bindRegisterIntent.putExtra("typeid", loginType)
                            bindRegisterIntent.putExtra("openid", openid)
                            bindRegisterIntent.putExtra("unionid", unionid)
                            bindRegisterIntent.putExtra("userid", resolvedUserId)
                            bindRegisterIntent.putExtra("weibo_id", resolvedWeicoId)
                            // The display name falls back to a fixed label when the Huawei account
                            // has none, and the authorization code is sent as access_token.
                            bindRegisterIntent.putExtra("name", authAccount.displayName ?: "华为账号")
                            bindRegisterIntent.putExtra("access_token", authAccount.authorizationCode)
                            bindRegisterIntent.putExtra("platform_info", dataObject.toString())
                            startActivity(bindRegisterIntent)
                            this@ActivityUserLoginUserPwd.finish()
                        }
                        4 -> {
                            // The "data" value is normalized into a JSON array string for
                            // ThirdLoginMergePayload.fromRaw: an array is used as is, an object is
                            // wrapped in a one-element array, a string is passed unchanged, and
                            // anything else becomes null.
                            val rawPayload = when (val data = json.opt("data")) {
                                is JSONArray -> data.toString()
                                is JSONObject -> JSONArray().put(data).toString()
                                is String -> data
                                else -> null
                            }
                            val payload = ThirdLoginMergePayload.fromRaw(rawPayload)
                            if (payload == null) {
                                showToast("账号信息缺失，请重新尝试登录")
                                return
                            }
                            // The ids are read from the first object of "data" again, separately
                            // from the parsed payload.
                            val infoObject = when (val data = json.opt("data")) {
                                is JSONObject -> data
                                is JSONArray -> data.optJSONObject(0)
                                else -> null
                            }
                            // Prefers the payload's userId and otherwise uses "uid" from the data
                            // object, or "" if there is none.
                            val resolvedUid = if (payload.userId.isNotEmpty()) payload.userId else infoObject?.optString("uid").orEmpty()
                            val resolvedWeicoId = infoObject?.optString("openid")?.takeIf { it.isNotBlank() } ?: infoObject?.optString("oid")
                            val unionid = infoObject?.optString("UnionID")?.takeIf { it.isNotBlank() }
                                ?: infoObject?.optString("unionid")
                            // startBindRegister fills access_token from the accessToken field, not
                            // from authAccount.
                            startBindRegister(
                                loginType,
                                resolvedUid,
                                resolvedWeicoId,
                                unionid,
                                payload.userId.toIntOrNull() ?: 0,
                                payload.thirdBindId,
                                authAccount.displayName ?: "华为账号",
                                (json.opt("data"))?.toString()
                            )
                        }
                    }
                }
            })
    }

    /**
     * Formats a Bundle as one "key=>value" line per entry for logging, and returns the text "null"
     * for a null bundle.
     */
    private fun bundleToString(bundle: Bundle?): String {
        if (bundle == null) {
            return "null"
        }
        val sb = StringBuilder()
        for (key in bundle.keySet()) {
            sb.append(key).append("=>").append(bundle[key]).append("\n")
        }
        return sb.toString()
    }

    lateinit var mDbHelper: DbHelper

    private val accountTag = "Account"

    private fun onBackClick(view: View?) {
        finish()
    }

    /**
     * Handles the Alipay result only while ctxRef still resolves. It logs the result and submits
     * the bundle's auth_code in every string slot with type 5.
     */
    private fun onAlipayAuthResult(
        ctxRef: WeakReference<Context>,
        resultCode: Int,
        memo: String?,
        bundle: Bundle?
    ) {
        val ctx = ctxRef.get()
        if (ctx != null) {
            // The log text holds the result code, memo and bundle contents.
            val infoTitle = String.format("结果码: %s\n结果信息: %s\n结果数据: %s", resultCode, memo, bundleToString(bundle))
            Log.e("结果码", infoTitle)
            getTUserInfo(
                bundle!!.getString("auth_code"),
                bundle.getString("auth_code"),
                bundle.getString("auth_code"),
                bundle.getString("auth_code"),
                bundle.getString("auth_code"),
                5,
                bundle.getString("auth_code")
            )
        }
    }

    /**
     * Shows DialogLoginFail as a popup that the back key or a tap outside dismisses; the dialog is
     * destroyed on dismiss.
     */
    private fun onForgetPwdClick(view: View?) {
        XPopup.Builder(this).dismissOnBackPressed(true).dismissOnTouchOutside(true)
            .isDestroyOnDismiss(true)
            .asCustom(DialogLoginFail(this))
            .show()
    }

    /**
     * 介绍信息点击
     *
     * @param view
     */
    private fun onIntroduceClick(view: View?) {
        // Tapping the introduction text toggles the same agreement flag as the checkbox.
        agreementAccepted = !agreementAccepted
        binding.cbPermittedLogin.setBackgroundResource(
            if (agreementAccepted) R.drawable.checkbox_checked else R.drawable.checkbox_unchecked
        )
    }

    //用户协议点击
    private fun onLicenceClick(view: View?) {
        // The licence text also toggles the shared agreement flag and updates the checkbox image.
        agreementAccepted = !agreementAccepted
        binding.cbPermittedLogin.setBackgroundResource(
            if (agreementAccepted) R.drawable.checkbox_checked else R.drawable.checkbox_unchecked
        )
    }

    /**
     * 提交按钮
     *
     * @param view
     */
    private fun onSubmitClick(view: View?) {
        // The agreement check and the empty-field checks each stop at the first failure with a
        // toast. The empty checks run on the untrimmed text, so a value of only spaces passes here
        // and is sent after trimming.
        if (!agreementAccepted) {
            val toast = NewsApplication.sAppContext.resources.getString(R.string.user_checkbox)
            showToast(toast)
            return
        }
        if (TextUtils.isEmpty(binding.userLoginAccount.text?.toString())) {
            val toast =
                NewsApplication.sAppContext.resources.getString(R.string.user_login_name_isempty)
            showToast(toast)
            return
        }
        if (TextUtils.isEmpty(binding.userLoginPwd.text?.toString())) {
            val toast =
                NewsApplication.sAppContext.resources.getString(R.string.user_login_pwd_isempty)
            showToast(toast)
            return
        }
        // Hides the soft keyboard before the network request.
        InputUtils.hideCommentSoftInput(this)
        val userInfo = UserInfo()
        // The trim removes spaces and control characters (everything up to ' ') from both ends.
        userInfo.setUser_account(binding.userLoginAccount.getText().toString().trim { it <= ' ' })// account
        userInfo.setUser_Pwd(binding.userLoginPwd.getText().toString().trim { it <= ' ' })//pwd
        // Type 0 marks an account-and-password login. The result message is always shown; only
        // status 1 logs the user in.
        mUserHelper?.getUserInfo(0, userInfo, "", object : UserHelper.GetUserInfo {
            override fun onSuccess(pStatusCode: Int, pUser: UserInfo, msg: String): Boolean {
                showToast(msg)
                if (pStatusCode == 1) {
                    onLoginSuccess(pUser)
                    val userCount = UserCount()
                    // The entered account text is stored as both the account and the phone number
                    // of the saved entry.
                    userCount.setUser_account(binding.userLoginAccount.getText().toString())
                    userCount.setUser_phone_number(
                        binding.userLoginAccount.getText().toString()
                    )
                    userCount.setUser_Name(pUser.getUser_Name())
                    userCount.setUser_token(pUser.getUser_token())
                    userCount.setUser_id(pUser.getUser_id().toLong())
                    mDbHelper.putBox(userCount)
                    SPUtils.put(this@ActivityUserLoginUserPwd, "usercount", false)
                }
                // Returns false after handling every status.
                return false
            }

            override fun onFailure() {
                val toast = NewsApplication.sAppContext.resources.getString(R.string.net_err_desc)
                showToast(toast)
            }
        })
    }

    /**
     * 手机快速注册
     *
     * @param view
     */
    private fun onRegisterClick(view: View?) {
        // The "from" extra tells the registration screen it was opened from this user login
        // screen.
        val intent = Intent(this, ActivityUserRegister::class.java)
        intent.putExtra("from", "user")
        startActivity(intent)
    }

    /**
     * 账号登录成功 事件
     *
     * @param pUserInfo
     */
    fun onLoginSuccess(pUserInfo: UserInfo) {
        // Saves the user through UserInfoDBHelper only while the "usercount" preference is false,
        // which is also its default. It then returns result code 100 with the original intent and
        // closes the screen.
        val usercount = SPUtils.get(this, "usercount", false) as Boolean
        if (!usercount) {
            UserInfoDBHelper.saveLoginUser1(pUserInfo)
        }
        setResult(100, intent)
        finish()
    }

    /**
     * 第三方登陆绑定手机或用户名 事件
     */
    fun startBindRegister(
        typeId: Int, targetUid: String?, targetOpenId: String?, targetUnionId: String?,
        thirdUserId: Int, weiboId: String?, name: String?, platformInfo: String?
    ) {
        val intent = Intent(this, ActivityUserBindRegister::class.java)
        val uidValue = targetUid ?: thirdUid
        val resolvedTypeId = if (typeId == 0) loginType else typeId
        when (resolvedTypeId) {
            // Type 6 sends the uid as the unionid too; the openid comes from the argument, or from
            // openId when that is null.
            6 -> {
                intent.putExtra("typeid", 6)
                intent.putExtra("uid", uidValue)
                intent.putExtra("openid", targetOpenId ?: openId)
                intent.putExtra("unionid", uidValue)
            }
            // Type 5 sends the same uid as the uid, the openid and the unionid.
            5 -> {
                intent.putExtra("typeid", 5)
                intent.putExtra("uid", uidValue)
                intent.putExtra("openid", uidValue)
                intent.putExtra("unionid", uidValue)
            }
            else -> {
                intent.putExtra("typeid", resolvedTypeId)
                intent.putExtra("uid", uidValue)
                intent.putExtra("openid", targetOpenId ?: openId)
                intent.putExtra("unionid", targetUnionId ?: unionId)
            }
        }

        intent.putExtra("userid", thirdUserId)
        intent.putExtra("name", name)
        // access_token always comes from the accessToken field, whatever path called this method.
        intent.putExtra("access_token", accessToken)
        intent.putExtra("platform_info", platformInfo)
        intent.putExtra("weibo_id", weiboId)
        startActivity(intent)
        finish()
    }

    //获取支付宝 auth_code
    fun auth() {
        // Builds the Alipay authorization request: the URL goes in the parameter map, and the
        // callback receives a weak reference to this activity.
        val mParams: MutableMap<String, String> =
            HashMap()
        mParams["url"] =
            "https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id=YOUR_ALIPAY_APP_ID&scope=auth_user&state=init"

        val ctxRef = WeakReference<Context>(this)
        val authTask = OpenAuthTask(this)
        authTask.execute(
            "__alipaysdkdemo__",
            OpenAuthTask.BizType.AccountAuth,  // 业务类型
            mParams,  // 业务参数
            OpenAuthTask.Callback { resultCode, memo, bundle -> onAlipayAuthResult(ctxRef, resultCode, memo, bundle) },
            true
        )
    }

    /**
     * 新浪微博登录
     *
     * @param view
     */
    private fun onSinaLoginClick(view: View) {
        requireAgreement {
            if (AppUtil.isAvilible(this, "com.sina.weibo") || AppUtil.isAvilible(this, "com.weico.international")) {
                shareApi?.getPlatformInfo(this, SHARE_MEDIA.SINA, uAuthListener)
                binding.pgProgress.setVisibility(View.VISIBLE)
            } else {
                showToast("您的手机没有安装新浪微博，请下载后重试")
            }
        }
    }


    /**
     * 点击支付宝一键登录
     *
     * @param view
     */
    private fun onAlipayLoginClick(view: View?) {
        requireAgreement {
            if (AppUtil.isAvilible(this, "com.eg.android.AlipayGphone")) {
                binding.pgProgress.setVisibility(View.VISIBLE)
                auth()
            } else {
                showToast("您的手机没有安装支付宝，请下载后重试")
            }
        }
    }



    /**
     * 抖音授权
     */
    fun douyinLogin(): Boolean {
        // Starts the Douyin authorization with the user_info scope and returns whether the request
        // was sent. The result is not handled here; onResume later submits an "authCode"
        // preference as a type 6 login.
        val api: DouYinOpenApi = DouYinOpenApiFactory.create(this)
        val request = Authorization.Request()
        request.scope = "user_info"
        // The caller entry is given as a class name string, so it must match that activity's real
        // package and name.
        request.callerLocalEntry = "com.solsanix.news.client.douyinapi.DouYinEntryActivity"
        return api.authorize(request)
    }

    /**
     * 抖音一键登录
     *
     * @param view
     */
    private fun onDouyinLoginClick(view: View?) {
        requireAgreement {
            // The login starts only if the full or the lite Douyin app is installed; otherwise the
            // user is asked to install it.
            if (AppUtil.isAvilible(this, "com.ss.android.ugc.aweme") || AppUtil.isAvilible(this, "com.ss.android.ugc.aweme.lite")) {
                douyinLogin()
                binding.pgProgress.setVisibility(View.VISIBLE)
            } else {
                showToast("您的手机没有安装抖音，请下载后重试")
            }
        }
    }

    /**
     * 点击华为一键登录
     *
     * @param view
     */
    private fun onHuaweiLoginClick(view: View?) {
        requireAgreement { huaweiSilentSignIn() }
    }

    /**
     * 第三方登陆获取用户信息
     *
     * @param name
     * @param uid
     * @param unionid
     * @param openid
     * @param qq_acesstoken
     * @param typeId
     * @param info
     */
    fun getTUserInfo(
        name: String?,
        uid: String?,
        unionid: String?,
        openid: String?,
        qq_acesstoken: String?,
        typeId: Int,
        info: String?
    ) {
        binding.pgProgress.setVisibility(View.GONE)
        Log.d(
            "ActivityUserLogin",
            "thirdLogin params => name=$name, uid=$uid, unionid=$unionid, openid=$openid, token=***, typeId=$typeId, info=***"
        )
        if (mUserHelper != null) {
            mUserHelper!!.getTUserInfo(
                name,
                uid,
                unionid,
                openid,
                qq_acesstoken,
                typeId,
                info,
                object : UserHelper.GetUserInfo {
                    override fun onSuccess(
                        pStatusCode: Int,
                        pUser: UserInfo,
                        msg: String
                    ): Boolean {
                        // Status 1 records an analytics sign-in for types 1, 2, 3, 5 and 6 only;
                        // type 7 records none. All five provider labels use the same fixed
                        // "userID" string.
                        when (pStatusCode) {
                            1 -> {
                                when (typeId) {
                                    1 -> MobclickAgent.onProfileSignIn(
                                        "QQ", "userID"
                                    )
                                    3 -> MobclickAgent.onProfileSignIn(
                                        "WX",
                                        "userID"
                                    )
                                    2 -> MobclickAgent.onProfileSignIn(
                                        "WB",
                                        "userID"
                                    )
                                    5 -> MobclickAgent.onProfileSignIn(
                                        "alipay",
                                        "userID"
                                    )
                                    6 -> MobclickAgent.onProfileSignIn(
                                        "douyin",
                                        "userID"
                                    )
                                }
                                // Same storage sequence as the password login: onLoginSuccess
                                // reads "usercount" before it is set to false below.
                                onLoginSuccess(pUser)
                                val userCount = UserCount()
                                userCount.setUser_Name(pUser.getUser_Name())
                                userCount.setUser_id(pUser.getUser_id().toLong())
                                userCount.setUser_token(pUser.getUser_token())
                                mDbHelper.putBox(userCount)
                                SPUtils.put(this@ActivityUserLoginUserPwd, "usercount", false)
                            }
                            -1 -> {
                                // 第三方登录返回状态码-1：显示错误信息后重新打开登录页面
                                showToast(msg)
                                // Reopens this screen so the user can choose again.
                                val intent =
                                    Intent(this@ActivityUserLoginUserPwd, ActivityUserLoginUserPwd::class.java)
                                startActivity(intent)
                                finish()
                            }
                            2 -> {
                                //跳转到绑定注册页面
                                val thirdBindInfo = pUser.getInfo() ?: ""
                                // Each id prefers the server value and falls back to the value
                                // sent.
                                startBindRegister(
                                    typeId,
                                    pickNonEmpty(pUser.getUid(), uid),
                                    pickNonEmpty(pUser.getOpenid(), openid),
                                    pickNonEmpty(pUser.getUnionid(), unionid),
                                    0,
                                    thirdBindInfo,
                                    name,
                                    info
                                )
                            }
                            0 -> showToast(msg)
                            4 -> {
                                // A null payload shows an error and returns false without opening
                                // the bind screen.
                                val payload = ThirdLoginMergePayload.fromRaw(pUser.getInfo())
                                if (payload == null) {
                                    showToast(getString(R.string.merge_account_empty_error))
                                    return false
                                }
                                startBindRegister(
                                    typeId,
                                    payload.userId.ifEmpty { pickNonEmpty(pUser.getUid(), uid) },
                                    pickNonEmpty(pUser.getOpenid(), openid),
                                    pickNonEmpty(pUser.getUnionid(), unionid),
                                    payload.userId.toIntOrNull() ?: 0,
                                    payload.thirdBindId,
                                    name,
                                    info
                                )
                            }
                        }
                        return false
                    }

                    // A failed request only shows the network error text; the progress bar was
                    // already hidden before the call.
                    override fun onFailure() {
                        val toast =
                            NewsApplication.sAppContext.resources.getString(R.string.net_err_desc)
                        showToast(toast)
                    }
                })
        }
    }

    /**
     * Copies a fixed set of twelve profile keys into a new map. A key absent from data is stored
     * with a null value, so the output always has the same keys.
     */
    fun handInfo(data: Map<String, String?>): Map<String, String?> {
        val infoMap: MutableMap<String, String?> = HashMap()
        infoMap["profile_image_url"] = data["profile_image_url"]
        infoMap["description"] = data["description"]
        infoMap["screen_name"] = data["screen_name"]
        infoMap["location"] = data["location"]
        infoMap["access_token"] = data["access_token"]
        infoMap["verified"] = data["verified"]
        infoMap["uid"] = data["uid"]
        infoMap["gender"] = data["gender"]
        infoMap["usid"] = data["usid"]
        infoMap["favourites_count"] = data["favourites_count"]
        infoMap["statuses_count"] = data["statuses_count"]
        infoMap["friends_count"] = data["friends_count"]
        return infoMap
    }

    override fun initData() {
        // Prefills the account field with the stored user's phone number, if there is one, and
        // gives it focus.
        val phone_number = UserInfoDBHelper.getUser().getUser_phone_number()
        if (!TextUtils.isEmpty(phone_number)) {
            binding.userLoginAccount.setText(phone_number)
            binding.userLoginAccount.setFocusable(true)
            binding.userLoginAccount.setFocusableInTouchMode(true)
            binding.userLoginAccount.requestFocus()
        }
    }

    override fun initEvent() {
        binding.icBack.setOnClickListener { v -> onBackClick(v) }
        // Renders the agreement sentence with links to the user agreement and privacy policy.
        binding.userIntroduce.setText(
            Html.fromHtml(
                "<p >我已阅读并同意《" + "<a style=\"color:#0096F5;\" href=" + "\"https://passport.newsclient.example/about/userlicence.html\"" +
                        " target=\"_blank\"" + ">用户协议</a>" + "》和《" + "<a style=\"color:#0096F5;\" href=\"https://passport.newsclient.example/about/private.html\"" + " target=\"_blank\"" + ">隐私政策</a>" + "》 ，未注册的手机号将自动创建云阅账号 " + "</p>"
            )
        )
        //添加用户隐私协议和协议超链接
        StringUtil.setALink(this, binding.userIntroduce)
        binding.userLoginPwd.addTextChangedListener(object : TextWatcher {
            @SuppressLint("UseCompatLoadingForDrawables")
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Enables the submit button only when the password has at least 6 characters. For
                // example, 5 characters leave it disabled and the 6th enables it. The account
                // field is not checked here.
                if (binding.userLoginPwd.length() >= 6) {
                    binding.userLoginSubmit.setEnabled(true)
                    binding.userLoginSubmit.setBackgroundResource(R.drawable.bg_login_bt_light)
                } else {
                    binding.userLoginSubmit.setEnabled(false)
                    binding.userLoginSubmit.setBackgroundResource(R.drawable.bg_login_bt)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })
        binding.tvUserRegister.setOnClickListener { v -> onRegisterClick(v) }
        binding.cbPermittedLogin.setOnClickListener { v -> onPermittedToggle(v) }
        binding.userIntroduce.setOnClickListener { v -> onIntroduceClick(v) }
        binding.userLicence.setOnClickListener { v -> onLicenceClick(v) }
        binding.userLoginSubmit.setOnClickListener { v -> onSubmitClick(v) }

        binding.userLoginSina.setOnClickListener { v -> onSinaLoginClick(v) }
        binding.userLoginAlipay.setOnClickListener { v -> onAlipayLoginClick(v) }
        binding.userLoginDouyin.setOnClickListener { v -> onDouyinLoginClick(v) }
        binding.userLoginQq.setOnClickListener { v -> onQqLoginClick(v) }
        binding.userLoginWeixin.setOnClickListener { v -> onWeixinLoginClick(v) }

        binding.btForgetPsd.setOnClickListener { v -> onForgetPwdClick(v) }
        binding.eyeLookPwd.setOnClickListener { v -> onEyeClick(v) }
        binding.userLoginHuawei.setOnClickListener { v -> onHuaweiLoginClick(v) }
    }

    /**
     * Flips the agreement flag and updates the checkbox image to match.
     */
    private fun onPermittedToggle(view: View?) {
        agreementAccepted = !agreementAccepted
        binding.cbPermittedLogin.setBackgroundResource(
            if (agreementAccepted) R.drawable.checkbox_checked else R.drawable.checkbox_unchecked
        )
    }

    /**
     * Switches the password field between masked and visible and updates the eye icon. In both
     * branches the cursor is placed at the end of the text, or at 0 when the text is null.
     */
    private fun onEyeClick(view: View?) {
        if (pwdVisibleState == 1) {
            pwdVisibleState = 0
            binding.eyeLookPwd.setImageResource(R.drawable.icon_biyan)
            binding.userLoginPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT)
            // 切换后将EditText光标置于末尾
            val charSequence = binding.userLoginPwd.getText()
            binding.userLoginPwd.setSelection(charSequence?.length ?: 0)
        } else {
            pwdVisibleState = 1
            binding.eyeLookPwd.setImageResource(R.drawable.icon_zhengkai)
            binding.userLoginPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT)
            val charSequence = binding.userLoginPwd.getText()
            binding.userLoginPwd.setSelection(charSequence?.length ?: 0)
        }
    }

    /**
     * QQ一键登录
     *
     * @param view
     */
    private fun onQqLoginClick(view: View?) {
        requireAgreement {
            // Any one of three QQ client packages is enough to start the authorization.
            if (AppUtil.isAvilible(this, "com.tencent.mobileqq") || AppUtil.isAvilible(this, "com.tencent.qqlite") || AppUtil.isAvilible(this, "com.tencent.tim")) {
                shareApi?.getPlatformInfo(this, SHARE_MEDIA.QQ, uAuthListener)
                binding.pgProgress.setVisibility(View.VISIBLE)
            } else {
                showToast("您的手机没有安装QQ，请下载后重试")
            }
        }
    }

    /**
     * 微信登录
     *
     * @param view
     */
    private fun onWeixinLoginClick(view: View?) {
        requireAgreement {
            // WeChat uses the SDK's own install check instead of a package-name lookup.
            if (shareApi?.isInstall(this, SHARE_MEDIA.WEIXIN) == true) {
                shareApi?.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, uAuthListener)
                binding.pgProgress.setVisibility(View.VISIBLE)
            } else {
                showToast("您的手机没有安装微信，请下载后重试")
            }
        }
    }

    /**
     * Must run before any login callback, because mDbHelper is lateinit and is first assigned
     * here.
     */
    override fun initView() {
        mUserHelper = UserHelper()
        shareApi = UMShareAPI.get(this)
        mDbHelper = DbHelper()
        // Night theme uses light status-bar icons; any other value uses dark icons.
        if (SettingDBHelper.getIsNightTheme() == true) {
            ImmersionBar.with(this)
                .statusBarColor(R.color.color_primary)
                .statusBarDarkFont(false).init()
        } else {
            ImmersionBar.with(this)
                .statusBarColor(R.color.color_primary)
                .statusBarDarkFont(true).init()
        }
        // Starts the password field masked, matching pwdVisibleState 0.
        binding.userLoginPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT)
    }

    override fun initBinding(): ActivityUserLoginPwdBinding {
        return ActivityUserLoginPwdBinding.inflate(layoutInflater)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every activity result to UMShareAPI so the social SDK can deliver its outcome
        // to uAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // cancelTag cancels only the pending requests tagged with this screen.
        OkGo.getInstance().cancelTag(this)
    }

    override fun onResume() {
        // Closes the screen when a user is already logged in and "usercount" is false.
        super.onResume()
        // 已登录时关闭页面
        if (UserInfoDBHelper.isLogined()) {
            val usercount = SPUtils.get(this, "usercount", false) as Boolean
            if (!usercount) {
                finish()
            }
        }
        // Each one-shot flag replays the matching provider click, which still goes through
        // requireAgreement. The flag is then cleared so it fires only once.
        val isSina = SPUtils.get(this, "isSina", false) as Boolean
        if (isSina) {
            binding.userLoginSina.performClick()
            SPUtils.put(this, "isSina", false)
        }
        val isQQ = SPUtils.get(this, "isQQ", false) as Boolean
        if (isQQ) {
            binding.userLoginQq.performClick()
            SPUtils.put(this, "isQQ", false)
        }
        val isWechat = SPUtils.get(this, "isWechat", false) as Boolean
        if (isWechat) {
            binding.userLoginWeixin.performClick()
            SPUtils.put(this, "isWechat", false)
        }
        if (SPUtils.get(this, "authCode", "") !== "") {
            // douyin
            val aCode = SPUtils.get(this, "authCode", "").toString()
            // The stored Douyin code fills every string slot with type 6 and is then cleared so it
            // is submitted only once.
            getTUserInfo(
                aCode,
                aCode,
                aCode,
                aCode,
                aCode,
                6,
                aCode
            )
            //重置
            SPUtils.put(this, "authCode", "")
        }
    }

    /**
     * 华为帐号静默登录
     */
    fun huaweiSilentSignIn() {
        // 1、创建授权参数
        authParams = AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
            .setEmail() // 获取用户邮箱地址
            .setAuthorizationCode() // 获取授权码
            .createParams()
        // 2、通过参数获取授权服务实例
        authService = AccountAuthManager.getService(this@ActivityUserLoginUserPwd, authParams)
        // 3、静默登录接口调用
        val task = authService!!.silentSignIn()
        task.addOnSuccessListener { authAccount: AuthAccount -> onHuaweiSignInSuccess(authAccount) }
        task.addOnFailureListener { e: Exception -> onHuaweiSignInFailure(e) }
    }

    /**
     * Only an ApiException opens the interactive Huawei sign-in screen, full screen; any other
     * exception is ignored.
     */
    private fun onHuaweiSignInFailure(e: Exception) {
        // 静默登录失败时拉起华为帐号登录界面
        if (e is ApiException) {
            val service = authService
            val signInIntent = service!!.signInIntent
            signInIntent.putExtra("intent.extra.isfullscreen", true)
            startActivityForResult(signInIntent, signInRequestCode)
        }
    }

    /**
     * Shows a progress message, then exchanges the authorization code with the server.
     */
    private fun onHuaweiSignInSuccess(authAccount: AuthAccount) {
        showToast("登陆成功，获取账号信息")
        postHuaweiLogin(authAccount)
    }

    /**
     * Returns fallback when primary is null or empty. For example, ("", "abc") gives "abc" and
     * (null, null) gives null.
     */
    private fun pickNonEmpty(primary: String?, fallback: String?): String? {
        return if (primary.isNullOrEmpty()) fallback else primary
    }

    companion object
}
