/*
 * Gathers the settings preference keys and default values, plus typed getters and setters for
 * them. Every key and default is read from the app resources during class initialization.
 * NewsApplication.sAppContext must therefore already be set when the class is first used, or
 * initialization fails. Each getter reads through SPreferenceUtil and falls back to the matching
 * resource default when the value has never been saved. Resetting or applying defaults is handed
 * to the companion of ActivitySetting.
 */
package com.solsanix.news.client.database;

import com.solsanix.news.client.ActivitySetting;
import com.solsanix.news.client.R;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.database.base.SPreferenceUtil;

public class SettingDBHelper {

	//List text size
	public static final String KEY_MAIN_TEXT_SIZE = NewsApplication.sAppContext.getResources().getString(R.string.pref_key_main_text_size);
	//Content text size
	public static final String KEY_NEWS_TEXT_SIZE = NewsApplication.sAppContext.getResources().getString(R.string.pref_key_text_size);
	//Push control
	public static final String KEY_PUSH_CONTROL = NewsApplication.sAppContext.getResources().getString(R.string.pref_key_push_control);
	//Show image
	public static final String KEY_DISPLAY_LIST_IMAGE = NewsApplication.sAppContext.getResources().getString(R.string.pref_key_display_list_image);
	/**
	 * A separate key from the list-image key above; the image getter and setter in this class use
	 * the list key instead.
	 */
	public static final String KEY_DISPLAY_IMAGE = NewsApplication.sAppContext.getResources().getString(R.string.pref_key_display_image);
	//clean caches
	public static final String KEY_CLEAN_CACHES = NewsApplication.sAppContext.getResources().getString(R.string.pref_key_clean_caches);
	//fix phone
	public static final String KEY_FIX_PHONE = NewsApplication.sAppContext.getResources().getString(R.string.pref_key_fix_phone);
	//check update
	public static final String KEY_CHECK_UPDATE = NewsApplication.sAppContext.getResources().getString(R.string.pref_key_check_update);
	//isNightTheme
	public static final String KEY_IS_NIGHT_THEME = NewsApplication.sAppContext.getResources().getString(R.string.pref_key_is_night_theme);
	//isNightTheme control
	public static final String KEY_IS_AUTO_DAY_NIGHT_THEME = NewsApplication.sAppContext.getResources().getString(R.string.pref_key_is_auto_night);
	//isSpeak
	public static final String KEY_IS_SPEAK_START = NewsApplication.sAppContext.getResources().getString(R.string.pref_key_is_speak);
	//isLongTitle
	public static final String KEY_IS_LONG_TITLE = NewsApplication.sAppContext.getResources().getString(R.string.pref_key_is_long_title);
	//key_hide_tail
	public static final String KEY_HIDE_TAIL = NewsApplication.sAppContext.getResources().getString(R.string.pref_key_hide_tail);
	//key_show_location
	public static final String KEY_SHOW_LOCATION = NewsApplication.sAppContext.getResources().getString(R.string.pref_key_show_location);
	//key_hide_coins_tips
	public static final String KEY_HIDE_COIN_TIPS = NewsApplication.sAppContext.getResources().getString(R.string.pref_key_hide_coins_tips);
	//key_screen_change
	public static final String KEY_SCREEN_CHANGE = NewsApplication.sAppContext.getResources().getString(R.string.pref_screen_change);
	//key Feedback
	public static final String KEY_FEEDBACK = NewsApplication.sAppContext.getResources().getString(R.string.pref_key_feedback);
	//key User Agreement
	public static final String KEY_USER_AGREEMENT = NewsApplication.sAppContext.getResources().getString(R.string.pref_key_user_agreement);
	//key User Privite
	public static final String KEY_USER_PRIVITE = NewsApplication.sAppContext.getResources().getString(R.string.pref_key_user_privacy);
	//key user_logout
	public static final String KEY_USER_LOGOUT = NewsApplication.sAppContext.getResources().getString(R.string.pref_key_user_logout);
	//key About
	public static final String KEY_ABOUT = NewsApplication.sAppContext.getResources().getString(R.string.pref_key_about);
	// key Sign_out
	public static final String KEY_SIGN_OUT = NewsApplication.sAppContext.getResources().getString(R.string.pref_key_sign_out);

