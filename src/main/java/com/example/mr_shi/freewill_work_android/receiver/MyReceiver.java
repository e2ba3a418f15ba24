/*
 * Receives push-SDK broadcasts and logs them according to their intent action. An intent is
 * handled only when its extra payload string is non-empty and not the literal "{}"; otherwise it
 * is dropped silently. printBundle turns every extra into a readable log line. setNotification
 * posts a system notification that opens MainActivity when tapped.
 */
package com.example.mr_shi.freewill_work_android.receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.example.mr_shi.freewill_work_android.MainActivity;
import com.example.mr_shi.freewill_work_android.R;

import java.util.Iterator;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";
    private MainActivity mainActivity = new MainActivity();

    /**
     * The whole method runs inside a catch-all. A missing extras Bundle causes a
     * NullPointerException whose stack trace is printed.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            String json = bundle.getString("cn.jpush.android.EXTRA");
            // This guard applies to every action, so registration and connection broadcasts are
            // also ignored unless they carry a non-empty extra payload.
            if(!TextUtils.isEmpty(json) && !json.equals("{}")) {
                Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

                if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                    String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                    Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

                } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                    Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

                } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                    Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                    // Bundle.getInt returns 0 when the key is absent.
                    int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                    Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
                } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                    Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
                } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                    Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

                } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                    // Defaults to false when the extra is missing.
                    boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                    Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
                } else {
                    Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Typed getters are used for keys known to hold an int or a boolean. The payload key is
        // expanded from its JSON, and any other key uses Bundle.get, whose value is turned into
        // text by string concatenation.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            }else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")){
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            }
            else if (key.equals("cn.jpush.android.EXTRA")) {
                // A blank payload adds nothing; this is checked before the JSON parse, which would
                // otherwise throw.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    // One line per top-level JSON field: a payload with fields a and b yields two
                    // lines, each showing the payload key followed by "[a - value]" or "[b -
                    // value]". Malformed JSON is swallowed and adds no lines.
                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    private void setNotification(Context context, Bundle bundle) {
        // Random id from 1 to 100, so separate notifications usually coexist, but a repeated id
        // replaces the earlier notification.
        int notificationId = new Random().nextInt(100) + 1;

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);

        Intent resultIntent = new Intent(context, MainActivity.class);
        // Required because the activity is started from a receiver context, not from an activity.
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // With fixed request code 8 and FLAG_CANCEL_CURRENT, each new notification cancels the
        // previous PendingIntent, so only the newest notification's tap action remains valid.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 8, resultIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        mBuilder
                .setSmallIcon(R.mipmap.iv_logo)
                .setContentTitle(bundle.getString("cn.jpush.android.TITLE"))
                .setContentText(bundle.getString("cn.jpush.android.MESSAGE"))
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setOnlyAlertOnce(true)
                .setContentIntent(pendingIntent);

        notificationManager.notify(notificationId, mBuilder.build());

    }
}
