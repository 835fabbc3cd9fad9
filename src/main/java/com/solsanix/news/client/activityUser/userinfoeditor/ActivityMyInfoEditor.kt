/*
 * Backs the profile editing screen: it fills labels from the locally stored user, and each row's
 * click handler opens a picker, dialog, sub-screen or the WeChat authorisation. Edits to sex,
 * birthday, city, true name, address and signature fetch the stored user, change one field and go
 * through saveUserInfo. saveUserInfo posts the user through UserInfoEditorHelper and replaces the
 * local copy only when the server answers 1. Nickname and avatar changes use their own requests,
 * and WeChat binding posts a signed request answered by CheckWeChatCallback. changeNameNum is the
 * shared state that decides what a nickname click does; loadNickNameState fills it, and it becomes
 * 1000 once a change is pending.
 */
package com.solsanix.news.client.activityUser.userinfoeditor

import android.app.AlertDialog
import android.content.Intent
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.bigkoo.pickerview.OptionsPickerView
import com.bigkoo.pickerview.TimePickerView
import com.bigkoo.pickerview.listener.CustomListener
import com.bumptech.glide.Glide
import com.solsanix.news.client.BaseActivity
import com.solsanix.news.client.R
import com.solsanix.news.client.database.SettingDBHelper
import com.solsanix.news.client.database.UserInfoDBHelper
import com.solsanix.news.client.http.UserInfoEditorHelper
import com.solsanix.news.client.login.ActivityUserLogin
import com.solsanix.news.client.model.HttpUrls
import com.solsanix.news.client.model.ImageItem
import com.solsanix.news.client.model.bean.JsonBeanCity
import com.solsanix.news.client.model.bean.UserInfo
import com.solsanix.news.client.util.HideDataUtil
import com.solsanix.news.client.util.InputUtils
import com.solsanix.news.client.util.JsonParseUtil
import com.solsanix.news.client.util.SPUtils
import com.solsanix.news.client.util.StringUtil
import com.solsanix.news.client.util.ZodiacUtil
import com.solsanix.news.client.util.encrypt.MD5Util
import com.solsanix.news.client.util.image.GlideUtil
import com.solsanix.news.client.util.image.UpPicSetting
import com.solsanix.news.client.view.CircleImageView
import com.solsanix.news.client.view.dialog.CustomPopWindow
import com.solsanix.news.client.view.dialog.myinfoeditor.DialogEditorName
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

import java.io.File
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TreeMap

import org.jetbrains.anko.find
import org.json.JSONObject

@Suppress("DEPRECATION")
class ActivityMyInfoEditor : BaseActivity() {

    companion object {
        val REQUEST_CODE_SELECT = 100
    }

    /**
     * Built once by initDatePicker and reused; onBirthdayClick only shows it, so it stays null
     * until initView has run.
     */
    private var timePickerView: TimePickerView? = null
    /**
     * Decides what a nickname click does: 0 shows the no-free-changes dialog, 1000 means a change
     * is under review, and any other value opens the input dialog. It stays 0 until
     * loadNickNameState gets status 200, so a click before that answer shows the no-free-changes
     * dialog.
     */
    var changeNameNum: Int = 0

    init {
        changeNameNum = 0
    }

    /**
     * When non-null, onBackPressed returns the path of its first item as the activity result.
     */
    internal var images: ArrayList<ImageItem>? = null

