// Stand-in for Huawei HMS account kit (com.huawei.hms.support.account, not served by any
// registry): a signed-in account. The stand-in never signs anyone in, so it never makes one.
package com.huawei.hms.support.account.result;

public class AuthAccount {
    private String authorizationCode;
    private String displayName;

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public String getDisplayName() {
        return displayName;
    }
}
