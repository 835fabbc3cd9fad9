/*
 * Keeps the signed-in user's profile in the app's shared preferences, reaching them through
 * SPreferenceUtil bound to the NewsApplication instance on every call. saveLoginUser or
 * saveLoginUser1 flattens a login result into one key per field, and getUser rebuilds a UserInfo
 * from those same keys, falling back to 0 or an empty string for any absent key. Login state comes
 * from the user_token key alone: isLogined turns true once a non-empty token is saved and false
 * after logout2 removes it. Single-value getters and savers read or overwrite individual keys
 * between logins.
 */
package com.solsanix.news.client.db;

import android.content.SharedPreferences;

import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.db.base.SPreferenceUtil;
import com.solsanix.news.client.model.bean.UserInfo;

public class UserInfoDBHelper {

	/**
	 * Key names shared by the writers and readers below, so a value must be read under the exact
	 * string it was written with. coinsKey and totalScoreKey are written only by saveUserCoins and
	 * saveUserTotalScore, not by either login save. showPwdKey is only ever removed, in logout2.
	 */
	private static String showPwdKey = "show_pwd", articleCountKey = "user_articleCount", reviewCountKey = "reviewCount",replyReviewCountKey = "replyReviewCount", coinsKey = "user_coins", totalScoreKey = "user_total_score";

	/*
	 * 此处参数为登陆后返回的用户基本信息
	 */
	public static void saveLoginUser(UserInfo loginUser) {

		// All puts go onto one editor so the whole profile is handed over in a single
		// applyToEditor call rather than one write per field.
		SharedPreferences.Editor edit = SPreferenceUtil.getInstance(NewsApplication.getApp()).getEditor();

		// A null user leaves the stored profile untouched; the editor is fetched but nothing is
		// put or applied.
		if (loginUser != null) {
			// The key strings mix cases (User_Id, User_level, user_token), and getUser and logout2
			// must use exactly these spellings, since a different case names a different
			// preference.
			edit.putInt("User_Id", loginUser.getUser_id()).putString("User_Name", loginUser.getUser_Name())
					.putString("User_NickName" , loginUser.getUser_NickName())
					.putString("User_Real_Name" , loginUser.getUser_Real_Name())
					.putString("Platform_name" , loginUser.getPlatform_name())
					.putString("User_AvatarURL" , loginUser.getUser_AvatarURL())
					.putString("User_ProfileURL" , loginUser.getUser_ProfileURL())
					.putString("User_Email" , loginUser.getUser_Email())
					.putInt("User_Gender",  loginUser.getUser_Gender())
					.putInt("User_Platform_Id" , loginUser.getUser_Platform_Id())
					.putString("User_Platform_UUID" , loginUser.getUser_Platform_UUID())
					.putString("User_Platform_Name" , loginUser.getUser_Platform_Name())
					.putString("User_Platform_AccessToken" , loginUser.getUser_Platform_AccessToken())
					.putString("User_UUID" , loginUser.getUser_UUID())
					.putString("User_level",  loginUser.getUser_level())
					.putInt("User_score", loginUser.getUser_score())
					.putInt("User_flower", loginUser.getUser_flower())
					.putInt("User_egg", loginUser.getUser_egg())
					.putString("User_signature", loginUser.getUser_signature())
					.putString("user_true_name", loginUser.getUser_true_name())
					.putString("user_address", loginUser.getUser_address())
					.putString("user_birthday", loginUser.getUser_birthday())
					.putString("user_location", loginUser.getUser_location())
					.putInt("user_fans", loginUser.getUser_fans())
					.putInt("user_follow", loginUser.getUser_follow())
					.putString("user_token", loginUser.getUser_token())
					.putString("user_phone_number", loginUser.getUser_phone_number())
					.putInt(articleCountKey, loginUser.getUser_articleCount())
					.putInt(reviewCountKey, loginUser.getReviewCount())
					.putInt(replyReviewCountKey, loginUser.getReplyReviewCount());

			// Editor changes take effect only once the editor is passed on here; returning before
			// this line would drop every put above.
			SPreferenceUtil.applyToEditor(edit);
		}
	}
	
