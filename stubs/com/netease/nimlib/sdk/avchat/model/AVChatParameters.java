// Stand-in for the NIM SDK's audio parameters (can't be had here): members the app calls only.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatParameters {
    public static final String KEY_SESSION_MULTI_MODE_USER_ROLE = "session_multi_mode_user_role";
    public static final String KEY_AUDIO_REPORT_SPEAKER = "audio_report_speaker";
}
