/*
 * Runs the app's settings screen. It builds the preference list, fills in each item's summary from
 * stored settings, and routes taps and saved-value changes to dialogs, other screens, server calls
 * and app-wide events. onAttach keeps the host activity, onCreate inflates the preference XML, and
 * onActivityCreated looks up each preference and fills in its state. onResume and onPause then
 * register and drop the listeners as a pair. Taps arrive in onPreferenceClick, and values saved to
 * the default SharedPreferences arrive in onSharedPreferenceChanged, which posts sticky EventBus
 * messages or calls the host's theme callbacks. Server calls go through OkGo with signed
 * parameters, and their callbacks write back into summaries and checkboxes.
 */
package com.solsanix.news.client.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.solsanix.library.preference.PreferenceFragment;
import com.solsanix.news.client.R;
import com.solsanix.news.client.db.SettingDBHelper;
import com.solsanix.news.client.db.UserInfoDBHelper;
import com.solsanix.news.client.model.bean.MessageWrap;
import com.solsanix.news.client.model.bean.UserInfo;
import com.solsanix.news.client.ui.ActivityAbout;
import com.solsanix.news.client.ui.ActivityFeedback;
import com.solsanix.news.client.ui.ActivityUserLogout;
import com.solsanix.news.client.ui.ActivityWebView;
import com.solsanix.news.client.ui.callback.CallBackThemeSetting;
import com.solsanix.news.client.ui.login.ActivityUserLogin;
import com.solsanix.news.client.util.AppUpdateUtil;
import com.solsanix.news.client.util.AppUtil;
import com.solsanix.news.client.util.StringUtil;
import com.solsanix.news.client.util.encrypt.MD5Util;
import com.solsanix.news.client.util.file.DeleteCacheUtil;
import com.solsanix.news.client.view.dialog.DialogVerifyPhone;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.vector.update_app.utils.AppUpdateUtils;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as both listener types at once, so one instance receives preference taps and changes to the
 * default SharedPreferences file. Both are wired only between onResume and onPause.
 */
public class FragmentSetting extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener, Preference.OnPreferenceClickListener {
    /**
     * Set in onAttach. Used to finish the host after logout, to open the app market and to start
     * several screens.
     */
    private Activity hostActivity;
    /**
     * This is the host activity cast in onAttach. The night-theme and auto-theme changes are
     * forwarded to it.
     */
    CallBackThemeSetting themeCallback;
    /**
     * These preference references stay null until initPreferences runs in onActivityCreated. Every
     * method that dereferences them relies on that order.
     */
    private Preference listTextSizePref;
    Preference newsTextSizePref;
    private CheckBoxPreference pushControlPref;
    private CheckBoxPreference displayImagePref;
    private CheckBoxPreference nightThemePref;
    private CheckBoxPreference autoDayNightThemePref;
    private CheckBoxPreference longTitlePref;
    private CheckBoxPreference hideTailPref;
    private CheckBoxPreference showLocationPref;
    private Preference fixPhonePref;
    private Preference cleanCachesPref;
    private Preference checkUpdatePref;
    private Preference feedbackPref;
    private Preference userLogoutPref;
    private Preference userAgreementPref;
    private Preference userPrivacyPref;
    private Preference aboutPref;
    private Preference signOutPref;

    /**
     * which is the row picked in the single-choice list. Row 0, 1 or 2 sets the matching size
     * label as the summary and stores "0", "1" or "2".
     */
    private void onListTextSizeChosen(DialogInterface dialog, int which) {
        String settingListTextSize = SettingDBHelper.getTextSize();
        switch (which) {
            case 0:
                listTextSizePref.setSummary("大");
                settingListTextSize = "0";
                break;
            case 1:
                listTextSizePref.setSummary("中");
                settingListTextSize = "1";
                break;
            case 2:
                listTextSizePref.setSummary("小");
                settingListTextSize = "2";
                break;
        }
        // The new size is saved first and the sticky event is posted after it. A subscriber that
        // reads the setting when the event arrives therefore sees the new value.
        SettingDBHelper.saveListTextSize(settingListTextSize);
        EventBus.getDefault().postSticky(MessageWrap.getInstance(100, ""));
        dialog.dismiss();
    }