	// 获取保存的用户信息，未保存的字段取默认值
    public static UserInfo getUser() {
        // Each field gets its own lookup with its own default. A fresh install therefore yields
        // user_id 0, empty strings for text fields and 0 for counts. A partly saved profile mixes
        // stored values with these defaults.
        UserInfo defaultUser = new UserInfo();

		defaultUser.setUser_id(SPreferenceUtil.getInstance(NewsApplication.getApp()).getIntValue("User_Id",0));
		defaultUser.setUser_Name(SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue("User_Name",""));
		defaultUser.setUser_NickName(SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue("User_NickName",""));
		defaultUser.setUser_Real_Name(SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue("User_Real_Name",""));
		defaultUser.setPlatform_name(SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue("Platform_name",""));
		defaultUser.setUser_AvatarURL(SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue("User_AvatarURL",""));
		defaultUser.setUser_ProfileURL(SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue("User_ProfileURL",""));
		defaultUser.setUser_Email(SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue("User_Email",""));
		defaultUser.setUser_Gender(SPreferenceUtil.getInstance(NewsApplication.getApp()).getIntValue("User_Gender",0));

		defaultUser.setUser_Platform_Id(SPreferenceUtil.getInstance(NewsApplication.getApp()).getIntValue("User_Platform_Id",0));
		defaultUser.setUser_Platform_UUID(SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue("User_Platform_UUID",""));
		defaultUser.setUser_Platform_Name(SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue("User_Platform_Name",""));
		defaultUser.setUser_Platform_AccessToken(SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue("User_Platform_AccessToken",""));
		defaultUser.setUser_UUID(SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue("User_UUID",""));
		defaultUser.setUser_level(SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue("User_level",""));
		defaultUser.setUser_score(SPreferenceUtil.getInstance(NewsApplication.getApp()).getIntValue("User_score",0));
		defaultUser.setUser_flower(SPreferenceUtil.getInstance(NewsApplication.getApp()).getIntValue("User_flower",0));
		defaultUser.setUser_egg(SPreferenceUtil.getInstance(NewsApplication.getApp()).getIntValue("User_egg",0));
		defaultUser.setUser_signature(SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue("User_signature",""));
		defaultUser.setUser_true_name(SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue("user_true_name",""));
		defaultUser.setUser_address(SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue("user_address",""));
		defaultUser.setUser_birthday(SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue("user_birthday",""));
		defaultUser.setUser_location(SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue("user_location",""));
		defaultUser.setUser_fans(SPreferenceUtil.getInstance(NewsApplication.getApp()).getIntValue("user_fans",0));
		defaultUser.setUser_follow(SPreferenceUtil.getInstance(NewsApplication.getApp()).getIntValue("user_follow",0));
		defaultUser.setUser_phone_number(SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue("user_phone_number",""));
		defaultUser.setUser_token(SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue("user_token",""));

		// The three counts use the shared key fields, so a value written later by
		// saveUserArticleCount, saveUserReviewCount or saveUserReplyReviewCount shows up here on
		// the next call.
		defaultUser.setUser_articleCount(SPreferenceUtil.getInstance(NewsApplication.getApp()).getIntValue(articleCountKey,0));
		defaultUser.setReviewCount(SPreferenceUtil.getInstance(NewsApplication.getApp()).getIntValue(reviewCountKey,0));
		defaultUser.setReplyReviewCount(SPreferenceUtil.getInstance(NewsApplication.getApp()).getIntValue(replyReviewCountKey,0));

		return defaultUser;
	}
	
