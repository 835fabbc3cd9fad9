/*
 * Runs the phone-number step of registration. The user requests a verification code for the number
 * in userLoginAccount, types the code into userLoginPwd and submits it. A successful code request
 * starts a 60-second countdown on the get-code button, and onFinish re-enables that button when
 * the countdown ends. The submit button is enabled only while the code field holds six or more
 * characters. A verified code opens ActivityUserInfoSet, passing the number, the code, and the
 * uid, typeid, openid and unionid that came in as arguments.
 */
package com.solsanix.news.client.ui.fragment.fightUser

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.solsanix.news.client.R
import com.solsanix.news.client.logic.RegisterHelper
import com.solsanix.news.client.ui.fragment.FragmentBase1
import com.solsanix.news.client.ui.login.ActivityUserInfoSet
import com.solsanix.news.client.util.StringUtil
import com.solsanix.news.client.view.ClearEditText

/**
 * 功能:用户注册界面
 */
class FragmentTNewUserFight : FragmentBase1() {
  var timer: CountDownTimer? = null
  var registerHelper: RegisterHelper? =null
  var uid:String? =null
  var mTypeid =0
  var openid: String? =null
  var unionid:String? =null
  override fun initData() {
    super.initData()
    registerHelper = RegisterHelper()
    // Without arguments the four fields keep their defaults (null, 0, null, null) and are
    // forwarded to ActivityUserInfoSet unchanged.
    if (arguments != null) {
      uid = requireArguments().getString("uid")
      mTypeid = requireArguments().getInt("typeid")
      openid = requireArguments().getString("openid")
      unionid =  requireArguments().getString("unionid")
    }
  }

  override fun initEvent() {
    view?.findViewById<Button>(R.id.bt_get_code)?.setOnClickListener {
      onGetCodeClick(this@FragmentTNewUserFight,it)
    }
    view?.findViewById<EditText>(R.id.userLoginPwd)?.addTextChangedListener(object :TextWatcher{
      override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
         // Reads the field's current length rather than s; at 5 characters submit is disabled with
         // its grey background, and at 6 it is enabled and turns primary blue.
         if(view?.findViewById<EditText>(R.id.userLoginPwd)!!.length()>=6){
          view?.findViewById<Button>(R.id.user_login_submit)?.let {
            it.isEnabled = true
            it.setBackgroundColor(it.resources.getColor(R.color.color_primary_day_blue))
          }
         }else{
           view?.findViewById<Button>(R.id.user_login_submit)?.let {
             it.isEnabled = false
             it.setBackgroundColor(it.resources.getColor(R.color.user_login_submit_bg))
           }

         }    
      }

      override fun afterTextChanged(s: Editable) {
      }

    })
    view?.findViewById<Button>(R.id.user_login_submit)!!.setOnClickListener{
       onSubmitClick(this,it)
    }
  }

  override fun initView() {
    super.initView()
    // Runs 60000 ms with a tick every 1000 ms; the label shows whole seconds left, so 45900 ms
    // remaining shows 45.
    timer =  object  :CountDownTimer(60000, 1000){
      override fun onTick(millisUntilFinished: Long) {
         view?.findViewById<Button>(R.id.bt_get_code)?.let{
           it.text = (millisUntilFinished / 1000).toString()+"秒"
          }  
      }

      override fun onFinish() {
         view?.findViewById<Button>(R.id.bt_get_code)?.let{
           it.isEnabled = true
           it.text="获取验证码"
         }
      }

    }
  }

  override fun onDestroyView() {
    // Stops the countdown when the view is destroyed.
    timer?.cancel()
    super.onDestroyView()
  }

  override fun getLayoutId(): Int {
   return R.layout.fragment_user_new_account_fight
  }
  companion object{
    fun newInstance(uid: String?, typeid: Int, openid: String?, unionid: String?): FragmentTNewUserFight {
      val fragmentUserFight = FragmentTNewUserFight()
      val bundle = Bundle()
      bundle.putString("uid", uid)
      bundle.putInt("typeid", typeid)
      bundle.putString("openid", openid)
      bundle.putString("unionid", unionid)
      fragmentUserFight.arguments = bundle
      return fragmentUserFight
    }
    private fun onGetCodeClick(fragment: FragmentTNewUserFight,view: View){
      // Only a number that StringUtil.isPhone accepts is sent, with "reg" as the first argument,
      // the same value that submit uses; any other input only shows a toast.
      if(StringUtil.isPhone(fragment.view?.findViewById<ClearEditText>(R.id.userLoginAccount)?.text!!.toString())){
           fragment.registerHelper?.getVerifyCode("reg",fragment.view?.findViewById<ClearEditText>(R.id.userLoginAccount)?.text.toString(),object :RegisterHelper.GetUserInfo{
                override fun onSuccess(pStatusCode: Int, msg: String) {
                    // On status 200 the countdown starts and the button is disabled until
                    // onFinish; any other status only shows the server's message.
                    if(pStatusCode ==200){
                      fragment.timer?.start()
                      fragment.view?.findViewById<Button>(R.id.bt_get_code)?.isEnabled=false
                      fragment.showToast(msg)
                    }else{
                       fragment.showToast(msg)
                     }
                  }

                override fun onFailure() {
                  fragment.showToast("获取验证码失败，请检查网络后重试！")
                 }
              })
        }else{
         fragment.showToast("您的手机号输入有误，请重新输入！")
      }
    }
    private fun onSubmitClick(fragment: FragmentTNewUserFight,view:View?){
      // Only checks that both fields are non-empty; the six-character rule is enforced solely by
      // the submit button's enabled state.
      if(TextUtils.isEmpty(fragment.view?.findViewById<ClearEditText>(R.id.userLoginAccount)?.text)||TextUtils.isEmpty(fragment.view?.findViewById<EditText>(R.id.userLoginPwd)?.text)){
          fragment.showToast("手机号验证码不能为空！")
      } else {
           fragment.registerHelper?.registerVerifyCode("reg",fragment.view?.findViewById<ClearEditText>(R.id.userLoginAccount)?.text.toString(),fragment.view?.findViewById<EditText>(R.id.userLoginPwd)?.text.toString(),object :RegisterHelper.GetUserInfo{
        override fun onSuccess(pStatusCode: Int, msg: String) {
            // On 200 the number and the entered code go to ActivityUserInfoSet with "from" set to
            // "Tuser"; any other status shows the server's message.
            if(pStatusCode==200){
                val  intent = Intent(fragment.context,ActivityUserInfoSet::class.java)
                 intent.putExtra("phonenumber",fragment.view?.findViewById<ClearEditText>(R.id.userLoginAccount)?.text.toString())
                 intent.putExtra("from","Tuser")
                 intent.putExtra("uid", fragment.uid)
                 intent.putExtra("typeid", fragment.mTypeid)
                 intent.putExtra("openid", fragment.openid)
                 intent.putExtra("unionid", fragment.unionid)
                 intent.putExtra("yzm", fragment.view?.findViewById<EditText>(R.id.userLoginPwd)?.text.toString())
                 fragment.startActivity(intent)
              }else{
                fragment.showToast(msg)
                 }
              }
        // Reached when the request itself fails rather than returning a status.
        override fun onFailure() {
          fragment.showToast("验证失败，请检查网络后重试！")
        }

      })
    }
  }
  
  
}
}
