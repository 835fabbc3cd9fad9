/*
 * Security-settings screen whose rows open the password, phone and account screens, and whose
 * real-name row opens one of two verification screens. On each resume it asks the server for
 * verification status, writes the result into the locally saved user and relabels the row. That
 * saved user record is the state shared between the network callback and the verify click handler.
 */
package com.solsanix.news.client.login

import android.content.Intent
import android.graphics.Typeface
import android.view.View
import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.databinding.SettingUserSafeBinding
import com.solsanix.news.client.http.UserHelper
import com.solsanix.news.client.login.verify.ActivityUserFaceCardInfoVerify
import com.solsanix.news.client.login.verify.ActivityVerifyCompeteShow
import com.solsanix.news.client.model.bean.UserInfo
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.user.userinfoeditor.ActivityFixPhone
import com.umeng.socialize.UMShareAPI

class ActivityUserSafe : ActivityBase<SettingUserSafeBinding>() {
    private fun onBackClick(view: View){
        finish()
    }

    //设置登陆密码
    private fun onPwdClick(view: View){
        startActivity(Intent(this,ActivityOldUserPsdSet::class.java))
    }

    //设置手机号
    private fun onPhoneClick(view: View){
        startActivity(Intent(this,ActivityFixPhone::class.java))
    }

    private fun onVerifyClick(view: View){
        // updateProfile is refreshed from the server in onResume, so 1 (verified) opens the
        // completed screen and any other value opens the verification flow.
        if (UserInfoDBHelper.getUser().updateProfile!=1){
            startActivity(Intent(this,ActivityUserFaceCardInfoVerify::class.java))
        }else{
            startActivity(Intent(this,ActivityVerifyCompeteShow::class.java))
        }
    }

    private fun onAccountClick(view: View){
        startActivity(Intent(this,ActivityUserAccountRelpy::class.java))
    }


    override fun initView() {
        super.initView()

    }

    override fun initEvent() {
        binding.toolbar.icBack.setOnClickListener { v -> onBackClick(v) }

        binding.userPwdLayout.setOnClickListener { v -> onPwdClick(v) }
        binding.userPhoneLayout.setOnClickListener { v -> onPhoneClick(v) }
        binding.userAccountLayout.setOnClickListener{v-> onAccountClick(v)}


    }

    override fun initData() {
        binding.toolbar.toolbarTitle.text = "安全密码"

        binding.toolbar.toolbarTitle.typeface =
            Typeface.create("sans-serif-medium", Typeface.NORMAL)

        // The phone number comes from the locally saved user, not from the request made in
        // onResume.
        binding.userPhoneNumber.text=UserInfoDBHelper.getUser().user_phone_number
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the share API instance obtained for this activity.
        UMShareAPI.get(this).release()
    }

    override fun onResume() {
        super.onResume()

        UserHelper().getUseVerifyInfo(object : UserHelper.GetUserVerifyStaus{
            override fun onSuccess(
                pStatusCode: Int,
                userverify: Int,
                isNanmeHead: Int,
            ) {
                // The saved user is read, two fields are overwritten and it is saved back, so all
                // its other fields keep their stored values.
                var userInfo=UserInfoDBHelper.getUser()
                userInfo.updateProfile=userverify
                userInfo.isavatarOrnickname=isNanmeHead
                UserInfoDBHelper.saveLoginUser(userInfo)
                // For example, a server value of 1 shows 已实名, and 0 or any other value shows 去实名.
                if (userverify==1){
                    binding.userVerifyStatus.text="已实名"
                }else{
                    binding.userVerifyStatus.text="去实名"
                }
            }

            // On failure the saved status and the label stay as they were.
            override fun onFailure() {

            }

        })

        // The listener is set again on every resume. A tap before the server request answers uses
        // the previously saved updateProfile.
        binding.userVerifyLayout.setOnClickListener { v-> onVerifyClick(v) }
    }

    override fun initBinding() = SettingUserSafeBinding.inflate(layoutInflater)
}
