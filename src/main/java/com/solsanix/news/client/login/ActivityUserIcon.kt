/*
 * Lets the user view and replace their avatar: initView shows the stored avatar, and the change
 * button checks version-dependent image permissions before opening an image picker. The first
 * picked image is turned into a file, compressed with Luban and passed to a square UCrop screen.
 * UCrop's result reaches onActivityResult, which shows the cropped image, records its path in
 * pickedPath and uploads it. Leaving through the finish button or back returns pickedPath to the
 * caller once a crop has succeeded. Permission results are forwarded to PermissionUtil so its
 * grant or deny callbacks can run.
 */
package com.solsanix.news.client.login

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.Window
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.hjq.toast.ToastUtils
import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.R
import com.solsanix.news.client.databinding.ActivityUserIconBinding
import com.solsanix.news.client.http.UserInfoEditorHelper
import com.solsanix.news.client.model.HttpUrls
import com.solsanix.news.client.model.ImageItem
import com.solsanix.news.client.model.bean.UserInfo
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.util.MyImageGlideEngine
import com.solsanix.news.client.util.PermissionUtil
import com.solsanix.news.client.util.file.uriToFile
import com.solsanix.news.client.util.luban.Luban
import com.solsanix.news.client.util.luban.OnCompressListener
import com.solsanix.news.client.view.image.GlideUtil
import com.solsanix.news.client.view.image.UpPicSetting
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.yalantis.ucrop.UCrop
import java.io.File

/**
 * 用户头像界面
 * 支持Android 13+媒体权限，集成UCrop裁剪功能
 */
class ActivityUserIcon : ActivityBase<ActivityUserIconBinding>() {
    internal var images: ArrayList<ImageItem>? = null
    /**
     * Absolute path of the latest cropped image, or null until a crop completes. It is set before
     * the upload result is known, so the path is still returned to the caller if the upload later
     * fails.
     */
    private var pickedPath: String? = null
    /**
     * Assigned in initView; because it is lateinit, reading it before initView runs throws.
     */
    lateinit var mupPicSetting: UpPicSetting

