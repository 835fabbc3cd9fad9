package com.solsanix.news.client.login.verify;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.OooO00o_2;

import java.util.List;

public final class CardPermissionCallback implements OnPermissionCallback {
    public final ActivityUserVerifyCard card;

    public CardPermissionCallback(ActivityUserVerifyCard card) {

        this.card = card;
    }

    @Override
    public final void onGranted(List list, boolean z) {
        // Grants go back to the card activity along with the flag.
        this.card.dispatchPermissionResult(list, z);
    }

    @Override
    public void onDenied(List list, boolean z) {
        // Denials skip the activity and go to the library helper.
        OooO00o_2.OooO00o(this, list, z);
    }
}