	/**
	 * Removes the listed keys in one batch; removing user_token is what makes isLogined return
	 * false afterwards. User_Id, User_Real_Name, Platform_name, user_address and the three count
	 * keys are not in the list, so getUser still returns their stored values. The anonymous name
	 * and flag, set by their own savers, are cleared here too.
	 */
	public static void logout2() {
		SharedPreferences.Editor edit = SPreferenceUtil.getInstance(NewsApplication.getApp()).getEditor();
		edit.remove("User_Name").remove("User_NickName").remove("User_AvatarURL").remove("User_ProfileURL")
				.remove("User_Email").remove(showPwdKey).remove("User_Gender").remove("User_Platform_Id")
				.remove("User_Platform_UUID").remove("User_Platform_Name").remove("User_Platform_AccessToken")
				.remove("user_phone_number").remove("User_flower").remove("User_egg")
				.remove("user_follow").remove("User_UUID").remove("user_fans").remove("User_score")
				.remove("User_level").remove("user_birthday").remove("user_location")
				.remove("User_anonymous_name").remove("User_is_anonymous")
				.remove("user_true_name").remove("user_backgroundURL")
		.remove("User_signature").remove("user_token");

		// As with the login save, none of the removals take effect until the editor is passed on
		// here.
		SPreferenceUtil.applyToEditor(edit);
	}
	
	public static boolean isLogined() {
		// The contains check separates a missing key from a stored one, and both paths can end in
		// false. For example, a saved token "abc" gives true, a token key removed by logout2 gives
		// false, and a token stored as "" also gives false through the equals test.
		if (SPreferenceUtil.getInstance(NewsApplication.getApp()).contains("user_token")) {
			return !(SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue("user_token", "").equals(""));
		} else {
			return false;
		}
	}

	/**
	 * Applies exactly the same two-step test to user_token as isLogined, so the two methods return
	 * the same result for any stored state.
	 */
	public static boolean ispermitedLogn() {
		if (SPreferenceUtil.getInstance(NewsApplication.getApp()).contains("user_token")) {
			return !(SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue("user_token", "").equals(""));
		} else {
			return false;
		}
	}
	
	public static String getUserInfoName() {
		// Returns an empty string when no user name has been saved, or after logout2 removes
		// User_Name.
		return SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue("User_Name","");
	}
	
	/**
	 * Returns 0 until saveUserCoins has stored a value, since neither login save writes coinsKey.
	 */
	public static int getUserCoins() {
		return SPreferenceUtil.getInstance(NewsApplication.getApp()).getIntValue(coinsKey,0);
	}
	
	public static int getUserArticleCount() {
		return SPreferenceUtil.getInstance(NewsApplication.getApp()).getIntValue(articleCountKey, 0);
	}
	
	/**
	 * Returns 0 until saveUserTotalScore stores a value; totalScoreKey is not part of the login
	 * profile.
	 */
	public static int getUserTotalScoret() {
		return SPreferenceUtil.getInstance(NewsApplication.getApp()).getIntValue(totalScoreKey,0);
	}
	
	public static int getUserUserReviewCount() {
		return SPreferenceUtil.getInstance(NewsApplication.getApp()).getIntValue(reviewCountKey, 0);
	}
	
	public static int getUserReplyReviewCount() {
		return SPreferenceUtil.getInstance(NewsApplication.getApp()).getIntValue(replyReviewCountKey, 0);
	}

	/**
	 * Overwrites only the review count. A later saveLoginUser replaces it with the count from the
	 * login result, while saveLoginUser1 leaves the value set here.
	 */
	public static void saveUserReviewCount(int reviewCount) {
		SPreferenceUtil.getInstance(NewsApplication.getApp()).saveIntValue(reviewCountKey, reviewCount);
	}
	
	public static void saveUserReplyReviewCount(int replyReviewCount) {
		SPreferenceUtil.getInstance(NewsApplication.getApp()).saveIntValue(replyReviewCountKey, replyReviewCount);
	}

	public static void saveUserArticleCount(int articleCount) {
		SPreferenceUtil.getInstance(NewsApplication.getApp()).saveIntValue(articleCountKey, articleCount);
	}
	
	/**
	 * Writes coinsKey directly, and that key survives logout2 because it is not in the removal
	 * list.
	 */
	public static void saveUserCoins(int coins) {
		SPreferenceUtil.getInstance(NewsApplication.getApp()).saveIntValue(coinsKey, coins);
	}
	
	public static void saveUserTotalScore(int totalScore) {
		SPreferenceUtil.getInstance(NewsApplication.getApp()).saveIntValue(totalScoreKey, totalScore);
	}

