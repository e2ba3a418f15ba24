// Stand-in for the NIM SDK's audio/video callback (can't be had here): members the app calls only.
package com.netease.nimlib.sdk.avchat;

public interface AVChatCallback<T> {
    void onSuccess(T t);

    void onFailed(int code);

    void onException(Throwable exception);
}
