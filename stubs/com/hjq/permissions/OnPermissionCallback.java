// Replaces XXPermissions (com.hjq.permissions.OnPermissionCallback): the answer to a request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** permissions: those granted; allGranted: every one asked for was granted. */
    void onGranted(List<String> permissions, boolean allGranted);

    /** permissions: those denied; doNotAskAgain: one of them can no longer be asked for. */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
