/*
 * Keeps the signed-in user's profile as separate key/value entries in the app's preference store.
 * Every method reaches that store through SPreferenceUtil.getInstance(NewsApplication.getApp()).
 * saveLoginUser and saveLoginUser1 stage many puts on one editor and hand it to
 * SPreferenceUtil.applyToEditor, and getUser rebuilds a UserInfo from the same keys. Login state
 * depends only on whether a non-empty token string is stored, and logout2 removes that token along
 * with many other keys in one batch. The remaining getters and setters each touch a single key,
 * and some of those keys appear in neither bulk path.
 */
package com.solsanix.news.client.model.database;

import android.content.SharedPreferences;

import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.model.bean.UserInfo;
import com.solsanix.news.client.model.database.base.SPreferenceUtil;

public class UserInfoDBHelper {
	/**
	 * Each constant is the literal key under which a value is stored. Renaming a string leaves
	 * values already saved under the old key unread on installed devices.
	 */
	private static final String KEY_USER_NICK_NAME = "User_NickName";
	/**
	 * PLATFORM_NAME and KEY_USER_PLATFORM_NAME are distinct entries: the first feeds
	 * setPlatform_name and the second setUser_Platform_Name, so the two can hold different
	 * strings.
	 */
	private static final String PLATFORM_NAME = "Platform_name";
	private static final String KEY_USER_REAL_NAME = "User_Real_Name";
	private static final String KEY_USER_AVATAR_URL = "User_AvatarURL";
	private static final String KEY_USER_PROFILE_URL = "User_ProfileURL";
	private static final String KEY_USER_NAME = "User_Name";
	private static final String KEY_USER_GENDER = "User_Gender";
	private static final String KEY_USER_EMAIL = "User_Email";
	private static final String KEY_USER_PLATFORM_ID = "User_Platform_Id";
	private static final String KEY_USER_PLATFORM_UUID = "User_Platform_UUID";
	private static final String KEY_USER_PLATFORM_NAME = "User_Platform_Name";
	private static final String KEY_USER_PLATFORM_AccessToken = "User_Platform_AccessToken";
	private static final String KEY_USER_UUID = "User_UUID";
	private static final String KEY_USER_LEVE = "User_level";
	private static final String KEY_USER_LOCATION = "user_location";
	private static final String KEY_USER_SCORE = "User_score";
	/**
	 * User_flower and User_egg are the entries getUser and the bulk saves use; getUserFlower,
	 * getUserEgg, saveUserFlower and saveUserEgg use Have_Flowers and Have_Eggs below instead, so
	 * each pair is stored and read independently.
	 */
	private static final String KEY_USER_FLOWER = "User_flower";
	private static final String KEY_USER_EGG = "User_egg";
	private static final String KEY_USER_HAVE_FLOWER = "Have_Flowers";
	private static final String KEY_USER_HAVE_EGG = "Have_Eggs";
	private static final String KEY_USER_ID = "User_Id";
	private static final String KEY_USER_SIGNATURE = "User_signature";
	private static final String KEY_USER_TRUE_NAME = "user_true_name";
	private static final String KEY_USER_ADDRESS = "user_address";
	private static final String KEY_USER_BIRTHDAY = "user_birthday";
	private static final String KEY_USER_BD_WECHAT = "user_isbdWechat";
	private static final String KEY_USER_BD_QQ = "user_isbdQQ";
	private static final String KEY_USER_BD_WEIBO = "user_isbdWeiBo";
	private static final String KEY_USER_FANS = "user_fans";
	private static final String KEY_USER_FOLLOW = "user_follow";
	private static final String KEY_USER_TOKEN = "user_token";
	private static final String KEY_USER_PHONE_NUMBER = "user_phone_number";
	private static final String KEY_USER_ACCOUNT = "user_account";
	private static final String KEY_USER_ANONYMOUS = "User_is_anonymous";
	private static final String KEY_USER_ANONYMOUS_NAME = "User_anonymous_name";
	/**
	 * These keys are not final, so code could reassign them at runtime; every shown method only
	 * reads them.
	 */
	private static String KEY_USER_ARTICLE_COUNT = "user_articleCount";
	private static String KEY_USER_COINS = "user_coins";
	private static String KEY_USER_TOTAL_SCORE = "user_total_score";
	private static String KEY_USER_REVIEWCOUNT = "reviewCount";
	private static String KEY_USER_REPLYREVIEWCOUNT = "replyReviewCount";
	private static final String KEY_USER_PERFECT = "perfect";
	private static String KEY_USER_VERIFY = "updateProfile";
	private static String KEY_USER_HEAD_NAME = "isavatarOrnickname";
	private static final String KEY_USER_BACKGROUNDURL = "user_backgroundURL";
	/**
	 * KYE_USER_PWD appears only in logout2's removal list; no method here writes or reads it.
	 */
	private static String KYE_USER_PWD = "show_pwd";

