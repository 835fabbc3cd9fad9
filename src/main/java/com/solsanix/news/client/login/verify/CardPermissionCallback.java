/*
 * Forwards permission grants from the hjq permissions library to the ActivityUserVerifyCard it was
 * built with; denials are not forwarded.
 */
package com.solsanix.news.client.login.verify;

import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

public final class CardPermissionCallback implements OnPermissionCallback {
    public final ActivityUserVerifyCard card;

    public CardPermissionCallback(ActivityUserVerifyCard card) {

        this.card = card;
    }

    /**
     * allGranted is false when only some of the requested permissions were granted, so the
     * activity gets both the list and the flag.
     */
    @Override
    public final void onGranted(List permissions, boolean allGranted) {
        this.card.dispatchPermissionResult(permissions, allGranted);
    }

    @Override
    public void onDenied(List permissions, boolean doNotAskAgain) {
        // Denials skip the activity and go to the library's default.
        OnPermissionCallback.super.onDenied(permissions, doNotAskAgain);
    }
}
