/*
 * Stores and reads the signed-in user's profile and counters as key/value entries in the app's
 * shared preferences, always through the SPreferenceUtil instance obtained from
 * NewsApplication.getApp(). saveLoginUser and saveLoginUser1 write a whole UserInfo in one editor
 * batch, getUser rebuilds a UserInfo from the same keys, and logout2 removes most of them in one
 * batch. The login checks depend only on the "user_token" entry, so they become true after a save
 * with a non-empty token and false after logout2. The key strings are the only state the methods
 * share, so a getter and its saver must use the identical, case-sensitive key.
 */
package com.solsanix.news.client.database;

import android.content.SharedPreferences;

import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.database.base.SPreferenceUtil;
import com.solsanix.news.client.model.bean.UserInfo;

/**
 * Every member is static and fetches the preference instance on each call, so callers need no
 * setup beyond the application object being available.
 */
public class UserInfoDBHelper {

    /**
     * Only removed here, in logout2; no method in this class writes or reads it.
     */
    private static String showPwdKey ="show_pwd";
    /**
     * Shared by saveLoginUser, saveLoginUser1, getUser and the single article-count getter and
     * saver, so changing the string makes earlier stored counts read back as 0.
     */
    private static String articleCountKey ="user_articleCount";
    private static String replyReviewCountKey ="replyReviewCount";  //用户发的评论的回复数
    private static String reviewCountKey ="reviewCount";    //用户的评论数
    /**
     * Separate from the "User_score" entry written by saveLoginUser; only saveUserTotalScore and
     * getUserTotalScore use this key.
     */
    private static String userTotalScoreKey ="user_total_score";
    /**
     * Written only by saveUserCoins; neither the login save methods, getUser nor logout2 touch it,
     * so the value survives a logout.
     */
    private static String userCoinsKey ="user_coins";

    /**
     * Returns "" when no anonymous name is stored, including after logout2 removes it.
     */
    public static String getUserAnonymousName() {
        return SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue("User_anonymous_name", "");
    }

    public static int getUserArticleCount() {
        return SPreferenceUtil.getInstance(NewsApplication.getApp()).getIntValue(articleCountKey, 0);
    }

    public static int getUserCoins() {
        return SPreferenceUtil.getInstance(NewsApplication.getApp()).getIntValue(userCoinsKey, 0);
    }

    /**
     * Reads "Have_Eggs", a different key from the "User_egg" entry that saveLoginUser writes and
     * getUser reads; nothing here copies one into the other.
     */
    public static int getUserEgg() {
        return SPreferenceUtil.getInstance(NewsApplication.getApp()).getIntValue("Have_Eggs", 0);
    }

    /**
     * Like getUserEgg, uses "Have_Flowers" rather than the "User_flower" entry filled by the login
     * save methods.
     */
    public static int getUserFlower() {
        return SPreferenceUtil.getInstance(NewsApplication.getApp()).getIntValue("Have_Flowers", 0);
    }

    public static String getUserInfoName() {
        return SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue("User_Name", "");
    }

    /**
     * Defaults to false, so a fresh install or a state after logout2 reports the user as not
     * anonymous.
     */
    public static boolean getUserIsAnonymous() {
        return SPreferenceUtil.getInstance(NewsApplication.getApp()).getBooleanValue("User_is_anonymous", false);
    }

    /**
     * "User_Real_Name" is written by both login save methods but not removed by logout2, so it can
     * still return the previous user's value after logging out.
     */
    public static String getUserRealName() {
        return SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue("User_Real_Name", "");
    }

    public static int getUserReplyReviewCount() {
        return SPreferenceUtil.getInstance(NewsApplication.getApp()).getIntValue(replyReviewCountKey, 0);
    }

    public static int getUserTotalScore() {
        return SPreferenceUtil.getInstance(NewsApplication.getApp()).getIntValue(userTotalScoreKey, 0);
    }

    public static int getUserUserReviewCount() {
        return SPreferenceUtil.getInstance(NewsApplication.getApp()).getIntValue(reviewCountKey, 0);
    }

    /**
     * Logged in means a "user_token" entry exists and is not the empty string; for example, a user
     * saved with token "" still returns false.
     */
    public static boolean isLogined() {
        // The contains check lets a missing key return false without reading it.
        if (SPreferenceUtil.getInstance(NewsApplication.getApp()).contains("user_token")) {
            String user_token = SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue("user_token", "");
            return !user_token.equals("");
        }
        return false;
    }

