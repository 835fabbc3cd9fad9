/*
 * Runs the settings screen as a preference fragment: onCreate inflates the preference XML,
 * onActivityCreated looks up each row and fills in its summary, and click and shared-preference
 * listeners are attached only between onResume and onPause. Row clicks go through
 * onPreferenceClick. Persisted checkbox changes reach onSharedPreferenceChanged, which passes
 * theme changes to the host activity, posts sticky EventBus messages or syncs server-side flags.
 * Server calls use OkGo with a seconds timestamp, random nonce, user token and an MD5 signature
 * over a sorted TreeMap of parameters. Their callbacks update the same preferences they read.
 */
package com.solsanix.news.client.about;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.solsanix.library.preference.PreferenceFragment;
import com.solsanix.news.client.ActivityBase;
import com.solsanix.news.client.R;
import com.solsanix.news.client.callback.CallBackThemeSetting;
import com.solsanix.news.client.login.ActivityUserLogin;
import com.solsanix.news.client.login.logic.DbHelper;
import com.solsanix.news.client.model.bean.MessageWrap;
import com.solsanix.news.client.model.bean.UserInfo;
import com.solsanix.news.client.model.database.SettingDBHelper;
import com.solsanix.news.client.model.database.UserInfoDBHelper;
import com.solsanix.news.client.util.AppUtil;
import com.solsanix.news.client.util.StringUtil;
import com.solsanix.news.client.util.file.DeleteCacheUtil;
import com.solsanix.news.client.util.update_app.UpdateUtil;
import com.solsanix.news.client.util.update_app.utils.AppUpdateUtils;
import com.pelsaria.commonutils.encrypt.MD5Util;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own click and shared-preference listener. The host activity must implement
 * CallBackThemeSetting, because onAttach casts it without a check.
 */
public class FragmentSetting extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener, Preference.OnPreferenceClickListener {

    /**
     * Host activity captured in onAttach. It is used to start screens and, when it is an
     * ActivityBase, to re-apply the refresh rate.
     */
    private Activity mActivity;
    Preference mNewsPreferenceTextSize;
    /**
     * Like the plain preferences below, these checkbox fields are null until initPreferences runs
     * in onActivityCreated. Any listener or callback that touches them depends on that order.
     */
    private CheckBoxPreference mCheckBoxPreferencePushControl;
    private CheckBoxPreference mCheckBoxPreferenceReplyPushControl;
    private CheckBoxPreference mCheckBoxPreferenceDisplayImage;
    private CheckBoxPreference mCheckBoxPreferenceIsNight;
    private CheckBoxPreference mCheckBoxPreferenceIsAutoDayNight;
    private CheckBoxPreference mCheckBoxPreferenceLongTitle;
    private CheckBoxPreference mCheckBoxPreferenceHideTail;

    private Preference mPreferenceCleanCaches;
    private Preference mPreferenceCheckUpdate;
    private Preference mPreferenceFeedback;
    private Preference mPrefUserInfoLayout;
    private Preference mPrefUserSignOut;
    private Preference mPreferenceAbout;

    private Preference mPreferenceListItem;
    /**
     * The host activity viewed as the theme callback. Night-theme and automatic day/night changes
     * are handed to it.
     */
    CallBackThemeSetting mCallBackThemeSetting;