	/**
	 * Returns a fresh UserInfo on each call, filling every field with its own lookup. A missing
	 * int becomes 0 and a missing string becomes "". For example, on a fresh install every numeric
	 * field is 0 and every text field is "", so a caller cannot tell a stored 0 or "" from a value
	 * never saved. Anonymous state, coins, total score and background URL are not loaded here; use
	 * their dedicated getters where one exists.
	 */
	public static UserInfo getUser() {
		UserInfo mUserInfo = new UserInfo();
		mUserInfo.setUser_id(SPreferenceUtil.getInstance(NewsApplication.getApp())
				.getIntValue(KEY_USER_ID, 0));
		mUserInfo.setUser_Name(SPreferenceUtil.getInstance(NewsApplication.getApp())
				.getStringValue(KEY_USER_NAME, ""));
		mUserInfo.setUser_account(SPreferenceUtil.getInstance(NewsApplication.getApp())
				.getStringValue(KEY_USER_ACCOUNT, ""));
		mUserInfo.setUser_NickName(SPreferenceUtil.getInstance(NewsApplication.getApp())
				.getStringValue(KEY_USER_NICK_NAME, ""));
		mUserInfo.setUser_Real_Name(SPreferenceUtil.getInstance(NewsApplication.getApp())
				.getStringValue(KEY_USER_REAL_NAME, ""));
		mUserInfo.setPlatform_name(SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue(PLATFORM_NAME,
				""));
		mUserInfo.setUser_AvatarURL(SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue(
				KEY_USER_AVATAR_URL, ""));
		mUserInfo.setUser_ProfileURL(SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue(
				KEY_USER_PROFILE_URL, ""));
		mUserInfo.setUser_Email(SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue(KEY_USER_EMAIL,
				""));
		// Gender is kept as an int with default 0, so whatever saveLoginUser stored is returned
		// unchanged.
		mUserInfo.setUser_Gender(SPreferenceUtil.getInstance(NewsApplication.getApp()).getIntValue(KEY_USER_GENDER, 0));
		mUserInfo.setUser_Platform_Id(SPreferenceUtil.getInstance(NewsApplication.getApp()).getIntValue(
				KEY_USER_PLATFORM_ID, 0));
		mUserInfo.setUser_Platform_UUID(SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue(
				KEY_USER_PLATFORM_UUID, ""));
		mUserInfo.setUser_Platform_Name(SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue(
				KEY_USER_PLATFORM_NAME, ""));
		mUserInfo.setUser_Platform_AccessToken(SPreferenceUtil.getInstance(NewsApplication.getApp())
				.getStringValue(KEY_USER_PLATFORM_AccessToken, ""));
		mUserInfo.setUser_UUID(SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue(KEY_USER_UUID, ""));
		// The level is stored and read as a string under KEY_USER_LEVE, so it must be written with
		// putString to be read back here.
		mUserInfo.setUser_level(SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue(KEY_USER_LEVE, ""));
		mUserInfo.setUser_score(SPreferenceUtil.getInstance(NewsApplication.getApp()).getIntValue(KEY_USER_SCORE, 0));
		mUserInfo.setUser_flower(SPreferenceUtil.getInstance(NewsApplication.getApp()).getIntValue(KEY_USER_FLOWER,
				0));
		mUserInfo.setUser_egg(SPreferenceUtil.getInstance(NewsApplication.getApp()).getIntValue(KEY_USER_EGG, 0));

		mUserInfo.setUser_signature(SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue(
				KEY_USER_SIGNATURE, ""));
		mUserInfo.setUser_signature(SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue(
				KEY_USER_SIGNATURE, ""));
		mUserInfo.setUser_true_name(SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue(
				KEY_USER_TRUE_NAME, ""));

		mUserInfo.setUser_address(SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue(KEY_USER_ADDRESS,
				""));
		mUserInfo.setUser_birthday(SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue(
				KEY_USER_BIRTHDAY, ""));
		mUserInfo.setUser_location(SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue(
				KEY_USER_LOCATION, ""));

		mUserInfo.setUser_fans(SPreferenceUtil.getInstance(NewsApplication.getApp()).getIntValue(KEY_USER_FANS, 0));

		mUserInfo.setUser_follow(SPreferenceUtil.getInstance(NewsApplication.getApp()).getIntValue(KEY_USER_FOLLOW, 0));

		mUserInfo.setUser_phone_number(SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue(
				KEY_USER_PHONE_NUMBER, ""));

		mUserInfo.setUser_token(SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue(KEY_USER_TOKEN,
				""));

		mUserInfo.setUser_articleCount(SPreferenceUtil.getInstance(NewsApplication.getApp()).getIntValue(
				KEY_USER_ARTICLE_COUNT, 0));

		mUserInfo
				.setReviewCount(SPreferenceUtil.getInstance(NewsApplication.getApp()).getIntValue(KEY_USER_REVIEWCOUNT, 0));
		mUserInfo.setReplyReviewCount(SPreferenceUtil.getInstance(NewsApplication.getApp()).getIntValue(
				KEY_USER_REPLYREVIEWCOUNT, 0));

		// The three binding flags are ints defaulting to 0 when absent, matching the putInt calls
		// in the bulk saves and the saveUserBind setters.
		mUserInfo.setUser_isbdWechat(SPreferenceUtil.getInstance(NewsApplication.getApp()).getIntValue(KEY_USER_BD_WECHAT,
				0));
		mUserInfo.setUser_isbdQQ(SPreferenceUtil.getInstance(NewsApplication.getApp()).getIntValue(KEY_USER_BD_QQ, 0));
		mUserInfo.setUser_isbdWeiBo(SPreferenceUtil.getInstance(NewsApplication.getApp()).getIntValue(KEY_USER_BD_WEIBO,
				0));
		mUserInfo.setPerfect(SPreferenceUtil.getInstance(NewsApplication.getApp()).getIntValue(KEY_USER_PERFECT, 0));

		mUserInfo.setUpdateProfile(SPreferenceUtil.getInstance(NewsApplication.getApp()).getIntValue(KEY_USER_VERIFY, 0));

		mUserInfo.setIsavatarOrnickname(SPreferenceUtil.getInstance(NewsApplication.getApp()).getIntValue(
				KEY_USER_HEAD_NAME, 0));
		return mUserInfo;
	}

	
	/**
	 * Logged in means the token key exists and holds a non-empty string. For example, an absent
	 * key gives false, a stored "" gives false, and any stored non-empty token gives true.
	 */
	public static boolean isLogined() {
		if (SPreferenceUtil.getInstance(NewsApplication.getApp()).contains(KEY_USER_TOKEN))
			return !SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue(KEY_USER_TOKEN, "")
					.equals("");
		else
			return false;
	}
	
