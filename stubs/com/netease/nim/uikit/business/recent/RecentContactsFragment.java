// Stand-in for the chat UI kit's recent contacts list (can't be had here): an "add team" row, then one row per session,
// newest first (name, digest, unread count; the row's tag is its RecentContact).
package com.netease.nim.uikit.business.recent;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

public class RecentContactsFragment extends Fragment {
    public static final String ADD_TEAM_TEXT = "创建讨论组";

    private RecentContactsCallback callback;
    private AddTeamCallback addTeamCallback;
    private LinearLayout list;
    private int reportedUnread = -1;
    private final Runnable refresher = () -> {
        if (getActivity() != null) {
            getActivity().runOnUiThread(this::refresh);
        }
    };

    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
    }

    public void setaddteamCallback(AddTeamCallback addTeamCallback) {
        this.addTeamCallback = addTeamCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(getContext());
        list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        refresh();
        NIMClient.getService(MsgService.class).observeChanges(refresher, true);
        if (callback != null) {
            callback.onRecentContactsLoaded();
        }
        return scroll;
    }

    @Override
    public void onDestroyView() {
        NIMClient.getService(MsgService.class).observeChanges(refresher, false);
        list = null;
        super.onDestroyView();
    }

    private void refresh() {
        if (list == null) {
            return;
        }
        list.removeAllViews();
        TextView addTeam = text(ADD_TEAM_TEXT);
        addTeam.setOnClickListener(v -> {
            if (addTeamCallback != null) {
                addTeamCallback.AddTeamItemClick();
            }
        });
        list.addView(addTeam);
        MsgService service = NIMClient.getService(MsgService.class);
        for (final RecentContact recent : service.queryRecentContactsBlock()) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            row.setTag(recent);
            row.addView(text(name(recent)));
            row.addView(text(digest(recent)));
            TextView unread = text(String.valueOf(recent.getUnreadCount()));
            unread.setVisibility(recent.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
            row.addView(unread);
            row.setOnClickListener(v -> {
                service.clearUnreadCount(recent.getContactId(), recent.getSessionType());
                if (callback != null) {
                    callback.onItemClick(recent);
                }
            });
            list.addView(row);
        }
        int total = service.getTotalUnreadCount();
        if (total != reportedUnread && callback != null) {
            reportedUnread = total;
            callback.onUnreadCountChange(total);
        }
    }

    private TextView text(String s) {
        TextView view = new TextView(getContext());
        view.setText(s);
        return view;
    }

    private String name(RecentContact recent) {
        if (recent.getSessionType() == SessionTypeEnum.Team) {
            Team team = NIMClient.getService(TeamService.class).queryTeamBlock(recent.getContactId());
            return team != null ? team.getName() : recent.getContactId();
        }
        return UserInfoHelper.getUserDisplayName(recent.getContactId());
    }

    private String digest(RecentContact recent) {
        String digest = null;
        if (callback != null && recent.getMsgType() == MsgTypeEnum.custom) {
            digest = callback.getDigestOfAttachment(recent, recent.getAttachment());
        } else if (callback != null && recent.getMsgType() == MsgTypeEnum.tip) {
            digest = callback.getDigestOfTipMsg(recent);
        }
        return digest != null ? digest : recent.getContent();
    }
}
