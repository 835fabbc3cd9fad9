/*
 * Reads and writes the app's user settings through SPreferenceUtil, with one static getter or
 * saver per setting and no instance state. Every preference key and default value is a static
 * constant loaded from string and boolean resources when the class is first used. Getters pair a
 * resource key with its resource default, and savers write under the same keys. Bulk setting or
 * resetting of defaults is handed to ActivitySetting's companion together with the application
 * context. Those constants are read from NewsApplication.sAppContext during class initialisation,
 * so that context must be assigned before any member of this class is first touched.
 */
package com.solsanix.news.client.model.database;

import com.solsanix.news.client.R;
import com.solsanix.news.client.about.ActivitySetting;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.model.database.base.SPreferenceUtil;

public class SettingDBHelper {
    /**
     * Resolved once at class load. If sAppContext is still null here, getResources() throws during
     * static initialisation, and the class becomes unusable for the rest of the process.
     */
    public static final String KEY_MAIN_TEXT_SIZE = NewsApplication.sAppContext.getResources().getString(R.string.pref_key_main_text_size);
    /**
     * Body-text size key: saveTextSize writes it and getTextSize reads it. The key above is the
     * separate list-text size pair.
     */
    public static final String KEY_NEWS_TEXT_SIZE = NewsApplication.sAppContext.getResources().getString(R.string.pref_key_text_size);
    public static final String KEY_PUSH_CONTROL = NewsApplication.sAppContext.getResources().getString(R.string.pref_key_push_control);
    public static final String KEY_REPLY_PUSH_CONTROL = NewsApplication.sAppContext.getResources().getString(R.string.pref_key_reply_push_control);

    /**
     * saveHideImage and getHideImage both use this one key, so a value saved through the first
     * comes back unchanged from the second.
     */
    public static final String KEY_DISPLAY_LIST_IMAGE = NewsApplication.sAppContext.getResources().getString(R.string.pref_key_display_list_image);
    public static final String KEY_DISPLAY_IMAGE = NewsApplication.sAppContext.getResources().getString(R.string.pref_key_display_image);
    public static final String KEY_CLEAN_CACHES = NewsApplication.sAppContext.getResources().getString(R.string.pref_key_clean_caches);
    public static final String KEY_FIX_PHONE = NewsApplication.sAppContext.getResources().getString(R.string.pref_key_fix_phone);
    public static final String KEY_CHECK_UPDATE = NewsApplication.sAppContext.getResources().getString(R.string.pref_key_check_update);

    /**
     * Manual night mode and automatic day/night mode are stored under two separate keys, so each
     * flag is read and saved on its own.
     */
    public static final String KEY_IS_NIGHT_THEME = NewsApplication.sAppContext.getResources().getString(R.string.pref_key_is_night_theme);
    public static final String KEY_IS_AUTO_DAY_NIGHT_THEME = NewsApplication.sAppContext.getResources().getString(R.string.pref_key_is_auto_night);
    public static final String KEY_IS_SPEAK_START = NewsApplication.sAppContext.getResources().getString(R.string.pref_key_is_speak);
    public static final String KEY_IS_LONG_TITLE = NewsApplication.sAppContext.getResources().getString(R.string.pref_key_is_long_title);
    public static final String KEY_HIDE_TAIL = NewsApplication.sAppContext.getResources().getString(R.string.pref_key_hide_tail);
    public static final String KEY_SHOW_LOCATION = NewsApplication.sAppContext.getResources().getString(R.string.pref_key_show_location);

    public static final String KEY_HIDE_COIN_TIPS = NewsApplication.sAppContext.getResources().getString(R.string.pref_key_hide_coins_tips);
    public static final String KEY_SCREEN_CHANGE = NewsApplication.sAppContext.getResources().getString(R.string.pref_screen_change);
    public static final String KEY_LOCK_120HZ = NewsApplication.sAppContext.getResources().getString(R.string.pref_key_lock_120hz);
    public static final String KEY_FEEDBACK = NewsApplication.sAppContext.getResources().getString(R.string.pref_key_feedback);
    public static final String KEY_USER_AGREEMENT = NewsApplication.sAppContext.getResources().getString(R.string.pref_key_user_agreement);
    public static final String KEY_USER_PRIVITE = NewsApplication.sAppContext.getResources().getString(R.string.pref_key_user_privacy);
    public static final String KEY_USER_LOGOUT = NewsApplication.sAppContext.getResources().getString(R.string.pref_key_user_logout);
    public static final String KEY_ABOUT = NewsApplication.sAppContext.getResources().getString(R.string.pref_key_about);
    public static final String KEY_LIST_ITEM = NewsApplication.sAppContext.getResources().getString(R.string.pref_key_setlist);
    public static final String KEY_SIGN_OUT = NewsApplication.sAppContext.getResources().getString(R.string.pref_key_sign_out);

