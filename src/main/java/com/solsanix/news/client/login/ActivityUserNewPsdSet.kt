/*
 * Collects a new password twice, checks it against two rules as it is typed, and forwards it with
 * phone and sign-in details to ActivityUserInfoSet. initData reads the incoming extras and masks
 * both fields. initEvent wires the back and save buttons and a text watcher on the first field,
 * and initView starts the save button disabled. The watcher sets rulechecked1 and rulechecked2 and
 * enables saving only when both hold; submitNewPassword then requires both fields filled and equal
 * before forwarding.
 */
package com.solsanix.news.client.login

import android.content.Intent
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.R
import com.solsanix.news.client.databinding.ActivityNewUserPsdSetBinding
import kotlin.jvm.JvmField

class ActivityUserNewPsdSet : ActivityBase<ActivityNewUserPsdSetBinding>() {

    /**
     * Set in initView and cleared in onDestroy; null before the first initView and after the
     * instance that set it is destroyed.
     */
    companion object {
        @JvmField
        var instance: ActivityUserNewPsdSet? = null
    }

    /**
     * True when the first field's length is within 8..16; written only by the text watcher.
     */
    var rulechecked1 = false
    /**
     * True when containsAtLeastTwo accepts the first field's text; also written only by the
     * watcher.
     */
    var rulechecked2 = false
    /**
     * Eye state per field: 1 shows plain text, 0 masks it; both start at 0 to match the masked
     * input type set in initData.
     */
    private var pwdVisible1 = 0
    private var pwdVisible2 = 0
    /**
     * Copied from the launching intent in initData; empty string when the extra is absent.
     */
    var phoneNum: String = ""
    var phoneCode: String = ""
    var from: String = ""
    /**
     * These four are filled only when from is "other" and forwarded only on that path.
     */
    var uid: String = ""
    var openid: String = ""
    var unionid: String = ""
    var typeid: String = ""


    private fun togglePwdVisible1(view: View) {
        // Flips between masked and visible; a press at state 0 switches to state 1 with the
        // visible-password input type.
        if (pwdVisible1 == 1) {
            pwdVisible1 = 0
            binding.eyeLookPwd1.setImageResource(R.drawable.icon_biyan)
            binding.etPsdReset.setInputType(
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            )
            // Changing the input type can move the cursor, so it is put after the last character;
            // null text gives position 0.
            binding.etPsdReset.setSelection(binding.etPsdReset.text?.length ?: 0)
        } else {
            pwdVisible1 = 1
            binding.eyeLookPwd1.setImageResource(R.drawable.icon_zhengkai)
            binding.etPsdReset.setInputType(
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            )
            binding.etPsdReset.setSelection(binding.etPsdReset.text?.length ?: 0)
        }
    }

    /**
     * Same toggle as togglePwdVisible1, applied to the confirmation field and its own eye icon.
     */
    private fun togglePwdVisible2(view: View) {
        if (pwdVisible2 == 1) {
            pwdVisible2 = 0
            binding.eyeLookPwd2.setImageResource(R.drawable.icon_biyan)
            binding.etPsdResetSure.setInputType(
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            )
            binding.etPsdResetSure.setSelection(binding.etPsdResetSure.text?.length ?: 0)
        } else {
            pwdVisible2 = 1
            binding.eyeLookPwd2.setImageResource(R.drawable.icon_zhengkai)
            binding.etPsdResetSure.setInputType(
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            )
            binding.etPsdResetSure.setSelection(binding.etPsdResetSure.text?.length ?: 0)
        }
    }


    private fun onBackClick(view: View) {
        // Closes this screen without forwarding anything.
        finish()
    }

    private fun onSaveClick(view: View) {
        submitNewPassword()
    }

    /**
     * 提交重置密码
     */
    private fun submitNewPassword() {
        // Checks run in order and stop at the first failure, each with its own toast: empty first
        // field, empty confirmation, then mismatch.
        if (TextUtils.isEmpty(binding.etPsdReset.text)) {
            showToast("密码不能为空")
        } else if (TextUtils.isEmpty(binding.etPsdResetSure.text)) {
            showToast("请再次确认密码")
        } else if (binding.etPsdReset.text.toString() != binding.etPsdResetSure.text.toString()) {
            showToast("两次密码输入不一致哦")
        } else if (binding.etPsdReset.text.toString() == binding.etPsdResetSure.text.toString()) {
            // Reached only when both fields are non-empty and identical.
            val intent = Intent(this@ActivityUserNewPsdSet, ActivityUserInfoSet::class.java)
            // The "other" path passes its identifiers along; any other value of from is forwarded
            // as "phoneNum".
            if (from == "other") {
                intent.putExtra("from", "other")
                intent.putExtra("uid", uid)
                intent.putExtra("openid", openid)
                intent.putExtra("unionid", unionid)
                intent.putExtra("typeid", typeid)
            } else {
                intent.putExtra("from", "phoneNum")
            }

            // The password and phone values go out on both paths; finish removes this screen so
            // back does not return to it.
            intent.putExtra("pwd", binding.etPsdReset.text.toString())
            intent.putExtra("phonenum", phoneNum)
            intent.putExtra("phonecode", phoneCode)
            startActivity(intent)
            finish()
        }
    }