    /**
     * Same test as isLogined, on the same "user_token" key, so the two always return the same
     * result for the same stored state.
     */
    public static boolean ispermitedLogn() {
        if (SPreferenceUtil.getInstance(NewsApplication.getApp()).contains("user_token")) {
            String user_token = SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue("user_token", "");
            return !user_token.equals("");
        }
        return false;
    }

    /**
     * Removes the token, which makes isLogined and ispermitedLogn return false afterwards.
     * "User_Id", "User_Real_Name", "Platform_name", "user_address", the article, review and reply
     * counts, coins, total score, "Have_Eggs" and "Have_Flowers" are not in the list, so getUser
     * and their getters still return the stored values.
     */
    public static void logout2() {
        SharedPreferences.Editor editor = SPreferenceUtil.getInstance(NewsApplication.getApp()).getEditor();
        // All removals are queued on one editor and take effect together when handed to
        // applyToEditor, rather than one write per key.
        editor.remove("User_Name")
                .remove("User_NickName")
                .remove("User_AvatarURL")
                .remove("User_ProfileURL")
                .remove("User_Email")
                .remove(showPwdKey)
                .remove("User_Gender")
                .remove("User_Platform_Id")
                .remove("User_Platform_UUID")
                .remove("User_Platform_Name")
                .remove("User_Platform_AccessToken")
                .remove("user_phone_number")
                .remove("User_flower")
                .remove("User_egg")
                .remove("user_follow")
                .remove("User_UUID")
                .remove("user_fans")
                .remove("User_score")
                .remove("User_level")
                .remove("user_birthday")
                .remove("user_location")
                .remove("User_anonymous_name")
                .remove("User_is_anonymous")
                .remove("user_true_name")
                .remove("user_backgroundURL")
                .remove("User_signature")
                .remove("user_token");
        SPreferenceUtil.applyToEditor(editor);
    }

    /**
     * Writes the full profile, including the review and reply counts, in one batch; with a null
     * user nothing is queued and the editor is never applied, leaving the stored state unchanged.
     */
    public static void saveLoginUser(UserInfo paramUser) {
        SharedPreferences.Editor editor = SPreferenceUtil.getInstance(NewsApplication.getApp()).getEditor();

        if (paramUser != null) {
            // Each key here must match the key getUser reads; a key written with putInt must be
            // read with getIntValue, as "User_Gender" and "User_Platform_Id" are.
            editor.putInt("User_Id", paramUser.getUser_id())
                    .putString("User_Name", paramUser.getUser_Name())
                    .putString("User_NickName", paramUser.getUser_NickName())
                    .putString("User_Real_Name", paramUser.getUser_Real_Name())
                    .putString("Platform_name", paramUser.getPlatform_name())
                    .putString("User_AvatarURL", paramUser.getUser_AvatarURL())
                    .putString("User_ProfileURL", paramUser.getUser_ProfileURL())
                    .putString("User_Email", paramUser.getUser_Email())
                    .putInt("User_Gender", paramUser.getUser_Gender())
                    .putInt("User_Platform_Id", paramUser.getUser_Platform_Id())
                    .putString("User_Platform_UUID", paramUser.getUser_Platform_UUID())
                    .putString("User_Platform_Name", paramUser.getUser_Platform_Name())
                    .putString("User_Platform_AccessToken", paramUser.getUser_Platform_AccessToken())
                    .putString("User_UUID", paramUser.getUser_UUID())
                    .putString("User_level", paramUser.getUser_level())
                    .putInt("User_score", paramUser.getUser_score())
                    .putInt("User_flower", paramUser.getUser_flower())
                    .putInt("User_egg", paramUser.getUser_egg())
                    .putString("User_signature", paramUser.getUser_signature())
                    .putString("user_true_name", paramUser.getUser_true_name())
                    .putString("user_address", paramUser.getUser_address())
                    .putString("user_birthday", paramUser.getUser_birthday())
                    .putString("user_location", paramUser.getUser_location())
                    .putInt("user_fans", paramUser.getUser_fans())
                    .putInt("user_follow", paramUser.getUser_follow())
                    .putString("user_token", paramUser.getUser_token())
                    .putString("user_phone_number", paramUser.getUser_phone_number())
                    .putInt(articleCountKey, paramUser.getUser_articleCount())
                    .putInt(reviewCountKey, paramUser.getReviewCount())
                    .putInt(replyReviewCountKey, paramUser.getReplyReviewCount());
            // Applied only inside the null check, so an empty editor is never submitted.
            SPreferenceUtil.applyToEditor(editor);
        }
    }

