/*
 * Holds the app's user-setting keys and default values, all read from string and boolean
 * resources, and exposes static getters and setters that go through the SPreferenceUtil instance
 * for NewsApplication.getApp(). Every key and default is a static final field filled when the
 * class is first loaded, so NewsApplication.sAppContext must already be set by then; otherwise the
 * static initializer throws and the class cannot be used. Each getter pairs one key with its
 * matching DEF_VALUE field, so an unset preference yields the resource default. Seeding or
 * resetting the stored defaults is handed to ActivitySetting's companion object.
 */
package com.solsanix.news.client.db;

import com.solsanix.news.client.R;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.db.base.SPreferenceUtil;
import com.solsanix.news.client.ui.ActivitySetting;

/**
 * Keys are resource strings rather than literals, so the stored preference name is whatever the
 * resource holds; if a resource value changes, values saved under the old name are no longer found
 * and the getters fall back to their defaults.
 */
public class SettingDBHelper {

    //列表字体大小
    public static final String KEY_MAIN_TEXT_SIZE = NewsApplication.sAppContext.getResources().getString(R.string.pref_key_main_text_size);
    //文字大小
    public static final String KEY_NEWS_TEXT_SIZE = NewsApplication.sAppContext.getResources().getString(R.string.pref_key_text_size);
    //新闻推送
    public static final String KEY_PUSH_CONTROL = NewsApplication.sAppContext.getResources().getString(R.string.pref_key_push_control);

    //显示列表缩略图
    public static final String KEY_DISPLAY_LIST_IMAGE = NewsApplication.sAppContext.getResources().getString(R.string.pref_key_display_list_image);
    //显示大图
    public static final String KEY_DISPLAY_IMAGE = NewsApplication.sAppContext.getResources().getString(R.string.pref_key_display_image);

    //清除缓存
    public static final String KEY_CLEAN_CACHES = NewsApplication.sAppContext.getResources().getString(R.string.pref_key_clean_caches);
    public static final String KEY_FIX_PHONE = NewsApplication.sAppContext.getResources().getString(R.string.pref_key_fix_phone);
    //检查更新
    public static final String KEY_CHECK_UPDATE = NewsApplication.sAppContext.getResources().getString(R.string.pref_key_check_update);

    //白天/黑天切换
    public static final String KEY_IS_NIGHT_THEME = NewsApplication.sAppContext.getResources().getString(R.string.pref_key_is_night_theme);
    //白天/黑天自动切换
    public static final String KEY_IS_AUTO_DAY_NIGHT_THEME = NewsApplication.sAppContext.getResources().getString(R.string.pref_key_is_auto_night);
    //是否支持语音播放
    public static final String KEY_IS_SPEAK_START = NewsApplication.sAppContext.getResources().getString(R.string.pref_key_is_speak);

    //是否长标题
    public static final String KEY_IS_LONG_TITLE = NewsApplication.sAppContext.getResources().getString(R.string.pref_key_is_long_title);
    //是否隐藏尾巴
    public static final String KEY_HIDE_TAIL = NewsApplication.sAppContext.getResources().getString(R.string.pref_key_hide_tail);
    //显示位置
    public static final String KEY_SHOW_LOCATION = NewsApplication.sAppContext.getResources().getString(R.string.pref_key_show_location);
    //隐藏金币提示
    public static final String KEY_HIDE_COIN_TIPS = NewsApplication.sAppContext.getResources().getString(R.string.pref_key_hide_coins_tips);

    //意见反馈
    public static final String KEY_FEEDBACK = NewsApplication.sAppContext.getResources().getString(R.string.pref_key_feedback);
    //点击用户协议
    public static final String KEY_USER_AGREEMENT = NewsApplication.sAppContext.getResources().getString(R.string.pref_key_user_agreement);
    //隐私政策
    public static final String KEY_USER_PRIVITE = NewsApplication.sAppContext.getResources().getString(R.string.pref_key_user_privacy);