    /**
     * Text sizes are kept as strings, so these defaults are strings. getListTextSize and
     * getTextSize hand back whatever string was stored, without parsing it.
     */
    public static final String DEF_VALUE_LIST_TEXT_SIZE = NewsApplication.sAppContext.getResources().getString(R.string.pref_def_value_list_text_size);
    public static final String DEF_VALUE_CONTENT_TEXT_SIZE = NewsApplication.sAppContext.getResources().getString(R.string.pref_def_value_content_text_size);

    public static final String DEF_VALUE_LIST_ITEM = NewsApplication.sAppContext.getResources().getString(R.string.pref_def_value_list_item);

    /**
     * Boolean defaults come from bool resources. Because the fields are static final, each value
     * is fixed once the class has loaded.
     */
    public static final boolean DEF_VALUE_PUSH_CONTROL = NewsApplication.sAppContext.getResources().getBoolean(R.bool.pref_def_value_push_control);
    public static final boolean DEF_VALUE_REPLY_PUSH_CONTROL = NewsApplication.sAppContext.getResources().getBoolean(R.bool.pref_def_value_reply_push_control);
    public static final boolean DEF_VALUE_HIDE_TAIL = NewsApplication.sAppContext.getResources().getBoolean(R.bool.pref_def_value_hide_tail);
    public static final boolean DEF_VALUE_SCREEN_CHANGE = NewsApplication.sAppContext.getResources().getBoolean(R.bool.pref_def_value_change_screen);
    public static final boolean DEF_VALUE_LOCK_120HZ = NewsApplication.sAppContext.getResources().getBoolean(R.bool.pref_def_value_lock_120hz);
    public static final boolean DEF_VALUE_SHOW_LOCATION = NewsApplication.sAppContext.getResources().getBoolean(R.bool.pref_def_value_show_location);

    public static final boolean DEF_VALUE_HIDE_COINS_TIPS = NewsApplication.sAppContext.getResources().getBoolean(R.bool.pref_def_value_hide_coins_tips);
    public static final boolean DEF_VALUE_DISPLAY_LIST_IMAGE = NewsApplication.sAppContext.getResources().getBoolean(R.bool.pref_def_value_display_list_image);
    public static final boolean DEF_VALUE_LONG_TITLE = NewsApplication.sAppContext.getResources().getBoolean(R.bool.pref_def_value_long_title);
    public static final boolean DEF_VALUE_IS_NIGHT_THEME = NewsApplication.sAppContext.getResources().getBoolean(R.bool.pref_def_value_is_night_theme);
    public static final boolean DEF_VALUE_IS_AUTO_DAY_NIGHT_THEME = NewsApplication.sAppContext.getResources().getBoolean(R.bool.pref_def_value_is_auto_day_night_theme);
    public static final boolean DEF_VALUE_IS_SPEAK_OPEN = NewsApplication.sAppContext.getResources().getBoolean(R.bool.pref_def_value_is_speak);

    /**
     * 一次性设置默认值
     */
    public static void setDefaultValues() {
        // Delegates to the settings screen's Kotlin companion object with the application context;
        // which values are applied is decided there.
        ActivitySetting.Companion.setDefaultValues(NewsApplication.sAppContext);
    }


    public static void saveIsAutoNightTheme(boolean isAutoNightTheme) {
        // Each call fetches the SPreferenceUtil instance from the application again instead of
        // keeping it in a field.
        SPreferenceUtil.getInstance(NewsApplication.getApp()).saveBooleanValue(KEY_IS_AUTO_DAY_NIGHT_THEME, isAutoNightTheme);
    }


    public static boolean getIsAutoNightTheme() {
        // The auto day/night resource default is passed as the fallback for when nothing has been
        // saved under this key.
        return SPreferenceUtil.getInstance(NewsApplication.getApp()).getBooleanValue(KEY_IS_AUTO_DAY_NIGHT_THEME, DEF_VALUE_IS_AUTO_DAY_NIGHT_THEME);
    }

    public static void saveIsNightTheme(boolean isNightTheme) {
        SPreferenceUtil.getInstance(NewsApplication.getApp()).saveBooleanValue(KEY_IS_NIGHT_THEME, isNightTheme);
    }

    public static void saveHideImage(boolean hide) {
        // The parameter is named hide, but it is stored under the display-list-image key, which is
        // the key getHideImage reads.
        SPreferenceUtil.getInstance(NewsApplication.getApp()).saveBooleanValue(KEY_DISPLAY_LIST_IMAGE, hide);
    }