    private var umShareAPI: UMShareAPI? = null
    /**
     * Receives the outcome of the WeChat authorisation started in onWechatBindClick; only
     * onComplete goes on to contact the server.
     */
    val umAuthListener: UMAuthListener = object : UMAuthListener {

        override fun onStart(share_media: SHARE_MEDIA) {}


        override fun onComplete(share_media: SHARE_MEDIA, i: Int, map: Map<String, String>) {

            showToast("授权成功")
            var userNickname = map.get("name")
            // For WeChat, the platform uid fills wechatUid, unionId and openId, and loginType
            // becomes 3; any other platform leaves those fields at their previous values.
            when (share_media) {
                SHARE_MEDIA.WEIXIN -> {
                    wechatUid = map.get("uid")
                    unionId = wechatUid
                    openId = wechatUid
                    loginType = 3
                }
                else -> {
                }
            }
            accessToken = map.get("accessToken")
            val mapInfo = handInfo(map)


            platformInfoText = mapInfo.toString()
            // Order matters: openId and unionId were copied from the platform uid above, and only
            // then is wechatUid replaced with the logged-in user's id, which is what the uid
            // parameter sends.
            wechatUid = UserInfoDBHelper.getUser().getUser_id().toString()
            val userToken = UserInfoDBHelper.getUser().getUser_token()

            // Whole seconds, e.g. 12345678 ms becomes "12345".
            val timestamp = (System.currentTimeMillis() / 1000).toString()
            val nonce = StringUtil.getRadomString()

            // TreeMap keeps its keys sorted, so createSign sees them in the same order whatever
            // the insertion order; it mirrors every posted parameter except usersign itself.
            val signdis = TreeMap<String, String>()
            signdis.put("actoken", accessToken.toString())
            signdis.put("openid", openId.toString())
            signdis.put("unionid", unionId.toString())
            signdis.put("uid", wechatUid.toString())
            signdis.put("token", userToken)
            signdis.put("timestamp", timestamp)
            signdis.put("nonce", nonce)
            Log.e("weixininfo1", openId.toString())
            Log.e("weixininfo2", unionId.toString())
            // The response goes to CheckWeChatCallback, which shows the server's msg as a toast.
            OkGo.post<String>("https://passport.newsclient.example/V3/checkWeChat.ashx")
                    .params("actoken", accessToken)
                    .params("openid", openId)
                    .params("unionid", unionId)
                    .params("uid", wechatUid)
                    .params("token", userToken)
                    .params("timestamp", timestamp)
                    .params("nonce", nonce)
                    .params("usersign", MD5Util.createSign(signdis))
                    .execute(CheckWeChatCallback(this@ActivityMyInfoEditor))
        }

        override fun onError(share_media: SHARE_MEDIA, i: Int, throwable: Throwable) {
            showToast("授权失败")
        }

        override fun onCancel(share_media: SHARE_MEDIA, i: Int) {
            showToast("授权取消")
            // A cancelled authorisation opens the login screen and finishes this one, only when
            // no user is logged in.
            if (!UserInfoDBHelper.isLogined()) {
                startActivity(Intent(this@ActivityMyInfoEditor, ActivityUserLogin::class.java))
                this@ActivityMyInfoEditor.finish()
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            }
        }
    }
    /**
     * Holds the string form of the handInfo map from the last completed authorisation.
     */
    private var platformInfoText: String? = null

    /**
     * Holds the WeChat uid during onComplete, then the app user's id, which is what gets posted as
     * uid.
     */
    private var wechatUid: String? = null
    private var unionId: String? = null
    private var openId: String? = null
    private var loginType: Int = 0
    private var accessToken: String? = null

    /**
     * Assigned at the start of initData; saveUserInfo and loadNickNameState both use it, so
     * neither may run before initData.
     */
    lateinit var mUserInfoEditorHelper: UserInfoEditorHelper