    /**
     * 上传头像到服务器
     * @param path 头像文件路径
     */
    private fun uploadAvatar(path: String) {
        // The user record is read once, before the request. The success branch changes only the
        // avatar URL on this snapshot and saves it back.
        val userInfo: UserInfo = UserInfoDBHelper.getUser()
        // Sends the cropped file. The callback reports either a status code with a server message
        // or a failure with no details.
        UserInfoEditorHelper().EditUserInfo(
            this, null, 1, File(path),
            object : UserInfoEditorHelper.UserIcon {
                override fun onSuccess(statusCode: Int, requestString: String) {
                    // Only -1 and 1 get their own handling. Any other code shows the server's text
                    // unchanged.
                    when (statusCode) {
                        -1 -> { // 需要重新登录
                            // The stored login is cleared before the login screen opens. This
                            // activity itself is not finished here.
                            UserInfoDBHelper.logout2()
                            Toast.makeText(
                                this@ActivityUserIcon,
                                requestString,
                                Toast.LENGTH_SHORT
                            ).show()
                            startActivity(
                                Intent(
                                    this@ActivityUserIcon,
                                    ActivityUserLogin::class.java
                                )
                            )
                        }
                        1 -> { // 成功
                            Toast.makeText(
                                this@ActivityUserIcon,
                                "更换成功",
                                Toast.LENGTH_SHORT
                            ).show()
                            // The new URL comes from user_id through HttpUrls, not from the server
                            // response. The same user id therefore always gives the same URL.
                            userInfo.user_AvatarURL = HttpUrls.getUserIconUrl(userInfo.user_id)
                            UserInfoDBHelper.saveLoginUser(userInfo)
                        }
                        else -> {
                            Toast.makeText(
                                this@ActivityUserIcon,
                                requestString,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }

                // Reached when the request gives no status code at all, so a fixed message is
                // shown instead of server text.
                override fun onFailure() {
                    Toast.makeText(
                        this@ActivityUserIcon,
                        "网络错误，请稍后再试！",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        )
    }

    override fun initBinding(): ActivityUserIconBinding {
        return ActivityUserIconBinding.inflate(layoutInflater)
    }

    override fun initData() {
    }

    /**
     * 获取权限信息用于UI显示
     * @return 权限名称
     */
    private fun getPermissionName(): String{
        // TIRAMISU is API 33, the same version split that getPermissions uses.
        return if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU){
            getString(R.string.permission_avatar_media_read_name)
        }else{
            getString(R.string.permission_avatar_storage_name)
        }
    }

    /**
     * 获取所需的系统权限
     * Android 13+ 使用新的媒体权限，其他版本使用传统存储权限
     * @return 权限数组
     */
    private fun getPermissions(): Array<String> {
        // From API 33 only READ_MEDIA_IMAGES is needed. Below that, both the read and write
        // storage permissions are needed.
        return if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU){
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        }else{
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }

    /**
     * 检查是否已获得必要的系统权限
     * @return true表示权限已授予，false表示需要申请权限
     */
    private fun hasPermissions(): Boolean{
        // Every listed permission must be granted. For example, on API 30 with read granted and
        // write denied, this returns false and the explanation dialog is shown.
        return getPermissions().all { permission ->
            ContextCompat.checkSelfPermission(this, permission)== PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * 处理"更换头像"按钮点击事件
     * 首先检查权限：
     * - 已有权限：直接打开相册
     * - 无权限：显示权限说明对话框
     * @param v 点击的View
     */
    private fun onChangeIconClick(v: View?) {
       if (hasPermissions()){
           openGallery()
       }else{
           showPermissionDialog()
       }
    }

    /**
     * 显示权限说明对话框
     * 向用户解释需要访问图片选择头像的必要性
     */
    private fun showPermissionDialog(){
        val permissionName=getPermissionName();
        val message=getString(R.string.permission_avatar_message,permissionName);
        // Not cancelable, so the dialog closes only through its two buttons.
        AlertDialog.Builder(this)
            .setTitle(R.string.permission_avatar_title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(R.string.permission_avatar_positive,{dialog, which ->
                onPermissionDialogConfirm(dialog,which);
            })
            .setNegativeButton(R.string.permission_avatar_negative,{dialog, which ->
                onPermissionDialogCancel(dialog,which);
            })
            .show();
    }

    /**
     * 权限对话框：用户点击确认按钮后申请权限
     * @param dialog 对话框实例
     * @param which 用户选择
     */
    private fun onPermissionDialogConfirm(dialog: DialogInterface, which: Int) {
        // The grant or deny callback runs only because onRequestPermissionsResult forwards the
        // system result to PermissionUtil.
        PermissionUtil.requestPermissions(this,object : PermissionUtil.PermissionCallback{
            override fun onGranted() {
                openGallery();
            }

            override fun onDenied() {
                // On denial the gallery is not opened; the user must press the change button
                // again.
                ToastUtils.show("请您打开必要权限")
            }
        })
    }

    /**
     * 权限对话框：用户点击取消按钮后的处理
     * 关闭对话框，不打开相册
     * @param dialog 对话框实例
     * @param which 用户选择
     */
    private fun onPermissionDialogCancel(dialog: DialogInterface, which: Int) {
        dialog.dismiss();
    }

    /**
     * 打开相册选择图片，通过Luban压缩后启动裁剪流程
     */
    private fun openGallery() {
        // Images only. The Glide engine supplies thumbnails inside the picker.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(MyImageGlideEngine.createGlideEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // Even if the picker returns several items, only the first non-null one goes
                    // on to compression and cropping.
                    val list = result.filterNotNull().take(1)
                    // 将图片路径转换为文件，过滤掉转换失败的项
                    val files = list.mapNotNull { image ->
                        val imageUri = Uri.parse(image.path)
                        uriToFile(this@ActivityUserIcon, imageUri)
                    }
                    Luban.with(this@ActivityUserIcon)
                        .load(files)
                        .ignoreBy(100)
                        .setCompressListener(object : OnCompressListener {
                            override fun onStart() {
                            }

                            override fun onSuccess(file: File?) {
                                // A null compressed file ends the flow silently, with no crop
                                // screen and no message.
                                if (file != null) {
                                    // 压缩成功后的文件路径
                                    startCrop(Uri.fromFile(file))
                                }
                            }

                            // A compression error ends the flow with no crop and shows a message.
                            override fun onError(e: Throwable?) {
                                showToast("图片处理失败，请重试")
                            }
                        })
                        .launch()
                }

                override fun onCancel() {
                }
            })
    }

    /**
     * Behaves the same as onBackPressed: the path is returned only if a crop has succeeded, and
     * the activity always finishes.
     */
    private fun onFinishClick(v: View?) {
        if (pickedPath != null) {
            val intent = Intent()
            intent.putExtra("result", pickedPath)
            // Result code 1 equals Activity.RESULT_FIRST_USER. The last cropped avatar path is
            // returned, under the key "result".
            setResult(1, intent) //返回更换的头像值
        }
        finish()
    }

    override fun initEvent() {
        binding.finishIcon.setOnClickListener { v ->
            onFinishClick(v)
        }
        binding.btChangeIcon.setOnClickListener { v ->
            onChangeIconClick(v)
        }
    }

      override fun initView() {
        //=====设置状态栏全透明=====
          val window: Window = getWindow()
          // These flags let the layout extend behind the status bar, which the next line makes
          // transparent.
          window.getDecorView().setSystemUiVisibility(
              View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
          )
          window.setStatusBarColor(Color.TRANSPARENT)
          //==============end====================
          //隐藏ActionBar
          if (supportActionBar != null) {
              supportActionBar?.hide()
          }
          // Shows the avatar URL stored at the time initView runs. A later crop is shown by
          // loading the cropped file directly, not by reloading this URL.
          GlideUtil.loadUserhead(this, UserInfoDBHelper.getUser().user_AvatarURL, binding.userIcon)
          mupPicSetting = UpPicSetting(this)
      }

    /**
     * 启动UCrop裁剪界面
     * @param sourceUri 原始图片Uri
     */
    fun startCrop(sourceUri: Uri) {
        // 创建裁剪输出文件
        val destinationUri = Uri.fromFile(
            File(cacheDir, "cropped_${System.currentTimeMillis()}.jpg")
        )
        // 配置UCrop选项
        val options = UCrop.Options().apply {
            // 设置图片压缩格式
            setCompressionFormat(Bitmap.CompressFormat.JPEG)
            // 设置压缩质量
            setCompressionQuality(90)
            //裁剪框拖动 Flase 是通过移动图片
            setFreeStyleCropEnabled(false)
            //裁剪页面底部按钮隐藏
            setHideBottomControls(true)
        }
        // The output is a new timestamped JPEG in cacheDir at quality 90, square, and at most
        // 200×200. The result comes back to onActivityResult under UCrop.REQUEST_CROP. This method
        // is public so that OpenCameraResultListener can call it too.
        UCrop.of(sourceUri, destinationUri)
            .withAspectRatio(1f, 1f) // 设置宽高比为1:1（适合头像）
            .withMaxResultSize(200,200) // 设置最大输出尺寸
            .withOptions(options)
            .start(this)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both conditions must hold, so results from other requests with RESULT_OK are ignored
        // here.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP){
            // getOutput can return null, in which case nothing is shown, recorded or uploaded.
            val resultUri=UCrop.getOutput(data!!)
            resultUri?.let { uri->
            // 加载裁剪后的图片
                Glide.with(this)
                    .load(uri)
                    .into(binding.userIcon)
                // 上传裁剪后的头像
                val file = File(uri.path!!)
                // The output Uri comes from Uri.fromFile, so its path is the cache file path
                // itself.
                val imagePath = file.absolutePath
                // Recorded before uploading, so leaving the screen returns this path whatever the
                // upload result is.
                pickedPath = imagePath
                uploadAvatar(imagePath)
            }
        }else if (resultCode == UCrop.RESULT_ERROR){
            // This branch tests only the result code, not the request code, and falls back to a
            // fixed text when UCrop gives no error message.
            val cropError=UCrop.getError(data!!)
            Toast.makeText(
                this,
                cropError?.message ?: "裁剪失败",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Overrides the default back handling so the cropped path can be attached as the result before
     * finishing.
     */
    override fun onBackPressed() {
        if (pickedPath != null) {
            val intent = Intent()
            intent.putExtra("result", pickedPath)
            setResult(1, intent) //返回更换的头像值
        }
        finish()
    }



/**
 * PermissionUtil gets every permission result here. Without this call, the callbacks set in
 * onPermissionDialogConfirm would never fire.
 */
override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<out String>,
    grantResults: IntArray
) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    PermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults)
}
}
