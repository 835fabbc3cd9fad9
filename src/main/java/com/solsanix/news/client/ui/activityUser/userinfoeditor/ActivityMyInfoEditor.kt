/*
 * Shows and edits the logged-in user's profile: nickname, real name, gender, birthday, city,
 * address, signature, phone, WeChat binding and avatar. initData fills the views from the user
 * stored by UserInfoDBHelper and asks the server whether the nickname may be changed; initView
 * builds the date picker and share API; initEvent wires each row to its handler. Most edits follow
 * one path: update the view, change a fresh copy of the stored user, then call saveUserInfo, which
 * persists the copy only after the server accepts it. Nickname changes and WeChat binding instead
 * post signed requests directly, and address, signature and avatar come back through
 * onActivityResult.
 */
package com.solsanix.news.client.ui.activityUser.userinfoeditor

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
import android.widget.TextView
import android.widget.Toast

import com.bigkoo.pickerview.OptionsPickerView
import com.bigkoo.pickerview.TimePickerView
import com.bumptech.glide.Glide
import com.solsanix.news.client.R
import com.solsanix.news.client.db.SettingDBHelper
import com.solsanix.news.client.db.UserInfoDBHelper
import com.solsanix.news.client.logic.UserHelper
import com.solsanix.news.client.logic.UserInfoEditorHelper
import com.solsanix.news.client.model.HttpUrls
import com.solsanix.news.client.model.ImageItem
import com.solsanix.news.client.model.bean.JsonBeanCity
import com.solsanix.news.client.model.bean.UserInfo
import com.solsanix.news.client.ui.BaseActivity1
import com.solsanix.news.client.ui.login.ActivityUserLogin
import com.solsanix.news.client.util.HideDataUtil
import com.solsanix.news.client.util.InputUtils
import com.solsanix.news.client.util.JsonParseUtil
import com.solsanix.news.client.util.SPUtils
import com.solsanix.news.client.util.StringUtil
import com.solsanix.news.client.util.ZodiacUtil
import com.solsanix.news.client.util.encrypt.MD5Util
import com.solsanix.news.client.util.image.GlideUtil
import com.solsanix.news.client.util.image.UpPicSetting
import com.solsanix.news.client.view.dialog.CustomPopWindow
import com.solsanix.news.client.view.dialog.myinfoeditor.DialogEditorName
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.PostRequest
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

import java.io.File
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_myinfo_editor.*
import org.json.JSONObject

/**
 * 个人资料编辑界面
 */
class ActivityMyInfoEditor : BaseActivity1() {
    /**
     * Built once by initDatePicker during initView; it stays null until then, so the birthday row
     * relies on initView having run.
     */
    private var datePicker: TimePickerView? = null
    /**
     * Province list parsed from province.json; its index lines up with the first index of
     * cityNames and areaNames, which the three-level picker requires.
     */
    private var options1Items: ArrayList<JsonBeanCity> = ArrayList()
    private val cityNames = ArrayList<ArrayList<String>>()
    /**
     * Indexed as [province][city][area]; every city holds at least one entry, so all three lists
     * stay the same shape.
     */
    private val areaNames = ArrayList<ArrayList<ArrayList<String>>>()//添加地区数据

    internal var images: ArrayList<ImageItem>? =null //存放图片的集合
    /**
     * Encodes the nickname state: 1000 means a change is under review, 0 means no free change is
     * left, and any other value is the remaining count from loadNameChangeState.
     */
    var changeNameNum: Int = 0
    /**微信ID**/
    private var wechatUid: String? = null                    //(String)data.get("uid")
    /**微信unionID**/
    private var wechatUnionId: String? = null
    /**微信openID**/
    private var wechatOpenId: String? = null
    /**微信令牌**/
    private var wechatAccessToken: String? = null
    /**微信返回信息JSON**/
    private var wechatInfoJson: String? = null
    /**登录类型：3 微信**/
    private var loginType: Int = 0
    var _UserHelper: UserHelper? = null
    /**
     * Set in initView; onWechatBindClick dereferences it with !!, so it must exist before the
     * WeChat row can be tapped.
     */
    private var shareApi: UMShareAPI? = null
    /**
     * Created in initView; onHeaderClick uses its picture-selector settings to start the avatar
     * picker.
     */
    lateinit var mupPicSetting: UpPicSetting
    /**
     * Shared by loadNameChangeState and saveUserInfo; it is created at the start of initData,
     * before loadNameChangeState uses it.
     */
    lateinit var mUserInfoEditorHelper: UserInfoEditorHelper

