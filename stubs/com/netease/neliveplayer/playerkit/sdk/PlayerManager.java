// Stand-in for the live player SDK's entry point (can't be had here): init joins the SDK's DeviceInfo
// and HwDecodeWhiteList, fetches the whitelist, then hands the SDK's stats to the options'
// dataUploadListener; both urls come from settings (System properties).
package com.netease.neliveplayer.playerkit.sdk;

import android.content.Context;

import com.netease.neliveplayer.hwdec.HwDecodeWhiteList;
import com.netease.neliveplayer.playerkit.sdk.model.SDKInfo;
import com.netease.neliveplayer.playerkit.sdk.model.SDKOptions;
import com.netease.neliveplayer.proxy.device.DeviceInfo;
import com.netease.neliveplayer.sdk.NELivePlayer;
import com.netease.neliveplayer.util.handler.HandlerManager;

public final class PlayerManager {
    public static final String VERSION = "2.3.0";

    public static void init(Context context, final SDKOptions options) {
        Context app = context.getApplicationContext();
        DeviceInfo.SingletonHolder.instance.init(app, app.getCacheDir().getAbsolutePath());
        final HwDecodeWhiteList whiteList = HwDecodeWhiteList.getInstance();
        whiteList.context = app;
        whiteList.listener = new NELivePlayer.OnSupportDecodeListener() {
            @Override
            public void onSupportDecode(boolean isSupport) {
                if (options.supportDecodeListener != null) {
                    options.supportDecodeListener.onSupportDecode(isSupport);
                }
                uploadStats(options, whiteList.buildInfoJson().toString());
            }
        };
        whiteList.startFetch(System.getProperty("freewill.player.whitelist.url"));
    }

    private static void uploadStats(final SDKOptions options, final String data) {
        final String url = System.getProperty("freewill.player.stats.url");
        if (options.dataUploadListener == null || url == null) {
            return;
        }
        HandlerManager.getInstance().getHandler("NEDataUpload").post(new Runnable() {
            @Override
            public void run() {
                options.dataUploadListener.onDataUpload(url, data);
            }
        });
    }

    public static SDKInfo getSDKInfo(Context context) {
        SDKInfo info = new SDKInfo();
        info.version = VERSION;
        info.deviceId = DeviceInfo.SingletonHolder.instance.getDeviceId2();
        return info;
    }

    public static LivePlayer buildLivePlayer(Context context, String path) {
        // Context and path are ignored, unlike the SDK, which builds a player for that stream;
        // this one draws nothing.
        return new LivePlayer();
    }
}