    /**
     * clearDiskCache is Glide's disk-cache clear. onPreferenceClick calls this helper from a
     * background thread.
     */
    private void clearGlideCache(Context context) {
        Glide.get(context).clearDiskCache();
    }

    /**
     * This is the same pattern as the list picker, but with four rows. Rows 0 to 3 map to stored
     * "0" to "3", running from the largest label to the smallest. No event is posted for this one.
     */
    private void onNewsTextSizeChosen(DialogInterface dialog, int which) {
        String settingTextSize = SettingDBHelper.getTextSize();
        switch (which) {
            case 0:
                newsTextSizePref.setSummary("超大");
                settingTextSize = "0";
                break;
            case 1:
                newsTextSizePref.setSummary("大");
                settingTextSize = "1";
                break;
            case 2:
                newsTextSizePref.setSummary("中");
                settingTextSize = "2";
                break;
            case 3:
                newsTextSizePref.setSummary("小");
                settingTextSize = "3";
                break;
        }
        SettingDBHelper.saveTextSize(settingTextSize);
        dialog.dismiss();
    }

    private void registerListeners() {
        // The preference tap listener is set on only some items. The checkbox items that are not
        // listed here reach this fragment only through the SharedPreferences change listener.
        PreferenceManager.getDefaultSharedPreferences(getActivity()).registerOnSharedPreferenceChangeListener(this);
        fixPhonePref.setOnPreferenceClickListener(this);
        listTextSizePref.setOnPreferenceClickListener(this);
        newsTextSizePref.setOnPreferenceClickListener(this);
        cleanCachesPref.setOnPreferenceClickListener(this);
        checkUpdatePref.setOnPreferenceClickListener(this);
        feedbackPref.setOnPreferenceClickListener(this);
        userPrivacyPref.setOnPreferenceClickListener(this);
        userAgreementPref.setOnPreferenceClickListener(this);
        aboutPref.setOnPreferenceClickListener(this);
        signOutPref.setOnPreferenceClickListener(this);
        userLogoutPref.setOnPreferenceClickListener(this);
        showLocationPref.setOnPreferenceClickListener(this);
        hideTailPref.setOnPreferenceClickListener(this);
    }

    private void unregisterListeners() {
        // This undoes registerListeners item by item, so no callback reaches the fragment while it
        // is paused.
        PreferenceManager.getDefaultSharedPreferences(getActivity()).unregisterOnSharedPreferenceChangeListener(this);
        fixPhonePref.setOnPreferenceClickListener(null);
        newsTextSizePref.setOnPreferenceClickListener(null);
        listTextSizePref.setOnPreferenceClickListener(null);
        cleanCachesPref.setOnPreferenceClickListener(null);
        checkUpdatePref.setOnPreferenceClickListener(null);
        feedbackPref.setOnPreferenceClickListener(null);
        userPrivacyPref.setOnPreferenceClickListener(null);
        userAgreementPref.setOnPreferenceClickListener(null);
        aboutPref.setOnPreferenceClickListener(null);
        signOutPref.setOnPreferenceClickListener(null);
        userLogoutPref.setOnPreferenceClickListener(null);
        showLocationPref.setOnPreferenceClickListener(null);
        hideTailPref.setOnPreferenceClickListener(null);
    }