    /**
     * Same as saveLoginUser except it does not write the review and reply counts, so those two
     * keep whatever values were stored before, e.g. a reviewCount of 5 from an earlier save stays
     * 5.
     */
    public static void saveLoginUser1(UserInfo paramUser) {
        SharedPreferences.Editor editor = SPreferenceUtil.getInstance(NewsApplication.getApp()).getEditor();
        if (paramUser != null) {
            editor.putInt("User_Id", paramUser.getUser_id())
                    .putString("User_Name", paramUser.getUser_Name())
                    .putString("User_NickName", paramUser.getUser_NickName())
                    .putString("User_Real_Name", paramUser.getUser_Real_Name())
                    .putString("Platform_name", paramUser.getPlatform_name())
                    .putString("User_AvatarURL", paramUser.getUser_AvatarURL())
                    .putString("User_ProfileURL", paramUser.getUser_ProfileURL())
                    .putString("User_Email", paramUser.getUser_Email())
                    .putInt("User_Gender", paramUser.getUser_Gender())
                    .putInt("User_Platform_Id", paramUser.getUser_Platform_Id())
                    .putString("User_Platform_UUID", paramUser.getUser_Platform_UUID())
                    .putString("User_Platform_Name", paramUser.getUser_Platform_Name())
                    .putString("User_Platform_AccessToken", paramUser.getUser_Platform_AccessToken())
                    .putString("User_UUID", paramUser.getUser_UUID())
                    .putString("User_level", paramUser.getUser_level())
                    .putInt("User_score", paramUser.getUser_score())
                    .putInt("User_flower", paramUser.getUser_flower())
                    .putInt("User_egg", paramUser.getUser_egg())
                    .putString("User_signature", paramUser.getUser_signature())
                    .putString("user_true_name", paramUser.getUser_true_name())
                    .putString("user_address", paramUser.getUser_address())
                    .putString("user_birthday", paramUser.getUser_birthday())
                    .putString("user_location", paramUser.getUser_location())
                    .putInt("user_fans", paramUser.getUser_fans())
                    .putInt("user_follow", paramUser.getUser_follow())
                    .putString("user_token", paramUser.getUser_token())
                    .putString("user_phone_number", paramUser.getUser_phone_number())
                    .putInt(articleCountKey, paramUser.getUser_articleCount());
            // The whole batch is applied at once, so the token and the profile fields become
            // visible together.
            SPreferenceUtil.applyToEditor(editor);
        }
    }

    /**
     * Writes one key immediately through saveStringValue instead of the batched editor used by the
     * login save methods.
     */
    public static void saveUserAnonymousName(String anonymousName) {
        SPreferenceUtil.getInstance(NewsApplication.getApp()).saveStringValue("User_anonymous_name", anonymousName);
    }

    /**
     * Updates the same key that getUser copies into UserInfo.setUser_articleCount.
     */
    public static void saveUserArticleCount(int articleCount) {
        SPreferenceUtil.getInstance(NewsApplication.getApp()).saveIntValue(articleCountKey, articleCount);
    }

    public static void saveUserCoins(int coins) {
        SPreferenceUtil.getInstance(NewsApplication.getApp()).saveIntValue(userCoinsKey, coins);
    }

    public static void saveUserEgg(int egg) {
        SPreferenceUtil.getInstance(NewsApplication.getApp()).saveIntValue("Have_Eggs", egg);
    }

    public static void saveUserFlower(int flower) {
        SPreferenceUtil.getInstance(NewsApplication.getApp()).saveIntValue("Have_Flowers", flower);
    }

    /**
     * Stored under "User_is_anonymous", which logout2 clears, so the flag resets to false on
     * logout.
     */
    public static void saveUserIsAnonymous(boolean isAnonymous) {
        SPreferenceUtil.getInstance(NewsApplication.getApp()).saveBooleanValue("User_is_anonymous", isAnonymous);
    }

    /**
     * Overwrites "User_Name", the same entry the login save methods fill and getUser reads.
     */
    public static void saveUserName(String name) {
        SPreferenceUtil.getInstance(NewsApplication.getApp()).saveStringValue("User_Name", name);
    }

    public static void saveUserNickName(String nickName) {
        SPreferenceUtil.getInstance(NewsApplication.getApp()).saveStringValue("User_NickName", nickName);
    }

    /**
     * Read back by both getUserRealName and getUser.
     */
    public static void saveUserRealName(String realName) {
        SPreferenceUtil.getInstance(NewsApplication.getApp()).saveStringValue("User_Real_Name", realName);
    }

