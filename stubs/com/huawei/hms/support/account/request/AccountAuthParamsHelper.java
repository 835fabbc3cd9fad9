// Stand-in for Huawei HMS account kit (com.huawei.hms.support.account, not served by any
// registry). No sign-in reaches HMS Core through the stand-in, so the requested scopes are not
// kept.
package com.huawei.hms.support.account.request;

public class AccountAuthParamsHelper {
    public AccountAuthParamsHelper(AccountAuthParams params) {
    }

    public AccountAuthParamsHelper setEmail() {
        return this;
    }

    public AccountAuthParamsHelper setAuthorizationCode() {
        return this;
    }

    public AccountAuthParams createParams() {
        return new AccountAuthParams();
    }
}