    /**
     * 保存个人资料
     */
    private fun saveUserInfo(userInfo: UserInfo, popWindow: CustomPopWindow?) {
        // Sends the whole edited user with 3 and no file. userInfo is the copy the caller got from
        // UserInfoDBHelper.getUser() and changed; popWindow is passed only by the sex menu so a
        // successful save can close it.
        mUserInfoEditorHelper.EditUserInfo(this, userInfo, 3, null, object : UserInfoEditorHelper.UserIcon {
            override fun onSuccess(pStatusCode: Int, pRequestString: String) {
                // Only -1 and 1 are handled. Any other status leaves the local copy unchanged with
                // no message (onFailure shows a network toast), while labels already set by the
                // caller keep the unsaved value.
                when (pStatusCode) {
                    -1//用户登录已过期，从新登录
                    -> {
                        // Logs out locally and opens the login screen; this screen is not finished
                        // and stays under it.
                        UserInfoDBHelper.logout2()
                        showToast("您的登录已过期，请重新登录!")
                        startActivity(Intent(this@ActivityMyInfoEditor, ActivityUserLogin::class.java))
                    }
                    1//保存成功
                    -> {
                        showToast("保存成功")
                        // Every successful save rewrites the true-name label from userInfo,
                        // whatever field was edited; the other labels are written by the callers
                        // before saving.
                        val area = this@ActivityMyInfoEditor.find<TextView>(R.id.user_true_name)
                        area.text = userInfo.getUser_true_name().trim { it <= ' ' }
                        // The local copy is replaced only here, after the server accepts the
                        // change.
                        UserInfoDBHelper.saveLoginUser(userInfo)
                        if (popWindow != null) {
                            popWindow.dissmiss()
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
     * Copies twelve known keys from the platform map. A key the platform did not send is stored
     * with a null value rather than left out, so the result always has all twelve keys.
     */
    fun handInfo(data: Map<String, String>): Map<String, String?> {
        val info = HashMap<String, String?>()
        info.put("profile_image_url", data.get("profile_image_url"))
        info.put("description", data.get("description"))
        info.put("screen_name", data.get("screen_name"))
        info.put("location", data.get("location"))
        info.put("access_token", data.get("access_token"))
        info.put("verified", data.get("verified"))
        info.put("uid", data.get("uid"))
        info.put("gender", data.get("gender"))
        info.put("usid", data.get("usid"))
        info.put("favourites_count", data.get("favourites_count"))
        info.put("statuses_count", data.get("statuses_count"))
        info.put("friends_count", data.get("friends_count"))
        return info

    }


    override fun getLayoutId(): Int = R.layout.activity_myinfo_editor

    override fun initView() {
        // The toolbar back icon finishes through onBackClick without setting a result, unlike
        // onBackPressed.
        findViewById<ImageView>(R.id.ic_back)?.setOnClickListener {
            onBackClick(it)
        }
        find<TextView>(R.id.toolbar_title).visibility = View.GONE
        find<TextView>(R.id.center_title).visibility = View.VISIBLE
        find<TextView>(R.id.center_title).text = "编辑个人资料"


        // onWechatBindClick dereferences this with !!, so it must be set before that row can be
        // clicked.
        umShareAPI = UMShareAPI.get(this)//初始化友盟分享类


        // Used by onHeaderClick to open the image selector.
        mupPicSetting = UpPicSetting(this)


        initDatePicker()//出生年月日选择

        //夜间模式显示处理
        val isNightMode = SettingDBHelper.getIsNightTheme()
        // Night theme passes 200 to the avatar's setAlpa and day theme passes 255; a missing view
        // is skipped.
        if (isNightMode) {
            val circleImageView: CircleImageView? = findViewById<CircleImageView>(R.id.user_head)
            if (circleImageView != null)
                circleImageView.setAlpa(200)
        } else {
            val circleImageView: CircleImageView? = findViewById<CircleImageView>(R.id.user_head)
            if (circleImageView != null)
                circleImageView.setAlpa(255)

        }


    }

    override fun initData() {
        // Must be created before loadNickNameState on the next line, which uses it.
        mUserInfoEditorHelper = UserInfoEditorHelper()
        loadNickNameState()//判断昵称是否能改
        // The avatar is loaded from the stored user before the login check, so it runs even when
        // nobody is logged in.
        GlideUtil.loadUserhead(this, UserInfoDBHelper.getUser().getUser_AvatarURL(), this.find<CircleImageView>(R.id.user_head))
        if (UserInfoDBHelper.isLogined()) {
            val user = UserInfoDBHelper.getUser()
            val userName: TextView? = this@ActivityMyInfoEditor.findViewById(R.id.user_name)
            if (userName != null)
                userName.text = user.getUser_NickName()//设置昵称
            this.find<TextView>(R.id.user_real_name).text = user.getUser_Real_Name()//设置用户真实姓名
            // An empty true name leaves the label blank with a hint. Otherwise the name is shown
            // trimmed of every leading and trailing character up to and including space.
            if (user.getUser_true_name() == "") {
                val area: TextView? = this.findViewById<TextView>(R.id.user_true_name)
                if (area != null)
                    area.hint = "请填写真实姓名，方便活动奖品收货"
                this.find<TextView>(R.id.user_true_name).text = ""

            } else {
                val area: TextView? = this.findViewById<TextView>(R.id.user_true_name)
                if (area != null)
                    area.text = user.getUser_true_name().trim { it <= ' ' }
            }
            val areaAddress: TextView? = this.findViewById<TextView>(R.id.user_address)
            if (areaAddress != null)
                areaAddress.text = user.getUser_address()
            val userSex: TextView? = this.findViewById<TextView>(R.id.user_sex)
            if (userSex != null)
                // 0, 1 and 2 map to the three labels that showSexMenu saves; any other value is
                // shown with the label for 1.
                when (user.getUser_Gender()) {
                    0 -> userSex.text = "保密"
                    1 -> userSex.text = "男"
                    2 -> userSex.text = "女"
                    else -> userSex.text = "男"
                }
            val info: TextView? = this.findViewById<TextView>(R.id.user_birthday)
            if (info != null)
                // Four spaces separate the birthday from its constellation here, while the date
                // picker writes two.
                info.text = user.getUser_birthday() + "    " + ZodiacUtil.date2Constellation(user.getUser_birthday())
            val userinfo: TextView? = this.findViewById<TextView>(R.id.user_city)
            if (userinfo != null)
                userinfo.text = user.getUser_location()
            val userinfo1: TextView? = this.findViewById<TextView>(R.id.user_signature)
            if (userinfo1 != null)
                userinfo1.text = user.getUser_signature()
            // An empty number shows a hint; a stored number is masked by HideDataUtil, as onResume
            // does again.
            if (user.getUser_phone_number() == "") {
                val userinfo2: TextView? = this.findViewById<TextView>(R.id.user_phone_number)
                if (userinfo2 != null)
                    userinfo2.hint = "绑定手机号享受更多用户权益"
                val userinfo3: TextView? = this.findViewById<TextView>(R.id.user_phone_number)
                if (userinfo3 != null)
                    userinfo3.text = ""

            } else {
                val userinfo4: TextView? = this.findViewById<TextView>(R.id.user_phone_number)
                if (userinfo4 != null)
                    userinfo4.text = HideDataUtil.hidePhoneNo(user.getUser_phone_number())
            }

            // Only 1 counts as bound; any other value shows the prompt to bind.
            if (user.getUser_isbdWechat() == 1) {
                this.find<TextView>(R.id.fix_chat_tips).text = "已绑定，可以用一键登录"
            } else {
                this.find<TextView>(R.id.fix_chat_tips).text = "去绑定，绑定微信后可通过微信登录"
            }

        }
        // from defaults to 1. Both 0 and 2 open the nickname dialog at once, skipping the
        // changeNameNum check that onNicknameClick makes, and updateNickname adds the action
        // parameter only for 0.
        if (this@ActivityMyInfoEditor.intent.getIntExtra("from", 1) == 0 || this@ActivityMyInfoEditor.intent.getIntExtra("from", 1) == 2) {
            val dialogEditorName = DialogEditorName(this, "请输入您的新昵称(4到20个字符)", UserInfoDBHelper.getUser().getUser_NickName(), object : DialogEditorName.onBtnClickListener {
                override fun onSure(newName: String) {
                    InputUtils.hideCommentSoftInput(this@ActivityMyInfoEditor)
                    updateNickname(newName)
                }

                override fun onExit() {}
            })
            dialogEditorName.show()
        }
    }

    /**
     * 昵称处理
     */
    private fun loadNickNameState() {
        mUserInfoEditorHelper.getIsChangeName(object : UserInfoEditorHelper.GetIsChangeName {
            override fun onSuccess(pStatusCode: Int, userNickNameState: Int, userRemainingNumber: Int, userNickName: String, userNickNameIsNormal: Int) {
                // Only status 200 changes anything, and onFailure is empty, so on failure
                // changeNameNum keeps its earlier value.
                if (pStatusCode == 200) {
                    this@ActivityMyInfoEditor.find<TextView>(R.id.user_name).text = userNickName
                    UserInfoDBHelper.saveUserNickName(userNickName)
                    // State 0 hides the edit arrow, shows the state label and sets 1000, the same
                    // view that updateNickname sets after a submitted change. Any other state
                    // takes the remaining count, so a count of 0 leads to the no-free-changes
                    // dialog.
                    if (userNickNameState == 0) {
                        this@ActivityMyInfoEditor.find<ImageView>(R.id.change_name_to).visibility = View.GONE
                        this@ActivityMyInfoEditor.find<TextView>(R.id.user_name).setPadding(0, 0, 20, 0)
                        this@ActivityMyInfoEditor.find<TextView>(R.id.change_name_state).visibility = View.VISIBLE
                        changeNameNum = 1000
                    } else {
                        changeNameNum = userRemainingNumber
                        this@ActivityMyInfoEditor.find<TextView>(R.id.change_name_state).visibility = View.GONE
                    }
                }
            }

            override fun onFailure(pStatusCode: Int) {

            }
        })
    }

    /*
     *  处理修改性别的点击事件,弹出PopupMenu
      */
    private fun showSexMenu() {
        val contentView = LayoutInflater.from(this@ActivityMyInfoEditor).inflate(R.layout.pop_menu, null)
        // Shown at the bottom of R.id.layout with a dimmed background; this same instance goes to
        // saveUserInfo so a successful save closes it.
        val popWindow = CustomPopWindow.PopupWindowBuilder(this@ActivityMyInfoEditor)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.8f)
                .create()
                .showAtLocation(this.find<LinearLayout>(R.id.layout), Gravity.BOTTOM, 0, 0)



        // Each option writes the label first and then saves the stored values 0, 1 and 2, which
        // match the labels initData maps from gender; the sex_male item stores 0.
        contentView.findViewById<TextView>(R.id.sex_male)?.setOnClickListener {
            findViewById<TextView>(R.id.user_sex)?.text = "保密"
            val user = UserInfoDBHelper.getUser()
            user.setUser_Gender(0)
            saveUserInfo(user, popWindow)
        }
        contentView.findViewById<TextView>(R.id.male)?.setOnClickListener {
            findViewById<TextView>(R.id.user_sex)?.setText("男")
            val user = UserInfoDBHelper.getUser()
            user.setUser_Gender(1)
            saveUserInfo(user, popWindow)
        }
        contentView.findViewById<TextView>(R.id.female)?.setOnClickListener {
            this@ActivityMyInfoEditor.findViewById<TextView>(R.id.user_sex)?.setText("女")
            val user = UserInfoDBHelper.getUser()
            user.setUser_Gender(2)
            saveUserInfo(user, popWindow)
        }
    }

    /**
     * 出生年月日选择月
     */
    private fun initDatePicker() {
        //时间选择器
        //只允许设置的最晚时间和最早时间
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        startDate.set(1920, 1, 1)
        val endDate = Calendar.getInstance()
        // The selectable range ends today.
        endDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH))
        // Runs with the picked date, which is formatted as yyyy-MM-dd with month and day
        // zero-padded to two digits. The label, then the stored user, get the new value before
        // saving.
        timePickerView = TimePickerView.Builder(this@ActivityMyInfoEditor, TimePickerView.OnTimeSelectListener { date, v ->
            val format = SimpleDateFormat("yyyy-MM-dd")
            val birthday = format.format(date)
            val userinfo: TextView? = this@ActivityMyInfoEditor.findViewById<TextView>(R.id.user_birthday)
            userinfo?.text = "$birthday  ${ZodiacUtil.date2Constellation(birthday)}"
            val user = UserInfoDBHelper.getUser()
            user.setUser_birthday(birthday)
            saveUserInfo(user, null)
        }).setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_lunar, CustomListener { v ->
                    v.find<TextView>(R.id.tv_finish)?.setOnClickListener { timePickerView?.returnData()
                        timePickerView?.dismiss()}
                    v.find<ImageView>(R.id.iv_cancel)?.setOnClickListener { timePickerView!!.dismiss() }
                    // Flips lunar mode from the picker's own state rather than from isChecked, so
                    // box and picker agree only while they start out agreeing. The year column
                    // then gets weight 0.8, and every later column gets 1.0 when checked or 1.1
                    // when not.
                    v.find<CheckBox>(R.id.cb_lunar)?.setOnCheckedChangeListener { buttonView, isChecked ->
                        timePickerView?.setLunarCalendar(!timePickerView!!.isLunarCalendar)
                        val wheelTime = v.find<ViewGroup>(R.id.timepicker)
                        val first = wheelTime.getChildAt(0)
                        val params = first.layoutParams as LinearLayout.LayoutParams
                        params.weight = 0.8f
                        first.layoutParams = params//年
                        val count = wheelTime.childCount
                        var i = 1
                        while (i < count) {
                            val child = wheelTime.getChildAt(i)
                            val payParams = child.layoutParams as LinearLayout.LayoutParams
                            payParams.weight = if (isChecked) 1.0f else 1.1f
                            child.layoutParams = payParams
                            i++
                        }
                    }
                }).setType(booleanArrayOf(true, true, true, false, false, false))
                .isCenterLabel(false)
                .setSubmitColor(resources.getColor(R.color.news_list_title_color))
                .setTitleColor(resources.getColor(R.color.news_list_title_color))
                .setTitleBgColor(resources.getColor(R.color.color_primary_app))
                .setBgColor(resources.getColor(R.color.color_primary_app))
                .setDividerColor(resources.getColor(R.color.color_toolbar_divider))
                .setTextColorCenter(resources.getColor(R.color.color_primary_day_yellow))//设置选中文本的颜色值
                .build()
    }


    /**
     * provinces, cityNames and areaNames are parallel: cityNames[i][j] is the j-th city of
     * province i, and areaNames[i][j][k] is that city's k-th district. This is the shape the three
     * linked wheels of OptionsPickerView take.
     */
    private var provinces: ArrayList<JsonBeanCity> = ArrayList()//城市选择三级联动所需数据
    private val cityNames = ArrayList<ArrayList<String>>()
    private val areaNames = ArrayList<ArrayList<ArrayList<String>>>()

    /**
     * 加载城市选择数据
     */
    private fun loadCityData() {

        //--------json解析城市选择数据-----------

        val JsonData = JsonParseUtil.getJson(this, "province.json")//Assets目录下
        // !! throws if parseData returns null.
        provinces = JsonParseUtil.parseData(JsonData)!!
        /**
         * 添加城市数据
         */
        val size = provinces.size
        for (i in 0 until size) {
            val cities = ArrayList<String>()
            val areas = ArrayList<ArrayList<String>>()
            val citySize = provinces[i].cityList.size
            for (j in 0 until citySize) {
                val cityName = (provinces[i].cityList[j] as JsonBeanCity.CityBean).name
                cities.add(cityName)  // add 对应n个city

                val cityBean = provinces[i].cityList.get(j) as JsonBeanCity.CityBean

                val perCity = ArrayList<String>()//每个城市的所有辖区单独放入一个City
                // A city without districts gets one empty entry, so the third wheel still has an
                // item and index 0 exists for the lookup in showCityPicker.
                if (cityBean.area == null || cityBean.area.size == 0) {
                    perCity.add("")
                } else {
                    val citysize = cityBean.area.size
                    for (k in 0 until citysize) {//遍历该城市对应的辖区，并添加
                        perCity.add(cityBean.area[k] as String)
                    }
                }
                areas.add(perCity)//一城市对应的所有辖区都循环之后 再将城市对应的辖区添加
            }
            // Appended once per province in order, so index i here matches provinces[i].
            cityNames.add(cities)
            areaNames.add(areas)
        }

    }


    /**
     * 显示城市修改
     */
    private fun showCityPicker() {
        //弹出城市选择器
        val pvOptions = OptionsPickerView.Builder(this@ActivityMyInfoEditor, OptionsPickerView.OnOptionsSelectListener { options1, options2, options3, v ->
            //返回的分别是三个级别的选中位置
            val tx = provinces[options1].pickerViewText + cityNames[options1][options2] + areaNames[options1][options2][options3]
            val areaAddress: TextView? = this@ActivityMyInfoEditor.findViewById<TextView>(R.id.user_city)
            areaAddress?.text = tx
            val user = UserInfoDBHelper.getUser()
            user.setUser_location(tx)
            saveUserInfo(user, null)
        }).setTitleText("城市选择")//标题
                .setCancelColor(resources.getColor(R.color.news_list_title_color))
                .setSubmitColor(resources.getColor(R.color.news_list_title_color))
                .setTitleColor(resources.getColor(R.color.news_list_title_color))
                .setTitleBgColor(resources.getColor(R.color.color_primary_app))
                .setBgColor(resources.getColor(R.color.color_primary_app))
                .setDividerColor(resources.getColor(R.color.color_toolbar_divider))
                .setTextColorCenter(resources.getColor(R.color.color_primary_day_blue))
                .setContentTextSize(20)
                .build()
        // The three lists must keep the parallel shape built by loadCityData, or the listener's
        // indices miss.
        pvOptions.setPicker(provinces, cityNames, areaNames)//添加数据源
        pvOptions.show()
    }


    lateinit var mupPicSetting: UpPicSetting
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The address comes back from ActivityFixUserAddress with request and result code 100. The
        // label is set after saveUserInfo starts, from the same extra.
        if (requestCode == 100 && resultCode == 100) {
            val user = UserInfoDBHelper.getUser()
            user.setUser_address(data?.getStringExtra("user_address"))
            saveUserInfo(user, null)
            this.find<TextView>(R.id.user_address).text = data?.getStringExtra("user_address")
        }
        // The signature comes back from ActivityFixUserIntroduction with request and result code
        // 200 and is handled like the address.
        if (requestCode == 200 && resultCode == 200) {
            val user = UserInfoDBHelper.getUser()
            user.setUser_signature(data?.getStringExtra("user_introduction"))
            saveUserInfo(user, null)
            this.find<TextView>(R.id.user_signature).text = data?.getStringExtra("user_introduction")
        }

        // Request code 188 is read as the image selection result, whatever the result code. Only
        // the first selected item is used, and nothing happens if it has no compressed path.
        if (data != null && requestCode == 188) {
            val selectList = PictureSelector.obtainMultipleResult(data)
            val media = selectList[0]
            val path = media.compressPath
            if (path != null) {
                // The path is stored under head_icon and previewed locally before the upload
                // answers.
                SPUtils.put(this, "head_icon", path)
                val file = File(path)
                Glide.with(this).load(file).into(this.find<CircleImageView>(R.id.user_head))
                uploadAvatar(path)//上传头像

            }
        }
    }

    override fun onBackPressed() {
        // Returns the first image's path under "result" with result code 1 only when images is
        // set; the screen finishes in both cases.
        if (images != null) {
            val intent = Intent()
            intent.putExtra("result", images!![0].path)
            setResult(1, intent)
        }
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Writes the stored number on each resume, including after ActivityFixPhone, masked as in
        // initData.
        val phone = UserInfoDBHelper.getUser().getUser_phone_number()
        this.find<TextView>(R.id.user_phone_number).text = if (phone == "") "" else HideDataUtil.hidePhoneNo(phone)
    }

    /**
     * Sends only the file, with 1 and no user object, through a new UserInfoEditorHelper. The user
     * is read before the request. On 1, its avatar URL becomes HttpUrls.getUserIconUrl of the user
     * id before it is stored, so the local image path never enters the user record. Codes other
     * than -1 and 1 do nothing.
     */
    private fun uploadAvatar(file: String) {
        val helper = UserInfoEditorHelper()
        val userInfo = UserInfoDBHelper.getUser()
        helper.EditUserInfo(this, null, 1, File(file), object : UserInfoEditorHelper.UserIcon {
            override fun onFailure() {
                Toast.makeText(this@ActivityMyInfoEditor, "网络错误，请稍后再试！", Toast.LENGTH_SHORT).show()
            }

            override fun onSuccess(pStatusCode: Int, pRequestString: String) {
                when (pStatusCode) {
                    -1//用户登录已过期，从新登录
                    -> {
                        UserInfoDBHelper.logout2()
                        Toast.makeText(this@ActivityMyInfoEditor, "您的登录已过期，请重新登录！", Toast.LENGTH_SHORT).show()
                        startActivity(Intent(this@ActivityMyInfoEditor, ActivityUserLogin::class.java))
                    }
                    1//更换成功
                    -> {
                        Toast.makeText(this@ActivityMyInfoEditor, "更换成功！", Toast.LENGTH_SHORT).show()
                        userInfo.setUser_AvatarURL(HttpUrls.getUserIconUrl(userInfo.getUser_id()))
                        UserInfoDBHelper.saveLoginUser(userInfo)
                    }
                }
            }
        })
    }

    /**
     * Posts a signed nickname change. Every parameter except usersign also goes into signdis with
     * the same value, and the name fields are URL-encoded as UTF-8 in both places.
     */
    private fun updateNickname(newName: String) {
        InputUtils.hideSoftKeyboard(this)
        val user = UserInfoDBHelper.getUser()
        val timestamp = (System.currentTimeMillis() / 1000).toString()
        val nonce = StringUtil.getRadomString()
        //-----获取签名---
        val signdis = TreeMap<String, String>()
        signdis.put("uid", user.getUser_id().toString())
        signdis.put("timestamp", timestamp)
        signdis.put("token", user.getUser_token())
        signdis.put("nonce", nonce)
        signdis.put("yzm", "123456")
        signdis.put("account", user.getUser_phone_number())//账户
        signdis.put("username", URLEncoder.encode(user.getUser_Real_Name(), "UTF-8"))//真实名
        signdis.put("usernickname", URLEncoder.encode(user.getUser_NickName(), "UTF-8"))//用户昵称
        signdis.put("nickname", URLEncoder.encode(newName, "UTF-8"))//修改的昵称
        val request = OkGo.post<String>("https://passport.newsclient.example/v2/app/savenickname.ashx")
                .params("uid", user.getUser_id())
                .params("timestamp", timestamp)
                .params("token", user.getUser_token())
        // Only from 0 adds the action entry, to the signed map and to the request alike.
        val changeNickName = this@ActivityMyInfoEditor.intent.getIntExtra("from", 1)
        if (changeNickName == 0) {
            signdis.put("action", "notelunickname")
            request.params("action", "notelunickname")
        }

        // createSign runs here, after the optional action entry, so the signature includes it;
        // computing it earlier would leave action unsigned.
        request.params("usersign", MD5Util.createSign(signdis))
                .params("nonce", nonce)
                .params("account", user.getUser_phone_number())
                .params("yzm", "123456")
                .params("username", URLEncoder.encode(user.getUser_Real_Name(), "UTF-8"))
                .params("usernickname", URLEncoder.encode(user.getUser_NickName(), "UTF-8"))
                .params("nickname", URLEncoder.encode(newName, "UTF-8"))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        // A body that is not JSON or lacks code or msg throws; the exception is
                        // only printed, and the screen stays unchanged.
                        try {
                            val jsonObject = JSONObject(response.body())
                            val code = jsonObject.getInt("code")
                            val msg = jsonObject.getString("msg")
                            // Code 1 puts the row into the pending state that loadNickNameState
                            // shows for state 0, including changeNameNum 1000.
                            if (code == 1) {

                                showToast("昵称修改操作已经提交，管理员通过后就可以生效啦")
                                this@ActivityMyInfoEditor.find<TextView>(R.id.user_name).setPadding(0, 0, 20, 0)
                                this@ActivityMyInfoEditor.find<ImageView>(R.id.change_name_to).visibility = View.GONE
                                this@ActivityMyInfoEditor.find<TextView>(R.id.change_name_state).visibility = View.VISIBLE
                                changeNameNum = 1000
                            } else {
                                if (msg != null)
                                    showToast(msg)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                })
    }

    /**
     * 设置修改用户数据事件
     */
    override fun initEvent() {
        // Wires every editable row to its handler; each handler either opens a picker or dialog or
        // starts a sub-screen.
        this.find<RelativeLayout>(R.id.change_sex_layout).setOnClickListener { onSexLayoutClick(it) }
        // 设置修改出生日期事件
        this.findViewById<RelativeLayout>(R.id.change_bithday_layout)?.setOnClickListener { onBirthdayClick(it) }
        // 设置修改绑定手机事件

        this.findViewById<RelativeLayout>(R.id.fix_phone_layout)?.setOnClickListener { onPhoneClick(it) }
        //设置修改绑定微信事件
        this.find<RelativeLayout>(R.id.fix_wechat_layout).setOnClickListener { onWechatBindClick(it) }
        // 设置修改昵称事件
        this.find<RelativeLayout>(R.id.change_name).setOnClickListener { onNicknameClick(it) }
        //设置真实名
        this.find<RelativeLayout>(R.id.user_true_name_layout).setOnClickListener { onTrueNameClick(it) }
        //修改住址
        this.find<RelativeLayout>(R.id.user_address_layout).setOnClickListener { onAddressClick(it) }
        //修改签名
        this.find<RelativeLayout>(R.id.user_introduce_layout).setOnClickListener { onIntroduceClick(it) }
        //城市选择
        this.find<RelativeLayout>(R.id.user_city_layout).setOnClickListener { onCityLayoutClick(it) }
        //开启相机采集
        this.find<RelativeLayout>(R.id.user_header_layout).setOnClickListener { onHeaderClick(it) }
    }


    private fun onSexLayoutClick(v: View) {
        showSexMenu()
    }

    private fun onBirthdayClick(v: View) {
        timePickerView?.show()
    }

    private fun onPhoneClick(v: View) {
        startActivity(Intent(this@ActivityMyInfoEditor, ActivityFixPhone::class.java))
    }

    private fun onWechatBindClick(v: View) {
        // Needs umShareAPI from initView. Authorisation starts only when WeChat is installed, and
        // its result arrives in umAuthListener.
        val isInstall = umShareAPI!!.isInstall(this@ActivityMyInfoEditor, SHARE_MEDIA.WEIXIN)
        if (isInstall) {
            umShareAPI?.getPlatformInfo(this@ActivityMyInfoEditor, SHARE_MEDIA.WEIXIN, umAuthListener)
        } else {
            showToast("您的手机没有安装微信，请下载后重试")
        }
    }

    private fun onNicknameClick(v: View) {
        // The else branch takes any remaining count other than 0 and 1000, negative values
        // included.
        when (changeNameNum) {
            0//免费修改次数已用完
            -> showNicknameDialog()
            1000//审核中
            -> showToast("正在审核中，请等通过审核后操作")
            else -> {//显示输入框
                val dialogEditorName = DialogEditorName(this, "请输入您的新昵称", UserInfoDBHelper.getUser().getUser_NickName(), object : DialogEditorName.onBtnClickListener {
                    override fun onSure(newName: String) {
                        InputUtils.hideCommentSoftInput(this@ActivityMyInfoEditor)
                        updateNickname(newName)

                    }

                    override fun onExit() {}
                })
                dialogEditorName.show()
            }
        }
    }

    /**
     * The name is trimmed before saving. This handler writes no label; the true-name label is
     * updated only by saveUserInfo on success.
     */
    private fun onTrueNameClick(v: View) {
        val dialogEditorName = DialogEditorName(this, "请输入您的真实姓名", UserInfoDBHelper.getUser().getUser_true_name(), object : DialogEditorName.onBtnClickListener {
            override fun onSure(newName: String) {
                InputUtils.hideCommentSoftInput(this@ActivityMyInfoEditor)
                val user = UserInfoDBHelper.getUser()
                user.setUser_true_name(newName.trim { it <= ' ' })
                saveUserInfo(user, null)
            }

            override fun onExit() {}
        })
        dialogEditorName.show()
    }

    private fun onAddressClick(v: View) {
        val addressIntent = Intent(this@ActivityMyInfoEditor, ActivityFixUserAddress::class.java)
        addressIntent.putExtra("user_addressto", UserInfoDBHelper.getUser().getUser_address())
        // Request code 100 is what onActivityResult checks for the address.
        startActivityForResult(addressIntent, 100)
    }

    private fun onIntroduceClick(v: View) {
        val addressIntent = Intent(this@ActivityMyInfoEditor, ActivityFixUserIntroduction::class.java)
        addressIntent.putExtra("user_introduceto", UserInfoDBHelper.getUser().getUser_signature())
        // Request code 200 is what onActivityResult checks for the signature.
        startActivityForResult(addressIntent, 200)
    }

    private fun onCityLayoutClick(v: View) {
        // loadCityData must run before showCityPicker, which indexes the lists it fills.
        loadCityData()//加载json数据
        showCityPicker()//显示城市选择弹窗
    }

    private fun onHeaderClick(v: View) {
        // The selection comes back through onActivityResult.
        mupPicSetting.getSetting().forResult(PictureConfig.CHOOSE_REQUEST)//设置照片选择
    }

    private fun showNicknameDialog() {

        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setMessage("用户你好，你免费修改一次昵称的机会已用完，请购买改名卡修改昵称。")//用户你好，你免费修改一次昵称的机会已用完，请购买改名卡修改昵称
        builder.setPositiveButton("我知道了") { dialog, which ->
            {}
        }
        // The buy option only shows a not-yet-available toast.
        builder.setNegativeButton("前往购买") { dialog, which ->
            showToast("暂未开通，敬请期待")
        }
        val dialog: AlertDialog = builder.create()

        dialog!!.show()
    }

    /**
     * Finishes without setting a result, unlike onBackPressed.
     */
    private fun onBackClick(view: View) {
        this@ActivityMyInfoEditor.finish()
    }
}
