/*
 * Sends every WebView download to the system as a view intent for its URL and ignores the other
 * download details.
 */
package com.solsanix.news.client.top;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

class DeskDownloadListener implements DownloadListener {
  final FragmentDeskGrap fragment;

  DeskDownloadListener(FragmentDeskGrap fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
    // startActivity throws ActivityNotFoundException if no installed app can handle the URL.
    fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
  }
}
