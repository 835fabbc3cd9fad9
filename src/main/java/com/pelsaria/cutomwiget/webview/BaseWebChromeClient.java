package com.pelsaria.cutomwiget.webview;

import android.view.View;
import android.webkit.WebChromeClient;

/**
 * WebChromeClient that hands a page's full screen video to the IVideo (show and hide).
 */
public class BaseWebChromeClient extends WebChromeClient {
    private final IVideo mIVideo;

    public BaseWebChromeClient(IVideo video) {
        mIVideo = video;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        mIVideo.onShowCustomView(view, callback);
    }

    @Override
    public void onHideCustomView() {
        mIVideo.onHideCustomView();
    }
}
