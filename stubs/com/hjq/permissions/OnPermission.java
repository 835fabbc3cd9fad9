// Replaces XXPermissions' older callback (com.hjq.permissions.OnPermission).
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {

    /** granted: those granted; isAll: every one asked for was granted. */
    void hasPermission(List<String> granted, boolean isAll);

    /** denied: those denied; quick: one of them can no longer be asked for. */
    void noPermission(List<String> denied, boolean quick);
}
