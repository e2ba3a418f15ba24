/*
 * Sends HTTP requests through OkHttpUtils request builders and obtains the access token that most
 * of them carry. doPost, doJsonPost, doGet and doDelect each read the token from
 * FreewillApplication when they are called and send it as a "Bearer" Authorization header.
 * getToken (asynchronous callback) and getTokenPost (blocking call on its own thread) both POST a
 * client-credentials grant with a Basic header built from the app key and secret. On success, they
 * store the returned token through putToken with the current time in milliseconds. Bearer requests
 * therefore carry a usable token only after one of the token methods has completed.
 */
package com.example.mr_shi.freewill_work_android.okhttp;

import android.util.Log;

import com.example.mr_shi.freewill_work_android.FreewillApplication;
import com.example.mr_shi.freewill_work_android.bean.TokenBean;
import com.example.mr_shi.freewill_work_android.utils.LoanService;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.OtherRequestBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONObject;

public class AOkHttpUtil {

    // 链接超时
    public static final int CONNECT_TIMEOUT = 60;
    // 读取超时
    public static final int READ_TIMEOUT = 100;
    // 写入超时
    public static final int WRITE_TIMEOUT = 60;

    private static final String TAG = "AOkHttpUtil";
    /**
     * Content type for the JSON bodies sent by the postString, delete and put builders below.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final String TOKEN = "Authorization";
    /**
     * Joined as "key:secret" and Base64-encoded into the Basic Authorization header by both token
     * methods.
     */
    public static String android_hear_appKey = "YOUR_APP_KEY";
    public static String android_hear_appSecret = "YOUR_APP_SECRET";
    /**
     * Charset for turning "key:secret" into bytes; if it were unsupported, getToken would keep its
     * empty array and encode no credentials.
     */
    private static String encoding = "UTF-8";


    /**
     * Gson serialises the whole params map into one JSON object that becomes the request body.
     * Because the token is read when the method runs, a token stored later applies from the next
     * call. With a null cb the request is built but never executed.
     */
    public static void doPost(String url, Map<String, Object> params, StringCallback cb) {
        RequestCall call;
        PostStringBuilder builder = OkHttpUtils.postString().url(url).content(new Gson().toJson(params)).mediaType(JSON);
        String paramJson = new Gson().toJson(params).toString();
        String logMsg = "url:\n" + url + "\n" + "param\n" + paramJson;
        builder.addHeader(TOKEN, "Bearer " + FreewillApplication.getInstance().getAccess_token());

        call = builder.build();
        if (cb != null) {
            call.execute(cb);
        }
    }

    /**
     * The caller's string is sent unchanged as the body, so it must already be valid JSON.
     */
    public static void doJsonPost(String url, String json, StringCallback cb) {
        RequestCall call;
        PostStringBuilder builder = OkHttpUtils.postString().url(url).content(json).mediaType(JSON);
        String paramJson = new Gson().toJson(json).toString();
        String logMsg = "url:\n" + url + "\n" + "param\n" + paramJson;
        String timestamp = new java.util.Date().getTime() / 1000 + "";
        builder.addHeader(TOKEN, "Bearer " + FreewillApplication.getInstance().getAccess_token());

        call = builder.build();
        if (cb != null) {
            call.execute(cb);
        }
    }

    public static void doGet(String url, Map<String, String> params, StringCallback cb) {
        RequestCall call;
        // GetBuilder adds the map entries to the URL as query parameters instead of sending a
        // body.
        GetBuilder builder = OkHttpUtils.get().url(url).params(params);
        String paramJson = new Gson().toJson(params).toString();
        String logMsg = "url:\n" + url + "\n" + "param\n" + paramJson;
        String timestamp = new java.util.Date().getTime() / 1000 + "";
        builder.addHeader(TOKEN, "Bearer " + FreewillApplication.getInstance().getAccess_token());

        call = builder.build();
        if (cb != null) {
            call.execute(cb);
        }
    }

