/*
 * Runs a two-sided ID card capture screen. The user fills the front and back slots either by live
 * camera recognition or by picking a gallery image, which is then uploaded to a server for OCR.
 * The shared flag isFore records which slot the last tap chose, and every result path (capture
 * callback, gallery result, upload response) reads it to decide which side's state to update.
 * Front results also store the recognized name and number in _Name and _CardNo, and each side
 * keeps an image path. The submit button is enabled once both isForeSuc and isBgSuc are true;
 * tapping it passes the four values to ActivityUserVerify and closes this screen.
 */
package com.solsanix.news.client.login

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.text.Html
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.appcompat.widget.Toolbar

import com.hjq.permissions.OnPermission
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.huawei.hms.mlplugin.card.icr.cn.MLCnIcrCapture
import com.huawei.hms.mlplugin.card.icr.cn.MLCnIcrCaptureConfig
import com.huawei.hms.mlplugin.card.icr.cn.MLCnIcrCaptureFactory
import com.huawei.hms.mlplugin.card.icr.cn.MLCnIcrCaptureResult
import com.solsanix.news.client.BaseActivity
import com.solsanix.news.client.R
import com.solsanix.news.client.http.RegisterHelper
import com.solsanix.news.client.model.bean.UserInfo
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.util.CameraUtils
import com.solsanix.news.client.util.ScreenUtils
import com.solsanix.news.client.util.StringUtil
import com.solsanix.news.client.view.dialog.SelectDialog
import com.solsanix.news.client.view.image.ImageDrawale
import com.solsanix.news.client.view.image.UpPicSetting
import com.pelsaria.commonutils.encrypt.MD5Util
import com.liveness.dflivenesslibrary.DFProductResult
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

import java.io.File
import java.util.Objects
import java.util.TreeMap

import org.json.JSONException
import org.json.JSONObject

class ActivityUserVerifyCard : BaseActivity() {

    var registerHelper: RegisterHelper? = null

    /**
     * Flipped by a tap on either the licence row or the agreement text; its value only picks the
     * checkbox background drawable.
     */
    var isChecked = false
    /**
     * Set to true by a successful camera capture or OCR reply for the front side, and never set
     * back to false in this class; together with isBgSuc it decides whether submit is enabled.
     */
    var isForeSuc: Boolean = false
    /**
     * Back-side counterpart of isForeSuc; a 1001 reply for the back also sets it.
     */
    var isBgSuc: Boolean = false

    /**
     * DF Result
     */
    protected var mResult: DFProductResult? = null
    /**
     * Assigned in initView; the gallery option in selectDialog dereferences it, so initView must
     * have run before that option is chosen.
     */
    lateinit var mupPicSetting: UpPicSetting
    override fun getLayoutId(): Int {
        return R.layout.activity_user_verify_card
    }

    /**
     * Wires the two card slots to selectDialog with type 1 for the front and 2 for the back, and
     * the two agreement views to one shared checkbox toggle.
     */
    override fun initData() {
        findViewById<ImageView>(R.id.card_fore).setOnClickListener {
            selectDialog(1)
        }
        findViewById<ImageView>(R.id.card_bg).setOnClickListener {
            selectDialog(2)
        }
        // This handler and the one on user_introduce flip the same flag, so a tap on either one
        // changes the checkbox.
        findViewById<RelativeLayout>(R.id.user_licence).setOnClickListener {
            isChecked = !isChecked
            if (isChecked) {
                findViewById<Button>(R.id.cb_permitted_login).setBackgroundResource(R.drawable.checkbox_checked)
            } else {
                findViewById<Button>(R.id.cb_permitted_login).setBackgroundResource(R.drawable.checkbox_unchecked)
            }
        }
        findViewById<TextView>(R.id.user_introduce).setOnClickListener {
            isChecked = !isChecked
            if (isChecked) {
                findViewById<Button>(R.id.cb_permitted_login).setBackgroundResource(R.drawable.checkbox_checked)
            } else {
                findViewById<Button>(R.id.cb_permitted_login).setBackgroundResource(R.drawable.checkbox_unchecked)
            }
        }
        // Html.fromHtml turns the markup into styled text with a link span; the text must be set
        // before StringUtil.setALink receives the view.
        findViewById<TextView>(R.id.user_introduce)?.text = Html.fromHtml("<p >我已阅读并同意《<a style=\"color:#0096F5;\" href=\"https://passport.example/about/user_authentication.html\" target=\"_blank\">实名认证服务协议</a>》</p>");
        StringUtil.setALink(this, findViewById(R.id.user_introduce))
    }

