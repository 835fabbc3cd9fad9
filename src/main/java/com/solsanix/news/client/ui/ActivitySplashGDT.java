/*
 * Shows a splash ad through the ad SDK's SplashAD and then opens ActivityMain; from Android M on
 * it first asks for phone-state and storage permissions, and a refusal skips straight to
 * ActivityMain. Intent extras pick either fetch-and-show into the container or a load-only mode,
 * where a panel's buttons close, show or refetch the ad. Leaving after a dismissed ad is gated by
 * canJump so it only happens while the activity is resumed, and a failed fetch still keeps the
 * splash up for minDisplayMs. Back and Home are swallowed, except Back while the load-only panel
 * is visible.
 */
package com.solsanix.news.client.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.solsanix.news.client.R;
import com.solsanix.news.client.util.date.DateUtil;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class ActivitySplashGDT extends BaseActivity2 implements SplashADListener, View.OnClickListener {
    private SplashAD splashAd;
    private ViewGroup splashContainer;
    /**
     * Cleared in onPause and set in onResume; tryJumpToMain leaves only when it is true, otherwise
     * it sets it so the next onResume does the leaving.
     */
    public boolean canJump = false;
    /**
     * From the need_start_demo_list extra; when false, tryJumpToMain and the failure path only
     * finish, without starting ActivityMain.
     */
    private boolean startDemoList = true;
    private boolean loadAdOnly = false;
    /**
     * Becomes true once the fetched ad is shown from the panel; before that, a load-only failure
     * is reported in statusText instead of leaving.
     */
    private boolean adDisplayed = false;
    /**
     * Shortest time, in milliseconds, the splash stays up after a failed fetch, counted from
     * fetchStartTime.
     */
    private int minDisplayMs = 800;
    private long fetchStartTime = 0;
    private TextView skipView;
    private ImageView appLogo;
    private LinearLayout loadAdOnlyLayout;
    private Button closeButton, displayButton, refreshButton;
    private TextView statusText;
    /**
     * Main-thread handler for the delayed exit; onDestroy removes its pending callbacks.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Fetches at once when both permissions are held; after a request it fetches only when all
     * were granted, and a refusal goes to ActivityMain.
     */
    private void checkPermissionsAndLoadAd() {
        if(XXPermissions.isHasPermission(this, Manifest.permission.READ_PHONE_STATE,Manifest.permission.READ_EXTERNAL_STORAGE))
        {
            fetchSplashAd(this, splashContainer, skipView, getAppId(), 0);
        }
        else
        {
            XXPermissions.with(this)
                    .permission(Manifest.permission.READ_PHONE_STATE,Manifest.permission.READ_EXTERNAL_STORAGE)
                    .request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean isAll) {
                            if (isAll){
                                fetchSplashAd(ActivitySplashGDT.this, splashContainer, skipView, getAppId(), 0);
                            }
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean quick) {
                            startActivity(new android.content.Intent(ActivitySplashGDT.this, ActivityMain.class));
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            ActivitySplashGDT.this.finish();
                        }
                    });

        }
    }

    /**
     * 拉取开屏广告。
     *
     * @param activity      展示广告的activity
     * @param adContainer   展示广告的大容器
     * @param skipContainer 自定义的跳过按钮（此处未使用）
     * @param appId         广告ID
     * @param fetchDelay    拉取广告的超时时长
     */
    private void fetchSplashAd(Activity activity, ViewGroup adContainer, View skipContainer,
                               String appId, int fetchDelay) {
        fetchStartTime = System.currentTimeMillis();
        splashAd = new SplashAD(activity, appId, this, fetchDelay);
        // Load-only mode fetches without showing; the ad is shown later by the display button
        // through showAd.
        if (loadAdOnly) {
            splashAd.fetchAdOnly();
        } else {
            splashAd.fetchAndShowIn(adContainer);
        }
    }

    /**
     * 返回开屏广告使用的ID。
     */
    private String getAppId() {
        return "YOUR_SPLASH_AD_ID";
    }
    private void onSkipClick(View v) {
        startActivity(new android.content.Intent(this, ActivityMain.class));
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // Skipping leaves at once, bypassing canJump, and starts ActivityMain even when
        // startDemoList is false.
        finish();
    }
    private void onLogoClick(View v) {
        startActivity(new android.content.Intent(this, ActivityMain.class));
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // The logo behaves exactly like the skip button.
        finish();
    }
    private void tryJumpToMain() {
        if (canJump) {
            if (startDemoList) {
                startActivity(new android.content.Intent(this, ActivityMain.class));
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
            this.finish();
        } else {
            canJump = true;
        }
    }


    /**
     * 广告被点击时的回调。
     */
    @Override
    public void onADClicked() {
    }

    /**
     * 广告关闭时的回调。
     */
    @Override
    public void onADDismissed() {
        Log.i("AD_DEMO", "SplashADDismissed");
        // A dismissed ad triggers the jump, which waits for onResume if the activity is paused at
        // that moment.
        tryJumpToMain();
    }

    /**
     * 曝光时的回调。
     */
    @Override
    public void onADExposure() {
        // Logs the current time as given by DateUtil when the ad is exposed.
        Log.e("getCurrentTime2",DateUtil.getCurrentTime());
        Log.i("AD_DEMO", "SplashADExposure");
    }

    /**
     * 广告拉取成功的回调，仅拉取不显示时提示广告的过期时间。
     */
    @Override
    public void onADLoaded(long expireTimestamp) {
        Log.i("AD_DEMO", "SplashADFetch expireTimestamp:" + expireTimestamp);
        if (loadAdOnly) {
            displayButton.setEnabled(true);
            long nowSecond = SystemClock.elapsedRealtime();
            // expireTimestamp is measured against elapsedRealtime, so it counts milliseconds since
            // boot; 125000 ms of headroom gives diff 125, so min is 2 and second is 5.
            long diff = (expireTimestamp - nowSecond) / 1000;
            long min = diff / 60;
            long second = diff - min * 60;
            statusText.setText("加载成功,广告将在:" + min + "分" + second + "秒后过期，请在此之前展示(showAd)");
        }
    }

    /**
     * 广告展示时的回调。
     */
    @Override
    public void onADPresent() {
        Log.i("AD_DEMO", "SplashADPresent");
    }

    /**
     * 广告剩余时间的回调，用于更新跳过按钮上的倒计时。
     */
    @Override
    public void onADTick(long millisUntilFinished) {
        Log.i("AD_DEMO", "SplashADTick " + millisUntilFinished + "ms");
        if (null != skipView) {
            // Rounds to the nearest second: 4600 ms left shows 5 seconds, 4400 ms shows 4.
            skipView.setText(String.format("跳过%ds", Math.round(millisUntilFinished / 1000f)));
        }
    }

    /**
     * 广告加载失败的回调。
     */
    @Override
    public void onNoAD(AdError error) {
        String failMessage = String.format("LoadSplashADFail, eCode=%d, errorMsg=%s", error.getErrorCode(),
                error.getErrorMsg());
        Log.i("AD_DEMO", failMessage);
        handler.post(new Runnable() {
            @Override
            public void run() {
            }
        });
        // In load-only mode before display, the failure stays on screen so the user can refetch or
        // close.
        if (loadAdOnly && !adDisplayed) {
            statusText.setText(failMessage);
            return;
        }
        /**
         * 拉取广告失败的情况下，至少等待minDisplayMs毫秒后跳转到下一个页面
         */

        long alreadyElapseMs = System.currentTimeMillis() - fetchStartTime;
        // A failure after 300 ms waits another 500 ms; one after 1000 ms leaves at once with a
        // delay of 0.
        long shouldDisplayMs = alreadyElapseMs > minDisplayMs ? 0 : minDisplayMs - alreadyElapseMs;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (startDemoList) {
                    startActivity(new android.content.Intent(ActivitySplashGDT.this, ActivityMain.class));
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
                ActivitySplashGDT.this.finish();
            }
        }, shouldDisplayMs);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A paused activity must not navigate; a dismissal now only re-arms the jump for onResume.
        canJump = false;
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (canJump) {
            // A dismissal that arrived while paused set canJump, so navigation happens as soon as
            // the activity returns.
            tryJumpToMain();
        }
        // From here on a dismissal navigates immediately.
        canJump = true;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.splash_load_ad_close:
                ActivitySplashGDT.this.finish();
                break;
            case R.id.splash_load_ad_display:
                loadAdOnlyLayout.setVisibility(View.GONE);
                adDisplayed = true;
                // Hides the panel and shows the already fetched ad in the splash container.
                splashAd.showAd(splashContainer);
                break;
            case R.id.splash_load_ad_refresh:
                adDisplayed = false;
                splashAd.fetchAdOnly();
                // Display stays disabled until onADLoaded reports the new fetch.
                displayButton.setEnabled(false);
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_gdt);
        splashContainer = findViewById(R.id.splash_container);
        skipView = findViewById(R.id.skip_view0);
        appLogo = findViewById(R.id.app_logo);


        skipView.setOnClickListener(v -> onSkipClick(v));
        appLogo.setOnClickListener(v -> onLogoClick(v));
        // Extras default to showing the logo, starting ActivityMain and fetch-and-show mode.
        boolean needLogo = getIntent().getBooleanExtra("need_logo", true);
        startDemoList = getIntent().getBooleanExtra("need_start_demo_list", true);
        loadAdOnly = getIntent().getBooleanExtra("load_ad_only", false);
        loadAdOnlyLayout = findViewById(R.id.splash_load_ad_only);
        closeButton = findViewById(R.id.splash_load_ad_close);
        closeButton.setOnClickListener(this);
        displayButton = findViewById(R.id.splash_load_ad_display);
        displayButton.setOnClickListener(this);
        refreshButton = findViewById(R.id.splash_load_ad_refresh);
        refreshButton.setOnClickListener(this);
        statusText = findViewById(R.id.splash_load_ad_status);
        if (loadAdOnly) {
            loadAdOnlyLayout.setVisibility(View.VISIBLE);
            displayButton.setEnabled(false);
        }
        if (!needLogo) {
            findViewById(R.id.app_logo).setVisibility(View.GONE);
        }

        // Runtime permission prompts exist only from Android M; older versions fetch directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermissionsAndLoadAd();

        } else {
            Log.i("AD_DEMO", "AD_DEMO=进来了");
            fetchSplashAd(this, splashContainer, skipView, getAppId(), 0);
        }
        ImmersionBar.with(this).init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending delayed exit so it cannot start ActivityMain or finish after
        // destruction.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            // Back works normally only while the load-only panel is showing; otherwise Back and
            // Home are consumed by returning true.
            if (keyCode == KeyEvent.KEYCODE_BACK && loadAdOnlyLayout.getVisibility() == View.VISIBLE) {
                return super.onKeyDown(keyCode, event);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
