// Stand-in for Umeng Share (com.umeng.socialize, not served by any registry): the activity WeChat
// calls back into after a share or sign-in. No share or sign-in is ever started through the
// stand-in, so there is no result to deliver and it closes at once.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
