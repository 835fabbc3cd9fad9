/*
 * Hosts the settings screen. It picks a day or night theme from stored settings, then adds a
 * FragmentSetting into main_fragment_content. As CallBackThemeSetting it receives theme callbacks,
 * which read flags from SettingDBHelper and switch the app-wide AppCompat night mode. The
 * companion only forwards default-value setup and reset to FragmentSetting.
 */
package com.solsanix.news.client.about

import android.content.Context
import android.view.View

import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.FragmentTransaction

import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.R
import com.solsanix.news.client.callback.CallBackThemeSetting
import com.solsanix.news.client.databinding.ActivitySettingBinding
import com.solsanix.news.client.model.database.SettingDBHelper

class ActivitySetting : ActivityBase<ActivitySettingBinding>(), CallBackThemeSetting {

    companion object {
        /**
         * Delegates entirely to FragmentSetting, so defaults are defined in one place for both
         * this screen and other callers.
         */
        fun setDefaultValues(pContext: Context) {
            FragmentSetting.setDefaultValues(pContext)
        }

        fun resetDefaultValues(pContext: Context) {
            FragmentSetting.resetDefaultValues(pContext)
        }
    }


    override fun initData() {

    }

    override fun initView() {
        super.initView()
        // The stored night flag chooses between two dedicated setting themes, for example true
        // gives ThemeActivitySetting_Night.
        if (SettingDBHelper.getIsNightTheme()) setTheme(R.style.ThemeActivitySetting_Night)
        else setTheme(R.style.ThemeActivitySetting_Day)
        setStatusColor(R.color.color_primary_app)
        getBinding().finishIcon.setOnClickListener(View.OnClickListener {
            finishOnClick(this, it)
        })

        val setting = FragmentSetting()
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        // Tagged with the fragment's simple class name, so it can later be found by that tag.
        transaction.add(R.id.main_fragment_content, setting, FragmentSetting::class.java.simpleName)
        // Commits even if state has already been saved, accepting that the transaction could be
        // lost rather than throwing.
        transaction.commitAllowingStateLoss()
    }

    /**
     * 主题自动设置
     */
    override fun themeAutoSetting() {
        // Example: with auto mode on and the system in night mode this yields true; with auto mode
        // off it keeps whatever night flag was stored.
        val isNightTheme = if (SettingDBHelper.getIsAutoNightTheme()) isSystemNightMode(this)
        else SettingDBHelper.getIsNightTheme()

        // The result is saved before applying, so a later themeSetting call, which reads only the
        // stored flag, stays consistent with it.
        SettingDBHelper.saveIsNightTheme(isNightTheme)
        applyNightMode(isNightTheme)
    }

    private fun finishOnClick(activity: ActivitySetting, view: View) {
        activity.finish()
    }

    override fun initBinding(): ActivitySettingBinding {
        return ActivitySettingBinding.inflate(layoutInflater)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun themeSetting() {
        // Unlike themeAutoSetting, this ignores the auto flag and the system mode and applies the
        // stored choice directly.
        applyNightMode(SettingDBHelper.getIsNightTheme())
    }

    private fun applyNightMode(night: Boolean) {
        // Sets the process-wide AppCompat default, so it affects every AppCompat activity and not
        // only this one.
        AppCompatDelegate.setDefaultNightMode(
            if (night) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        )
    }

    private fun isSystemNightMode(context: Context): Boolean {
        // The system's own configuration, since this activity's reflects the forced night mode.
        // The infix `and` binds tighter than `==`, so this masks uiMode first and then compares
        // only the night bits.
        return android.content.res.Resources.getSystem().configuration.uiMode and
                android.content.res.Configuration.UI_MODE_NIGHT_MASK == android.content.res.Configuration.UI_MODE_NIGHT_YES
    }
}
