// Stand-in for the DF liveness SDK (com.liveness.dflivenesslibrary, not served by any registry):
// the liveness check screen. The liveness engine is not there, so no one is verified: it closes at
// once with RESULT_CANCELED.
package com.liveness.dflivenesslibrary.liveness;

import android.app.Activity;
import android.os.Bundle;

public class DFActionLivenessActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
