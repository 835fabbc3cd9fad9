/*
 * Saves a remote image to the gallery in two steps: getSharePermission checks or requests
 * WRITE_EXTERNAL_STORAGE through XXPermissions, and downImage runs only once that permission is
 * held. downImage has Glide fetch the URL as a Bitmap into a CustomTarget and hands the decoded
 * bitmap to SaveImageUtils. Every outcome, including a refused permission, ends in a short Toast
 * rather than a return value.
 */
package com.solsanix.news.client.view.image;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.solsanix.news.client.util.SaveImageUtils;

import java.util.List;

/**
 * 取得存储权限后把网络图片下载保存到相册
 */
public class DownImageUtil {

    public void getSharePermission(final Activity activity, final String imgUrl) {
        // When the permission is already granted, the image downloads at once with no dialog, and
        // the return keeps the request below from also running.
        if (XXPermissions.isGranted(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            downImage(activity, imgUrl);
            return;
        }
        XXPermissions.with(activity)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        // Saving goes ahead only when every requested permission was granted; a
                        // partial grant only tells the user to change it in settings.
                        if (allGranted) {
                            downImage(activity, imgUrl);
                        } else {
                            Toast.makeText(activity, "部分权限未正常授予，请在设置中进行设置后才能正常保存图片", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        // doNotAskAgain is not read, so the same message shows whether or not the
                        // system would still offer the dialog.
                        Toast.makeText(activity, "获取权限失败，请授予权限后才能正常保存图片", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void downImage(final Activity activity, String imgUrl) {
        // Glide delivers these callbacks on the main thread, which is why the Toasts below can be
        // shown directly.
        Glide.with(activity).asBitmap().load(imgUrl).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                boolean saved = new SaveImageUtils().saveBitmap(activity, resource);
                Toast.makeText(activity, saved ? "图片已保存到相册" : "图片保存失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                Toast.makeText(activity, "图片保存失败", Toast.LENGTH_SHORT).show();
            }

            // The bitmap is used only inside onResourceReady and kept nowhere, so there is nothing
            // to release when Glide clears the target.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
