/*
 * Collects a name and ID card number, runs an action-based face liveness check in the SDK's
 * DFActionLivenessActivity, and uploads the first captured face image with the typed text for
 * real-name verification. A submit click first checks or requests the camera and storage
 * permissions. startLivenessCheck then validates the fields and launches the SDK with request code
 * 1000. onActivityResult takes the result from the Application object, saves the decoded image to
 * a file and posts it with UserHelper. A TextWatcher keeps submit enabled only while both fields
 * are non-empty, and the static instance refers to the live screen between initView and onDestroy.
 */
package com.solsanix.news.client.login.verify

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.R
import com.solsanix.news.client.databinding.ActivityUserFaceVerifyBinding
import com.solsanix.news.client.http.RegisterHelper
import com.solsanix.news.client.http.UserHelper
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.util.ScreenUtils
import com.liveness.dflivenesslibrary.DFProductResult
import com.liveness.dflivenesslibrary.DFTransferResultInterface
import com.liveness.dflivenesslibrary.liveness.DFActionLivenessActivity
import java.io.File
import java.util.Random
import kotlin.jvm.JvmField

class ActivityUserFaceCardInfoVerify : ActivityBase<ActivityUserFaceVerifyBinding>() {
    companion object {
        /**
         * Set in initView and cleared in onDestroy only while it still refers to this activity, so
         * it holds the open screen or null once that screen is destroyed.
         */
        @JvmField
        var instance: ActivityUserFaceCardInfoVerify? = null
    }

    private var registerHelper: RegisterHelper? = null
    private var livenessResult: DFProductResult? = null
    private var userName: String = ""
    /**
     * Starts as the "mPath" intent extra, or empty when the extra is absent, and is replaced by
     * the path of the saved face image before upload.
     */
    private var facePath: String = ""

    /**
     * 创建动作序列：第一个固定为STILL，其后从动作池中随机取2个
     *
     * @return 动作序列
     */
    private fun createActionSequence(): MutableList<String> {
        // The pool holds exactly two actions and two are drawn without replacement, so the result
        // always contains both. The first draw picks index 0 or 1 of a size-2 list and the second
        // must take index 0 of the remaining one. This gives either STILL, BLINK, MOUTH or STILL,
        // MOUTH, BLINK.
        val action = mutableListOf("STILL") // 第一个固定为STILL

        // 准备可打乱的动作池
        val middleActions = mutableListOf("BLINK", "MOUTH")

        // 随机选择2个动作（不重复）
        for (i in 0..1) {
            val randomIndex = Random().nextInt(middleActions.size)
            action.add(middleActions.removeAt(randomIndex))
        }

        return action
    }

    private fun checkPermissionsAndStart() {
        // Launches straight away only when camera and all-files storage access are both already
        // granted; otherwise the request callback starts the check once the user grants them.
        if (hasRequiredPermissions()) {
            startLivenessCheck()
        } else {
            requestPermissions()
        }
    }

    /**
     * 检查必要权限
     */
    private fun hasRequiredPermissions(): Boolean {
        return XXPermissions.isGranted(
            this,
            "android.permission.CAMERA",
            "android.permission.MANAGE_EXTERNAL_STORAGE"
        )
    }

    private fun onBackClick(activity: ActivityUserFaceCardInfoVerify, view: View) {
        activity.finish()
    }

    private fun onOtherWayClick(activity: ActivityUserFaceCardInfoVerify, view: View) {
        // Finishing after starting the other verification screen removes this one from the back
        // stack, so going back from ActivityUserVerifyMain does not return here.
        startActivity(Intent(this, ActivityUserVerifyMain::class.java))
        finish()
    }

    private fun onSubmitClick(activity: ActivityUserFaceCardInfoVerify, view: View) {
        checkPermissionsAndStart()
    }

    /**
     * 请求权限
     */
    private fun requestPermissions() {
        XXPermissions.with(this)
            .permission("android.permission.CAMERA")
            .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String?>, allGranted: Boolean) {
                    // allGranted is false when only some permissions were granted; the check then
                    // does not start and the user is told why.
                    if (allGranted) {
                        startLivenessCheck()
                    } else {
                        showToast("部分权限未授予，无法进行实名认证")
                    }
                }

