/*
 * Shows a settings screen with one checkbox that stores its state in SPUtils under
 * "inform_setting". The box starts from the stored value, and each change writes the new value
 * back.
 */
package com.solsanix.news.client.user.inform

import android.view.View
import android.widget.CompoundButton.OnCheckedChangeListener
import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.databinding.ActivityMyInformSettingBinding
import com.solsanix.news.client.util.SPUtils

class ActivityMyInformSetting : ActivityBase<ActivityMyInformSettingBinding?>() {


  override fun initData() {
  }

  override fun initEvent() {
    binding!!.toolbar.icBack.setOnClickListener { finish() }
    binding!!.toolbar.toolbarTitle.text = "消息提醒设置"
    intent.getIntExtra("type", 1);

    // An absent key reads as false; this is set before the change listener is attached, so it
    // writes nothing back.
    binding!!.checkbox.setChecked(SPUtils.get(this@ActivityMyInformSetting, "inform_setting", false) as Boolean)
    binding!!.checkbox.setEnabled(true)
    binding!!.checkbox.setOnClickListener(View.OnClickListener {

    })
    // Each toggle stores the new checked state at once.
    binding!!.checkbox.setOnCheckedChangeListener(OnCheckedChangeListener { buttonView, isChecked ->
      if (isChecked) {
        SPUtils.put(this@ActivityMyInformSetting, "inform_setting", true)
      } else {
        SPUtils.put(this@ActivityMyInformSetting, "inform_setting", false)
      }
    })
  }

  override fun initBinding(): ActivityMyInformSettingBinding {
    return ActivityMyInformSettingBinding.inflate(layoutInflater)
  }

  override fun initView() {
    super.initView()
  }
}
