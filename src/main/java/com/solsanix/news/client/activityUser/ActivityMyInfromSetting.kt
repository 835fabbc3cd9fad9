/*
 * Lets the user turn message reminders on or off with a single checkbox that is stored in
 * SharedPreferences under "inform_setting". initEvent first loads the stored value into the
 * checkbox, using false when nothing is stored, and then attaches the listener that writes every
 * change back. Because of this order, the initial load does not trigger a write.
 */
package com.solsanix.news.client.activityUser

import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import com.solsanix.news.client.BaseActivity
import com.solsanix.news.client.R
import com.solsanix.news.client.util.SPUtils

class ActivityMyInfromSetting :BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_my_inform_setting
    }
    override fun initData() {

    }
    override fun initView() {
        super.initView()
    }
    override fun initEvent() {
        findViewById<ImageView>(R.id.ic_back).setOnClickListener { view -> onFinishClick(this, view) }
        findViewById<TextView>(R.id.toolbar_title).text = "消息提醒设置"
        intent.getIntExtra("type",1)
        // The value is cast to Boolean, so the default passed here must also be a Boolean for the
        // cast to hold when no value is stored.
        var isSet = SPUtils.get(this,"inform_setting",false) as Boolean

        findViewById<CheckBox>(R.id.checkbox).isChecked = isSet
        findViewById<CheckBox>(R.id.checkbox).isEnabled = true
        findViewById<CheckBox>(R.id.checkbox).setOnClickListener {view ->  onCheckboxClick(view) }

        // Attached after isChecked is set above, so that restoring the saved state does not fire
        // this listener and write the same value back.
        findViewById<CheckBox>(R.id.checkbox).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                //这里是对CheckBox状态进行改变的监听函数
                if (isChecked) {
                    SPUtils.put(this@ActivityMyInfromSetting,"inform_setting",true)
                } else {
                    SPUtils.put(this@ActivityMyInfromSetting,"inform_setting",false)
                }
            }
        })

    }
    private fun onCheckboxClick(view: View) {

    }
    private fun onFinishClick(activity: ActivityMyInfromSetting,view: View) {
        activity.finish();
    }
}
