/*
 * Shows the signed-in user's profile and lets them edit nickname, real name, shipping address,
 * signature, gender, birthday, city and avatar, bind or unbind a phone, and link WeChat, QQ or
 * Weibo accounts. initData and onResume fetch the profile from the server, write each field into
 * UserInfoDBHelper, and then repaint the views from the stored user. Field edits go through
 * saveUserInfo, which posts the whole UserInfo and, once the server accepts it, copies the edited
 * fields back into storage. Nickname changes, account binding and logout post directly with OkGo,
 * each signed by MD5Util.createSign over a TreeMap of the parameters it sends. Two pieces of state
 * are shared between methods: changeNameNum, which loadNicknameState writes and the nickname click
 * handler reads, and the three city lists, which loadCityData fills just before showCityPicker
 * indexes them.
 */
package com.solsanix.news.client.user.userinfoeditor

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.bigkoo.pickerview.OptionsPickerView
import com.bigkoo.pickerview.TimePickerView
import com.bigkoo.pickerview.listener.CustomListener
import com.bumptech.glide.Glide
import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.R
import com.solsanix.news.client.coins.ActivityCoinsMain
import com.solsanix.news.client.databinding.ActivityMyinfoEditorBinding
import com.solsanix.news.client.http.UserHelper
import com.solsanix.news.client.http.UserInfoEditorHelper
import com.solsanix.news.client.login.ActivityUserIcon
import com.solsanix.news.client.login.ActivityUserLogin
import com.solsanix.news.client.login.logic.DbHelper
import com.solsanix.news.client.login.verify.ActivityUserVerifyMain
import com.solsanix.news.client.model.HttpUrls
import com.solsanix.news.client.model.ImageItem
import com.solsanix.news.client.model.bean.JsonBeanCity
import com.solsanix.news.client.model.bean.UserInfo
import com.solsanix.news.client.model.database.SettingDBHelper
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.util.AppUtil
import com.solsanix.news.client.util.HideDataUtil
import com.solsanix.news.client.util.JsonParseUtil
import com.solsanix.news.client.util.MyImageGlideEngine
import com.solsanix.news.client.util.StringUtil
import com.solsanix.news.client.util.luban.Luban
import com.solsanix.news.client.view.dialog.CustomPopWindow
import com.solsanix.news.client.view.dialog.myinfoeditor.DialogEditorName
import com.solsanix.news.client.view.dialog.myinfoeditor.DialogNormalSimple
import com.solsanix.news.client.view.image.GlideUtil
import com.solsanix.news.client.view.image.UpPicSetting
import com.pelsaria.commonutils.date.ZodiacUtil
import com.pelsaria.commonutils.encrypt.MD5Util
import com.pelsaria.commonutils.input.InputUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.yalantis.ucrop.UCrop

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.TreeMap

import org.json.JSONException
import org.json.JSONObject

/**
 * The screen's lifecycle hooks (initBinding, initData, initEvent, initView, onResume) fill and
 * wire the inflated binding. Server results arrive in callbacks that write to binding views and
 * UserInfoDBHelper from the same instance.
 */
class ActivityMyInfoEditor : ActivityBase<ActivityMyinfoEditorBinding>(){
    private var timePickerView: TimePickerView? = null
    /**
     * The name-change click reads this value. A value of 0 opens the purchase prompt, 1000 shows
     * the under-review toast, and any other value opens the edit dialog. The value stays 0 until
     * loadNicknameState succeeds, so a click before that reply arrives shows the purchase prompt.
     */
    var changeNameNum = 0  // 剩余修改次数，1000 表示审核中

    /**
     * onBackPressed reads only the first item. When the list is non-empty, its path is returned to
     * the caller as the result.
     */
    internal var images: ArrayList<ImageItem>? = null

    /**
     * umAuthListener first sets this to the platform uid. It then overwrites it with the app's own
     * user id before the bind request is posted, so the value sent as "uid" is the app user id.
     */
    private var platformUid: String? = null
    private var shareApi: UMShareAPI? = null

    /**
     * Holds the toString of the map that handInfo builds from the platform's auth data.
     */
    private var platformInfo: String? = null
    private var unionId: String? = null
    private var openId: String? = null
    private var accessToken: String? = null
    /**
     * umAuthListener sets this to 1 for QQ, 2 for Sina Weibo and 3 for WeChat, and it picks which
     * bind endpoint is called. The typeid extras used for unbinding follow the same numbering.
     */
    internal var loginType = 0

    /**
     * Assigned at the start of initData. onResume, loadNicknameState and saveUserInfo dereference
     * it, so they all rely on initData having run first.
     */
    lateinit var mUserInfoEditorHelper : UserInfoEditorHelper
    lateinit var mupPicSetting : UpPicSetting
    /**
     * Replaced with a fresh list by each call to loadCityData. showCityPicker's callback reads it
     * with the province index the picker returns.
     */
    private var provinceList: ArrayList<JsonBeanCity> = ArrayList<JsonBeanCity>()
    /**
     * Indexed [province][city]. It is rebuilt in step with provinceList, so the outer index
     * matches the province's position.
     */
    private val cityNames = ArrayList<ArrayList<String>>() // 城市名数组
    /**
     * Indexed [province][city][area]. A city with no areas holds a single empty string, so all
     * three index levels stay aligned for the picker.
     */
    private val areaNames = ArrayList<ArrayList<ArrayList<String>>>() // 地区名数组

