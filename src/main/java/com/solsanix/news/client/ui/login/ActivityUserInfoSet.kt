/*
 * Collects a username, a password typed twice, the et_user_qq field and an optional avatar, then
 * sends them through RegisterHelper. initView reads the intent extras and attaches live length and
 * match checks to the inputs. submit runs a final check, disables the register button, and calls
 * registerUserInfo or fightNewUser depending on `from`. Both callbacks re-enable the button. The
 * avatar picked in onActivityResult under request code 188 is kept in `file`, which submit then
 * sends with either call.
 */
package com.solsanix.news.client.ui.login

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.google.android.material.textfield.TextInputLayout
import com.solsanix.news.client.R
import com.solsanix.news.client.logic.RegisterHelper
import com.solsanix.news.client.model.ImageItem
import com.solsanix.news.client.ui.BaseActivity1
import com.solsanix.news.client.util.SPUtils
import com.solsanix.news.client.util.StringUtil
import com.solsanix.news.client.util.image.UpPicSetting
import com.solsanix.news.client.view.ClearEditText
import com.luck.picture.lib.PictureSelector
import com.lzy.okgo.OkGo
import java.io.File

class ActivityUserInfoSet : BaseActivity1() {
	/**
	 * Stays 0 unless `from` is "Tuser"; in that case it falls back to 1 when the extra is absent.
	 */
	var typeid = 0
	var phoneNum: String? = null
	var registerHelper: RegisterHelper? = null
	var from: String? = null
	var uid: String? = null
	var openid: String? = null
	var yzm: String? = null
	var unionid: String? = null
	/**
	 * Set in initData and used by the avatar click, so a click before initData has run would
	 * throw.
	 */
	lateinit var mupPicSetting: UpPicSetting
	var images: ArrayList<ImageItem>? = null
	/**
	 * Null until an image is picked, so submitting without an avatar passes null to either helper
	 * call.
	 */
	var file: File? = null
	override fun initData() {
		mupPicSetting = UpPicSetting(this)
	}

	override fun initEvent() {
		super.initEvent()
		val backButton = findViewById<ImageView>(R.id.ic_back)
		backButton?.setOnClickListener { finish() }
		findViewById<Button>(R.id.bt_register).setOnClickListener { submit() }
		findViewById<ImageView>(R.id.iv_user_heade_change).setOnClickListener {
			// 188 must match the request code handled in onActivityResult, or the picked image is
			// ignored.
			mupPicSetting
					.getSetting()
					.forResult(188)
		}
	}

	override fun getLayoutId(): Int {
		return R.layout.activity_user_info_set
	}

	override fun initView() {
		super.initView()
		registerHelper = RegisterHelper()
		val title = findViewById<TextView>(R.id.toolbar_title)
		title?.text = "完善信息"
		phoneNum = intent.getStringExtra("phonenumber")
		from = intent.getStringExtra("from")
		yzm = intent.getStringExtra("yzm")
		// Only "Tuser" reads the third-party ids; otherwise uid, openid and unionid stay null.
		// submit compares against "user", so "Tuser", null and any other value go to fightNewUser.
		if (from == "Tuser") {
			openid = intent.getStringExtra("openid")
			unionid = intent.getStringExtra("unionid")
			uid = intent.getStringExtra("uid")
			typeid = intent.getIntExtra("typeid", 1)
		}

		//用户名输入框  内容变化监听
		val userName = findViewById<EditText>(R.id.et_user_name)
		userName?.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
			override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
				// Length comes from StringUtil.stringlength rather than s.length, and the range is
				// inclusive: 4 and 20 clear the error.
				if (StringUtil.stringlength(s.toString()) in 4..20) {
					val layout = findViewById<TextInputLayout>(R.id.tl_user_name)
					layout?.isErrorEnabled = false
				} else {
					val layout = findViewById<TextInputLayout>(R.id.tl_user_name)
					layout?.isErrorEnabled = true
					layout?.error = "用户名长度为4-16个字符！"
				}
			}