	/**
	 * Applies the same token test as isLogined, so both return the same answer for the same stored
	 * state.
	 */
	public static boolean ispermitedLogn() {
		if (SPreferenceUtil.getInstance(NewsApplication.getApp()).contains(KEY_USER_TOKEN))
			return !SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue(KEY_USER_TOKEN, "")
					.equals("");
		else
			return false;
	}
	
	/**
	 * Stages all removals on one editor and applies them together, so readers see the whole set
	 * cleared at once rather than key by key.
	 */
	public static void logout2()
	{	
		SharedPreferences.Editor editor = SPreferenceUtil.getInstance(NewsApplication.getApp()).getEditor();
		// Removing KEY_USER_TOKEN is what makes isLogined and ispermitedLogn return false
		// afterwards. Keys not named in this chain, such as KEY_USER_ID, KEY_USER_ACCOUNT,
		// KEY_USER_PHONE_NUMBER and the count keys, keep their values, so a later getUser still
		// returns them.
		editor.remove(KEY_USER_NAME).remove(KEY_USER_REAL_NAME).remove(KEY_USER_NICK_NAME).remove(KEY_USER_AVATAR_URL)
					.remove(KEY_USER_PROFILE_URL).remove(KEY_USER_EMAIL).remove(KYE_USER_PWD).remove(KEY_USER_GENDER)
					.remove(KEY_USER_PLATFORM_ID).remove(KEY_USER_PLATFORM_UUID).remove(KEY_USER_PLATFORM_NAME)
					.remove(KEY_USER_PLATFORM_AccessToken).remove(KEY_USER_FLOWER).remove(KEY_USER_EGG)
					.remove(KEY_USER_FOLLOW).remove(KEY_USER_UUID).remove(KEY_USER_FANS).remove(KEY_USER_SCORE)
					.remove(KEY_USER_LEVE).remove(KEY_USER_BIRTHDAY).remove(KEY_USER_LOCATION).remove(KEY_USER_ANONYMOUS_NAME)
					.remove(KEY_USER_ANONYMOUS).remove(KEY_USER_TRUE_NAME).remove(KEY_USER_BACKGROUNDURL)
					.remove(KEY_USER_SIGNATURE).remove(KEY_USER_TOKEN).remove(KEY_USER_BD_WECHAT)
					.remove(KEY_USER_PERFECT);
			// SharedPreferences.Editor changes stay pending until applied or committed, so none of
			// the removals above take effect without this call.
			SPreferenceUtil.applyToEditor(editor);
	}

