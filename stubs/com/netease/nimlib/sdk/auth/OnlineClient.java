// Stand-in for the NIM SDK's other-device client (can't be had here): the app only names the type.
package com.netease.nimlib.sdk.auth;

public interface OnlineClient {
}
