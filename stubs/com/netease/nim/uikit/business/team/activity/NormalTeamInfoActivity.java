// Stand-in for the chat UI kit's team info screen (can't be had here): the app only names the type.
package com.netease.nim.uikit.business.team.activity;

import android.app.Activity;

public class NormalTeamInfoActivity extends Activity {
}