	/**
	 * Writes the whole profile in one batch. A null UserInfo writes nothing, and existing entries
	 * stay as they were.
	 */
	public static void saveLoginUser(UserInfo mUserInfo) {
		SharedPreferences.Editor editor = SPreferenceUtil.getInstance(NewsApplication.getApp()).getEditor();
		if (mUserInfo != null) {
			// Under SharedPreferences.Editor, putString with a null value acts as remove. A
			// UserInfo whose token is null therefore deletes the stored token, and isLogined then
			// returns false. Int fields always store their current value, including 0.
			editor.putInt(KEY_USER_ID, mUserInfo.getUser_id()).putString(KEY_USER_NAME, mUserInfo.getUser_Name())
					.putString(KEY_USER_ACCOUNT, mUserInfo.getUser_account())
					.putString(KEY_USER_NICK_NAME, mUserInfo.getUser_NickName())
					.putString(KEY_USER_REAL_NAME, mUserInfo.getUser_Real_Name())
					.putString(PLATFORM_NAME, mUserInfo.getPlatform_name())
					.putString(KEY_USER_AVATAR_URL, mUserInfo.getUser_AvatarURL())
					.putString(KEY_USER_PROFILE_URL, mUserInfo.getUser_ProfileURL())
					.putString(KEY_USER_EMAIL, mUserInfo.getUser_Email())
					.putInt(KEY_USER_GENDER, mUserInfo.getUser_Gender())
					.putInt(KEY_USER_PLATFORM_ID, mUserInfo.getUser_Platform_Id())
					.putString(KEY_USER_PLATFORM_UUID, mUserInfo.getUser_Platform_UUID())
					.putString(KEY_USER_PLATFORM_NAME, mUserInfo.getUser_Platform_Name())
					.putString(KEY_USER_PLATFORM_AccessToken, mUserInfo.getUser_Platform_AccessToken())
					.putString(KEY_USER_UUID, mUserInfo.getUser_UUID())
					.putString(KEY_USER_LEVE, mUserInfo.getUser_level())
					.putInt(KEY_USER_SCORE, mUserInfo.getUser_score())
					.putInt(KEY_USER_FLOWER, mUserInfo.getUser_flower())
					.putInt(KEY_USER_EGG, mUserInfo.getUser_egg())
					.putString(KEY_USER_SIGNATURE, mUserInfo.getUser_signature())
					.putString(KEY_USER_TRUE_NAME, mUserInfo.getUser_true_name())
					.putString(KEY_USER_ADDRESS, mUserInfo.getUser_address())
					.putString(KEY_USER_BIRTHDAY, mUserInfo.getUser_birthday())
					.putString(KEY_USER_LOCATION, mUserInfo.getUser_location())
					.putInt(KEY_USER_BD_WECHAT, mUserInfo.getUser_isbdWechat())
					.putInt(KEY_USER_BD_QQ, mUserInfo.getUser_isbdQQ())
					.putInt(KEY_USER_BD_WEIBO, mUserInfo.getUser_isbdWeiBo())
					.putInt(KEY_USER_FANS, mUserInfo.getUser_fans())
					.putInt(KEY_USER_FOLLOW, mUserInfo.getUser_follow())
					.putString(KEY_USER_TOKEN,mUserInfo.getUser_token())
					.putString(KEY_USER_PHONE_NUMBER,mUserInfo.getUser_phone_number())
					.putInt(KEY_USER_ARTICLE_COUNT, mUserInfo.getUser_articleCount())
					.putInt(KEY_USER_REVIEWCOUNT, mUserInfo.getReviewCount())
					.putInt(KEY_USER_PERFECT, mUserInfo.getPerfect())
					.putInt(KEY_USER_REPLYREVIEWCOUNT, mUserInfo.getReplyReviewCount())
					.putInt(KEY_USER_VERIFY, mUserInfo.getUpdateProfile())
					.putInt(KEY_USER_HEAD_NAME, mUserInfo.getIsavatarOrnickname());
			// Applies the batch only inside the null check, so the staged editor is simply dropped
			// when mUserInfo is null.
			SPreferenceUtil.applyToEditor(editor);
		}
	}
	
