/*
 * Lets the user choose one of three real-name verification methods, accept the service agreement,
 * and then start the chosen flow. Two fields drive every click handler: isChecked holds the
 * agreement toggle, and checkedType holds the chosen method. initView disables the submit button,
 * initData wires the agreement toggles and method choices, and initEvent wires submit, which may
 * check or request permissions before calling startVerification. The face liveness path opens the
 * liveness screen for a result, and onActivityResult then saves the first detected face image and
 * passes its path on.
 */
package com.solsanix.news.client.login

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.WindowManager

import androidx.annotation.RequiresApi

import com.hjq.permissions.OnPermission
import com.hjq.permissions.XXPermissions
import com.solsanix.news.client.BaseActivity
import com.solsanix.news.client.R
import com.solsanix.news.client.http.RegisterHelper
import com.solsanix.news.client.util.CameraUtils
import com.solsanix.news.client.util.ScreenUtils
import com.solsanix.news.client.util.StringUtil
import com.liveness.dflivenesslibrary.DFProductResult
import com.liveness.dflivenesslibrary.DFTransferResultInterface
import com.liveness.dflivenesslibrary.liveness.DFActionLivenessActivity

import kotlinx.android.synthetic.main.activity_user_verify_main.*

import java.util.Random

class ActivityUserVerifyMain : BaseActivity() {

    var registerHelper: RegisterHelper? = null



    /**
     * 是否同意实名认证政策
     */
    var isChecked:Boolean = false

    /**
     * The chosen method is 0 until a layout is tapped, then 1 for face liveness, 2 for bank card
     * and 3 for ID card; submit is only ever enabled while this is above 0.
     */
    var checkedType:Int = 0


    @SuppressLint("SetTextI18n")
    override fun initData() {
        /**
         * 同意实名认证政策
         */
        user_licence.setOnClickListener {

            // Unchecking only swaps the checkbox image and leaves the button's enabled state
            // alone, so the submit handler checks isChecked again before it starts anything.
            if (isChecked) {
                isChecked = false
                cb_permitted_login.setBackgroundResource(R.drawable.checkbox_unchecked)
            } else {
                isChecked = true
                cb_permitted_login.setBackgroundResource(R.drawable.checkbox_checked)

                // Submit is enabled only if a method is already chosen. For example, agreeing
                // while checkedType is 0 leaves the button disabled until a method layout is
                // tapped.
                if(checkedType > 0){
                    btSubmit.setBackgroundResource(R.drawable.button_orange_tri)
                    btSubmit.setEnabled(true);

                    btSubmit.setTextColor(resources.getColor(R.color.live_title_textcolor))
                }
            }

        }

        /**
         * 同意实名认证政策
         */
        user_introduce.setOnClickListener {

            // This is the same toggle as the one on user_licence, so tapping either view flips the
            // shared isChecked state.
            if (isChecked) {
                isChecked = false
                cb_permitted_login.setBackgroundResource(R.drawable.checkbox_unchecked)
            } else {
                isChecked = true
                cb_permitted_login.setBackgroundResource(R.drawable.checkbox_checked)

                if(checkedType > 0){
                    btSubmit.setBackgroundResource(R.drawable.button_orange_tri)
                    btSubmit.setEnabled(true);
                    btSubmit.setTextColor(resources.getColor(R.color.live_title_textcolor))
                }
            }

        }
        /**
         * 协议链接
         */
        user_introduce?.text = Html.fromHtml("<p >我已阅读并同意《<a style=\"color:#0096F5;\" href=\"https://passport.example/about/user_authentication.html\" target=\"_blank\">实名认证服务协议</a>》</p>")
        StringUtil.setALink(this, user_introduce)

        /**
         * 活体验证
         */
        face_layout.setOnClickListener {
            // Each method layout records its type and swaps all three icons, so only the chosen
            // method shows its selected drawable.
            checkedType = 1
            idcard_iv1.setImageResource(R.drawable.user_faceverify_ed)
            idcard_iv2.setImageResource(R.drawable.user_bank_verify)
            idcard_iv3.setImageResource(R.drawable.user_idcark_verify)


            // This mirrors the check in the agreement toggle, so the button becomes enabled
            // whichever order the user agrees and chooses a method in.
            if (isChecked) {
                btSubmit.setBackgroundResource(R.drawable.button_orange_tri)
                btSubmit.setEnabled(true)
                btSubmit.setTextColor(resources.getColor(R.color.live_title_textcolor))
            }

        }

        /**
         * 银行卡验证
         */
        bank_card_layout.setOnClickListener {
            checkedType = 2

            idcard_iv1.setImageResource(R.drawable.user_face_verify)
            idcard_iv2.setImageResource(R.drawable.user_bank_verify_ed)
            idcard_iv3.setImageResource(R.drawable.user_idcark_verify)
            if (isChecked) {
                btSubmit.setBackgroundResource(R.drawable.button_orange_tri)
                btSubmit.setEnabled(true);
                btSubmit.setTextColor(resources.getColor(R.color.live_title_textcolor))
            }
        }


        /**
         * 身份证验证
         */
        id_card_layout.setOnClickListener {
            checkedType = 3
            idcard_iv1.setImageResource(R.drawable.user_face_verify)
            idcard_iv2.setImageResource(R.drawable.user_bank_verify)
            idcard_iv3.setImageResource(R.drawable.user_idcark_verify_ed)
            if (isChecked) {
                btSubmit.setBackgroundResource(R.drawable.button_orange_tri)
                btSubmit.setEnabled(true);
                btSubmit.setTextColor(resources.getColor(R.color.live_title_textcolor))
            }
        }


    }