    public static final String KEY_USER_LOGOUT = NewsApplication.sAppContext.getResources().getString(R.string.pref_key_user_logout);
    //关于
    public static final String KEY_ABOUT = NewsApplication.sAppContext.getResources().getString(R.string.pref_key_about);

    //点击退出当前账号
    public static final String KEY_SIGN_OUT = NewsApplication.sAppContext.getResources().getString(R.string.pref_key_sign_out);


    /**
     * Both text-size defaults are strings, matching getTextSize and getListTextSize, which store
     * and return sizes as strings rather than numbers.
     */
    public static final String DEF_VALUE_LIST_TEXT_SIZE = NewsApplication.sAppContext.getResources().getString(R.string.pref_def_value_list_text_size);
    public static final String DEF_VALUE_CONTENT_TEXT_SIZE = NewsApplication.sAppContext.getResources().getString(R.string.pref_def_value_content_text_size);
    /**
     * Returned by getPushControl when nothing is stored; no method in this class writes
     * KEY_PUSH_CONTROL, so only the reader uses it here.
     */
    public static final boolean DEF_VALUE_PUSH_CONTROL = NewsApplication.sAppContext.getResources().getBoolean(R.bool.pref_def_value_push_control);
    //是否隐藏尾巴
    public static final boolean DEF_VALUE_HIDE_TAIL = NewsApplication.sAppContext.getResources().getBoolean(R.bool.pref_def_value_hide_tail);
    //显示位置
    public static final boolean DEF_VALUE_SHOW_LOCATION = NewsApplication.sAppContext.getResources().getBoolean(R.bool.pref_def_value_show_location);
    //隐藏金币提示
    public static final boolean DEF_VALUE_HIDE_COINS_TIPS = NewsApplication.sAppContext.getResources().getBoolean(R.bool.pref_def_value_hide_coins_tips);


    /**
     * Default for the list-thumbnail key, returned by getHideImage when nothing has been saved
     * under it.
     */
    public static final boolean DEF_VALUE_DISPLAY_LIST_IMAGE = NewsApplication.sAppContext.getResources().getBoolean(R.bool.pref_def_value_display_list_image);
    public static final boolean DEF_VALUE_LONG_TITLE = NewsApplication.sAppContext.getResources().getBoolean(R.bool.pref_def_value_long_title);

    /**
     * The fixed night-theme flag and the automatic day/night flag have separate keys and defaults;
     * nothing here makes setting one clear the other.
     */
    public static final boolean DEF_VALUE_IS_NIGHT_THEME = NewsApplication.sAppContext.getResources().getBoolean(R.bool.pref_def_value_is_night_theme);
    public static final boolean DEF_VALUE_IS_AUTO_DAY_NIGHT_THEME = NewsApplication.sAppContext.getResources().getBoolean(R.bool.pref_def_value_is_auto_day_night_theme);

    public static final boolean DEF_VALUE_IS_SPEAK_OPEN = NewsApplication.sAppContext.getResources().getBoolean(R.bool.pref_def_value_is_speak);

    /**
     * Reads KEY_DISPLAY_LIST_IMAGE and returns the stored flag as is; saveHideImage writes the
     * same key, so a value saved there comes back unchanged here.
     */
    public static boolean getHideImage() {
        return SPreferenceUtil.getInstance(NewsApplication.getApp()).getBooleanValue(KEY_DISPLAY_LIST_IMAGE, DEF_VALUE_DISPLAY_LIST_IMAGE);
    }

    public static void saveHideImage(boolean isHide) {
        SPreferenceUtil.getInstance(NewsApplication.getApp()).saveBooleanValue(KEY_DISPLAY_LIST_IMAGE, isHide);
    }

    public static boolean getIsSpeak() {
        return SPreferenceUtil.getInstance(NewsApplication.getApp()).getBooleanValue(KEY_IS_SPEAK_START, DEF_VALUE_IS_SPEAK_OPEN);
    }

