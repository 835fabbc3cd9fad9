/*
 * Hosts the settings screen and answers its theme callbacks. The companion hands default-value
 * setup to FragmentSetting, so callers need no instance. themeAutoSetting sets the app-wide night
 * mode, from either the system UI mode or the stored choice, then restarts this screen.
 * themeSetting applies the stored choice to this activity only and recreates it.
 */
package com.solsanix.news.client.ui

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatDelegate
import com.solsanix.news.client.R
import com.solsanix.news.client.db.SettingDBHelper
import com.solsanix.news.client.ui.callback.CallBackThemeSetting
import com.solsanix.news.client.ui.fragment.FragmentSetting
import com.solsanix.news.client.util.SPUtils

class ActivitySetting : BaseActivity(), CallBackThemeSetting {

    companion object{
        fun setDefaultValues(pContext: Context) {
            FragmentSetting.setDefaultValues(pContext)
        }

        fun resetDefaultValues(pContext: Context) {
            FragmentSetting.resetDefaultValues(pContext)
        }
    }

    override fun getDayTheme(): Int {
        return R.style.ThemeActivitySetting_Day
    }

    override fun getNightTheme(): Int {
        return R.style.ThemeActivitySetting_Night
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        findViewById<ImageView>(R.id.finish_icon).setOnClickListener { onFinishClick(it) }


        setStatusColor(R.color.color_primary)

    }

    private fun onFinishClick(v: View) {
        finish()
    }

    /**
     * With auto mode on, the system's UI mode decides and overwrites the stored night flag, so
     * later getIsNightTheme reads agree with what is shown. With it off, the stored flag decides
     * and is left as is.
     */
    override fun themeAutoSetting() {
        //是否开启了自动主题切换
        if (SettingDBHelper.getIsAutoNightTheme()) {
            //获得系统是在是否为夜间主题
            if (isSystemNightMode(this)) {

                //开启夜间模式
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                SettingDBHelper.saveIsNightTheme(true)
            } else {
                //关闭夜间模式
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

                SettingDBHelper.saveIsNightTheme(false)
            }
        } else {
            if (SettingDBHelper.getIsNightTheme()) {
                //开启夜间模式
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)

            } else {
                //关闭夜间模式
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
        }

        // setDefaultNightMode changes the app-wide default. Starting a new copy of this screen
        // with a fade and finishing the current one rebuilds it under that mode.
        val intent = Intent(this@ActivitySetting, ActivitySetting::class.java)
        startActivity(intent)
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        finish()
    }

    override fun themeSetting() {
        // Both flags are written to preferences before recreate(), so they outlive the rebuilt
        // activity.
        SPUtils.put(this, "isChangeTheme", true)
        SPUtils.put(this, "isChangeFrom", 100)

        // localNightMode overrides only this activity's delegate, unlike the app-wide default set
        // in themeAutoSetting. recreate() then rebuilds the screen with it.
        if (SettingDBHelper.getIsNightTheme()) {
            delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_YES
        } else {
            delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO
        }
        recreate()
    }

    /**
     * 返回是否为夜间模式
     */
    private fun isSystemNightMode(context: Context): Boolean {
        // Uses the system Resources rather than this activity's, so the app's own night-mode
        // override does not change the answer. uiMode is masked with UI_MODE_NIGHT_MASK and
        // compared to UI_MODE_NIGHT_YES, which is true only when the device itself is dark.
        val configuration = android.content.res.Resources.getSystem().configuration
        return configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    }


}
