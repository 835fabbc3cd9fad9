// Replaces XXPermissions' compiled holder of OnPermissionCallback's default onDenied
// (com.hjq.permissions.OooO00o_2), which the decompiled code calls by name: a denial needs nothing
// more than the caller's own handling.
package com.hjq.permissions;

import java.util.List;

public final class OooO00o_2 {

    private OooO00o_2() {
    }

    public static void OooO00o(OnPermissionCallback callback, List<String> permissions, boolean doNotAskAgain) {
    }
}
