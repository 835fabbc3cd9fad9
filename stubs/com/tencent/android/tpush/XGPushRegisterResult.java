// Stand-in for the XG push SDK (com.tencent.android.tpush, not served by any registry).
package com.tencent.android.tpush;

public class XGPushRegisterResult {
}
