// Stand-in for the NIM SDK's login service (can't be had here): in-memory, every login succeeds.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.StatusCode;

public class AuthService {
    private StatusCode status = StatusCode.UNLOGIN;
    private String account;

    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        account = info.getAccount();
        status = StatusCode.LOGINED;
        return new InvocationFuture<>(info);
    }

    public void logout() {
        account = null;
        status = StatusCode.UNLOGIN;
    }

    public StatusCode getStatus() {
        return status;
    }

    /** The logged-in account (null when logged out); messages built here come from it. */
    public String getAccount() {
        return account;
    }
}