	//默认字体大小
	public static final String DEF_VALUE_LIST_TEXT_SIZE = NewsApplication.sAppContext.getResources().getString(R.string.pref_def_value_list_text_size);
	/**
	 * Text-size defaults are strings because the size getters and setters below read and write
	 * string values.
	 */
	public static final String DEF_VALUE_CONTENT_TEXT_SIZE = NewsApplication.sAppContext.getResources().getString(R.string.pref_def_value_content_text_size);
	//默认推送Push Control ON/OFF
	public static final boolean DEF_VALUE_PUSH_CONTROL = NewsApplication.sAppContext.getResources().getBoolean(R.bool.pref_def_value_push_control);
	//默认隐藏信息设置
	public static final boolean DEF_VALUE_HIDE_TAIL =  NewsApplication.sAppContext.getResources().getBoolean(R.bool.pref_def_value_hide_tail);
	//默认横屏设置
	public static final boolean DEF_VALUE_SCREEN_CHANGE = NewsApplication.sAppContext.getResources().getBoolean(R.bool.pref_def_value_change_screen);
	//默认公开所在城市设置
	public static final boolean DEF_VALUE_SHOW_LOCATION =  NewsApplication.sAppContext.getResources().getBoolean(R.bool.pref_def_value_show_location);
	//默认新闻算币提示设置
	public static final boolean DEF_VALUE_HIDE_COINS_TIPS =  NewsApplication.sAppContext.getResources().getBoolean(R.bool.pref_def_value_hide_coins_tips);
	//default setting show image
	public static final boolean DEF_VALUE_DISPLAY_LIST_IMAGE = NewsApplication.sAppContext.getResources().getBoolean(R.bool.pref_def_value_display_list_image);
	//default setting long Title
	public static final boolean DEF_VALUE_LONG_TITLE = NewsApplication.sAppContext.getResources().getBoolean(R.bool.pref_def_value_long_title);
	//夜间模式
	public static final boolean DEF_VALUE_IS_NIGHT_THEME = NewsApplication.sAppContext.getResources().getBoolean(R.bool.pref_def_value_is_night_theme);
	/**
	 * Default for the automatic day/night switch used by getIsAutoNightTheme; the plain
	 * night-theme default above belongs to getIsNightTheme.
	 */
	public static final boolean DEF_VALUE_IS_AUTO_DAY_NIGHT_THEME = NewsApplication.sAppContext.getResources().getBoolean(R.bool.pref_def_value_is_auto_day_night_theme);
	//声音朗读
	public static final boolean DEF_VALUE_IS_SPEAK_OPEN = NewsApplication.sAppContext.getResources().getBoolean(R.bool.pref_def_value_is_speak);

	/**
	 * 描述:重置设置为默认值.
	 */
	public static void resetDefaultValues() {
		// All reset work is done by the ActivitySetting companion with the application context;
		// nothing here touches stored values directly.
		ActivitySetting.Companion.resetDefaultValues(NewsApplication.sAppContext);
	}

	public static void setDefaultValues() {
		// Same delegation as resetDefaultValues, but to setDefaultValues.
		ActivitySetting.Companion.setDefaultValues(NewsApplication.sAppContext);
	}

	//显示新闻算币提示
	public static boolean getHideCoinsTips(){
		// Falls back to the resource default when the key was never written; this class has no
		// setter for this flag.
		return SPreferenceUtil.getInstance(NewsApplication.getApp()).getBooleanValue(KEY_HIDE_COIN_TIPS, DEF_VALUE_HIDE_COINS_TIPS);
	}
	//显示图片
	public static boolean getHideImage(){
		// Reads the list display-image flag, so the value means images are displayed;
		// saveHideImage writes the same key.
		return SPreferenceUtil.getInstance(NewsApplication.getApp()).getBooleanValue(KEY_DISPLAY_LIST_IMAGE, DEF_VALUE_DISPLAY_LIST_IMAGE);
	}
	public static void saveHideImage(boolean isShow){
		// Stores isShow as given, with no inversion, so it pairs directly with getHideImage.
		SPreferenceUtil.getInstance(NewsApplication.getApp()).saveBooleanValue(KEY_DISPLAY_LIST_IMAGE, isShow);
	}
	//显示新闻头条隐藏信息提示
	public static boolean getHideTail(){
		// Returns the stored hide-tail flag, or the resource default before any save.
		return SPreferenceUtil.getInstance(NewsApplication.getApp()).getBooleanValue(KEY_HIDE_TAIL, DEF_VALUE_HIDE_TAIL);
	}

