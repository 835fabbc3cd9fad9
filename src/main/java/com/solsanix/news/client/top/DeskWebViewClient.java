/*
 * After each page load, lets the fragment react first and then runs a script that reports the page
 * body's height.
 */
package com.solsanix.news.client.top;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class DeskWebViewClient extends WebViewClient {
  final FragmentDeskGrap fragment;

  DeskWebViewClient(FragmentDeskGrap fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    fragment.changeUrl();
    // The script call only succeeds if the page exposes an object named abc.
    fragment.webView.loadUrl("javascript:abc.resize(document.body.getBoundingClientRect().height)");
    super.onPageFinished(view, url);
  }
}