    /**
     * 获取token
     */
    public static void getToken() {

        // Credentials for HTTP Basic: key and secret joined by a colon before Base64 encoding.
        String userInfo = android_hear_appKey + ":" + android_hear_appSecret;
        byte[] thesign = new byte[0];
        try {
            thesign = userInfo.getBytes(encoding);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        final String basic = new String(new Base64().encode(thesign));
        // Form-encoded POST of grant_type=client_credentials to the token endpoint; the result
        // arrives later through the callback, so getToken returns before the token is stored.
        OkHttpUtils
                .post()
                .url(LoanService.getUrl() + "token")
                .addParams("grant_type", "client_credentials")
                .addHeader("Authorization", "Basic " + basic)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are only logged, so any earlier stored token stays in place.
                        Log.d(TAG, "onError: ");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d(TAG, "onResponse: ");
                        Gson gson = new Gson();
                        // Gson maps the JSON response onto TokenBean, and its access_token is
                        // stored together with the time of receipt.
                        TokenBean bean = gson.fromJson(response, TokenBean.class);
                        String access_token = bean.getAccess_token();
                        // Milliseconds since the epoch, unlike the seconds-based timestamps
                        // computed in the request methods.
                        long time = new Date().getTime() ;
                        FreewillApplication.getInstance().putToken(access_token, time);
                    }
                });
    }

    /**
     * post 请求
     */
    public static void getTokenPost() {

        // execute() below blocks, so the whole exchange runs on a new thread and the caller
        // returns immediately; each call builds a fresh client with the timeout constants.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
                        .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                        .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                        .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                        .build();
                try {
                    String userInfo = android_hear_appKey + ":" + android_hear_appSecret;
                    byte[] thesign = userInfo.getBytes(encoding);
                    String basic = new String(new Base64().encode(thesign));
                    RequestBody formBody = new FormBody.Builder()
                            .add("grant_type", "client_credentials")
                            .build();
                    Response response = mOkHttpClient.newCall(new Request.Builder()
                            .header("Authorization", "Basic " + basic)
                            .url(LoanService.getUrl() + "token")
                            .post(formBody)
                            .build())
                            .execute();
                    // A non-2xx response is closed and ends up in the catch block. It is only logged,
                    // and the stored token stays unchanged.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    // Reads and consumes the whole body; a JSON reply without an access_token
                    // field leaves the stored token untouched, and a non-JSON reply is caught and
                    // logged.
                    String json = response.body().string();
                    JSONObject obj = new JSONObject(json);
                    if (obj.has("access_token")) {
                        String access_token = obj.getString("access_token");
                        long time = new Date().getTime() ;
                        FreewillApplication.getInstance().putToken(access_token, time);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("token",e+"");
                }
            }
        }).start();
    }

    /**
     * Sends a DELETE whose body is the params map serialised as JSON, with the same Bearer header
     * as doPost.
     */
    public static void doDelect(String url, Map<String, String> params, StringCallback cb) {
        RequestCall call;
        OtherRequestBuilder builder = OkHttpUtils.delete().url(url).requestBody(RequestBody.create(JSON, new Gson().toJson(params)));
        String paramJson = new Gson().toJson(params).toString();
        String logMsg = "url:\n" + url + "\n" + "param\n" + paramJson;
        String timestamp = new java.util.Date().getTime() / 1000 + "";
        builder.addHeader(TOKEN, "Bearer " + FreewillApplication.getInstance().getAccess_token());

        call = builder.build();
        if (cb != null) {
            call.execute(cb);
        }
    }

    public static void doPut(String url, Map<String, String> params, StringCallback cb) {
        // Sends the map as a JSON PUT body with no Authorization header.
        RequestCall call = OkHttpUtils.put().url(url).requestBody(RequestBody.create(JSON, new Gson().toJson(params))).build();
        if (cb != null) {
            call.execute(cb);
        }
    }

    /**
     * Unlike the other request methods, the header value is sent exactly as passed, with no
     * "Bearer " prefix. When isToken is true, a null token becomes an empty header value. When
     * isToken is false, no header is added.
     */
    public static void doPostObject(String url, String jsonObject, boolean isToken, String token, StringCallback cb) {
        RequestCall call;
        PostStringBuilder builder = OkHttpUtils.postString().url(url).content(jsonObject).mediaType(JSON);
        if (isToken) {
            if (token == null)
                token = "";
            builder.addHeader("Authorization", token);
        }
        call = builder.build();
        if (cb != null) {
            call.execute(cb);
        }
    }
}
