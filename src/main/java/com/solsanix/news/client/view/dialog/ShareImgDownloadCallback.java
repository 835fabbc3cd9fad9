/*
 * Download callback for saveLongScreenshot on Android 10 and above; success reports the share
 * through postShareAction and dismisses the dialog, while failure only logs and leaves the dialog
 * open.
 */
package com.solsanix.news.client.view.dialog;

import android.util.Log;

import com.bumptech.glide.load.engine.GlideException;
import com.solsanix.news.client.util.file.FileUtils;

import java.io.File;

/** IO 下载回调：登记分享行为并关闭弹窗 */
class ShareImgDownloadCallback implements FileUtils.DownloadCallback {
  final FlashNewsShareBottomDialog dialog;

  ShareImgDownloadCallback(FlashNewsShareBottomDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onSuccess(File file) {
    dialog.postShareAction();
    dialog.dismiss();
  }

  @Override
  public void onFailed(GlideException e) {
    Log.e("FlashNewsShare", "下载失败", e);
  }
}