    public static void saveTextSize(String pref) {
        // The size string is stored as given with no checking, so getTextSize later returns
        // whatever string arrives here.
        SPreferenceUtil.getInstance(NewsApplication.getApp()).saveStringValue(KEY_NEWS_TEXT_SIZE, pref);
    }

    public static void saveListTextSize(String pref) {
        // The list size goes under KEY_MAIN_TEXT_SIZE, which getListTextSize reads, not under
        // KEY_NEWS_TEXT_SIZE.
        SPreferenceUtil.getInstance(NewsApplication.getApp()).saveStringValue(KEY_MAIN_TEXT_SIZE, pref);
    }

    public static void saveListItem(String pref) {
        SPreferenceUtil.getInstance(NewsApplication.getApp()).saveStringValue(KEY_LIST_ITEM, pref);
    }

    public static String getListItem() {
        // DEF_VALUE_LIST_ITEM is passed as the fallback for when saveListItem has not stored a
        // value.
        return SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue(KEY_LIST_ITEM, DEF_VALUE_LIST_ITEM);
    }

    public static String getListTextSize() {
        return SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue(KEY_MAIN_TEXT_SIZE, DEF_VALUE_LIST_TEXT_SIZE);
    }

    public static String getTextSize() {
        return SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue(KEY_NEWS_TEXT_SIZE, DEF_VALUE_CONTENT_TEXT_SIZE);
    }


    /**
     * This class has no saver for the push flags; it only reads them, passing the resource default
     * as the fallback.
     */
    public static boolean getPushControl() {
        return SPreferenceUtil.getInstance(NewsApplication.getApp()).getBooleanValue(KEY_PUSH_CONTROL, DEF_VALUE_PUSH_CONTROL);
    }

    public static boolean getReplyPushControl() {
        return SPreferenceUtil.getInstance(NewsApplication.getApp()).getBooleanValue(KEY_REPLY_PUSH_CONTROL, DEF_VALUE_REPLY_PUSH_CONTROL);
    }

    public static boolean getHideTail() {
        return SPreferenceUtil.getInstance(NewsApplication.getApp()).getBooleanValue(KEY_HIDE_TAIL, DEF_VALUE_HIDE_TAIL);
    }

    public static boolean getShowLocation() {
        return SPreferenceUtil.getInstance(NewsApplication.getApp()).getBooleanValue(KEY_SHOW_LOCATION, DEF_VALUE_SHOW_LOCATION);
    }

    public static boolean getLock120Hz() {
        return SPreferenceUtil.getInstance(NewsApplication.getApp()).getBooleanValue(KEY_LOCK_120HZ, DEF_VALUE_LOCK_120HZ);
    }

    public static boolean getHideCoinsTips() {
        return SPreferenceUtil.getInstance(NewsApplication.getApp()).getBooleanValue(KEY_HIDE_COIN_TIPS, DEF_VALUE_HIDE_COINS_TIPS);
    }

    public static boolean getScreenChange() {
        return SPreferenceUtil.getInstance(NewsApplication.getApp()).getBooleanValue(KEY_SCREEN_CHANGE, DEF_VALUE_SCREEN_CHANGE);
    }

    public static boolean getHideImage() {
        return SPreferenceUtil.getInstance(NewsApplication.getApp()).getBooleanValue(KEY_DISPLAY_LIST_IMAGE, DEF_VALUE_DISPLAY_LIST_IMAGE);
    }

    public static boolean getIsLongTitle() {
        return SPreferenceUtil.getInstance(NewsApplication.getApp()).getBooleanValue(KEY_IS_LONG_TITLE, DEF_VALUE_LONG_TITLE);
    }

    public static boolean getIsNightTheme() {
        return SPreferenceUtil.getInstance(NewsApplication.getApp()).getBooleanValue(KEY_IS_NIGHT_THEME, DEF_VALUE_IS_NIGHT_THEME);
    }

    public static boolean getIsSpeak() {
        // Reads the key that saveSpeakOpen writes, with DEF_VALUE_IS_SPEAK_OPEN as the fallback.
        return SPreferenceUtil.getInstance(NewsApplication.getApp()).getBooleanValue(KEY_IS_SPEAK_START, DEF_VALUE_IS_SPEAK_OPEN);
    }

    public static void saveSpeakOpen() {
        // Always writes true. No method in this class stores false under this key.
        SPreferenceUtil.getInstance(NewsApplication.getApp()).saveBooleanValue(KEY_IS_SPEAK_START, true);
    }

    /**
     * 重置配置项为默认值
     */
    public static void resetDefaultValues() {
        // Delegates to the settings screen's companion with the application context; which stored
        // values return to their defaults is decided there.
        ActivitySetting.Companion.resetDefaultValues(NewsApplication.sAppContext);
    }

}
