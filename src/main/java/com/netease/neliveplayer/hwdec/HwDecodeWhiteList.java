/*
 * Holds one process-wide record of whether the device may hardware-decode H.264 and H.265, fills
 * it by POSTing device codec info to a server, and reports the H.265 result to a listener.
 * startFetch runs a WhiteListFetcher task: fetchWhiteList does the HTTP work off the main thread
 * and sets state, then onPostExecute parses the reply on the main thread, updates the support
 * fields, saves them to preferences and calls notifyDecodeSupport. The public context must be set
 * before fetching, because both the request body and the preference writes use it. buildInfoJson
 * reports the same fields together with device details.
 */
package com.netease.neliveplayer.hwdec;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.netease.neliveplayer.hwdec.utils.CodecInfo;
import com.netease.neliveplayer.hwdec.utils.PrefsHelper;
import com.netease.neliveplayer.proxy.log.NELogger;
import com.netease.neliveplayer.sdk.NELivePlayer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HwDecodeWhiteList {
    /**
     * Created lazily by getInstance. Every fetch writes its results into this single object's
     * public fields.
     */
    private static HwDecodeWhiteList instance;

    // 服务器返回白名单状态
    public int state = 0;

    // 是否支持 h265 硬解，1: 支持，默认值为 2
    public int h265Support = 2;

    // 是否支持 h264 硬解，1: 支持，默认值为 2
    public int h264Support = 2;

    public NELivePlayer.OnSupportDecodeListener listener;

    public WhiteListFetcher fetcher = null;

    public Context context;

    public HwDecodeConfig config;

    private HwDecodeWhiteList() {
    }

    public static HwDecodeWhiteList getInstance() {
        if (instance == null) {
            instance = new HwDecodeWhiteList();
        }
        return instance;
    }

    /**
     * Each call creates a new task, because an AsyncTask can be executed only once.
     */
    public final void startFetch(String url) {
        fetcher = new WhiteListFetcher();
        fetcher.execute(url);
    }

    public final class WhiteListFetcher extends AsyncTask<String, Void, String> {

        private WhiteListFetcher() {
        }

        private String fetchWhiteList(String... params) {
            String baseUrl = params[0];
            String responseJson = null;
            HttpURLConnection conn = null;
            BufferedReader br = null;

            try {
                URL url = new URL(baseUrl);
                conn = (HttpURLConnection) url.openConnection();
                // Both timeouts are 3000 ms, so an unreachable or slow server ends in state 3
                // instead of blocking the task.
                conn.setConnectTimeout(3000);
                conn.setReadTimeout(3000 );
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setDoInput(true);
                com.netease.neliveplayer.util.ConnectionHelper.configure(conn);

                // Header
                conn.setRequestProperty("Content-Type", "application/json");

                //CONTENT
                String content = CodecInfo.getRequestContent(context);
                // The body is the JSON text from CodecInfo, encoded with the platform default
                // charset by getBytes().
                OutputStream output = conn.getOutputStream();
                output.write(content.getBytes());
                output.flush();

                // 判断是否响应成功
                int responseCode = conn.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    StringBuilder stringBuilder = new StringBuilder();

                    br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    String line = null;
                    while ((line = br.readLine()) != null) {
                        stringBuilder.append(line);
                    }

                    // Lines are joined with no separators, since readLine drops the line breaks
                    // and the JSON parser does not need them.
                    responseJson = stringBuilder.toString();
                    state = 2;
                } else {
                    // A 618 code also sets state 2, but no body is read. responseJson stays null,
                    // so onPostExecute keeps the earlier support values.
                    if (618 == responseCode) {
                        state = 2;
                    }
                    else
                    {
                        state = 3;
                    }
                }

            } catch (MalformedURLException e) {
                state = 3;
                e.printStackTrace();
            } catch (ProtocolException e) {
                state = 3;
                e.printStackTrace();
            } catch (IOException e) {
                state = 3;
                e.printStackTrace();
            } finally {
                // The finally block closes the reader and disconnects on every path, including
                // after an exception.
                if (br != null) {
                    try {
                        br.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }

            return responseJson;
        }

        @Override
        protected final String doInBackground(String... params) {
            return fetchWhiteList(params);
        }

        @Override
        protected final void onPostExecute(String result) {
            // An empty or null result skips parsing and saving, but the listener is still notified
            // using the current h265Support value.
            if (!TextUtils.isEmpty(result)) {
                try {
                    JSONObject resultObj = new JSONObject(result);
                    // The reply's "data" value is itself JSON text that must contain h264.support
                    // and h265.support. If any key is missing, a JSONException returns early, with
                    // no save and no listener call.
                    String data = resultObj.getString("data");
                    JSONObject dataObj = new JSONObject(data);
                    h264Support = dataObj.getJSONObject("h264").getInt("support");
                    h265Support = dataObj.getJSONObject("h265").getInt("support");
                } catch (JSONException e) {
                    e.printStackTrace();
                    return ;
                }

                // The last-update time is stored separately in the "key_white_list" file, and
                // commit writes it synchronously.
                PrefsHelper.putInt(context, "key_support_h264", h264Support);
                PrefsHelper.putInt(context, "key_support_h265", h265Support);
                Context ctx = context;
                long currentTimeMillis = System.currentTimeMillis();
                if (ctx != null) {
                    SharedPreferences.Editor editor = ctx.getSharedPreferences("key_white_list", Context.MODE_PRIVATE).edit();
                    editor.putLong("key_last_update_time", currentTimeMillis);
                    editor.commit();
                }
            }

            //触发上层代理回调
            notifyDecodeSupport(h265Support == 1);
        }
    }

    public final void notifyDecodeSupport(boolean support) {
        if (listener != null) {
            listener.onSupportDecode(support);
        }
    }

    /**
     * Any JSONException is only logged, so the caller can receive a partly filled object.
     */
    public final JSONObject buildInfoJson() {

        JSONObject ext = new JSONObject();
        try
        {
            ext.put("model", Build.MODEL);
            ext.put("osversion", Build.VERSION.RELEASE);

            JSONArray avc = CodecInfo.getAvcInfo();
            // Only the first entry of each codec array is sent. A null array sends an empty
            // string.
            if (avc != null && avc.get(0) != null) {
                ext.put("avcinfo", avc.get(0).toString());
            } else {
                ext.put("avcinfo", "");
            }

            JSONArray hevc = CodecInfo.getHevcInfo();
            if (hevc != null && hevc.get(0) != null) {
                ext.put("hevcinfo", hevc.get(0).toString());
            } else {
                ext.put("hevcinfo", "");
            }

            ext.put("rominfo", CodecInfo.getRomInfo());
            ext.put("h264", h264Support);
            ext.put("h265", h265Support);
            ext.put("state",state);
        } catch (JSONException e) {
            NELogger.d("NEMediaWhiteListManager", "build Hwdec Url info json object exception, e=" + e.getMessage());
        }
        return ext;
    }
}