	/**获取推送控制开关*/
	public static boolean getPushControl(){
		// Push on/off flag, only read here because this class has no setter for it.
		return SPreferenceUtil.getInstance(NewsApplication.getApp()).getBooleanValue(KEY_PUSH_CONTROL, DEF_VALUE_PUSH_CONTROL);
	}
	/**获取新闻标题板式: 长标题,短标题*/
	public static boolean getIsLongTitle(){
		// Returns the stored long-title flag, defaulting to the resource value.
		return SPreferenceUtil.getInstance(NewsApplication.getApp()).getBooleanValue(KEY_IS_LONG_TITLE, DEF_VALUE_LONG_TITLE);
	}
	/**
	 * 获取新闻标题大小
	 * */
	public static String getListTextSize(){
		// Returned as the stored string, not parsed into a number.
		return SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue(KEY_MAIN_TEXT_SIZE, DEF_VALUE_LIST_TEXT_SIZE);
	}
	public static void saveListTextSize(String size){
		SPreferenceUtil.getInstance(NewsApplication.getApp()).saveStringValue(KEY_MAIN_TEXT_SIZE, size);
	}
	/**
	 * 获取内容字体大小
	 * */
	public static String getTextSize(){
		// Content size uses a separate key from the list size, so the two can differ.
		return SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue(KEY_NEWS_TEXT_SIZE, DEF_VALUE_CONTENT_TEXT_SIZE);
	}
	public static void saveTextSize(String size){
		SPreferenceUtil.getInstance(NewsApplication.getApp()).saveStringValue(KEY_NEWS_TEXT_SIZE, size);
	}

	//是否自动切换 日/夜间 模式
	public static boolean getIsAutoNightTheme(){
		// Whether the theme switches automatically; this is independent of the manual night flag
		// read by getIsNightTheme.
		return SPreferenceUtil.getInstance(NewsApplication.getApp()).getBooleanValue(KEY_IS_AUTO_DAY_NIGHT_THEME, DEF_VALUE_IS_AUTO_DAY_NIGHT_THEME);
	}
	public static void saveIsAutoNightTheme(boolean isAuto){
		SPreferenceUtil.getInstance(NewsApplication.getApp()).saveBooleanValue(KEY_IS_AUTO_DAY_NIGHT_THEME, isAuto);
	}
	//是否打开声音功能
	public static boolean getIsSpeak(){
		return SPreferenceUtil.getInstance(NewsApplication.getApp()).getBooleanValue(KEY_IS_SPEAK_START, DEF_VALUE_IS_SPEAK_OPEN);
	}
	public static void saveSpeakOpen(){
		// Always writes true; this class offers no way to store false for the speak flag.
		SPreferenceUtil.getInstance(NewsApplication.getApp()).saveBooleanValue(KEY_IS_SPEAK_START, true);
	}
	/**
	 * @return 日,夜模式
	 */
	public static boolean getIsNightTheme() {
		// Manual night-theme flag; saveIsNightTheme writes the same key.
		return SPreferenceUtil.getInstance(NewsApplication.getApp()).getBooleanValue(KEY_IS_NIGHT_THEME,DEF_VALUE_IS_NIGHT_THEME);
	}
	public static void saveIsNightTheme(boolean isNightTheme){
		SPreferenceUtil.getInstance(NewsApplication.getApp()).saveBooleanValue(KEY_IS_NIGHT_THEME,isNightTheme);
	}
	//是否显示所在城市
	public static boolean getShowLocation() {
		// Read-only here, like the screen-change flag below.
		return SPreferenceUtil.getInstance(NewsApplication.getApp()).getBooleanValue(KEY_SHOW_LOCATION, DEF_VALUE_SHOW_LOCATION);
	}
	//是否屏幕自动横屏
	public static boolean getScreenChange(){
		// Screen-change flag, falling back to its resource default.
		return SPreferenceUtil.getInstance(NewsApplication.getApp()).getBooleanValue(KEY_SCREEN_CHANGE, DEF_VALUE_SCREEN_CHANGE);
	}

}
