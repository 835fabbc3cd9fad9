// Stand-in for Huawei HMS account kit (com.huawei.hms.support.account, not served by any
// registry). HMS Core is not there, so no sign-in succeeds: silentSignIn fails with ApiException,
// and the sign-in page closes at once with RESULT_CANCELED.
package com.huawei.hms.support.account.service;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.result.AuthAccount;

public class AccountAuthService {
    private final Activity activity;

    public AccountAuthService(Activity activity) {
        this.activity = activity;
    }

    public Task<AuthAccount> silentSignIn() {
        return Task.failed(new ApiException("HMS Core is not installed"));
    }

    public Intent getSignInIntent() {
        return new Intent(activity, AccountSignInActivity.class);
    }
}