    override fun initBinding(): ActivityMyinfoEditorBinding {
        return ActivityMyinfoEditorBinding.inflate(layoutInflater)
    }
    /**
     * Fetches the current user's profile by the stored user_id and repaints the form from it. It
     * also asks for the real-name verification status.
     */
    override fun initData() {
        mUserInfoEditorHelper = UserInfoEditorHelper()

        mUserInfoEditorHelper.getUserInfo(this, UserInfoDBHelper.getUser().user_id, object : UserInfoEditorHelper.GetUserInFo {
            @SuppressLint("SetTextI18n")
            override fun onFailure(pStatusCode: Int) {
                // A status of -1 is treated as an expired session: local login data is cleared and
                // a toast is shown. Any other failure status is ignored.
                if (pStatusCode == -1) {
                    UserInfoDBHelper.logout2()
                    showToast("你的登录时间已过期，请重新登录")
                }
            }

            @SuppressLint("SetTextI18n")
            override fun onSuccess(pStatusCode: Int, pUserInfo: UserInfo) {
                // The reply may arrive after the activity has closed. This guard keeps it from
                // touching views of a finishing or destroyed activity.
                if (!isFinishing() && !isDestroyed()) {
                    if (pStatusCode == 200) {
                        UserInfoDBHelper.saveUserArticleCount(pUserInfo.user_articleCount)
                        UserInfoDBHelper.saveUserRealName(pUserInfo.user_Real_Name)
                        UserInfoDBHelper.saveUserNickName(pUserInfo.user_NickName)
                        UserInfoDBHelper.saveUserName(pUserInfo.user_Name)
                        UserInfoDBHelper.saveUserTotalScore(pUserInfo.user_totalscore)
                        UserInfoDBHelper.saveUserCoins(pUserInfo.user_goldcoin)
                        UserInfoDBHelper.saveUserFlower(pUserInfo.have_Flowers)
                        UserInfoDBHelper.saveUserEgg(pUserInfo.have_Eggs)
                        UserInfoDBHelper.saveUserPerfect(pUserInfo.perfect)
                        UserInfoDBHelper.saveUserBindWechat(pUserInfo.user_isbdWechat)
                        UserInfoDBHelper.saveUserBindQQ(pUserInfo.user_isbdQQ)
                        UserInfoDBHelper.saveUserBindWeibo(pUserInfo.user_isbdWeiBo)
                        UserInfoDBHelper.saveUserPhoneNum(pUserInfo.user_phone_number)
                        // The user is re-read only after the individual save calls above have run,
                        // so the copy passed to saveLoginUser1 already carries those fields, with
                        // updateProfile set on top.
                        val user: UserInfo = UserInfoDBHelper.getUser()
                        user.updateProfile = pUserInfo.updateProfile
                        UserInfoDBHelper.saveLoginUser1(user)
                        // Runs asynchronously. It later overwrites the nickname view and sets
                        // changeNameNum from the nickname review state.
                        loadNicknameState()

                        GlideUtil.loadUserhead(
                            this@ActivityMyInfoEditor,
                            UserInfoDBHelper.getUser().user_AvatarURL,
                            binding.userHead
                        )

                        if (UserInfoDBHelper.isLogined()) {
                            val user: UserInfo = UserInfoDBHelper.getUser()
                            binding.userName.text = user.user_NickName
                            binding.userRealName.text = user.user_Real_Name
                            // An empty true name shows the hint text instead of a value. Otherwise
                            // the stored name is shown with leading and trailing whitespace and
                            // control characters trimmed.
                            if (user.user_true_name == "") {
                                binding.userTrueName.hint = "请填写真实姓名，方便活动奖品收货"
                                binding.userTrueName.setText("")
                            } else {
                                val realName: String = user.user_true_name
                                binding.userTrueName.text = realName.trim { it <= ' ' }
                            }
                            binding.userAddress.text = user.user_address
                            // Gender codes: 0 is kept private, 1 is male, 2 is female. Any other
                            // code, such as -1, falls through to male.
                            binding.userSex.text = when (user.user_Gender) {
                                0 -> "保密"
                                1 -> "男"
                                2 -> "女"
                                else -> "男"
                            }


                            // The label joins the stored yyyy-MM-dd date, four spaces and the
                            // constellation that ZodiacUtil derives from that date string.
                            binding.userBirthday.text = user.user_birthday + "    " +
                                    ZodiacUtil.date2Constellation(user.user_birthday)
                            binding.userCity.text = user.user_location
                            binding.userSignature.text = user.user_signature

                            // An empty phone number shows the binding hint. A non-empty one is
                            // shown in the masked form that HideDataUtil.hidePhoneNo returns.
                            if (user.user_phone_number == "") {
                                binding.userPhoneNumber.hint = "绑定手机号享受更多用户权益"
                                binding.userPhoneNumber.setText("")

                            } else {
                                binding.userPhoneNumber.text =
                                    HideDataUtil.hidePhoneNo(user.user_phone_number)
                            }


                            // A flag value of 1 means the account is already linked. Any other
                            // value shows the prompt to link it.
                            if (user.user_isbdWechat == 1) {
                                binding.fixChatTips.text = "已绑定"
                            } else {
                                binding.fixChatTips.text = "去绑定，绑定微信后可通过微信登录"
                            }

                            if (user.user_isbdQQ == 1) {
                                binding.fixQqTips.text = "已绑定"
                            } else {
                                binding.fixQqTips.text = "去绑定，绑定QQ后可通过QQ登录"
                            }

                            if (user.user_isbdWeiBo == 1) {
                                binding.fixSinaTips.text = "已绑定"
                            } else {
                                binding.fixSinaTips.text = "去绑定，绑定微博后可通过微博登录"
                            }

                        }


                        // A "from" extra of 0 or 2 opens the nickname dialog automatically; when
                        // the extra is absent the default of 1 opens nothing. The extra is removed
                        // before the dialog is shown, so the second fetch in initData or onResume
                        // does not open it again. updateNickname also reads this extra, so after
                        // removal its request no longer includes the action parameter.
                        if (getIntent().getIntExtra("from", 1) == 0 || getIntent()
                                .getIntExtra("from", 1) == 2
                        ) {
                            getIntent().removeExtra("from")
                            DialogEditorName(
                                this@ActivityMyInfoEditor,
                                "请输入您的新昵称(4到20个字符)",
                                UserInfoDBHelper.getUser().user_NickName,
                                1,
                                EditorNameListenerFromInitData(this@ActivityMyInfoEditor)
                            ).show()
                        }
                    }
                }
            }


        })

        val mUserHelper = UserHelper()
        // Saves the verification flag and isavatarOrnickname into the stored user. When the user
        // is not verified, the row opens the verification screen. The click listener is attached
        // only in that branch and stays attached.
        mUserHelper.getUseVerifyInfo(object : UserHelper.GetUserVerifyStaus {
            override fun onSuccess(
                pStatusCode: Int,
                userverify: Int,
                isNanmeHead: Int
            ) {
                val user: UserInfo = UserInfoDBHelper.getUser()
                user.updateProfile = userverify
                user.isavatarOrnickname = isNanmeHead
                UserInfoDBHelper.saveLoginUser(user)
                if (user.updateProfile == 1) {
                    binding.fixUserVerifyTips.text = "已实名"
                } else {
                    binding.fixUserVerifyTips.text = "去实名，实名后才可解锁更多权限"
                    binding.fixUserVerifyLayout.setOnClickListener {
                        val intent = Intent(
                            this@ActivityMyInfoEditor,
                            ActivityUserVerifyMain::class.java
                        )
                        startActivity(intent)
                    }
                }
            }

            // A failed verification lookup leaves the tips text as it was.
            override fun onFailure() {}
        })
    }

