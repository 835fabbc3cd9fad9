/*
 * Lets the user choose one of three real-name verification methods, accept the service agreement,
 * and then submit. The option click handlers set checkedType to 1, 2 or 3, and toggleAgreement
 * flips isChecked. The submit button is enabled only once both a method and the agreement are set.
 * onSubmitClick asks for camera permission for every method except bank card, then calls
 * startVerification. For face verification, startVerification launches the liveness SDK with a
 * random action sequence. The bank card and ID card methods open their own page and close this
 * one. onActivityResult takes the first liveness image, saves it through ScreenUtils, and passes
 * the saved path on to ActivityUserFaceCardInfoVerify.
 */
package com.solsanix.news.client.login.verify

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.WindowManager

import androidx.annotation.RequiresApi

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.R
import com.solsanix.news.client.databinding.ActivityUserVerifyMainBinding
import com.solsanix.news.client.http.RegisterHelper
import com.solsanix.news.client.util.CameraUtils
import com.solsanix.news.client.util.ScreenUtils
import com.solsanix.news.client.util.StringUtil
import com.liveness.dflivenesslibrary.DFProductResult
import com.liveness.dflivenesslibrary.DFTransferResultInterface
import com.liveness.dflivenesslibrary.liveness.DFActionLivenessActivity

import java.util.ArrayList
import java.util.Random

/**
 * 实名认证管理页面
 */
open class ActivityUserVerifyMain: ActivityBase<ActivityUserVerifyMainBinding>() {
    /**
     * Created in initView.
     */
    var registerHelper: RegisterHelper? = null
    /**
     * 0 means no method chosen yet, 1 face, 2 bank card and 3 ID card, as set by the three option
     * click handlers.
     */
    var checkedType:Int = 0
    /**
     * Agreement checkbox state, changed only by toggleAgreement; every path into startVerification
     * requires it to be true.
     */
    var isChecked:Boolean = false