    /**
     * Shows the sign-out confirmation. On OK it posts a signed exit request and clears local login
     * state only when the server answers code 1 or -1.
     */
    private void cleanUserDialog() {
        Dialog cleanCacheConfirmDialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.left_slider_alertdialog_title)
                .setMessage(R.string.left_slider_alertdialog_message)
                .setPositiveButton(R.string.left_slider_alertdialog_ok, (dialog, which) -> {
                    // If ispermitedLogn is false, OK just closes the dialog and nothing is sent.
                    if (UserInfoDBHelper.ispermitedLogn()) {
                        // The timestamp is in whole seconds; for example, 12345678 ms becomes
                        // "12345".
                        String timestamp = System.currentTimeMillis() / 1000 + "";
                        String nonce = StringUtil.getRadomString();
                        UserInfo user = UserInfoDBHelper.getUser();
                        // TreeMap keeps its keys sorted, so MD5Util.createSign sees nonce,
                        // timestamp, token, uid in that order whatever the insertion order. The
                        // same four values are also sent as plain form fields next to usersign.
                        TreeMap<String, String> params = new TreeMap<>();
                        params.put("uid", user.getUser_id() + "");
                        params.put("timestamp", timestamp);
                        params.put("token", user.getUser_token());
                        params.put("nonce", nonce);
                        PostRequest<String> request = OkGo.<String>post("https://passport.newsclient.example/V2/app/userexit.aspx")
                                .params("uid", user.getUser_id() + "")
                                .params("timestamp", timestamp)
                                .params("token", user.getUser_token())
                                .params("usersign", MD5Util.createSign(params))
                                .params("nonce", nonce);
                        request.execute(new StringCallback() {

                            @Override
                            public void onSuccess(Response<String> response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response.body());
                                    int code = jsonObject.getInt("code");
                                    // Code 1 and code -1 follow the same path: drop the stored
                                    // user, wipe DbHelper's data and close the host activity. Any
                                    // other code leaves the user signed in and shows no message.
                                    if (jsonObject.getInt("code") == 1) {
                                        UserInfoDBHelper.logout2();
                                        DbHelper dbHelper = new DbHelper();
                                        dbHelper.removeAll();
                                        // getActivity() can be null if the fragment was detached
                                        // while the request was running, so finish is skipped in
                                        // that case.
                                        Activity activity = getActivity();
                                        if (activity != null) {
                                            activity.finish();
                                        }
                                    } else if (code == -1) {
                                        UserInfoDBHelper.logout2();
                                        DbHelper dbHelper = new DbHelper();
                                        dbHelper.removeAll();
                                        Activity activity = getActivity();
                                        if (activity != null) {
                                            activity.finish();
                                        }
                                    }
                                } catch (JSONException e) {
                                    // A malformed body is only logged. The dialog is already
                                    // closed and the user stays signed in.
                                    e.printStackTrace();
                                }
                            }
                        });

                    }
                })
                .setNegativeButton(R.string.left_slider_alertdialog_cancel, (dialog, which) -> dialog.dismiss())
                .create();
        cleanCacheConfirmDialog.show();
        // fitDialog runs after show() and sizes the dialog using the host's window manager.
        AppUtil.fitDialog(cleanCacheConfirmDialog, getActivity().getWindowManager());
    }

    /**
     * Clears Glide's memory cache, then hands disk cleaning to DeleteCacheUtil. The row stays
     * disabled with a "cleaning" summary until the callback reports the new size.
     */
    private void clearAppCache(Activity activity) {
        try {
            // Any failure here is swallowed, so disk cleaning still starts.
            Glide.get(activity.getApplicationContext()).clearMemory();
        } catch (Exception ignore) {
        }
        mPreferenceCleanCaches.setEnabled(false);
        mPreferenceCleanCaches.setSummary(getString(R.string.setting_cleaning_caches));
        DeleteCacheUtil.clearAppCache(cacheSize -> {
            // The callback can arrive after the fragment has been detached. The early return stops
            // it from touching the row or showing a toast at that point.
            if (!isAdded() || mPreferenceCleanCaches == null) {
                return;
            }
            mPreferenceCleanCaches.setEnabled(true);
            // cacheSize is the string DeleteCacheUtil passes back, shown as the summary unchanged.
            mPreferenceCleanCaches.setSummary(cacheSize);
            Toast.makeText(activity, R.string.setting_clean_caches_done, Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Looks up each preference by key. This must run after onCreate has inflated
     * R.xml.preferences, and each cast throws ClassCastException if the XML declares a different
     * preference type for that key.
     */
    private void initPreferences() {
        mNewsPreferenceTextSize = findPreference(SettingDBHelper.KEY_NEWS_TEXT_SIZE);
        mCheckBoxPreferencePushControl = (CheckBoxPreference) findPreference(SettingDBHelper.KEY_PUSH_CONTROL);
        mCheckBoxPreferenceReplyPushControl = (CheckBoxPreference) findPreference(SettingDBHelper.KEY_REPLY_PUSH_CONTROL);
        mCheckBoxPreferenceDisplayImage = (CheckBoxPreference) findPreference(SettingDBHelper.KEY_DISPLAY_IMAGE);
        mCheckBoxPreferenceIsNight = (CheckBoxPreference) findPreference(SettingDBHelper.KEY_IS_NIGHT_THEME);
        mCheckBoxPreferenceIsAutoDayNight = (CheckBoxPreference) findPreference(SettingDBHelper.KEY_IS_AUTO_DAY_NIGHT_THEME);
        mCheckBoxPreferenceLongTitle = (CheckBoxPreference) findPreference(SettingDBHelper.KEY_IS_LONG_TITLE);
        mCheckBoxPreferenceHideTail = (CheckBoxPreference) findPreference(SettingDBHelper.KEY_HIDE_TAIL);
        mPreferenceCleanCaches = findPreference(SettingDBHelper.KEY_CLEAN_CACHES);
        mPreferenceCheckUpdate = findPreference(SettingDBHelper.KEY_CHECK_UPDATE);
        mPreferenceFeedback = findPreference(SettingDBHelper.KEY_FEEDBACK);
        mPrefUserInfoLayout = findPreference("userinfo");
        mPrefUserSignOut = findPreference(SettingDBHelper.KEY_SIGN_OUT);
        mPreferenceAbout = findPreference(SettingDBHelper.KEY_ABOUT);
        mPreferenceListItem = findPreference(SettingDBHelper.KEY_LIST_ITEM);

        // The stored size is a numeric string: "0" shows 超大 and "3" shows 小. Any other number
        // keeps the XML summary, and a non-numeric value throws NumberFormatException.
        switch (Integer.parseInt(SettingDBHelper.getTextSize())) {
            case 0:
                mNewsPreferenceTextSize.setSummary("超大");
                break;
            case 1:
                mNewsPreferenceTextSize.setSummary("大");
                break;
            case 2:
                mNewsPreferenceTextSize.setSummary("中");
                break;
            case 3:
                mNewsPreferenceTextSize.setSummary("小");
                break;
        }

        // The initial summary is the current cache size. clearAppCache replaces it after cleaning.
        mPreferenceCleanCaches.setSummary(DeleteCacheUtil.getAppCacheSize());

        // A silent check: with hand false, a newer version only changes the update row's summary
        // and never prompts the user.
        checkVersion(false);

        // Remote flags are fetched only for a logged-in user, because both methods open the login
        // screen otherwise.
        if (UserInfoDBHelper.isLogined()) {
            checkIsShowTailArea("get", "", 0);
            checkIsPush("getPushState", 0);
        }
    }

    /**
     * Called from onResume. It listens for every shared-preference change and for clicks on the
     * action rows. Among the checkboxes only hide tail uses a click listener; the others are
     * handled through the change listener.
     */
    private void registerPreferenceListener() {
        PreferenceManager.getDefaultSharedPreferences(getActivity()).registerOnSharedPreferenceChangeListener(this);
        mNewsPreferenceTextSize.setOnPreferenceClickListener(this);
        mPreferenceCleanCaches.setOnPreferenceClickListener(this);
        mPreferenceCheckUpdate.setOnPreferenceClickListener(this);
        mPreferenceFeedback.setOnPreferenceClickListener(this);
        mPreferenceAbout.setOnPreferenceClickListener(this);
        mPreferenceListItem.setOnPreferenceClickListener(this);
        mPrefUserSignOut.setOnPreferenceClickListener(this);
        mCheckBoxPreferenceHideTail.setOnPreferenceClickListener(this);
    }

    /**
     * Picks the storage permission by API level (MANAGE_EXTERNAL_STORAGE from Android 11,
     * WRITE_EXTERNAL_STORAGE before) and starts UpdateUtil only once that permission is granted.
     */
    private void requestStorageAndUpdate() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        String[] storagePermissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                ? new String[]{"android.permission.MANAGE_EXTERNAL_STORAGE"}
                : new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
        // If the permission is already granted, the updater starts at once without a request.
        if (XXPermissions.isGranted(activity, storagePermissions)) {
            new UpdateUtil(activity).updateDiy(1);
            return;
        }
        XXPermissions.with(this)
                .permission(storagePermissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        // allGranted is false when only part of the list was granted. This branch
                        // then shows a toast instead of updating.
                        if (allGranted) {
                            new UpdateUtil(activity).updateDiy(1);
                        } else {
                            Toast.makeText(activity, "存储权限未完全授予，无法下载安装包", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        // doNotAskAgain means the system will no longer show the prompt, so the
                        // app's permission page is opened for a manual grant.
                        if (doNotAskAgain) {
                            Toast.makeText(activity, "您已拒绝存储权限，可前往设置开启后再试", Toast.LENGTH_SHORT).show();
                            XXPermissions.startPermissionActivity(activity);
                        } else {
                            Toast.makeText(activity, "已取消存储权限申请，无法下载更新", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Mirror of registerPreferenceListener, called from onPause so that later changes and clicks
     * do not reach a paused fragment.
     */
    private void unregisterPreferenceListener() {
        PreferenceManager.getDefaultSharedPreferences(getActivity()).unregisterOnSharedPreferenceChangeListener(this);
        mNewsPreferenceTextSize.setOnPreferenceClickListener(null);
        mPreferenceCleanCaches.setOnPreferenceClickListener(null);
        mPreferenceCheckUpdate.setOnPreferenceClickListener(null);
        mPreferenceFeedback.setOnPreferenceClickListener(null);
        mPreferenceAbout.setOnPreferenceClickListener(null);
        mPreferenceListItem.setOnPreferenceClickListener(null);
        mPrefUserSignOut.setOnPreferenceClickListener(null);
        mCheckBoxPreferenceHideTail.setOnPreferenceClickListener(null);
    }

    //action=setReviewPush
    //action=getPushState
    public void checkIsPush(final String action, int isPush) {
        // Gets or sets the server's reply-push flag, with action getPushState or setReviewPush.
        // Only setReviewPush adds the ispush field. The signature covers only uid, nonce,
        // timestamp and token. Without a login, the method opens the login screen instead.
        if (UserInfoDBHelper.isLogined()) {
            UserInfo mUserInfo = UserInfoDBHelper.getUser();
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            String nonce = StringUtil.getRadomString();
            TreeMap<String, String> params = new TreeMap<>();
            params.put("uid", String.valueOf(mUserInfo.getUser_id()));
            params.put("nonce", nonce);
            params.put("timestamp", timestamp);
            params.put("token", mUserInfo.getUser_token());
            PostRequest<String> request = OkGo.<String>post("https://passport.newsclient.example/v2/app/appSetPush.ashx")
                    .params("action", action);
            if (action.equals("setReviewPush")) {
                request.params("ispush", "" + isPush);
            }
            request.params("uid", String.valueOf(mUserInfo.getUser_id()))
                    .params("nonce", nonce)
                    .params("timestamp", timestamp)
                    .params("token", mUserInfo.getUser_token())
                    .params("usersign", MD5Util.createSign(params));
            request.execute(new StringCallback() {


                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                // An empty body is ignored, so the checkbox keeps its current
                                // state. setReviewPush responses are parsed but not otherwise
                                // used.
                                if (!response.body().equals("")) {
                                    JSONObject jsonObject = new JSONObject(response.body());
                                    if (action.equals("getPushState")) {
                                        // Reads data.state.ispush: 1 checks the reply-push box and
                                        // any other number clears it. A missing field throws
                                        // JSONException, which is only logged.
                                        int ispush = jsonObject.getJSONObject("data").getJSONObject("state").getInt("ispush");
                                        mCheckBoxPreferenceReplyPushControl.setChecked(ispush == 1);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                        }
                    }
            );
        } else {
            startActivity(new Intent(getActivity(), ActivityUserLogin.class));
        }
    }

    //action=get
    //action=set
    public void checkIsShowTailArea(final String action, String type, int values) {
        // Gets or sets the server flag behind the hide-tail checkbox. Here action is part of the
        // signed map, and for set the type and values fields are both sent and signed. For
        // example, set/model/1 signs action, nonce, timestamp, token, type, uid, values in that
        // key order.
        if (UserInfoDBHelper.isLogined()) {
            UserInfo mUserInfo = UserInfoDBHelper.getUser();
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            String nonce = StringUtil.getRadomString();
            TreeMap<String, String> params = new TreeMap<>();
            params.put("action", action);
            params.put("uid", String.valueOf(mUserInfo.getUser_id()));
            params.put("nonce", nonce);
            params.put("timestamp", timestamp);
            params.put("token", mUserInfo.getUser_token());
            if (!action.equals("get")) {
                params.put("type", type);
                params.put("values", "" + values);
            }
            PostRequest<String> request = OkGo.<String>post("https://passport.newsclient.example/V2/app/UserCommentSetting.ashx")
                    .params("action", action);
            if (!action.equals("get")) {
                request.params("type", type)
                        .params("values", "" + values);
            }
            request.params("uid", String.valueOf(mUserInfo.getUser_id()))
                    .params("nonce", nonce)
                    .params("timestamp", timestamp)
                    .params("token", mUserInfo.getUser_token())
                    .params("usersign", MD5Util.createSign(params));
            request.execute(new StringCallback() {


                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                if (!response.body().equals("")) {
                                    JSONObject jsonObject = new JSONObject(response.body());
                                    if (action.equals("get")) {
                                        // data.IsModel of 1 checks hide tail. setChecked does not
                                        // go through onPreferenceClick, so this update does not
                                        // send a set request back.
                                        int ispush = jsonObject.getJSONObject("data").getInt("IsModel");
                                        mCheckBoxPreferenceHideTail.setChecked(ispush == 1);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                        }
                    }
            );
        } else {
            startActivity(new Intent(getActivity(), ActivityUserLogin.class));
        }
    }

    /**
     * Sends the installed version code to the version endpoint; hand marks a user-started check.
     * Only update equal to "Yes" counts as newer. A manual check then requests storage and
     * downloads, while an automatic one only marks the row's summary.
     */
    public void checkVersion(final boolean hand) {
        int ver = AppUpdateUtils.getVersionCode(getActivity());
        OkGo.<String>get("https://blog.newsclient.example/app/getlastversion.aspx?from=1&versioncode=" + ver).execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // An empty body is treated the same as "no update available".
                            if (!response.body().equals("")) {
                                JSONObject jsonObject = new JSONObject(response.body());
                                String update = jsonObject.getString("update");
                                if (update.equals("Yes")) {
                                    if (hand) {
                                        requestStorageAndUpdate();
                                    } else {
                                        mPreferenceCheckUpdate.setSummary("新版本");
                                    }

                                } else {
                                    // The toast needs a live activity, because the response can
                                    // arrive after the fragment has been detached.
                                    if (hand && getActivity() != null) {
                                        Toast.makeText(getActivity(), "这已经是最新版了", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } else {
                                if (hand && getActivity() != null) {
                                    Toast.makeText(getActivity(), "这已经是最新版了", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Network errors get only the base callback's handling. This code shows no
                        // toast in either mode.
                        super.onError(response);
                    }
                }
        );
    }

    /**
     * Runs after onCreate has inflated the XML, so the lookups in initPreferences find their rows.
     * The list dividers are then hidden.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initPreferences();
        getListView().setDividerHeight(0);
    }

    @Override
    public void onAttach(Activity activity) {
        // The host is stored before super.onAttach. The cast on the next line throws
        // ClassCastException if the activity does not implement CallBackThemeSetting.
        mActivity = activity;
        mCallBackThemeSetting = (CallBackThemeSetting) activity;
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }

    @Override
    public void onPause() {
        unregisterPreferenceListener();
        super.onPause();
    }

    /**
     * Dispatches by comparing keys with the cached rows. Handled rows return true, while the
     * text-size branch and unknown keys return false.
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        if (mPreferenceCleanCaches.getKey().equals(preference.getKey())) {

            final Activity activity = getActivity();
            if (activity == null) {
                // A null activity means the fragment is detached. The click is still reported as
                // handled.
                return true;
            }
            // Cleaning starts only from the positive button; cancel just closes the dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            Dialog cleanCacheConfirmDialog = builder.setTitle(R.string.setting_clean_caches)
                    .setMessage(R.string.setting_clean_caches_confirm)
                    .setPositiveButton(R.string.left_slider_alertdialog_ok, (dialog, which) -> FragmentSetting.this.clearAppCache(activity))
                    .setNegativeButton(R.string.left_slider_alertdialog_cancel, null)
                    .create();
            cleanCacheConfirmDialog.show();
            AppUtil.fitDialog(cleanCacheConfirmDialog, activity.getWindowManager());
            return true;

        } else if (mNewsPreferenceTextSize.getKey().equals(preference.getKey())) {

            //0----3   大--小
            new XPopup.Builder(getContext())
                    .asCenterList("正文字体大小", new String[]{"超大", "大", "中", "小"}, null, Integer.parseInt(SettingDBHelper.getTextSize()), (position, text) -> {
                        // The popup opens with the stored index preselected. index starts from the
                        // stored value, so a position outside 0..3 saves it back unchanged. For
                        // example, picking position 2 shows 中 and saves "2".
                        String index = SettingDBHelper.getTextSize();
                        switch (position) {
                            case 0:
                                mNewsPreferenceTextSize.setSummary("超大");
                                index = "0";
                                break;
                            case 1:
                                mNewsPreferenceTextSize.setSummary("大");
                                index = "1";
                                break;
                            case 2:
                                mNewsPreferenceTextSize.setSummary("中");
                                index = "2";
                                break;
                            case 3:
                                mNewsPreferenceTextSize.setSummary("小");
                                index = "3";
                                break;
                        }
                        SettingDBHelper.saveTextSize(index);
                    }).show();


            return false;

        } else if (mPreferenceCheckUpdate.getKey().equals(preference.getKey())) {
            // With hand true, a newer version leads to the permission request; otherwise a "latest
            // version" toast appears.
            checkVersion(true);
            return true;
        } else if (mPreferenceFeedback.getKey().equals(preference.getKey())) {
            // Feedback needs a logged-in user; otherwise the login screen opens.
            if (UserInfoDBHelper.isLogined()) {
                startActivity(new Intent(mActivity, ActivityFeedback.class));
            } else {
                startActivity(new Intent(getActivity(), ActivityUserLogin.class));
            }

            return true;
        } else if (mPrefUserSignOut.getKey().equals(preference.getKey())) {
            // The sign-out dialog appears only for a logged-in user; otherwise a toast says that
            // nobody is logged in.
            if (UserInfoDBHelper.isLogined()) {
                cleanUserDialog();
            } else {
                Toast.makeText(getContext(), "你还没有登录哦", Toast.LENGTH_SHORT).show();
            }

            return true;
        } else if (mPreferenceAbout.getKey().equals(preference.getKey())) {
            startActivity(new Intent(mActivity, ActivityAbout.class));
            return true;

        } else if (mPreferenceListItem.getKey().equals(preference.getKey())) {
            startActivity(new Intent(mActivity, ActivityListItem.class));
            return true;
        } else if (mCheckBoxPreferenceHideTail.getKey().equals(preference.getKey())) {
            // performClick toggles the checkbox before it calls this listener, so isChecked
            // already holds the new state: checked sends values 1 and unchecked sends 0.
            if (mCheckBoxPreferenceHideTail.isChecked()) {
                checkIsShowTailArea("set", "model", 1);
            } else {
                checkIsShowTailArea("set", "model", 0);
            }
            return true;
        }
        return false;
    }

    /**
     * Listeners attach here and detach in onPause, so changes made while the fragment is paused
     * are not handled.
     */
    @Override
    public void onResume() {
        super.onResume();
        registerPreferenceListener();
    }

    @Override
    public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, String key) {

        // The text-size key is skipped because its popup already updates the summary and the
        // stored value. All other keys are compared with the cached rows, which exist once
        // onResume has registered this listener.
        if (!mNewsPreferenceTextSize.getKey().equals(key)) {

            if (mCheckBoxPreferenceIsNight.getKey().equals(key)) {
                mCallBackThemeSetting.themeSetting();
            } else if (SettingDBHelper.KEY_LOCK_120HZ.equals(key)) {
                // 刷新模式切换后立即对当前Activity生效
                Activity activity = mActivity;
                // Only an ActivityBase host can re-apply the refresh rate. Any other host ignores
                // the change.
                if (activity instanceof ActivityBase) {
                    ((ActivityBase) activity).applyRefreshRate();
                }

            } else if (mCheckBoxPreferenceIsAutoDayNight.getKey().equals(key)) {
                mCallBackThemeSetting.themeAutoSetting();
            } else if (mCheckBoxPreferencePushControl.getKey().equals(key)) {
                // push control changes need no handling here
            } else if (mCheckBoxPreferenceReplyPushControl.getKey().equals(key)) {
                // Sends the new state to the server. With no logged-in user, checkIsPush opens the
                // login screen instead.
                if (mCheckBoxPreferenceReplyPushControl.isChecked()) {
                    checkIsPush("setReviewPush", 1);
                } else {
                    checkIsPush("setReviewPush", 0);
                }

            } else if (mCheckBoxPreferenceLongTitle.getKey().equals(key)) {
                // The event is posted sticky, so a subscriber that registers later still receives
                // code 200.
                EventBus.getDefault().postSticky(MessageWrap.getInstance(200, ""));
            } else if (mCheckBoxPreferenceDisplayImage.getKey().equals(key)) {
                // Code 100 is posted first. Then the separate hide-image flag is inverted (true
                // becomes false and false becomes true) whatever the checkbox value is.
                EventBus.getDefault().postSticky(MessageWrap.getInstance(100, ""));
                if (SettingDBHelper.getHideImage()) {
                    SettingDBHelper.saveHideImage(false);
                } else {
                    SettingDBHelper.saveHideImage(true);
                }
            }
        }
    }

    /**
     * Set the default values of all the preferences in this file.
     */
    public static final void resetDefaultValues(final Context context) {
        // With readAgain true, PreferenceManager applies the XML defaults again even if it has
        // done so before. Values that are already stored are kept.
        PreferenceManager.setDefaultValues(context, R.xml.preferences, true);
    }

    /**
     * Set the default values for preferences in this file that have not already been set.
     */
    public static final void setDefaultValues(final Context context) {
        // With readAgain false, the XML defaults are applied only the first time, tracked by
        // PreferenceManager's own marker, so repeated calls do almost nothing.
        PreferenceManager.setDefaultValues(context, R.xml.preferences, false);
    }
}