    override fun initEvent() {
        ic_back.setOnClickListener {
            finish()
        }


        /**
         * 提交
         */
        btSubmit?.setOnClickListener {


            // The bank card path does no permission check and goes straight to the agreement
            // check. The labelled return stops it from reaching the permission branch below.
            if (checkedType == 2){
                if (isChecked) {
                    //开始验证
                    startVerification()
                } else { //请同意实名认证服务协议
                    showToast("请您阅读并同意实名认证服务协议")
                }
                return@setOnClickListener
            }

            // Face and ID card verification proceed only if the camera permission and both storage
            // permissions are already held.
            if (XXPermissions.isHasPermission(this,Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                if (isChecked) {
                    //开始验证
                    startVerification()
                } else { //请同意实名认证服务协议
                    showToast("请您阅读并同意实名认证服务协议")
                }
            } else { //再次请求权限
                // The permission callback repeats the agreement check and starts verification once
                // every requested permission is granted.
                requestPermission()
            }

        }
    }

    /**
     * 启动验证
     */
    private fun startVerification() {
            // Bank card and ID card verification replace this screen by finishing it. Face
            // liveness keeps the screen open so that the result comes back to onActivityResult.
            when(checkedType){
                //活体验证
                1->{
                    val bundle = Bundle()
                    // 选择返回json或图片
                    bundle.putString("outType", "multiImg")

                    // 动作序列,根据实际情况
                    bundle.putString("com.dfsdk.liveness.motionSequence",
                        joinActions(createActionSequence())
                    )
                    // 难度，默认normal，根据实际情况
                    bundle.putString("complexity", "normal")


                    // 调用活体检测页面
                    val intent = Intent(this, DFActionLivenessActivity::class.java)
                    intent.putExtra("key_anti_hack", true)
                    intent.putExtra("key_detect_image_result", true)


                    // 传入自定义文字, 提示检测到人脸时会出现
                    intent.putExtra(
                        "com.dfsdk.liveness.message.hasface",
                        this.getString(R.string.string_liveness_has_face_and_holdstill_hint)
                    )
                    // 提示在检测不到人脸时会出现
                    intent.putExtra(
                        "com.dfsdk.liveness.message.noface",
                        this.getString(R.string.string_liveness_no_face_hint)
                    )
                    // 提示检测到不适合的人脸
                    intent.putExtra(
                        "com.dfsdk.liveness.message.facenotvalid",
                        this.getString(R.string.liveness_face_not_valid_hint)
                    )


                    intent.putExtras(bundle)
                    // The liveness screen's outcome is handled in onActivityResult, which reads
                    // the images from the Application.
                    startActivityForResult(intent, 1000)
                }
                //银行卡验证
                2->{
                    startActivity(Intent(this,ActivityUserBankCardVerify::class.java))
                    finish()
                }
                //身份证
                3->{
                    startActivity(Intent(this,ActivityUserVerifyCard::class.java))
                    finish()
                }


            }
    }

    /**
     * 授权请求
     */
    private fun requestPermission() {
        XXPermissions.with(this)
            .permission(Manifest.permission.CAMERA)
            .request(object : OnPermission {
                //通过
                override fun hasPermission(granted: List<String>, isAll: Boolean) {
                    // isAll is true only when every requested permission was granted. A partial
                    // grant shows a toast and does not start verification.
                    if (isAll) {

                        if (isChecked) {
                            //开始验证
                            startVerification()
                        } else { //请同意实名认证服务协议

                            showToast("请您阅读并同意实名认证服务协议")
                        }

                    } else {
                        showToast("部分权限未正常授予，请在设置中进行设置后才能正常朗读")
                    }
                }

                //拒绝
                override fun noPermission(denied: List<String>, quick: Boolean) {
                    // Both denial cases only show a toast, and quick chooses which message is
                    // shown. The user must press submit again to retry.
                    if (quick) {
                        showToast("被永久拒绝授权，请手动授予权限后才能正常朗读")
                    } else {
                        showToast("获取权限失败，请授予权限后才能正常朗读")
                    }
                }
            })
    }

    /**
     * Each entry is followed by a space, so the result always ends with a trailing space. A null
     * list gives an empty string, and a null entry is appended as the text "null".
     */
    private fun joinActions(actionSequence: List<String?>?): String {
        val buffer = StringBuilder()
        if (actionSequence != null) {
            for (action in actionSequence) {
                buffer.append(action)
                buffer.append(" ")
            }
        }
        return buffer.toString()
    }

    /**
     * 创建要一个动作列表
     */
    private fun createActionSequence(): List<String?> {
        // STILL is always first, followed by BLINK and MOUTH in a random order.
        val actionSequence: MutableList<String?> = ArrayList()
        actionSequence.add("STILL")
        val predefinedActionLabels2: MutableList<String?> = ArrayList()

        predefinedActionLabels2.add("BLINK")
        predefinedActionLabels2.add("MOUTH")

        for (i in 0 until 2) {
            // Removing a random index from the two-item pool twice draws each label exactly once.
            // For example, nextInt(2) returning 1 takes MOUTH, and then nextInt(1) returns 0 and
            // takes BLINK, giving STILL, MOUTH, BLINK.
            val randomIndex2 = Random().nextInt(predefinedActionLabels2.size)
            actionSequence.add(predefinedActionLabels2.removeAt(randomIndex2))
        }
        return actionSequence
    }

    override fun initView() {
        super.initView()
        /**
         * 标题
         */
        center_title.visibility = View.VISIBLE
        center_title.text = "实名认证"
        toolbar.elevation = 0f
        registerHelper = RegisterHelper()
        // The button stays disabled until both an agreement and a method are set by the click
        // handlers in initData.
        btSubmit.isEnabled = false;
        // Keeps the display on while this screen is shown, including while the user prepares for
        // the camera-based checks.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
        CameraUtils.init(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_user_verify_main
    }



    /**
     * Filled from the Application, which must implement DFTransferResultInterface; otherwise the
     * cast in onActivityResult throws a ClassCastException.
     */
    protected var mResult: DFProductResult? = null
    var mPath:String = ""
    @RequiresApi(23)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)


        // A result with no data Intent is ignored completely, so the user stays on this screen
        // with no message.
        if (data != null) {
            if (resultCode == Activity.RESULT_OK) {
                mResult = (application as DFTransferResultInterface).result
                // The next step runs only when at least one liveness image came back. An OK result
                // with no images leaves the screen open without feedback.
                if (mResult?.livenessImageResults != null && mResult!!.livenessImageResults!!.size > 0) {
                    // Only the first detected image is used, and any further images are ignored.
                    val livenessImageResult = mResult!!.livenessImageResults.get(0)
                    val buffer: ByteArray = livenessImageResult.detectImage
                    //解码第一张检测图片并保存
                    val options = BitmapFactory.Options()
                    // The image is decoded as 32-bit ARGB, so the saved face keeps full colour and
                    // alpha.
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888
                    val bitmap =
                        BitmapFactory.decodeByteArray(buffer, 0, buffer.size, options)
                    // saveFace returns the stored file's path. That path is passed as the "mPath"
                    // extra to the face and card info screen, and this screen is then finished.
                    mPath = ScreenUtils(this).saveFace(bitmap)
                    val intent = Intent(this, ActivityUserFaceCardInfoVerify::class.java)
                    intent.putExtra("mPath", mPath)
                    startActivity(intent)
                    finish()
                }
            } else {
                // If the error code extra is absent, -10000 is shown in the toast.
                val errorCode = data.getIntExtra("key_result_error_code", -10000)
                showToast("活体检测未通过，请重试（$errorCode）")
            }
        }

    }


}