    override fun initEvent() {

        // Gender is chosen from a bottom popup; see showSexPopup.
        binding.changeSexLayout.setOnClickListener {  showSexPopup() }

        binding.changeBithdayLayout?.setOnClickListener {
            // The picker is built in showDatePicker, which initView calls. Until then a click does
            // nothing.
            if (timePickerView != null) {
                timePickerView!!.show()
            }
        }

        binding.fixPhoneLayout?.setOnClickListener {
            // A user with a phone number goes to the change-number screen. A user with an empty
            // number goes to the bind-number screen. onResume re-reads the number, so the change
            // shows when the user returns.
            if (UserInfoDBHelper.getUser().user_phone_number != "") {
                startActivity(Intent(this, ActivityChangeFixPhone::class.java))
            } else {
                startActivity(Intent(this, ActivityFixPhone::class.java))
            }
        }

        // A linked account opens the unbind screen with typeid "3". Otherwise, if WeChat is
        // installed, UMShareAPI fetches platform info and hands it to umAuthListener, which posts
        // the bind request.
        binding.fixWechatLayout.setOnClickListener {
            if (UserInfoDBHelper.getUser().user_isbdWechat == 1) {
                val unbindIntent: Intent =
                    Intent(this, ActivityUnbindOhterLogin::class.java)
                unbindIntent.putExtra("typeid", "3")
                startActivity(unbindIntent)
            } else {
                // shareApi is assigned in initView, so this dereference relies on initView having
                // run before the click.
                if (shareApi!!.isInstall(this,  SHARE_MEDIA.WEIXIN)) {
                    shareApi?.getPlatformInfo(
                        this,
                        SHARE_MEDIA.WEIXIN,
                        umAuthListener
                    )
                }  else {
                    showToast("您的手机没有安装微信，请下载后重试")
                }
            }
        }

        binding.fixQqLayout.setOnClickListener {
            if (UserInfoDBHelper.getUser().user_isbdQQ == 1) {
                val unbindIntent: Intent =
                    Intent(this, ActivityUnbindOhterLogin::class.java)
                // typeid "1" marks QQ on the unbind screen, in line with loginType 1.
                unbindIntent.putExtra("typeid", "1")
                startActivity(unbindIntent)
            } else {
                if (shareApi!!.isInstall(this,  SHARE_MEDIA.QQ)) {
                    if (shareApi != null) {
                        shareApi?.getPlatformInfo(
                            this,
                            SHARE_MEDIA.QQ,
                            umAuthListener
                        )
                    }
                } else {
                    showToast("您的手机没有安装QQ，请下载后重试")
                }
            }
        }

        binding.fixSinaLayout.setOnClickListener {
            if (UserInfoDBHelper.getUser().user_isbdWeiBo == 1) {
                val unbindIntent: Intent =
                    Intent(this, ActivityUnbindOhterLogin::class.java)
                // typeid "2" marks Weibo on the unbind screen, in line with loginType 2.
                unbindIntent.putExtra("typeid", "2")
                startActivity(unbindIntent)
            } else {
                if (shareApi!!.isInstall(this,  SHARE_MEDIA.SINA)) {
                    shareApi?.getPlatformInfo(
                        this,
                        SHARE_MEDIA.SINA,
                        umAuthListener
                    )
                } else {
                    showToast("您的手机没有安装微博，请下载后重试")
                }
            }
        }

        // The choice follows changeNameNum. 0 offers purchase, 1000 means a change is pending
        // review, and any other count allows the edit.
        binding.changeName.setOnClickListener {
            if (changeNameNum == 0) {
                showNicknameChangeDialog()
            } else if (changeNameNum == 1000) {
                showToast("正在审核中，请等通过审核后操作")
            } else {
                DialogEditorName(
                    this, "请输入您的新昵称",
                    UserInfoDBHelper.getUser().user_NickName, 1,
                    object : DialogEditorName.onBtnClickListener {
                        override fun onSure(newName: String) {
                            InputUtils.hideCommentSoftInput(this@ActivityMyInfoEditor)
                            // Posts the new name for review. The displayed nickname is not
                            // replaced here; on success the label switches to the under-review
                            // state instead.
                            updateNickname(newName)
                        }

                        override fun onExit() {}
                    }).show()
            }
        }

        binding.userTrueNameLayout.setOnClickListener {
            DialogEditorName(
                this, "请输入您的真实姓名",
                UserInfoDBHelper.getUser().user_true_name, 1,
                object : DialogEditorName.onBtnClickListener {
                    override fun onSure(newName: String) {
                        InputUtils.hideCommentSoftInput(this@ActivityMyInfoEditor)
                        val user = UserInfoDBHelper.getUser()
                        // The name is trimmed before saving. The true-name view is refreshed only
                        // in saveUserInfo's success branch.
                        user.user_true_name = newName.trim()
                        saveUserInfo(user, null)
                    }

                    override fun onExit() {}
                }).show()
        }

        binding.userAddressLayout.setOnClickListener {
            // Opens the same editor dialog with 5 as its fourth argument, also used for the
            // signature, instead of the 1 used for names.
            DialogEditorName(
                this,
                "收货地址",
                UserInfoDBHelper.getUser().user_address,
                5,
                object : DialogEditorName.onBtnClickListener {
                    override fun onSure(address: String) {
                        val user = UserInfoDBHelper.getUser()
                        user.user_address = address
                        InputUtils.hideCommentSoftInput(this@ActivityMyInfoEditor)
                        saveUserInfo(user, null)
                        // The label is updated right away, before the server replies. A failed
                        // save leaves the new text shown while storage keeps the old value.
                        binding.userAddress.text = address
                    }

                    override fun onExit() {}
                }).show()
        }

        binding.userIntroduceLayout.setOnClickListener {
            DialogEditorName(
                this,
                "个人介绍",
                UserInfoDBHelper.getUser().user_signature,
                5,
                object : DialogEditorName.onBtnClickListener {
                    override fun onSure(text_signature: String) {
                        val user = UserInfoDBHelper.getUser()
                        user.user_signature = text_signature
                        InputUtils.hideCommentSoftInput(this@ActivityMyInfoEditor)
                        saveUserInfo(user, null)
                        // As with the address, the label changes before saveUserInfo confirms.
                        binding.userSignature.text = text_signature
                    }

                    override fun onExit() {}
                }).show()
        }

        binding.userCityLayout.setOnClickListener {
            // The city data is parsed again on every click. It must be loaded before
            // showCityPicker, whose callback indexes these lists.
            loadCityData()
            showCityPicker()
        }

        binding.userHeaderLayout.setOnClickListener {
            // The avatar is changed on a separate screen. onResume reloads the head image when the
            // user comes back.
            val intent = Intent(this, ActivityUserIcon::class.java)
            startActivity(intent)
        }

        binding.signOut.setOnClickListener { cleanUserDialog() }
    }

