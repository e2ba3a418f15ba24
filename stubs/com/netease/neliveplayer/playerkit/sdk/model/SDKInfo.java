// Stand-in for the live player SDK's info (can't be had here): the fields the app reads.
package com.netease.neliveplayer.playerkit.sdk.model;

public class SDKInfo {
    public String version;
    public String deviceId;
}
