// Stand-in for Huawei HMS account kit (com.huawei.hms.support.account, not served by any
// registry): the sign-in page that getSignInIntent opens. HMS Core is not there, so it signs no
// one in and closes at once with RESULT_CANCELED.
package com.huawei.hms.support.account.service;

import android.app.Activity;
import android.os.Bundle;

public class AccountSignInActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