			override fun afterTextChanged(s: Editable) {}
		})

		//密码输入框  内容变化监听
		findViewById<EditText>(R.id.et_psd)?.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(
					s: CharSequence,
					start: Int,
					count: Int,
					after: Int
			) {
			}

			override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
				// Raw character count, inclusive: 5 characters show the error, 6 clear it.
				if (s.length in 6..20) {
					val layout = findViewById<TextInputLayout>(R.id.tl_psd)
					layout?.isErrorEnabled = false
				} else {
					val layout = findViewById<TextInputLayout>(R.id.tl_psd)
					layout?.isErrorEnabled = true
					layout?.error = "密码长度为6到20个字符哦！"
				}
			}

			override fun afterTextChanged(s: Editable) {}
		})

		findViewById<EditText>(R.id.et_psd_true)?.addTextChangedListener(object : TextWatcher {
					override fun beforeTextChanged(
							s: CharSequence,
							start: Int,
							count: Int,
							after: Int
					) {
					}

					override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
						// The check runs only when both lengths are equal. With password "abc123",
						// typing "abc12" leaves the previous error state unchanged, and "abc124"
						// sets the mismatch error.
						if (s.length == findViewById<EditText>(R.id.et_psd).text.length) {
							if (findViewById<EditText>(R.id.et_psd_true).text.toString() != findViewById<EditText>(
											R.id.et_psd
									).text.toString()
							) {
								val layout = findViewById<TextInputLayout>(R.id.tl_psd_true)
								layout?.isErrorEnabled = true
								layout?.error = "两次密码输入不一致哦！"
							} else {
								val layout = findViewById<TextInputLayout>(R.id.tl_psd_true)
								layout?.isErrorEnabled = false
							}
						}
					}

					override fun afterTextChanged(s: Editable) {}
				})
		val registerButton = findViewById<Button>(R.id.bt_register)
		registerButton?.setBackgroundColor(resources.getColor(R.color.color_primary_day_blue))
	}

	/**
	 * Checks run in order and stop at the first failure. Only an empty username marks the layout;
	 * the others toast. The live length rules are not enforced here, so a two-character name
	 * passes.
	 */
	private fun submit() {
		// validate
		if (StringUtil.isEmpty(findViewById<EditText>(R.id.et_user_name).text.toString())) {
			val layout = findViewById<TextInputLayout>(R.id.tl_user_name)
			layout?.isErrorEnabled = true
			layout?.error = "用户名不能为空！"
			return
		}

		if (StringUtil.isEmpty(findViewById<EditText>(R.id.et_psd).text.toString())) {
			showToast("密码不能为空")
			return
		}

		if (StringUtil.isEmpty(findViewById<EditText>(R.id.et_psd_true).text.toString())) {
			showToast("确认密码不能为空")
			return
		}
		if (findViewById<EditText>(R.id.et_psd_true).text.toString() != findViewById<EditText>(
						R.id.et_psd
				).text.toString()
		) {
			showToast("两次密码输入不一致哦")
			return
		}

		// disable the register button while the request runs
		val registerButton = findViewById<Button>(R.id.bt_register)
		// Both callbacks below turn the button back on, so it stays off only while the request is
		// pending.
		registerButton?.isEnabled = false
		if (from == "user") {
			val helper = registerHelper
			// Values are trimmed of characters up to ' ' before sending, while the equality check
			// above compared the untrimmed text. This call takes the password before the username,
			// which is the reverse of fightNewUser.
			helper?.registerUserInfo(
					yzm,
					phoneNum,
					findViewById<EditText>(R.id.et_psd).text.toString()
						.trim { it <= ' ' },
					findViewById<EditText>(R.id.et_user_name).text.toString()
						.trim { it <= ' ' },
					findViewById<ClearEditText>(R.id.et_user_qq).text.toString()
						.trim { it <= ' ' },
					file,
					object : RegisterHelper.GetUserInfo {
						override fun onSuccess(statusCode: Int, msg: String) {
							if (statusCode == 200) {
								showToast(msg)
								// Also closes the registration screen through its static instance,
								// if one is set.
								ActivityUserRegister.instance?.finish()
								finish()
							} else {
								showToast(msg)
							}
							// Runs for any status code, so the user can retry after a non-200
							// reply.
							val registerButton = findViewById<Button>(R.id.bt_register)
							registerButton.isEnabled = true
						}

						override fun onFailure() {
							val registerButton = findViewById<Button>(R.id.bt_register)
							registerButton.isEnabled = true
						}
					})
		} else {
			val helper = registerHelper
			// This path also sends the third-party ids and typeid read in initView.
			helper?.fightNewUser(
					yzm,
					phoneNum,
					findViewById<ClearEditText>(R.id.et_user_qq).text.toString()
						.trim { it <= ' ' },
					findViewById<EditText>(R.id.et_user_name).text.toString()
						.trim { it <= ' ' },
					findViewById<EditText>(R.id.et_psd).text.toString()
						.trim { it <= ' ' },
					uid,
					openid,
					unionid,
					typeid,
					file,
					object : RegisterHelper.GetUserInfo {
						override fun onSuccess(statusCode: Int, msg: String) {
							if (statusCode == 200) {
								showToast(msg)
								// On success the login screen is opened and
								// ActivityOtherCountbinding is closed before this screen finishes.
								startActivity(
										Intent(
												this@ActivityUserInfoSet,
												ActivityUserLogin::class.java
										)
								)
								ActivityOtherCountbinding.getInstance().finish()
								finish()
							} else {
								showToast(msg)
							}
							val registerButton = findViewById<Button>(R.id.bt_register)
							registerButton.isEnabled = true
						}

						override fun onFailure() {
							val registerButton = findViewById<Button>(R.id.bt_register)
							registerButton.isEnabled = true
						}
					})
		}
	}

	override fun onActivityResult(
			requestCode: Int,
			resultCode: Int,
			data: Intent?
	) {
		super.onActivityResult(requestCode, resultCode, data)
		// Cancelled picks and null data are ignored, which leaves any earlier `file` in place.
		if (resultCode == RESULT_OK && data != null) {
			when (requestCode) {
				188 -> {
					// 图片选择结果回调
					val selectList = PictureSelector.obtainMultipleResult(data)
					// Only the first selection is used as the avatar.
					val select = selectList[0]
					// The compressed path is used; when it is null, nothing changes.
					val headPic = select.compressPath
					if (headPic != null) {
						// The path is saved under "head_icon" as well as kept in `file` for
						// submit.
						SPUtils.put(this, "head_icon", headPic)
						file = File(headPic)
						Glide.with(this)
								.load(file)
								.into(findViewById<ImageView>(R.id.iv_user_heade_change))
					}
				}
			}
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		// cancelAll cancels every request on the shared OkGo instance, not only the ones started
		// here.
		OkGo.getInstance().cancelAll()
	}
}
