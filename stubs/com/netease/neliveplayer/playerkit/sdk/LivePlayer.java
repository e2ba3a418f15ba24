// Stand-in for the live player SDK's player (a native renderer, can't be had here): keeps the path,
// the render view and whether it plays; it draws nothing.
package com.netease.neliveplayer.playerkit.sdk;

import android.view.View;

public class LivePlayer {
    private final String path;
    private View renderView;
    private boolean playing;

    LivePlayer(String path) {
        this.path = path;
    }

    public void setupRenderView(View view) {
        renderView = view;
    }

    public void start() {
        playing = true;
    }

    public boolean isPlaying() {
        return playing;
    }

    public String getPath() {
        return path;
    }

    public void release() {
        playing = false;
        renderView = null;
    }
}
