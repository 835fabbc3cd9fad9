// Stand-in for the HeyTap (OPPO) push SDK (com.heytap.msp.push, not served by any registry): the
// base of the push message models.
package com.heytap.msp.push.mode;

public abstract class BaseMode {
    public abstract int getType();
}