    /**
     * The submit state computed here reflects the flags at setup time only; every later capture or
     * upload result repeats the same check to refresh the button.
     */
    override fun initEvent() {
        findViewById<ImageView>(R.id.ic_back).setOnClickListener {
          finish()
        }
        if (isForeSuc && isBgSuc) {
            findViewById<Button>(R.id.btSubmit).isEnabled = true
            findViewById<Button>(R.id.btSubmit).setBackgroundResource(R.drawable.button_orange_tri)
        } else {
            findViewById<Button>(R.id.btSubmit).isEnabled = false
            findViewById<Button>(R.id.btSubmit).setBackgroundResource(R.drawable.button_orange_light_tri)
        }
        findViewById<Button>(R.id.btSubmit)?.setOnClickListener {
            openUserVerify()
        }
    }

    /**
     * The submit button starts disabled. FLAG_KEEP_SCREEN_ON stops the display from sleeping while
     * this window is visible, for example during a scan.
     */
    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.center_title).visibility = View.VISIBLE
        findViewById<TextView>(R.id.center_title).text = "实名认证"
        findViewById<Toolbar>(R.id.toolbar).elevation = 0f
        registerHelper = RegisterHelper()
        findViewById<Button>(R.id.btSubmit).isEnabled = false
        mupPicSetting = UpPicSetting(this)
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        CameraUtils.init(this);

    }

    /**
     * Only request code 188, the code passed to forResult in selectDialog, is handled; a null data
     * intent is ignored.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            when (requestCode) {
                188 -> {
                    // 图片选择结果回调

                    val selectList = PictureSelector.obtainMultipleResult(data)
                    val list: MutableList<LocalMedia> = ArrayList()
                    for (media in selectList) {
                        val localMedia = LocalMedia()
                        // The compressed copy's path is kept, so with compressQuality(60) both the
                        // preview and the uploaded file use the compressed image.
                        localMedia.path = media.compressPath
                        list.add(localMedia)
                        // isFore still holds the side chosen when the dialog was opened, because
                        // the picker returns to this same activity.
                        if (isFore){
                            forePath=localMedia.path
                            // The preview is built by ImageDrawale.createBitmap from the picked
                            // image and the user_viery_print drawable, with two empty strings as
                            // the last arguments.
                            findViewById<ImageView>(R.id.card_fore).setImageBitmap(
                                ImageDrawale.createBitmap(
                                    ImageDrawale.openImage(localMedia.path),
                                    (this.resources.getDrawable(R.drawable.user_viery_print) as BitmapDrawable).bitmap,
                                    "",
                                    ""
                                )
                            )
                        }else{
                            bgPath=localMedia.path
                            findViewById<ImageView>(R.id.card_bg).setImageBitmap(
                                ImageDrawale.createBitmap(
                                    ImageDrawale.openImage(localMedia.path),
                                    (this.resources.getDrawable(R.drawable.user_viery_print) as BitmapDrawable).bitmap,
                                    "",
                                    ""
                                )
                            )

                        }
                    }
                    // Previews are set first, then each picked file is sent for OCR; with
                    // maxSelectNum(1) the list normally holds one item.
                    uploadMedia(list)
                }
            }
        }
    }

    /**
     * Each item goes out as its own request carrying a one-file list, and each request reads
     * isFore at the moment it is built.
     */
    private fun uploadMedia(list: List<LocalMedia>) {
        for (localMedia in list) {
            val list: MutableList<File> = ArrayList()
            list.add(File(localMedia.path))
            uploadOcrImages(list)
        }
    }

    /**
     * True means the front slot (type 1), false the back (type 2). Every selectDialog call
     * overwrites it, and the capture callback, the gallery result and uploadOcrImages all read it.
     */
    var isFore: Boolean = true

    /**
     * 动态选择方式
     */
    fun selectDialog(type: Int) {
        val strings: MutableList<String> = ArrayList()
        strings.add("直接扫描")
        strings.add("从相册选取")
        // For example, a tap on card_bg passes 2, so isFore becomes false and the camera branch
        // calls startCapture with isFront false.
        isFore = type == 1
        val componentExample = SelectDialog(
            this, R.style.transparentFrameWindowStyle,
            onclick@{ parent, view, position, id ->
                when (position) {
                    0 -> {
                        if (XXPermissions.isHasPermission(
                                this@ActivityUserVerifyCard,
                                Permission.CAMERA
                            )
                        ) {
                            // Both branches amount to passing the current isFore as isFront; the
                            // reassignments leave the flag unchanged.
                            if (isFore) {
                                isFore = true
                                startCapture(callback, true)
                            } else {
                                isFore = false
                                startCapture(callback, false)
                            }
                        } else {

                            XXPermissions.with(this@ActivityUserVerifyCard)
                                .permission(Permission.CAMERA)
                                .request(object : OnPermission {
                                    override fun hasPermission(
                                        granted: List<String>,
                                        all: Boolean
                                    ) {
                                        // all is true only when every requested permission was
                                        // granted; a partial grant only shows a toast.
                                        if (all) {
                                            if (isFore) {
                                                isFore = true
                                                startCapture(callback, true)
                                            } else {
                                                isFore = false
                                                startCapture(callback, false)
                                            }

                                        } else {
                                            showToast("部分权限未正常授予，请在设置中进行设置后才能正常朗读")
                                        }
                                    }

                                    override fun noPermission(
                                        denied: List<String>,
                                        quick: Boolean
                                    ) {
                                        // quick selects the toast for a permanent refusal, which
                                        // the system will no longer prompt for; otherwise a plain
                                        // failure toast is shown.
                                        if (quick) {
                                            showToast("被永久拒绝授权，请手动授予权限后才能正常朗读")
                                        } else {
                                            showToast("获取权限失败，请授予权限后才能正常朗读")
                                        }
                                    }
                                })
                        }
                    }
                    // The gallery option needs both the external-storage write permission and the
                    // phone-state permission before the picker opens.
                    1 -> {
                        if (XXPermissions.isHasPermission(
                                this,
                                Permission.WRITE_EXTERNAL_STORAGE,
                                Permission.READ_PHONE_STATE,
                            )
                        ) {
                            // Opens the picker for one image at compression quality 60; the result
                            // returns through onActivityResult with code 188.
                            mupPicSetting.settingFeedback
                                .maxSelectNum(1)
                                .compressQuality(60)
                                .forResult(188)
                        } else {

                            XXPermissions.with(this)
                                .permission(
                                    Permission.WRITE_EXTERNAL_STORAGE,
                                    Permission.READ_PHONE_STATE,
                                )
                                .request(object : OnPermission {
                                    override fun hasPermission(
                                        granted: List<String>,
                                        all: Boolean
                                    ) {
                                        if (all) {
                                            mupPicSetting.settingFeedback
                                                .maxSelectNum(1)
                                                .compressQuality(60)
                                                .forResult(188)
                                        } else {
                                            showToast("部分权限未正常授予，请在设置中进行设置后才能正常朗读")
                                        }
                                    }

                                    override fun noPermission(
                                        denied: List<String>,
                                        quick: Boolean
                                    ) {
                                        if (quick) {
                                            showToast("被永久拒绝授权，请手动授予权限后才能正常朗读")
                                        } else {
                                            showToast("获取权限失败，请授予权限后才能正常朗读")
                                        }
                                    }
                                })
                        }
                    }
                }

            }, strings
        )
        componentExample.show()
    }

    /**
     * Sends one signed multipart POST per call. The side is captured in fore so the reply updates
     * the side that was asked for, even if isFore changes while the request is in flight.
     */
    private fun uploadOcrImages(list: List<File>) {
        // The side is decided from isFore at request time and kept in fore, which the response
        // handler reads when the reply arrives.
        val fore = isFore
        val side = if (fore) "face" else "back"
        // Seconds since the epoch, so 1700000000123 ms becomes "1700000000".
        val timestampStr = (System.currentTimeMillis() / 1000).toString()
        val nonce = StringUtil.getRadomString()
        // TreeMap keeps keys sorted (nonce, timestamp, token, uid), so the signature input order
        // does not depend on insertion order. side and file are not part of the signed map.
        val treeMap = TreeMap<String, String>()
        // requireNonNull throws NullPointerException when no stored user exists, before any
        // request is built.
        val info: UserInfo = Objects.requireNonNull<UserInfo>(UserInfoDBHelper.getUser())
        treeMap.put("uid", info.getUser_id().toString())
        treeMap.put("timestamp", timestampStr)
        treeMap.put("token",UserInfoDBHelper.getUser().getUser_token())
        treeMap.put("nonce", nonce)
        OkGo.post<String>("https://passport.example/V2/app/Ocr_api20230719.ashx")
            .params("side", side)
            .addFileParams("file", list)
            .params("uid", UserInfoDBHelper.getUser().getUser_id().toString())
            .params("nonce",nonce)
            .params("timestamp",timestampStr)
            .params("token",UserInfoDBHelper.getUser().getUser_token())
            .params("usersign", MD5Util.createSign(treeMap))
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    try {
                        val json = JSONObject(response.body())
                        // Code 1 counts as success for either side; for the front it also reads
                        // data.num and data.name into the fields passed on at submit.
                        if (json.getInt("code") == 1) {
                            if (fore) {
                                showToast("扫描成功！")
                                isForeSuc=true
                                if (isForeSuc && isBgSuc) {
                                    findViewById<Button>(R.id.btSubmit).isEnabled = true
                                    findViewById<Button>(R.id.btSubmit).setBackgroundResource(R.drawable.button_orange_tri)
                                } else {
                                    findViewById<Button>(R.id.btSubmit).isEnabled = false
                                    findViewById<Button>(R.id.btSubmit).setBackgroundResource(R.drawable.button_orange_light_tri)
                                }
                                // A missing data object or field throws JSONException, caught
                                // below; by then isForeSuc and the button state have already been
                                // updated.
                                val jsonObject = json.getJSONObject("data")
                                _CardNo =jsonObject.getString("num")
                                _Name=jsonObject.getString("name")
                            } else {
                                isBgSuc=true
                                if (isForeSuc && isBgSuc) {
                                    findViewById<Button>(R.id.btSubmit).isEnabled = true
                                    findViewById<Button>(R.id.btSubmit).setBackgroundResource(R.drawable.button_orange_tri)
                                } else {
                                    findViewById<Button>(R.id.btSubmit).isEnabled = false
                                    findViewById<Button>(R.id.btSubmit).setBackgroundResource(R.drawable.button_orange_light_tri)
                                }
                            }

                        } else if (json.getInt("code") == 1001) {
                            if (fore) {
                                showToast(json.getString("msg"))
                            } else {
                                isBgSuc=true
                                if (isForeSuc && isBgSuc) {
                                    findViewById<Button>(R.id.btSubmit).isEnabled = true
                                    findViewById<Button>(R.id.btSubmit).setBackgroundResource(R.drawable.button_orange_tri)
                                } else {
                                    findViewById<Button>(R.id.btSubmit).isEnabled = false
                                    findViewById<Button>(R.id.btSubmit).setBackgroundResource(R.drawable.button_orange_light_tri)
                                }
                            }

                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            })
    }
    /**
     * These stay empty strings until a front camera scan or a code-1 front upload fills them; the
     * path fields are set whenever a slot gets a new image.
     */
    var _Name=""
    var _CardNo=""
    var forePath=""
    var bgPath=""
    /**
     * finish() runs right after startActivity, so the verify screen takes this one's place in the
     * back stack.
     */
    private fun openUserVerify(){
        val intent = Intent(this, ActivityUserVerify::class.java)
        intent.putExtra("et_name",_Name)
        intent.putExtra("et_card_no",_CardNo)
        intent.putExtra("fore_path",forePath)
        intent.putExtra("bg_path",bgPath)
        startActivity(intent)
        finish()

    }
    /**
     * 开启相机扫描
     */
    private val callback: MLCnIcrCapture.CallBack = object : MLCnIcrCapture.CallBack {
        @RequiresApi(Build.VERSION_CODES.M)
        override fun onSuccess(idCardResult: MLCnIcrCaptureResult) {
            if (isFore){
                isForeSuc=true
                showToast(idCardResult.name)
                _Name=idCardResult.name
                _CardNo=idCardResult.idNum
                    findViewById<ImageView>(R.id.card_fore).setImageBitmap(
                        ImageDrawale.createBitmap(
                            idCardResult.cardBitmap,
                            (this@ActivityUserVerifyCard.resources.getDrawable(R.drawable.user_viery_print) as BitmapDrawable).bitmap,
                            "",
                            ""
                        )
                    )
                // The card bitmap is written out through ScreenUtils.saveBitmap, and the returned
                // path becomes forePath, later sent as fore_path.
                forePath= ScreenUtils(this@ActivityUserVerifyCard).saveBitmap(idCardResult.cardBitmap)

                if (isForeSuc && isBgSuc) {
                    findViewById<Button>(R.id.btSubmit).isEnabled = true
                    findViewById<Button>(R.id.btSubmit).setBackgroundResource(R.drawable.button_orange_tri)
                } else {
                    findViewById<Button>(R.id.btSubmit).isEnabled = false
                    findViewById<Button>(R.id.btSubmit).setBackgroundResource(R.drawable.button_orange_light_tri)
                }
            }else{
                isBgSuc=true
                findViewById<ImageView>(R.id.card_bg).setImageBitmap(
                    ImageDrawale.createBitmap(
                        idCardResult.cardBitmap,
                        (this@ActivityUserVerifyCard.resources.getDrawable(R.drawable.user_viery_print) as BitmapDrawable).bitmap,
                        "",
                        ""
                    )
                )
                // The back side stores only its saved image path; no name or number is read from a
                // back-side result.
                bgPath=ScreenUtils(this@ActivityUserVerifyCard).saveBitmap(idCardResult.cardBitmap)
                if (isForeSuc && isBgSuc) {
                    findViewById<Button>(R.id.btSubmit).isEnabled = true
                    findViewById<Button>(R.id.btSubmit).setBackgroundResource(R.drawable.button_orange_tri)
                } else {
                    findViewById<Button>(R.id.btSubmit).isEnabled = false
                    findViewById<Button>(R.id.btSubmit).setBackgroundResource(R.drawable.button_orange_light_tri)
                }


            }


        }

        // Cancel, failure and denial leave every flag, path and button state unchanged.
        override fun onCanceled() {}
        override fun onFailure(retCode: Int, bitmap: Bitmap) {
        }

        override fun onDenied() {
        }
    }

    /**
     * 自定义开启相机
     */
    private fun startCapture(callback: MLCnIcrCapture.CallBack?, isFront: Boolean) {

        val config = MLCnIcrCaptureConfig.Factory()
            .setFront(isFront)
            .create()


// Get the ICR capture instance.
       MLCnIcrCaptureFactory.getInstance().getIcrCapture(config).capture(callback, this)
    }

}