    /**
     * 判断是否同时包含字母、数字和特殊符号中的任意两种或多种
     */
    private fun containsAtLeastTwo(str: String): Boolean {
        // Returns at the first character that completes any two of the three kinds; "abc123"
        // returns true on '1', while "abcdef" and "" return false.
        var containsLetter = false
        var containsDigit = false
        var containsSpecialChar = false

        for (c in str.toCharArray()) {
            if (Character.isLetter(c)) {
                containsLetter = true
            } else if (Character.isDigit(c)) {
                containsDigit = true
            } else if (!Character.isLetterOrDigit(c)) {
                containsSpecialChar = true
            }

            // 检查是否包含字母、数字和特殊符号中的任意两种或多种
            if ((containsLetter && containsDigit) ||
                (containsLetter && containsSpecialChar) ||
                (containsDigit && containsSpecialChar)
            ) {
                return true
            }
        }
        return false
    }


    override fun initData() {
        phoneNum = intent.getStringExtra("phoneNum") ?: ""
        phoneCode = intent.getStringExtra("phoneCode") ?: ""
        from = intent.getStringExtra("from") ?: ""

        if (from == "other") {
            uid = intent.getStringExtra("uid") ?: ""
            openid = intent.getStringExtra("openid") ?: ""
            unionid = intent.getStringExtra("unionid") ?: ""
            typeid = intent.getStringExtra("typeid") ?: ""
        }

        // Both fields start masked, matching pwdVisible1 and pwdVisible2 at 0.
        binding.etPsdReset.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        binding.etPsdResetSure.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)

        binding.eyeLookPwd1.setOnClickListener {
            togglePwdVisible1(it)
        }

        binding.eyeLookPwd2.setOnClickListener {
            togglePwdVisible2(it)
        }
    }


    override fun initEvent() {
        binding.toolbar.icBack.setOnClickListener {
            onBackClick(it)
        }

        binding.btSavePsd.setOnClickListener {
            onSaveClick(it)
        }

        binding.etPsdReset.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Reads the whole current text rather than the changed range, so each edit
            // re-evaluates both rules from scratch.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val password = binding.etPsdReset.text?.toString() ?: ""
                val length = password.length

                // 判断密码长度是否满足要求
                if (length in 8..16) {
                    binding.ivPwdRule1.setImageResource(R.drawable.pwd_checked)
                    rulechecked1 = true
                } else {
                    rulechecked1 = false
                    binding.ivPwdRule1.setImageResource(R.drawable.pwd_unchecked)
                }

                // 判断密码是否包含任意两种或多种字符
                if (containsAtLeastTwo(password)) {
                    binding.ivPwdRule2.setImageResource(R.drawable.pwd_checked)
                    rulechecked2 = true
                } else {
                    binding.ivPwdRule2.setImageResource(R.drawable.pwd_unchecked)
                    rulechecked2 = false
                }

                // 如果两条规则都满足，则启用保存按钮
                if (rulechecked1 && rulechecked2) {
                    binding.btSavePsd.isEnabled = true
                    binding.btSavePsd.setBackgroundResource(R.drawable.bg_login_bt_light)
                } else {
                    binding.btSavePsd.isEnabled = false
                    binding.btSavePsd.setBackgroundResource(R.drawable.bg_login_bt)
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
    }


    override fun initView() {
        super.initView()
        // Registers this object as the companion instance.
        instance = this
        binding.toolbar.centerTitle.visibility = View.GONE
        binding.toolbar.toolbar.elevation = 0f

        // Stays disabled until the text watcher finds both rules met.
        binding.btSavePsd.isEnabled = false
    }

    override fun onDestroy() {
        // Clears the reference only if it still points here, so a newer instance that replaced it
        // is kept.
        if (instance === this) {
            instance = null
        }
        super.onDestroy()
    }

    /**
     * Supplies this screen's view binding, inflated from layoutInflater.
     */
    override fun initBinding() = ActivityNewUserPsdSetBinding.inflate(layoutInflater)
}
