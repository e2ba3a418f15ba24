// Stand-in for the NIM SDK's login service (can't be had here): in-memory, every login succeeds.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.StatusCode;

public class AuthService {
    private StatusCode status = StatusCode.UNLOGIN;

    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        status = StatusCode.LOGINED;
        return new InvocationFuture<>(info);
    }

    public void logout() {
        status = StatusCode.UNLOGIN;
    }

    public StatusCode getStatus() {
        return status;
    }
}
