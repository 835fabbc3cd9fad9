/*
 * Collects a new account's profile (nickname, sex, birthday, location, avatar) and sends it for
 * registration. initData reads the phone number, password, code and a "from" marker from the
 * launching Intent, wires every view, and builds the date picker once; the city picker is built
 * from a bundled JSON asset on each tap of the location field. Chosen values are kept in the
 * views' text and in fields such as user_sex and userIconPath, and submitRegister reads them only
 * when the button is pressed. An avatar goes from takePhoto through compression to startCrop, and
 * onActivityResult then shows the cropped image and stores its path.
 */
package com.solsanix.news.client.login

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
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
import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.R
import com.solsanix.news.client.databinding.ActivityUserInfoSetBinding
import com.solsanix.news.client.http.RegisterHelper
import com.solsanix.news.client.http.UserInfoEditorHelper
import com.solsanix.news.client.model.ImageItem
import com.solsanix.news.client.model.bean.JsonBeanCity
import com.solsanix.news.client.util.JsonParseUtil
import com.solsanix.news.client.util.MyImageGlideEngine
import com.solsanix.news.client.util.file.uriToFile
import com.solsanix.news.client.util.luban.Luban
import com.solsanix.news.client.util.luban.OnCompressListener
import com.solsanix.news.client.view.image.UpPicSetting
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.yalantis.ucrop.UCrop

import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

import org.json.JSONObject

class ActivityUserInfoSet : ActivityBase<ActivityUserInfoSetBinding>() {

    /**
     * Created in initData; being lateinit, any read before initData runs throws.
     */
    lateinit var mupPicSetting: UpPicSetting

    /**
     * Filled in initData from Intent extras; getStringExtra returns null for a missing extra and
     * toString turns that into the text "null", not an empty string.
     */
    var phoneNum: String = ""
    var pwd: String = ""
    var phonecode: String = ""
    /**
     * 1 for man and 2 for woman, set by the rgSex listener; it starts at 1, so submitting without
     * touching the group sends "1".
     */
    var user_sex: Int = 1
    var from: String = ""
    var uid: String = ""
    var unionid: String = ""
    var openid: String = ""
    /**
     * submitRegister calls toInt on this for the "other" path, so a non-numeric value, including
     * "null" from a missing extra, throws NumberFormatException there.
     */
    var typeid: String = ""
    /**
     * Empty until a crop succeeds in onActivityResult; sent as is with either registration
     * request.
     */
    var userIconPath: String = ""

    val birthday = Calendar.getInstance()

    private var timePicker: TimePickerView? = null
    /**
     * Filled by loadCityData and read in parallel by index: cityNames[i] lists the cities of
     * provinces[i], and areaNames[i][j] lists the areas of city j of that province.
     */
    private var provinces: ArrayList<JsonBeanCity> = ArrayList() // 解析后的省份数据
    private val cityNames: ArrayList<ArrayList<String>> = ArrayList() // 解析后的市名数据
    private val areaNames: ArrayList<ArrayList<ArrayList<String>>> =
        ArrayList() // 解析后的区名数据

