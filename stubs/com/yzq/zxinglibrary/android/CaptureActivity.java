// Stands in for zxinglibrary's CaptureActivity (com.yzq.zxinglibrary.android): a plain screen
// with no scanner, which returns no result (RESULT_CANCELED).
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("扫码不可用");
        setContentView(text);
        setResult(RESULT_CANCELED);
    }
}
