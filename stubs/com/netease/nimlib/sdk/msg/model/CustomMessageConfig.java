// Stand-in for the NIM SDK's message config (can't be had here): members the app calls only.
package com.netease.nimlib.sdk.msg.model;

public class CustomMessageConfig {
    public boolean enablePush = true;
}
