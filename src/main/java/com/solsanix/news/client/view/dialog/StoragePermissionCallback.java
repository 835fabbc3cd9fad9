/*
 * Handles the storage permission request that saveLongScreenshot makes below Android 10. A denial
 * is recorded under "storage_longpic", which makes onLongScreenshotClick skip its prompt while
 * inCooldown reports true for that key. A grant starts the download with SaveImgDownloadCallback.
 */
package com.solsanix.news.client.view.dialog;

import android.widget.Toast;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.solsanix.news.client.model.HttpUrls;
import com.solsanix.news.client.util.file.FileUtils;
import com.solsanix.news.common.PermissionExplain;

import java.util.List;

/** 低版本存储权限申请回调：拒绝时记录并提示；授权成功后下载保存。 */
class StoragePermissionCallback implements OnPermissionCallback {
  final FlashNewsShareBottomDialog dialog;

  StoragePermissionCallback(FlashNewsShareBottomDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onDenied(List<String> permissions, boolean never) {
    // 记录拒绝，冷却期内不再申请
    PermissionExplain.recordDeny(dialog.mContext, "storage_longpic");

    // never is true when the user has blocked future prompts, so the app opens the permission
    // settings page instead of asking again.
    if(never){
      // 永久拒绝：提示并引导前往系统设置
      Toast.makeText(dialog.mContext, "您已拒绝存储权限，可前往设置开启以保存图片", Toast.LENGTH_SHORT).show();
      try {
        XXPermissions.startPermissionActivity(dialog.mContext);
      } catch (Exception e) { /* 打开设置页失败时忽略 */ }
    }else{
      Toast.makeText(dialog.mContext, "已取消保存", Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void onGranted(List<String> permissions, boolean all) {
    // The download starts only when every requested permission is granted; a partial grant does
    // nothing.
    if (all) {
      FileUtils fileUtils = new FileUtils();
      fileUtils.saveImgToLocal(dialog.mContext, HttpUrls.getAIShareImgUrl(dialog.mArticleId),
          new SaveImgDownloadCallback(this));
    }
  }
}
