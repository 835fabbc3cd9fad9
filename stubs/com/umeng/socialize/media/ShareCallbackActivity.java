// Stand-in for Umeng Share (com.umeng.socialize, not served by any registry): the activity a
// sharing client app calls back into. No share is ever started through the stand-in, so there is
// no result to deliver and it closes at once.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class ShareCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