	/**
	 * The anonymous name is stored apart from the login profile: getUser does not read it, and
	 * logout2 removes it.
	 */
	public static String getUserAnonymousName() {
		return SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue("User_anonymous_name","");
	}

	public static void saveUserAnonymousName(String anonymousName) {
		SPreferenceUtil.getInstance(NewsApplication.getApp()).saveStringValue("User_anonymous_name", anonymousName);
	}

	/**
	 * Overwrites only User_Name, which both getUser and getUserInfoName read back; every other
	 * profile key stays as it was.
	 */
	public static void saveUserName(String userName) {
		SPreferenceUtil.getInstance(NewsApplication.getApp()).saveStringValue("User_Name", userName);
	}

	public static void saveUserNickName(String userNickName) {
		SPreferenceUtil.getInstance(NewsApplication.getApp()).saveStringValue("User_NickName", userNickName);
	}

	public static void saveUserIsAnonymous(boolean isAnonymous) {
		SPreferenceUtil.getInstance(NewsApplication.getApp()).saveBooleanValue("User_is_anonymous", isAnonymous);
	}
	/**
	 * Returns false when the flag was never saved or after logout2 has removed it.
	 */
	public static boolean getUserIsAnonymous() {
		return SPreferenceUtil.getInstance(NewsApplication.getApp()).getBooleanValue("User_is_anonymous", false);
	}

	public static void saveUserRealName(String userRealName) {
		SPreferenceUtil.getInstance(NewsApplication.getApp()).saveStringValue("User_Real_Name", userRealName);
	}

	public static String getUserRealName() {
		return SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue("User_Real_Name", "");
	}

	/**
	 * Uses the same key mapping as saveLoginUser, but the chain ends at the article count.
	 * reviewCountKey and replyReviewCountKey are not written here, so they keep whatever was
	 * stored before. A null argument again leaves everything unchanged.
	 */
	public static void saveLoginUser1(UserInfo userInfo) {
		SharedPreferences.Editor edit = SPreferenceUtil.getInstance(NewsApplication.getApp()).getEditor();
		if (userInfo != null) {
			edit.putInt("User_Id", userInfo.getUser_id()).putString("User_Name", userInfo.getUser_Name())
					.putString("User_NickName", userInfo.getUser_NickName()).putString("User_Real_Name", userInfo.getUser_Real_Name())
					.putString("Platform_name", userInfo.getPlatform_name()).putString("User_AvatarURL", userInfo.getUser_AvatarURL())
					.putString("User_ProfileURL", userInfo.getUser_ProfileURL()).putString("User_Email", userInfo.getUser_Email())
					.putInt("User_Gender", userInfo.getUser_Gender()).putInt("User_Platform_Id", userInfo.getUser_Platform_Id())
					.putString("User_Platform_UUID", userInfo.getUser_Platform_UUID()).putString("User_Platform_Name", userInfo.getUser_Platform_Name())
					.putString("User_Platform_AccessToken", userInfo.getUser_Platform_AccessToken()).putString("User_UUID", userInfo.getUser_UUID())
					.putString("User_level", userInfo.getUser_level()).putInt("User_score", userInfo.getUser_score())
					.putInt("User_flower", userInfo.getUser_flower()).putInt("User_egg", userInfo.getUser_egg())
					.putString("User_signature", userInfo.getUser_signature()).putString("user_true_name", userInfo.getUser_true_name())
					.putString("user_address", userInfo.getUser_address()).putString("user_birthday", userInfo.getUser_birthday())
					.putString("user_location", userInfo.getUser_location()).putInt("user_fans", userInfo.getUser_fans())
					.putInt("user_follow", userInfo.getUser_follow()).putString("user_token", userInfo.getUser_token())
					.putString("user_phone_number", userInfo.getUser_phone_number())
				.putInt(articleCountKey, userInfo.getUser_articleCount());
			// Only this call hands the batched puts over; without it the profile written above
			// would never reach the preferences.
			SPreferenceUtil.applyToEditor(edit);
		}
	}
}