    /**
     * This is the positive-button handler of the logout dialog. When no user is allowed, it only
     * shows a toast.
     */
    private void requestLogout(DialogInterface dialog, int which) {
        if (UserInfoDBHelper.ispermitedLogn()) {
            // The timestamp is in whole seconds: 12345678 ms becomes "12345".
            String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
            String radomString = StringUtil.getRadomString();
            UserInfo user = UserInfoDBHelper.getUser();
            // A TreeMap holds the same fields the request sends, sorted by key. That map is what
            // MD5Util.createSign turns into usersign, so the timestamp and nonce put here must be
            // the very values sent below.
            TreeMap params = new TreeMap();
            params.put("uid", String.valueOf(user.getUser_id()));
            params.put("timestamp", timeStamp);
            params.put("token", user.getUser_token());
            params.put("nonce", radomString);
            OkGo.<String>post("https://passport.newsportal.example/V2/app/userexit.aspx").params("uid", String.valueOf(user.getUser_id())).params("timestamp", timeStamp).params("token", user.getUser_token()).params("usersign", MD5Util.createSign(params)).params("nonce", radomString).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        int code = jsonObject.getInt("code");
                        // A reply code of 1 or -1 clears the stored login through logout2 and
                        // closes the host activity. Any other code leaves everything as it was. A
                        // body that is not JSON is caught and only printed.
                        if (jsonObject.getInt("code") == 1) {
                            UserInfoDBHelper.logout2();
                            hostActivity.finish();
                        } else if (code == -1) {
                            UserInfoDBHelper.logout2();
                            hostActivity.finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            return;
        }
        Toast.makeText(getContext(), "您还没有登录哦", Toast.LENGTH_SHORT).show();
    }

    private void showLogoutDialog() {
        // The positive button runs requestLogout, and the negative button only dismisses the
        // dialog.
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setTitle(R.string.left_slider_alertdialog_title).setMessage(R.string.left_slider_alertdialog_message).setPositiveButton(R.string.left_slider_alertdialog_ok, (clickedDialog, which) -> requestLogout(clickedDialog, which)).setNegativeButton(R.string.left_slider_alertdialog_cancel, (clickedDialog, which) -> clickedDialog.dismiss()).create();
        dialog.show();
        // The dialog is shown before fitDialog is called with the activity's window manager.
        AppUtil.fitDialog(dialog, getActivity().getWindowManager());
        // Button colours are set after show(), because the dialog's buttons exist only once it is
        // shown. The positive and negative buttons get white text in the night theme and black
        // otherwise.
        if (SettingDBHelper.getIsNightTheme()) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.WHITE);
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
            return;
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
    }

    private void initPreferences() {
        // findPreference matches keys declared in R.xml.preferences, which onCreate inflated. The
        // casts below assume those keys are checkbox items.
        fixPhonePref = findPreference(SettingDBHelper.KEY_FIX_PHONE);
        listTextSizePref = findPreference(SettingDBHelper.KEY_MAIN_TEXT_SIZE);
        newsTextSizePref = findPreference(SettingDBHelper.KEY_NEWS_TEXT_SIZE);
        pushControlPref = (CheckBoxPreference) findPreference(SettingDBHelper.KEY_PUSH_CONTROL);
        displayImagePref = (CheckBoxPreference) findPreference(SettingDBHelper.KEY_DISPLAY_IMAGE);
        nightThemePref = (CheckBoxPreference) findPreference(SettingDBHelper.KEY_IS_NIGHT_THEME);
        autoDayNightThemePref = (CheckBoxPreference) findPreference(SettingDBHelper.KEY_IS_AUTO_DAY_NIGHT_THEME);
        longTitlePref = (CheckBoxPreference) findPreference(SettingDBHelper.KEY_IS_LONG_TITLE);
        hideTailPref = (CheckBoxPreference) findPreference(SettingDBHelper.KEY_HIDE_TAIL);
        showLocationPref = (CheckBoxPreference) findPreference(SettingDBHelper.KEY_SHOW_LOCATION);
        cleanCachesPref = findPreference(SettingDBHelper.KEY_CLEAN_CACHES);
        checkUpdatePref = findPreference(SettingDBHelper.KEY_CHECK_UPDATE);
        feedbackPref = findPreference(SettingDBHelper.KEY_FEEDBACK);
        userAgreementPref = findPreference(SettingDBHelper.KEY_USER_AGREEMENT);
        userPrivacyPref = findPreference(SettingDBHelper.KEY_USER_PRIVITE);
        userLogoutPref = findPreference(SettingDBHelper.KEY_USER_LOGOUT);
        aboutPref = findPreference(SettingDBHelper.KEY_ABOUT);
        signOutPref = findPreference(SettingDBHelper.KEY_SIGN_OUT);
        // For a logged-out user the sign-out item is taken off the screen. The field still holds
        // the Preference object, so the key comparisons in onPreferenceClick keep working.
        if (!UserInfoDBHelper.isLogined()) {
            getPreferenceScreen().removePreference(signOutPref);
        }
        // The stored list size string is parsed to pick its label. A value outside 0 to 2 leaves
        // the XML summary as it is. A non-numeric string makes Integer.parseInt throw.
        switch (Integer.parseInt(SettingDBHelper.getListTextSize())) {
            case 0:
                listTextSizePref.setSummary("大");
                break;
            case 1:
                listTextSizePref.setSummary("中");
                break;
            case 2:
                listTextSizePref.setSummary("小");
                break;
        }
        // Same for the article text size, with labels for 0 to 3.
        switch (Integer.parseInt(SettingDBHelper.getTextSize())) {
            case 0:
                newsTextSizePref.setSummary("超大");
                break;
            case 1:
                newsTextSizePref.setSummary("大");
                break;
            case 2:
                newsTextSizePref.setSummary("中");
                break;
            case 3:
                newsTextSizePref.setSummary("小");
                break;
        }
        // The summary shows the current app cache size as formatted by DeleteCacheUtil.
        cleanCachesPref.setSummary(DeleteCacheUtil.getAppCacheSize());
        // With false, a newer version only changes this item's summary. No market is opened and no
        // toast is shown.
        checkVersion(false);
        // This fetches the server's comment-tail settings so the two checkboxes match them once
        // the reply arrives.
        checkIsShowTailArea("get", "", 0);
        if (UserInfoDBHelper.isLogined()) {
            // An empty stored phone number shows the bind label. Otherwise the number itself
            // becomes the summary.
            if (UserInfoDBHelper.getUser().getUser_phone_number().equals("")) {
                fixPhonePref.setSummary("绑定");
            } else {
                fixPhonePref.setSummary("" + UserInfoDBHelper.getUser().getUser_phone_number());
            }
        }
    }

