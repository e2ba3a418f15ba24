// Stand-in for the NIM SDK's login status (can't be had here): members the app calls only.
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN, LOGINED
}
