/*
 * Collects both sides of an ID card for identity verification and hands them to
 * ActivityUserVerify. Tapping a card view opens a two-option dialog that sets frontMode and then
 * starts either camera capture through the HMS card-recognition plugin or a single gallery pick.
 * The pick is copied to the cache and compressed. Both paths are asynchronous and read frontMode
 * when their result arrives to decide which side (path, flag and preview) to fill. Each completed
 * side calls updateSubmitButton, and submit forwards the collected values only if the agreement
 * toggle is on.
 */
package com.solsanix.news.client.login.verify

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.text.Html
import android.view.View
import android.view.WindowManager
import androidx.annotation.RequiresApi
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils
import com.huawei.hms.mlplugin.card.icr.cn.MLCnIcrCapture
import com.huawei.hms.mlplugin.card.icr.cn.MLCnIcrCaptureConfig
import com.huawei.hms.mlplugin.card.icr.cn.MLCnIcrCaptureFactory
import com.huawei.hms.mlplugin.card.icr.cn.MLCnIcrCaptureResult
import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.R
import com.solsanix.news.client.databinding.ActivityUserVerifyCardBinding
import com.solsanix.news.client.http.RegisterHelper
import com.solsanix.news.client.util.CameraUtils
import com.solsanix.news.client.util.MyImageGlideEngine
import com.solsanix.news.client.util.PermissionUtil
import com.solsanix.news.client.util.ScreenUtils
import com.solsanix.news.client.util.StringUtil
import com.solsanix.news.client.util.luban.Luban
import com.solsanix.news.client.util.luban.OnCompressListener
import com.solsanix.news.client.view.dialog.SelectDialog
import com.solsanix.news.client.view.image.ImageDrawale
import com.solsanix.news.client.view.image.UpPicSetting
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class ActivityUserVerifyCard : ActivityBase<ActivityUserVerifyCardBinding>() {

    /**
     * Created in initView; no other use of it appears in this class.
     */
    private var registerHelper: RegisterHelper? = null
    private var permitted = false
    private var frontScanned = false
    private var backScanned = false
    private var upPicSetting: UpPicSetting? = null

    /**
     * Chosen by showPickDialog before any capture or pick starts. Async results read it only when
     * they arrive, so it must not change while one is pending.
     */
    var frontMode: Boolean = true
    /**
     * Filled only by a camera scan of the front. A gallery pick leaves it as it was, which is
     * empty if the front was never scanned.
     */
    private var idCardName: String = ""
    private var idCardNumber: String = ""
    var forePath: String = ""
    var bgPath: String = ""
    /**
     * Delivers camera recognition results. Only onSuccess has behaviour.
     */
    private val captureCallback = object : MLCnIcrCapture.CallBack {
        @RequiresApi(Build.VERSION_CODES.M)
        override fun onSuccess(idCardResult: MLCnIcrCaptureResult) {
            // Converts the overlay drawable to a bitmap each time. ImageDrawale.createBitmap draws
            // it onto the preview together with the scanned card image.
            val icon = resources.getDrawable(R.drawable.user_viery_print) as BitmapDrawable
            val printIcon = icon.getBitmap()
            // The front scan also keeps the recognised name and number for the next screen. The
            // back scan only saves its image.
            if (frontMode) {
                frontScanned = true
                idCardName = idCardResult.name
                idCardNumber = idCardResult.idNum
                forePath = ScreenUtils(this@ActivityUserVerifyCard).saveBitmap(idCardResult.cardBitmap)
                binding.cardFore.setImageBitmap(ImageDrawale.createBitmap(idCardResult.cardBitmap, printIcon, "", ""))
            } else {
                backScanned = true
                bgPath = ScreenUtils(this@ActivityUserVerifyCard).saveBitmap(idCardResult.cardBitmap)
                binding.cardBg.setImageBitmap(ImageDrawale.createBitmap(idCardResult.cardBitmap, printIcon, "", ""))
            }
            updateSubmitButton()
        }

        override fun onDenied() {}
        override fun onCanceled() {}
        override fun onFailure(errorCode: Int, errorInfo: Bitmap) {}
    }

    /**
     * Step 1 selects the front, and any other value selects the back. The dialog offers camera
     * scan at position 0 and gallery at position 1.
     */
    private fun showPickDialog(step: Int) {
        val stringList = arrayListOf("直接扫描", "从相册选取")
        frontMode = step == 1
        SelectDialog(
            this,
            R.style.transparentFrameWindowStyle,
            { parent, view, position: Int, id: Long ->
                when (position) {
                    // Camera scan goes through the CAMERA permission check in success before
                    // capture starts.
                    0 -> {
                        success(captureCallback)
                    }

                    // The gallery needs the permissions requested by PermissionUtil. If they are
                    // denied, only a toast is shown and no side changes.
                    1 -> {
                        PermissionUtil.requestPermissions(this, object : PermissionUtil.PermissionCallback {
                            override fun onGranted() {
                                takePhoto()
                            }

                            override fun onDenied() {
                                ToastUtils.show("请您打开必要权限")
                            }
                        })
                    }

                }
            },
            stringList
        ).show()
    }

    /**
     * Runs from the submit button, which updateSubmitButton enables only after both sides are set.
     * The agreement toggle is checked here as well.
     */
    private fun goToUserVerify() {
        if (!permitted) {
            ToastUtils.show("请先阅读并同意实名认证服务协议")
            return
        }
        val intent = Intent(this, ActivityUserVerify::class.java)
        // These extra keys are what ActivityUserVerify reads. Name and number stay empty when the
        // front came from the gallery.
        intent.putExtra("et_name", idCardName)
        intent.putExtra("et_card_no", idCardNumber)
        intent.putExtra("fore_path", forePath)
        intent.putExtra("bg_path", bgPath)
        startActivity(intent)
        // Finishing removes this screen, so going back from the next screen does not return here.
        finish()
    }

    /**
     * Starts capture at once when CAMERA is already granted. Otherwise it asks for it through
     * CardPermissionCallback.
     */
    private fun success(callback: MLCnIcrCapture.CallBack) {
        if (XXPermissions.isGranted(this, Permission.CAMERA)) {
            startCapture(callback, frontMode)
        } else {
            XXPermissions.with(this)
                .permission(Permission.CAMERA)
                .request(CardPermissionCallback(this))
        }
    }

    /**
     * Receives the outcome of the camera permission request. On grant, it starts capture for the
     * side in frontMode with captureCallback, whatever callback success was given.
     */
    fun dispatchPermissionResult(granted: MutableList<String>, accessObtained: Boolean) {
        if (accessObtained) {
            startCapture(captureCallback, frontMode)
        } else {
            showToast("权限未授予，请手动开启")
        }
    }

    /**
     * The config sets which face the recogniser expects. capture opens the scanning screen and
     * reports back through callback.
     */
    private fun startCapture(callback: MLCnIcrCapture.CallBack, isFront: Boolean) {
        val mlCnIcrCaptureConfig: MLCnIcrCaptureConfig =
            MLCnIcrCaptureConfig.Factory().setFront(isFront).create()
        val mlCnIcrCapture: MLCnIcrCapture =
            MLCnIcrCaptureFactory.getInstance().getIcrCapture(mlCnIcrCaptureConfig)
        mlCnIcrCapture.capture(callback, this)
    }

    /**
     * Submit is enabled only once both frontScanned and backScanned are true, which captureCallback
     * and a gallery pick set.
     */
    private fun updateSubmitButton() {
        binding.btSubmit.isEnabled = frontScanned && backScanned
        // The background follows the enabled state. For example, with only the front done, the
        // button stays disabled and uses the light variant.
        binding.btSubmit.setBackgroundResource(
            if (frontScanned && backScanned) R.drawable.button_orange_tri else R.drawable.button_orange_light_tri
        )
    }

    /**
     * Opens the image gallery limited to one image. Each result is copied to a cache file,
     * compressed and then shown as the side in frontMode.
     */
    private fun takePhoto() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(1)
            .setImageEngine(MyImageGlideEngine.createGlideEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    result.filterNotNull().forEach { localMedia ->
                        val imageUri: Uri = Uri.parse(localMedia.path)
                        val tempFile = uriToFile(this@ActivityUserVerifyCard, imageUri)
                        // When the copy fails, uriToFile returns null and this pick is dropped
                        // without notice.
                        tempFile?.let { file ->
                            Luban.with(this@ActivityUserVerifyCard)
                                .load(file)
                                .ignoreBy(100)
                                .setCompressListener(object : OnCompressListener {
                                    override fun onStart() {}

                                    override fun onSuccess(file: File?) {
                                        // A null result file leaves both sides and the button
                                        // unchanged.
                                        file?.let { validFile ->
                                            if (frontMode) {
                                                // Gallery images count for their side like a scan;
                                                // name and number are then typed on the next screen.
                                                frontScanned = true
                                                forePath = validFile.getAbsolutePath()
                                                val icon =
                                                    resources.getDrawable(R.drawable.user_viery_print) as BitmapDrawable
                                                val printIcon = icon.getBitmap()
                                                binding.cardFore.setImageBitmap(
                                                    ImageDrawale.createBitmap(
                                                        ImageDrawale.openImage(validFile.getAbsolutePath()),
                                                        printIcon,
                                                        "",
                                                        ""
                                                    )
                                                )
                                            } else {
                                                backScanned = true
                                                bgPath = validFile.getAbsolutePath()
                                                val icon =
                                                    resources.getDrawable(R.drawable.user_viery_print) as BitmapDrawable
                                                val printIcon = icon.getBitmap()
                                                binding.cardBg.setImageBitmap(
                                                    ImageDrawale.createBitmap(
                                                        ImageDrawale.openImage(validFile.getAbsolutePath()),
                                                        printIcon,
                                                        "",
                                                        ""
                                                    )
                                                )

                                            }
                                            updateSubmitButton()
                                        }
                                    }

                                    // If compression fails, this pick is dropped without changing
                                    // any state.
                                    override fun onError(e: Throwable?) {
                                    }
                                }).launch()
                        }
                    }
                }

                override fun onCancel() {
                }
            })
    }

    /**
     * Returns a new cache file, empty when the stream cannot be opened. An I/O error returns null.
     */
    private fun uriToFile(context: Context, uri: Uri): File? {
        // use closes the input stream, and the inner use closes the output, even when copyTo
        // throws.
        return try {
            context.contentResolver.openInputStream(uri).use { inputStream ->
                val tempFile = File(context.cacheDir, "temp_${System.currentTimeMillis()}.jpg")
                FileOutputStream(tempFile).use { outputStream ->
                    inputStream?.copyTo(outputStream)
                }
                tempFile
            }
        } catch (e: IOException) {
            // Only IOException is turned into null here.
            null
        }
    }

    override fun initData() {
        // The front view passes step 1 and the back view passes 2, which showPickDialog maps to
        // frontMode true and false.
        binding.cardFore.setOnClickListener {
            showPickDialog(1)
        }

        binding.cardBg.setOnClickListener {
            showPickDialog(2)
        }

        binding.userLicence.setOnClickListener {
            // Both this view and userIntroduce flip the same flag. Each tap toggles the agreement
            // and its checkbox image.
            permitted = !permitted
            binding.cbPermittedLogin.setBackgroundResource(
                if (permitted) R.drawable.checkbox_checked else R.drawable.checkbox_unchecked
            )
        }

        binding.userIntroduce.setOnClickListener {
            permitted = !permitted
            binding.cbPermittedLogin.setBackgroundResource(
                if (permitted) R.drawable.checkbox_checked else R.drawable.checkbox_unchecked
            )
        }

        // 实名认证服务协议文本
        var protocolText = "<p>我已阅读并同意《<a style=\"color:#0096F5;\" href=\"https://passport.newsclient.example/about/user_authentication.html\" target=\"_blank\">实名认证服务协议</a>》</p>"
        // Renders the agreement sentence from HTML so that its title shows as a link.
        binding.userIntroduce.text = Html.fromHtml(protocolText)
        StringUtil.setALink(this, binding.userIntroduce)
    }

    override fun initEvent() {
        binding.toolbar.icBack.setOnClickListener {
            finish()
        }

        binding.btSubmit.setOnClickListener {
            goToUserVerify()
        }
        // Sets the starting look. With neither side done, this gives the disabled light
        // background.
        updateSubmitButton()
    }

    override fun initView() {
        super.initView()
        binding.toolbar.centerTitle.visibility = View.VISIBLE
        binding.toolbar.centerTitle.text = "实名认证"
        binding.toolbar.toolbar.elevation = 0f
        registerHelper = RegisterHelper()
        // Disabled until updateSubmitButton sees both sides scanned or picked.
        binding.btSubmit.isEnabled = false
        upPicSetting = UpPicSetting(this)
        // Keeps the screen on while this activity's window is shown, which covers the time spent
        // scanning and picking.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        ) //设置屏幕常亮
        CameraUtils.init(this)
    }

    override fun initBinding(): ActivityUserVerifyCardBinding {
        return ActivityUserVerifyCardBinding.inflate(layoutInflater)
    }

    /**
     * Only delegates to the superclass. Capture and gallery results come back through their own
     * callbacks instead.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }
}