    private fun onSubmitClick(view: View){
        // Bank card verification needs no camera, so it skips the permission step and only checks
        // the agreement.
        if(checkedType == 2){
            //银行卡实名认证类型
            if(isChecked){
                startVerification(checkedType)
            }else{
                showToast("请您阅读并同意实名认证服务协议")
            }
        }else{
            // If both permissions are already granted, the code skips the request and goes
            // straight to the agreement check in the else branch.
            if(!XXPermissions.isGranted(this,Manifest.permission.CAMERA, Manifest.permission.MANAGE_EXTERNAL_STORAGE)){
                XXPermissions.with(this).permission(Manifest.permission.CAMERA).request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        // all is true only if every requested permission was granted; a partial
                        // grant shows a toast and does not start verification.
                        if (all) {
                            if(isChecked){
                                startVerification(checkedType)
                            }else{
                                showToast("请您阅读并同意实名认证服务协议")
                            }
                        } else {
                            showToast("部分权限未正常授予，请在设置中进行设置后才能正常朗读")
                        }
                    }
                    override fun onDenied(
                            permissions: MutableList<String>,
                            never: Boolean
                    ) {
                        // never is true when the permission has been permanently denied, so it can
                        // only be granted again from system settings.
                        if (never) {
                            showToast("被永久拒绝授权，请手动授予权限后才能正常朗读")
                        } else {
                            showToast("获取权限失败，请授予权限后才能正常朗读")
                        }
                    }
                });
            }else{
                if(isChecked){
                    startVerification(checkedType)
                }else{
                    showToast("请您阅读并同意实名认证服务协议")
                }
            }
        }

    }

    /**
     * 根据认证类型开启对应的实名认证流程
     */
    private fun startVerification(type: Int) {
        // Type 1 waits for a result from the liveness screen, while types 2 and 3 open their page
        // and finish this one so back does not return here; any other value does nothing.
        when(type){
            1->{
                val startCustomActionSequenceUI = Intent(this, DFActionLivenessActivity::class.java)
                val params = Bundle()
                params.putString("outType", "multiImg")
                // Gives a string such as "STILL BLINK MOUTH " or "STILL MOUTH BLINK ", with a
                // trailing space.
                var actionSequence = joinActions(randomActionSequence())
                params.putString("com.dfsdk.liveness.motionSequence", actionSequence)
                //活体检测难度
                params.putString("complexity", "normal")
                // These flags and the three hint messages below are passed as intent extras; the
                // params bundle is merged in last.
                startCustomActionSequenceUI.putExtra("key_anti_hack", true)
                startCustomActionSequenceUI.putExtra("key_detect_image_result", true)
                startCustomActionSequenceUI.putExtra("com.dfsdk.liveness.message.hasface", getString(R.string.string_liveness_has_face_and_holdstill_hint))
                startCustomActionSequenceUI.putExtra("com.dfsdk.liveness.message.noface", getString(R.string.string_liveness_no_face_hint))
                startCustomActionSequenceUI.putExtra("com.dfsdk.liveness.message.facenotvalid", getString(R.string.liveness_face_not_valid_hint))
                startCustomActionSequenceUI.putExtras(params)
                // The outcome arrives in onActivityResult.
                startActivityForResult(startCustomActionSequenceUI, 1000)
            }
            2-> {
                startActivity(Intent(this, ActivityUserBankCardVerify::class.java))
                finish()
            }
            3-> {
                startActivity(Intent(this, ActivityUserVerifyCard::class.java))
                finish()
            }
        }
    }
    /**
     * Filled in onActivityResult from the Application object, which must implement
     * DFTransferResultInterface or the cast fails.
     */
    protected var mResult: DFProductResult? = null
    var mPath: String = ""
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null data intent produces no navigation and no toast.
        if (data != null) {
            if (resultCode == RESULT_OK) {
                mResult = (application as DFTransferResultInterface).getResult()
                val results = mResult?.getLivenessImageResults()
                // An empty or missing image list leaves the user on this page with no message.
                if (results != null && results.size > 0) {
                    // Only the first liveness image is used; it is decoded as ARGB_8888, which
                    // takes 4 bytes per pixel.
                    val bytes = results[0].detectImage
                    val options =  BitmapFactory.Options()
                    options.inPreferredConfig  =  Bitmap.Config. ARGB_8888
                    val bitmap  =  BitmapFactory.decodeByteArray(bytes,  0 ,bytes.size,  options)
                    val utils = ScreenUtils(this)
                    // The saved file path is passed to the next page under the "mPath" key.
                    mPath = utils.saveFace(bitmap)
                    val intent = Intent(this,ActivityUserFaceCardInfoVerify::class.java)
                    intent.putExtra("mPath",mPath)
                    startActivity(intent)
                    finish()
                }
            } else {
                // -10000 is shown when the result carries no error code.
                val errorCode = data.getIntExtra("key_result_error_code", -10000)
                showToast("活体检测未通过，请重试（$errorCode）")
            }
        }
    }
    /**
     * Puts a space after each action, so three actions give three spaces; a null list gives an
     * empty string.
     */
    private fun joinActions(actionSequence: List<String?>?): String {
        val sb = StringBuilder()
        if (actionSequence != null) {
            for (action in actionSequence) {
                sb.append(action).append(" ")
            }
        }
        return sb.toString()
    }
    /**
     * 生成随机动作序列
     */
    private fun randomActionSequence(): List<String> {
        // The sequence always starts with STILL.
        val sessionActionSequenceList: MutableList<String> = ArrayList()
        sessionActionSequenceList.add("STILL")
        val actionPools: MutableList<String> = java.util.ArrayList()
        actionPools.add("BLINK")
        actionPools.add("MOUTH")

        // Two draws from a pool of two remove one item each, so BLINK and MOUTH each appear
        // exactly once, in random order, for three actions in total.
        for (i in 0..1) {
            val index = Random().nextInt(actionPools.size)
            sessionActionSequenceList.add(actionPools.removeAt(index))
        }
        return sessionActionSequenceList
    }
    override fun initData() {
        // The link text and the checkbox all toggle the agreement, so tapping any of them flips
        // isChecked.
        binding.userLicence.setOnClickListener(View.OnClickListener { v -> onAgreementClick(v) })
        binding.userIntroduce.setOnClickListener(View.OnClickListener { v -> onAgreementClick(v) })
        binding.cbPermittedLogin.setOnClickListener(View.OnClickListener { v -> onAgreementClick(v) })
        if(binding.userIntroduce!=null){
            binding.userIntroduce.text = Html.fromHtml("<p >我已阅读并同意《<a style=\"color:#0096F5;\" href=\"https://passport.portal.example/about/user_authentication.html\" target=\"_blank\">实名认证服务协议</a>》</p>")
        }
        StringUtil.setALink(this, binding.userIntroduce)
        binding.faceLayout.setOnClickListener { v -> onFaceOptionClick(v) }
        binding.bankCardLayout.setOnClickListener { v -> onBankCardOptionClick(v) }
        binding.idCardLayout.setOnClickListener { v -> onIdCardOptionClick(v) }
    }

    /*
     * 协议 单选框点击监听
     */
    private fun onAgreementClick(v: View) {
        toggleAgreement()
    }

    override fun initView() {
        super.initView()
        binding.toolbar.centerTitle.visibility = View.VISIBLE
        binding.toolbar.centerTitle.text = "实名认证"
        binding.toolbar.toolbar.elevation = 0f
        registerHelper = RegisterHelper()
        // The button starts disabled and is enabled only once a method is chosen and the agreement
        // is ticked, in either order.
        binding.btSubmit.isEnabled = false
        // Keeps the screen on while this page is shown.
        window.setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
        CameraUtils.init(this)
    }

    /**
     * 切换实名认证协议 选中状态
     */
    private fun toggleAgreement() {
        isChecked = !isChecked
        if (isChecked) {
            binding.cbPermittedLogin.setBackgroundResource(R.drawable.checkbox_checked)
            // Without a chosen method the button stays disabled. Unticking changes only the
            // checkbox image and leaves the button enabled, which is why onSubmitClick checks
            // isChecked again.
            if(checkedType>0){
                binding.btSubmit.setBackgroundResource(R.drawable.button_orange_tri)
                binding.btSubmit.setEnabled(true)
                binding.btSubmit.setTextColor(resources.getColor(R.color.live_title_textcolor))
            }
        } else {
            binding.cbPermittedLogin.setBackgroundResource(R.drawable.checkbox_unchecked)
        }
    }

    override fun initBinding(): ActivityUserVerifyMainBinding {
        return  ActivityUserVerifyMainBinding.inflate(layoutInflater)
    }

    /**
     * Each option handler highlights its own icon and resets the other two, so exactly one icon is
     * highlighted.
     */
    private fun onFaceOptionClick(v:View){
        checkedType = 1
        binding.idcardIv1.setImageResource(R.drawable.user_faceverify_ed)
        binding.idcardIv2.setImageResource(R.drawable.user_bank_verify)
        binding.idcardIv3.setImageResource(R.drawable.user_idcark_verify)
        // This enables submit when the agreement was ticked before the method was chosen;
        // toggleAgreement covers the opposite order.
        if(isChecked){
            binding.btSubmit.setBackgroundResource(R.drawable.button_orange_tri)
            binding.btSubmit.setEnabled(true)
        }
    }
    private fun onBankCardOptionClick(v:View){
        checkedType = 2
        binding.idcardIv1.setImageResource(R.drawable.user_face_verify)
        binding.idcardIv2.setImageResource(R.drawable.user_bank_verify_ed)
        binding.idcardIv3.setImageResource(R.drawable.user_idcark_verify)
        if(isChecked){
            binding.btSubmit.setBackgroundResource(R.drawable.button_orange_tri)
            binding.btSubmit.setEnabled(true)
            binding.btSubmit.setTextColor(resources.getColor(R.color.live_title_textcolor))
        }
    }

    private fun onIdCardOptionClick(v:View){
        checkedType = 3
        binding.idcardIv1.setImageResource(R.drawable.user_face_verify)
        binding.idcardIv2.setImageResource(R.drawable.user_bank_verify)
        binding.idcardIv3.setImageResource(R.drawable.user_idcark_verify_ed)
        if(isChecked){
            binding.btSubmit.setBackgroundResource(R.drawable.button_orange_tri)
            binding.btSubmit.setEnabled(true)
            binding.btSubmit.setTextColor(resources.getColor(R.color.live_title_textcolor))
        }
    }

    override fun initEvent() {
        binding.toolbar.icBack.setOnClickListener { v -> onBackClick(v) }
        binding.btSubmit?.setOnClickListener { v -> onSubmitClick(v) }
    }

    private fun onBackClick(v: View) {
        finish()
    }
}
