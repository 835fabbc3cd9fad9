/*
 * Wraps a unified banner ad around a UBVI object that a POFactory creates, and forwards load,
 * destroy, focus and setting calls to it. The setters keep their values in fields so that c(),
 * which a(Object) calls, can replay the refresh interval, download policy and load params, and
 * then run any loads counted earlier. Failure codes reach the listener as onNoAD.
 */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.pi.POFactory;
import com.qq.e.comm.pi.UBVI;
import com.qq.e.comm.util.AdErrorConvertor;

import java.util.concurrent.atomic.AtomicInteger;

class UnifiedBannerAD extends LiteAbstractAD {

  private UnifiedBannerADListener adListener;
  // loads requested before the delegate was ready
  private AtomicInteger pendingLoads = new AtomicInteger(0);
  private UnifiedBannerView bannerView;
  private DownAPPConfirmPolicy policy;
  /**
   * Default refresh interval in seconds is not stated here; c() replays this value even if
   * setRefresh2 was never called.
   */
  private int refreshInterval = 30;
  private LoadAdParams loadAdParams = null;

  UnifiedBannerAD(Activity activity, UnifiedBannerView bannerView, String posId,
      UnifiedBannerADListener adListener) {
    this.adListener = adListener;
    this.bannerView = bannerView;
    a(activity, posId);
  }

  UnifiedBannerAD(Activity activity, UnifiedBannerView bannerView, String appId, String posId,
      UnifiedBannerADListener adListener) {
    this.adListener = adListener;
    this.bannerView = bannerView;
    a(activity, appId, posId);
  }

  @Override
  protected Object a(Context context, POFactory factory, String appId, String posId, String ext) {
    // The listener is wrapped in ADListenerAdapter before it goes to the factory, and the context
    // is cast to Activity, which both constructors pass.
    return factory.getUnifiedBannerViewDelegate(bannerView, (Activity) context, appId, posId, ext,
        new ADListenerAdapter(adListener));
  }

  protected void c() {
    if (policy != null) {
      setDownAPPConfirmPolicy2(policy);
    }
    setRefresh2(refreshInterval);
    setLoadAdParams(loadAdParams);
    // Runs loadAD once per counted request: with a count of 2, the check sees 2 then 1 and loads
    // twice, then stops at 0.
    while (pendingLoads.getAndDecrement() > 0) {
      loadAD();
    }
  }

  void onWindowFocusChanged(boolean hasFocus) {
    if (this.a_4 != null) {
      ((UBVI) this.a_4).onWindowFocusChanged(hasFocus);
    }
  }

  void loadAD() {
    if (!a()) {
      return;
    }
    if (!b()) {
      // Counts the request so that c() can replay it later.
      pendingLoads.incrementAndGet();
    } else if (this.a_4 != null) {
      ((UBVI) this.a_4).fetchAd();
    } else {
      a("loadAD");
    }
  }

  void destroy() {
    if (this.a_4 != null) {
      ((UBVI) this.a_4).destroy();
    } else {
      a("destroy");
    }
  }

  public String getAdNetWorkName() {
    if (this.a_4 != null) {
      return ((UBVI) this.a_4).getAdNetWorkName();
    } else {
      a("getAdNetWorkName");
    }
    // Returns null when a_4 is unset.
    return null;
  }

  @Override
  protected void b(int errorCode) {
    if (adListener != null) {
      adListener.onNoAD(AdErrorConvertor.formatErrorCode(errorCode));
    }
  }

  void setRefresh2(int interval) {
    // Stored first so that c() can apply it when a_4 is still null.
    this.refreshInterval = interval;
    if (this.a_4 != null) {
      ((UBVI) this.a_4).setRefresh(interval);
    }
  }

  void setDownAPPConfirmPolicy2(DownAPPConfirmPolicy policy) {
    this.policy = policy;
    if (policy != null && a_4 != null) {
      ((UBVI) this.a_4).setDownAPPConfirmPolicy(policy);
    }
  }

  void setLoadAdParams(LoadAdParams loadAdParams) {
    this.loadAdParams = loadAdParams;
    if (this.a_4 != null) {
      ((UBVI) this.a_4).setLoadAdParams(loadAdParams);
    }
  }

  @Override
  protected void a(Object adService) {
    final com.qq.e.comm.pi.UBVI delegate = (com.qq.e.comm.pi.UBVI) adService;
    // The cast result is not used here; c() applies the stored settings instead.
    c();
  }
}
