// Stand-in for Huawei HMS Core (com.huawei.hms, not served by any registry): the failure an HMS
// call reports.
package com.huawei.hms.common;

public class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }
}