    /**
     * 通过TimePicker设置日期
     */
    @SuppressLint("SetTextI18n")
    private fun initDatePicker() {
        val selectedDate = Calendar.getInstance()

        val startDate = Calendar.getInstance()
        // Calendar months are zero-based, so this sets the earliest selectable date to 1 February
        // 1920.
        startDate[1920, 1] = 1

        val endDate = Calendar.getInstance()
        // The end date is today, so no date after today can be picked.
        endDate[selectedDate[Calendar.YEAR], selectedDate[Calendar.MONTH]] =
            selectedDate[Calendar.DAY_OF_MONTH]

        // The callback formats the chosen Date as yyyy-MM-dd, so 5 March 1990 becomes
        // "1990-03-05"; that text in userBirthday is what submitRegister sends.
        timePicker = TimePickerView.Builder(
            this
        ) { date, _ ->
            val format = SimpleDateFormat("yyyy-MM-dd")
            val time = format.format(date)
            binding.userBirthday?.text = time
        }
            .setDate(selectedDate)// 如果不设置的话，默认是系统时间
            .setRangDate(startDate, endDate)// 起始终止年月日设定
            .setLayoutRes(
                R.layout.pickerview_custom_lunar
            ) { v: View ->
                val tvFinish =
                    v.findViewById<TextView>(R.id.tv_finish)
                val ivCancel =
                    v.findViewById<ImageView>(R.id.iv_cancel)
                // returnData hands the wheels' current date to the callback above before the
                // dialog closes, so the birthday text is written first.
                tvFinish.setOnClickListener {
                    //返回数据
                    timePicker?.returnData()
                    timePicker?.dismiss()
                }
                ivCancel.setOnClickListener {
                    timePicker!!.dismiss()
                }
                val cbLunar =
                    v.findViewById<CheckBox>(R.id.cb_lunar)
                // Lunar mode is toggled from the picker's own current state rather than from
                // isChecked; the column weights then become year 0.8 with the rest 1 when checked,
                // or 1.1 when unchecked.
                cbLunar.setOnCheckedChangeListener { _, isChecked ->
                    //设置是否显示农历，这里实际上是使阴阳历切换
                    if (timePicker != null) {
                        timePicker!!.setLunarCalendar(
                            !timePicker!!.isLunarCalendar
                        )
                    }
                    //动态设置时间选择器各个控件的权重和可缺省属性，这里是根据是否选中农历按钮，对应改变年月日的宽度权重，实际上也可以直接写死
                    setPickerWeights(
                        v,
                        0.8f,
                        if (isChecked) 1f else 1.1f
                    )
                }
            }
            .setType(
                booleanArrayOf(
                    true,
                    true,
                    true,
                    false,
                    false,
                    false
                )
            )//显示类型 默认全部显示 false为隐藏
            .setLunarCalendar(false)
            .isCenterLabel(false)//是否只显示中间的label，默认每个item控件都显示，若设置只显示中间label，会为每个item都添加相同的label
            .setSubmitColor(resources.getColor(R.color.news_list_title_color))
            .setTitleColor(resources.getColor(R.color.news_list_title_color))
            .setTitleSize(16)
            .setTitleBgColor(resources.getColor(R.color.color_primary_app))
            .setBgColor(resources.getColor(R.color.color_primary_app))
            .setDividerColor(resources.getColor(R.color.color_toolbar_divider))
            .setTextColorCenter(resources.getColor(R.color.color_primary_day_yellow))
            .build()
    }

    // 动态设置时间选择器各个控件的权重和可缺省属性
    private fun setPickerWeights(v: View, yearWeight: Float, defaultWeight: Float) {
        // The first child of the timepicker row is taken as the year column and gets yearWeight;
        // every later child gets defaultWeight. Each child's params are cast to
        // LinearLayout.LayoutParams and assigned back so the new weight is applied.
        val timepicker = v.findViewById<ViewGroup>(R.id.timepicker)
        val yearStub = timepicker.getChildAt(0)
        val yearLayoutParams = yearStub.layoutParams as LinearLayout.LayoutParams
        yearLayoutParams.weight = yearWeight
        yearStub.layoutParams = yearLayoutParams
        val count = timepicker.childCount
        for (i in 1 until count) {
            val child = timepicker.getChildAt(i)
            val layoutParams = child.layoutParams as LinearLayout.LayoutParams
            layoutParams.weight = defaultWeight
            child.layoutParams = layoutParams
        }
    }