	/**
	 * Writes the same profile batch as saveLoginUser but does not stage KEY_USER_REVIEWCOUNT or
	 * KEY_USER_REPLYREVIEWCOUNT, so those two entries keep whatever they held before the call.
	 */
	public static void saveLoginUser1(UserInfo mUserInfo) {
		SharedPreferences.Editor editor = SPreferenceUtil.getInstance(NewsApplication.getApp()).getEditor();
		if (mUserInfo != null) {
			// Null strings here likewise remove their keys under SharedPreferences.Editor
			// semantics. Int fields overwrite whatever was stored before.
			editor.putInt(KEY_USER_ID, mUserInfo.getUser_id()).putString(KEY_USER_NAME, mUserInfo.getUser_Name())
					.putString(KEY_USER_ACCOUNT, mUserInfo.getUser_account())
					.putString(KEY_USER_NICK_NAME, mUserInfo.getUser_NickName())
					.putString(KEY_USER_REAL_NAME, mUserInfo.getUser_Real_Name())
					.putString(PLATFORM_NAME, mUserInfo.getPlatform_name())
					.putString(KEY_USER_AVATAR_URL, mUserInfo.getUser_AvatarURL())
					.putString(KEY_USER_PROFILE_URL, mUserInfo.getUser_ProfileURL())
					.putString(KEY_USER_EMAIL, mUserInfo.getUser_Email())
					.putInt(KEY_USER_GENDER, mUserInfo.getUser_Gender())
					.putInt(KEY_USER_PLATFORM_ID, mUserInfo.getUser_Platform_Id())
					.putString(KEY_USER_PLATFORM_UUID, mUserInfo.getUser_Platform_UUID())
					.putString(KEY_USER_PLATFORM_NAME, mUserInfo.getUser_Platform_Name())
					.putString(KEY_USER_PLATFORM_AccessToken, mUserInfo.getUser_Platform_AccessToken())
					.putString(KEY_USER_UUID, mUserInfo.getUser_UUID())
					.putString(KEY_USER_LEVE, mUserInfo.getUser_level())
					.putInt(KEY_USER_SCORE, mUserInfo.getUser_score())
					.putInt(KEY_USER_FLOWER, mUserInfo.getUser_flower())
					.putInt(KEY_USER_EGG, mUserInfo.getUser_egg())
					.putInt(KEY_USER_BD_WECHAT, mUserInfo.getUser_isbdWechat())
					.putInt(KEY_USER_BD_QQ, mUserInfo.getUser_isbdQQ())
					.putInt(KEY_USER_BD_WEIBO, mUserInfo.getUser_isbdWeiBo())
					.putString(KEY_USER_SIGNATURE, mUserInfo.getUser_signature())
					.putString(KEY_USER_TRUE_NAME, mUserInfo.getUser_true_name())
					.putString(KEY_USER_ADDRESS, mUserInfo.getUser_address())
					.putString(KEY_USER_BIRTHDAY, mUserInfo.getUser_birthday())
					.putString(KEY_USER_LOCATION, mUserInfo.getUser_location())
					.putInt(KEY_USER_FANS, mUserInfo.getUser_fans())
					.putInt(KEY_USER_FOLLOW, mUserInfo.getUser_follow())
					.putString(KEY_USER_TOKEN,mUserInfo.getUser_token())
					.putString(KEY_USER_PHONE_NUMBER,mUserInfo.getUser_phone_number())
					.putInt(KEY_USER_PERFECT, mUserInfo.getPerfect())
					.putInt(KEY_USER_ARTICLE_COUNT, mUserInfo.getUser_articleCount())
					.putInt(KEY_USER_VERIFY, mUserInfo.getUpdateProfile())
					.putInt(KEY_USER_HEAD_NAME, mUserInfo.getIsavatarOrnickname());
			// Persists the staged puts in one step, as in saveLoginUser.
			SPreferenceUtil.applyToEditor(editor);
		}
	}

