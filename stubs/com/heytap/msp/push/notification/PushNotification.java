// Stand-in for the HeyTap (OPPO) push SDK (com.heytap.msp.push, not served by any registry): the
// notification settings a push message brings. No push arrives through the stand-in, so no icon
// is ever set.
package com.heytap.msp.push.notification;

import android.graphics.drawable.Icon;

public class PushNotification {
    public static class Builder {
        private int iconRes;
        private int iconLevel;
        private Icon icon;

        public int getIconRes() {
            return iconRes;
        }

        public int getIconLevel() {
            return iconLevel;
        }

        public Icon getIcon() {
            return icon;
        }
    }
}
