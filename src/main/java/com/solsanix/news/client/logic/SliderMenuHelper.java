/*
 * Seeds the slide-out menu table with its five entries and seeds it again after an app upgrade.
 * initSilderMenu keeps a boolean in the default shared preferences so seeding runs once. On later
 * calls it compares a stored version code with the installed one instead. Titles come from string
 * resources resolved when the class loads, and the read-mode entry's title depends on the current
 * theme setting.
 */
package com.solsanix.news.client.logic;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.solsanix.news.client.R;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.db.SettingDBHelper;
import com.solsanix.news.client.db.SharedPreferencesHelper;
import com.solsanix.news.client.db.SliderMenuDBHelper;
import com.solsanix.news.client.util.DeviceInfoUtils;

public class SliderMenuHelper {
	/**
	 * Ids run from 0 to 4 with no gaps, and initSilderMenuData loops up to MNEU_SETTING_ID as the
	 * highest id.
	 */
	public static final int MNEU_MYCOLLECT_ID      = 0;
	public static final int MNEU_MYCOMMENTS_ID     = 1;
	public static final int MNEU_FEEDBACK_ID       = 2;
	public static final int MNEU_READ_MODE_ID      = 3;
	public static final int MNEU_SETTING_ID        = 4;
	
	/**
	 * Resolved from NewsApplication.sAppContext at class load, so that context must already be
	 * set.
	 */
	private static final String mycollectTitle     = NewsApplication.sAppContext.getResources().getString(R.string.slider_menu_title_mycollect);
    private static final String mycommentsTitle    = NewsApplication.sAppContext.getResources().getString(R.string.slider_menu_title_mycomments);
    private static final String feedbackTitle      = NewsApplication.sAppContext.getResources().getString(R.string.slider_menu_title_feedback);
	public  static final String MNEU_READ_NIGHT    = NewsApplication.sAppContext.getResources().getString(R.string.slider_menu_title_read_model_night);
	public  static final String MNEU_READ_SUN      = NewsApplication.sAppContext.getResources().getString(R.string.slider_menu_title_read_model_sun);
	private static final String settingTitle       = NewsApplication.sAppContext.getResources().getString(R.string.slider_menu_title_setting);
	
	public static final String INIT_SILDERMENU  = "Init_SilderMenu";
	private static void saveInitFlag(Context context,boolean InitFlag){
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		editor.putBoolean(INIT_SILDERMENU, InitFlag);
		editor.commit();
	}
	private static boolean readInitFlag(Context context){
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		if (sharedPreferences != null) {
			return sharedPreferences.getBoolean(INIT_SILDERMENU,false);
		}
		return false;
	}

	public static void initSilderMenu(){

		Context context = NewsApplication.sAppContext;
		try{
			// On the first run the table is seeded and only then is the flag set.
			if(!readInitFlag(context)){
				initSilderMenuData();
				saveInitFlag(context, true);
			}else{
				//如果版本有更新的话做重新载入
		    	int oldVersionCode = SharedPreferencesHelper.getOldVersinVode();
		    	int currenctVersionCode = DeviceInfoUtils.getAppVersionCode();
			    // Seeds again only when the stored version code is lower than the installed one,
			    // for example stored 3 and installed 4. The stored code is then updated, so the
			    // next call skips this branch.
			    if(oldVersionCode<currenctVersionCode){
			    	initSilderMenuData();
			    	SharedPreferencesHelper.saveOldVersinVode();
			    }
			}
		}catch(Exception ex){
			ex.printStackTrace();
			// Clearing the flag makes the next call take the first-run path and seed again.
			saveInitFlag(context, false);
		}
	}

	
	public static void initSilderMenuData() {
		SliderMenuDBHelper sliderMenuDBH = new SliderMenuDBHelper();
			// Loops i from 0 to 4, inserting one row for each id in order.
			for(int i=0;i<(MNEU_SETTING_ID+1);i++){
				switch(i){
				case MNEU_MYCOLLECT_ID:
					sliderMenuDBH.Insert(MNEU_MYCOLLECT_ID, mycollectTitle);
					break;
				case MNEU_MYCOMMENTS_ID:
					sliderMenuDBH.Insert(MNEU_MYCOMMENTS_ID, mycommentsTitle);
					break;
				case MNEU_FEEDBACK_ID:
					sliderMenuDBH.Insert(MNEU_FEEDBACK_ID, feedbackTitle);
					break;
				case MNEU_READ_MODE_ID:
					// With the night theme on, the entry gets the sun mode title; with it off, it
					// gets the night title.
					if(SettingDBHelper.getIsNightTheme()){
						sliderMenuDBH.Insert(MNEU_READ_MODE_ID, MNEU_READ_SUN);
					}else{
						sliderMenuDBH.Insert(MNEU_READ_MODE_ID, MNEU_READ_NIGHT);
					}
					break;
				case MNEU_SETTING_ID:
					sliderMenuDBH.Insert(MNEU_SETTING_ID, settingTitle);
					break;
				default:
					break;
				}
			}
	}
}
