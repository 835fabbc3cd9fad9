/*
 * Gives the fragment's WebView a chrome client that keeps WebChromeClient's default behaviour,
 * since nothing is overridden.
 */
package com.solsanix.news.client.top;

import android.webkit.WebChromeClient;

class DeskWebChromeClient extends WebChromeClient {
  final FragmentDeskGrap fragment;

  DeskWebChromeClient(FragmentDeskGrap fragment) {
    super();
    this.fragment = fragment;
  }
}