    override fun initData() {
        val window = window
        val decorView = window.decorView
        // These flags let the content draw under the status bar, which is then made transparent so
        // the layout shows through it.
        val option =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        decorView.systemUiVisibility = option
        window.statusBarColor = Color.TRANSPARENT
        supportActionBar?.hide()
        pwd = intent.getStringExtra("pwd").toString()
        phoneNum = intent.getStringExtra("phonenum").toString()
        phonecode = intent.getStringExtra("phonecode").toString()
        from = intent.getStringExtra("from").toString()
        // Only the "other" path carries the third-party identifiers; on any other value uid,
        // openid, unionid and typeid stay empty, and submitRegister uses a different helper.
        if (from == "other") {
            uid = intent.getStringExtra("uid").toString()
            openid = intent.getStringExtra("openid").toString()
            unionid = intent.getStringExtra("unionid").toString()
            typeid = intent.getStringExtra("typeid").toString()
        }
        mupPicSetting = UpPicSetting(this)
        initDatePicker()
        binding.userBirthday.setOnClickListener {
            timePicker?.show()
        }

        // Each tap parses the city asset and then opens the three-column picker over the resulting
        // lists.
        binding.etUserLocation.setOnClickListener {
            loadCityData()
            showCityPicker()
        }
        binding.radomName.setOnClickListener {
            setRadomName()
        }
        binding.tvRadomName.setOnClickListener {
            setRadomName()
        }
        binding.ivUserHeadeChange.setOnClickListener {
        }
        // When images is set, the first image's path is returned under "result" with result code 1
        // before closing, the same as onBackPressed.
        binding.toolbar.icBack?.setOnClickListener {
            if (null != images) {
                val intent = Intent()
                intent.putExtra("result", images!![0].path)
                setResult(1, intent)
            }
            finish()
        }
        binding.rgSex.setOnCheckedChangeListener { _, i ->
            when (i) {
                R.id.rb_user_sex_man -> {
                    user_sex = 1
                }

                R.id.rb_user_sex_woman -> {
                    user_sex = 2
                }
            }
        }
        binding.btRegister.setOnClickListener {
            submitRegister()
        }
        // Setting the name text from setRadomName also runs this watcher, so a fetched nickname
        // can enable the button.
        binding.etUserName?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The button needs at least two characters: "A" keeps it disabled with the dim
                // style, "Al" enables it with the light style.
                if (s.length > 1) {
                    binding.btRegister?.run {
                        isEnabled = true
                        setBackgroundResource(R.drawable.bg_login_bt_light)
                        binding.btRegister.setTextColor(resources.getColor(R.color.user_login_tv_color))
                    }
                } else {
                    binding.btRegister?.run {
                        isEnabled = false
                        setBackgroundResource(R.drawable.bg_login_bt)
                        binding.btRegister.setTextColor(resources.getColor(R.color.user_login_light_tv_color))
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
    }

    internal var images: ArrayList<ImageItem>? = null

    /**
     * Chooses the request by how the screen was opened: "other" uses RegisterHelper with the
     * third-party ids and a numeric typeid; anything else uses UserInfoEditorHelper with phone,
     * code and password.
     */
    private fun submitRegister() {
        if (from == "other") {
            val registerHelper = RegisterHelper()
            registerHelper.fightNewUser2(
                phonecode,
                phoneNum,
                uid,
                openid,
                unionid,
                typeid.toInt(),
                user_sex.toString(),
                binding.userBirthday.text.toString(),
                binding.etUserLocation.text.toString(),
                binding.etUserName.text.toString(),
                pwd,
                userIconPath,
                object : RegisterHelper.FitUser {
                    override fun onFailure() {
                        showToast("网络错误，请稍后再试！")
                    }
                    override fun onSuccess(
                        pStatusCode: Int,
                        msg: String?
                    ) {
                        // RegisterHelper success is status 200; any other status shows the server
                        // message, which becomes "null" if msg is null.
                        if (pStatusCode == 200) {
                            showToast("注册成功，快去登陆吧")
                            startActivity(Intent(this@ActivityUserInfoSet, ActivityUserLogin::class.java))
                            finish()
                        } else {
                            showToast(msg.toString())
                        }
                    }
                })
        } else {
            val userInfoEditorHelper = UserInfoEditorHelper()
            userInfoEditorHelper.setUserInfo(
                this@ActivityUserInfoSet,
                phoneNum,
                phonecode,
                user_sex.toString(),
                binding.userBirthday.text.toString(),
                binding.etUserLocation.text.toString(),
                binding.etUserName.text.toString(),
                pwd,
                userIconPath,
                object : UserInfoEditorHelper.UserIcon {
                    override fun onFailure() {
                        Toast.makeText(
                            this@ActivityUserInfoSet,
                            "网络错误，请稍后再试！",
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }

                    override fun onSuccess(
                        pStatusCode: Int,
                        pRequestString: String
                    ) {
                        // UserInfoEditorHelper success is status 1, unlike the 200 on the other
                        // path; either way success opens the login screen and closes this one.
                        if (pStatusCode == 1) {
                            showToast("注册成功，快去登陆吧")
                            startActivity(Intent(this@ActivityUserInfoSet, ActivityUserLogin::class.java))
                            finish()
                        } else {
                            Toast.makeText(
                                this@ActivityUserInfoSet, pRequestString,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                })
        }
    }

    /**
     * 解析城市数据
     */
    private fun loadCityData() {
        // 从asset目录下的json文件中加载城市数据
        val json = JsonParseUtil.getJson(
            this,
            "province.json"
        )
        // Builds the nested name lists from the parsed provinces: for each province one list of
        // city names, and for each city one list of area names.
        provinces = JsonParseUtil.parseData(json)
        for (i in provinces.indices) {
            val cityList = ArrayList<String>()
            val provinceAreaList = ArrayList<ArrayList<String>>()
            for (j in 0 until provinces[i].cityList.size) {
                val cityName = provinces[i].cityList[j].name
                cityList.add(cityName)
                val cityAreaList: ArrayList<String> = ArrayList()
                // A city with no areas gets a single "" entry so the third column always has an
                // item and index 0 stays valid; the address then ends with the city name.
                if (provinces[i].cityList[j].area == null
                    || provinces[i].cityList[j].area.size == 0
                ) {
                    cityAreaList.add("")
                } else {
                    for (k in 0 until provinces[i].cityList[j].area.size) {
                        cityAreaList.add(provinces[i].cityList[j].area[k])
                    }
                }
                provinceAreaList.add(cityAreaList)
            }
            cityNames.add(cityList)
            areaNames.add(provinceAreaList)
        }
    }

    /**
     * 通过OptionsPicker设置地址选择
     */
    private fun showCityPicker() {
        // The three indexes select along the parallel lists; for example (0, 2, 1) joins province
        // 0's text, city 2 of it and area 1 of that city with no separator.
        val pvOptions = OptionsPickerView.Builder(this) { options1, options2, options3, _ ->
            val address =
                provinces[options1].pickerViewText + cityNames[options1][options2] + areaNames[options1][options2][options3]
            binding.etUserLocation?.text = address
        }
            .setTitleText("城市选择")
            .setCancelColor(resources.getColor(R.color.news_list_title_color))
            .setSubmitColor(resources.getColor(R.color.news_list_title_color))
            .setTitleColor(resources.getColor(R.color.news_list_title_color))
            .setTitleBgColor(resources.getColor(R.color.color_primary_app))
            .setBgColor(resources.getColor(R.color.color_primary_app))
            .setDividerColor(resources.getColor(R.color.color_toolbar_divider))
            .setTextColorCenter(resources.getColor(R.color.color_primary_day_blue))
            .setContentTextSize(20)
            .build()

        //三级联动效果
        pvOptions.setPicker(provinces, cityNames, areaNames)
        pvOptions.show()
    }

    fun setRadomName() {
        // Requests a random nickname; on success it replaces the name field's text.
        OkGo.get<String>("https://passport.newsapp.example/v3/login/getRandomNickName.ashx").execute(
            object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    // The reply must be {"data":{"nickName":...}}. On any other reply, as on a
                    // network error, the name field is left unchanged.
                    try {
                        val jsonObject = JSONObject(response?.body())
                        val dataObject = jsonObject.getJSONObject("data")
                        val nickName = dataObject.getString("nickName")
                        binding.etUserName.setText(nickName)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onError(response: Response<String>?) {
                }
            }
        )
    }

    /**
     * Each crop writes to a new JPEG in cacheDir named with the current millisecond time, so
     * earlier results are not overwritten.
     */
    private fun startCrop(sourceUri: Uri) {
        val destinationUri =
            Uri.fromFile(File(cacheDir, "cropped_${System.currentTimeMillis()}.jpg"))
        val options = UCrop.Options()
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
        options.setCompressionQuality(90)
        options.setFreeStyleCropEnabled(false)
        options.setHideBottomControls(true)

        // Forces a square crop no larger than 200 by 200 pixels; the result returns to
        // onActivityResult under UCrop.REQUEST_CROP.
        UCrop.of(sourceUri, destinationUri)
            .withAspectRatio(1f, 1f)
            .withMaxResultSize(200, 200)
            .withOptions(options)
            .start(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Success is handled only for the crop request code, while the error branch below checks
        // the result code alone.
        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            val resultUri: Uri? = UCrop.getOutput(data!!)
            resultUri?.let {
                Glide.with(this).load(it).into(binding.ivUserHeadeChange)
                // The output Uri comes from Uri.fromFile in startCrop, so its path is a file path
                // and is kept in userIconPath for submitRegister.
                userIconPath = File(it.path!!).absolutePath // 如果需要上传，保留使用
                val imgFile = userIconPath.let { path -> File(path) }
                if (imgFile != null) {
                    Glide.with(this)
                        .load(imgFile)
                        .into(binding.ivUserHeadeChange)
                }
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            val cropError = UCrop.getError(data!!)
            Toast.makeText(
                this,
                cropError?.message ?: "裁剪失败",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Mirrors the toolbar back button: when images is set, its first path is returned with result
     * code 1 before closing.
     */
    override fun onBackPressed() {
        if (null != images) {
            val intent = Intent()
            intent.putExtra("result", images!![0].path)
            setResult(1, intent)
        }
        finish()
    }

    /**
     * Opens the gallery for images, turns each picked item into a File, compresses the files, and
     * sends each compressed file on to startCrop.
     */
    fun takePhoto() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(MyImageGlideEngine.createGlideEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    val mediaFiles = result.filterNotNull()
                    val files = mutableListOf<File>()
                    for (media in mediaFiles) {
                        // Each item's path is parsed as a Uri and resolved to a File; items that
                        // give null are dropped before compression.
                        val uri = Uri.parse(media.path)
                        val file = uriToFile(this@ActivityUserInfoSet, uri)
                        if (file != null) {
                            files.add(file)
                        }
                    }
//对files进行压缩等操作
                    Luban.with(this@ActivityUserInfoSet)
                        .load(files)
                        .ignoreBy(100)
                        .setCompressListener(object : OnCompressListener {
                            override fun onStart() {}
                            // Each call carries one compressed file and opens a crop for it; a
                            // null file is skipped with no message.
                            override fun onSuccess(compressedFile: File?) {
//compressedFile指压缩后的单个文件
                                if (compressedFile != null) {
// 压缩后的图片交给裁剪
                                    val compressedUri = Uri.fromFile(compressedFile)
                                    startCrop(compressedUri)
                                }
                            }

                            override fun onError(e: Throwable?) {
                                // A compression failure only shows a toast; userIconPath keeps its
                                // previous value.
                                showToast("图片处理失败，请重试")
                            }

                        })
                        .launch()
                }

                override fun onCancel() {
                    // 取消选择
                }
            })
    }

    /**
     * Inflates this screen's view binding, which the screen's code reaches through binding.
     */
    override fun initBinding(): ActivityUserInfoSetBinding {
        return ActivityUserInfoSetBinding.inflate(layoutInflater)
    }

}
