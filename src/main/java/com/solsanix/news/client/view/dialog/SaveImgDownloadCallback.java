/*
 * Receives the download started by StoragePermissionCallback.onGranted below Android 10. On
 * success it reports the share through the owning dialog and closes it; on failure it only logs,
 * and the dialog stays open.
 */
package com.solsanix.news.client.view.dialog;

import android.util.Log;

import com.bumptech.glide.load.engine.GlideException;
import com.solsanix.news.client.util.file.FileUtils;

import java.io.File;

/**
 * 授权通过后的下载回调：登记分享行为并关闭弹窗
 */
class SaveImgDownloadCallback implements FileUtils.DownloadCallback {
  /**
   * Kept only to reach its dialog field.
   */
  final StoragePermissionCallback storagePermissionCallback;

  SaveImgDownloadCallback(StoragePermissionCallback storagePermissionCallback) {
    this.storagePermissionCallback = storagePermissionCallback;
  }

  @Override
  public void onSuccess(File file) {
    storagePermissionCallback.dialog.postShareAction();
    storagePermissionCallback.dialog.dismiss();
  }

  @Override
  public void onFailed(GlideException e) {
    Log.e("FlashNewsShare", "下载失败", e);
  }
}