    /**
     * Sets up the toolbar, the share API used by the bind handlers, the avatar upload settings and
     * the birthday picker. It also dims the avatar in night theme.
     */
    override fun initView() {

        binding.toolbar.icBack?.setOnClickListener{finish()}
        binding.toolbar.toolbarTitle.visibility =  View.GONE
        binding.toolbar.centerTitle.visibility = View.VISIBLE
        binding.toolbar.centerTitle.text = "编辑资料"
        shareApi = UMShareAPI.get(this)
        mupPicSetting = UpPicSetting(this)
        showDatePicker()


        // The avatar's alpha is 200 of 255 in night theme and fully opaque otherwise.
        if (SettingDBHelper.getIsNightTheme()) {
            binding.userHead?.setAlpa(200)
        } else {
            binding.userHead?.setAlpa(255)
        }

    }

    
    /**
     * Builds the birthday picker once and stores it in timePickerView. The range runs from 1
     * February 1920 to today, and the picker opens on today.
     */
    @SuppressLint("SetTextI18n")
    private fun showDatePicker() {
        //选择器
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        // Calendar months are zero-based, so the indexed set (1920, 1, 1) means 1 February 1920.
        startDate[1920, 1] = 1
        val endDate = Calendar.getInstance()
        // The upper bound is today's date. Later birthdays cannot be picked.
        endDate.set(
            selectedDate[Calendar.YEAR],
            selectedDate[Calendar.MONTH],
            selectedDate[Calendar.DAY_OF_MONTH]
        )

        // Runs when returnData is called. It formats the date, for example 1990-05-20, appends two
        // spaces and the constellation, then saves the birthday through saveUserInfo.
        timePickerView = TimePickerView.Builder(
            this
        ) { date, _ ->
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
            val date_birthday = simpleDateFormat.format(date)

            binding.userBirthday?.text =
                date_birthday + "  " + ZodiacUtil.date2Constellation(date_birthday)
            val user = UserInfoDBHelper.getUser()
            user.user_birthday = date_birthday
            saveUserInfo(user, null)
        }
            .setDate(selectedDate)
            .setRangDate(startDate, endDate)
            .setLayoutRes(R.layout.pickerview_custom_lunar,
                object : CustomListener {

                    // The custom layout supplies its own finish, cancel and lunar controls, so the
                    // builder's default buttons are not used.
                    override fun customLayout(v: View) {
                        val tv_submit = v.findViewById<TextView>(R.id.tv_finish)
                        val ivCancel = v.findViewById<ImageView>(R.id.iv_cancel)
                        // returnData must run before dismiss: it fires the builder's date
                        // callback, which saves the birthday.
                        tv_submit.setOnClickListener {
                            if (timePickerView != null) {
                                timePickerView!!.returnData()
                            }
                            if (timePickerView != null) {
                                timePickerView!!.dismiss()
                            }
                        }


                        ivCancel.setOnClickListener { timePickerView!!.dismiss() }

                        val checkBox = v.findViewById<CheckBox>(R.id.cb_lunar)
                        // The picker's lunar mode is flipped from its own current state, not set
                        // from isChecked, so the two stay in step only if they start in step.
                        // Column weights are then widened for solar mode.
                        checkBox.setOnCheckedChangeListener { _, isChecked ->
                            if (timePickerView != null) {
                                timePickerView!!.setLunarCalendar(!timePickerView!!.isLunarCalendar)
                            }
                            // The year column weight stays 0.8. The other columns become 1.0 in
                            // lunar mode and 1.1 otherwise.
                            applyWeights(v, 0.8f, if (isChecked) 1.0f else 1.1f)
                        }
                    }

                    // Assumes child 0 of the timepicker view is the year column and that every
                    // child uses LinearLayout.LayoutParams. A different parent type would make the
                    // cast throw.
                    private fun applyWeights(
                        v: View,
                        yearWeight: Float,
                        weight: Float
                    ) {
                        val timePicker = v.findViewById<ViewGroup>(R.id.timepicker)
                        // 获取年view
                        val yearView = timePicker.getChildAt(0)
                        var params = yearView.layoutParams as LinearLayout.LayoutParams
                        params.weight = yearWeight
                        yearView.layoutParams = params
                        val childCount = timePicker.childCount
                        // Loops from index 1, so every column except the year gets the shared
                        // weight.
                        for (i in 1 until childCount) {
                            val view_other = timePicker.getChildAt(i)
                            params = view_other.layoutParams as LinearLayout.LayoutParams
                            params.weight = weight
                            view_other.layoutParams = params
                        }
                    }
                })
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setLunarCalendar(false)
            .isCenterLabel(false)
            .setSubmitColor(resources.getColor(R.color.news_list_title_color))
            .setTitleColor(resources.getColor(R.color.news_list_title_color))
            .setTitleSize(16)
            .setTitleBgColor(resources.getColor(R.color.color_primary_app))
            .setBgColor(resources.getColor(R.color.color_primary_app))
            .setDividerColor(resources.getColor(R.color.color_toolbar_divider))
            .setTextColorCenter(resources.getColor(R.color.color_primary_day_yellow))
            .build()
    }

    /**
     * Opens a full-width popup anchored to the bottom of the root layout, with a dimmed
     * background. Each option updates the label at once and passes the popup to saveUserInfo,
     * which dismisses it only after a successful save.
     */
    private fun showSexPopup() {
        val contentView = LayoutInflater.from(this)
            .inflate(R.layout.pop_menu, null)
        val window = CustomPopWindow.PopupWindowBuilder(this)
            .setView(contentView)
            .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
            .setBgDarkAlpha(0.8f)
            .create()
            .showAtLocation(binding.layout, Gravity.BOTTOM, 0, 0)
        // The view with id sex_male stores gender 0 and shows the "kept private" label.
        val undisclosedView: View? = contentView.findViewById<TextView>(R.id.sex_male)
        if (undisclosedView != null) {
            undisclosedView.setOnClickListener {
                binding.userSex.text = "保密"
                val user = UserInfoDBHelper.getUser()
                user.user_Gender = 0
                saveUserInfo(user, window)

            }
        }
        val maleView: View? = contentView.findViewById<TextView>(R.id.male)
        if (maleView != null) {
            maleView.setOnClickListener {
                binding.userSex.text = "男"

                val user = UserInfoDBHelper.getUser()
                user.user_Gender = 1
                saveUserInfo(user, window)


            }
        }
        val femaleView: View? = contentView.findViewById<TextView>(R.id.female)
        if (femaleView != null) {
            femaleView.setOnClickListener {
                binding.userSex.text = "女"

                val user = UserInfoDBHelper.getUser()
                user.user_Gender = 2
                saveUserInfo(user, window)

            }
        }
    }
    /**
     * Shown when changeNameNum is 0. The buy button opens the coins screen, and cancel does
     * nothing.
     */
    private fun showNicknameChangeDialog() {
        val dialog = DialogNormalSimple(this, "温馨提示：你好，你免费修改昵称的机会已用完，请前往金币商城购买",
            "取消", "购买", object : DialogNormalSimple.onBtnClickListener {
                override fun onSure() {
                    startActivity(
                        Intent(this@ActivityMyInfoEditor, ActivityCoinsMain::class.java)
                    )
                }

                override fun onExit() {

                }
            })
        dialog.show()
    }

    /**
     * Crops the given image to a square JPEG at quality 90, at most 200 by 200 pixels. The result
     * comes back to onActivityResult under UCrop.REQUEST_CROP.
     */
    @SuppressLint("CheckResult")
    fun startCrop(sourceUri: Uri) {
        // A millisecond timestamp makes each crop a new file in cacheDir, so an earlier crop is
        // not overwritten.
        val destinationUri = Uri.fromFile(
            File(cacheDir, "cropped_" + System.currentTimeMillis() + ".jpg")
        )

        val options = com.yalantis.ucrop.UCrop.Options().apply {
            setCompressionFormat(Bitmap.CompressFormat.JPEG)
            setCompressionQuality(90)
            setFreeStyleCropEnabled(false) // 禁止自由裁剪
            setHideBottomControls(true) // 隐藏底部控制条
        }

        com.yalantis.ucrop.UCrop.of(sourceUri, destinationUri)
            .withAspectRatio(1f, 1f)           // 正方形
            .withMaxResultSize(200, 200)       // 输出尺寸
            .withOptions(options)
            .start(this) // 回调 key UCrop.REQUEST_CROP
    }

