// Stand-in for the NIM SDK's created room info (can't be had here): the app only names the type.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatChannelInfo {
}