	/**
	 * Returns "" when no anonymous name has been saved or after logout2 has removed it.
	 */
	public static String getUserAnonymousName() {
		return SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue(KEY_USER_ANONYMOUS_NAME, "");
	}

	/**
	 * Reads the same entry that both bulk saves and saveUserArticleCount write, so the most recent
	 * of those writes wins.
	 */
	public static int getUserArticleCount() {
		return SPreferenceUtil.getInstance(NewsApplication.getApp()).getIntValue(KEY_USER_ARTICLE_COUNT, 0);
	}

	/**
	 * Returns the stored QQ binding flag as an int, 0 when absent, from the entry the bulk saves
	 * also write.
	 */
	public static int getUserBindQQ() {
		return SPreferenceUtil.getInstance(NewsApplication.getApp()).getIntValue(KEY_USER_BD_QQ, 0);
	}

	public static int getUserBindWechat() {
		return SPreferenceUtil.getInstance(NewsApplication.getApp()).getIntValue(KEY_USER_BD_WECHAT, 0);
	}

	public static int getUserBindWeibo() {
		return SPreferenceUtil.getInstance(NewsApplication.getApp()).getIntValue(KEY_USER_BD_WEIBO, 0);
	}

	/**
	 * Coins are stored only through saveUserCoins; no bulk save or getUser touches this key, and
	 * logout2 does not remove it.
	 */
	public static int getUserCoins() {
		return SPreferenceUtil.getInstance(NewsApplication.getApp()).getIntValue(KEY_USER_COINS, 0);
	}

