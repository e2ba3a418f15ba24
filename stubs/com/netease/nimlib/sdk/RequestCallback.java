// Stand-in for the NIM SDK's request callback (can't be had here): members the app calls only.
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