                override fun onDenied(permissions: List<String?>, doNotAskAgain: Boolean) {
                    // doNotAskAgain means the system will not show the prompt again, so the
                    // message points the user to system settings instead.
                    if (doNotAskAgain) {
                        showToast("权限被永久拒绝，请在系统设置中允许相机和存储权限")
                    } else {
                        showToast("未获得所需权限，无法启动人脸识别")
                    }
                }
            })
    }

    /**
     * 启动人脸活体验证
     */
    private fun startLivenessCheck() {
        val userName = binding!!.etName.text.toString().trim()
        val cardNumber = binding!!.etCardNumber.text.toString().trim()

        // Values are trimmed before checking, so a field holding only spaces enables the submit
        // button but is rejected here.
        if (TextUtils.isEmpty(userName)) {
            showToast("姓名不能为空")
            return
        }
        if (TextUtils.isEmpty(cardNumber)) {
            showToast("身份证不能为空")
            return
        }
        binding!!.pgProgress.visibility = View.VISIBLE
        binding!!.pgProgress.show()
        // 准备传递给SDK Activity的参数
        val actionList = createActionSequence()
        val extra = Bundle()
        extra.putString("outType", "multiImg") // 指定图片结果类型
        // The SDK receives the sequence as one space-separated string, for example "STILL MOUTH
        // BLINK" from joinActionSequence.
        extra.putString("com.dfsdk.liveness.motionSequence", joinActionSequence(actionList))
        extra.putString("complexity", "normal")

        val actIntent = Intent(this, DFActionLivenessActivity::class.java) // SDK提供的活体检测Activity

        actIntent.putExtra("key_anti_hack", true)
        actIntent.putExtra("key_detect_image_result", true)

        // 自定义提示词
        actIntent.putExtra(
            "com.dfsdk.liveness.message.hasface",
            getString(R.string.string_liveness_has_face_and_holdstill_hint)
        )
        actIntent.putExtra("com.dfsdk.liveness.message.noface", getString(R.string.string_liveness_no_face_hint))
        actIntent.putExtra("com.dfsdk.liveness.message.facenotvalid", getString(R.string.liveness_face_not_valid_hint))
        actIntent.putExtras(extra)

        try {
            // Request code 1000 is the value onActivityResult matches to recognize the result of
            // this SDK screen.
            startActivityForResult(actIntent, 1000)
        } catch (e: Exception) {
            // If the launch throws, the spinner is both hidden and set GONE so no loading state is
            // left, and the method returns before the normal hide.
            Log.e("ActivityUserFaceCardInfoVerify", "Failed to launch liveness activity", e)
            binding!!.pgProgress.hide()
            binding!!.pgProgress.visibility = View.GONE
            showToast("启动人脸识别失败，请检查权限设置后重试")
            return
        }
        // After a successful launch the spinner is only hidden. The upload callbacks in
        // onActivityResult hide it again and set it GONE once the server answers.
        binding!!.pgProgress.hide()
    }

    override fun initData() {
    }

    override fun initEvent() {
        binding!!.toolbar.icBack.setOnClickListener { view: View ->
            this.onBackClick(
                this,
                view
            )
        }
        binding!!.btSubmit.setOnClickListener { view: View ->
            this.onSubmitClick(
                this,
                view
            )
        }
        // One watcher is shared by both fields. Every edit in either field re-reads both lengths,
        // so the button state reflects the pair rather than only the field that changed.
        val textWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val nameLen = (binding!!.etName.text?.length ?: 0) > 0
                val cardLen = (binding!!.etCardNumber.text?.length ?: 0) > 0

                if (nameLen && cardLen) {
                    binding!!.btSubmit.isEnabled = true
                    binding!!.btSubmit.setBackgroundResource(R.drawable.bg_login_bt_light)
                    binding!!.btSubmit.setTextColor(resources.getColor(R.color.live_title_textcolor))
                } else {
                    binding!!.btSubmit.isEnabled = false
                    binding!!.btSubmit.setBackgroundResource(R.drawable.bg_login_bt)
                    binding!!.btSubmit.setTextColor(resources.getColor(R.color.user_login_light_tv_color))
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        }
        binding!!.etName.addTextChangedListener(textWatcher)
        binding!!.etCardNumber.addTextChangedListener(textWatcher)

        binding!!.tvOtherWay.setOnClickListener { view: View ->
            this.onOtherWayClick(
                this,
                view
            )
        }
    }

    override fun initView() {
        super.initView()
        instance = this
        binding!!.toolbar.centerTitle.visibility = View.VISIBLE
        binding!!.toolbar.centerTitle.setText("实名认证")
        binding!!.toolbar.toolbar.elevation = 0f
        registerHelper = RegisterHelper()
        binding!!.btSubmit.isEnabled = false
        val intent = getIntent()
        if (intent != null) {
            facePath = intent.getStringExtra("mPath") ?: ""
        }
    }

    override fun onDestroy() {
        // The identity check stops a screen that is being destroyed from clearing instance after a
        // newer screen has already replaced it.
        if (instance === this) {
            instance = null
        }
        super.onDestroy()
    }

    override fun initBinding(): ActivityUserFaceVerifyBinding {
        return ActivityUserFaceVerifyBinding.inflate(layoutInflater)
    }

    private fun joinActionSequence(actionSequence: MutableList<String>?): String {
        // A null list yields an empty string; otherwise the items are joined with single spaces.
        return actionSequence?.joinToString(" ") ?: ""
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the liveness request is handled. A RESULT_OK result takes this branch, and any
        // other result code that comes with data reports the SDK's error code.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            if (data != null) {
                // The SDK result is read from the Application object rather than from the returned
                // intent. The app's Application class must therefore implement
                // DFTransferResultInterface or this cast throws; data only needs to be non-null.
                val callbackInterface = application as DFTransferResultInterface
                // 1. 获取认证结果对象（核心步骤）
                livenessResult = callbackInterface.result

                // 2. 获取所有活体图片（livenessImageResults 中的每个元素）
                val imageResults = livenessResult?.livenessImageResults
                if (imageResults != null && imageResults.isNotEmpty()) {
                    // Only the first liveness image is uploaded. A null or empty list ends the
                    // flow with no upload and no message.
                    val imageItem = imageResults[0]
                    val byImage = imageItem.detectImage

                    val length = byImage.size
                    // 2. 创建一个 BitmapFactory.Options 对象（可选，但推荐）
                    val options = BitmapFactory.Options()
                    // Decoding at ARGB_8888 keeps full colour for the face image that is saved to
                    // a file.
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888

                    // 3. 调用 decodeByteArray 进行解码
                    val bitmap = BitmapFactory.decodeByteArray(byImage, 0, length, options)

                    val path = ScreenUtils(this).saveFace(bitmap)
                    facePath = path
                    // The upload sends the saved file together with the name and card number,
                    // re-read and trimmed from the fields at the moment the result arrives.
                    UserHelper().postUseFaceVerifyInfo(
                        File(
                            facePath
                        ), binding!!.etName.text.toString().trim(), binding!!.etCardNumber.text.toString().trim(),
                        object : UserHelper.GetStausM {
                            override fun onFailure() {
                                binding!!.pgProgress.hide()
                                binding!!.pgProgress.visibility = View.GONE
                            }

                            override fun onSuccess(pStatusCode: Int, msg: String) {
                                binding!!.pgProgress.hide()
                                binding!!.pgProgress.visibility = View.GONE
                                // On status 200 the screen closes, and the stored login user gets
                                // updateProfile = 1 and is saved back.
                                if (pStatusCode == 200) {
                                    showToast(msg)
                                    finish()


                                    val user = UserInfoDBHelper.getUser()
                                    //设置当前用户信息需要更新
                                    user!!.updateProfile = 1
                                    UserInfoDBHelper.saveLoginUser(user)
                                } else {
                                    // Any other status only shows the server message and leaves
                                    // the screen open for another attempt.
                                    showToast(msg)
                                }
                            }
                        })
                }
            }
        } else if (requestCode == 1000 && data != null) {
            // -10000 is used when the SDK returned no error code extra. A non-OK result without
            // data shows nothing.
            val errorCode = data.getIntExtra("key_result_error_code", -10000)
            showToast("活体检测未通过，请重试（$errorCode）")
        }
    }
}
