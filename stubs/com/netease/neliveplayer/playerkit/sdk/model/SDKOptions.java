// Stand-in for the live player SDK's init options (can't be had here): the fields the app sets.
package com.netease.neliveplayer.playerkit.sdk.model;

import com.netease.neliveplayer.sdk.NELivePlayer;

public class SDKOptions {
    public NELivePlayer.OnDataUploadListener dataUploadListener;
    public NELivePlayer.OnSupportDecodeListener supportDecodeListener;
}
