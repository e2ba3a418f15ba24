// Stand-in for the live player SDK's codec info (can't be had here): the device's model, OS version,
// ROM and the names of its H.264 / H.265 decoders from MediaCodecList.
package com.netease.neliveplayer.hwdec.utils;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;

import com.netease.neliveplayer.proxy.log.NELogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CodecInfo {

    /** The whitelist request body; a format without decoders has no key. */
    public static String getRequestContent(Context context) {
        JSONObject content = new JSONObject();
        try {
            content.put("model", Build.MODEL);
            content.put("osversion", Build.VERSION.RELEASE);
            content.put("avcinfo", getAvcInfo());
            content.put("hevcinfo", getHevcInfo());
            content.put("rominfo", getRomInfo());
        } catch (JSONException e) {
            NELogger.error("NECodecInfo", "build request content exception, e=" + e.getMessage());
        }
        return content.toString();
    }

    public static JSONArray getAvcInfo() {
        return decoderNames("video/avc");
    }

    public static JSONArray getHevcInfo() {
        return decoderNames("video/hevc");
    }

    public static String getRomInfo() {
        return Build.DISPLAY;
    }

    /** The names of the decoders for the type, or null when there is none. */
    private static JSONArray decoderNames(String type) {
        JSONArray names = new JSONArray();
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos()) {
            if (info.isEncoder()) {
                continue;
            }
            for (String supported : info.getSupportedTypes()) {
                if (supported.equalsIgnoreCase(type)) {
                    names.put(info.getName());
                }
            }
        }
        return names.length() == 0 ? null : names;
    }
}
