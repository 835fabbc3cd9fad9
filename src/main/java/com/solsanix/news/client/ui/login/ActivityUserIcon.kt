/*
 * Lets the user pick a new avatar, shows it at once, uploads it, and hands the picked file path
 * back to the caller. onCreate runs initView before initEvent so that mupPicSetting exists before
 * the change button can use it. The picker result arrives in onActivityResult, which caches the
 * path, previews it and calls uploadIcon. The upload callback updates and saves the stored user
 * only when the server reports status 1.
 */
package com.solsanix.news.client.ui.login

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.solsanix.news.client.R
import com.solsanix.news.client.db.UserInfoDBHelper
import com.solsanix.news.client.logic.UserInfoEditorHelper
import com.solsanix.news.client.model.HttpUrls
import com.solsanix.news.client.model.ImageItem
import com.solsanix.news.client.util.SPUtils
import com.solsanix.news.client.util.image.GlideUtil
import com.solsanix.news.client.util.image.UpPicSetting
import com.solsanix.news.client.view.CircleImageView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import java.io.File

class ActivityUserIcon : AppCompatActivity() {

    internal var images: ArrayList<ImageItem>? = null

    /**
     * Compressed path of the most recently picked image; it stays null until a pick succeeds, and
     * while it is null the activity finishes without setting a result.
     */
    private var pickedPath: String? = null

    lateinit var mupPicSetting: UpPicSetting

    /**
     * 上传头像
     */
    private fun uploadIcon(path: String) {
        // The user is read before the request so the success callback can update this same object
        // and save it back.
        val user = UserInfoDBHelper.getUser()
        // 网络请求改变用户头像
        var editorHelper = UserInfoEditorHelper()
        editorHelper.EditUserInfo(
                this,
                null,
                1,
                File(path),
                object : UserInfoEditorHelper.UserIcon {
                    override fun onFailure() {
                        Toast.makeText(this@ActivityUserIcon, "网络错误，请稍后再试！", Toast.LENGTH_SHORT).show()
                    }

                    override fun onSuccess(pStatusCode: Int, pRequestString: String) {
                        when (pStatusCode) {
                            // Status 1 is treated as success and -1 as an expired login; any other
                            // code shows the server's returned text as-is.
                            1 -> {
                                Toast.makeText(this@ActivityUserIcon, "更换成功！", Toast.LENGTH_SHORT).show()
                                // 更行用户头像 URL
                                user.setUser_AvatarURL(HttpUrls.getUserIconUrl(user.getUser_id()));
                                // 存储头像信息
                                UserInfoDBHelper.saveLoginUser(user)
                            }
                            -1 -> {
                                UserInfoDBHelper.logout2()
                                Toast.makeText(this@ActivityUserIcon, "您的登录已过期，请重新登录！", Toast.LENGTH_SHORT).show()
                                // 跳转到登录界面
                                val intent = Intent(
                                        this@ActivityUserIcon,
                                        ActivityUserLogin::class.java)
                                // The login screen is started on top while this activity stays
                                // open.
                                startActivity(intent)
                            }
                            else ->
                                Toast.makeText(this@ActivityUserIcon, "${pRequestString}", Toast.LENGTH_SHORT).show()
                        }

                    }

                })
    }

    /**
     * 头像更改完成，点击左上角X
     *
     * @param activity 当前
     * @param iv       点击的控件，默认无用
     */
    private fun onFinishClick(activity: ActivityUserIcon, iv: View) {
        // The result code is 1, not RESULT_OK, so the caller must check for 1. The path is the
        // last picked avatar path.
        if (activity.pickedPath != null) {
            val intent = Intent()
            intent.putExtra("result", activity.pickedPath)
            activity.setResult(1, intent)
        }
        activity.finish()
    }


    /**
     * 点击更改头像
     *
     * @param activity
     * @param bt
     */
    private fun onChangeIconClick(activity: ActivityUserIcon, bt: View) {
        // The request code must match the CHOOSE_REQUEST branch in onActivityResult for the picked
        // image to be handled.
        mupPicSetting.getSetting().forResult(PictureConfig.CHOOSE_REQUEST)
    }

    private fun initView() {
        val userInfo = UserInfoDBHelper.getUser()
        GlideUtil.loadUserhead(
                this,
                userInfo.getUser_AvatarURL(),
                findViewById<View>(R.id.user_icon) as CircleImageView
        )

        mupPicSetting = UpPicSetting(this)
    }

    fun initEvent() {
        findViewById<ImageView>(R.id.finish_icon)?.setOnClickListener { onFinishClick(this, it) }
        findViewById<Button>(R.id.bt_change_icon)?.setOnClickListener { onChangeIconClick(this, it) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picks are ignored, leaving pickedPath and the shown avatar
        // unchanged.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            PictureConfig.CHOOSE_REQUEST -> {
                val localMediaList = PictureSelector.obtainMultipleResult(data)
                // Only the first picked item is used; when it has no compressed path, nothing is
                // stored, shown or uploaded.
                val localMedia = localMediaList[0] as LocalMedia
                var compressPath = localMedia.compressPath
                if (compressPath != null) {
                    // 存入 SP
                    SPUtils.put(this, "head_icon", compressPath)
                    pickedPath = compressPath
                    val file = File(compressPath)
                    // The new image is shown from the local file before the upload finishes, so
                    // the view changes even if the upload later fails.
                    Glide.with(this).load(file).into(findViewById<View>(R.id.user_icon) as CircleImageView)
                    // 上传头像
                    uploadIcon(compressPath)
                }
            }
        }
    }


    override fun onBackPressed() {
        // Gives the same result as the close icon: code 1 with the path under "result", or no
        // result when nothing was picked.
        if (pickedPath != null) {
            val intent = Intent()
            intent.putExtra("result", pickedPath)
            setResult(1, intent)
        }
        finish()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_icon)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val decorView = window.decorView
            // With these flags and a transparent status bar, the layout is drawn behind the status
            // bar.
            val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            decorView.systemUiVisibility = option
            window.statusBarColor = Color.TRANSPARENT
        }
        supportActionBar?.hide()
        initView()
        initEvent()
    }

}