	/**
	 * Reads Have_Eggs, not the User_egg entry that getUser returns as user_egg.
	 */
	public static int getUserEgg() {
		return SPreferenceUtil.getInstance(NewsApplication.getApp()).getIntValue(KEY_USER_HAVE_EGG, 0);
	}

	/**
	 * Reads Have_Flowers, not the User_flower entry that getUser returns as user_flower.
	 */
	public static int getUserFlower() {
		return SPreferenceUtil.getInstance(NewsApplication.getApp()).getIntValue(KEY_USER_HAVE_FLOWER, 0);
	}

	/**
	 * Reads the same entry as getUser's user name, so saveUserName and the bulk saves both affect
	 * it.
	 */
	public static String getUserInfoName() {
		return SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue(KEY_USER_NAME, "");
	}

	/**
	 * Stored as a boolean, unlike the int flags elsewhere, so it must be written through
	 * saveUserIsAnonymous. Reading it as an int would not match the stored type. It defaults to
	 * false, including after logout2 removes it.
	 */
	public static boolean getUserIsAnonymous() {
		return SPreferenceUtil.getInstance(NewsApplication.getApp()).getBooleanValue(KEY_USER_ANONYMOUS, false);
	}

	/**
	 * Reads the same perfect entry that getUser loads, defaulting to 0 when absent.
	 */
	public static int getUserPerfect() {
		return SPreferenceUtil.getInstance(NewsApplication.getApp()).getIntValue(KEY_USER_PERFECT, 0);
	}

	public static String getUserRealName() {
		return SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue(KEY_USER_REAL_NAME, "");
	}

	/**
	 * Only saveLoginUser and saveUserReplyReviewCount write this entry; saveLoginUser1 leaves it
	 * unchanged.
	 */
	public static int getUserReplyReviewCount() {
		return SPreferenceUtil.getInstance(NewsApplication.getApp()).getIntValue(KEY_USER_REPLYREVIEWCOUNT, 0);
	}

	/**
	 * Total score has its own key, separate from the User_score entry that getUser returns as
	 * user_score; only saveUserTotalScore writes it.
	 */
	public static int getUserTotalScore() {
		return SPreferenceUtil.getInstance(NewsApplication.getApp()).getIntValue(KEY_USER_TOTAL_SCORE, 0);
	}

	/**
	 * Only saveLoginUser and saveUserReviewCount write this entry; saveLoginUser1 leaves it
	 * unchanged.
	 */
	public static int getUserUserReviewCount() {
		return SPreferenceUtil.getInstance(NewsApplication.getApp()).getIntValue(KEY_USER_REVIEWCOUNT, 0);
	}

	/**
	 * Writes a single key outside any batch. logout2 later removes it together with the anonymous
	 * flag.
	 */
	public static void saveUserAnonymousName(String userAnonymousName) {
		SPreferenceUtil.getInstance(NewsApplication.getApp()).saveStringValue(KEY_USER_ANONYMOUS_NAME, userAnonymousName);
	}

	/**
	 * Overwrites the same entry the bulk saves write, so a later bulk save replaces this value
	 * with the UserInfo's article count.
	 */
	public static void saveUserArticleCount(int userArticleCount) {
		SPreferenceUtil.getInstance(NewsApplication.getApp()).saveIntValue(KEY_USER_ARTICLE_COUNT, userArticleCount);
	}

	/**
	 * Single-key write of the QQ binding flag. A later saveLoginUser or saveLoginUser1 overwrites
	 * it with the UserInfo value.
	 */
	public static void saveUserBindQQ(int userBindQQ) {
		SPreferenceUtil.getInstance(NewsApplication.getApp()).saveIntValue(KEY_USER_BD_QQ, userBindQQ);
	}

	public static void saveUserBindWechat(int userBindWechat) {
		SPreferenceUtil.getInstance(NewsApplication.getApp()).saveIntValue(KEY_USER_BD_WECHAT, userBindWechat);
	}