    /**
     * Handles three results: a successful crop, which is uploaded as the avatar; a crop error; and
     * an address returned under REQUEST_CODE_SELECT.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            val resultUri = UCrop.getOutput(data!!)
            if (resultUri != null) {
                // The cropped image is shown locally before the upload finishes. A failed upload
                // leaves it on screen.
                Glide.with(this)
                    .load(resultUri)  // Uri传给Glide
                    .into(binding.userHead)
                // The crop destination is a file Uri, so its path is a filesystem path that can be
                // handed to uploadAvatar.
                val resultPath = resultUri.path!!
                val absolutePath = File(resultPath).absolutePath
                uploadAvatar(absolutePath)
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            UCrop.getError(data!!)
            showToast("头像裁剪失败，请重试")
        }
        // Both the request code and the result code must equal REQUEST_CODE_SELECT (100). The
        // returned user_address is saved and shown.
        if (requestCode == REQUEST_CODE_SELECT && resultCode == REQUEST_CODE_SELECT) {
            val user = UserInfoDBHelper.getUser()
            user.user_address = data?.getStringExtra("user_address")
            saveUserInfo(user, null)
            binding.userAddress.text =data?.getStringExtra("user_address")
        }
    }

    /**
     * Uploads the file with mode 1 and no UserInfo. Status -1 logs out and opens login, 1 stores
     * the new avatar URL, and any other status shows the server's message.
     */
    private fun uploadAvatar(path: String) {
        // This snapshot is taken before the request. On success it is saved with the new avatar
        // URL, so other fields stored in the meantime are replaced by this older copy.
        val userInfo = UserInfoDBHelper.getUser()

        UserInfoEditorHelper().EditUserInfo(
            this, null,  1, File(path),
            object : UserInfoEditorHelper.UserIcon {
                @SuppressLint("SetTextI18n", "NewApi")
                override fun onSuccess(pStatusCode: Int, pRequestString: String) {
                    when (pStatusCode) {
                        -1 -> {
                            UserInfoDBHelper.logout2()
                            Toast.makeText(
                                this@ActivityMyInfoEditor,
                                pRequestString,
                                Toast.LENGTH_SHORT
                            ).show()
                            startActivity(
                                Intent(
                                    this@ActivityMyInfoEditor,
                                    ActivityUserLogin::class.java
                                )
                            )
                        }
                        1 -> {
                            Toast.makeText(
                                this@ActivityMyInfoEditor,
                                "更换成功！",
                                Toast.LENGTH_SHORT
                            ).show()
                            // The stored avatar URL is built from the user id by
                            // HttpUrls.getUserIconUrl rather than taken from the response. The
                            // verification status is then refreshed.
                            userInfo.user_AvatarURL = HttpUrls.getUserIconUrl(userInfo.user_id)
                            UserInfoDBHelper.saveLoginUser(userInfo)
                            refreshStatus()
                        }
                        else -> Toast.makeText(
                            this@ActivityMyInfoEditor,
                            pRequestString,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun onFailure() {
                    Toast.makeText(
                        this@ActivityMyInfoEditor,
                        "网络错误，请稍后再试！",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
    }

    /**
     * Fetches the nickname review state. On status 200 it shows and stores the returned nickname
     * and sets changeNameNum.
     */
    private fun loadNicknameState() {
        mUserInfoEditorHelper.getIsChangeName(
            object : UserInfoEditorHelper.GetIsChangeName {
                @SuppressLint("SetTextI18n")
                override fun onSuccess(
                    pStatusCode: Int,
                    user_NickNameState: Int,
                    user_RemainingNumber: Int,
                    userNickname: String,
                    user_NickNameIsNormal: Int
                ) {
                    if (pStatusCode == 200) {
                        binding.userName.text =  userNickname
                        UserInfoDBHelper.saveUserNickName(userNickname)
                        // State 0 means a change is waiting for review. The change arrow is
                        // hidden, padding replaces it, and changeNameNum becomes the 1000 marker.
                        if (user_NickNameState == 0) {
                            // 昵称审核中
                            binding.changeNameTo.visibility = View.GONE
                            binding.userName.setPadding(0, 0, 20, 0)
                            binding.changeNameState.text = "审核中"
                            changeNameNum = 1000
                        } else {
                            // Any other state stores the server's remaining-change count. A count
                            // of 0 leads the next click to the purchase prompt.
                            changeNameNum = user_RemainingNumber
                            binding.changeNameState.text = ""
                        }
                    }
                }

                override fun onFailure(pStatusCode: Int) {}
            })
    }

    /**
     * Posts a nickname change for review. The signature covers uid, timestamp, token, nonce, yzm,
     * account and the three URL-encoded names, plus action when present. Each of these is also
     * sent as a parameter alongside usersign.
     */
    internal fun updateNickname(newName: String) {
        InputUtils.hideSoftKeyboard(this)
        val user = UserInfoDBHelper.getUser()
        // The timestamp is in seconds, for example 1700000000123 ms becomes "1700000000".
        val timestamp: String = (System.currentTimeMillis() / 1000).toString() + ""
        val nonce: String = StringUtil.getRadomString()
        // TreeMap keeps its keys sorted, so the signature input has a fixed key order however the
        // entries are added.
        val signMap: MutableMap<String?, String?> = java.util.TreeMap()
        signMap["uid"] = user.user_id.toString() + ""
        signMap["timestamp"] = timestamp
        signMap["token"] = user.user_token
        signMap["nonce"] = nonce
        signMap["yzm"] = "123456"
        signMap["account"] = user.user_phone_number
        // The names are URL-encoded in UTF-8 both for signing and for sending, so the signed
        // values match the posted ones.
        signMap["username"] = URLEncoder.encode(user.user_Real_Name, "UTF-8")
        signMap["usernickname"] = URLEncoder.encode(user.user_NickName, "UTF-8")
        signMap["nickname"] = URLEncoder.encode(newName, "UTF-8")

        val request = OkGo.post<String>("https://passport.newsportal.example/v2/app/savenickname.ashx")
            .params("uid", user.user_id)
            .params("timestamp", timestamp)
            .params("token", user.user_token)

        // The action entry is added to the signing map and to the request together. Adding it to
        // only one of them would make usersign differ from the parameters sent.
        if (intent.getIntExtra("from", 1) == 0) {
            signMap["action"] = "notelunickname"
            request.params("action", "notelunickname")
        }

        request.params("usersign", MD5Util.createSign(signMap))
            .params("nonce", nonce)
            .params("account", user.user_phone_number)
            .params("yzm", "123456")
            .params("username", URLEncoder.encode(user.user_Real_Name, "UTF-8"))
            .params("usernickname", URLEncoder.encode(user.user_NickName, "UTF-8"))
            .params("nickname", URLEncoder.encode(newName, "UTF-8"))
            .execute(object : StringCallback() {

                override fun onSuccess(response: com.lzy.okgo.model.Response<String>) {
                    try {
                        // A null body returns without a message. A body that is not valid JSON is
                        // caught below and only printed.
                        val stringCode = response.body() ?: return
                        val response = JSONObject(stringCode)

                        val code = response.getInt("code")
                        val msg = response.getString("msg")
                        // Code 1 means the request was accepted for review. The label switches to
                        // the under-review state and changeNameNum becomes 1000. Other codes show
                        // the server's msg.
                        if (code == 1) {
                            showToast("昵称修改操作已经提交，管理员通过后就可以生效啦")
                            binding.userName.setPadding(0, 0, 20, 0)
                            binding.changeNameTo.visibility = View.GONE
                            binding.changeNameState.text = "审核中"
                            changeNameNum = 1000
                        } else {
                            if (msg != null) {
                                showToast(msg)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }



    /**
     * Receives platform authorization results. It records the ids for the platform, then posts
     * either the QQ/Weibo bind or the WeChat check, both signed over a TreeMap of the posted
     * values.
     */
    val umAuthListener: UMAuthListener = object : com.umeng.socialize.UMAuthListener {
        override fun onComplete(
            share_media: com.umeng.socialize.bean.SHARE_MEDIA,
            action: Int,
            data: Map<String, String>
        ) {
            val nick = data["name"]
            // QQ supplies separate unionid and openid. Weibo and WeChat reuse the platform uid for
            // both. A platform name not listed here leaves the ids and loginType as they were.
            when (share_media.name) {
                "QQ" -> {
                    platformUid = data["uid"]
                    unionId = data["unionid"]
                    openId = data["openid"]
                    loginType = 1
                }
                "SINA" -> {
                    platformUid = data["uid"]
                    unionId = platformUid
                    openId = platformUid
                    loginType = 2
                }
                "WEIXIN" -> {
                    platformUid = data["uid"]
                    unionId = platformUid
                    openId = platformUid
                    loginType = 3
                }
            }

            accessToken = data["accessToken"]
            val infoHand = handInfo(data)
            platformInfo = infoHand.toString()
            // The signed and posted "uid" is the app's own user id, not the platform uid read
            // above.
            platformUid = UserInfoDBHelper.getUser().user_id.toString() + ""
            val mTokenID = UserInfoDBHelper.getUser().user_token
            val nTimeStamp = (System.currentTimeMillis() / 1000).toString() + ""
            val nRadomString = StringUtil.getRadomString()

            val signMap: MutableMap<String, String> = java.util.TreeMap<String, String>()
            signMap["actoken"] = accessToken.toString()
            signMap["openid"] = openId.toString()
            signMap["unionid"] = unionId.toString()
            signMap["uid"] = platformUid.toString()
            signMap["token"] = mTokenID
            signMap["timestamp"] = nTimeStamp
            signMap["nonce"] = nRadomString

            // Types 1 and 2 post to the bind endpoint with the nickname and an action of qq or
            // weibo, both included in the signature. Type 3 posts to the WeChat check endpoint
            // with neither field.
            when (loginType) {
                1, 2 -> {
                    signMap["qqnickname"] = nick.toString()
                    signMap["nonce"] = nRadomString
                    if (loginType == 1) {
                        signMap["action"] = "qq"
                    } else if (loginType == 2) {
                        signMap["action"] = "weibo"
                    }

                    val request = OkGo.post<String>("https://passport.newsportal.example/v3/app/otherBind.ashx")
                    if (loginType == 1) {
                        request.params("action", "qq")
                    } else if (loginType == 2) {
                        request.params("action", "weibo")
                    }
                    request.params("qqnickname", nick)
                        .params("nonce", nRadomString)
                        .params("actoken", accessToken)
                        .params("openid", openId)
                        .params("unionid", unionId)
                        .params("uid", platformUid)
                        .params("token", mTokenID)
                        .params("timestamp", nTimeStamp)
                        .params("nonce", nRadomString)
                        .params("usersign", MD5Util.createSign(signMap))
                        .execute(UmAuthBindCallback(this@ActivityMyInfoEditor))
                }

                3 -> OkGo.post<String>("https://passport.newsportal.example/V3/checkWeChat.ashx")
                    .params("actoken", accessToken)
                    .params("openid", openId)
                    .params("unionid", unionId)
                    .params("uid", platformUid)
                    .params("token", mTokenID)
                    .params("timestamp", nTimeStamp)
                    .params("nonce", nRadomString)
                    .params("usersign", MD5Util.createSign(signMap))
                    .execute(UmAuthWechatCallback(this@ActivityMyInfoEditor))
            }

        }

        override fun onError(
            share_media: com.umeng.socialize.bean.SHARE_MEDIA?,
            action: Int,
            throwable: Throwable?
        ) {
            showToast("授权失败")
        }

        override fun onCancel(share_media: com.umeng.socialize.bean.SHARE_MEDIA?, action: Int) {
            showToast("授权取消")
        }

        override fun onStart(share_media: com.umeng.socialize.bean.SHARE_MEDIA?) {

        }


    }


    /**
     * Asks for confirmation before logging out. When logout is permitted, it posts a signed exit
     * request. Server code 1 or -1 clears the login, removes all DbHelper data and closes the
     * screen. Other codes leave everything unchanged.
     */
    fun cleanUserDialog() {
        val dialog = AlertDialog.Builder(this)
            .setTitle(R.string.left_slider_alertdialog_title)
            .setMessage(R.string.left_slider_alertdialog_message)
            .setPositiveButton(
                R.string.left_slider_alertdialog_ok
            ) { _, _ ->
                if (UserInfoDBHelper.ispermitedLogn()) {
                    // A timestamp in seconds and a random nonce go into both the signature and the
                    // request.
                    val t = (System.currentTimeMillis() / 1000).toString() + ""
                    val nonce = StringUtil.getRadomString()

                    val user = UserInfoDBHelper.getUser()

                    val signMap = TreeMap<String, String>()
                    signMap["uid"] = user.user_id.toString() + ""
                    signMap["timestamp"] = t
                    signMap["token"] = user.user_token
                    signMap["nonce"] = nonce

                    OkGo.post<String>("https://passport.newsportal.example/V2/app/userexit.aspx")
                        .params("uid", user.user_id.toString() + "")
                        .params("timestamp", t)
                        .params("token", user.user_token)
                        .params("usersign", MD5Util.createSign(signMap))
                        .params("nonce", nonce)
                        .execute(object : StringCallback() {

                            override fun onSuccess(response: com.lzy.okgo.model.Response<String>) {
                                val stringCode: String = response.body()
                                val jsonObj: JSONObject
                                try {
                                    jsonObj = JSONObject(stringCode)
                                    val returnValue = jsonObj.getInt("code")
                                    // Codes 1 and -1 get the same local cleanup, so an
                                    // already-expired session also ends here.
                                    if (jsonObj.getInt("code") == 1) {
                                        UserInfoDBHelper.logout2()
                                        DbHelper().removeAll()
                                        finish()
                                    } else if (returnValue == -1) {
                                        UserInfoDBHelper.logout2()
                                        DbHelper().removeAll()
                                        finish()
                                    }
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                    // Only a JSON parse failure shows this toast. Any other code
                                    // leaves the user logged in with no message.
                                    showToast("退出登录失败，请稍后再试")
                                }
                            }
                        })
                } else {
                    showToast("您还没有登录哦")
                }
            }
            .setNegativeButton(
                R.string.left_slider_alertdialog_cancel
            ) { dialog, _ -> dialog.dismiss() }
            .create()
        // AlertDialog creates its buttons when it is shown, so show() must come before getButton
        // and the color changes.
        dialog.show()
        AppUtil.fitDialog(dialog, windowManager)
        if (SettingDBHelper.getIsNightTheme()) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.WHITE)
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.WHITE)
        } else {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK)
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK)
        }
    }

    /**
     * Copies twelve named keys from the platform's auth data into a new map. A key missing from
     * the input maps to null.
     */
    fun handInfo(data: Map<String, String>): Map<String, String?> {
        val wechatInfo = HashMap<String, String?>()
        wechatInfo["profile_image_url"] = data["profile_image_url"]
        wechatInfo["description"] = data["description"]
        wechatInfo["screen_name"] = data["screen_name"]
        wechatInfo["location"] = data["location"]
        wechatInfo["access_token"] = data["access_token"]
        wechatInfo["verified"] = data["verified"]
        wechatInfo["uid"] = data["uid"]
        wechatInfo["gender"] = data["gender"]
        wechatInfo["usid"] = data["usid"]
        wechatInfo["favourites_count"] = data["favourites_count"]
        wechatInfo["statuses_count"] = data["statuses_count"]
        wechatInfo["friends_count"] = data["friends_count"]

        return wechatInfo
    }


    /**
     * Builds a three-level province, city and district picker over the lists from loadCityData. On
     * confirm it shows and saves the concatenated address.
     */
    private fun showCityPicker() {
        val pvOptions = OptionsPickerView.Builder(this
        ) { options1, option2, options3, _ ->
            val province = provinceList!![options1].pickerViewText

            // The three indices come from the picker, for example (0, 2, 1) reads cityNames[0][2]
            // and areaNames[0][2][1].
            val city = cityNames.get(options1).get(option2)
            val district = areaNames.get(options1).get(option2).get(options3)
            // The parts are joined with no separator. For a city with no areas the district is "",
            // so the address is just province plus city.
            val address = province + city + district
            binding.userCity.text = address

            val user = UserInfoDBHelper.getUser()
            user.user_location = address
            saveUserInfo(user, null)
        }
            .setTitleText("城市选择")
            .setCancelColor(resources.getColor(R.color.news_list_title_color))
            .setSubmitColor(resources.getColor(R.color.news_list_title_color))
            .setTitleColor(resources.getColor(R.color.news_list_title_color))
            .setTitleBgColor(resources.getColor(R.color.color_primary_app))
            .setBgColor(resources.getColor(R.color.color_primary_app))
            .setDividerColor(resources.getColor(R.color.color_toolbar_divider))
            .setTextColorCenter(resources.getColor(R.color.color_primary_day_blue)) //设置选中项文字颜色
            .setContentTextSize(20) //设置滚轮文字大小
            .build()

        // The three lists must have matching shapes at each index; loadCityData builds them that
        // way.
        pvOptions.setPicker(
            provinceList,
            cityNames,
            areaNames
        ) //三级选择器
        pvOptions.show()
    }

    /**
     * 解析数据并放入ArrayList中
     */
    private fun loadCityData() {
        // Parses province.json into provinceList, then builds the city and area name lists that
        // the picker reads.
        val JsonData = JsonParseUtil.getJson(this, "province.json")

        provinceList = JsonParseUtil.parseData(JsonData)

        // 清空数据
        cityNames.clear()
        areaNames.clear()

        for (i in provinceList.indices)  {// 遍历省份
            val cityList = ArrayList<String>() // 该省的城市列表（第二级）
            val areaList = ArrayList<ArrayList<String>>() // 该省的所有地区列表（第三极）

            for (j in provinceList[i].cityList.indices) { // 遍历该省份的所有城市
                val cityName = provinceList[i].cityList[j].name
                cityList.add(cityName) // 添加城市

                // --- 区域数据处理 ---
                val city_AreaList = ArrayList<String>()

                if (provinceList[i].cityList[j].area == null || provinceList[i].cityList[j].area.size == 0) {
                    city_AreaList.add("") // 如果该城市没有地区数据，添加空字符串, 也可以添加市中心, 避免三级联动数据错位
                } else {
                    for (k in provinceList[i].cityList[j].area.indices) { // 遍历该城市的所有地区
                        // Each area entry is cast to String. An entry of another type would throw
                        // here.
                        val areaName = provinceList[i].cityList[j].area[k] as String
                        city_AreaList.add(areaName) // 添加该城市所有地区数据
                    }
                }

                areaList.add(city_AreaList) // 添加该省所有地区数据
            }

            // 添加城市数据
            cityNames.add(cityList)

            // 添加地区数据
            areaNames.add(areaList)
        }
    }

    /**
     * Opens the gallery for images and copies each selection into a cache file. Entries that fail
     * to convert are dropped, and the rest go to Luban with an ignoreBy threshold of 100 and
     * results reported to TakePhotoCompressListener.
     */
    fun takePhoto() {

        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(MyImageGlideEngine.createGlideEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: ArrayList<LocalMedia?>?) {
                    val files = result!!
                        .filterNotNull()
                        .map { media ->
                            // 把 path（content:// 或 /storage/...）转成真实的 File
                            val uri = Uri.parse(media.path)
                            val file: File? = try {
                                uriToFile(this@ActivityMyInfoEditor, uri)
                            } catch (e: Exception) {
                                null
                            }
                            file
                        }
                        .filterNotNull()  // 防止转换失败
                    Luban.with(this@ActivityMyInfoEditor)
                        .load(files)
                        .ignoreBy(100)
                        .setCompressListener(TakePhotoCompressListener(this@ActivityMyInfoEditor))
                        .launch()
                }

                override fun onCancel() {}
            })

    }

    /**
     * Copies the Uri's content into a new temp_*.jpg file in the cache directory and returns it.
     * If openInputStream returns null, an empty file is returned, since copyTo is skipped.
     */
    fun uriToFile(context: Context, uri: Uri): File? {
        val contentResolver = context.contentResolver

        // 1. 打开 Uri 的输入流
        val inputStream: InputStream? = contentResolver.openInputStream(uri)
        // 2. 创建临时文件（用于存储转换后的内容）
        val tempFile = File.createTempFile("temp_", ".jpg", context.cacheDir)

        // 3. 把输入流的内容写入临时文件
        try {
            val outputStream = FileOutputStream(tempFile)
            // 4. 关闭流
            outputStream.use { inputStream?.copyTo(it) }
        } finally {
            inputStream?.close()
        }

        return tempFile
    }

    /**
     * With at least one image, returns its path under "result" with result code 1. Otherwise the
     * screen finishes without setting a result.
     */
    override fun onBackPressed() {
        if (images != null && !images!!.isEmpty()) {
            val intent = Intent()
            intent.putExtra("result", images!![0].path)
            setResult(1, intent)
        }
        finish()
    }

    override fun onResume() {
        super.onResume()
        // The phone row is repainted from storage before the network call, so a number changed on
        // the phone screens shows as soon as the user returns.
        val user = UserInfoDBHelper.getUser()
        var mobileNumber = user.user_phone_number
        if (mobileNumber.isEmpty()) {
            binding.userPhoneNumber.hint = "绑定手机号享受更多用户权益"
            binding.userPhoneNumber.setText("")
        } else {
            mobileNumber = HideDataUtil.hidePhoneNo(mobileNumber)
            binding.userPhoneNumber.text = mobileNumber
        }

        // Repeats initData's profile fetch and repaint. It also checks isFinishing in the failure
        // path, shows the verification state from updateProfile and enables the verify row only
        // when the user is unverified.
        mUserInfoEditorHelper.getUserInfo(this, UserInfoDBHelper.getUser().user_id, object : UserInfoEditorHelper.GetUserInFo {
            @SuppressLint("SetTextI18n")
            override fun onFailure(pStatusCode: Int) {
                if (!isFinishing() && !isDestroyed()) {
                    if (pStatusCode == -1) {
                        UserInfoDBHelper.logout2()
                        showToast("你的登录时间已过期，请重新登录")
                    }
                }
            }

            @SuppressLint("SetTextI18n")
            override fun onSuccess(pStatusCode: Int, pUserInfo: UserInfo) {
                if (!isFinishing() && !isDestroyed()) {
                    if (pStatusCode == 200) {
                        UserInfoDBHelper.saveUserArticleCount(pUserInfo.user_articleCount)

                        UserInfoDBHelper.saveUserRealName(pUserInfo.user_Real_Name)
                        UserInfoDBHelper.saveUserNickName(pUserInfo.user_NickName)
                        UserInfoDBHelper.saveUserName(pUserInfo.user_Name)
                        UserInfoDBHelper.saveUserTotalScore(pUserInfo.user_totalscore)
                        UserInfoDBHelper.saveUserCoins(pUserInfo.user_goldcoin)
                        UserInfoDBHelper.saveUserFlower(pUserInfo.have_Flowers)
                        UserInfoDBHelper.saveUserEgg(pUserInfo.have_Eggs)
                        UserInfoDBHelper.saveUserPerfect(pUserInfo.perfect)
                        UserInfoDBHelper.saveUserBindWechat(pUserInfo.user_isbdWechat)
                        UserInfoDBHelper.saveUserBindQQ(pUserInfo.user_isbdQQ)
                        UserInfoDBHelper.saveUserBindWeibo(pUserInfo.user_isbdWeiBo)
                        UserInfoDBHelper.saveUserPhoneNum(pUserInfo.user_phone_number)

                        val user: UserInfo = UserInfoDBHelper.getUser()
                        user.updateProfile = pUserInfo.updateProfile
                        UserInfoDBHelper.saveLoginUser1(user)

                        loadNicknameState()

                        GlideUtil.loadUserhead(
                            this@ActivityMyInfoEditor,
                            UserInfoDBHelper.getUser().user_AvatarURL,
                            binding.userHead
                        )

                        if (UserInfoDBHelper.isLogined()) {
                            val user: UserInfo = UserInfoDBHelper.getUser()
                            binding.userName.text = user.user_NickName
                            binding.userRealName.text = user.user_Real_Name
                            if (user.user_true_name == "") {
                                binding.userTrueName.hint = "请填写真实姓名，方便活动奖品收货"
                                binding.userTrueName.setText("")
                            } else {
                                val realName: String = user.user_true_name
                                binding.userTrueName.text = realName.trim { it <= ' ' }
                            }
                            binding.userAddress.text = user.user_address
                            binding.userSex.text = when (user.user_Gender) {
                                0 -> "保密"
                                1 -> "男"
                                2 -> "女"
                                else -> "男"
                            }


                            binding.userBirthday.text = (user.user_birthday + "    " +
                                    ZodiacUtil.date2Constellation(user.user_birthday))

                            binding.userCity.text = user.user_location
                            binding.userSignature.text = user.user_signature

                            if (user.user_phone_number == "") {
                                binding.userPhoneNumber.hint = "绑定手机号享受更多用户权益"
                                binding.userPhoneNumber.setText("")
                            } else {
                                val mobileNumber = HideDataUtil.hidePhoneNo(user.user_phone_number)
                                binding.userPhoneNumber.text = mobileNumber
                            }
                            // updateProfile 1 means verified. The row is disabled so it cannot be
                            // tapped again.
                            if (user.updateProfile == 1) {
                                binding.fixUserVerifyTips.text = "已实名"
                                binding.fixUserVerifyLayout.isEnabled = false
                            } else {
                                binding.fixUserVerifyTips.text = "去实名，实名后才可解锁更多权限"
                                binding.fixUserVerifyLayout.isEnabled = true
                            }
                            if (user.user_isbdWechat == 1) {
                                binding.fixChatTips.text = "已绑定"
                            } else {
                                binding.fixChatTips.text = "去绑定，绑定微信后可通过微信登录"
                            }
                            if (user.user_isbdQQ == 1) {
                                binding.fixQqTips.text = "已绑定"
                            } else {
                                binding.fixQqTips.text = "去绑定，绑定QQ后可通过QQ登录"
                            }
                            if (user.user_isbdWeiBo == 1) {
                                binding.fixSinaTips.text = "已绑定"
                            } else {
                                binding.fixSinaTips.text = "去绑定，绑定微博后可通过微博登录"
                            }
                        }
                        if (intent.getIntExtra("from", 1) == 0 || intent
                                .getIntExtra("from", 1) == 2
                        ) {
                            intent.removeExtra("from")
                            DialogEditorName(
                                this@ActivityMyInfoEditor,
                                "请输入您的新昵称(4到20个字符)",
                                UserInfoDBHelper.getUser().user_NickName,
                                1,
                                EditorNameListenerFromOnResume(this@ActivityMyInfoEditor)).show()
                        }
                    }
                }
            }
        })
    }

    /**
     * Posts the whole user with mode 3. Status -1 logs out and opens login, 1 saves the edit, and
     * any other status shows nothing. Callers update their own labels, except true name, which is
     * set here.
     */
    private fun saveUserInfo(userInfo: UserInfo, popWindow: CustomPopWindow?) {
        mUserInfoEditorHelper.EditUserInfo(
            this,
            userInfo,
            3,
            null,
            object : UserInfoEditorHelper.UserIcon {
                @SuppressLint("SetTextI18n")
                override fun onSuccess(pStatusCode: Int, pRequestString: String?) {
                    when (pStatusCode) {
                        -1 -> {
                            UserInfoDBHelper.logout2()
                            showToast("您的登录已过期，请重新登录!")
                            startActivity(
                                Intent(
                                    this@ActivityMyInfoEditor,
                                    ActivityUserLogin::class.java
                                )
                            )
                        }
                        1 -> {
                            showToast("保存成功")
                            binding.userTrueName.text = userInfo.user_true_name.trim()
                            // Storage is re-read, and only the six editable fields are copied in,
                            // so values stored in the meantime, such as a refreshed profile, are
                            // not replaced by the caller's older copy.
                            val user = UserInfoDBHelper.getUser()
                            user.user_true_name = userInfo.user_true_name
                            user.user_address = userInfo.user_address
                            user.user_Gender = userInfo.user_Gender
                            user.user_birthday = userInfo.user_birthday
                            user.user_location = userInfo.user_location
                            user.user_signature = userInfo.user_signature
                            UserInfoDBHelper.saveLoginUser(user)
                            // Only the gender popup passes a window. Other callers pass null and
                            // have nothing to dismiss.
                            if (popWindow != null) {
                                popWindow!!.dissmiss()
                            }
                        }
                    }
                }

                override fun onFailure() {
                    showToast("网络错误，请稍后再试！")
                }
            })

    }

    /**
     * Refreshes the verification flag after an avatar upload. Like onResume, it enables the verify
     * row only when the user is unverified.
     */
    fun refreshStatus() {
        val mUserHelper = UserHelper()
        mUserHelper.getUseVerifyInfo(object : UserHelper.GetUserVerifyStaus {
            override fun onSuccess(
                pStatusCode: Int,
                userverify: Int,
                isNanmeHead: Int
            ) {
                run {
                    val user = UserInfoDBHelper.getUser()
                    user.updateProfile = userverify
                    user.isavatarOrnickname = isNanmeHead
                    UserInfoDBHelper.saveLoginUser(user)
                    if (user.updateProfile == 1) {
                        binding.fixUserVerifyTips.text = "已实名"
                        binding.fixUserVerifyLayout.isEnabled = false
                    } else {
                        binding.fixUserVerifyTips.text =  "去实名，实名后才可解锁更多权限"
                        binding.fixUserVerifyLayout.isEnabled = true
                    }
                }
            }

            override fun onFailure() {}
        })
    }



    companion object {
        /**
         * Used as both the request code and the expected result code when an address is returned
         * to onActivityResult.
         */
        val REQUEST_CODE_SELECT = 100
    }

}
