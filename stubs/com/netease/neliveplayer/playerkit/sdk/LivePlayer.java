// Stand-in for the live player SDK's player (a native renderer, can't be had here): keeps the render view; it
// draws nothing.
package com.netease.neliveplayer.playerkit.sdk;

import android.view.View;

public class LivePlayer {
    private View renderView;

    public void setupRenderView(View view) {
        renderView = view;
    }

    public void start() {
    }

    public void release() {
        renderView = null;
    }
}