    override fun getLayoutId(): Int {
        return R.layout.activity_myinfo_editor
    }


    /**
     * Loads the nickname state, then copies each stored field into its view, using hints when real
     * name or phone is empty.
     */
    override fun initData() {
        mUserInfoEditorHelper = UserInfoEditorHelper()
        loadNameChangeState()
        GlideUtil.loadUserhead(this, UserInfoDBHelper.getUser().user_AvatarURL, user_head)
        if (UserInfoDBHelper.isLogined()) {
            val user = UserInfoDBHelper.getUser()
            user_name?.text = user.user_NickName
            user_real_name.text = user.user_Real_Name
            if (user.user_true_name == "") {
                user_true_name?.hint = "请填写真实姓名，方便活动奖品收货"
                user_true_name.text = ""
            } else {
                // Trims leading and trailing characters up to and including the space, which also
                // drops control characters, not only blanks.
                user_true_name?.text = user.user_true_name.trim { it <= ' ' }
            }
            user_address?.text = user.user_address
            // Uses the same codes the gender handlers save (0, 1, 2); any other value is shown as
            // 男.
            user_sex?.text = when (user.user_Gender) {
                1 -> "男"
                2 -> "女"
                0 -> "保密"
                else -> "男"
            }
            // Appends the constellation computed from the stored date; saveBirthday later writes
            // the same layout but with two spaces.
            user_birthday?.text = user.user_birthday  + "    " + ZodiacUtil.date2Constellation(user.user_birthday)
            user_city?.text = user.user_location
            user_signature?.text = user.user_signature
            if (user.user_phone_number == "") {
                user_phone_number?.hint = "绑定手机号享受更多用户权益"
                user_phone_number?.text = ""
            } else {
                user_phone_number?.text = HideDataUtil.hidePhoneNo(user.user_phone_number)
            }

            // Only the value 1 counts as bound; every other value shows the prompt to bind.
            if (user.user_isbdWechat == 1) {
                fix_chat_tips.text = "已绑定，可以用一键登录"
            } else {
                fix_chat_tips.text = "去绑定，绑定微信后可通过微信登录"
            }


        }
        // The "from" extra defaults to 1; the value 0 opens the nickname dialog at once, and
        // changeNickname then adds the action parameter for that same case.
        if (intent.getIntExtra("from", 1) == 0) {
            DialogEditorName(this, "请输入您的新昵称(4到20个字符)", UserInfoDBHelper.getUser().user_NickName, object : DialogEditorName.onBtnClickListener {
                override fun onSure(newName: String) {
                    InputUtils.hideCommentSoftInput(this@ActivityMyInfoEditor)

                    changeNickname(newName)
                }

                override fun onExit() {

                }
            }).show()
        }
    }

    override fun initEvent() {
        // Each row only forwards to its handler; the handlers read the stored user afresh, so no
        // row keeps its own copy.
        change_sex_layout.setOnClickListener { view -> onSexClick(view) }
        change_bithday_layout?.setOnClickListener { view -> onBirthdayClick(view) }
        fix_phone_layout?.setOnClickListener { view -> onPhoneClick(view) }
        fix_wechat_layout.setOnClickListener { view -> onWechatBindClick(view) }
        change_name.setOnClickListener { view -> onNameClick(view) }
        user_true_name_layout.setOnClickListener { view -> onTrueNameClick(view) }
        user_address_layout.setOnClickListener { view -> onAddressClick(view) }
        user_introduce_layout.setOnClickListener { view -> onIntroduceClick(view) }
        user_city_layout.setOnClickListener { view -> onCityClick(view) }
        user_header_layout.setOnClickListener { view -> onHeaderClick(view) }
    }

    override fun initView() {
        ic_back?.setOnClickListener { view -> onBackClick(view) }
        toolbar_title.setVisibility(View.GONE)
        center_title.setVisibility(View.VISIBLE)
        center_title.setText("编辑个人资料")


        // Needed before the WeChat row is used, because onWechatBindClick asserts it is non-null.
        shareApi = UMShareAPI.get(this)
        mupPicSetting = UpPicSetting(this)

        initDatePicker()

        // In night theme the avatar is drawn at alpha 200 of 255 so it is dimmer than in day
        // theme.
        if (SettingDBHelper.getIsNightTheme()) {
            user_head?.setAlpa(200)
        } else {
            user_head?.setAlpa(255)
        }
    }

