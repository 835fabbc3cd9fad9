/*
 * Builds the settings screen from R.xml.preferences and reacts to it in two ways: taps reach
 * onPreferenceClick, and value changes in the default SharedPreferences reach
 * onSharedPreferenceChanged. Both listeners are attached in onResume and removed in onPause.
 * Fields are looked up once in initPreferences, after onCreate has inflated the XML. Text sizes
 * and the hide-image flag are saved through SettingDBHelper, and other screens are told by sticky
 * EventBus messages. Account actions (tail setting, sign-out) send POST requests signed from a
 * sorted parameter map, and a version check is sent as a GET; unshown callback classes handle the
 * replies.
 */
package com.solsanix.news.client.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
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
import com.solsanix.news.client.ActivityAbout;
import com.solsanix.news.client.ActivityFeedback;
import com.solsanix.news.client.ActivityUserLogout;
import com.solsanix.news.client.ActivityWebView;
import com.solsanix.news.client.R;
import com.solsanix.news.client.callback.CallBackThemeSetting;
import com.solsanix.news.client.database.SettingDBHelper;
import com.solsanix.news.client.database.UserInfoDBHelper;
import com.solsanix.news.client.login.ActivityUserLogin;
import com.solsanix.news.client.model.bean.MessageWrap;
import com.solsanix.news.client.model.bean.UserInfo;
import com.solsanix.news.client.util.AppUtil;
import com.solsanix.news.client.util.StringUtil;
import com.solsanix.news.client.util.encrypt.MD5Util;
import com.solsanix.news.client.util.file.DeleteCacheUtil;
import com.solsanix.news.client.util.update_app.utils.AppUpdateUtils;
import com.solsanix.news.client.view.dialog.DialogVerifyPhone;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置项
 */
