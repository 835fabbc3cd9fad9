// Stand-in for the XG push SDK (com.tencent.android.tpush, not served by any registry): a tapped
// or cleared notification.
package com.tencent.android.tpush;

public class XGPushClickedResult {
    private int actionType;
    private String customContent;

    public int getActionType() {
        return actionType;
    }

    public String getCustomContent() {
        return customContent;
    }
}
