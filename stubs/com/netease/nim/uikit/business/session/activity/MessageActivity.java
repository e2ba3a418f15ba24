// Stand-in for the chat UI kit's chat screen (can't be had here): the session's messages and one button per action.
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

public class MessageActivity extends Activity {
    public static final String EXTRA_ACCOUNT = "account";
    public static final String EXTRA_TYPE = "type";
    // Actions can't travel in an Intent, so each session's customization waits here.
    private static final Map<String, SessionCustomization> customizations = new HashMap<>();

    private String account;
    private SessionTypeEnum sessionType;
    private LinearLayout messageList;
    private final Runnable refresher = () -> runOnUiThread(this::showMessages);

    public static void start(Context context, String account, SessionTypeEnum sessionType,
                             SessionCustomization customization) {
        customizations.put(sessionType + "/" + account, customization);
        Intent intent = new Intent(context, MessageActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, account);
        intent.putExtra(EXTRA_TYPE, sessionType);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        sessionType = (SessionTypeEnum) getIntent().getSerializableExtra(EXTRA_TYPE);
        setTitle(account);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        messageList = new LinearLayout(this);
        messageList.setOrientation(LinearLayout.VERTICAL);
        root.addView(messageList);
        SessionCustomization customization = customizations.get(sessionType + "/" + account);
        if (customization != null && customization.actions != null) {
            for (final BaseAction action : customization.actions) {
                action.setContainer(this, account, sessionType);
                Button button = new Button(this);
                button.setText(getString(action.getTitleId()));
                button.setCompoundDrawablesWithIntrinsicBounds(action.getIconResId(), 0, 0, 0);
                button.setOnClickListener(v -> action.onClick());
                root.addView(button);
            }
        }
        setContentView(root);
        showMessages();
        NIMClient.getService(MsgService.class).observeChanges(refresher, true);
    }

    @Override
    protected void onDestroy() {
        NIMClient.getService(MsgService.class).observeChanges(refresher, false);
        super.onDestroy();
    }

    private void showMessages() {
        messageList.removeAllViews();
        for (IMMessage msg : NIMClient.getService(MsgService.class).querySessionMessagesBlock(account, sessionType)) {
            TextView text = new TextView(this);
            text.setText(msg.getContent());
            text.setTag(msg);
            messageList.addView(text);
        }
    }
}