public class FragmentSetting extends PreferenceFragment
        implements SharedPreferences.OnSharedPreferenceChangeListener
        , Preference.OnPreferenceClickListener {

    /**
     * Host activity stored in onAttach; it serves as the Context for several of the Intents
     * started below.
     */
    Activity mActivity;
    /**
     * The host activity cast to the callback type; the night-mode and auto day/night changes are
     * forwarded through it.
     */
    CallBackThemeSetting mCallBackThemeSetting;
    /**
     * 列表字号
     */
    private Preference mListPreferenceTextSize;
    /**
     * 正文字号
     */
    Preference mNewsPreferenceTextSize;


    /**
     * The checkbox fields are used only to read their keys in onSharedPreferenceChanged, and the
     * hide-tail box also to read its checked state.
     */
    private CheckBoxPreference mCheckBoxPreferenceIsNight;
    private CheckBoxPreference mCheckBoxPreferenceIsAutoDayNight;
    private CheckBoxPreference mCheckBoxPreferencePushControl;
    private CheckBoxPreference mCheckBoxPreferenceDisplayImage;
    /**
     * 是否长标题
     */
    private CheckBoxPreference mCheckBoxPreferenceLongTitle;
    /**
     * 清理缓存
     */
    private Preference mPreferenceCleanCaches;
    /**
     * 版本更新
     */
    Preference mPreferenceCheckUpdate;
    /**
     * 意见反馈
     */
    private Preference mPreferenceFeedback;
    /**
     * 隐私政策
     */
    private Preference mPreferenceUserPrivacy;

    /**
     * 用户协议
     */
    private Preference mPreferenceUserAgreement;
    /**
     * 注销
     */
    private Preference mPreferenceUserLogout;
    /**
     * 退出当前账号
     */
    private Preference mPreferenceSignOut;
    /**
     * 关于
     */
    private Preference mPreferenceAbout;
    /**
     * 绑定手机号
     */
    Preference mPreferenceFixPhone;

    /**
     * 设置主动隐藏移动尾部
     */
    CheckBoxPreference mCheckBoxPreferenceHideTail;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreate has inflated the XML, so every findPreference call inside returns
        // the inflated entry; onResume later uses these fields, so this must come first.
        initPreferences();
        /* 清除分割线 */
        getListView().setDividerHeight(0);


    }

    @Override
    public void onAttach(Activity activity) {
        mActivity = activity;
        // The host must implement CallBackThemeSetting, or this cast throws ClassCastException
        // when the fragment is attached.
        mCallBackThemeSetting = (CallBackThemeSetting) activity;
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initPreferences, which looks every field up by key in this inflated
        // hierarchy.
        addPreferencesFromResource(R.xml.preferences);

    }

    @Override
    public void onPause() {
        // Undoes registerPreferenceListener, so changes and taps made while paused are not
        // delivered to this fragment.
        unregisterPreferenceListener();
        super.onPause();
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {


        // Each branch matches by key rather than by object identity, so the tapped Preference is
        // compared with each known entry in turn; keys not listed fall through to the final return
        // false.
        if (mPreferenceCleanCaches.getKey().equals(preference.getKey())) {
            //清理缓存逻辑
            Context appContext = getActivity().getApplicationContext();
            // Glide requires clearDiskCache off the main thread and clearMemory on it, so the two
            // are split. The application context keeps the worker thread from holding the
            // Activity.
            new Thread(() -> {
                /* 清除glide的磁盘缓存 */
                Glide.get(appContext).clearDiskCache();

            }).start();
            /* 清除glide的内存缓存 */
            Glide.get(appContext).clearMemory();

            DeleteCacheUtil.clearAppCache();
            // The summary is set to a fixed "0KB" at once rather than measured again, while the
            // disk clearing may still be running.
            mPreferenceCleanCaches.setSummary("0KB");
            return true;
        } else if (mListPreferenceTextSize.getKey().equals(preference.getKey())) {
            // Array index equals the stored list-size code: "0" is 大, "1" 中, "2" 小.
            String[] arr = new String[]{"大", "中", "小"};

            // The stored list-size code is parsed to preselect a row, so it must be a numeric
            // string; for example "1" highlights 中.
            new XPopup.Builder(getContext())
                    .asCenterList("列表文字大小",
                            arr,
                            null, Integer.parseInt(SettingDBHelper.getListTextSize()), (position, text) -> {
                                String textSize = SettingDBHelper.getTextSize();
                                switch (position) {
                                    case 0:
                                        mListPreferenceTextSize.setSummary("大");
                                        textSize = "0";
                                        break;
                                    case 1:
                                        mListPreferenceTextSize.setSummary("中");
                                        textSize = "1";
                                        break;
                                    case 2:
                                        mListPreferenceTextSize.setSummary("小");
                                        textSize = "2";
                                        break;
                                }
                                SettingDBHelper.saveListTextSize(textSize);
                                // Posted as sticky so a subscriber that registers after this
                                // moment still receives the latest message with code 100.
                                EventBus.getDefault().postSticky(MessageWrap.getInstance(100, ""));


                            })
                    .show();

        } else if (mNewsPreferenceTextSize.getKey().equals(preference.getKey())) {
            // Index equals the stored body-size code: "0" 超大, "1" 大, "2" 中, "3" 小.
            String[] arr = new String[]{"超大", "大", "中", "小"};

            // The current body-size code is parsed to preselect a row; a non-numeric stored value
            // would throw NumberFormatException before the popup opens.
            new XPopup.Builder(getContext())
                    .asCenterList("正文字体大小",
                            arr,
                            null, Integer.parseInt(SettingDBHelper.getTextSize()), (position, text) -> {
                                // Starts from the saved value, so a position outside 0..3 saves
                                // the current setting back unchanged.
                                String textSize = SettingDBHelper.getTextSize();
                                switch (position) {
                                    case 0:
                                        mNewsPreferenceTextSize.setSummary("超大");
                                        textSize = "0";
                                        break;
                                    case 1:
                                        mNewsPreferenceTextSize.setSummary("大");
                                        textSize = "1";
                                        break;
                                    case 2:
                                        mNewsPreferenceTextSize.setSummary("中");
                                        textSize = "2";
                                        break;
                                    case 3:
                                        mNewsPreferenceTextSize.setSummary("小");
                                        textSize = "3";
                                        break;
                                }
                                // Only the body size is saved here; unlike the list-size branch,
                                // no EventBus message is posted, and the method then reaches the
                                // final return false.
                                SettingDBHelper.saveTextSize(textSize);


                            })
                    .show();

        } else if (mPreferenceCheckUpdate.getKey().equals(preference.getKey())) {
            //检查版本
            checkVersion(true);
            // A tap passes true, while initPreferences passes false; VersionCheckCallback receives
            // that flag.
            return true;


        } else if (mPreferenceFixPhone.getKey().equals(preference.getKey())) {
            // Logged-in users with an empty stored phone number get the verify dialog, and those
            // with a number get a toast. getUser_phone_number() must not be null, since equals is
            // called on it.
            if (UserInfoDBHelper.isLogined()) {
                // 已经登录
                if (UserInfoDBHelper.getUser().getUser_phone_number().equals("")) {
                    DialogVerifyPhone mDialogVerifyPhone = new DialogVerifyPhone(getContext(), new SettingVerifyPhoneListener(this));
                    mDialogVerifyPhone.show();
                } else {
                    Toast.makeText(getActivity(), "您已经绑定了手机号", Toast.LENGTH_SHORT).show();
                }

            } else {
                // 没有登录，打开登录页面
                Intent user_login = new Intent(getContext(), ActivityUserLogin.class);
                // Not logged in: the login screen opens instead, and this branch also ends at the
                // final return false.
                startActivity(user_login);
            }
        } else if (mPreferenceFeedback.getKey().equals(preference.getKey())) {
            // Feedback requires a login; otherwise the same login screen as above is opened.
            if (UserInfoDBHelper.isLogined()) {
                Intent feed_back = new Intent(mActivity, ActivityFeedback.class);
                startActivity(feed_back);
            } else {
                Intent user_login = new Intent(getActivity(), ActivityUserLogin.class);
                startActivity(user_login);
            }

            return true;
        } else if (mPreferenceUserLogout.getKey().equals(preference.getKey())) {

            // Only a logged-in user can open the logout screen; others get a toast and stay here.
            if (UserInfoDBHelper.isLogined()) {
                Intent user_logout = new Intent(mActivity, ActivityUserLogout.class);
                startActivity(user_logout);

            } else {
                Toast.makeText(getContext(), "你还没有登录哦", Toast.LENGTH_SHORT).show();
            }

            return true;
        } else if (mPreferenceUserAgreement.getKey().equals(preference.getKey())) {
            Intent webView = new Intent(getContext(), ActivityWebView.class);
            // The agreement and privacy entries share ActivityWebView and differ only in the "url"
            // and "title" extras.
            webView.putExtra("url", "https://passport.newsapp.example/about/userlicence.html");
            webView.putExtra("title", "用户协议");
            startActivity(webView);
            return true;
        } else if (mPreferenceUserPrivacy.getKey().equals(preference.getKey())) {
            Intent webView = new Intent(getContext(), ActivityWebView.class);
            webView.putExtra("url", "https://passport.newsapp.example/about/private.html");
            webView.putExtra("title", "隐私政策");
            startActivity(webView);
            return true;
        } else if (mPreferenceAbout.getKey().equals(preference.getKey())) {
            Intent about = new Intent(mActivity, ActivityAbout.class);
            startActivity(about);
            return true;
        } else if (mPreferenceSignOut.getKey().equals(preference.getKey())) {
            // Sign-out only asks for confirmation here; the request is sent from the dialog's
            // positive button.
            cleanUserDialog();
            return true;
        } else if (mCheckBoxPreferenceHideTail.getKey().equals((preference.getKey()))) {

            // By the time this listener runs, the framework has already toggled the checkbox, so
            // isChecked is the new state: checked sends values=1, unchecked sends values=0, both
            // with type "model".
            if (mCheckBoxPreferenceHideTail.isChecked()) {
                checkIsShowTailArea("set", "model", 1);
            } else {
                checkIsShowTailArea("set", "model", 0);
            }

            return true;
        }


        // Returning false leaves the click to the framework's default handling; the text-size and
        // phone branches also end here.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered here and removed in onPause, so the listeners are active only while the
        // fragment is in the foreground.
        registerPreferenceListener();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Called for every changed key in the default SharedPreferences, including keys this
        // screen does not own; unmatched keys do nothing.
        if (mListPreferenceTextSize.getKey().equals(key)) {
            //列表字体大小

            EventBus.getDefault().postSticky(MessageWrap.getInstance(100, ""));

        } else if (mNewsPreferenceTextSize.getKey().equals(key)) {
            //正文字体大小
        } else if (mCheckBoxPreferenceIsNight.getKey().equals(key)) {

            //夜间模式设置
            mCallBackThemeSetting.themeSetting();
        } else if (mCheckBoxPreferenceIsAutoDayNight.getKey().equals(key)) {
            //自动切换昼夜模式
            mCallBackThemeSetting.themeAutoSetting();

        } else if (mCheckBoxPreferencePushControl.getKey().equals(key)) {

        } else if (mCheckBoxPreferenceLongTitle.getKey().equals(key)) {
            // 长标题设置
            EventBus.getDefault().postSticky(MessageWrap.getInstance(200, ""));

        } else if (mCheckBoxPreferenceDisplayImage.getKey().equals((key))) {
            // 修改列表显示图片的方式
            EventBus.getDefault().postSticky(MessageWrap.getInstance(100, ""));
            // The stored hide-image flag is flipped on each change of the display-image preference
            // instead of being copied from the checkbox value.
            if (SettingDBHelper.getHideImage()) {
                SettingDBHelper.saveHideImage(false);
            } else {
                SettingDBHelper.saveHideImage(true);
            }
        }
    }

    private void initPreferences() {

        // Every lookup assumes the key exists in R.xml.preferences; a missing key leaves the field
        // null, and the listener setup in onResume then throws.
        mPreferenceFixPhone = findPreference(SettingDBHelper.KEY_FIX_PHONE);

        //文字大小
        mListPreferenceTextSize = findPreference(SettingDBHelper.KEY_MAIN_TEXT_SIZE);
        mNewsPreferenceTextSize = findPreference(SettingDBHelper.KEY_NEWS_TEXT_SIZE);

        mCheckBoxPreferencePushControl = ((CheckBoxPreference) findPreference(SettingDBHelper.KEY_PUSH_CONTROL));
        mCheckBoxPreferenceDisplayImage = ((CheckBoxPreference) findPreference(SettingDBHelper.KEY_DISPLAY_IMAGE));

        //夜间模式
        mCheckBoxPreferenceIsNight = ((CheckBoxPreference) findPreference(SettingDBHelper.KEY_IS_NIGHT_THEME));
        mCheckBoxPreferenceIsAutoDayNight = ((CheckBoxPreference) findPreference(SettingDBHelper.KEY_IS_AUTO_DAY_NIGHT_THEME));

        // 长标题开关
        mCheckBoxPreferenceLongTitle = ((CheckBoxPreference) findPreference(SettingDBHelper.KEY_IS_LONG_TITLE));

        // 隐藏列表栏下载尾巴
        mCheckBoxPreferenceHideTail = ((CheckBoxPreference) findPreference(SettingDBHelper.KEY_HIDE_TAIL));


        //清理缓存
        mPreferenceCleanCaches = findPreference(SettingDBHelper.KEY_CLEAN_CACHES);
        //检查版本
        mPreferenceCheckUpdate = findPreference(SettingDBHelper.KEY_CHECK_UPDATE);

        //反馈
        mPreferenceFeedback = findPreference(SettingDBHelper.KEY_FEEDBACK);
        //用户协议
        mPreferenceUserAgreement = findPreference(SettingDBHelper.KEY_USER_AGREEMENT);
        //隐私政策
        mPreferenceUserPrivacy = findPreference(SettingDBHelper.KEY_USER_PRIVITE);

        //logout
        mPreferenceUserLogout = findPreference(SettingDBHelper.KEY_USER_LOGOUT);
        //关于
        mPreferenceAbout = findPreference(SettingDBHelper.KEY_ABOUT);
        //退出账号
        mPreferenceSignOut = findPreference(SettingDBHelper.KEY_SIGN_OUT);
        // The sign-out entry is removed from the screen but still held in its field, so the
        // listener setup calls on it keep working.
        if (!UserInfoDBHelper.isLogined()) {
            //未登录 把退出账号选项去掉
            getPreferenceScreen().removePreference(mPreferenceSignOut);
        }

        // Maps the stored code to its summary text; an unknown number keeps the XML summary, and a
        // non-numeric value throws.
        switch (Integer.parseInt(SettingDBHelper.getListTextSize())) {
            case 0:
                mListPreferenceTextSize.setSummary("大");
                break;
            case 1:
                mListPreferenceTextSize.setSummary("中");
                break;
            case 2:
                mListPreferenceTextSize.setSummary("小");
                break;
            default:
                break;
        }

        // Same mapping for the body size, which has four codes (0..3) instead of three.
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
            default:
                break;

        }


        // Shows the cache size measured when the screen is built; it is reset to "0KB" only by the
        // clean tap.
        mPreferenceCleanCaches.setSummary(DeleteCacheUtil.getAppCacheSize());
        // Sends a version check each time the screen is created, passing false as the isTips flag.
        checkVersion(false);
        if (UserInfoDBHelper.isLogined()) {
            // The "get" request is sent only when logged in, so the login-redirect branch of
            // checkIsShowTailArea is never reached from here.
            checkIsShowTailArea("get", "", 0);
        }

        // The summary shows 绑定 when no phone is stored, otherwise the number itself; when logged
        // out, the XML summary stays.
        if (UserInfoDBHelper.isLogined()) {
            /*未完善*/
            if (UserInfoDBHelper.getUser().getUser_phone_number().equals("")) {
                mPreferenceFixPhone.setSummary("绑定");
            } else {
                mPreferenceFixPhone.setSummary("" + UserInfoDBHelper.getUser().getUser_phone_number());

            }
        }

    }


    private void registerPreferenceListener() {
        // Same default SharedPreferences that the preference XML writes to, so checkbox toggles
        // arrive at onSharedPreferenceChanged.
        PreferenceManager.getDefaultSharedPreferences(getActivity()).registerOnSharedPreferenceChangeListener(this);
        mPreferenceFixPhone.setOnPreferenceClickListener(this);
        //字体大小设置
        mListPreferenceTextSize.setOnPreferenceClickListener(this);
        mNewsPreferenceTextSize.setOnPreferenceClickListener(this);

        //清理缓存
        mPreferenceCleanCaches.setOnPreferenceClickListener(this);

        //检查版本
        mPreferenceCheckUpdate.setOnPreferenceClickListener(this);

        //意见反馈
        mPreferenceFeedback.setOnPreferenceClickListener(this);

        //隐私政策
        mPreferenceUserPrivacy.setOnPreferenceClickListener(this);
        //用户协议
        mPreferenceUserAgreement.setOnPreferenceClickListener(this);

        //关于
        mPreferenceAbout.setOnPreferenceClickListener(this);
        //退出账号
        mPreferenceSignOut.setOnPreferenceClickListener(this);

        //注销
        mPreferenceUserLogout.setOnPreferenceClickListener(this);

        /*设置是否展示尾部下载栏*/
        mCheckBoxPreferenceHideTail.setOnPreferenceClickListener(this);
    }

    /**
     * 重置默认值
     *
     * @param context
     */
    public static final void resetDefaultValues(Context context) {
        // With readAgain true the XML defaults are applied again, filling keys that have no value;
        // values already stored are kept.
        PreferenceManager.setDefaultValues(context, R.xml.preferences, true);
    }

    /**
     * 设置默认值
     *
     * @param context
     */
    public static final void setDefaultValues(Context context) {
        // With readAgain false the XML defaults are applied only if they have never been applied
        // before.
        PreferenceManager.setDefaultValues(context, R.xml.preferences, false);
    }

    private void unregisterPreferenceListener() {
        // Mirrors registerPreferenceListener entry by entry; a field added to one method needs the
        // matching call in the other.
        PreferenceManager.getDefaultSharedPreferences(getActivity()).unregisterOnSharedPreferenceChangeListener(this);
        mPreferenceFixPhone.setOnPreferenceClickListener(null);
        //字体大小设置
        mNewsPreferenceTextSize.setOnPreferenceClickListener(null);
        mListPreferenceTextSize.setOnPreferenceClickListener(null);

        //清理缓存
        mPreferenceCleanCaches.setOnPreferenceClickListener(null);

        //检查版本
        mPreferenceCheckUpdate.setOnPreferenceClickListener(null);

        //意见反馈
        mPreferenceFeedback.setOnPreferenceClickListener(null);

        //隐私政策
        mPreferenceUserPrivacy.setOnPreferenceClickListener(null);
        //用户协议
        mPreferenceUserAgreement.setOnPreferenceClickListener(null);

        //关于
        mPreferenceAbout.setOnPreferenceClickListener(null);
        //退出账号
        mPreferenceSignOut.setOnPreferenceClickListener(null);

        //注销
        mPreferenceUserLogout.setOnPreferenceClickListener(null);

        /*设置是否展示尾部下载栏*/
        mCheckBoxPreferenceHideTail.setOnPreferenceClickListener(null);


    }

    public void checkIsShowTailArea(String type, String userType, int isShow) {
        if (UserInfoDBHelper.isLogined()) {
            UserInfo mUserInfo = UserInfoDBHelper.getUser();
            // Unix time in whole seconds; for example 12345678 ms gives "12345".
            String timestamp = String.valueOf((System.currentTimeMillis() / 1000));
            String nonce = StringUtil.getRadomString();
            // TreeMap keeps the keys in sorted order, so MD5Util.createSign sees the same key
            // order on each call whatever order they were put in.
            TreeMap<String, String> map = new TreeMap<>();
            map.put("action", type);
            map.put("uid", String.valueOf(mUserInfo.getUser_id()));
            map.put("nonce", nonce);
            map.put("timestamp", timestamp);
            map.put("token", mUserInfo.getUser_token());
            // A "get" request signs and sends only action, uid, nonce, timestamp and token. Any
            // other action also includes type and values, in both the map and the request.
            if (!type.equals("get")) {
                map.put("type", userType);
                map.put("values", "" + isShow);
            }

            // The request mirrors the signed map parameter by parameter; a parameter added to one
            // and not the other would make the sent values differ from what was signed.
            Request request = OkGo.post("https://passport.newsapp.example/V2/app/UserCommentSetting.ashx").params("action", type);

            if (!type.equals("get")) {
                request.params("type", userType)
                        .params("values", "" + isShow);
            }
            request.params("uid", String.valueOf(mUserInfo.getUser_id()))
                    .params("nonce", nonce)
                    .params("timestamp", timestamp)
                    .params("token", mUserInfo.getUser_token())
                    .params("usersign", MD5Util.createSign(map));


            // The action string is passed on so TailAreaCallback can tell a "get" reply from a
            // "set" reply.
            request.execute(new TailAreaCallback(this,type));


        } else {
            // Not logged in: no request is sent, and the login screen opens instead.
            Intent intent = new Intent(getActivity(), ActivityUserLogin.class);
            startActivity(intent);
        }
    }

    /**
     * 判断是否需要更新，true事件处理 false不处理
     */
    public void checkVersion(boolean isTips) {


        // The installed version code is sent as a query parameter; isTips goes only to the
        // callback and does not change the request.
        OkGo.<String>get("https://blog.newsapp.example/app/getlastversion.aspx?versioncode=" + AppUpdateUtils.getVersionCode(getActivity()))
                .execute(new VersionCheckCallback(this, isTips));

    }


    /**
     * 清空用户数据
     */
    private void cleanUserDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.left_slider_alertdialog_title)
                .setMessage(R.string.left_slider_alertdialog_message)
                .setPositiveButton(R.string.left_slider_alertdialog_ok, (dialog, which) -> {

                    // Checked when the user confirms, not when the dialog opens, so the login
                    // state is read at the moment of the tap.
                    if (UserInfoDBHelper.ispermitedLogn()) {
                        //请求参数uid、timestamp、nonce、token，对于认证数据生成签名进行用户验证，做鉴权处理
                        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
                        String nonce = StringUtil.getRadomString();
                        UserInfo mUserInfo = UserInfoDBHelper.getUser();
                        // Signed fields for sign-out are uid, timestamp, token and nonce, sorted
                        // by the TreeMap before createSign.
                        TreeMap<String, String> map = new TreeMap<>();
                        map.put("uid", String.valueOf(mUserInfo.getUser_id()));
                        map.put("timestamp", timestamp);
                        map.put("token", mUserInfo.getUser_token());
                        map.put("nonce", nonce);


                        // Sends the same four values that were signed plus usersign; the order of
                        // the params calls does not affect the signature.
                        PostRequest request = OkGo.post("https://passport.newsapp.example/V2/app/userexit.aspx")
                                .params("uid", String.valueOf(mUserInfo.getUser_id()))
                                .params("timestamp", timestamp)
                                .params("token", mUserInfo.getUser_token())
                                .params("usersign", MD5Util.createSign(map))
                                .params("nonce", nonce);

                        // UserExitCallback receives this lambda's enclosing fragment, and the
                        // reply is handled there.
                        request.execute(new UserExitCallback(this));
                    } else {
                        Toast.makeText(getContext(), "您还没有登录哦", Toast.LENGTH_SHORT).show();
                    }

                })// 取消
                .setNegativeButton(R.string.left_slider_alertdialog_cancel, (dialog, which) -> dialog.dismiss())
                .create();
        // show() must come first, because AlertDialog buttons do not exist before the dialog is
        // shown and getButton would return null.
        alertDialog.show();
        AppUtil.fitDialog(alertDialog, getActivity().getWindowManager());
        // Button text is white in night theme and black otherwise, set after showing so it
        // overrides the dialog's default colors.
        if (SettingDBHelper.getIsNightTheme()) {
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.WHITE);

            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.WHITE);

        } else {
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);

            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
        }


    }

}