    /**
     * Stored under replyReviewCountKey; saveLoginUser1 leaves this value alone, saveLoginUser
     * overwrites it.
     */
    public static void saveUserReplyReviewCount(int replyReviewCount) {
        SPreferenceUtil.getInstance(NewsApplication.getApp()).saveIntValue(replyReviewCountKey, replyReviewCount);
    }

    public static void saveUserReviewCount(int reviewCount) {
        SPreferenceUtil.getInstance(NewsApplication.getApp()).saveIntValue(reviewCountKey, reviewCount);
    }

    /**
     * Independent of "User_score"; saving a total score here does not change the score getUser
     * returns.
     */
    public static void saveUserTotalScore(int score) {
        SPreferenceUtil.getInstance(NewsApplication.getApp()).saveIntValue(userTotalScoreKey, score);
    }

    /**
     * Always returns a new, non-null UserInfo; each missing entry falls back to 0 or "", so a
     * never-saved state yields a user with id 0 and an empty token.
     */
    public static UserInfo getUser(){
        UserInfo paramUser = new UserInfo();
        // Reads "User_Id" with getIntValue to match the putInt used when saving.
        paramUser.setUser_id(SPreferenceUtil.getInstance(NewsApplication.getApp()).getIntValue("User_Id", 0));
        paramUser.setUser_Name(SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue("User_Name", ""));
        paramUser.setUser_NickName(SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue("User_NickName", ""));
        paramUser.setUser_Real_Name(SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue("User_Real_Name", ""));
        paramUser.setPlatform_name(SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue("Platform_name", ""));
        paramUser.setUser_AvatarURL(SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue("User_AvatarURL", ""));
        paramUser.setUser_ProfileURL(SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue("User_ProfileURL", ""));
        paramUser.setUser_Email(SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue("User_Email", ""));
        paramUser.setUser_Gender(SPreferenceUtil.getInstance(NewsApplication.getApp()).getIntValue("User_Gender", 0));
        paramUser.setUser_Platform_Id(SPreferenceUtil.getInstance(NewsApplication.getApp()).getIntValue("User_Platform_Id", 0));
        paramUser.setUser_Platform_UUID(SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue("User_Platform_UUID", ""));
        paramUser.setUser_Platform_Name(SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue("User_Platform_Name", ""));
        paramUser.setUser_Platform_AccessToken(SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue("User_Platform_AccessToken", ""));
        paramUser.setUser_UUID(SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue("User_UUID", ""));
        paramUser.setUser_level(SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue("User_level", ""));
        paramUser.setUser_score(SPreferenceUtil.getInstance(NewsApplication.getApp()).getIntValue("User_score", 0));
        // Reads "User_flower", the key the login save methods write, not the "Have_Flowers" key
        // used by getUserFlower.
        paramUser.setUser_flower(SPreferenceUtil.getInstance(NewsApplication.getApp()).getIntValue("User_flower", 0));
        paramUser.setUser_egg(SPreferenceUtil.getInstance(NewsApplication.getApp()).getIntValue("User_egg", 0));
        paramUser.setUser_signature(SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue("User_signature", ""));
        paramUser.setUser_true_name(SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue("user_true_name", ""));
        paramUser.setUser_address(SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue("user_address", ""));
        paramUser.setUser_birthday(SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue("user_birthday", ""));
        paramUser.setUser_location(SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue("user_location", ""));
        paramUser.setUser_fans(SPreferenceUtil.getInstance(NewsApplication.getApp()).getIntValue("user_fans", 0));
        paramUser.setUser_follow(SPreferenceUtil.getInstance(NewsApplication.getApp()).getIntValue("user_follow", 0));
        paramUser.setUser_phone_number(SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue("user_phone_number", ""));
        // The token is read with default "", matching the value isLogined treats as not logged in.
        paramUser.setUser_token(SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue("user_token", ""));
        paramUser.setUser_articleCount(SPreferenceUtil.getInstance(NewsApplication.getApp()).getIntValue(articleCountKey, 0));
        // Reads the review counts that saveLoginUser writes but saveLoginUser1 leaves untouched.
        paramUser.setReviewCount(SPreferenceUtil.getInstance(NewsApplication.getApp()).getIntValue(reviewCountKey, 0));
        paramUser.setReplyReviewCount(SPreferenceUtil.getInstance(NewsApplication.getApp()).getIntValue(replyReviewCountKey, 0));
        // Coins, total score, the anonymous fields and the show_pwd entry are not copied into the
        // returned object; use their own getters.
        return paramUser;
    }

}