	public static void saveUserBindWeibo(int userBindWeibo) {
		SPreferenceUtil.getInstance(NewsApplication.getApp()).saveIntValue(KEY_USER_BD_WEIBO, userBindWeibo);
	}

	/**
	 * The only writer of the coins entry, which is read back solely through getUserCoins.
	 */
	public static void saveUserCoins(int userCoins) {
		SPreferenceUtil.getInstance(NewsApplication.getApp()).saveIntValue(KEY_USER_COINS, userCoins);
	}

	/**
	 * Writes Have_Eggs, so getUser's user_egg is unaffected.
	 */
	public static void saveUserEgg(int userEgg) {
		SPreferenceUtil.getInstance(NewsApplication.getApp()).saveIntValue(KEY_USER_HAVE_EGG, userEgg);
	}

	/**
	 * Writes Have_Flowers, so getUser's user_flower is unaffected.
	 */
	public static void saveUserFlower(int userFlower) {
		SPreferenceUtil.getInstance(NewsApplication.getApp()).saveIntValue(KEY_USER_HAVE_FLOWER, userFlower);
	}

	/**
	 * Saved as a boolean to match getUserIsAnonymous, which reads it with getBooleanValue.
	 */
	public static void saveUserIsAnonymous(boolean isAnonymous) {
		SPreferenceUtil.getInstance(NewsApplication.getApp()).saveBooleanValue(KEY_USER_ANONYMOUS, isAnonymous);

	}

	/**
	 * Changes only the user-name entry. Other profile fields and the token stay as stored, so
	 * login state does not change.
	 */
	public static void saveUserName(String userName) {
		SPreferenceUtil.getInstance(NewsApplication.getApp()).saveStringValue(KEY_USER_NAME, userName);
	}

	/**
	 * Updates just the nickname entry that getUser reads as user NickName.
	 */
	public static void saveUserNickName(String userNickName) {
		SPreferenceUtil.getInstance(NewsApplication.getApp()).saveStringValue(KEY_USER_NICK_NAME, userNickName);

	}

	/**
	 * Writes the perfect entry that getUser, getUserPerfect and both bulk saves share.
	 */
	public static void saveUserPerfect(int userPerfect) {
		SPreferenceUtil.getInstance(NewsApplication.getApp()).saveIntValue(KEY_USER_PERFECT, userPerfect);
	}

	/**
	 * Writes the phone-number entry that getUser loads. logout2 does not remove this entry.
	 */
	public static void saveUserPhoneNum(String userPhoneNum) {
		SPreferenceUtil.getInstance(NewsApplication.getApp()).saveStringValue(KEY_USER_PHONE_NUMBER, userPhoneNum);
	}

	/**
	 * Writes the real-name entry shared with getUser and getUserRealName.
	 */
	public static void saveUserRealName(String userRealName) {
		SPreferenceUtil.getInstance(NewsApplication.getApp()).saveStringValue(KEY_USER_REAL_NAME, userRealName);
	}

	/**
	 * Writes the entry read by getUserReplyReviewCount and by getUser as replyReviewCount.
	 */
	public static void saveUserReplyReviewCount(int userReplyReviewCount) {
		SPreferenceUtil.getInstance(NewsApplication.getApp()).saveIntValue(KEY_USER_REPLYREVIEWCOUNT,
				userReplyReviewCount);
	}

	/**
	 * Writes the entry read by getUserUserReviewCount and by getUser as reviewCount.
	 */
	public static void saveUserReviewCount(int userReviewCount) {
		SPreferenceUtil.getInstance(NewsApplication.getApp()).saveIntValue(KEY_USER_REVIEWCOUNT, userReviewCount);

	}

	/**
	 * The only writer of the total-score entry, which getUser does not load.
	 */
	public static void saveUserTotalScore(int userTotalScore) {
		SPreferenceUtil.getInstance(NewsApplication.getApp()).saveIntValue(KEY_USER_TOTAL_SCORE, userTotalScore);

	}

}