    /**
     * readAgain is true here, so PreferenceManager applies the XML defaults even if it has done so
     * before. In both methods, only keys that have no value yet are filled.
     */
    public static final void resetDefaultValues(Context context) {
        PreferenceManager.setDefaultValues(context, R.xml.preferences, true);
    }

    public static final void setDefaultValues(Context context) {
        PreferenceManager.setDefaultValues(context, R.xml.preferences, false);
    }

    // "get" reads the comment settings; any other action also sends the type and its value
    public void checkIsShowTailArea(String action, String modelOrRegion, int values) {
        // The user's id and token are read on every call and go into both the signature map and
        // the request.
        UserInfo userInfo = UserInfoDBHelper.getUser();
        String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        String radomString = StringUtil.getRadomString();
        TreeMap treeMap = new TreeMap();
        treeMap.put("action", action);
        treeMap.put("uid", String.valueOf(userInfo.getUser_id()));
        treeMap.put("nonce", radomString);
        treeMap.put("timestamp", timeStamp);
        treeMap.put("token", userInfo.getUser_token());
        // type and values are added only for non-"get" actions. The signature map and the request
        // (see below) must stay in step, or usersign would not match the sent fields.
        if (!action.equals("get")) {
            treeMap.put("type", modelOrRegion);
            treeMap.put("values", "" + values);
        }
        PostRequest request = OkGo.post("https://passport.newsportal.example/V2/app/UserCommentSetting.ashx").params("action", action);
        if (!action.equals("get")) {
            request.params("type", modelOrRegion).params("values", "" + values);
        }
        request.params("uid", String.valueOf(userInfo.getUser_id())).params("nonce", radomString).params("timestamp", timeStamp).params("token", userInfo.getUser_token()).params("usersign", MD5Util.createSign(treeMap));
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (!response.body().equals("")) {
                        JSONObject jsonObject = new JSONObject(response.body());
                        // Only "get" replies change the UI. data.IsModel and data.IsRegion check
                        // their box when equal to 1. For example, IsModel 0 with IsRegion 1 leaves
                        // hideTail unchecked and showLocation checked.
                        if (action.equals("get")) {
                            JSONObject objdata = jsonObject.getJSONObject("data");
                            int IsModel = objdata.getInt("IsModel");
                            int IsRegion = objdata.getInt("IsRegion");
                            // setChecked saves the boolean but fires no tap. The server reply
                            // therefore does not loop back into a "set" request, and
                            // onSharedPreferenceChanged has no branch for these keys.
                            hideTailPref.setChecked(IsModel == 1);
                            showLocationPref.setChecked(IsRegion == 1);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void checkVersion(final boolean necessary) {
        // The query string carries the installed version code read by AppUpdateUtils. The reply's
        // "update" field is compared with "Yes".
        OkGo.<String>get("https://blog.newsportal.example/app/getlastversion.aspx?versioncode=" + AppUpdateUtils.getVersionCode(getActivity())).execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (!response.body().equals("")) {
                        if (new JSONObject(response.body()).getString("update").equals("Yes")) {
                            // necessary is true only when the user taps the update item. Then a
                            // newer version opens the app market, and otherwise a toast says the
                            // app is current. On the automatic call from initPreferences, only the
                            // summary changes.
                            if (necessary) {
                                AppUpdateUtil.openMarket(hostActivity);
                            } else {
                                checkUpdatePref.setSummary("新版本");
                            }
                        } else if (necessary && getActivity() != null) {
                            Toast.makeText(getActivity(), "这已经是最新版了", Toast.LENGTH_SHORT).show();
                        }
                    } else if (necessary && getActivity() != null) {
                        Toast.makeText(getActivity(), "这已经是最新版了", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // initPreferences must run after onCreate has inflated the XML. Otherwise every
        // findPreference would return null.
        initPreferences();
        getListView().setDividerHeight(0);
    }

    @Override
    public void onAttach(Activity activity) {
        this.hostActivity = activity;
        // The host activity must implement CallBackThemeSetting. Any other host makes this cast
        // throw when the fragment attaches.
        this.themeCallback = (CallBackThemeSetting) activity;
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }

    @Override
    public void onPause() {
        // The listeners are dropped before super.onPause, mirroring onResume, which registers them
        // after super.onResume.
        unregisterListeners();
        super.onPause();
    }

    /**
     * Branches that return true mark the tap as handled. The size pickers and the phone item fall
     * through to return false, so the framework's own click handling still runs after them. An
     * unmatched key also returns false.
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        if (cleanCachesPref.getKey().equals(preference.getKey())) {
            // Glide's disk clear must not run on the main thread, which is why it runs on a
            // Thread here. The memory clear belongs on the main thread.
            Context appContext = getActivity().getApplicationContext();
            new Thread(() -> clearGlideCache(appContext)).start();
            Glide.get(appContext).clearMemory();
            DeleteCacheUtil.clearAppCache();
            // The summary is set to "0KB" right away rather than re-measured, although the disk
            // clear may still be running on its thread.
            cleanCachesPref.setSummary("0KB");
            return true;
        }
        if (listTextSizePref.getKey().equals(preference.getKey())) {
            // The picker preselects the stored index, and a tap goes to onListTextSizeChosen. The
            // cancel button has no handler, so it only dismisses.
            AlertDialog listTextSizeDialog = new AlertDialog.Builder(getContext()).setTitle("列表文字大小").setSingleChoiceItems(R.array.pref_list_title_text_size, Integer.parseInt(SettingDBHelper.getListTextSize()), (dialog, which) -> onListTextSizeChosen(dialog, which)).setNegativeButton(R.string.news_content_cancel, null).show();
            AppUtil.fitDialog(listTextSizeDialog, getActivity().getWindowManager());

        } else if (newsTextSizePref.getKey().equals(preference.getKey())) {
            AlertDialog newsTextSizeDialog = new AlertDialog.Builder(getActivity()).setTitle("正文字体大小").setSingleChoiceItems(R.array.pref_title_text_size, Integer.parseInt(SettingDBHelper.getTextSize()), (dialog, which) -> onNewsTextSizeChosen(dialog, which)).setNegativeButton(R.string.news_content_cancel, null).show();
            AppUtil.fitDialog(newsTextSizeDialog, getActivity().getWindowManager());

        } else if (checkUpdatePref.getKey().equals(preference.getKey())) {
            checkVersion(true);
            return true;
        } else if (fixPhonePref.getKey().equals(preference.getKey())) {
            // A logged-in user with no phone number gets the verify dialog, and a user who already
            // has one gets a toast. A logged-out user is sent to login.
            if (UserInfoDBHelper.isLogined()) {
                if (UserInfoDBHelper.getUser().getUser_phone_number().equals("")) {
                    DialogVerifyPhone dialoguVerifyPhone = new DialogVerifyPhone(getContext(), new DialogVerifyPhone.onBtnClickListener() {
                        @Override
                        public void getverifycode() {
                        }

                        @Override
                        public void sumbitVerify() {
                            // After verification the summary is reread from the stored user, which
                            // shows the newly bound number.
                            fixPhonePref.setSummary(UserInfoDBHelper.getUser().getUser_phone_number());
                        }

                        @Override
                        public void onExit() {
                        }

                    });
                    dialoguVerifyPhone.show();
                } else {
                    Toast.makeText(getActivity(), "您已经绑定了手机号", Toast.LENGTH_SHORT).show();
                }
            } else {
                startActivity(new Intent(getContext(), ActivityUserLogin.class));
            }
        } else if (feedbackPref.getKey().equals(preference.getKey())) {
            // Feedback needs a login. Without one, the login screen opens instead.
            if (UserInfoDBHelper.isLogined()) {
                startActivity(new Intent(hostActivity, ActivityFeedback.class));
            } else {
                startActivity(new Intent(getActivity(), ActivityUserLogin.class));
            }
            return true;
        } else if (userLogoutPref.getKey().equals(preference.getKey())) {
            if (UserInfoDBHelper.isLogined()) {
                startActivity(new Intent(hostActivity, ActivityUserLogout.class));
            } else {
                Toast.makeText(getContext(), "你还没有登录哦", Toast.LENGTH_SHORT).show();
            }
            return true;
        } else if (userAgreementPref.getKey().equals(preference.getKey())) {
            // The agreement and privacy items both open ActivityWebView with a "url" and a "title"
            // extra.
            Intent intent = new Intent(getContext(), ActivityWebView.class);
            intent.putExtra("url", "https://passport.newsportal.example/about/userlicence.html");
            intent.putExtra("title", "用户协议");
            startActivity(intent);
            return true;
        } else if (userPrivacyPref.getKey().equals(preference.getKey())) {
            Intent privacyIntent = new Intent(getContext(), ActivityWebView.class);
            privacyIntent.putExtra("url", "https://passport.newsportal.example/about/private.html");
            privacyIntent.putExtra("title", "隐私政策");
            startActivity(privacyIntent);
            return true;
        } else if (aboutPref.getKey().equals(preference.getKey())) {
            startActivity(new Intent(hostActivity, ActivityAbout.class));
            return true;
        } else if (signOutPref.getKey().equals(preference.getKey())) {
            showLogoutDialog();
            return true;
        } else if (hideTailPref.getKey().equals(preference.getKey())) {
            // By the time this listener runs, the checkbox has already toggled, so isChecked is
            // the new state. Checked sends "set" "model" 1, and unchecked sends 0. The reply to a
            // "set" changes nothing on screen.
            if (hideTailPref.isChecked()) {
                checkIsShowTailArea("set", "model", 1);
            } else {
                checkIsShowTailArea("set", "model", 0);
            }
            return true;
        } else if (showLocationPref.getKey().equals(preference.getKey())) {
            // Same for the location item, sent with type "region".
            if (showLocationPref.isChecked()) {
                checkIsShowTailArea("set", "region", 1);
            } else {
                checkIsShowTailArea("set", "region", 0);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        registerListeners();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // This fires for each key written to the default SharedPreferences while the fragment is
        // resumed. Keys with no branch, such as the two tail checkboxes, are ignored.
        if (listTextSizePref.getKey().equals(key)) {
            // postSticky keeps the last event of its type in EventBus, so subscribers that
            // register later still receive it.
            EventBus.getDefault().postSticky(MessageWrap.getInstance(100, ""));
        } else if (newsTextSizePref.getKey().equals(key)) {
            // no action needed
        } else if (nightThemePref.getKey().equals(key)) {
            // Theme changes are handed to the host activity rather than applied here.
            this.themeCallback.themeSetting();
        } else if (autoDayNightThemePref.getKey().equals(key)) {
            this.themeCallback.themeAutoSetting();
        } else if (pushControlPref.getKey().equals(key)) {
            // no action needed
        } else if (longTitlePref.getKey().equals(key)) {
            EventBus.getDefault().postSticky(MessageWrap.getInstance(200, ""));
        } else if (displayImagePref.getKey().equals(key)) {
            // This posts the same sticky event as the list-size change. It then flips the separate
            // hide-image flag that SettingDBHelper stores to the opposite of its current value.
            EventBus.getDefault().postSticky(MessageWrap.getInstance(100, ""));
            if (SettingDBHelper.getHideImage()) {
                SettingDBHelper.saveHideImage(false);
            } else {
                SettingDBHelper.saveHideImage(true);
            }
        }
    }
}
