/*
 * Application singleton that keeps app-wide state in static fields: the instance, its context, the
 * counters and the WXAPI handle in Companion. onCreate applies the saved night mode and
 * initializes RetrofitUtils. It runs initSdkUtils only when the stored isAgreement value is 1.
 * BaseActivity adds each activity to mActivityList in onCreate and removes it in onDestroy, which
 * lets appExit finish every activity still open. The ObjectBox store is built on first request and
 * reused after that.
 */
package com.solsanix.news.client.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import com.solsanix.news.client.model.bean.MyObjectBox;
import com.solsanix.news.client.model.database.SettingDBHelper;
import com.solsanix.news.client.model.http.RetrofitUtils;
import com.solsanix.news.client.util.SPUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.ArrayList;
import java.util.List;

import io.objectbox.BoxStore;

/**
 * 应用程序入口：保存全局 Context、ObjectBox 数据库和打开的 Activity。
 */
public class NewsApplication extends Application {
    public static Context sAppContext;
    public static NewsApplication app;

    public static int mReplyMyCommentsNum = 0;//回复我的评论数
    public static int mReplyMyMessageNum = 0;//我的消息数
    public static int mIsAPPExitCount = 0;//前台 Activity 计数，1 表示应用刚打开
    public static int flag = -1;//应用状态，Activity 创建后为 1

    private final List<Activity> mActivityList = new ArrayList<>();
    private BoxStore boxStore;

    public static class Companion {
        public static IWXAPI api;
    }

    public static NewsApplication getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // These are set before anything else in onCreate, so the setup calls below can already
        // reach getApp and sAppContext.
        app = this;
        sAppContext = getApplicationContext();
        //按设置里保存的夜间模式启动，设置页切换时由 ActivitySetting 改变
        AppCompatDelegate.setDefaultNightMode(SettingDBHelper.getIsNightTheme()
                ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        //网络接口（启动页在同意隐私协议之前就会请求）
        RetrofitUtils.INSTANCE.init();
        //用户已同意隐私协议时才初始化第三方 SDK
        if ((int) SPUtils.get(this, "isAgreement", 0) == 1) {
            initSdkUtils.initSdk(this);
        }
    }

    /**
     * ObjectBox 数据库在第一次使用时打开。它的本地库只有 x86-64 版本，
     * 在其他平台上打开失败时由调用方得到异常，应用本身照常启动。
     */
    public synchronized BoxStore getBoxStore() {
        // Because the method is synchronized, concurrent first calls build one store, and every
        // later call returns that same instance.
        if (boxStore == null) {
            boxStore = MyObjectBox.builder().androidContext(this).build();
        }
        return boxStore;
    }

    public void addActivity(Activity activity) {
        mActivityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivityList.remove(activity);
    }

    /**
     * 关闭所有打开的 Activity
     */
    public void appExit() {
        // finish only schedules destruction, so BaseActivity.onDestroy and its removeActivity run
        // after this loop rather than during it. The clear call then empties the list at once.
        for (Activity activity : mActivityList) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        mActivityList.clear();
    }
}