    private fun initDatePicker() {
//        时间选择器 实例
//        默认选中时间
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        // Calendar months are zero-based, so this makes the earliest selectable date 1 February
        // 1920.
        startDate.set(1920, 1, 1)
        val endDate = Calendar.getInstance()
        // The selectable range ends today.
        endDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH))

        // Selecting a date in the picker calls saveBirthday with the chosen Date.
        datePicker = TimePickerView.Builder(this) { date, v -> //选中事件回调
            saveBirthday(date, v)
        }.setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_lunar) {
                    //自定义布局
                    val tvSubmit: TextView = it.findViewById<TextView>(R.id.tv_finish)
                    val ivCancel: ImageView = it.findViewById<ImageView>(R.id.iv_cancel)
                    // returnData makes the picker deliver the current selection to the select
                    // callback before the picker is dismissed.
                    tvSubmit.setOnClickListener { v ->
                        datePicker?.returnData()
                        datePicker?.dismiss()
                    }
                    ivCancel.setOnClickListener { v -> datePicker!!.dismiss() }
                    val cb_lunar: CheckBox = it.findViewById(R.id.cb_lunar)
                    // Each toggle flips the picker's current lunar mode, then widens the non-year
                    // columns: weight 1.0 when checked, 1.1 when unchecked, with the year column
                    // kept at 0.8.
                    cb_lunar.setOnCheckedChangeListener { v, y ->
                        datePicker?.let {
                            it.setLunarCalendar(!it.isLunarCalendar)
                        }

                        // Here it is the custom layout's root view, not the picker from the let
                        // block above.
                        setWeights(it,0.8f, if (y) 1.0f else 1.1f)

                    }

                }
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .isCenterLabel(false)
                .setSubmitColor(resources.getColor(R.color.news_list_title_color))
                .setTitleColor(resources.getColor(R.color.news_list_title_color))
                .setTitleBgColor(resources.getColor(R.color.color_primary_app))
                .setBgColor(resources.getColor(R.color.color_primary_app))
                .setDividerColor(resources.getColor(R.color.color_toolbar_divider))
                .setTextColorCenter(resources.getColor(R.color.color_primary_day_blue))
                .build()
    }

    /**
     * Treats the first child of R.id.timepicker as the year column and every later child as a
     * month or day column; for example, with three columns and weights 0.8 and 1.1, the year gets
     * 0.8 and both others get 1.1.
     */
    private fun setWeights(decorView: View, yearWeight: Float, weight: Float) {
        val timepicker = decorView.findViewById<ViewGroup>(R.id.timepicker)
        val year = timepicker.getChildAt(0)
        val year_params = year.getLayoutParams() as LinearLayout.LayoutParams
        year_params.weight = yearWeight
        year.setLayoutParams(year_params)
        /*使之不从0开始*/
        var i = 1
        val iMax: Int = timepicker.getChildCount()
        while (i < iMax) {
            val itemView = timepicker.getChildAt(i)
            val itemView_param = itemView.layoutParams as LinearLayout.LayoutParams
            itemView_param.weight = weight
            itemView.layoutParams = itemView_param
            i++
        }
    }

    /**
     * Formats the date as yyyy-MM-dd, for example 1990-05-03, and shows it before the save. A
     * failed save therefore leaves the new text on screen while the stored birthday is unchanged.
     */
    private fun saveBirthday(date: Date, v: View) {
        val formatter = SimpleDateFormat("yyyy-MM-dd")
        var birth = formatter.format(date)
        val birthdateView = findViewById<TextView>(R.id.user_birthday)
        birthdateView?.text = birth + "  " + ZodiacUtil.date2Constellation(birth)
        val user: UserInfo = UserInfoDBHelper.getUser()
        user.user_birthday = birth
        saveUserInfo(user, null)
    }

    /**
     * Reached from onNameClick when changeNameNum is 0; both buttons close the dialog, and the
     * purchase button only shows a toast.
     */
    private fun showNicknameChangeDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage("用户你好，你免费修改一次昵称的机会已用完，请购买改名卡修改昵称。")
        builder.setPositiveButton("我知道了")
        { dialog, id ->

        }
        builder.setNegativeButton("前往购买") { dialog, id ->

            showToast("暂未开通，敬请期待")
        }
        val dialog: AlertDialog = builder.create()
        dialog.show()
    }

    /**
     * 修改用户头像
     */
    private fun uploadAvatar(imgURl: String) {
        // The user is read before the upload, so a success saves this snapshot with only the
        // avatar URL changed.
        val user = UserInfoDBHelper.getUser()
        val userInfoEditorHelper = UserInfoEditorHelper()
        // Mode 1 with a file uploads the avatar; the user argument is null because the image file
        // is what is sent.
        userInfoEditorHelper.EditUserInfo(this, null, 1, File(imgURl), object : UserInfoEditorHelper.UserIcon {
            override fun onSuccess(pStatusCode: Int, pRequestString: String) {
                when (pStatusCode) {
                    1 -> {
                        Toast.makeText(this@ActivityMyInfoEditor, "更换成功！", Toast.LENGTH_SHORT).show()
                        // The new URL is derived from the user id rather than taken from the
                        // response.
                        user.user_AvatarURL = HttpUrls.getUserIconUrl(user.user_id)
                        UserInfoDBHelper.saveLoginUser(user)
                    }
                    -1 -> {
                        // Status -1 clears the login and opens the login screen; any other status
                        // besides 1 is ignored.
                        UserInfoDBHelper.logout2()
                        Toast.makeText(this@ActivityMyInfoEditor, "您的登录已过期，请重新登录！", Toast.LENGTH_SHORT).show()
                        startActivity(Intent(this@ActivityMyInfoEditor, ActivityUserLogin::class.java))
                    }
                    else -> {
                    }
                }


            }

            override fun onFailure() {
                Toast.makeText(this@ActivityMyInfoEditor, "网络错误，请稍后再试！", Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun onCityClick(view: View) {
        onFix_city()
    }

    private fun onWechatBindClick(view: View) {
        // getPlatformInfo starts WeChat authorisation and reports the outcome to umAuthListener.
        if (shareApi!!.isInstall(this, SHARE_MEDIA.WEIXIN)) {
            shareApi?.getPlatformInfo(this@ActivityMyInfoEditor, SHARE_MEDIA.WEIXIN, umAuthListener)
        } else {
            showToast("您的手机没有安装微信，请下载后重试")
            return
        }

    }

    val umAuthListener = object : UMAuthListener {
        override fun onStart(platform: SHARE_MEDIA) {

        }

        // After authorisation the WeChat uid fills both the open id and the union id. wechatUid is
        // then replaced by the logged-in user's id, and all values are posted for binding. Code 1
        // and every other code both just show the server's msg.
        override fun onComplete(platform: SHARE_MEDIA, i: Int, map: Map<String, String>) {

            showToast("授权成功")
            var name = map["name"]
            when (platform) {
                SHARE_MEDIA.WEIXIN -> {
                    wechatUid = map["uid"]
                    wechatUnionId = wechatUid
                    wechatOpenId = wechatUid
                    loginType = 3
                }
                else -> {
                }
            }
            wechatAccessToken = map["accessToken"]
            val data = handInfo(map)
            // Only the string form is kept; it is not part of the binding request.
            wechatInfoJson = data.toString()

//          获取微信授权后的信息去绑定。
            var uid: Int? = UserInfoDBHelper.getUser().user_id
            wechatUid = uid.toString()
            var token: String = UserInfoDBHelper.getUser().user_token

            val timestamp: String = (System.currentTimeMillis() / 1000).toString()

            var nonce: String = StringUtil.getRadomString()

            // A TreeMap keeps the keys in sorted order; it must hold the same seven values that
            // are posted, since the usersign sent is createSign of this map.
            val params: MutableMap<String, String> = TreeMap()
            params["actoken"] = wechatAccessToken.toString()
            params["openid"] = wechatOpenId.toString()
            params["unionid"] = wechatUnionId.toString()
            params["uid"] = wechatUid.toString()
            params["token"] = token

            params["timestamp"] = timestamp
            params["nonce"] = nonce
            Log.e("weixininfo1", wechatOpenId.toString())
            Log.e("weixininfo2", wechatUnionId.toString())


            OkGo.post<String>("https://passport.example/V3/checkWeChat.ashx")
                    .params("actoken", wechatAccessToken)
                    .params("openid", wechatOpenId)
                    .params("unionid", wechatUnionId)
                    .params("uid", wechatUid)
                    .params("token", token)
                    .params("timestamp", timestamp)
                    .params("nonce", nonce)
                    .params("usersign", MD5Util.createSign(params))
                    .execute(object : StringCallback() {
                        override fun onSuccess(response: Response<String>?) {
                            // The body is parsed without a try block, unlike changeNickname.
                            var result: String = response!!.body()
                            var `object` = JSONObject(result)
                            var code = `object`.getInt("code")
                            if (code == 1) {
                                showToast(`object`.getString("msg"))

                            } else {
                                showToast(`object`.getString("msg"))

                            }

                        }
                    })

        }

        // Cancelling authorisation leaves this screen only when no user is logged in: it opens the
        // login screen and finishes with a fade transition.
        override fun onCancel(platform: SHARE_MEDIA, i: Int) {
            showToast("授权取消")
            if (!UserInfoDBHelper.isLogined()) {
                startActivity(Intent(this@ActivityMyInfoEditor, ActivityUserLogin::class.java))
                finish()
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            }
        }

        override fun onError(platform: SHARE_MEDIA, i: Int, throwable: Throwable) {
            showToast("授权失败")
        }
    }

    /**
     * Opens the bottom popup whose three entries call the gender handlers below.
     */
    private fun onSexClick(view: View) {
        showSexMenu()
    }

    private fun onHeaderClick(view: View) {
        // The request code must match the picture branch in onActivityResult.
        mupPicSetting.setting.forResult(PictureConfig.CHOOSE_REQUEST)
    }

    /**
     * datePicker is null until initView has run, in which case nothing is shown.
     */
    private fun onBirthdayClick(view: View) {
        datePicker?.show()
    }

    /**
     * The new number shows up through onResume when this screen comes back.
     */
    private fun onPhoneClick(view: View) {
        startActivity(Intent(this@ActivityMyInfoEditor, ActivityFixPhone::class.java))
    }

    private fun onTrueNameClick(view: View) {
        //弹出对话框-修改姓名
        DialogEditorName(this@ActivityMyInfoEditor, "请输入您的真实姓名", UserInfoDBHelper.getUser().user_true_name, object : DialogEditorName.onBtnClickListener {
            override fun onSure(newName: String) {
                InputUtils.hideCommentSoftInput(this@ActivityMyInfoEditor)
                val user = UserInfoDBHelper.getUser()
                // The name is trimmed before saving; saveUserInfo writes it back into the view
                // only after the server accepts it.
                user.user_true_name = newName.trim()
                saveUserInfo(user, null)
            }

            override fun onExit() {

            }
        }).show()
    }

    /**
     * 1000 blocks editing while a change is under review, any other non-zero count opens the edit
     * dialog, and 0 shows the purchase prompt.
     */
    private fun onNameClick(view: View) {
        if (changeNameNum == 1000) {
            showToast("正在审核中，请等通过审核后操作")
        } else if (changeNameNum != 0) {
            //弹出对话框
            DialogEditorName(this@ActivityMyInfoEditor, "请输入您的新昵称", UserInfoDBHelper.getUser().user_NickName, object : DialogEditorName.onBtnClickListener {
                override fun onSure(newName: String) {

                    InputUtils.hideCommentSoftInput(this@ActivityMyInfoEditor)
                    //请求接口
                    changeNickname(newName)
                }

                override fun onExit() {

                }
            }).show()
        } else {
            showNicknameChangeDialog()
        }

    }

    /**
     * Request code 100 pairs with the branch in onActivityResult that also requires result code
     * 100.
     */
    private fun onAddressClick(view: View) {
        val addressFixIntent = Intent(this@ActivityMyInfoEditor, ActivityFixUserAddress::class.java)
        addressFixIntent.putExtra("user_addressto", UserInfoDBHelper.getUser().user_address)
        startActivityForResult(addressFixIntent, 100)
    }

    /**
     * Reads province.json from the app, parses it into options1Items, then builds one city list
     * and one area list for each province. For example, a province with two cities, the second
     * without areas, adds [c1, c2] to cityNames and [[a1, a2], [""]] to areaNames.
     */
    private fun loadCityData() {
        val parseJson = JsonParseUtil
        val JsonData = parseJson.getJson(this@ActivityMyInfoEditor, "province.json")
        options1Items = parseJson.parseData(JsonData)
        for (i in options1Items.indices) {
            val CityList: ArrayList<String> = ArrayList()//该省的城市列表（第二级）
            val Province_AreaList = ArrayList<ArrayList<String>>() //该省的所有地区列表（第三级）
            for (c in 0 until options1Items[i].cityList.size) { //遍历该省份的所有城市
                val city_Name: String = options1Items[i].cityList[c].name
                CityList.add(city_Name) //添加城市
                val City_AreaList = ArrayList<String>() //该城市的所有地区列表
                //如果无地区数据，添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (options1Items[i].cityList[c]?.area == null || options1Items[i].cityList[c]?.area?.size == 0) {
                    City_AreaList.add("")
                } else {
                    for (d in 0 until options1Items[i].cityList[c].area.size) { //该城市对应地区所有数据
                        val AreaName = options1Items[i].cityList[c].area[d]
                        City_AreaList.add(AreaName) //添加该城市所有地区数据
                    }
                }
                Province_AreaList.add(City_AreaList) //添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            cityNames.add(CityList)
            /**
             * 添加地区数据
             */
            areaNames.add(Province_AreaList)
        }

    }

    /**
     * Builds a sorted signing map and a POST with the same parameters. On code 1 the row switches
     * to the under-review state and changeNameNum becomes 1000; the stored nickname is not changed
     * here.
     */
    private fun changeNickname(newName: String) {
        InputUtils.hideSoftKeyboard(this@ActivityMyInfoEditor)

        //请求接口
        val user: UserInfo = UserInfoDBHelper.getUser()

        val timestamp: String = (System.currentTimeMillis() / 1000).toString()

        var nonce: String = StringUtil.getRadomString()

        // Every value added here must also be sent with the request, with the same encoding,
        // because usersign is computed over this map.
        val params: MutableMap<String, String> = TreeMap()
        params["uid"] = user.user_id.toString()
        params["timestamp"] = timestamp
        params["token"] = user.user_token
        params["nonce"] = nonce
        params["yzm"] = "123456"
        params["account"] = user.user_phone_number
        // Values are URL-encoded in the map and again, identically, in the request, so the signed
        // text matches the posted text.
        params["username"] = URLEncoder.encode(user.user_Real_Name, "UTF-8")
        params["usernickname"] = URLEncoder.encode(user.user_NickName, "UTF-8")
        params["nickname"] = URLEncoder.encode(newName, "UTF-8")

        var request: PostRequest<String> = OkGo.post<String>("https://passport.example/v2/app/savenickname.ashx")
                .params("uid", user.user_id)
                .params("timestamp", timestamp)
                .params("token", user.user_token)
        var from = intent.getIntExtra("from", 1)
        // The action entry must be added to the map before createSign runs, or the posted action
        // would not be covered by usersign.
        if (from == 0) {
            params["action"] = "notelunickname"
            request.params("action", "notelunickname")
        }
        request.params("usersign", MD5Util.createSign(params))
                .params("nonce", nonce)
                .params("account", user.user_phone_number)
                .params("yzm", "123456")
                .params("username", URLEncoder.encode(user.user_Real_Name, "UTF-8"))
                .params("usernickname", URLEncoder.encode(user.user_NickName, "UTF-8"))
                .params("nickname", URLEncoder.encode(newName, "UTF-8"))
                .execute(object : StringCallback() {

                    override fun onSuccess(response: Response<String>) {
                        // A body that is not JSON, or lacks code or msg, is caught here and only
                        // printed, so the user sees no message.
                        try {
                            val jsonObject = JSONObject(response.body())
                            val code = jsonObject.getInt("code")
                            val msg = jsonObject.getString("msg")
                            if (code == 1) {
                                showToast(msg)
                                user_name.setPadding(0, 0, 20, 0)
                                change_name_to.visibility = View.GONE
                                changeNameNum = 1000

                                change_name_state.visibility = View.VISIBLE
                            } else if (msg != null) {
                                showToast(msg)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }

                })
    }

    private fun loadNameChangeState() {
        // Runs asynchronously from initData; until it answers, changeNameNum stays 0, so a tap on
        // the name row meanwhile shows the purchase prompt.
        mUserInfoEditorHelper.getIsChangeName(object : UserInfoEditorHelper.GetIsChangeName {
            override fun onSuccess(pStatusCode: Int, user_NickNameState: Int, user_RemainingNumber: Int, user_UserNickname: String, user_NickNameIsNormal: Int) {
                // This helper reports success as 200, unlike the 1 used by the EditUserInfo
                // callbacks.
                if (pStatusCode == 200) {

                    user_name.setText(user_UserNickname)
                    UserInfoDBHelper.saveUserNickName(user_UserNickname)

                    // State 0 means a change is under review; it gets the same padding, hidden
                    // arrow and 1000 marker that a successful changeNickname sets.
                    if (user_NickNameState == 0) {
                        change_name_to.visibility = View.GONE
                        user_name.setPadding(0, 0, 20, 0)
                        change_name_state.visibility = View.VISIBLE
                        changeNameNum = 1000
                    } else {
                        changeNameNum = user_RemainingNumber
                        change_name_state.visibility = View.GONE
                    }
                }

            }

            override fun onFailure(pStatusCode: Int) {

            }
        })
    }

    /**
     * Inflates R.layout.pop_menu and shows it full width at the bottom of R.id.layout with the
     * background darkened. The popup is passed to each entry's handler so that a successful save
     * can close it.
     */
    private fun showSexMenu() {
        val contentView: View
        val inflater = LayoutInflater.from(this)
        contentView = inflater.inflate(R.layout.pop_menu, null)
        //处理弹窗逻辑
        var popupWindow = CustomPopWindow.PopupWindowBuilder(this).setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//显示大小
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.80f) // 控制亮度
                .create()
                .showAtLocation(findViewById<LinearLayout>(R.id.layout), Gravity.BOTTOM, 0, 0)


        // The entry with id sex_male stores code 0 and shows 保密.
        contentView.findViewById<TextView>(R.id.sex_male)?.setOnClickListener { onSexSecretClick(popupWindow, it) }
        contentView.findViewById<TextView>(R.id.male)?.setOnClickListener { onSexMaleClick(popupWindow, it) }
        contentView.findViewById<TextView>(R.id.female)?.setOnClickListener { onSexFemaleClick(popupWindow, it) }
    }

    private fun onSexSecretClick(pop: CustomPopWindow?, view: View) {
        //选择性别
        findViewById<TextView>(R.id.user_sex)?.text = "保密"
        // Each handler reads a fresh stored user, changes only the gender, and leaves persisting
        // to saveUserInfo.
        val user: UserInfo = UserInfoDBHelper.getUser()
        user.user_Gender = 0
        saveUserInfo(user, pop)
    }

    private fun onSexMaleClick(pop: CustomPopWindow?, view: View) {
        //选择性别
        findViewById<TextView>(R.id.user_sex)?.text = "男"
        val user: UserInfo = UserInfoDBHelper.getUser()
        user.user_Gender = 1
        saveUserInfo(user, pop)
    }

    private fun onSexFemaleClick(pop: CustomPopWindow?, view: View) {
        //选择性别
        findViewById<TextView>(R.id.user_sex)?.text = "女"
        val user: UserInfo = UserInfoDBHelper.getUser()
        user.user_Gender = 2
        saveUserInfo(user, pop)
    }

    /**
     * Mode 3 with no file sends the whole user. On status 1 it shows a toast, refreshes the
     * real-name view, saves the user locally and closes the popup. Status -1 logs out; any other
     * status does nothing and leaves the popup open.
     */
    private fun saveUserInfo(userInfo: UserInfo, pop: CustomPopWindow?) {
        mUserInfoEditorHelper.EditUserInfo(this@ActivityMyInfoEditor, userInfo, 3, null, object : UserInfoEditorHelper.UserIcon {
            override fun onSuccess(pStatusCode: Int, pRequestString: String) {
                when (pStatusCode) {
                    1 -> {
                        showToast("保存成功")
                        // This runs after every successful save, not only real-name edits, and
                        // rewrites that view from the saved user.
                        findViewById<TextView>(R.id.user_true_name).text = (userInfo.user_true_name.trim()).toString()
                        //更新用户信息
                        UserInfoDBHelper.saveLoginUser(userInfo)
                        pop?.dissmiss()
                    }
                    -1 -> {
                        UserInfoDBHelper.logout2()
                        showToast("您的登录已过期，请重新登录!")
                        startActivity(Intent(this@ActivityMyInfoEditor, ActivityUserLogin::class.java))
                    }
                    else -> {
                    }
                }
            }

            // A network failure shows a toast; the earlier optimistic view update stays on
            // screen.
            override fun onFailure() {
                showToast("网络错误，请稍后再试！")
            }
        })
    }

    /**
     * 处理三方返回数据
     */
    fun handInfo(data: Map<String, String>): Map<String, String?> {
        val mUserBaseDate: HashMap<String, String?> =  HashMap()
        mUserBaseDate.put("profile_image_url", data!!.get("profile_image_url"))  //用户头像
        mUserBaseDate.put("description", data!!.get("description"))
        mUserBaseDate.put("screen_name", data!!.get("screen_name"))    //name
        mUserBaseDate.put("location", data!!.get("location"))          //地址
        mUserBaseDate.put("access_token", data!!.get("access_token"))
        mUserBaseDate.put("verified", data!!.get("verified"))
        mUserBaseDate.put("uid", data!!.get("uid"))                    //id
        mUserBaseDate.put("gender", data!!.get("gender"))              //性别
        mUserBaseDate.put("usid", data!!.get("usid"))
        mUserBaseDate.put("favourites_count", data!!.get("favourites_count"))
        mUserBaseDate.put("statuses_count", data!!.get("statuses_count"))
        mUserBaseDate.put("friends_count", data!!.get("friends_count"))

        return mUserBaseDate
    }

    /**
     * Request code 200 pairs with the onActivityResult branch that also requires result code 200.
     */
    private fun onIntroduceClick(view: View) {
        val introduceFixIntent = Intent(this@ActivityMyInfoEditor, ActivityFixUserIntroduction::class.java)
        introduceFixIntent.putExtra("user_introduceto", UserInfoDBHelper.getUser().user_signature)
        startActivityForResult(introduceFixIntent, 200)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onCityPicked(options1: Int, option2: Int, options3: Int, v: View) {//返回的分别是三个级别的选中位置

        // The three names are joined with no separator; for a city without areas the third part is
        // the empty string added in loadCityData, so only province and city appear.
        val tx = (options1Items[options1].pickerViewText + cityNames[options1][option2] + areaNames[options1][option2][options3])
        findViewById<TextView>(R.id.user_city)?.text = tx
        //更新用户信息
        val user: UserInfo = UserInfoDBHelper.getUser()
        user.user_location = tx
        saveUserInfo(user, null)
    }

    /**
     * Builds a new picker on every call; setPicker needs the three lists aligned by index, which
     * loadCityData provides.
     */
    private fun showCityPicker() {
        val pvOptions = OptionsPickerView.Builder(this) { options1, option2, options3, v ->
            onCityPicked(options1, option2, options3, v)
        }
                .setTitleText("城市选择")
                .setCancelColor(resources.getColor(R.color.news_list_title_color))
                .setSubmitColor(resources.getColor(R.color.news_list_title_color))
                .setTitleColor(resources.getColor(R.color.news_list_title_color))
                .setTitleBgColor(resources.getColor(R.color.color_primary_app))
                .setBgColor(resources.getColor(R.color.color_primary_app))
                .setDividerColor(resources.getColor(R.color.color_toolbar_divider))
                .setTextColorCenter(resources.getColor(R.color.color_primary_day_blue))
                .setContentTextSize(20).build()
        pvOptions.setPicker(options1Items, cityNames, areaNames)
        pvOptions.show()
    }

    private fun onFix_city() {

        // The data must be loaded before the picker is built, because setPicker reads the three
        // lists immediately.
        loadCityData()
        showCityPicker()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Both the request code and the result code must be 100; the address is saved and shown
        // from the extra "user_address".
        if (requestCode == 100 && resultCode == 100) {
            val user = UserInfoDBHelper.getUser()
            user.user_address = data?.getStringExtra("user_address")
            saveUserInfo(user, null)
            findViewById<TextView>(R.id.user_address).text = data?.getStringExtra("user_address")
        }
        // Both codes must be 200; the signature comes from the extra "user_introduction".
        if (requestCode == 200 && resultCode == 200) {
            val user = UserInfoDBHelper.getUser()
            user.user_signature = data?.getStringExtra("user_introduction")
            saveUserInfo(user, null)
            findViewById<TextView>(R.id.user_signature).text = data?.getStringExtra("user_introduction")
        }
        // 图片选择结果回调
        if (data != null && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Only the first selected item is used; if it has no compressed path, nothing is
            // stored, shown or uploaded.
            val compressPath: String? = PictureSelector.obtainMultipleResult(data)[0].compressPath
            if (compressPath != null) {
//                将返回图片储存在本地
                SPUtils.put(this@ActivityMyInfoEditor, "head_icon", compressPath)

//                设置图片
                val file = File(compressPath)
                // The picked image is shown from the local file right away, before the upload
                // result is known.
                Glide.with(this)
                        .load(file)
                        .into(user_head)
                this@ActivityMyInfoEditor.uploadAvatar(compressPath);
            }
        }

    }

    override fun onBackPressed() {
        // When images is set, the first image's path is returned with result code 1 before
        // finishing.
        if (images != null) {
            //把选择的图片集合返回
            val intent = Intent()
            intent.putExtra("result", images!![0].path)
            setResult(1, intent)
        }
        finish()
    }

    /**
     * This runs on every return to the screen, so a number changed in ActivityFixPhone shows up.
     * The stored number is masked the same way as in initData.
     */
    override fun onResume() {
        super.onResume()
        val phone = UserInfoDBHelper.getUser().user_phone_number
        findViewById<TextView>(R.id.user_phone_number).text = if (phone == "") "" else HideDataUtil.hidePhoneNo(phone)
    }

    companion object {
        //从本地选择
        val REQUEST_CODE_SELECT = 100
    }

}
