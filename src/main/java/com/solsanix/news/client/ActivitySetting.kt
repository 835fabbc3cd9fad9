/*
 * Hosts the settings screen and applies the theme choices reported through CallBackThemeSetting.
 * On entry, initView picks the day or night style from the stored night-theme flag.
 * themeAutoSetting sets the night mode app-wide through AppCompatDelegate, following the system
 * when auto night theme is on and the stored flag otherwise, then restarts this screen.
 * themeSetting instead records change markers in SPUtils, sets a night mode for this activity
 * only, and recreates it.
 */
package com.solsanix.news.client

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.widget.ImageView

import androidx.appcompat.app.AppCompatDelegate

import com.solsanix.news.client.callback.CallBackThemeSetting
import com.solsanix.news.client.database.SettingDBHelper
import com.solsanix.news.client.fragment.FragmentSetting
import com.solsanix.news.client.util.SPUtils

class ActivitySetting : BaseActivity(), CallBackThemeSetting {

    /**
     * Lets callers reset or fill in setting defaults without an instance; both calls only forward
     * to FragmentSetting.
     */
    companion object {
        fun resetDefaultValues(pContext: Context) {
            FragmentSetting.resetDefaultValues(pContext)
        }

        fun setDefaultValues(pContext: Context) {
            FragmentSetting.setDefaultValues(pContext)
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }

    private fun isDarkMode(context: Context): Boolean {
        // Reads the system-wide configuration, not this activity's, so a local night override does
        // not affect the result; the context argument is unused. Night bits equal to
        // UI_MODE_NIGHT_YES give true, while NO or UNDEFINED give false.
        val nightModeFlags = Resources.getSystem().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return nightModeFlags == Configuration.UI_MODE_NIGHT_YES
    }

    override fun initView() {
        super.initView()
        if (SettingDBHelper.getIsNightTheme()) {
            setTheme(R.style.ThemeActivitySetting_Night)
        } else {
            setTheme(R.style.ThemeActivitySetting_Day)
        }
        setStatusColor(R.color.color_primary)
        findViewById<ImageView>(R.id.finish_icon).setOnClickListener { finish() }
    }

    override fun initData() {
    }

    override fun themeAutoSetting() {
        if (SettingDBHelper.getIsAutoNightTheme()) {
            // In auto mode the system state is also saved as the night-theme flag, so later
            // getIsNightTheme reads match the mode being shown.
            if (isDarkMode(this)) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                SettingDBHelper.saveIsNightTheme(true)
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                SettingDBHelper.saveIsNightTheme(false)
            }
        } else {
            if (SettingDBHelper.getIsNightTheme()) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
        }
        // Starts a fresh instance and finishes this one behind a fade, so the settings screen
        // reappears under the new default mode.
        startActivity(Intent(this, ActivitySetting::class.java))
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        finish()
    }

    override fun themeSetting() {
        // Both markers are written before recreate so they are already stored when the activity is
        // rebuilt.
        SPUtils.put(this, "isChangeTheme", true)
        SPUtils.put(this, "isChangeFrom", 100)
        if (SettingDBHelper.getIsNightTheme()) {
            // localNightMode affects only this activity's delegate, unlike the process-wide
            // setDefaultNightMode used in themeAutoSetting.
            delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_YES
        } else {
            delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO
        }
        recreate()
    }
}