    /**
     * Takes no argument and only ever writes true; no method in this class stores false for this
     * key, so after this call getIsSpeak returns true until the key is changed elsewhere.
     */
    public static void saveSpeakOpen() {
        SPreferenceUtil.getInstance(NewsApplication.getApp()).saveBooleanValue(KEY_IS_SPEAK_START, true);
    }

    public static boolean getIsLongTitle() {
        return SPreferenceUtil.getInstance(NewsApplication.getApp()).getBooleanValue(KEY_IS_LONG_TITLE, DEF_VALUE_LONG_TITLE);
    }

    /**
     * Content text size, not the list size; the two use separate keys and defaults, so
     * saveTextSize does not change what getListTextSize returns.
     */
    public static String getTextSize() {
        return SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue(KEY_NEWS_TEXT_SIZE, DEF_VALUE_CONTENT_TEXT_SIZE);
    }

    public static String getListTextSize() {
        return SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue(KEY_MAIN_TEXT_SIZE, DEF_VALUE_LIST_TEXT_SIZE);
    }

    public static boolean getIsNightTheme() {
        return SPreferenceUtil.getInstance(NewsApplication.getApp()).getBooleanValue(KEY_IS_NIGHT_THEME, DEF_VALUE_IS_NIGHT_THEME);
    }

    public static void saveIsNightTheme(boolean isNightTheme) {
        SPreferenceUtil.getInstance(NewsApplication.getApp()).saveBooleanValue(KEY_IS_NIGHT_THEME, isNightTheme);
    }

    public static void saveTextSize(String newsTextSize) {
        SPreferenceUtil.getInstance(NewsApplication.getApp()).saveStringValue(KEY_NEWS_TEXT_SIZE, newsTextSize);
    }

    public static void saveListTextSize(String mainTextSize) {
        SPreferenceUtil.getInstance(NewsApplication.getApp()).saveStringValue(KEY_MAIN_TEXT_SIZE, mainTextSize);
    }

    /**
     * Writes only the automatic-switch flag; the stored night-theme flag read by getIsNightTheme
     * is left as it was.
     */
    public static void saveIsAutoNightTheme(boolean iAutoNightTheme) {
        SPreferenceUtil.getInstance(NewsApplication.getApp()).saveBooleanValue(KEY_IS_AUTO_DAY_NIGHT_THEME, iAutoNightTheme);
    }

    public static boolean getIsAutoNightTheme() {
        return SPreferenceUtil.getInstance(NewsApplication.getApp()).getBooleanValue(KEY_IS_AUTO_DAY_NIGHT_THEME, DEF_VALUE_IS_AUTO_DAY_NIGHT_THEME);
    }

    public static boolean getPushControl() {
        return SPreferenceUtil.getInstance(NewsApplication.getApp()).getBooleanValue(KEY_PUSH_CONTROL, DEF_VALUE_PUSH_CONTROL);
    }

    public static boolean getHideCoinsTips() {
        return SPreferenceUtil.getInstance(NewsApplication.getApp()).getBooleanValue(KEY_HIDE_COIN_TIPS, DEF_VALUE_HIDE_COINS_TIPS);
    }

    public static boolean getShowLocation() {
        return SPreferenceUtil.getInstance(NewsApplication.getApp()).getBooleanValue(KEY_SHOW_LOCATION, DEF_VALUE_SHOW_LOCATION);
    }

    public static boolean getHideTail() {
        return SPreferenceUtil.getInstance(NewsApplication.getApp()).getBooleanValue(KEY_HIDE_TAIL, DEF_VALUE_HIDE_TAIL);
    }

    /**
     * Delegates to the Kotlin companion of ActivitySetting with the application context; which
     * values get written is decided there, not in this class.
     */
    public static void setDefaultValues() {
        ActivitySetting.Companion.setDefaultValues(NewsApplication.sAppContext);
    }

    /**
     * Also delegates to ActivitySetting's companion, with the same application context as
     * setDefaultValues.
     */
    public static void resetDefaultValues() {
        ActivitySetting.Companion.resetDefaultValues(NewsApplication.sAppContext);
    }
}
