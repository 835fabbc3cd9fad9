/*
 * Shows the logged-in user's real-name details in masked form and links to help and to clearing
 * the verification. Every onResume fetches the details from the server with a signed request. It
 * also closes the page if the stored updateProfile is 0. If the server reports updateProfile 0,
 * that value is saved locally and the page closes. Otherwise, the name and ID number from the
 * response are masked and displayed.
 */
package com.solsanix.news.client.login.verify

import android.content.Intent
import android.view.View

import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.about.ActivityHelp
import com.solsanix.news.client.databinding.ActivityUserVerifyShowBinding
import com.solsanix.news.client.http.RegisterHelper
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.util.DeviceInfoUtils
import com.solsanix.news.client.util.StringUtil
import com.solsanix.news.client.view.image.GlideUtil
import com.pelsaria.commonutils.encrypt.MD5Util
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

import java.util.TreeMap

import org.json.JSONObject

/**
 * 实名认证信息展示页面
 */
class ActivityVerifyCompeteShow: ActivityBase<ActivityUserVerifyShowBinding>() {
    var registerHelper: RegisterHelper? = null

    private fun onHelpClick(v: View) {
        startActivity(Intent(this,ActivityHelp::class.java))
    }

    override fun initBinding(): ActivityUserVerifyShowBinding {
        return  ActivityUserVerifyShowBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // Uses the avatar URL of the user stored in the local database.
        GlideUtil.loadUserhead(this, UserInfoDBHelper.getUser().user_AvatarURL,binding.userIcon)
    }

    override fun initView() {
        super.initView()
        binding.toolbar.centerTitle.visibility = View.VISIBLE
        binding.toolbar.centerTitle.text = "实名认证"
    }

    override fun initEvent() {
        binding.toolbar.icBack.setOnClickListener { v -> onBackClick(v) }
        binding.helpsTo.setOnClickListener { v -> onHelpClick(v) }
        binding.clearVerifyInfo.setOnClickListener { v -> onClearVerifyClick(v) }
    }

    /**
     * 跳转清除实名认证页面
     */
    private fun onClearVerifyClick(v: View){
        // On return, onResume fetches the details again and closes this page if the profile is no
        // longer verified.
        startActivity(Intent(this,ActivityClearUserVerify::class.java))
    }

    private fun onBackClick(v: View) {
        finish()
    }

    override fun onResume() {
        super.onResume()
        // The request is asynchronous, so the check below uses the stored value before the server
        // replies; a later reply can still update it and close the page.
        getUserVerifyInfo()
        val userInfo = UserInfoDBHelper.getUser()
        if(userInfo.updateProfile==0){
            finish()
        }
    }

    fun getUserVerifyInfo(){
        val user = UserInfoDBHelper.getUser()
        try{
            // Unix time in seconds.
            var time= (System.currentTimeMillis()/1000).toString()
            var randomString = StringUtil.getRadomString()
            // TreeMap keeps its keys sorted, so createSign receives nonce, timestamp, token and
            // uid in that order; action and ver are sent but are not part of the signed map.
            val map = TreeMap<String, String>()
            map.put("timestamp",time)
            map.put("nonce",randomString)
            map.put("token",user.user_token)
            map.put("uid", user.user_id.toString() + "")
            // The request is tagged with this activity.
            OkGo.post<String>("https://passport.portal.example/V2/app/getRealNameState.ashx").tag(this)
                .params("timestamp", time)
                .params("nonce", randomString)
                .params("token", user.user_token)
                .params("uid", user.user_id.toString() + "")
                .params("action", "getdetailed")
                .params("usersign", MD5Util.createSign(map))
                .params("ver", DeviceInfoUtils.getAppVersionName())
                .execute(object : StringCallback() {
                    // Errors are ignored, and the fields keep whatever the layout shows.
                    override fun onError(response: Response<String>) {
                        super.onError(response)

                    }
                    override fun onSuccess(result: Response<String>) {
                        try {
                            var results = result.body();
                            var response = JSONObject(results);
                            var code = response.getInt("code");
                            // Any code other than 1 leaves the page unchanged.
                            if(code==1) {
                                var dataObj = response.getJSONObject("data");
                                var detailed = dataObj.getJSONArray("detailed");
                                // Only the first entry of detailed is read; a missing key throws a
                                // JSONException that the catch below logs.
                                var userObj = detailed.getJSONObject(0);
                                var updateProfile = userObj.getInt("updateProfile")
                                var result_code_status = userObj.getString("result_code_status")
                                var name = userObj.getString("name")
                                var iDCardNumber = userObj.getString("IDCardNumber")
                                var tel = userObj.getString("tel")
                                // Saving 0 makes the next onResume close the page immediately; the
                                // masking lines below still run on the finishing activity.
                                if(updateProfile==0){
                                    var userInfoData = UserInfoDBHelper.getUser();
                                    userInfoData.updateProfile = 0
                                    UserInfoDBHelper.saveLoginUser(userInfoData);
                                    finish()
                                }
                                // Replaces only the last character, so a three-character name
                                // "ABC" is shown as "AB*".
                                binding.userTrueName.setText(name.substring(0,name.length-1)+"*")
                                // Keeps the first 3 and last 4 characters around 11 asterisks, so
                                // an 18-character number keeps its length (3 + 11 + 4 = 18).
                                binding.userIdCard.setText(iDCardNumber.substring(0,3)+"***********"+iDCardNumber.substring(iDCardNumber.length-4,iDCardNumber.length))
                            }
                        }catch (e:Exception){
                            // Parsing failures, including strings too short for the substrings
                            // above, are only logged.
                            e.printStackTrace()
                        }
                    }
                });
        }catch (e:Exception){
            // Catches failures while building or sending the request; the page stays as it is.
            e.printStackTrace()
        }

    }
}
